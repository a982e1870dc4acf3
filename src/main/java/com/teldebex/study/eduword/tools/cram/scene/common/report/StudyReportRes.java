/*
 * Builds a bitmap grid with one cell per word in the activity's word pool. The grid aims for half
 * as tall as it is wide, and the word pool paints the cells through refreshMap.
 */
package com.teldebex.study.eduword.tools.cram.scene.common.report;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.CramActivity;
import com.teldebex.study.eduword.tools.cram.WSConstants;

public class StudyReportRes {
	private static final int MAX_COL = 100;
	
	public final int mCellW, mCellH;
	
	private int mCols = 1;
	private int mRows = 1;
	private Bitmap mBmp;
	private Canvas mCanvas;
	
	private CramActivity mMain;
	public static final int COMPLETE_COLOR = WSConstants.COLOR_ORANGE;

	private int mCellBGDarkAlpha;
	
	public StudyReportRes(CramActivity main, int maxWidth, int cellBGDarkAlpha) {
		mMain = main;
		mCellBGDarkAlpha = cellBGDarkAlpha;
		
		// The target area has a 2:1 width to height ratio.
		final int maxHeight = maxWidth/2;
		
		final int total = mMain.mWordPool.getWordCount();
		final float widthByHeight = (float)maxWidth / maxHeight;
		// Columns drop from 100 until columns per row falls below the width to height ratio or
		// below 10. The increment after the loop undoes the last step. For example, 300 words at
		// width 400: 24 columns give 13 rows and a ratio of 1.85, below 2, so it breaks and
		// settles on 25 columns and 12 rows.
		mCols = MAX_COL;
		while (true) {
			mRows = (int) Math.ceil((float)total/mCols);
			// W / H
			float wbh = (float)mCols / mRows; 
			
			if (mCols < 10 || wbh < widthByHeight) {
				break;
			}
			--mCols;
		}
		++mCols;
		mRows = (int) Math.ceil((float)total/mCols);
		// Cells start square. Continuing the example, 400/25 gives 16 and 12×16 = 192 fits within
		// 200.
		mCellW = maxWidth / mCols;
		int cellH = mCellW;
		// If the rows would overflow the height, cells are flattened, but never below 2 pixels.
		if ( mRows * cellH > maxHeight) cellH = maxHeight/mRows;
		if (cellH < 2) cellH = 2;
		mCellH = cellH;

		mBmp = Bitmap.createBitmap(mCols*mCellW, mRows*mCellH, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBmp);
		
		// The bitmap is filled once during construction, and callers repaint it later through
		// refreshMap.
		refreshMap();
	}
	
	public void refreshMap() {
		mMain.mWordPool.drawMap(mBmp, mCellBGDarkAlpha, mCols, mCellW, mCellH);
	}
	
	public int getWidth() { return mBmp.getWidth(); }
	public int getHeight() { return mBmp.getHeight(); }
	public void recycle() { mBmp.recycle(); }

	
	
	/**
	 * save and restore keep the translation from leaking to later drawing on the caller's canvas.
	 */
	public void draw(Canvas c, float x, float y) {
		c.save();
		{
			c.translate(x, y);
			c.drawBitmap(mBmp, 0, 0, null);
		}
		c.restore();
	}

}
