/*
 * Draws a ZFWResAPath once into an ARGB_8888 bitmap at construction and then draws only that
 * bitmap. Its size therefore matches the path resource's padded width and height.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.path;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

/**
 * ZFWResAPath쪽의 결과를 bitmap으로 변환해서 좋은 그림으로 치환하기.
 * 
 *
 */
public class ZFWResAPathCache extends ZFWResAbstract {
	
	private Bitmap mBmp;
	
	public ZFWResAPathCache(Path path, ZFWPathRenderer renderer,
			final int reqWidth, int pad, boolean fitWidth) {
		super(0, 0);
		// The temporary path resource does the scaling and padding, so the bitmap can take its
		// size.
		ZFWResAPath pathRes = new ZFWResAPath(path, renderer, reqWidth, pad, fitWidth);
		mBmp = Bitmap.createBitmap(pathRes.getWidth(), pathRes.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mBmp);
		// The path resource's mX and mY are still zero here, so the path lands at the bitmap's
		// origin.
		pathRes.rendering(c);
		mWidth = mBmp.getWidth();
		mHeight = mBmp.getHeight();
	}

	@Override
	public void recycle() {
		// The cached bitmap is owned here and released on recycle.
		mBmp.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		c.drawBitmap(mBmp, mX, mY, null);
	}
}
