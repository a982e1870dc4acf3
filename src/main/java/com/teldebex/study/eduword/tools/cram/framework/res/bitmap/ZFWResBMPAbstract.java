/*
 * Bitmap resource base that only forwards a size to the parent; the no-argument form uses 1 by 1.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.bitmap;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

public abstract class ZFWResBMPAbstract extends ZFWResAbstract {
	public ZFWResBMPAbstract() {
		this(1,1);
	}
	public ZFWResBMPAbstract( int width, int height ) {
		super(width,height);
	}
}
