/*
 * Assembles the top play panel: a wood frame, a turn timer in the frame's upper band and the ball
 * counter in its lower band. The animation ball is drawn last, so it passes over the counter. All
 * sizes scale with ZFW.SIZE_RATE.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.mission;

import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.scene.play.ActPlay;
import com.teldebex.study.eduword.tools.cram.scene.play.mission.timer.TurnTimer;

public class MissionPane extends ZFWResAbstract {

	public static final int MAX_MISSION_COUNT = 10;

	protected ActPlay mAct;

	public TopWoodFrame mFrame;

	public MissionBallCounter mCounter;

	protected MissionBallForAnim mAnimBall;

	public TurnTimer mTimer;

	public MissionPane(ActPlay act, int width) {
		super(width, 1);

		mAct = act;

		int ballAreaH = (int) (35 * ZFW.SIZE_RATE);	// 공있는 공간...
		int topAreaH = (int) (50 * ZFW.SIZE_RATE);

		mFrame = new TopWoodFrame(mAct.mScene.mMain, width, topAreaH, ballAreaH );
		mHeight = topAreaH + ballAreaH;

		int ballSize = (int) (ballAreaH * 0.80F);
		// Spreads ten balls with eleven equal gaps across the frame's inner width. At SIZE_RATE 1
		// and width 360 that is (340 - 280) / 11, giving 5.
		int ballGap = (int) ((mFrame.mAreaWidth - ballSize * MAX_MISSION_COUNT ) / (float) (MAX_MISSION_COUNT+1));

		// The counter must exist before the animation ball, which reads its bitmap size.
		mCounter = new MissionBallCounter( this, ballSize, ballGap);
		mAnimBall = new MissionBallForAnim( this );

		// 타이머
		int padH = (int) (10 * ZFW.SIZE_RATE);
		int padV = padH / 2;


		int ww = mWidth - padH * 2;
		// Fits the timer between the frame's hidden top strip and the bottom of the upper band,
		// with padV above and below.
		int hh = topAreaH - mFrame.mTopHiddenH - padV * 2;
		mTimer = new TurnTimer( act, ww, hh );
		mTimer.offsetTo(padH, mFrame.mTopHiddenH + padV);

		mCounter.offsetTo(
				mFrame.mAreaLeft + (mFrame.mAreaWidth - mCounter.getWidth()) / 2.0F ,
				mFrame.mAreaTop + (mFrame.mAreaHeight - mCounter.getHeight()) / 2.0F - padV * 0.4F
		);
	}

	public void reset() {
		mCounter.reset();
	}

	@Override
	public void recycle() {
		mCounter.recycle();
		mFrame.recycle();
		mTimer.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);

		// 배경.
		mFrame.rendering(c);
		mTimer.rendering(c);

		// 핀
		mCounter.rendering(c);
		// 돌아가는 핀
		mAnimBall.rendering(c);

		c.translate( -mX, -mY );
	}

	public void renderingOnlyFrameAndTime( Canvas c ) {

		c.translate(mX, mY);

		// 배경.
		mFrame.rendering(c);
		mTimer.rendering(c);

		c.translate( -mX, -mY );
	}
}
