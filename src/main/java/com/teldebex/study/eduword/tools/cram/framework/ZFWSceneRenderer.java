/*
 * Owns the active scene and two overlay scenes, loading and help tip, and routes drawing, input
 * and activity lifecycle calls to them. A scene change either swaps at once or runs a transition:
 * changeScene sets up the 3D transition and starts an animator that advances it; completeAction
 * then calls destroyMe, which makes the new scene active. While a transition is enabled it is
 * drawn instead of the active scene and all input is ignored. The overlays are always drawn last,
 * on top.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.helptip.HelpTipScene;
import com.teldebex.study.eduword.tools.cram.framework.loading.ZFWSceneLoading;

public class ZFWSceneRenderer {
	private ZFW mFW;
	private ZFWSceneLoading mLoading;
	private HelpTipScene mHelpTip;
	private ZFWAnimator mAnimator;
	private ZFWSceneRendererChangeAnim3D mAnim3D = null;
	
	protected ZFWScene mActiveScene = null;

	public  ZFWSceneRenderer(ZFW fw){
		mFW = fw;
		
		mLoading = new ZFWSceneLoading(fw);
		mHelpTip = new HelpTipScene(fw);

		mAnim3D = new ZFWSceneRendererChangeAnim3D(this);
		ZFWAnimator.ZFWACallback callBack = new ZFWAnimator.ZFWACallback() {
			@Override
			public void completeAction() {
				if(mAnim3D.isEnable()){
					if(mAnim3D.mAnimAfter != null){
						// Optional hook that gets the incoming scene before the transition is torn
						// down.
						mAnim3D.mAnimAfter.animAfter(mAnim3D.mAfter);
						mFW.applyUIChanged();
					}
					mAnim3D.destroyMe();					
				}
			}
			@Override
			public void animAction() {
				// Advances only while a transition is set and unfinished.
				if(mAnim3D.isEnable() && !mAnim3D.isComplete()){
					mAnim3D.touch();
					mFW.applyUIChanged();
				}
			}
			@Override
			public boolean isComplete() {
				// Returns false while no transition is set.
				return mAnim3D.isEnable() && mAnim3D.isComplete();
			}
		};
		
		mAnimator = new ZFWAnimator(fw, 25, callBack);
	}
	
	public void showLoading(ActionRes showAfter){
		mLoading.show(showAfter);
	}
	
	public void hideLoading(ActionRes hideAfter){
		mLoading.hide(hideAfter);
	}
	
	public void showHelpTip(String helpTipKey, String message, ActionRes closeAfter){
		mHelpTip.show(helpTipKey, message, closeAfter);
	}
	
	
	public void recycle(){
		if(mActiveScene != null) mActiveScene.deActivate();
		mLoading.deActivate();
		mHelpTip.deActivate();
	}
	
	public void changeSceneWithoutMotion(ZFWScene scene){
		ZFWScene beforeScene = mActiveScene;
		// The new scene is activated and made active before the old one is deactivated, so both
		// are live for a moment.
		scene.activate();
		mActiveScene = scene;
		mActiveScene.afterSceneChanged();
		
		if(beforeScene != null) beforeScene.deActivate();
		mFW.applyUIChanged();
	}
	
	public void changeScene(ZFWScene newScene, int dir){
		// A change asked for during a running transition is dropped, not queued.
		if(mAnimator.isRunning()) 
			return;
		
		// mActiveScene stays the outgoing scene until changeSceneAfter runs at the end.
		mAnim3D.set(mActiveScene, newScene, dir);
		mAnimator.run();
	}

	/**
	 * Called from destroyMe when the transition ends. The new scene was already activated when the
	 * transition was set, before its capture.
	 */
	protected void changeSceneAfter(ZFWScene scene){
		mActiveScene = scene;
		mActiveScene.afterSceneChanged();
	}
	
	public void rendering(Canvas c){
		if(mAnim3D.isEnable()){
			mAnim3D.rendering(c);
		}else{
			// Does not check for null, so a scene must be set before the first frame.
			mActiveScene.rendering(c);
		}
		
		mLoading.rendering(c);
		mHelpTip.rendering(c);
	}
	
	public void onTouch(View v, MotionEvent event){
		// Touches are dropped during a transition, while the scene animates or while loading
		// shows; an open help tip takes them instead of the scene.
		if(!mAnim3D.isEnable() && mActiveScene != null && !mActiveScene.isAnimating() && !mLoading.isEnable() ){
			if(mHelpTip.isEnable()){
				mHelpTip.onTouch(v, event);
			}else{
				mActiveScene.onTouch(v, event);
			}
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(!mAnim3D.isEnable() && mActiveScene != null && !mActiveScene.isAnimating() && !mLoading.isEnable() && !mHelpTip.isEnable() ){
			return mActiveScene.onKeyDown(keyCode, event);
		}
		// Blocked key presses still report handled.
		return true;
	}
	public void onStartByActivity(){
		// Like the two methods below, this calls mActiveScene without a null check.
		mActiveScene.onStartByActivity();
	}
	public void onResumeByActivity(){
		mActiveScene.onResumeByActivity();
	}
	public void onPauseByActivity(){
		mActiveScene.onPauseByActivity();
	}
}
