/*
 * Draws one solid rectangle of fixed width at the resource's position; only its height can change
 * after creation.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

public class ZFWResOneColorRect extends ZFWResAbstract {
	
	private Rect mRect;
	private Paint p;
	
	public ZFWResOneColorRect(int width, int height, int color) {
		super(width, height);
		
		
		// The rectangle sits at the local origin, and rendering moves the canvas to mX, mY.
		mRect = new Rect(0, 0, width, height);
		
		p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
	}

	public int getColor() {
		return p.getColor();
	}
	
	public void setHeight(int height) {
		// The top stays put and only the bottom edge moves.
		mRect.bottom = mRect.top + height;
		mHeight = height;
	}
	
	@Override
	public void recycle() {

	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		c.drawRect(mRect, p);
		c.translate(-mX, -mY);
	}
}
