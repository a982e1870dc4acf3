package com.teldebex.study.eduword.tools.cram.scene.play.test;

import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.DelayAction;
import com.teldebex.study.eduword.tools.cram.data.WSAWord;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.scene.play.ActPlay;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class TestMatrix extends ZFWResComposite
implements ZFWResTouchableInterface
{

	public static final int N = 18;
	private static final int ROWS = 6;                        // 세로 줄 수
	private static final int COLS = 3;                        // 가로 줄 수
	public static final int hPad = (int)(ZFW.PANE_WIDTH / 50.0f);  // 카드 사이 가로 여백

	protected ActPlay mAct = null;
	private TestPane mPane = null;
	protected TestCard[]       mCards = null;                 // 표시되는 카드들
	private ArrayList<WSAWord> mWords = new ArrayList<WSAWord>(); // 문제용 단어들
	protected TestResources    mReses = null;
	protected TestCard         mSelectedCard = null;

	// ========================================================
	// == CONSTRUCTOR
	// ========================================================

	public TestMatrix(ActPlay act, TestPane pane, int maxHeight)
	{
		this.mAct = act;
		this.mPane = pane;

		// 화면에 맞게 크기 계산
		int hPad = (int)(ZFW.PANE_WIDTH / 50.0f);  // 카드 사이 가로 여백 (전체 넓이의 1/50)
		// With PANE_WIDTH 720: hPad 14, ww (720 - 56) / 3 = 221, hh 132.
		int ww = (int)((ZFW.PANE_WIDTH - hPad * (COLS+1)) / (float)COLS);   // 카드 넓이 (가로를 3등분)
		int hh = (int)(ww * 0.6f);
		// Both operands are int, so the remainder is dropped: maxHeight 500, hh 60 gives (500 -
		// 360) / 7 = 20. A maxHeight below hh * ROWS gives a negative gap and overlapping rows.
		float vPad = (maxHeight - hh * ROWS) / (ROWS + 1); // 카드 사이 여백 세로 (정수 나눗셈)

		// 전체 영역
		this.mWidth   = ww * COLS + hPad * (COLS+1);
		// Truncation can leave mHeight slightly under maxHeight; TestPane centres the matrix in
		// what is left.
		this.mHeight  = (int)(hh * ROWS + vPad * (ROWS+1));

		// 리소스 생성
		this.mReses = new TestResources(mAct.mScene.mMain, ww, hh);

		// 카드 생성
		this.mCards = new TestCard[N];
		float xx = hPad;
		float yy = vPad;
		// After every COLS-th card x returns to the left edge and y moves down one row, giving 6 rows
		// of 3.
		for (int i=0; i<N; i++)
		{
			this.mCards[i] = new TestCard(this, xx, yy, ww, hh);
			this.mCards[i].offsetTo(xx, yy);
			this.addResource(this.mCards[i], false);
			xx += ww + hPad;
			if ( (i%COLS) == (COLS-1) )
			{
				yy += hh + vPad;
				xx = hPad;
			}
		}
	}


	// ========================================================
	// == INTERFACE
	// ========================================================

	public ArrayList<WSAWord> getWSAWords()
	{
		return this.mWords;
	}

	public void fontChangeApply()
	{
		this.mReses.fontChangeApply();
	}

	/**
	 * 학습에 사용됨 테스트 패인 열기
	 */
	public void resetPan()
	{
		// 변수 초기화
		this.mSelectedCard = null;

		// 문제 뽑기
		this.mWords = this.mAct.mScene.mMain.mWordPool.getTestEles(9);  // Matrix를 다 채우기 위해서는 9개 필요
		// Each word yields a spelling card and a meaning card, so 9 words fill the N = 18 cards;
		// fewer than 9 words makes data.get(i) below throw.
		ArrayList<TestCardData> data = new ArrayList<TestCardData>();
		for (int i=0, n=this.mWords.size(); i<n; i++)                   // 9개 단어에 대해 데이터로 만들기
		{
			WSAWord w = this.mWords.get(i);
			data.add(new TestCardData(w, true));
			data.add(new TestCardData(w, false));
		}

		// 랜덤 섞기
		int max = data.size() - 1;
		// Shuffles by removing a random entry and appending it, 36 times for 18 entries; the size
		// never changes, so max stays a valid index.
		for (int i=0, n=data.size()*2; i<n; i++)
		{
			data.add(data.remove(ZFWFunc.MAKE_RANDOM_INT(0, max)));
		}

		// 데이터를 카드에 적용
		for (int i=this.mCards.length-1; i>=0; i--)
		{
			this.mCards[i].setData(data.get(i));
		}
	}


	// ========================================================
	// == PROTECT
	// ========================================================

	/**
	 * 카드를 선택했다. (음성을 재생하고 로직을 진행한다)
	 */
	public void selectCard(TestCard card)
	{
		// 음성 재생
		if (!card.mData.isMean())
		{
			// Only spelling cards are read aloud.
			this.mAct.mScene.mMain.mTTS.ttsSpeak(card.mData.mWord.mWord);
		}

		// 선택된 카드가 없었다.
		if (this.mSelectedCard == null)
		{
			this.mSelectedCard = card;
		}
		// 같은 카드를 클릭했다
		else if (this.mSelectedCard == card)
		{
			this.mSelectedCard = null;
		}
		// 같은 타입의 카드를 선택했다
		else if (this.mSelectedCard.mData.isMean() == card.mData.isMean())
		{
			// Picking a second card of the same kind only moves the selection.
			this.mSelectedCard = card;
		}
		// 정상적으로 두 카드를 선택했다
		else
		{
			// 정답이다
			if (this.mSelectedCard.mData.mWord == card.mData.mWord)
			{
				this.success(this.mSelectedCard, card);
			}
			else
			{
				this.fail(this.mSelectedCard, card);
			}

			// 선택 카드 초기화
			this.mSelectedCard = null;
		}
	}

	/**
	 * 시간 제한에 걸려서 실패
	 */
	protected void failPan()
	{
		// 실패 음성
		this.mAct.mScene.mMain.mSound.pang();

		// 아직 맞히지 못한 카드에 FAIL 적용, 이펙트 표시
		int cnt=0;
		Hashtable<WSAWord, Boolean> hash = new Hashtable<WSAWord, Boolean>();
		for (int i=0; i<N; i++)
		{
			TestCard card = this.mCards[i];
			if (!card.isComplete())
			{
				// 실패 처리
				card.fail();

				// 이펙트 표시
				this.mAct.pang(card);
				cnt++;

				// 해쉬
				WSAWord w = card.mData.mWord;
				// Both cards of a word may be unfinished; the table reports each word once.
				if (!hash.containsKey(w)) hash.put(w, true);
			}
		}

		// 실패 단어 제출
		Enumeration<WSAWord> keys = hash.keys();
		WSAWord[] failWords = new WSAWord[hash.size()];
		int i = 0;
		while (keys.hasMoreElements())
		{
			failWords[i] = keys.nextElement();
			i++;
		}
		this.mAct.mScene.mMain.mWordPool.setExamResultFails(failWords);

		// 마무리
		if (cnt > 0)
		{
			// 액션
			ActionRes action = new ActionRes()
			{
				public void doAction()
				{
					TestMatrix.this.mPane.hide();
				}
			};

			// 모션 타이머
			DelayAction anim = new DelayAction(10, action);
			this.mAct.mScene.motionAdd(anim);
		}
	}

	/**
	 * 정답 처리
	 */
	private void success(TestCard c1, TestCard c2)
	{
		// 정답 처리
		this.mAct.mScene.mMain.mWordPool.setExamResult(c1.mData.mWord, true);

		// 성공 효과음과 이펙트
		this.mAct.mScene.mMain.mSound.pang();
		this.mAct.pang(c1);
		this.mAct.pang(c2);

		// 카드에 성공 데이터 추가
		c1.success();
		c2.success();

		// 종료 테스트
		this.checkEnd();
	}

	/**
	 * 오답 처리
	 */
	private void fail(TestCard c1, TestCard c2)
	{
		// 오답 제출
		this.mAct.mScene.mMain.mWordPool.setExamResultFails(new WSAWord[] { c1.mData.mWord, c2.mData.mWord });

		// 실패 효과음
		this.mAct.mScene.mMain.mSound.pang();

		// 카드에 실패 처리
		for (int i=0; i<N; i++)
		{
			TestCard card = this.mCards[i];
			// Fails every card of both chosen words, four cards in all, not only the two tapped.
			if ( (card.mData.mWord == c1.mData.mWord) || (card.mData.mWord == c2.mData.mWord) )
			{
				card.fail();
				this.mAct.pang(card);
			}
		}

		// 종료 테스트
		this.checkEnd();
	}

	/**
	 * 조건 체크 : 종료 or 계속
	 */
	private void checkEnd()
	{
		// 아직 종료 되지 않은 카드가 있다
		for (int i = 0; i < N; i++)
		{
			// Uses the constant N, which equals mCards.length.
			if (!this.mCards[i].isComplete())
			{
				return;
			}
		}
		
		// 모든 카드가 완료되었다
		this.mPane.mAct.stopTimer();
		this.mPane.hide();
	}


	// ========================================================
	// == INTERFACE. TOUCH
	// ========================================================

	public boolean isIn(float x, float y)
	{
		return this.contains(x, y);
	}

	private TestCard find(float x, float y)
	{
		for (int i=0; i<this.mCards.length; i++)
		{
			if (this.mCards[i].isIn(x, y)) return this.mCards[i];
		}
		return null;
	}
	private TestCard mTouchRes = null;

	/**
	 * Always returns true, consuming the event even when no card was hit.
	 */
	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy)
	{
		// 터치에 대한 내부 좌표 변환. (TestCard는 자체 event를 알지 못함. TestMatrix에서 관리)
		float l = evx - this.mX;
		float t = evy - this.mY;

		// 터치 시작
		if (action == MotionEvent.ACTION_DOWN)
		{
			// The card under the finger at ACTION_DOWN gets every later event until ACTION_UP,
			// even after the finger leaves it; it is forwarded before the reset below, so it also
			// gets the UP.
			this.mTouchRes = this.find(l, t);
		}

		// 터치 진행 중
		if (this.mTouchRes != null)
		{
			this.mTouchRes.onTouch(v, event, action, l, t);
		}

		// 터치 끝
		if (action == MotionEvent.ACTION_UP)
		{
			this.mTouchRes = null;
		}

		// return
		return true;
	}

}
