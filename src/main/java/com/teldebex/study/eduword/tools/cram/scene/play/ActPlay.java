/*
 * Builds the play screen from a mission pane at the top, a bottom pane, a turns area between them,
 * a test pane and a configuration pane, and decides on each frame which of them draw and which get
 * input. The constructor lays them out and then parks mission, bottom and turns off-screen so that
 * show() can slide them in. The turns area reads its current turn when its slide ends, and the
 * turn timer starts once the whole group of slides is done. Touch and key input go to the
 * configuration pane when it is active, then to the test pane, and otherwise to the turns area.
 * The mission pane's timer is the shared clock that refresh, pause and resume stop and restart.
 */
package com.teldebex.study.eduword.tools.cram.scene.play;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.ResMotionMove;
import com.teldebex.study.eduword.tools.cram.ResMotionMoveWithTurnSound;
import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimComposite;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.scene.play.bottom.BottomPane;
import com.teldebex.study.eduword.tools.cram.scene.play.breakpool.BreakCellInfo;
import com.teldebex.study.eduword.tools.cram.scene.play.breakpool.BreakCellPool;
import com.teldebex.study.eduword.tools.cram.scene.play.conf.ConfPane;
import com.teldebex.study.eduword.tools.cram.scene.play.mission.MissionPane;
import com.teldebex.study.eduword.tools.cram.scene.play.mission.TopWoodFrame;
import com.teldebex.study.eduword.tools.cram.scene.play.test.TestCard;
import com.teldebex.study.eduword.tools.cram.scene.play.test.TestPane;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.Turns;

public class ActPlay extends ZFWResComposite implements ZFWResTouchableInterface{
	public ScenePlay mScene;
	
	public MissionPane mMission;
	public BottomPane mBottom;
	public Turns mTurns;
	
	private TestPane mTestPane;
	
	public ConfPane mConfPane;
	 
	public BreakCellPool mBreakPool;

	public static final int PLAY_BG = WSConstants.COLOR_WHITE;
	
	public ActPlay(ScenePlay scene){
		mScene=scene;
		mMission = new MissionPane(this, ZFW.PANE_WIDTH);
		mBottom = new BottomPane(this, ZFW.PANE_WIDTH);
		mBottom.offsetTo(0, ZFW.PANE_HEIGHT-mBottom.getHeight());
		
		
		final int hPad = TopWoodFrame.H_IN;
		final int vTop = hPad;
		final int vBottom = hPad;
		final int ww = ZFW.PANE_WIDTH-hPad*2;
		// Top of the turns area is the visible bottom edge of the mission pane (its height minus
		// the part of its frame kept above the screen) plus the padding; e.g. y 0, height 200,
		// hidden 20 and padding 10 give 190.
		final int turnsTop = (int) (mMission.getY()+(mMission.getHeight()-mMission.mFrame.mTopHiddenH)+vTop);
		// The bottom is measured from the bottom pane's height, not its position, so it stays
		// valid after the pane is parked below the screen.
		final int turnsBottom = ZFW.PANE_HEIGHT - mBottom.getHeight() - vBottom;
		final int hh = turnsBottom-turnsTop;
		
		mTurns = new Turns(this, ww, hh);
		// (PANE_WIDTH-ww)/2 equals hPad, which centres the area horizontally.
		mTurns.offsetTo((ZFW.PANE_WIDTH-ww)/2.0F, turnsTop);
		addResource(mTurns, false);
		
		// Only the turns area is hit-tested by find() when neither the configuration pane nor the
		// test pane is active.
		mTouchableReses = new ZFWResTouchableInterface[]{mTurns};
		
		addResource(mMission, false);
		
		// This reduces to PANE_HEIGHT - bottom height - mAreaTop + mTopHiddenH, so the test pane
		// spans from the mission frame's area top down to the bottom pane.
		int bigHeight = 
			ZFW.PANE_HEIGHT
			-mBottom.getHeight()
			-mMission.getHeight()
			+(mMission.getHeight()-mMission.mFrame.mAreaTop)
			+mMission.mFrame.mTopHiddenH;
		
		mTestPane = new TestPane(this, bigHeight);
		addResource(mTestPane, false);
		// Kept fully above the screen until showTest() brings it in.
		mTestPane.offsetTo(0, -mTestPane.getHeight());
		
		mBreakPool = new BreakCellPool(this);
		
		//first, hidding;
		mMission.offsetTo(0, -mMission.getHeight());
		// Bottom goes below the screen and turns past the right edge; show() later moves them back
		// to their docked positions.
		mBottom.offsetTo(0, ZFW.PANE_HEIGHT);
		mTurns.offsetTo(ZFW.PANE_WIDTH, mTurns.getY());
		
		mConfPane = new ConfPane(this, ZFW.PANE_HEIGHT);
		// The settings pane waits just below the screen until the back key calls show() on it.
		mConfPane.offsetTo(0, ZFW.PANE_HEIGHT);
		addResource(mConfPane, false);
	}

	/**
	 * With a test on screen, only the font change is applied and the timer restarts; otherwise the
	 * timer stops, the turns slide off to the left, and remakeTurns() runs when that slide
	 * finishes.
	 */
	public void refresh() {
		if(mTestPane.isActive()){
			mTestPane.mMatrix.fontChangeApply();
			mMission.mTimer.restart();
		}else{
			stopTimer();
			ActionRes turnsShowAfter = new ActionRes(){
				@Override
				public void doAction() {
					remakeTurns();
				}
			};
			
			ResMotionMoveWithTurnSound anim = new ResMotionMoveWithTurnSound(mScene.mMain.mSound, mTurns, turnsShowAfter, 5,
					mTurns.getX(), mTurns.getY(),
					-ZFW.PANE_WIDTH, mTurns.getY());
			mScene.motionAdd(anim);
		}
	}

	/**
	 * Rebuilds the turns, jumps them to the right edge and slides them back to the centre, then
	 * reads the current turn and starts its timer.
	 */
	private void remakeTurns(){
		mTurns.remake();
		ActionRes turnsShowAfter = new ActionRes(){
			@Override
			public void doAction() {
				//띄운 후에 타이머베 시작한다.
				mTurns.readCurrentTurn();
				mTurns.initCurrentTurnTimer();
			}
			
		};
		// The previous slide left the turns off the left side, so they must jump to the right
		// before sliding in again.
		mTurns.offsetTo(ZFW.PANE_WIDTH, mTurns.getY());
		
		ResMotionMoveWithTurnSound anim = new ResMotionMoveWithTurnSound(mScene.mMain.mSound, mTurns, turnsShowAfter, 15,
				mTurns.getX(), mTurns.getY(),
				(ZFW.PANE_WIDTH - mTurns.getWidth())/2, mTurns.getY());
		mScene.motionAdd(anim);
	}
	
	/**
	 * Slides the mission pane down until only mTopHiddenH stays above the screen, the bottom pane
	 * up to its docked place, and the turns to the centre, all in one composite so the timer
	 * starts after every slide.
	 */
	public void show() {
		ResAnimComposite anims = new ResAnimComposite(){
			@Override
			public void animAfter() {
				//띄운 후에 타이머베 시작한다.
				mTurns.initCurrentTurnTimer();
			}
		};
		anims.addAnim(new ResMotionMove(mMission, 
				mMission.getX(), mMission.getY(),
				mMission.getX(), -mMission.mFrame.mTopHiddenH));
		anims.addAnim(new ResMotionMove(mBottom, 
				mBottom.getX(), mBottom.getY(),
				mBottom.getX(), ZFW.PANE_HEIGHT-mBottom.getHeight()));
		
		ActionRes turnsShowAfter = new ActionRes(){
			@Override
			public void doAction() {
				//여기서 첫문제 까지 쏴야 된다.
				mTurns.readCurrentTurn();
			}
		};

		ResMotionMoveWithTurnSound anim = new ResMotionMoveWithTurnSound(mScene.mMain.mSound, mTurns, turnsShowAfter, 15,
				mTurns.getX(), mTurns.getY(),
				(ZFW.PANE_WIDTH - mTurns.getWidth())/2, mTurns.getY());

		anims.addAnim(anim);
		mScene.motionAdd(anims);
		
	}
	
	/**
	 * While settings are closed, the back key opens them; it is always reported as handled.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(mConfPane.isActive()){
			return mConfPane.onKeyDown(keyCode, event);
		}
		
		mConfPane.show();
		return true;
	}

	public long getTimerTime(){
		return mMission.mTimer.getTime();
	}
	
	public void setTimer(long period, int color, ActionRes timeOverAction) {
		mMission.mTimer.run(period, color, timeOverAction);
	}

	public void stopTimer() {
		mMission.mTimer.stop();
	}

	public void resumeTimer() {
		mMission.mTimer.restart();
	}
	
	/**
	 * Card coordinates are local to the test matrix, so the pane and matrix offsets are added; a
	 * card at (10,20) in a matrix at (5,40) inside a pane at (0,-30) gives (15,30).
	 */
	public void pang(TestCard card) {
		float repX = mTestPane.getX()+mTestPane.mMatrix.getX();
		float repY = mTestPane.getY()+mTestPane.mMatrix.getY();
		mBreakPool.add(new BreakCellInfo(card.captureMe(), 
				card.getX()+repX, card.getY()+repY));
	}

	public void showTest(ActionRes testAfterAction) {
		mTestPane.show(testAfterAction);
	}

	/**
	 * Neither the break pool nor the bottom pane is passed to addResource here, so each is
	 * recycled explicitly.
	 */
	@Override
	public void recycle() {
		mBreakPool.recycle();
		mBottom.recycle();
		
		super.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		if(mConfPane.isVisible()){
			if(mConfPane.isActive()){
				c.translate(mX, mY);
				mConfPane.rendering(c);
				c.translate(-mX, -mY);
				
				mBreakPool.rendering(c);
			}else{
				c.translate(mX, mY);
				mTurns.rendering(c);
				mMission.rendering(c);
				
				if(mTestPane.isActive()){
					mTestPane.rendering(c);
				}
				
				mConfPane.rendering(c);
				c.translate(-mX, -mY);
				mBottom.rendering(c);
				mBreakPool.rendering(c);
			}
		}else if(mTestPane.isVisible()){
			if(mTestPane.isActive()){
				c.translate(mX, mY);
				mTestPane.rendering(c);
				mMission.renderingOnlyFrameAndTime(c);
				c.translate(-mX, -mY);
				mBottom.rendering(c);
				mBreakPool.rendering(c);
			}else{
				c.translate(mX, mY);
				mTurns.rendering(c);
				mTestPane.rendering(c);
				mMission.rendering(c);
				c.translate(-mX, -mY);
				mBottom.rendering(c);
				mBreakPool.rendering(c);
			}
		}else{
			// The composite draws the added children in the order they were added: turns, mission,
			// test pane, settings.
			super.rendering(c);
			mBottom.rendering(c);
			mBreakPool.rendering(c);
		}
	}

	@Override
	public boolean isIn(float x, float y) { return true; }
	private ZFWResTouchableInterface find(float x, float y){
		for (int i = 0; i < mTouchableReses.length; i++) {
			if(mTouchableReses[i].isIn(x, y)){
				return mTouchableReses[i];
			}
		}
		return null;
	}
	private ZFWResTouchableInterface mTouchRes=null;
	private ZFWResTouchableInterface[] mTouchableReses;
	/**
	 * The target is chosen on ACTION_DOWN and kept until ACTION_UP, so moves reach the same
	 * resource even when the finger leaves it; a down outside every target leaves it null and the
	 * gesture is ignored.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy) {
		if(mConfPane.isActive()){
			mConfPane.onTouch(v, event, action, evx, evy);
		}else if(mTestPane.isActive()){
			mTestPane.onTouch(v, event, action, evx, evy);
		}else{
			if(action==MotionEvent.ACTION_DOWN){
				mTouchRes = find(evx, evy);
			}
			
			if(mTouchRes!=null){
				mTouchRes.onTouch(v, event, action, evx, evy);
				
			}
			
			if(action == MotionEvent.ACTION_UP){
				mTouchRes=null;
			}
			
		}
		return true;
	}

	public void onPauseByActivity() {
		mMission.mTimer.stop();
	}

	/**
	 * The timer stays stopped while the settings pane is active.
	 */
	public void onStartByActivity() {
		if(mBottom==null){ return; }
		if(mMission.mTimer==null){ return; }
		if(mConfPane.isActive()){ return; }
		mMission.mTimer.restart();
	}
	
}
