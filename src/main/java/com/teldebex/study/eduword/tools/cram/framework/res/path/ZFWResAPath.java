package com.teldebex.study.eduword.tools.cram.framework.res.path;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

public class ZFWResAPath extends ZFWResAbstract {

	private Path mPath;
	private ZFWPathRenderer mRenderer;

	public ZFWResAPath(Path path, ZFWPathRenderer renderer,
			final int reqWidth, int padd, boolean base_y) {
		super(0, 0);
		mRenderer = renderer;
		mPath = path;
		RectF rect = new RectF();
		mPath.computeBounds(rect, true);
		float rate;
		// With base_y true the path's width is fitted to reqWidth minus padd on both sides;
		// otherwise its height is.
		if (base_y == true) {
			rate = (reqWidth - padd * 2) / rect.width();
		} else {
			rate = (reqWidth - padd * 2) / rect.height();
		}

		Matrix m = new Matrix();
		m.postScale(rate, rate);
		mPath.transform(m);

		// Bounds are recomputed after scaling so the offset puts the top-left at (padd, padd),
		// e.g. padd 4 and width 100 give mWidth 108.
		mPath.computeBounds(rect, true);
		mPath.offset(-rect.left + padd, -rect.top + padd);
		mWidth = (int) (rect.width() + padd * 2);
		// Height is rounded up while width is truncated.
		mHeight = (int) Math.ceil((rect.height() + padd * 2));
	}

	@Override
	public void recycle() {
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		{
			mRenderer.renderering(c, mPath);
		}
		c.translate(-mX, -mY);
	}
}
