/*
 * Draws a rounded, translucent box with an outer drop shadow once into a small bitmap, then wraps
 * it in a ZFWResBMPBoxExtends. That resource is given this object's width and height at every
 * render, and drawing is shifted by this object's own position.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.conf.form;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPBoxExtends;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPFullAlpha;

public class ResFormBox extends ZFWResAbstract
{
	/**
	 * ARGB value with alpha 0x22, so the default fill is mostly transparent white.
	 */
	public static final int BOX_DEFAULT_COLOR = 0x22FFFFFF;
	private static final int BOX_ROUND = 5;
	
	private ZFWResBMPBoxExtends mBox;
	
	public ResFormBox()
	{
		this(BOX_DEFAULT_COLOR);
	}
	
	public ResFormBox(int color)
	{
		// Size starts at 1x1, so callers must set the real size with setWidth and setHeight before
		// rendering.
		super(1, 1);
		
		int pad = 4;
		int size = 22 + 2;
		Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setShadowLayer(3.0f, 1.0f, 1.0f, Color.BLACK);
		
		// The box spans 4 to 20 inside a 24-pixel bitmap, leaving 4 pixels on each side for the
		// shadow's blur radius of 3 plus its offset of 1.
		RectF boxR = new RectF(pad, pad, 20 ,20);
		canvas.drawRoundRect(boxR, BOX_ROUND, BOX_ROUND, paint);
		
		// clear the box interior so only the outer shadow remains
		Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawRoundRect(boxR, BOX_ROUND, BOX_ROUND, clearPaint);
		
		// Refilling the cleared interior without a shadow lets a translucent color show over empty
		// pixels instead of over black.
		paint.setColor(color);
		paint.clearShadowLayer();
		
		canvas.drawRoundRect(boxR, BOX_ROUND, BOX_ROUND, paint);
		
		mBox = new ZFWResBMPBoxExtends(new ZFWResBMPFullAlpha(bmp), 2);
	}

	public void setHeight(int h)
	{
		mHeight = h;
	}

	public void setWidth(int w)
	{
		mWidth = w;
	}
	
	@Override
	public void recycle()
	{
		mBox.recycle();
	}

	@Override
	public void rendering(Canvas c)
	{
		// Size is pushed at render time, so setWidth or setHeight calls made after construction
		// still take effect.
		mBox.setWidth(mWidth);
		mBox.setHeight(mHeight);
		
		c.translate(mX, mY);
		mBox.rendering(c);
		// Undoing the translate leaves the canvas as it was for the resources drawn after this
		// one.
		c.translate(-mX, -mY);
	}

}
