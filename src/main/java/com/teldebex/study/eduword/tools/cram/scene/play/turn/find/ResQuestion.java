/*
 * One find question card: it shows the full question bitmap and keeps a red-framed copy of the
 * wrong-cell region ready to reveal. The first down decides the answer. Inside the wrong-cell
 * rectangle, findIt vibrates, reveals the copy and sends the touch's screen position to the
 * mission counter. Anywhere else, an X is drawn into the question bitmap and failIt reveals the
 * copy, vibrates and asks the counter to reduce. Either path sets mIsWrongDrawn, which blocks all
 * later touches on the card.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.turn.find;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.data.WSAWord;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPDefault;
import com.teldebex.study.eduword.tools.cram.scene.play.ScenePlay;

public class ResQuestion extends ZFWResComposite {
	private WSAWord mWord = null;
	private ScenePlay mScene;
	private TurnFind mTurnFind;
	private final int mFindCoinCount;		// 맞음으로 증가되어야 하는 코인 수

	// 콤포지트 ox 에서 사용될 오에스박스 src..원본은 여기 있으로서 따른 비트맵들은 가져다 쓰기위해
	private ZFWResBMPDefault mQuestionRes;

	// 틀린원본카드를 여기에 가지고 있다가 터치한 위치에서 렌더링을 다시 해주는 구조
	private ZFWResBMPDefault mWrongAnswerRes;
	/**
	 * Card-local rectangle; onTouch subtracts mX and mY before testing it.
	 */
	private RectF mWrongCellTouchRect;
	private Bitmap mWrongBmp;

	/**
	 * True once the wrong-cell copy is added. It prevents a second add and makes onTouch ignore
	 * input.
	 */
	private boolean mIsWrongDrawn = false;

	// Constructor
	public ResQuestion(ScenePlay scene, TurnFind tf, WSAWord word, int findCoinCount, // 여기까지는 공통사항
			Bitmap allBmp, Bitmap wrongBmp, RectF wrongRect, RectF wrongCellTouchRect) {

		mScene = scene;
		mTurnFind = tf;
		mWord = word;
		mFindCoinCount = findCoinCount;

		// Copied, so later changes to the caller's RectF do not move the hit area.
		mWrongCellTouchRect = new RectF( wrongCellTouchRect );

		// 카드객체
		mQuestionRes = new ZFWResBMPDefault( allBmp );
		// 여백
		int pad = (int)(4*ZFW.SIZE_RATE);
		// 틀린카드 객체
		mWrongAnswerRes = new ZFWResBMPDefault( (int)(wrongRect.width() + pad*2), (int)(wrongRect.height() + pad*2) );
		// The copy is padded on every side. A 100×50 wrongRect with a pad of 6 gives a 112×62
		// resource.
		Canvas c = mWrongAnswerRes.makeCanvas();

		// 배경
		c.drawColor(WSConstants.COLOR_RED);

		//원본비트맵
		Paint p=new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
		// Shifts so wrongRect's top-left lands at (pad, pad). The whole wrongBmp is scaled into
		// wrongRect, and only that area plus the red border fits the canvas.
		c.translate(-wrongRect.left+pad, -wrongRect.top+pad);
		c.drawBitmap(wrongBmp, null, wrongRect, p);

		// Placed in card coordinates so the copy covers the area it was cut from, reaching pad
		// further out on each side.
		mWrongAnswerRes.offsetTo(wrongRect.left-pad, wrongRect.top-pad);

		// 문제카드를 붙인다
		this.addResource(mQuestionRes);
	}


	@Override
	public void rendering(Canvas c) {
		super.rendering(c);
	}

	// ALERT___________________________________
	protected WSAWord getWord() {
		return mWord;
	}

	/**
	 * Safe to call more than once; only the first call adds the resource.
	 */
	protected void __DRAW_WRONG(){
		if( !mIsWrongDrawn ) {
			this.addResource(mWrongAnswerRes, false);
			mIsWrongDrawn = true;
		}
	}

	/**
	 * Converts to card-local coordinates and draws straight into the question bitmap, so the mark
	 * stays with the card.
	 */
	public void drawOX(float posX, float posY, boolean isTrue ) {
		posX -= mX;
		posY -= mY;
		mScene.mOX.draw( this.mQuestionRes.makeCanvas(), posX, posY, isTrue );
	}
	// ___________________________________ALERT
	public boolean onTouch(int action, float posX, float posY) {

		// Never changed, so onTouch returns true for every action.
		boolean goUpper = true;
		// 틀린이미지가 그려진 상태가 아니어야 한다..(이미 틀려서)
		if( !mIsWrongDrawn ) {

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Every first press stops the timer and clicks before the hit test.
			mTurnFind.mTurns.mAct.stopTimer();
			mTurnFind.mTurns.mAct.mScene.mMain.mSound.click();

			//카드안에 터치 했다면..
			if (mWrongCellTouchRect.contains(posX-mX, posY-mY)) {
				// Passes the parent-relative position; findIt adds the turn offsets itself.
				findIt(posX, posY);
			}
			else {
				// 터치한 위치에 X 표시
				drawOX( posX, posY, false );
				failIt(true);
			}
			break;
		default:
			break;
		}
		}

		return goUpper;
	}

	// 맞음
	private void findIt( float touchX, float touchY ) {

		mScene.mMain.__VIBE_TRUE(); //<--엑티비티 메서드 진동 콜하기

		__DRAW_WRONG(); //<--오답화면으로 전환

		// 터치 위치를 화면 좌표로 바꿔 미션카운터에 넘김
		float fx = mTurnFind.getX() + mTurnFind.mTurns.getX() + touchX;
		// Adds the offsets of TurnFind and of the turns container to get screen coordinates. For
		// example, TurnFind at x 20, turns at x 0 and a touch at x 150 give fx 170.
		float fy = mTurnFind.getY() + mTurnFind.mTurns.getY() + touchY;
		mTurnFind.mTurns.mAct.mMission.mCounter.add( mAddMissionAfter, fx, fy );
	}

	/**
	 * Handed to the mission counter and run by it afterwards.
	 */
	private ActionRes mAddMissionAfter = new ActionRes() {
		@Override
		public void doAction() {
			mTurnFind.mTurns.change(10, null);
		}
	};
	private ActionRes mReduceMissionAfter = new ActionRes() {
		@Override
		public void doAction() {
			mTurnFind.mTurns.change(5, null);
		}
	};

	// 틀림
	protected void failIt( boolean reduce ) {
		// With reduce false, the copy is still revealed and the phone vibrates, but the counter is
		// left alone.
		__DRAW_WRONG(); //<--오답화면으로 전환
		mTurnFind.mTurns.mAct.mScene.mMain.__VIBE_FALSE();
		if( reduce ) {
			mTurnFind.mTurns.mAct.mMission.mCounter.reduce(mReduceMissionAfter);
		}
	}

}
