/*
 * Holds one ARGB_8888 bitmap that callers draw into through makeCanvas, clear to transparent with
 * eraseAll, and draw at the resource position; the Bitmap constructor adopts the given bitmap,
 * which recycle then releases.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class ZFWResBMPFullAlpha extends ZFWResBMPAbstract {
	private Bitmap mBmp = null;
	
	public ZFWResBMPFullAlpha( int width, int height ) {
		super(width,height);
		mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}
	
	public ZFWResBMPFullAlpha(Bitmap bmp) {
		super(bmp.getWidth(),bmp.getHeight());
		mBmp = bmp;
	}
	
	public void eraseAll() {
		mBmp.eraseColor(Color.TRANSPARENT);
	}
	
	@Override
	public void recycle() {
		if ( mBmp != null && !mBmp.isRecycled() ) { mBmp.recycle(); }
		mBmp = null;
	}
	
	@Override
	public void rendering(Canvas c) {
		c.drawBitmap(mBmp, mX, mY, null);
	}

	public Canvas makeCanvas() {
		return new Canvas(mBmp);
	}
}
