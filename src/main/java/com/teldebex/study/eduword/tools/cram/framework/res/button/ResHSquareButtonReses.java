/*
 * Builds the slices and paddings that ResHSquareButton needs. It renders a square button through
 * ResSquareButtonReses, cuts its up and down bitmaps into a left half, a one-pixel centre column
 * and a right half, and records the paddings as distances from each bitmap edge to the up and down
 * rects.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.button;

import android.graphics.Bitmap;

public class ResHSquareButtonReses {
	public final float mPadUPLeft;
	public final float mPadUPRight;
	public final float mPadUPTop;
	public final float mPadUPBottom;
	
	public final float mPadDOWNLeft;
	public final float mPadDOWNRight;
	public final float mPadDOWNTop;
	public final float mPadDOWNBottom;
	
	public Bitmap mBmpUPLeft, mBmpUPCenter, mBmpUPRight;
	public Bitmap mBmpDOWNLeft, mBmpDOWNCenter, mBmpDOWNRight;

	/**
	 * Uses a default up colour.
	 */
	public ResHSquareButtonReses(int btnSize) {
		this(btnSize, 0xFFDED49F);
	}
	
	public ResHSquareButtonReses(int btnSize, int upColor) {
		ResSquareButtonReses sres = new ResSquareButtonReses(btnSize, upColor);
		
		// width, height and center
		int w = sres.mBmpUP.getWidth();
		int h = sres.mBmpUP.getHeight();
		// With w=101 and half=50, the slices cover columns 0-49, 50 and 51-100. With w=100, the
		// right slice starts at column 50, the same column as the centre.
		int half = w / 2;
		
		// paddings
		mPadUPLeft = sres.mRectUP.left;
		// Right and bottom paddings are measured from the far edges of the rect.
		mPadUPRight = w - sres.mRectUP.right;
		mPadUPTop = sres.mRectUP.top;
		mPadUPBottom = h - sres.mRectUP.bottom;
		
		mPadDOWNLeft = sres.mRectDOWN.left;
		mPadDOWNRight = w - sres.mRectDOWN.right;
		mPadDOWNTop = sres.mRectDOWN.top;
		mPadDOWNBottom = h - sres.mRectDOWN.bottom;
		
		// bitmap partials
		mBmpUPLeft = Bitmap.createBitmap(sres.mBmpUP, 0, 0, half, h);
		mBmpUPCenter = Bitmap.createBitmap(sres.mBmpUP, half, 0, 1, h);
		mBmpUPRight = Bitmap.createBitmap(sres.mBmpUP, w - half, 0, half, h);
		
		// The down slices use the up bitmap's w and h, so Bitmap.createBitmap needs the down
		// bitmap to be at least that large.
		mBmpDOWNLeft = Bitmap.createBitmap(sres.mBmpDOWN, 0, 0, half, h);
		mBmpDOWNCenter = Bitmap.createBitmap(sres.mBmpDOWN, half, 0, 1, h);
		mBmpDOWNRight = Bitmap.createBitmap(sres.mBmpDOWN, w - half, 0, half, h);
	}
	
	/**
	 * Frees all six slices; any button still holding this object must not render afterwards.
	 */
	public void recycle() {
		mBmpUPLeft.recycle();
		mBmpUPCenter.recycle();
		mBmpUPRight.recycle();
		
		mBmpDOWNLeft.recycle();
		mBmpDOWNCenter.recycle();
		mBmpDOWNRight.recycle();
	}
}
