/*
 * Flies the animation ball from a start point to a slot while shrinking it, then runs the stored
 * action. After the delay touches, each touch multiplies mRate, seeded at 0.01, by 1.8. It is
 * clamped to 1 on the eighth step, and isComplete turns true.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.mission;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class MotionMissionADD extends ResAnimAbstract {

	private ActionRes mAnimAfterAction = null;

	private MissionBallForAnim mBall;

	private float mSX, mSY, mDX, mDY;
	private int mDelay;
	private float mRate;

	public MotionMissionADD(
			MissionBallForAnim ball,
			ActionRes action,
			int delay,
			float sx, float sy, float ex, float ey
			) {
		mBall = ball;
		mAnimAfterAction = action;
		mSX = sx;
		mSY = sy;
		mDX = ex - sx;
		mDY = ey - sy;
		mDelay = delay;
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
			mDelay -- ;
		} else {
			if( mRate == 0 ) mRate = 0.01F;
			mRate *= 1.8F;
			if( mRate > 1 ) mRate = 1;
			mBall.offsetTo(mSX + mDX * mRate, mSY + mDY * mRate);

			// Scale falls from near 3 to exactly 1, which hides the ball.
			mBall.setScale(1 + 2.0F * (1 - mRate));
		}
	}

}
