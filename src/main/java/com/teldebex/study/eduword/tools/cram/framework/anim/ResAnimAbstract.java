/*
 * ResAnimComposite polls isComplete, calls touch while unfinished, then animAfter.
 */
package com.teldebex.study.eduword.tools.cram.framework.anim;

public abstract class ResAnimAbstract {
	public abstract boolean isComplete();
	public abstract void touch();
	public abstract void animAfter();
}
