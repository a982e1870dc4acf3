package com.teldebex.study.eduword.tools.cram.scene.play.turn.exam;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.data.WSAWord;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.TurnAbstract;
import com.teldebex.study.eduword.tools.cram.scene.play.turn.Turns;

import java.util.ArrayList;

/**
 *  단어장 시험. 3지선다형
 */
public class TurnExam extends TurnAbstract{
	
	public static int EXAM_COUNT = 0;
	
	/** 턴을 소유한 인스턴스 */
	protected Turns mTurns;
	
	/** 출제될 단어 */
	private ExamData mWordExam;
	
	/** 사용자가 선택할 수 있는 항목 */
	private ExamData[] mWordEles;
	
	/** 출제될 단어의 사각형 */
	private RectF mRectExam;
	
	/** 사용자가 선택할 항목의 사각형 */
	private RectF[] mRectEles;
	
	/** 단어 문자열이 길 경우 이를 X축으로 축소 스케일하기 위한 */
	private float[] mTextXScaleEles;
	
	/** 정답 항목의 사각형 */
	private RectF mRectCorrect;
	
	/** 모르겠어요 버튼 사각형 */
	private RectF mRectDontKnow;
	
	/** 단어 질문 페인트 */
	private Paint pExam;
	private float mExamDY;
	
	/** 시작 배경 페인트 */
	private Paint pBG;
	
	/** 라인 페인트 */
	private Paint pLine;
	
	/** 사용자 선택 영역 페인트 */
	private Paint pElesBG;
	
	/** 사용자 선택 영역 페인트 with 터치다운 */
	private Paint pElesBGDown;
	
	/** 사용자 선택 영역 텍스트 문자열 페인트 */
	private Paint pEles;
	private float mElesDY;
	
	/** 모르겠어요 영역 페인트 */
	private Paint pDontKnowBG;
	
	/** 모르겠어요 영역 페인트 with 터치다운 */
	private Paint pDontKnowBGDown;
	
	/** 모르겠어요 페인트 */
	private Paint pDontKnow;
	
	
	/** 선택 항목 중 사용자가 선택한 사각형 */
	private RectF mSelectRect = null;	
	
	/** 터치 다운 및 이동시 갱신됨 */
	private float mDownX, mDownY;
	
	public TurnExam(final Turns t, WSAWord word, int w, int h){
		super(w, h);
		
		/////////////////////////////////////
		EXAM_COUNT++;
		/////////////////////////////////////
		
		mTurns = t;
		
		boolean questionIsWord = ZFWFunc.MAKE_RANDOM_BOOLEAN();
		
		if(word == null){
			word = mTurns.mAct.mScene.mMain.mWordPool.getExamWord();
		}
		// The question shows the opposite side from the choices. If the question shows the
		// spelling, every choice shows a meaning.
		mWordExam = new ExamData(word, !questionIsWord);
		
		///////////////////////////////////////////////////////////////////////////////////////
		// 단어 풀에서 문항(보기)을 선정한다.
		ArrayList<WSAWord> entities = mTurns.mAct.mScene.mMain.mWordPool.getExamEles(mWordExam.mWord, 2);
		ArrayList<ExamData> eles = new ArrayList<ExamData>();
		for(int i=0; i<entities.size(); i++){
			eles.add(new ExamData(entities.get(i), questionIsWord));
		}
		// 풀에서 선정된 문항에 문제(출제될 단어)를 추가해준다.
		eles.add(ZFWFunc.MAKE_RANDOM_INT(0, eles.size()), new ExamData(mWordExam.mWord, questionIsWord));
		// Copied into an array that keeps the random order. The correct choice sits at the index
		// chosen above.
		mWordEles = new ExamData[eles.size()];
		for(int i=0; i<eles.size(); i++){
			mWordEles[i] = eles.get(i);
		}
		
		///////////////////////////////////////////////////////////////////////////////////////
		
		float pad = w/20f;
		mRectExam = new RectF(pad, pad, w-pad, (h/2)-pad);
		
		//*** Completions ***//
		mRectEles = new RectF[mWordEles.length];
		mTextXScaleEles = new float[mWordEles.length];
		
		// Two columns with three pad/2 gaps: left, middle and right. For example, w=400 gives
		// pad=20 and eleW=(400-30)/2=185.
		float eleW = (w - (3*(pad/2))) / 2;
		// h/2 is integer division because h is an int. For example, h=601 gives 300/3=100.
		float eleH = (h/2) / 3;
		RectF eleRect = new RectF(0, 0, eleW, eleH);
		
		Typeface typeface = mTurns.mAct.mScene.mMain.mPref.getFont();
		
		pEles = new Paint(Paint.ANTI_ALIAS_FLAG); // 문항 선택영역 문자열
		if(typeface == null) pEles.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		else pEles.setTypeface(typeface);
		pEles.setTextAlign(Align.CENTER);
		// Text size is the element width minus its pad, divided by 6.
		pEles.setTextSize(((eleW-(pad/2)*2)) / 6);
		pEles.setColor(Color.WHITE);
		Paint.FontMetrics fmEles = pEles.getFontMetrics();
		// Shifts the baseline so the text is vertically centred on the y passed to drawText.
		mElesDY = -(fmEles.ascent+fmEles.descent)/2;
		
		// 문항 선택 영역의 사각형을 구한다.
		eleRect.offsetTo(pad/2, h-(eleH*2)-(pad));
		// maxW is the widest allowed text, 80% of the element width. It is reassigned later for the
		// question.
		float textW, maxW = eleW * 0.8f;
		
		// 2열로 문항 영역과 사각형(선택클릭)을 만든다.
		for(int i=0; i<mRectEles.length; i++){
			mRectEles[i] = new RectF(eleRect.left, eleRect.top, eleRect.right, eleRect.bottom);
			
			// 문항이 너무 길 경우 축소한다.
			textW = pEles.measureText(mWordEles[i].mMainString);
			// A long string is squeezed horizontally. For example, maxW=148 and textW=200 give a scale
			// of 0.74.
			if(maxW > textW) mTextXScaleEles[i] = 1;
			else mTextXScaleEles[i] = maxW/textW;
			
			eleRect.offset(eleRect.width()+pad/2, 0);
			
			// Wrap to the next row after every second element. With three choices, the third sits
			// bottom-left.
			if((i%2) == 1){
				eleRect.offsetTo(pad/2, eleRect.top+eleRect.height()+(pad/2));
			}
			
			// 선택시 비교를 위한 시험문제 사각형을 구한다.
			if(mWordEles[i].mWord == mWordExam.mWord){
				mRectCorrect = mRectEles[i];
			}
		}
		
		// 모르겠어요 버튼
		mRectDontKnow = new RectF(0, 0, eleRect.width(), eleRect.height());
		// Fills the cell to the right of the third choice: one column width plus two pad/2 gaps
		// across, one row down.
		mRectDontKnow.offsetTo(mRectEles[0].width()+(pad/2)+(pad/2), mRectEles[0].bottom+(pad/2));
		
		//*** Question ***//
		pBG = new Paint();
		pBG.setColor(WSConstants.COLOR_WHITE_EEEEEE);
		
		pLine = new Paint();
		pLine.setColor(0x55000000);
		pLine.setStyle(Style.STROKE);
		pLine.setStrokeWidth(1*ZFW.SIZE_RATE);
		
		// 시험 문항(문제)
		pExam = new Paint(Paint.ANTI_ALIAS_FLAG);
		if(typeface == null) pExam.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		else pExam.setTypeface(typeface);
		pExam.setTextAlign(Align.CENTER);
		pExam.setTextSize(mRectExam.width() / 6);
		pExam.setColor(WSConstants.COLOR_BLACK);
		Paint.FontMetrics fm = pExam.getFontMetrics();
		mExamDY = -(fm.ascent+fm.descent)/2;
		
		// 문항이 너무 길경우 축소한다.
		textW = pExam.measureText(mWordExam.mMainString);
		maxW = mRectExam.width() * 0.8f;
		if(textW > maxW){
			// Only shrinks the text, never stretches it.
			pExam.setTextScaleX(maxW/textW);
		}
		///////////////////////////////////////
		
		
		
		// 선택 영역
		pElesBG = new Paint();
		pElesBG.setColor(WSConstants.COLOR_NAVY);
		
		pElesBGDown = new Paint();
		pElesBGDown.setColor(WSConstants.COLOR_ORANGE);
		
		// 모르겠어요 영역
		pDontKnow = new Paint(Paint.ANTI_ALIAS_FLAG);
		pDontKnow.setColor(WSConstants.COLOR_WHITE_EEEEEE);
		
		pDontKnowBG = new Paint();
		pDontKnowBG.setColor(0xff333333);
		
		pDontKnowBGDown = new Paint();
		pDontKnowBGDown.setColor(WSConstants.COLOR_DARK_RED);
		
		// Tip. 이 화면에 처음 진입하면 도움말을 보여준다.
		if(hasTip()){
			String msg = "스펠링 혹은 뜻이 문제로 출제 됩니다.\n아래 보기 3개중 정답을 고르세요.\n\n모르는 문제는 억지로 풀지 말고, [몰라]버튼을 눌러주세요.";
			
			ActionRes closeAfter = new ActionRes() {
				@Override
				public void doAction() {
					// Raising the count past 1 makes hasTip false for later turns.
					EXAM_COUNT++; // 이후 Tip이 다시 표시되지 않게 만든다.
					
					// 타이머가 여기서 재시작되도록 조정함.
					mTurns.mAct.resumeTimer();
				}};
			
			mTurns.mAct.mScene.getFW().showHelpTip("neverShow_exam", msg, closeAfter);
			
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy) {
		
		// Converts the event to coordinates local to this turn.
		evx -= mX;
		evy -= mY;
		
		switch(action){
		case MotionEvent.ACTION_DOWN :
			mDownX = evx;
			mDownY = evy;
			mTurns.mAct.mScene.mMain.mSound.click();
			break;
		case MotionEvent.ACTION_UP :
			check(evx, evy);
			break;
		case MotionEvent.ACTION_MOVE :
			mDownX = evx;
			mDownY = evy;
			break;
		}
		
		// Consumes every event.
		return true;
		
	}
	
	@Override
	public void rendering(Canvas canvas) {
		canvas.translate(mX, mY);
		
		// 배경
		canvas.drawRect(0, 0, mWidth, mHeight, pBG);
		
		canvas.drawRect(0, 0, mWidth, mHeight, pLine); // 외곽선
		
		// 출제 문제
		canvas.drawText(mWordExam.mMainString, mRectExam.centerX(), mRectExam.centerY()+mExamDY, pExam);
		
		// 선택
		for(int i=0; i<mWordEles.length; i++){
			// The highlight follows the last down or move position.
			if(mRectEles[i].contains(mDownX, mDownY)){
				canvas.drawRect(mRectEles[i], pElesBGDown);
			}else{
				canvas.drawRect(mRectEles[i], pElesBG);
			}
			
			// pEles is shared, so the scale must be set again for each choice.
			pEles.setTextScaleX(mTextXScaleEles[i]);
			canvas.drawText(mWordEles[i].mMainString, mRectEles[i].centerX(), mRectEles[i].centerY()+mElesDY, pEles);
		}
		
		// 모르겠어요
		if(mRectDontKnow.contains(mDownX, mDownY)){
			canvas.drawRect(mRectDontKnow, pDontKnowBGDown);
		}else {
			canvas.drawRect(mRectDontKnow, pDontKnowBG);
		}
		canvas.drawPath(mTurns.getDontKnowPath(mRectDontKnow), pDontKnow);
		
		if(mSelectRect != null){
			if(mSelectRect == mRectCorrect){
				mTurns.mAct.mScene.mOX.draw(canvas, mRectCorrect.centerX(), mRectCorrect.centerY(), true); 
			}else {
				mTurns.mAct.mScene.mOX.draw(canvas, mRectCorrect.centerX(), mRectCorrect.centerY(), true); 
				mTurns.mAct.mScene.mOX.draw(canvas, mSelectRect.centerX(), mSelectRect.centerY(), false);
			}
		}
		
		
		
		
		// Undoes the earlier translate so later drawing is not offset.
		canvas.translate(-mX, -mY);
	}	
	
	@Override
	public boolean isIn(float evx, float evy) {
		return contains(evx, evy);
	}
	
	/**
	 * 사용자 선택이 정답인지 아닌지 여부를 체크한다.
	 */
	public boolean isCorrect(){
		// Before any selection mSelectRect is null, so this returns false.
		return mSelectRect == mRectCorrect;
	}	
	
	/**
	 * 사용자가 터치를 해제한 곳이 어디인지 체크한다. 선택된 영역을 저장, 엑션을 호출한다.
	 */
	private void check(float evx, float evy){
				
		if(mRectDontKnow.contains(evx, evy)){
			dontKnow();
			mTurns.mAct.stopTimer();
		}
		
		boolean isCorrect=false;
		for(int i=0; i<mRectEles.length; i++){
			// The choice is taken from the last down or move point, not the up point. evx and evy
			// are used only for the don't-know test and for the effect origin.
			if(mRectEles[i].contains(mDownX, mDownY)){ // 마지막 터치 위치에 있는 항목을 선택
				mSelectRect = mRectEles[i];
				
				if(mSelectRect == mRectCorrect){
					isCorrect=true;
					mTurns.mAct.mScene.mMain.__VIBE_TRUE();
					findIt(evx, evy);
				}
				break;
			}
		}
		
		if((mSelectRect != null) && (isCorrect == false)){
			failIt();
		}
		
		if(mSelectRect != null){
			mTurns.mAct.stopTimer();
		}
	}
		
	/**
	 * 시험 결과를 단어 풀에 반영한다.
	 */
	private void applyResult(){
		WSAWord w = getWord();
		
		mTurns.mAct.mScene.mMain.mWordPool.setExamResult(w, isCorrect());
	}
	
	private ActionRes mAddMissionAfter = new ActionRes() {
		@Override
		public void doAction() {
			mTurns.change(5, null);
		}
	};
	
	/**
	 * 정답일 경우 엑션 
	 */
	private void findIt(float evx, float evy){
		// Converts local coordinates back to screen coordinates by adding this turn's offset and
		// the Turns offset.
		float fx = mX+mTurns.getX()+evx;
		float fy = mY+mTurns.getY()+evy;
		
		mTurns.mAct.mMission.mCounter.add(mAddMissionAfter, fx, fy);
		
		applyResult();
	}
	
	private ActionRes mReduceMissionAfter = new ActionRes() {
		@Override
		public void doAction() {
			mTurns.change(0, getWord());
		}
	};
	
	/**
	 * 오답일 경우 엑션
	 */
	private void failIt(){			
		mTurns.mAct.mScene.mMain.__VIBE_FALSE();			
		mTurns.mAct.mMission.mCounter.reduce(mReduceMissionAfter);
		
		applyResult();
	}
	
	/**
	 * 모르겠어요 엑션
	 */
	private void dontKnow(){
		// Runs the reduce action directly, with no counter reduce and no vibration.
		mReduceMissionAfter.doAction();
		
		applyResult();
	}
	
	@Override
	public void recycle() {
	}
	
	private ActionRes mTimeOverAction = new ActionRes() {
		@Override
		public void doAction() {
			// On timeout, moves the touch point onto the correct choice so it is drawn
			// highlighted, and recolours the highlight paint.
			mDownX = mRectCorrect.centerX();
			mDownY = mRectCorrect.centerY();
			pElesBGDown.setColor(WSConstants.COLOR_RED);
			
			failIt();
		}
	};
	
	/**
	 * 퀴즈풀이 제한시간. 단위 밀리세컨드
	 */	
	@Override
	public long getTime(){
		// Three seconds.
		return 3000;
	}
	
	/**
	 * 퀴즈풀이 타이머 색상
	 */
	@Override
	public int getTimerColor(){
		return WSConstants.COLOR_RED;
	}
	
	@Override
	public ActionRes getTimeOverAction() {
		return mTimeOverAction;
	}
	
	/**
	 * 단어를 음성으로 출력한다. 단, 시험 문제에 출제된 것이 WORD 일때에만!
	 */
	@Override
	public void read(boolean force){
		if(!force){
			// This is a reference test. It passes only when ExamData took mWord as the question
			// string.
			if(mWordExam.mMainString != mWordExam.mWord.mWord) return;
		}
		
		mTurns.mAct.mScene.mMain.mTTS.ttsSpeak(mWordExam.mWord.mWord);
	}
		
	@Override
	public WSAWord getWord() {
		return mWordExam.mWord;
	}
	
	@Override
	public boolean hasTip() {
		return (mTurns.mAct.mScene.mMain.mHelpTipPref.neverShowExam() == false) && (EXAM_COUNT <= 1);
	}
}
