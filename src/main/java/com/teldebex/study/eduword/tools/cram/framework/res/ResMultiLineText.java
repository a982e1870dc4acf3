/*
 * Breaks text into lines that fit a width, then draws them once into a bitmap whose height follows
 * the line count; rendering only blits that bitmap.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

import java.util.ArrayList;

public class ResMultiLineText extends ZFWResAbstract
{
	private Bitmap	mBmp;

	public ResMultiLineText(int width, String strs, Paint p, float lineGap, Integer bgColor) {
		super(width, 1);

		ArrayList<String> drawLines = new ArrayList<String>();
		{
			final float pad = 5;
			final float ww = width - pad;
			String[] lines = strs.split("\n");
			for (int i = 0; i < lines.length; ++i) {
				// A line wider than the width minus 5 is cut by growing a substring one character
				// at a time. At the limit, the part before the last character is emitted and the
				// next piece restarts at that character.
				if (p.measureText(lines[i]) > ww) {
					int start = 0;
					int end = 0;
					while (end <= lines[i].length()) {
						if (p.measureText(lines[i].substring(start, end)) >= ww) {
							drawLines.add(lines[i].substring(start, end - 1));
							start = end - 1;
						}
						++end;
					}
					drawLines.add(lines[i].substring(start));
				} else
					drawLines.add(lines[i]);
			}
		}

		final int N = drawLines.size();
		// For 2 lines at text size 20 with a gap of 4, the height is ceil(40 + 4) = 44.
		mHeight = (int) Math.ceil(N * p.getTextSize() + (N - 1) * lineGap);

		// A null colour gives a transparent ARGB bitmap; any colour gives an opaque RGB_565 bitmap
		// filled with it.
		if (bgColor == null)
			mBmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		else {
			mBmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.RGB_565);
			mBmp.eraseColor(bgColor);
		}

		Paint.FontMetrics fontMetrics = p.getFontMetrics();
		float textDY = -(fontMetrics.ascent + fontMetrics.descent) / 2;

		Canvas c = new Canvas(mBmp);
		{
			float xx = 0;
			// Half the text size plus the ascent/descent term centers each line's glyphs in a band
			// one text size tall.
			float yy = p.getTextSize() / 2 + textDY;

			for (int i = 0; i < drawLines.size(); ++i) {
				c.drawText(drawLines.get(i), xx, yy, p);
				yy += p.getTextSize() + lineGap;
			}
		}
	}

	@Override
	public void recycle() {
		mBmp.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		c.drawBitmap(mBmp, mX, mY, null);
	}
}
