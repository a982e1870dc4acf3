/*
 * Base for drawable resources: a fixed-size box whose top-left corner can be moved, a hit test
 * against that box, and subclass hooks to draw onto a canvas and release held resources.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.graphics.Canvas;

public abstract class ZFWResAbstract {
	protected int mWidth;
	protected int mHeight;
	
	protected float mX;
	protected float mY;
	
	
	public ZFWResAbstract(int width, int height){
	    mWidth = width;
	    mHeight = height;
	    mX = 0;
	    mY = 0;
	}

	public void offset(float dx, float dy){
		mX += dx;
		mY += dy;
	}
	public void offsetTo(float newX, float newY){
		mX = newX;
		mY = newY;
	}
	
	public boolean contains(float x, float y){
		// Uses strict comparisons, so edges are outside; e.g. with mX 0 and width 10, x of 10
		// misses.
		return x > mX && x < mX + mWidth && y > mY && y < mY + mHeight; 
	}
	public abstract void recycle();
	public abstract void rendering(Canvas c);
	
	
	public int getWidth(){ return mWidth; }
	public int getHeight(){ return mHeight; }
	public float getBottom(){ return mY + mHeight; }
	public float getX(){ return mX; }
	public float getY(){ return mY; }
}
