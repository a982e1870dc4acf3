/*
 * Eases a rate from 0 towards 1 on each touch and feeds it to the help-tip scene, or feeds 1 minus
 * the rate when hiding.
 */
package com.teldebex.study.eduword.tools.cram.framework.helptip;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class MotionShowHelpTip extends ResAnimAbstract {
	private HelpTipScene mScene;
	
	private boolean mIsShow;
	private ActionRes mAfterAction;

	private float mRate;
	
	
	public MotionShowHelpTip(HelpTipScene scene, boolean isShow, ActionRes action) {
		mScene = scene;
		mIsShow = isShow;
		mAfterAction = action;
		
		mRate = 0;
	}

	@Override
	public void animAfter() {
		if(mAfterAction != null) mAfterAction.doAction();
	}

	@Override
	public boolean isComplete() {
		return mRate == 1;
	}

	@Override
	public void touch() {
		// Each step closes a third of the remaining gap: 0.333, 0.556, 0.704 and so on. The snap
		// to exactly 1 on the twelfth step is what lets the equality test in isComplete succeed.
		mRate += (1 - mRate) / 3;
		if(mRate > 0.99f) mRate = 1;
		
		if(mIsShow == true) {
			mScene.setRate(mRate);
		} else {
			mScene.setRate(1 - mRate);
		}
	}

}
