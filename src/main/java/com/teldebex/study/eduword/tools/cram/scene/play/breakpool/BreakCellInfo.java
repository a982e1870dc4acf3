/*
 * Cuts a bitmap into a grid of square tiles and makes each one a particle that starts where it sat
 * and ends pushed outward from the bitmap's centre by a random factor, so the pieces fly apart.
 * The source bitmap is recycled once cut, so callers hand it over and must not draw it afterwards.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.breakpool;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;

import java.util.ArrayList;

public class BreakCellInfo{
	protected ArrayList<BreakParticleInfoInterface> mArray;
	public BreakCellInfo() {
		mArray = new ArrayList<BreakParticleInfoInterface>();
	}
	public BreakCellInfo(Bitmap bmp, float x, float y) {
		// With five rows the tile side is a fifth of the height and cols is how many squares fit
		// across, e.g. 100x40 gives side 8 and 12 columns.
		int rows = 5;
		int size = bmp.getHeight()/rows;
		// too small bitmaps fall back to a default cell size in init
		int cols = size > 0 ? bmp.getWidth()/size : 0;
		init(bmp, x, y, cols, rows);
	}
	public BreakCellInfo(Bitmap bmp, float x, float y, int cols, int rows) {
		init(bmp, x, y, cols, rows);
	}
	private void init(Bitmap bmp, float x, float y, int cols, int rows) {
		mArray = new ArrayList<BreakParticleInfoInterface>();
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		int size = bmpHeight / rows;
		// With e.g. SIZE_RATE 2 the fallback side is 20, and rows and cols are recomputed from it.
		if(size <= 0 || cols <= 0) {
			size = (int)(10f * ZFW.SIZE_RATE);
			rows = bmpHeight / size;
			cols = bmpWidth / size;
		}
		float opx = x + bmpWidth /2f;
		float opy = y + bmpHeight/2f;
		Matrix mat = new Matrix();
		float[] pt = new float[2];
		
		for(int c=0;c<cols;c++) {
		for(int r=0;r<rows;r++) {
			int xx = (int) (bmpWidth  * ((float)c / cols));
			int yy = (int) (bmpHeight * ((float)r / rows));
			float sx = x+xx;
			float sy = y+yy;
			
			pt[0] = sx;
			pt[1] = sy;
			mat.reset();
			// The corner is scaled away from the bitmap centre by 2 to 5 times, e.g. a corner 10
			// px right of centre ends 20 to 50 px right of it.
			float scale = (float) (2 + 3*Math.random());
			mat.postScale(scale, scale, opx, opy);
			mat.mapPoints(pt);
			
			float ex = pt[0];
			float ey = pt[1];
			mArray.add(new BreakParticleInfo(Bitmap.createBitmap(bmp, xx, yy, size, size), sx, sy, ex, ey));
		}}
		bmp.recycle();
	}
	public void recycle() {
		while(mArray.size() > 0) {
			mArray.remove(0).recycle();
		}
	}
}
