/*
 * Hosts the play screen: the constructor resets the static exam, find and test counters, loads
 * FindPref, creates the OX renderer and builds ActPlay, whose slide-in starts in
 * afterSceneChanged. Touches are reduced to a masked action plus coordinates and passed to
 * ActPlay, and only the back key is forwarded. mIsActive follows the activity's pause and start.
 */
package com.teldebex.study.eduword.tools.cram.scene.play;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.CramActivity;
import com.teldebex.study.eduword.tools.cram.DelayAction;
import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.OXRenderer;
import com.teldebex.study.eduword.tools.cram.scene.play.test.TestPane;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.exam.TurnExam;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.FindPref;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.TurnFind;

public class ScenePlay extends ZFWScene{
	public CramActivity mMain;
	public OXRenderer mOX;
	
	private ActionRes mExitAction;
	
	public ActPlay mPlay;
	
	public FindPref mPref;
	
	public ScenePlay(CramActivity fw, ActionRes exitAction) {
		super(fw);
		
		//카운트값 초기화
		TurnExam.EXAM_COUNT = 0;
		TurnFind.FIND_COUNT = 0;
		TestPane.TEST_COUNT = 0;
		
		mMain = fw;
		mExitAction = exitAction;
		
		mPref = FindPref.getInstance(mMain);

		mOX = new OXRenderer();

		mPlay = new ActPlay(this);
		addResource(mPlay);
	}

	@Override
	protected void activate() {
	}
	@Override
	protected void deActivate() {
		super.deActivate();
	}

	@Override
	protected void afterSceneChanged() {
		mPlay.show();
	}
	
	@Override
	protected void rendering(Canvas c) {
		mMain.DRAW_BG(c); 
		super.rendering(c);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			mPlay.onKeyDown(keyCode, event);
			break;
		}
		return true;
	}
	
	/**
	 * The exit action is not called directly but queued on the scene's motion list through a
	 * DelayAction with 1.
	 */
	public void finish(){
		DelayAction delayAction = new DelayAction(1, new ActionRes(){
			@Override
			public void doAction() {
				mExitAction.doAction();
			}
		});
		motionAdd(delayAction);
		
	}
	
	@Override
	public void onTouch(View v, MotionEvent event) {
		// Masking removes the pointer index bits, so ActPlay's checks against ACTION_DOWN and
		// ACTION_UP match; evx and evy are the first pointer's coordinates.
		int action = event.getAction() & MotionEvent.ACTION_MASK;

		final float evx = event.getX();
		final float evy = event.getY();		
		
		mPlay.onTouch(v, event, action, evx, evy);
		applyUIChanged();
	}

	/**
	 * False between onPauseByActivity and the next onStartByActivity.
	 */
	private boolean mIsActive=true;
	public boolean isActive() { return mIsActive; }
	
	@Override
	public void onPauseByActivity() {
		mIsActive = false;
		
		mPlay.onPauseByActivity();
		
	}

	@Override
	public void onStartByActivity() {
		// Returns before the flag is set, so the scene stays inactive if ActPlay is missing.
		if(mPlay==null){ return; }
		mIsActive = true;
		
		mPlay.onStartByActivity();
	}
	
}
