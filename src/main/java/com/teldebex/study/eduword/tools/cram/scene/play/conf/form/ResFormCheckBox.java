/*
 * A settings row with a check box and a one-line label, optionally over a ResFormBox background. A
 * touch-down plays a click, toggles the box and reports the new boolean state to the listener.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.conf.form;

import android.view.MotionEvent;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.framework.res.ResCheckBox;
import com.teldebex.study.eduword.tools.cram.framework.res.ResTextOneLine;

public class ResFormCheckBox extends ResFormAbstract
{
	private ResCheckBox mCheckBox;
	private ResTextOneLine mText;
	private SoundFXManager mSound;
	
	public ResFormCheckBox(ResFormValueChangedListener listener, SoundFXManager sound, int width, int height, String text, int boxColor)
	{
		this(listener, sound, width, height, text, ResTextOneLine.TEXT_ALIGN_RIGHT, boxColor);
	}
	
	public ResFormCheckBox(ResFormValueChangedListener listener, SoundFXManager sound, int width, int height, String text, boolean withBox)
	{
		// Without a box the color becomes 0, which the main constructor treats as no background.
		this(listener, sound, width, height, text, ResTextOneLine.TEXT_ALIGN_RIGHT, withBox ? ResFormBox.BOX_DEFAULT_COLOR : 0);
	}
	
	public ResFormCheckBox(ResFormValueChangedListener listener, SoundFXManager sound, int width, int height, String text, int textAlign, int boxColor)
	{
		super(listener);
		mSound = sound;
		
		if(boxColor != 0)
		{
			ResFormBox mBGBox = new ResFormBox(boxColor);
			mBGBox.setWidth(width);
			mBGBox.setHeight(height);
			addResource(mBGBox);
		}
		
		// Example: height 50 gives pad 10, a check box built with size 30 and a gap of 3; the
		// label width is width minus the check box width minus 20 minus 3.
		int pad = (int) (height / 5.0f);
		mCheckBox = new ResCheckBox(height - pad * 2, false);
		float between = pad * .3f;
		mText = new ResTextOneLine((int) (width - mCheckBox.getWidth() - pad * 2 - between), height, true, text, WSConstants.COLOR_WHITE, 0.4f, textAlign);
		
		// Both the check box and the label are centered vertically in the row.
		mCheckBox.offsetTo(pad, (height - mCheckBox.getHeight()) / 2);
		mText.offsetTo(mCheckBox.getX() + mCheckBox.getWidth() + between, (height - mText.getHeight()) / 2);
		
		addResource(mCheckBox);
		addResource(mText);
	}
	
	/**
	 * Changes only the visible state and does not call the listener, so group forms can set boxes
	 * without feedback loops.
	 */
	public void setCheck(boolean checked)
	{
		mCheckBox.setCheck(checked);
	}

	@Override
	public void onTouch(int action, float evx, float evy)
	{
		// Only ACTION_DOWN toggles, so one tap flips the state once even though move and up events
		// also arrive here.
		if (action == MotionEvent.ACTION_DOWN)
		{
			mSound.click();
			mCheckBox.setCheck(!mCheckBox.isChecked());
			mListener.valueChanged(this, mCheckBox.isChecked());
		}
	}
}
