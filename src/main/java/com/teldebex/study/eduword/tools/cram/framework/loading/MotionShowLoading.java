/*
 * Eases a rate from 0 to 1 and feeds it, or its reverse when hiding, to the loading scene, then
 * runs an optional follow-up action.
 */
package com.teldebex.study.eduword.tools.cram.framework.loading;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class MotionShowLoading extends ResAnimAbstract {
	
	private ZFWSceneLoading mScene;
	private boolean mIsShow;
	private ActionRes mAfterAction;
	private float mRate = 0.0f;
	
	public MotionShowLoading(ZFWSceneLoading scene, boolean isShow, ActionRes action) {
		mScene = scene;
		mIsShow = isShow;
		mAfterAction = action;
		mRate = 0.0f;
	}

	@Override
	public void animAfter() {
		if (mAfterAction != null)
			mAfterAction.doAction();
	}

	@Override
	public boolean isComplete() {
		return mRate == 1.0f;
	}

	@Override
	public void touch() {
		// Each touch covers a third of the remaining distance (0.333, 0.556, ...). The twelfth
		// touch passes 0.99 and snaps to exactly 1, which isComplete's exact comparison relies on.
		mRate += (1.0f - mRate) / 3;
		if (mRate > 0.99f)
			mRate = 1.0f;
		
		if (mIsShow)
			mScene.setRate(mRate);
		else
			mScene.setRate(1.0f - mRate);
	}
}
