/*
 * Builds two gradient bitmaps, each one pixel wide and size pixels tall. mTop darkens toward its
 * top edge and mBottom toward its bottom edge. The draw methods stretch one of them across any
 * width at an edge. recycle frees both bitmaps, after which the draw methods cannot be used.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class ZCompCateListShadow {

	
	private Bitmap mTop;
	private Bitmap mBottom;
	
	private RectF mDrawRect = new RectF();

	
	private int mSize;
	public int getSize() { return mSize; }
	
	
	
	protected ZCompCateListShadow(int size) {
		mSize = size;
		
		mTop = Bitmap.createBitmap(1, size, Bitmap.Config.ARGB_8888);
		mBottom = Bitmap.createBitmap(1, size, Bitmap.Config.ARGB_8888);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xff000000);
		// Each layer gets 100/size truncated, so size 20 gives 5 per layer.
		paint.setAlpha((int)(100f / size));
		
		// overlapping translucent rects build up a gradient
		Canvas c = new Canvas(mTop);
		
		// Row r is covered by every rect taller than r, so the top row gets size layers and the
		// bottom row gets one.
		for (int y=mTop.getHeight(); y>=1; y--) {
			c.drawRect(0, 0, 1, y, paint);
		}
		
		c = new Canvas(mBottom);
		
		// Row r is covered by the rects starting at or above it, so darkness grows toward the
		// bottom.
		for (int y=0; y<mBottom.getHeight(); y++) {
			c.drawRect(0, y, 1, mBottom.getHeight(), paint);
		}

	}
	
	
	public void drawTop(Canvas canvas, float x, float y, float width) {
		// Only the width stretches; the height stays at size.
		mDrawRect.set(x, y, x+width, y+mTop.getHeight());
		canvas.drawBitmap(mTop, null, mDrawRect, null);
	}
	
	public void drawBottom(Canvas canvas, float x, float y, float width) {
		mDrawRect.set(x, y, x+width, y+mBottom.getHeight());
		canvas.drawBitmap(mBottom, null, mDrawRect, null);
	}


	public void recycle() {
		mTop.recycle();
		mBottom.recycle();
		mTop = null;
		mBottom = null;
	}
	
	
	
	
	
}
