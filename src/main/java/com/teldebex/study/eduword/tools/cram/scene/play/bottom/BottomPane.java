/*
 * Holds one pre-rendered wood frame sized to the pane and draws it at the pane's position, with
 * recycle releasing the frame's bitmap.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.bottom;

import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.scene.play.ActPlay;

public class BottomPane extends ZFWResComposite{

	public BottomWoodFrame mFrame;
	private ActPlay mAct;
	
	public BottomPane(ActPlay act, int width) {
		mAct = act;
		mWidth = width;
		// The frame bitmap uses this full height: a 10*SIZE_RATE wood body plus the UNDER_H strip.
		mHeight = (int)(10f * ZFW.SIZE_RATE) + BottomWoodFrame.UNDER_H;
		mFrame = new BottomWoodFrame(act.mScene.mMain, mWidth, mHeight);
	}
	@Override
	public void recycle() {
		mFrame.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		// Shifting by the pane's offset and back lets the frame draw in pane-local coordinates and
		// leaves the canvas unchanged for later drawing.
		c.translate(mX, mY);
		mFrame.rendering(c);
		c.translate(-mX, -mY);
	}

}
