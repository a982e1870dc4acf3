/*
 * Stores the deadline as an absolute time, now plus the delay, so each later isComplete call
 * compares it against the wall clock.
 */
package com.teldebex.study.eduword.tools.cram.framework.anim;

/**
 * 지정한 시간이 지나면 완료되고, 완료 후 action을 실행한다.
 */
public class ResAnimWaitAndDo extends ResAnimAbstract {
	
	private long mTheTime = 0;
	private ActionRes mAction = null;
	
	public void set(ActionRes action, long millitime){
		mAction = action;
		mTheTime = System.currentTimeMillis() + millitime;
	}

	@Override
	public boolean isComplete() {
		// Before set is called the deadline is zero, so this is true at once and animAfter does
		// nothing because mAction is null.
		return mTheTime < System.currentTimeMillis();
	}

	@Override
	public void touch() {
	}

	@Override
	public void animAfter() {
		if (mAction != null){
			mAction.doAction();
		}
	}
}
