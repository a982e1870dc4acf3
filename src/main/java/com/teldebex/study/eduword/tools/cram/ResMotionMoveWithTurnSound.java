/*
 * The same eased move as ResMotionMove, plus a turn sound played once, when the delay runs out,
 * before the first movement step.
 */
package com.teldebex.study.eduword.tools.cram;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;

public class ResMotionMoveWithTurnSound extends ResAnimAbstract {

	private ZFWResAbstract mTheRes;
	
	private SoundFXManager mSound;

	private ActionRes mAnimAfterAction = null;
	
	private float mSX,mSY;
	private float mDX,mDY;
	private int mDelay;

	private float mRate;
	
	public ResMotionMoveWithTurnSound(SoundFXManager sound,ZFWResAbstract res,ActionRes action,int delay,float sx,float sy,float ex,float ey) {
		mTheRes = res;
		mSound = sound;
		mAnimAfterAction = action;
		mSX = sx;
		mSY = sy;
		mDX = ex -  sx;
		mDY = ey -  sy;
		mDelay = delay;
		mRate = 0f;
	}

	@Override
	public void animAfter() {
		if(mAnimAfterAction != null)
			mAnimAfterAction.doAction();
	}

	@Override
	public boolean isComplete() {
		return mRate == 1.0f;
	}

	@Override
	public void touch() {
		if(mDelay>0) {
			mDelay--;
		} else { 
			// Pushing mDelay to -1 after the sound keeps it from repeating, since later calls
			// still enter this branch but skip this block. A delay of 0 plays the sound on the
			// first touch.
			if(mDelay==0) {
				mSound.turn();
				mDelay--;
			}
			mRate += (1f-mRate)/3f+0.05f;
			if(mRate > 1.0f)
				mRate = 1.0f;
			mTheRes.offsetTo(mSX+mDX*mRate,mSY+mDY*mRate);
		}
	}

}
