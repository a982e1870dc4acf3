/*
 * Builds a vector shape from an SVG path string, places its bounding box at a given corner, and
 * lets subclasses scale, move and draw it. Each transform changes the path in place and then
 * recomputes mRect, so the edge and size getters track the current shape.
 */
package com.teldebex.study.eduword.tools.cram.framework.libs.font;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.libs.SVG2PathMaker;

public class BBPath {

	private Path	mPath;
	private RectF	mRect;
	private RectF	mOriginRect	= new RectF();
	private Matrix	mMatrix		= new Matrix();

	/**
	 * Bounds are measured before the offset, so a shape whose box starts at (40, 10) lands exactly
	 * at (leftIN, topIN).
	 */
	public BBPath(float leftIN, float topIN, String svg) {
		mPath = SVG2PathMaker.makePath(svg);

		mPath.computeBounds(mOriginRect, true);
		mRect = new RectF(mOriginRect);
		
		mPath.offset(-mRect.left + leftIN, -mRect.top + topIN);
		mPath.computeBounds(mRect, true);
	}

	public Path getPathCopy() {
		return new Path(mPath);
	}

	public void addPathAt(Path path) {
		path.addPath(mPath);
	}

	protected float width() {
		return mRect.width();
	}

	protected float height() {
		return mRect.height();
	}

	protected float left() {
		return mRect.left;
	}

	protected float top() {
		return mRect.top;
	}

	protected float right() {
		return mRect.right;
	}

	protected float bottom() {
		return mRect.bottom;
	}

	protected void setSize(float w, float h) {
		scale(w / mRect.width(), h / mRect.height());
	}

	/**
	 * Scaling is about the canvas origin, not the box corner, so the position scales too: left 10
	 * with sx 2 becomes left 20.
	 */
	protected void scale(float sx, float sy) {
		mMatrix.reset();
		mMatrix.postScale(sx, sy);
		mPath.transform(mMatrix);

		mPath.computeBounds(mRect, true);
	}

	protected void move(float dx, float dy) {
		mMatrix.reset();
		mMatrix.postTranslate(dx, dy);
		mPath.transform(mMatrix);

		mPath.computeBounds(mRect, true);
	}

	protected void draw(Canvas c, Paint p) {
		c.drawPath(mPath, p);
	}
}
