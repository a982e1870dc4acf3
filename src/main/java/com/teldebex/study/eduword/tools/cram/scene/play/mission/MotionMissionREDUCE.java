/*
 * Flies the animation ball out of an emptied slot toward the end point, then runs the stored
 * action. The first five touches only count down the delay. Then mRate, seeded at 0.001, grows by
 * 1.5 per touch and is clamped to 1 on the eighteenth step.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.mission;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class MotionMissionREDUCE extends ResAnimAbstract {

	private ActionRes mAnimAfterAction = null;

	private MissionBallForAnim mBall;

	private float mSX, mSY, mDX, mDY;
	private int mDelay;
	private float mRate;

	public MotionMissionREDUCE(
			MissionBallForAnim ball,
			ActionRes action,
			float sx, float sy, float ex, float ey
			) {
		mBall = ball;
		mAnimAfterAction = action;
		mSX = sx;
		mSY = sy;
		mDX = ex - sx;
		mDY = ey - sy;
		mDelay = 5;
		mRate = 0;
	}

	@Override
	public void animAfter() {

		if( mAnimAfterAction != null ) {
			mAnimAfterAction.doAction();
		}
	}

	@Override
	public boolean isComplete() {
		return mRate == 1;
	}

	@Override
	public void touch() {
		if( mDelay > 0 ) {
			mDelay --;
		} else {
			if( mRate == 0 ) mRate = 0.001F;
			mRate *= 1.5F;
			if( mRate > 1 ) mRate = 1;
			mBall.offsetTo(mSX + mDX * mRate, mSY + mDY * mRate);

		}
		// Also applied during the delay, so the ball waits at scale 2 and ends at 1, hidden.
		mBall.setScale(
				1 - mRate + 1
				);
	}

}
