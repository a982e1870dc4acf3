/*
 * Abstract category node that reports its name, its child categories, whether it has children and
 * whether it can be entered, and how it compares for equality.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel;

public abstract class CateData
{
	public abstract boolean	hasSub();
	public abstract boolean	canGoInto();
	public abstract String getCateName();
	public abstract CateData[] listSubs();
	@Override
	public abstract boolean equals(Object o);
}
