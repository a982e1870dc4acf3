/*
 * Wraps one bitmap and draws it at the resource position, at a given point, or scaled into a rect;
 * recycle releases it and leaves the field null.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;

public class ZFWResBMPDefault extends ZFWResBMPAbstract {
	protected Bitmap mBitmap = null;
	
	public ZFWResBMPDefault( int width, int height ) {
		super(width,height);
		// RGB_565 has no alpha channel, so blank bitmaps made here are opaque.
		mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
	}
	
	/**
	 * The implicit base constructor sets 1 by 1; the size is replaced once the asset is loaded.
	 */
	public ZFWResBMPDefault(Context context,String assetUrlStr) {
		mBitmap = ZFWFunc.__LOAD_BITMAP_FROM_ASSET(context, assetUrlStr);
		mWidth = mBitmap.getWidth();
		mHeight = mBitmap.getHeight();
	}
	
	public ZFWResBMPDefault(Bitmap bmp) {
		super(bmp.getWidth(),bmp.getHeight());
		mBitmap = bmp;
	}
	
	@Override
	public void recycle() {
		if ( mBitmap != null && !mBitmap.isRecycled() ) { mBitmap.recycle(); }
		mBitmap = null;
	}
	
	@Override
	public void rendering(Canvas c) {
		c.drawBitmap(mBitmap, mX, mY, null);
	}
	
	public void rendering(Canvas c, float x, float y) {
		c.drawBitmap(mBitmap, x, y, null);
	}
	
	public void rendering(Canvas c,Rect rect,Paint p) {
		c.drawBitmap(mBitmap, null,rect,p);
	}

	public Canvas makeCanvas() {
		return new Canvas(mBitmap);
	}
}
