/*
 * Pre-draws a soft horizontal shadow into a bitmap, darkest along the bottom edge for a top shadow
 * and along the top edge otherwise. It can also draw the shadow squashed into part of its height.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

public class ResHLineShadow extends ZFWResAbstract
{
	private final static int	HEIGHT		= 15;
	private final static int	SHADOW_SIZE	= 10;

	public final boolean	mIsTopShadow;
	private Bitmap			mBmp;

	private float			mDrawHeightRate	= 1.0f;
	private RectF			mRect			= new RectF();

	public ResHLineShadow(int width, boolean isTopShadow) {
		this(width, HEIGHT, isTopShadow);
	}

	/**
	 * The draw rect keeps the full width and rate times the height. For a top shadow it is
	 * anchored to the bottom, so rate 0.4 on height 15 covers y 9 to 15.
	 */
	public void setDrawHeightRate(float rate) {
		mDrawHeightRate = rate;
		mRect.set(0, 0, mBmp.getWidth(), mBmp.getHeight() * mDrawHeightRate);
		if (mIsTopShadow)
			mRect.offsetTo(0, mBmp.getHeight() - mRect.height());
	}

	public ResHLineShadow(int width, int height, boolean isTopShadow) {
		super(width, height);

		mIsTopShadow = isTopShadow;

		mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mBmp);

		final float ww = width;
		final float hh = height;

		Path path = new Path();
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xff000000);
		p.setAlpha(0x08);

		// top shadow
		if (mIsTopShadow) {
			// Ten lens shapes at alpha 0x08 share the edge. At height 15 each curve's middle
			// reaches (15 + i) / 2, so at mid-width a pixel at y 8 gets only two layers while edge
			// pixels get all ten.
			for (int i = 0; i < SHADOW_SIZE; ++i) {
				path.moveTo(0, hh);
				path.lineTo(ww, hh);
				path.quadTo(ww / 2, i, 0, hh);
				c.drawPath(path, p);
				path.reset();
			}
		}
		// bottom shadow
		else {
			for (int i = 0; i < SHADOW_SIZE; ++i) {
				path.moveTo(0, 0);
				path.lineTo(ww, 0);
				path.quadTo(ww / 2, hh - i, 0, 0);
				c.drawPath(path, p);
				path.reset();
			}
		}
	}

	@Override
	public void recycle() {
		mBmp.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		// mRect stays empty until setDrawHeightRate runs; the default rate of 1 takes the direct
		// path and never reads it.
		if (mDrawHeightRate == 1.0f)
			c.drawBitmap(mBmp, mX, mY, null);
		else {
			c.translate(mX, mY);
			c.drawBitmap(mBmp, null, mRect, null);
			c.translate(-mX, -mY);
		}
	}
}
