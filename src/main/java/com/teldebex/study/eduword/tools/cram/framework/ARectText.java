/*
 * Draws one line of text inside a fixed-size box, with size, colour, weight and horizontal
 * alignment set at construction and only the string changeable later.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class ARectText extends ZFWResAbstract {

	private Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mTextX, mTextY;
	private String mText;
	private Paint.Align mAlign;
	private float mTextWidth;
	
	public ARectText(int w, int h, int color, float textRate, boolean isBold, Paint.Align align, String text) {
		super(w, h);
		this.p.setTextAlign(align);
		this.p.setColor(color);
		// Text size scales with box height; for example h=40 and textRate=0.5 give 20-pixel text.
		this.p.setTextSize(h * textRate);
		if( isBold ) this.p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		Paint.FontMetrics fontMetrics = this.p.getFontMetrics();
		// Centres the glyphs vertically. For example, h=40, ascent=-30, descent=8 gives mTextY = 20 -
		// (-22)/2 = 31.
		this.mTextY = h / 2.0F - (fontMetrics.ascent + fontMetrics.descent) / 2.0F;
		
		this.mAlign = align;
		// mTextX is the anchor that matches the Paint alignment: the middle, the right edge or the
		// left edge.
		if( this.mAlign == Paint.Align.CENTER ) this.mTextX = this.mWidth / 2.0F;
		else if( this.mAlign == Paint.Align.RIGHT ) this.mTextX = this.mWidth;
		else this.mTextX = 0;
		
		this.setText(text);
	}
	
	/**
	 * Re-measures the width with the same Paint, so it has to run after the Paint is configured,
	 * as the constructor does.
	 */
	public void setText(String text) {
		this.mText = text;
		this.mTextWidth = this.p.measureText(text);
	}
	
	/**
	 * Draws in box-local coordinates; the caller must already have moved the canvas to the box
	 * position.
	 */
	public void draw(Canvas c) {
		c.drawText(this.mText, this.mTextX, this.mTextY, this.p);
	}

	@Override
	public void recycle() {
		
	}
	
	@Override
	public void rendering(Canvas c) {
		// Shifts to the box position mX, mY for this one draw and shifts back, leaving the canvas
		// as it was for later drawing.
		c.translate(mX, mY);
		c.drawText(this.mText, this.mTextX, this.mTextY, this.p);
		c.translate(-mX, -mY);
	}
}
