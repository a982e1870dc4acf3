/*
 * Help-tip panel built from child resources: a shadowed background, a header with two buttons, a
 * shadow line under the header, and a message comment below it. The close button hides the scene.
 * The other button also passes the current key to the framework's help-tip preferences through
 * neverShow before hiding. set swaps the key and the text, then resizes the background and the
 * panel height to fit. Both buttons are registered as touchable as well as drawable.
 */
package com.teldebex.study.eduword.tools.cram.framework.helptip;

import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.framework.res.ResHLineShadow;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResCompositeTouchable;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResOneColorRectShadowed;

public class HelpTip extends ZFWResCompositeTouchable {

	private HelpTipScene mScene;
	
	private JustComment mComment;
	private ZFWResOneColorRectShadowed mBG;
	private HelpTipButtonClose mBtnClose;
	private HelpTipButtonNeverShow mBtnNeverOpen;
	private ResHLineShadow mShadow;
	/**
	 * Header height and padding scale by ZFW.SIZE_RATE and are truncated to whole pixels.
	 */
	private static final int HEADER_HEIGHT = (int) (60 * ZFW.SIZE_RATE);
	private static final int PAD = (int)(20 * ZFW.SIZE_RATE);
	private String mCurrentHelpTipKey = null;
	
	public HelpTip(HelpTipScene scene, int width){

		this.mScene = scene;

		int commentWidth = width - PAD * 2;
		// Created with empty text so that its height can size the first background.
		mComment = new JustComment(commentWidth, 0xff643c28, 23*ZFW.SIZE_RATE, 0.5f, "");
		// Panel height is the header, plus the comment, plus PAD above and below the comment.
		int height = HEADER_HEIGHT + mComment.getHeight() + PAD * 2;
		
		mBG = new ZFWResOneColorRectShadowed(width, height, 0xffe6e5d8, 0x77000000, 2, 0, 1);
		addResource(mBG);
		
		// Placed below the header, inset by PAD from the left and from the header.
		mComment.offsetTo(PAD, HEADER_HEIGHT+PAD);
		addResource(mComment);
		
		SoundFXManager sound = SoundFXManager.getInstance(this.mScene.getContext());
		ActionRes actionClose = new ActionRes() {
			@Override
			public void doAction() {
				HelpTip.this.mScene.hide();
			}
		};
		mBtnClose = new HelpTipButtonClose(sound, HEADER_HEIGHT, actionClose);
		// Right-aligned at the top; its width comes from its scaled label.
		mBtnClose.offsetTo(width - mBtnClose.getWidth(), 0);
		addResource(mBtnClose);
		addTouchableResource(mBtnClose);
		
		ActionRes actionNeverShow = new ActionRes() {
			@Override
			public void doAction() {
				// With no key from set, the button still hides the scene but records nothing.
				if( HelpTip.this.mCurrentHelpTipKey != null ){
					HelpTip.this.mScene.getFW().mHelpTipPref.neverShow(HelpTip.this.mCurrentHelpTipKey);
				}
				HelpTip.this.mScene.hide();
			}
		};
		// Receives the header width that is left to the left of the close button.
		mBtnNeverOpen = new HelpTipButtonNeverShow(sound, HEADER_HEIGHT, width - mBtnClose.getWidth(), actionNeverShow);
		addResource(mBtnNeverOpen);
		addTouchableResource(mBtnNeverOpen);
		
		mShadow = new ResHLineShadow(width, false);
		mShadow.offsetTo(0, HEADER_HEIGHT);
		addResource(mShadow);
	}
	
	public void set( String key, String message ){
		this.mCurrentHelpTipKey = key;
		this.mComment.setMessage(message);
		// The new message can change the comment's height, so the background is resized and
		// mHeight follows it to keep the panel's own size in step.
		mBG.setHeight(HEADER_HEIGHT + mComment.getHeight() + PAD * 2);
		mHeight = mBG.getHeight();
	}
	
	@Override
	public void rendering(Canvas c) {
		super.rendering(c);
	}
	
}
