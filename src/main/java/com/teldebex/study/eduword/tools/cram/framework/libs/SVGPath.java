/*
 * Parses SVG path data, scales it uniformly so its width matches the given width, and shifts it so
 * its bounds start at pad. This leaves a pad-wide margin on every side inside mRect.
 */
package com.teldebex.study.eduword.tools.cram.framework.libs;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class SVGPath {
	private Path mPath;
	private RectF mRect;
	
	public SVGPath(int width, int pad, String svgStr) {
		mRect = new RectF();
		mPath = SVG2PathMaker.makePath(svgStr);
		RectF rect = new RectF();
		mPath.computeBounds(rect, true);
		
		float scale = width / rect.width();
		
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		mPath.transform(m);
		
		mPath.computeBounds(rect, true);
		mPath.offset(-rect.left + pad, -rect.top + pad);
		
		// Example: width 100 and pad 5 make mRect 110 wide, and the height follows the same scale.
		int ww = (int) rect.width() + pad * 2;
		int hh = (int) rect.height() + pad * 2;
		
		mRect.set(0, 0, ww, hh);
	}
	
	public RectF getRect() {
		return mRect;
	}
	
	public void draw(Canvas c, Paint p) {
		c.translate(mRect.left, mRect.top);
		c.drawPath(mPath, p);
		c.translate(-mRect.left, -mRect.top);
	}
}
