/*
 * Builds a button image from three children: a normal rounded box, a pressed rounded box and a
 * transparent bitmap holding the centered label. setDown switches the pressed state, and rendering
 * then draws only one of the two boxes under the label, shifted by the button's position.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPFullAlpha;

public class ResSimpleAquaButton extends ZFWResComposite {

	private static final int ROUND = 10;
	
	private ResRoundBox mRoundBox, mRoundBoxDown;
	
	private ZFWResBMPFullAlpha mInner;
	private float mTextRate;
	
	public ResSimpleAquaButton(int width, int height, String text, int blackColor) { this(width, height, text, blackColor, 0.7f); }
	public ResSimpleAquaButton(int width, int height, String text, int blackColor, float textRate) {
		mTextRate = textRate;
		
		
		// Keeps the RGB of blackColor but forces alpha to 0x99, whatever alpha the caller passed.
		int bgColor = Color.argb(0x99, Color.red(blackColor), Color.green(blackColor), Color.blue(blackColor));
		
		mRoundBox = new ResRoundBox(ROUND, bgColor, 0x33000000, 2, 1, 1, 5);
		mRoundBoxDown = new ResRoundBox(ROUND, 0x77000000, 0x77FFFFFF, 2, 1, 1, 5);
		
		mRoundBox.setWidth(width);
		mRoundBox.setHeight(height);
		
		mRoundBoxDown.setWidth(width);
		mRoundBoxDown.setHeight(height);
		
		
		
		// Both boxes join the composite so its bounds and recycle cover them.
		addResource(mRoundBox);
		addResource(mRoundBoxDown);
		
		// The label is inset by the box padding on each side: width 200 and padding 5 give 190,
		// placed at (200-190)/2 = 5.
		int padding = mRoundBox.getPadding();
		int ww = width - padding*2;
		int hh = height- padding*2;
		
		mInner = new ZFWResBMPFullAlpha(ww, hh);
		mInner.offsetTo( (width-ww)/2, (height-hh)/2 );
		
		makeInnerByText(text);
		
		addResource(mInner);
	}
	
	private void makeInnerByText(String text) {
		Canvas c = mInner.makeCanvas();
		RectF rect = new RectF(0, 0, mInner.getWidth(), mInner.getHeight());
		
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0x77000000);
		p.setShadowLayer(2, 1, 1, 0x77FFFFFF);
		
		p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		// Text height is the inner height times mTextRate, 0.7 by default.
		ResTextOneLine.DRAW_TEXT_AT_BOX(c, text, rect, p, mTextRate, ResTextOneLine.TEXT_ALIGN_CENTER);
	}
	
	@Override
	public void recycle() {
		for (int i=0; i < mRes.size(); i++) {
			mRes.get(i).recycle();
		}
	}

	
	private boolean mIsDown = false;
	
	public void setDown(boolean down) {
		mIsDown = down;
	}
	
	public boolean isDown() {
		return mIsDown;
	}
	
	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		if (mIsDown) {
			mRoundBoxDown.rendering(c);
		} else {
			mRoundBox.rendering(c);
		}
		mInner.rendering(c);
		c.translate(-mX, -mY);
	}
}
