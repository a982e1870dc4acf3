/*
 * Moves a resource from a start point toward an end point, easing out after an optional delay
 * counted in touch calls. Once complete, animAfter runs the optional action.
 */
package com.teldebex.study.eduword.tools.cram;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;

public class ResMotionMove extends ResAnimAbstract {

	private ZFWResAbstract mTheRes;

	private ActionRes mAnimAfterAction = null;
	
	private float mSX,mSY;
	private float mDX,mDY;
	private int mDelay;

	private float mRate;
	
	public ResMotionMove(ZFWResAbstract res,ActionRes action,int delay,float sx,float sy,float ex,float ey) {
		mTheRes = res;
		mAnimAfterAction = action;
		mSX = sx;
		mSY = sy;
		mDX = ex -  sx;
		mDY = ey -  sy;
		mDelay = delay;
		mRate = 0f;
	}
	
	public ResMotionMove(ZFWResAbstract res,float sx,float sy,float ex,float ey) {	 	
		this(res,0,sx,sy,ex,ey);
	}
		
	public ResMotionMove(ZFWResAbstract res,int delay,float sx,float sy,float ex,float ey) {
		this(res,null,delay,sx,sy,ex,ey);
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
			// Each step covers a third of the remaining distance plus 0.05, clamped to 1 so the
			// exact comparison in isComplete holds. The rate runs 0.38, 0.64, 0.81, 0.92, 0.999
			// and reaches 1 on the sixth step.
			mRate += (1f-mRate)/3f+0.05f;
			if(mRate > 1.0f)
				mRate = 1.0f;
			mTheRes.offsetTo(mSX+mDX*mRate,mSY+mDY*mRate);
		}
	}

}
