/*
 * Motion that the pool registers with the scene: the pool sets its active flag, animAfter clears
 * it, and it is complete once the pool has no cells left.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.breakpool;

import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class MotionBreakCell extends ResAnimAbstract{
	
	private boolean mIsActive = false;
	private BreakCellPool mPool;
	public MotionBreakCell(BreakCellPool pool) {
		mPool = pool;
	}
	public void toActive() {
		mIsActive = true;
	}
	public boolean isActive() {
		return mIsActive;
	}
	@Override
	public void animAfter() {
		mIsActive = false;
	}
	@Override
	public boolean isComplete() {
		return mPool.isCellsEmpty();
	}
	@Override
	public void touch() {
	}
}
