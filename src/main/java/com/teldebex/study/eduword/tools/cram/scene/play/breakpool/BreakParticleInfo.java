/*
 * One tile of a broken cell: each rendering call moves it a fraction of the remaining way from
 * start to end and shrinks it, stretching the bitmap into that rect. It reports prepared after its
 * third frame and ended once its width is at most 1 px.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.breakpool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;

public class BreakParticleInfo implements BreakParticleInfoInterface{
	private Bitmap mBmp;
	private float mSX, mSY;
	private float mEX, mEY;
	private RectF mRect;
	private float mRate;
	private float mSpeed;
	private float mShrinkStep;
	private int mPrepareDelay;
	
	private static final Paint P_OUT = new Paint();
	static {
		P_OUT.setColor(0x77000000);
		P_OUT.setStyle(Paint.Style.STROKE);
		P_OUT.setStrokeWidth(2f);
	}
	public BreakParticleInfo(Bitmap bmp, float sx, float sy, float ex, float ey) {
		mRate = 0;
		mPrepareDelay = 2;
		
		mBmp = bmp;
		Canvas c = new Canvas(mBmp);
		// The outline is drawn into the tile bitmap itself.
		c.drawRect(1, 1, mBmp.getWidth()-1, mBmp.getHeight()-1, P_OUT);
		
		mSX = sx;
		mSY = sy;
		mEX = ex;
		mEY = ey;
		mRect = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
		
		// Speed is between 3 and 8; higher values move the tile more slowly.
		mSpeed = 3 + (float)(5*Math.random());
		float unit = ZFW.SIZE_RATE / 2f;
		mShrinkStep = (float) (unit * Math.random()) + unit;
		// Shrinking by a twentieth of the width per frame means, e.g., a 20 px tile ends after 19
		// frames.
		mShrinkStep = bmp.getWidth()/20f;
	}
	@Override
	public boolean isMotionPrepared() {
		return mPrepareDelay < 0;
	}
	@Override
	public boolean isMotionEnded() {
		return mRect.width() <= 1;
	}
	@Override
	public void recycle() {
		mBmp.recycle();
		mBmp = null;
	}
	@Override
	public void rendering(Canvas c) {

		// Each frame closes 1/mSpeed of the gap to 1, e.g. speed 4 gives 0.25 and then 0.4375.
		mRate += (1f - mRate) / mSpeed;
		mRect.offsetTo(mSX + (mEX-mSX)*mRate, mSY + (mEY-mSY)*mRate);
		if(mRect.right > mRect.left) {
			mRect.right -= mShrinkStep;
		}
		if(mRect.bottom > mRect.top) {
			mRect.bottom -= mShrinkStep;
		}
		
		c.drawBitmap(mBmp, null, mRect, null);
		
		mPrepareDelay --;
	}
}
