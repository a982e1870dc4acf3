/*
 * Animation for entering a sub-category, one step per touch call: the parent's motion position
 * eases from its current Y to its go-Y while the rows fade out at the same rate; at rate 1 the
 * selector switches to the chosen category and the parent stops motioning, then the rows fade back
 * in by 0.2 per step.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel;

import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class MotionIntoSubCate extends ResAnimAbstract
{
	private ZCompCateSelector mSelector;
	private CateData mSelectedCate;
	
	private float mMotionResStartY;
	private float mMotionResEndY;
	
	private float mRate = 0;
	private float mRateShow = 0;
	
	
	public MotionIntoSubCate(ZCompCateSelector selector, CateData cate)
	{
		mSelectedCate = cate;
		mSelector = selector;
		
		mMotionResStartY = mSelector.mParent.getMotionResY();
		mMotionResEndY = mSelector.mParent.getMotionResGoY();
	}
	
	@Override
	public void animAfter()
	{
		// do not need
	}

	@Override
	public boolean isComplete()
	{
		return mRateShow >= 1;
	}

	@Override
	public void touch()
	{
		if (mRate < 1)
		{
			// move
			mRate += (1 - mRate) / 3f + 0.01f;
			if (mRate >= 1)
			{
				mRate = 1;
				mSelector.setCurrentCateDirect(mSelectedCate);
				mSelector.mParent.stopMotioning();
			}
			mSelector.mParent.motionResYPos(mMotionResStartY +
					(mMotionResEndY - mMotionResStartY) * mRate);
			// Alpha follows the eased move rate, so the rows are invisible at the moment the
			// category switch happens.
			mSelector.mFList.setRowsAlpha(1f - mRate);
		}
		else
		{
			// show
			mRateShow += 0.2f;
			if (mRateShow > 1)
				mRateShow = 1;
			mSelector.mFList.setRowsAlpha(mRateShow);
		}
	}

}
