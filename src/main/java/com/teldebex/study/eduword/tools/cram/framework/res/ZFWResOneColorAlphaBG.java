/*
 * Fills the whole canvas clip with one color whose alpha can be changed, ignoring the resource's
 * position.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

public class ZFWResOneColorAlphaBG extends ZFWResAbstract {
	

	private Paint p;
	private int mAlpha = 255;
	
	public ZFWResOneColorAlphaBG(int color) {
		super(ZFW.PANE_WIDTH, ZFW.PANE_HEIGHT);
		
		p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		
		// Forces full opacity, replacing any alpha carried in color.
		p.setAlpha(mAlpha);
	}
	
	public void setAlpha(float rate) {
		// rate is a fraction from 0 to 1; 0.5 gives alpha 127.
		mAlpha = (int) (rate*255);
		p.setAlpha(mAlpha);
	}
	
	@Override
	public void recycle() {
		
	}

	@Override
	public void rendering(Canvas c) {
		c.drawPaint(p);
	}

}
