/*
 * Draws one line of text into a bitmap sized to the box and holds it as the composite's only
 * child. Both constructors go through init to DRAW_TEXT_AT_BOX, which sizes text from the box
 * height and squeezes it to fit the width; the static helpers are also used by other resources.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPDefault;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPFullAlpha;

public class ResTextOneLine extends ZFWResComposite {

	
	public static final int TEXT_ALIGN_CENTER = 1;
	public static final int TEXT_ALIGN_LEFT = 2;
	public static final int TEXT_ALIGN_RIGHT = 3;
	
	private static Paint pTest = new Paint();
	
	public ResTextOneLine(int width, int height, boolean isBold, String text, int textColor, float textRate, int textAlign, int bgColor) {
		// RGB_565 has no alpha, so this variant paints bgColor as an opaque background.
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmp);
		c.drawColor(bgColor);
		
		init(c, width, height, isBold, text, textColor, textRate, textAlign);
		
		ZFWResBMPDefault res = new ZFWResBMPDefault(bmp);
		
		addResource(res);
	}
	
	public ResTextOneLine(int width, int height, boolean isBold, String text, int textColor, float textRate, int textAlign) {
		// ARGB_8888 keeps alpha, and no background is drawn here.
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		
		init(c, width, height, isBold, text, textColor, textRate, textAlign);
		
		ZFWResBMPFullAlpha res = new ZFWResBMPFullAlpha(bmp);
		
		addResource(res);
	}
	
	private void init(Canvas c, int width, int height, boolean isBold, String text, int textColor, float textRate, int textAlign) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(textColor);
		if (isBold) {
			p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		}
		
		p.setShadowLayer(2, 1, 1, 0x77000000);
		
		DRAW_TEXT_AT_BOX(c, text, new RectF(0, 0, width, height), p, textRate, textAlign);
	}
	
	public static void DRAW_TEXT_AT_BOX(Canvas c, String text, RectF rect, Paint p, float textRate) {
		DRAW_TEXT_AT_BOX(c, text, rect, p, textRate, TEXT_ALIGN_LEFT);
	}
	
	/**
	 * Uses the shared pTest paint, so it ignores the caller's typeface and horizontal squeeze.
	 */
	public static float DRAW_TEXT_AT_BOX_MAYBE_WIDTH(String text, float height, float textRate) {
		pTest.setTextSize(height*textRate);
		return pTest.measureText(text);
	}
	
	public static void DRAW_TEXT_AT_BOX(Canvas c, String text, RectF rect, Paint p, float textRate, int align) {
		// 글자의 크기 자동조절
		p.setTextScaleX(1f);
		p.setTextSize(rect.height()*textRate);
		// A 100x40 box at rate 0.7 gives size 28; text measuring 120 exceeds the 95 limit, so the
		// scale becomes 95/120, about 0.79, and the text is measured again.
		float ww = p.measureText(text);
		float maxWW = rect.width()*0.95f;
		if (ww > maxWW) {			
			p.setTextScaleX( maxWW/ww );
			ww = p.measureText(text);
		}
		Paint.FontMetrics fontMetrics = p.getFontMetrics();
		
		// ascent is negative and descent positive, so this moves the baseline until the glyph band
		// centers on centerY; ascent -26 and descent 7 give 9.5.
		float textDY = -(fontMetrics.ascent + fontMetrics.descent)/2;
		
		float xx;
		switch(align) {
		case TEXT_ALIGN_CENTER:
			xx = rect.left+(rect.width()-ww)/2f;
			break;
			
		case TEXT_ALIGN_RIGHT:
			xx = rect.right-ww;
			break;
			
		case TEXT_ALIGN_LEFT:
		default:
			xx = rect.left;
			break;
		}
		
		c.drawText(text, xx, rect.centerY()+textDY, p);
	}
}
