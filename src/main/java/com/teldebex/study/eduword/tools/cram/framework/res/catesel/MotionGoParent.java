/*
 * Animation for leaving a category, advanced one step per touch call: list rows fade out in 0.2
 * steps, then the parent's motion position eases toward the parent height plus the Y returned by
 * goParentProcAndReturnShowSubCateYPos, then rows fade back in; animAfter calls goParentAfter once
 * isComplete is true.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel;

import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class MotionGoParent extends ResAnimAbstract
{
	private ZCompCateSelector mSelector;
	
	private float mMotionResStartY;
	private float mMotionResEndY;
	
	private float mRateHide = 0;
	private float mRateMove = 0;
	private float mRateShow = 0;
	
	
	
	public MotionGoParent(ZCompCateSelector selector)
	{
		mSelector = selector;
	}
	
	@Override
	public void animAfter()
	{
		mSelector.goParentAfter();
	}
	
	@Override
	public boolean isComplete()
	{
		return mRateShow >= 1;
	}
	
	@Override
	public void touch()
	{
		if (mRateHide < 1)
		{
			mRateHide += 0.2f;
			
			if (mRateHide >= 1)
			{
				// This runs once, when the rows are fully hidden, so the category switch happens
				// while nothing is visible.
				mRateHide = 1;
				// smooth connection
				float goY = mSelector.goParentProcAndReturnShowSubCateYPos();
				mMotionResEndY = mSelector.mParent.getHeight() + goY;
				mMotionResStartY = mSelector.mParent.getMotionResY();
			}
			
			// hide
			mSelector.mFList.setRowsAlpha(1f - mRateHide);
		}
		else if (mRateMove < 1)
		{
			// Each step covers a third of the remaining gap plus 0.01 (0 → 0.34 → 0.57 …), so the
			// rate reaches 1 after a finite number of steps.
			mRateMove += (1 - mRateMove) / 3f + 0.01f;
			if (mRateMove > 1)
				mRateMove = 1;
			// move
			mSelector.mParent.motionResYPos(mMotionResStartY +
					(mMotionResEndY - mMotionResStartY) * mRateMove);
		}
		else
		{
			mRateShow += 0.2f;
			if (mRateShow > 1)
				mRateShow = 1;
			// show
			mSelector.mFList.setRowsAlpha(mRateShow);
		}
	}
}
