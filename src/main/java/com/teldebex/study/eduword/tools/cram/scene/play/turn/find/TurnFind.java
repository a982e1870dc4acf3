/*
 * Runs one find-the-misspelling turn: the constructor splits the given height into a question area
 * built by QuestionMaker and a mini-dictionary strip of 50*SIZE_RATE pixels placed directly below
 * it. It may also show a help tip whose close action resumes the activity timer. Drawing and
 * touches are forwarded to both parts in the turn's local coordinates, and the mini-dictionary
 * gets the first chance at each touch. When the timer runs out, the question is failed and the
 * turns controller is asked to change. A static counter shared by all instances limits the tip to
 * the first turns created.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.WSPref;
import com.teldebex.study.eduword.tools.cram.data.WSAWord;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.TurnAbstract;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.Turns;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.find.maker.QuestionMaker;

public class TurnFind extends TurnAbstract {
	protected Turns mTurns;
	private ResQuestion mQuestion;
	private ResMiniDic mMiniDic;
	public TurnFind(Turns t, WSAWord word, int w, int h) {
		super(w, h);
		// The counter is bumped before hasTip() runs below, so the very first turn sees 1 and may
		// show the tip, while a second turn sees at least 2 and does not.
		FIND_COUNT++;
		mTurns = t;
		
		int miniH = (int)(50F*ZFW.SIZE_RATE);
		mMiniDic = new ResMiniDic(t.mAct.mScene, word.mWord, w, miniH);
		// The question gets the height left over after the strip; the strip is then moved to start
		// at the question's actual height, not at h-miniH.
		mQuestion = QuestionMaker.MAKE(t.mAct.mScene, this, word, w, h-miniH);
		mMiniDic.offsetTo(0, mQuestion.getHeight());
		
		if(hasTip()){
			final String TIP_MESSAGE = "틀렸거나 모르는 단어를 학습합니다.\n화면에 표시된 스펠링과 뜻중에 철자가 틀린곳이 한곳 있습니다.\n\n틀린곳을 찾아 선택해 주세요.";
			ActionRes closeAfter = new ActionRes() {
				@Override
				public void doAction() {
					// Closing the tip bumps the shared counter once more before resuming the
					// activity timer.
					FIND_COUNT++;
					mTurns.mAct.resumeTimer();
				}
			};
			
			mTurns.mAct.mScene.getFW().showHelpTip("neverShow_find", TIP_MESSAGE, closeAfter);
		}
	}

	@Override
	public WSAWord getWord() {
		return mQuestion.getWord();
	}
	
	@Override
	public void recycle() {
		mQuestion.recycle();
		mMiniDic.recycle();
	}
	
	@Override
	public void rendering(Canvas c) {
		// Both children draw in local coordinates; the reverse translate restores the caller's
		// canvas, and the question is drawn last so it sits on top.
		c.translate(mX, mY);
		mMiniDic.rendering(c);
		mQuestion.rendering(c);
		c.translate(-mX, -mY);
	}

	@Override
	public boolean isIn(float x, float y) {
		return this.contains(x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy) {
		// Subtracting the turn offset makes the point local; the question only receives the event
		// when the mini-dictionary does not consume it, and the turn always reports the event as
		// handled.
		if(!mMiniDic.onTouch(v, event, action, evx-mX, evy-mY)){
			mQuestion.onTouch(action, evx-mX, evy-mY);
		}
		return true;
	}

	@Override
	public long getTime() {
		long quizTime = 10000;
		// SPEED_FAST gives 5 s and SPEED_SLOW 15 s; any other speed value falls to default and
		// gets 10 s.
		switch (mTurns.mAct.mScene.mMain.mPref.getSpeed()) {
		case WSPref.SPEED_FAST:	quizTime = 5*1000;	break;
		default:	quizTime = 10*1000;	break;
		case WSPref.SPEED_SLOW:	quizTime = 15*1000;	break;
		}
		return quizTime;
	}

	@Override
	public int getTimerColor() {
		return WSConstants.COLOR_RED;
	}

	private ActionRes mTimeOverAction = new ActionRes() {
		@Override
		public void doAction() {
			// Marks the question failed, then asks the turns controller to change with code 25 and
			// no extra argument.
			mQuestion.failIt(false);
			mTurns.change(25, null);
		}
	};
	
	@Override
	public ActionRes getTimeOverAction() {
		return mTimeOverAction;
	}


	@Override
	public void read(boolean force) {
		mTurns.mAct.mScene.mMain.mTTS.ttsSpeak(mQuestion.getWord().mWord);
	}

	/**
	 * Shared by every TurnFind for the life of the process and never reset here.
	 */
	public static int FIND_COUNT = 0;
	@Override
	public boolean hasTip() {
		// Worked trace: the first turn raises the count 0→1, so the tip shows unless the
		// never-show preference is set; closing it raises it to 2. A second turn raises it to at
		// least 2, so this returns false.
		return !mTurns.mAct.mScene.mMain.mHelpTipPref.neverShowFind() && FIND_COUNT<=1;
	}
	
}
