package com.teldebex.study.eduword.tools.cram.framework;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * One line of text inside a w by h box. The text size is h * textRate.
 */
public class ARectText extends ZFWResAbstract {

	private Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float pX, pY;
	private String mText;
	private Paint.Align mAlign;
	private float mTextWidth;
	
	public ARectText(int w, int h, int color, float textRate, boolean isBold, Paint.Align align, String text) {
		super(w, h);
		this.p.setTextAlign(align);
		this.p.setColor(color);
		this.p.setTextSize(h * textRate);
		if( isBold ) this.p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		
		Paint.FontMetrics mFontMetrics = this.p.getFontMetrics();
		// Centres the glyphs vertically. For example, h=40, ascent=-30, descent=8 gives pY = 20 -
		// (-22)/2 = 31.
		this.pY = h / 2.0F - (mFontMetrics.ascent + mFontMetrics.descent) / 2.0F;
		
		this.mAlign = align;
		// pX is the anchor that matches the Paint alignment: the middle, the right edge or the
		// left edge.
		if( this.mAlign == Paint.Align.CENTER ) this.pX = this.mWidth / 2.0F;
		else if( this.mAlign == Paint.Align.RIGHT ) this.pX = this.mWidth;
		else this.pX = 0;
		
		this.setText(text);
	}
	
	public void setText(String text) {
		this.mText = text;
		this.mTextWidth = this.p.measureText(text);
	}
	
	public void draw(Canvas c) {
		c.drawText(this.mText, this.pX, this.pY, this.p);
	}

	@Override
	public void recycle() {
		
	}
	
	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		c.drawText(this.mText, this.pX, this.pY, this.p);
		// Undo the offset so later drawing on this canvas is not shifted.
		c.translate(-mX, -mY);
	}
}
