/*
 * Base for drawing scene transitions. For a progress rate, draw paints the incoming bitmap and the
 * outgoing bitmap, each warped by a matrix from a subclass. When rate equals 1, only the incoming
 * bitmap is painted, unwarped. Subclasses map the full-pane corners in src onto a trapezoid that
 * grows or shrinks with rate.
 */
package com.teldebex.study.eduword.tools.cram.framework.anim.scenechange;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;

public abstract class SCDirAbstract {
	
	protected static final float paneWidth = ZFW.PANE_WIDTH;
	protected static final float paneHeight = ZFW.PANE_HEIGHT;
	protected static final float[] src = {0,0,paneWidth,0,paneWidth,paneHeight,0,paneHeight};
	/**
	 * Stays null, so bitmaps are drawn with the Canvas default paint settings.
	 */
	private static Paint paint = null;
	
	public void draw(Canvas c, Bitmap bmpShow, Bitmap bmpHide, float rate){
		// Exact float equality: only a rate of exactly 1 skips the matrices.
		if (rate == 1){
			c.drawBitmap(bmpShow, 0, 0, paint);
		}else{
			// show
			c.save();
			// The save and restore around each concat keep the first warp from compounding into
			// the second.
			c.concat(getShowMatrix(rate));
			c.drawBitmap(bmpShow, 0, 0, paint);
			c.restore();
			// hide
			c.save();
			c.concat(getHideMatrix(rate));
			c.drawBitmap(bmpHide, 0, 0, paint);
			c.restore();
		}
	}
	
	protected abstract Matrix getHideMatrix(float rate);
	protected abstract Matrix getShowMatrix(float rate);

}
