/*
 * Runs one matching test in a panel that slides over the play scene. show() fills the matrix with
 * new cards, makes the panel visible and starts a slide-in motion. When the motion ends, touch is
 * switched on, the mission is reset and the countdown starts. Its time-over action sends
 * unfinished cards to the matrix's failPan(). hide() switches touch off and slides the panel out,
 * and only at the end of that motion is the panel made invisible and the caller's after-test
 * action run. Touches reach the matrix only while the panel is both visible and active.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.test;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.scene.play.ActPlay;

public class TestPane extends ZFWResComposite
implements ZFWResTouchableInterface
{

	/**
	 * Controls drawing and touch capture; it is set before the slide-in starts and cleared only
	 * after the slide-out ends.
	 */
	private boolean mVisible = false;
	/**
	 * True only between the end of the slide-in and the start of hide(), so cards cannot be picked
	 * while the panel moves.
	 */
	protected boolean mActive = false;
	private Rect mBGRect;
	private Paint pBG;
	private ActionRes mAfterTestAction = null;
	public TestMatrix mMatrix;
	/**
	 * Static, so it is shared by every panel. It rises once per show() and once more when the tip
	 * is closed, and hasTip() reads it.
	 */
	public static int TEST_COUNT = 0;

	/**
	 * 시간이 초과되었을 때 액션 (Loop 내에서 등록된 액션임)
	 */
	private ActionRes mTimeOverAction = new ActionRes()
	{
		public void doAction()
		{
			// Runs when the countdown set in show() expires: every card not yet completed is
			// failed.
			TestPane.this.mMatrix.failPan();
		}
	};
	public ActPlay mAct;

	// ========================================================
	// == CONSTRUCTOR
	// ========================================================

	public TestPane(ActPlay act, int height)
	{
		this.mAct = act;
		this.mWidth = ZFW.PANE_WIDTH;
		this.mHeight = height;
		this.mBGRect = new Rect(0, 0, this.mWidth, this.mHeight);
		this.pBG = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.pBG.setColor(0x22FFFFFF);

		// 위아래 여백은 TestMatrix에서 계산함
		int maxHeight = this.mHeight;
		this.mMatrix = new TestMatrix(act, this, maxHeight);
		// Centres the matrix inside the panel, since the matrix can be a little smaller than the
		// width and height passed to it.
		this.mMatrix.offsetTo((this.mWidth - this.mMatrix.getWidth()) / 2.0f, (this.mHeight - this.mMatrix.getHeight()) / 2.0f);
	}


	// ========================================================
	// == INTERFACE. 
	// ========================================================

	public boolean isVisible()
	{
		return this.mVisible;
	}

	public boolean isActive()
	{
		return this.mActive;
	}

	@Override
	public void recycle()
	{
		this.mMatrix.recycle();
	}

	@Override
	public void rendering(Canvas c)
	{
		if (this.mVisible)
		{
			// Shifts the canvas so the background and matrix draw in panel coordinates. The
			// matching shift back leaves the canvas as it was for later drawing.
			c.translate(this.mX, this.mY);

			// BG
			this.mAct.mScene.mMain.mBG.rendering(c, this.mBGRect, null);
			c.drawRect(this.mBGRect, this.pBG);

			// MATRIX
			this.mMatrix.rendering(c);

			c.translate(-this.mX, -this.mY);
		}
	}


	// ========================================================
	// == PROTECTED
	// ========================================================

	public void show(ActionRes afterTestAction)
	{
		// On the first show this reaches 1, which lets hasTip() show the tip.
		TestPane.TEST_COUNT++;

		// 패인 설정 리셋
		this.mMatrix.resetPan();

		// 표시 설정
		this.mVisible = true;

		// 액션 등록
		this.mAfterTestAction = afterTestAction;

		ActionRes action = new ActionRes()
		{
			public void doAction()
			{
				// 활성 설정
				TestPane.this.mActive = true;

				// 미션 시작
				TestPane.this.mAct.mMission.reset();

				// 시간 설정. 카드당 1.5초
				TestPane.this.mAct.setTimer(TestPane.this.mMatrix.mCards.length * 3 / 2 * 1000, WSConstants.COLOR_RED, TestPane.this.mTimeOverAction);

				// 시간 정지
				if (TestPane.this.hasTip())
				{
					// The tip can still be open when the slide-in ends, so the new timer is paused
					// again; closeAfter resumes it.
					TestPane.this.mAct.stopTimer();
				}
			}
		};

		// 애니메이션
		MotionTestPane anim = new MotionTestPane(this, 15, action, -this.mHeight, 0, true);
		this.mAct.mScene.motionAdd(anim);

		// STOP WATCH
		this.mAct.stopTimer();

		// TIP
		if (this.hasTip())
		{
			// MSG
			String message = "학습을 통해 암기한 단어들을 복습합니다.\n\n화면에 보이는 카드들의 스펠링과 뜻을 짝에 맞게 선택하세요.";

			// 팁을 닫은 후 시간 재개
			ActionRes closeAfter = new ActionRes()
			{
				@Override
				public void doAction()
				{
					// Pushes the count past 1 so later shows skip the tip.
					TEST_COUNT++;
					TestPane.this.mAct.resumeTimer();
				}
			};
			this.mAct.mScene.getFW().showHelpTip("neverShow_test", message, closeAfter);
		}
	}

	protected void hide()
	{
		// 활성변수 변경
		this.mActive = false;

		// 액션
		ActionRes action = new ActionRes()
		{
			public void doAction()
			{
				// 표시 변수 변경
				TestPane.this.mVisible = false;

				// 액션 실행
				TestPane.this.mAfterTestAction.doAction();
				// Cleared after use, so each stored action runs once per show.
				TestPane.this.mAfterTestAction = null;
			}
		};

		// 애니메이션
		MotionTestPane anim = new MotionTestPane(this, 20, action, 0, -this.mHeight, false);
		this.mAct.mScene.motionAdd(anim);
	}


	// ========================================================
	// == INTERFACE. TOUCH
	// ========================================================

	public boolean isIn(float x, float y)
	{
		// Claims every point while visible, whatever the coordinates.
		return this.mVisible;
	}

	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy)
	{
		if (this.mVisible && this.mActive)
		{
			this.mMatrix.onTouch(v, event, action, evx, evy);
		}
		// Reports the touch as handled even when inactive, so touches during the slide motions are
		// swallowed.
		return true;
	}

	/**
	 * 도움말 표시 여부
	 */
	public boolean hasTip()
	{
		// True until the user turns the tip off, and only while TEST_COUNT is at most 1, in
		// practice the first test.
		return (!this.mAct.mScene.mMain.mHelpTipPref.neverShowTest()) && (TestPane.TEST_COUNT <= 1);
	}
}
