/*
 * Base activity for scene-driven screens: it builds a scene renderer once the layout is ready,
 * then forwards drawing, touches, keys and lifecycle events to it. Subclasses supply
 * SET_FRAMEWORK, called right after the renderer exists, plus DRAW_BG and UNPROCESSED_KEY_EVENT.
 * It also keeps every animator registered through addAnimator so they can all be stopped at once,
 * and after recycle it stops requesting redraws.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.content.Context;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.helptip.HelpTipPref;

import java.util.ArrayList;

public abstract class ZFW extends ZFWActivity implements ZFWAnimatorHasInterface, View.OnTouchListener {

	private ZFWSceneRenderer 				mSceneRenderer = null;
	/**
	 * Animators add themselves here from their constructor; stopping them does not remove entries.
	 */
	private ArrayList<ZFWAnimator>			mAnimators = new ArrayList<ZFWAnimator>();
	public HelpTipPref						mHelpTipPref;

	private boolean 						mIsAlive = true;



	@Override
	public void addAnimator(ZFWAnimator animator) {
		mAnimators.add(animator);
	}

	@Override
	public void removeAllAnimators() {
		// A force-stopped animator ignores pending ticks and stays inert even if run is called
		// again, because its force-stop flag is never cleared.
		for(int i = 0; i < mAnimators.size(); i++) {
			mAnimators.get(i).forceStop();
		}
	}

	public void showHelpTip(String key, String msg, ActionRes completeAction) {
		mSceneRenderer.showHelpTip(key, msg, completeAction);
	}

	public void showLoading(ActionRes completeAction) {
		mSceneRenderer.showLoading(completeAction);
	}

	public void hideLoading(ActionRes completeAction) {
		mSceneRenderer.hideLoading(completeAction);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity's window is shown.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.mHelpTipPref = new HelpTipPref(this);
	}
	
	@Override
	public void INIT_AFTER() {

		// The renderer exists only from here on, after layout is measured. Before that
		// mSceneRenderer is null, which the key and lifecycle calls and getCurrentScene check.
		this.mSceneRenderer = new ZFWSceneRenderer(this);
		this.SET_FRAMEWORK();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Volume keys always adjust the music stream and show the system volume UI, whatever the
		// scene; other keys go to the active scene first.
		AudioManager audio = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
		switch (keyCode) { 

        case KeyEvent.KEYCODE_VOLUME_UP: 
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI); 
            break; 
        case KeyEvent.KEYCODE_VOLUME_DOWN: 
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI); 
            break;
        default:
        	if( this.mSceneRenderer != null && !this.mSceneRenderer.onKeyDown(keyCode, event) ) {
        		UNPROCESSED_KEY_EVENT(keyCode);
        	}
        	break;
        } 
		// Returning true consumes every key, including ones no scene handled, so the system's
		// default key handling never runs.
		return true;
	}
	
	/**
	 * onKeyDown 에서 미처리된 키가 넘어오는 곳. 구현할 일이 생길 경우, 여기에 구현한다.
	 */
	abstract protected void UNPROCESSED_KEY_EVENT(int keyCode);
	abstract public void SET_FRAMEWORK();
	
	/**
	 * Call when the screen is done; it expects INIT_AFTER to have created the renderer.
	 */
	public void recycle() {
		this.mIsAlive = false;
		this.removeAllAnimators();
		this.mSceneRenderer.recycle();
	}
	
	@Override
	public void applyUIChanged() {
		// After recycle this is a no-op, so late callbacks cannot redraw a finished screen.
		if( this.mIsAlive ) {
			super.applyUIChanged();
		}
	}
	
	@Override
	protected void rendering(Canvas c) {

		// SceneRendering
		this.mSceneRenderer.rendering(c);
	}
	
	abstract public void DRAW_BG(Canvas c);

	public void changeDirectScene(ZFWScene scene) {
		// The editor overlay is hidden before any scene change so it does not stay over the new
		// scene.
		this.mEditor.hide();
		this.mSceneRenderer.changeSceneWithoutMotion(scene);
	}
	
	public void changeScene(ZFWScene scene, int dir) {
		this.mEditor.hide();
		this.mSceneRenderer.changeScene(scene, dir);
	}

	protected ZFWScene getCurrentScene() {
		return this.mSceneRenderer != null ? this.mSceneRenderer.mActiveScene : null;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		this.mSceneRenderer.onTouch(v, event);
		return true;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if( this.mSceneRenderer != null ) {
			this.mSceneRenderer.onStartByActivity();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if( this.mSceneRenderer != null ) 
			this.mSceneRenderer.onResumeByActivity();
	}
	
	@Override
	protected void onPause() {
		if( this.mSceneRenderer != null )
			this.mSceneRenderer.onPauseByActivity();
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		if( this.mSceneRenderer != null )
			this.mSceneRenderer.onPauseByActivity();
		super.onStop();
	}
}
