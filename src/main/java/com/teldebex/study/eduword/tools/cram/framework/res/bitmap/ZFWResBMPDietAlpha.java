/*
 * Splits a bitmap into a frame of padding-thick ARGB_8888 strips and an RGB_565 center, then
 * redraws the pieces at the resource position. The center loses its alpha channel, so only the
 * outer padding band keeps transparency. The source bitmap is only read here and is not recycled.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ZFWResBMPDietAlpha extends ZFWResBMPAbstract {
	private static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

	private Bitmap mBmpTop = null;
	private Bitmap mBmpBottom = null;
	private Bitmap mBmpLeft = null;
	private Bitmap mBmpRight = null;
	private Bitmap mBmpCenter = null;
	private int mPad;
	
	/**
	 * Example: 100 by 60 with padding 4 gives top and bottom 100 by 4, left and right 4 by 52 and
	 * a 92 by 52 center; padding must be under half of each side or createBitmap throws.
	 */
	public ZFWResBMPDietAlpha(Bitmap bmp,int padding) {
		super(bmp.getWidth(), bmp.getHeight());
		mPad = padding;
		int ww = bmp.getWidth();
		int hh = bmp.getHeight();
		mBmpTop = Bitmap.createBitmap(ww, padding, Bitmap.Config.ARGB_8888);
		mBmpBottom = Bitmap.createBitmap(ww, padding, Bitmap.Config.ARGB_8888);
		mBmpLeft = Bitmap.createBitmap(padding, hh -(padding*2), Bitmap.Config.ARGB_8888);
		mBmpRight = Bitmap.createBitmap(padding, hh -(padding*2), Bitmap.Config.ARGB_8888);
		mBmpCenter = Bitmap.createBitmap(ww - (padding*2), hh - (padding*2), Bitmap.Config.RGB_565);
		
		Canvas c = new Canvas(mBmpTop);
		c.drawBitmap(bmp, 0, 0, null);
		
		c = new Canvas(mBmpBottom);
		// Shifting the source up by hh minus padding leaves its last padding rows in the strip.
		c.drawBitmap(bmp, 0, -hh + padding, null);
		
		c = new Canvas(mBmpLeft);
		c.drawBitmap(bmp, 0, -padding, null);
		
		c = new Canvas(mBmpRight);
		c.drawBitmap(bmp, -ww + padding, -padding, null);
		
		c = new Canvas(mBmpCenter);
		c.drawBitmap(bmp, -padding, -padding, null);
	}
	
	@Override
	public void recycle() {
		// Recycled state is checked only on the center; all five pieces are recycled together.
		if ( mBmpCenter != null && !mBmpCenter.isRecycled() ) {
			mBmpTop.recycle();
			mBmpBottom.recycle();
			mBmpLeft.recycle();
			mBmpRight.recycle();
			mBmpCenter.recycle();
		}
		mBmpTop = null;
		mBmpBottom = null;
		mBmpLeft = null;
		mBmpRight = null;
		mBmpCenter = null;
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		
		c.drawBitmap(mBmpTop, 0, 0, null);
		c.drawBitmap(mBmpBottom,0,mHeight - mPad,null);
		c.drawBitmap(mBmpLeft, 0, mPad, null);
		c.drawBitmap(mBmpRight, mWidth - mPad, mPad, null);
		c.drawBitmap(mBmpCenter, mPad, mPad, null);
		c.translate(-mX, -mY);
	}
}
