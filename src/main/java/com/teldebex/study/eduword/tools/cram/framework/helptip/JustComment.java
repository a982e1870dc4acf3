/*
 * Draws bold text wrapped to a fixed width and sizes itself to the wrapped lines. The constructor
 * sets up the paint and the vertical offset before calling setMessage, because setMessage needs
 * the paint to measure while wrapping; it then replaces the height given to the superclass.
 * rendering places each line using the same text size and gap that went into that height.
 */
package com.teldebex.study.eduword.tools.cram.framework.helptip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

/**
 * 설명을 나타낸다.
 */
public class JustComment extends ZFWResAbstract {
	private boolean mIsVisible = true;
	
	private float mTextDY;

	private Paint pText;
	private WrappingString mWrappingString;
	private float mTextSize;
	private float mTextLineGap;
	
	public void setVisible(boolean visible) {
		mIsVisible = visible;
	}
	
	public JustComment(int width, int color, float textSize, float lineGapRate, String message) {
		super(width, 1);
		mTextSize = textSize;
		mTextLineGap = mTextSize * lineGapRate;
		
		pText = new Paint(Paint.ANTI_ALIAS_FLAG);
		pText.setTextSize(mTextSize);
		pText.setColor(color);
		
		pText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		Paint.FontMetrics fontMetrics = pText.getFontMetrics();
		
		// Centres each line's glyphs vertically on y. Ascent is negative and descent positive, so
		// ascent -20 and descent 5 give mTextDY = 7.5.
		mTextDY = -(fontMetrics.ascent + fontMetrics.descent) / 2;
		
		setMessage(message);
	}
	
	public JustComment(int width, int color, String message) {
		this(width, color, ZFW.PANE_WIDTH/25.0f, 0.8f, message);
	}
	
	public JustComment(int width, int color, float lineGapRate, String message) {
		this(width, color, ZFW.PANE_WIDTH/25.0f, lineGapRate, message);
	}
	
	public void setMessage(String message) {
		if(message == null) message = "";
		
		mWrappingString = new WrappingString(message, mWidth, pText);
		// Example: size 20 and gap rate 0.8 give a gap of 16, and three lines give 3*20 + 2*16 =
		// 92, with rendering putting the line centres at 10, 46 and 82. A null or empty message
		// still splits into one empty line, so the height is one text size.
		mHeight = (int) ((mTextSize * mWrappingString.mLines.length)
				+ (mTextLineGap * (mWrappingString.mLines.length - 1)));
	}

	@Override
	public void recycle() {
	}

	@Override
	public void rendering(Canvas c) {
		if(mIsVisible == true) {
			c.translate(mX, mY);
			
			float y = mTextSize / 2;
			
			for(int i = 0 ; i < mWrappingString.mLines.length ; ++i) {
				c.drawText(mWrappingString.mLines[i], 0, y + mTextDY, pText);
				y += mTextSize + mTextLineGap;
			}
			
			c.translate(-mX, -mY);
		}
	}
}
