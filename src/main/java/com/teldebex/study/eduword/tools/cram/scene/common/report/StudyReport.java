/*
 * Frames a StudyReportRes grid with padding and draws a two-tone outline around it. The grid is
 * drawn first, then a light rectangle offset by one pixel, then a dark rectangle at the origin.
 * refreshMap and recycle pass straight through to the grid.
 */
package com.teldebex.study.eduword.tools.cram.scene.common.report;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.CramActivity;
import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

public class StudyReport extends ZFWResAbstract {

	private StudyReportRes mRes;
	private Paint pDark, pLight;
	private RectF mRectDark, mRectLight;
	private int padH, padV;

	public StudyReport(CramActivity main, int width) {
		super(width, 1);
		mRes = new StudyReportRes(main, width, 0x77);
		// Padding starts at two cells on each side.
		padH = mRes.mCellW * 2;
		padV = mRes.mCellH * 2;
		mWidth = mRes.getWidth() + padH * 2;
		// When that is wider than the pane, a quarter of the spare width goes on each side. For
		// example, pane 800 and grid 760 give padH 10 and mWidth 780, with padV set to the same
		// 10.
		if (mWidth > ZFW.PANE_WIDTH) {
			padH = (ZFW.PANE_WIDTH - mRes.getWidth()) / 4;
			mWidth = mRes.getWidth() + padH * 2;
			padV = padH;
		}
		mHeight = mRes.getHeight() + padV * 2;

		pDark = new Paint();
		pDark.setStyle(Paint.Style.STROKE);
		// The stroke width scales with ZFW.SIZE_RATE so the outline keeps its size across screens.
		pDark.setStrokeWidth(1.f * ZFW.SIZE_RATE);
		pDark.setColor(WSConstants.COLOR_SHADOW_BLACK);

		pLight = new Paint(pDark);
		pLight.setColor(0x77ffffff);
		
		mRectDark = new RectF(0, 0, mWidth, mHeight);
		mRectLight = new RectF(mRectDark);
		// Shifting the light copy one pixel right and down gives a highlight edge beside the dark
		// stroke.
		mRectLight.offset(1, 1);
	}

	public void refreshMap(){
		mRes.refreshMap();
	}

	@Override
	public void recycle() {
		mRes.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		{
			mRes.draw(c, padH, padV);
			c.drawRect(mRectLight, pLight);
			c.drawRect(mRectDark, pDark);
		}
		c.translate(-mX, -mY);
	}

}
