/*
 * A panel that stacks a word-list selector strip on top of a study report, over a shadowed
 * background. Padding is set from the report's cell size, and the widths are worked out so the
 * panel never ends up wider than the pane. Drawing and touch both use coordinates relative to the
 * panel, and only the selector strip receives touches.
 */
package com.teldebex.study.eduword.tools.cram.scene.intro;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResOneColorRectShadowed;
import com.teldebex.study.eduword.tools.cram.scene.common.report.StudyReportRes;

public class StudyReportAtIntro extends ZFWResAbstract implements ZFWResTouchableInterface {

	private StudyReportRes mRes;

	private RectF mRectDark, mRectLight;
	private ZFWResOneColorRectShadowed mBG;
	
	private int padH;
	private int padV;
	
	private ResVocaSelector mVocaSel;
	
	public StudyReportAtIntro(SceneIntro scene, int width) {
		// The height of 1 is a placeholder; mHeight is set below once the selector and report
		// heights are known.
		super(width, 1);
		
		mRes = new StudyReportRes(scene.mMain, width, 119);

		// Padding defaults to two cells on each axis.
		padH = mRes.mCellW * 2;
		padV = mRes.mCellH * 2;
		mWidth = mRes.getWidth() + padH * 2;
		if( mWidth > ZFW.PANE_WIDTH ) {
			// If the panel would be wider than the pane, the horizontal pad becomes a quarter of
			// the leftover pane width and the vertical pad matches it. For example, a pane 720
			// wide with a report 640 wide gives a pad of 20 and a panel 680 wide.
			padH = (ZFW.PANE_WIDTH - mRes.getWidth()) / 4;
			mWidth = mRes.getWidth() + padH * 2;
			padV = padH;
		}
		
		mVocaSel = new ResVocaSelector(scene, mWidth, (int) (60f * ZFW.SIZE_RATE), padH,
				" " + scene.mMain.mPref.getVocaName());
		
		// The vertical pad is counted twice: once between the selector and the report, and once
		// below the report.
		mHeight = mRes.getHeight() + mVocaSel.getHeight() + padV * 2;

		mBG = new ZFWResOneColorRectShadowed(
					mWidth, 
					mHeight, 
					WSConstants.COLOR_WHITE_LIGHT, 
					0x77000000,
					2,
					0,
					1
					);
		
		mVocaSel.offsetTo(0f, 0f);
	}
	
	public void refreshMap(){
		mRes.refreshMap();
	}
	
	@Override
	public void recycle() {
		mRes.recycle();
		mVocaSel.recycle();
		mBG.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		mBG.rendering(c);
		mRes.draw(c, padH, mVocaSel.getBottom() + padV);
		mVocaSel.rendering(c);
		c.translate(-mX, -mY);
	}

	@Override
	public boolean isIn(float x, float y) {
		return contains(x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy) {
		// Touches are moved into the panel's local coordinates before they reach the selector,
		// which sits at the local origin.
		return mVocaSel.onTouch(v, event, action, evx - mX, evy - mY );
	}

}
