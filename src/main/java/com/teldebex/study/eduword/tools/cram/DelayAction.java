/*
 * Animation step that waits a given number of touch calls and then reports complete, after which
 * animAfter runs the optional action. A delay of zero or less is complete before any touch.
 */
package com.teldebex.study.eduword.tools.cram;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class DelayAction extends ResAnimAbstract {

	private ActionRes mAnimAfterAction = null;
	
	private int mDelay = 0;
	
	public DelayAction(int delay,ActionRes action) {
		mAnimAfterAction = action;
		mDelay = delay;
	}

	@Override
	public void animAfter() {
		if(mAnimAfterAction != null)
			mAnimAfterAction.doAction();
	}

	@Override
	public boolean isComplete() {
		return mDelay <= 0;
	}

	@Override
	public void touch() {
		mDelay--;
	}

}
