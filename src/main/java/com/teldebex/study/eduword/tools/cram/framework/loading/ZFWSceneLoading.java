/*
 * Overlay scene that dims the screen and slides the loading label in from beyond the right edge.
 * show and hide each queue a MotionShowLoading that drives setRate. mIsEnable turns on as soon as
 * show runs, but it turns off only through the hide motion's action, and the scene draws nothing
 * while it is off. A show while already enabled, or a hide while disabled, queues nothing and
 * never runs its action.
 */
package com.teldebex.study.eduword.tools.cram.framework.loading;

import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionCompositeRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResOneColorAlphaBG;

public class ZFWSceneLoading extends ZFWScene
{
	private boolean				mIsEnable	= false;
	private ZFWResOneColorAlphaBG	mBG;

	private LoadingRes			mLoading;
	private float					mLoadingHideX;
	private float					mLoadingShowX;

	public ZFWSceneLoading(ZFW fw) {
		super(fw);
		mBG = new ZFWResOneColorAlphaBG(0xff000000);
		addResource(mBG);
		mBG.setAlpha(0.0f);

		mLoading = new LoadingRes();
		mLoading.offset((ZFW.PANE_WIDTH - mLoading.getWidth()) / 2, (ZFW.PANE_HEIGHT - mLoading.getHeight()) / 2);
		mLoadingHideX = ZFW.PANE_WIDTH * 3 / 2;
		mLoadingShowX = mLoading.getX();

		addResource(mLoading);
	}

	/**
	 * The background alpha reaches at most 0.5. The label's x moves linearly from 1.5 pane widths
	 * at rate 0 to its centered x at rate 1, so rate 0.5 puts it halfway.
	 */
	public void setRate(float rate) {
		mBG.setAlpha (rate / 2.0f);
		mLoading.offsetTo (mLoadingHideX + (mLoadingShowX - mLoadingHideX) * rate, mLoading.getY());
	}

	@Override protected void activate() {
	}

	@Override protected void afterSceneChanged() {
	}

	public void show(ActionRes showAfter) {
		if (mIsEnable == false) {
			mIsEnable = true;
			MotionShowLoading motion = new MotionShowLoading(this, true, showAfter);
			motionAdd(motion);
		}
	}
	
	/**
	 * The flag-clearing action is added after any hideAfter, and both run only when the hide
	 * motion finishes.
	 */
	public void hide(ActionRes hideAfter) {
		if (mIsEnable) {
			ActionRes action = new ActionRes() {
				@Override public void doAction() {
					mIsEnable = false;
				}
			};
			ActionCompositeRes actions = new ActionCompositeRes();
			if (hideAfter != null)
				actions.addAction(hideAfter);
			actions.addAction(action);

			MotionShowLoading motion = new MotionShowLoading(this, false, actions);
			motionAdd(motion);
		}
	}

	public boolean isEnable() {
		return mIsEnable;
	}

	@Override
	public void rendering(Canvas c) {
		if (mIsEnable)
			super.rendering(c);

	}
}
