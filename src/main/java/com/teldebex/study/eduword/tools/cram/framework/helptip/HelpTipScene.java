package com.teldebex.study.eduword.tools.cram.framework.helptip;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResOneColorAlphaBG;

/**
 * Overlay scene that dims the screen and drops a help tip in from above. Nothing is drawn unless
 * it is enabled.
 */
public class HelpTipScene extends ZFWScene {

	private boolean					mIsEnable	= false;
	private ZFWResOneColorAlphaBG	mBG;
	private HelpTip					mTip;
	private ActionRes				mCloseAfter	= null;

	public HelpTipScene(ZFW fw) {
		super(fw);
		mBG = new ZFWResOneColorAlphaBG(0xff000000);
		mBG.setAlpha(0.0f);
		addResource(mBG);

		mTip = new HelpTip(this, ZFW.PANE_WIDTH * 9 / 10);
		addResource(mTip);
		setRate(0.0f);
	}

	/**
	 * At rate 0 the tip sits just above the pane and the background is clear. At rate 1 it is
	 * centred and the background is at half alpha.
	 */
	public void setRate(float rate) {
		mBG.setAlpha(rate / 2.0f);
		float hideY = -mTip.getHeight();
		float showY = (ZFW.PANE_HEIGHT - mTip.getHeight()) / 2f;
		mTip.offsetTo((ZFW.PANE_WIDTH - mTip.getWidth()) / 2f, hideY + (showY - hideY) * rate);
	}

	public void show(String key, String message, ActionRes closeAfter) {
		mTip.set(key, message);
		mCloseAfter = closeAfter;
		mIsEnable = true;
		setRate(0.0f);
		motionAdd(new MotionShowHelpTip(this, true, null));
	}

	/**
	 * The overlay keeps drawing while the tip leaves; closeAfter runs once it is gone.
	 */
	public void hide() {
		ActionRes action = new ActionRes() {
			@Override
			public void doAction() {
				mIsEnable = false;
				if (mCloseAfter != null)
					mCloseAfter.doAction();
			}
		};
		motionAdd(new MotionShowHelpTip(this, false, action));
	}

	public boolean isEnable() {
		return mIsEnable;
	}

	@Override
	public void onTouch(View v, MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		mTip.onTouch(v, event, action, event.getX(), event.getY());
		applyUIChanged();
	}

	@Override
	protected void activate() {
	}

	@Override
	protected void afterSceneChanged() {
	}

	@Override
	public void rendering(Canvas c) {
		if (mIsEnable)
			super.rendering(c);
	}
}
