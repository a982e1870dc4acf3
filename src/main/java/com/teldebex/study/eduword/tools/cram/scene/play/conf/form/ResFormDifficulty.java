/*
 * Three-way difficulty selector: a title above a background box holding hard, medium and easy
 * check boxes in equal thirds. Touches are shifted into local coordinates and passed to the hit
 * box, whose listener calls check; check makes that box the only checked one and reports the
 * matching WSPref value outward only when it changed. setDifficulty stores a value and checks one
 * box without notifying.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.conf.form;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.WSPref;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.framework.res.ResTextOneLine;

public class ResFormDifficulty extends ResFormAbstract
{
	/**
	 * Starts at medium, so a first tap on medium does not notify the listener.
	 */
	private int mDifficulty = WSPref.DIFFICULTY_MEDIUM;
	
	private ResFormCheckBox mCheckHard;
	private ResFormCheckBox mCheckMedium;
	private ResFormCheckBox mCheckEasy;
	
	private ResFormCheckBox[] mChecks;
	
	private ResTextOneLine mText;
	private ResFormBox mBGBox;
	
	public ResFormDifficulty(ResFormValueChangedListener listener, SoundFXManager sound, int width, int checkH)
	{
		super(listener);
		
		// Title height is 40% of the row height; checkH 100 gives textH 40, and the check row
		// starts at y 40.
		int textH = (int) (checkH * 0.4f);
		
		int ww = width;
		// Example: width 301 gives checkW 100 and a gap of (301 - 300) / 2 = 0, since the division
		// is done on ints before conversion.
		int checkW = ww / 3;
		
		// Each box's toggled value is ignored; its tap is routed into check so the three boxes act
		// as one choice.
		ResFormValueChangedListener checkListener = new ResFormValueChangedListener()
		{
			@Override
			public void valueChanged(ResFormAbstract fromResForm, Object newValue)
			{
				check(fromResForm);
			}
		};
		
		mCheckHard = new ResFormCheckBox(checkListener, sound, checkW, checkH, "어렵게", ResTextOneLine.TEXT_ALIGN_LEFT, 0);
		mCheckMedium = new ResFormCheckBox(checkListener, sound, checkW, checkH, "적당히", ResTextOneLine.TEXT_ALIGN_LEFT, 0);
		mCheckEasy = new ResFormCheckBox(checkListener, sound, checkW, checkH, "쉽게", ResTextOneLine.TEXT_ALIGN_LEFT, 0);
	
	
		mChecks = new ResFormCheckBox[]
		{
			mCheckHard, mCheckMedium, mCheckEasy
		};
		
		mText = new ResTextOneLine(width / 2, textH, true, "난이도", WSConstants.COLOR_WHITE, .6f, ResTextOneLine.TEXT_ALIGN_LEFT);
		mText.offset(10, 0);
		
		mBGBox = new ResFormBox();
		mBGBox.setWidth(width);
		mBGBox.setHeight(checkH);
		mBGBox.offsetTo(0, textH);
		
		float xx = 0;
		float yy = textH;
		float gap = (ww - (checkW * 3)) / 2;
		
		mCheckHard.offsetTo(xx, yy);
		xx += checkW + gap;
		
		mCheckMedium.offsetTo(xx, yy);
		xx += checkW + gap;
		
		mCheckEasy.offsetTo(xx, yy);
		
		addResource(mBGBox);
		addResource(mCheckHard);
		addResource(mCheckMedium);
		addResource(mCheckEasy);
		addResource(mText);
	}
	
	private void check(ZFWResAbstract check)
	{
		// The tapped box is checked again even if its own toggle just cleared it, so tapping the
		// selected box keeps it selected.
		for(int i = 0 ; i < mChecks.length ; i++)
		{
			ResFormCheckBox res = mChecks[i];
			if(res == check)
			{
				mChecks[i].setCheck(true);
			}
			else
			{
				mChecks[i].setCheck(false);
			}
		}
		
		// Any box other than hard or easy maps to medium.
		int difficulty = WSPref.DIFFICULTY_MEDIUM;
		if(check == mCheckHard)
		{
			difficulty = WSPref.DIFFICULTY_HARD;
		}
		else if(check == mCheckEasy)
		{
			difficulty = WSPref.DIFFICULTY_EASY;
		}
		
		if(mDifficulty != difficulty)
		{
			mDifficulty = difficulty;
			mListener.valueChanged(this, mDifficulty);
		}
	}

	/**
	 * Only the matching box is checked; the others are left as they are and the listener is not
	 * called. A value matching no case is still stored.
	 */
	public void setDifficulty(int difficulty)
	{
		mDifficulty = difficulty;
		switch(difficulty)
		{
		case WSPref.DIFFICULTY_EASY:
			mCheckEasy.setCheck(true);
			break;
		case WSPref.DIFFICULTY_MEDIUM:
			mCheckMedium.setCheck(true);
			break;
		case WSPref.DIFFICULTY_HARD:
			mCheckHard.setCheck(true);
			break;
		}
	}
	
	@Override
	public void onTouch(int action, float evx, float evy)
	{
		// Child positions are relative to this form, so the event is shifted by the form's origin
		// before hit testing.
		float dx = evx - mX;
		float dy = evy - mY;
		
		for(int i = 0 ; i < mChecks.length ; i++)
		{
			if(mChecks[i].contains(dx, dy))
			{
				mChecks[i].onTouch(action, dx, dy);
				// Only the first box containing the point receives the event.
				break;
			}
		}
	}
}
