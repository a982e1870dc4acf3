/*
 * Draws a solid rectangle over a larger shadow rectangle, both at the resource's position.
 * Changing the width or height recomputes the shadow so it keeps tracking the body.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

public class ZFWResOneColorRectShadowed extends ZFWResAbstract {
	
	private Rect mRect;
	private Paint p;
	
	public ZFWResOneColorRectShadowed(int width, int height, int color, int colorShadow, int shadowSize, int shadowDX, int shadowDY) {
		super(width, height);
		
		
		mRect = new Rect(0, 0, width, height);
		
		p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		
		mShadowSize = shadowSize;
		mShadowDX = shadowDX;
		mShadowDY = shadowDY;
		mRectShadow = new Rect();
		initShadow();
		
		pShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
		pShadow.setColor(colorShadow);
	}

	public int getColor() {
		return p.getColor();
	}
	
	private int mShadowSize;
	private int mShadowDX;
	private int mShadowDY;
	private Rect mRectShadow;
	private Paint pShadow;
	/**
	 * The shadow grows by shadowSize on each side and shifts by DX, DY: a 100x40 body with size 2
	 * and offsets 1,1 gives a 104x44 shadow at (-1,-1).
	 */
	private void initShadow() {
		mRectShadow = new Rect(0, 0, mRect.width()+mShadowSize*2, mRect.height()+mShadowSize*2);
		
		mRectShadow.offsetTo( -mShadowSize + mShadowDX , -mShadowSize + mShadowDY );
	}
	
	public void setHeight(int height) {
		mRect.bottom = mRect.top + height;
		initShadow();
		
		mHeight = height;
	}
	
	public void setWidth(int width) {
		mRect.right = mRect.left + width;
		initShadow();
		
		mWidth = width;
	}
	
	@Override
	public void recycle() {
		
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		// The shadow is drawn first, so the body covers all of it except the visible rim.
		c.drawRect(mRectShadow, pShadow);
		c.drawRect(mRect, p);
		c.translate(-mX, -mY);
	}
}
