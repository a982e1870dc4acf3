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
			final int reqWidth, int pad, boolean fitWidth) {
		super(0, 0);
		mRenderer = renderer;
		mPath = path;
		RectF rect = new RectF();
		mPath.computeBounds(rect, true);
		float rate;
		// With fitWidth true the path's width is fitted to reqWidth minus pad on both sides;
		// otherwise its height is.
		if (fitWidth == true) {
			rate = (reqWidth - pad * 2) / rect.width();
		} else {
			rate = (reqWidth - pad * 2) / rect.height();
		}

		Matrix m = new Matrix();
		m.postScale(rate, rate);
		mPath.transform(m);

		// Bounds are recomputed after scaling so the offset puts the top-left at (pad, pad),
		// e.g. pad 4 and width 100 give mWidth 108.
		mPath.computeBounds(rect, true);
		mPath.offset(-rect.left + pad, -rect.top + pad);
		mWidth = (int) (rect.width() + pad * 2);
		// Height is rounded up while width is truncated.
		mHeight = (int) Math.ceil((rect.height() + pad * 2));
	}

	@Override
	public void recycle() {
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		{
			mRenderer.rendering(c, mPath);
		}
		c.translate(-mX, -mY);
	}
}
