package com.teldebex.study.eduword.tools.cram.framework.libs.font;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Vector text for titles and button words: the outlines of the system's bold font, as a Path that
 * can be scaled and filled like any other shape.
 */
public class BBText {

	/**
	 * Outlines are taken at this size; scale 1 gives text this tall.
	 */
	private static final float BASE_SIZE = 100f;

	private Paint mPaint;
	private float mCapHeight;

	public static BBText makeBBText() {
		return new BBText();
	}

	private BBText() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setTypeface(Typeface.DEFAULT_BOLD);
		mPaint.setTextSize(BASE_SIZE);

		Rect bounds = new Rect();
		mPaint.getTextBounds("H", 0, 1, bounds);
		mCapHeight = bounds.height();
	}

	/**
	 * Outlines of text with the baseline at y 0, scaled by sx and sy.
	 */
	public Path makePath(String text, float sx, float sy) {
		Path path = new Path();
		mPaint.getTextPath(text, 0, text.length(), 0, 0, path);

		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		path.transform(matrix);
		return path;
	}

	/**
	 * The scale at which capital letters are height tall.
	 */
	public float computeScale(float height) {
		return height / mCapHeight;
	}
}
