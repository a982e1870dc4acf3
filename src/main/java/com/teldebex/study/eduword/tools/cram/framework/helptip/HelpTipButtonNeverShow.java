package com.teldebex.study.eduword.tools.cram.framework.helptip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;

/**
 * Header button left of the close button: the close button's press and release rules, click
 * sound, colours and divider, filling the given width, with its word drawn as text in the middle.
 */
public class HelpTipButtonNeverShow extends HelpTipButtonClose {
	private static final String TAG = "다시 보지 않기";

	private Paint pBG;
	private Paint pTag;
	private float mTagX;
	private float mTagY;

	public HelpTipButtonNeverShow(SoundFXManager sound, int height, int width, ActionRes action) {
		super(sound, height, action);
		mWidth = width;

		pBG = new Paint();
		pTag = new Paint(Paint.ANTI_ALIAS_FLAG);
		pTag.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// The word is as tall as the close button's icon: the middle 40% of the height.
		pTag.setTextSize(height * 0.4f);

		Paint.FontMetrics fm = pTag.getFontMetrics();
		mTagX = (width - pTag.measureText(TAG)) / 2f;
		mTagY = (height - (fm.ascent + fm.descent)) / 2f;
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		pBG.setColor(mIsDown ? -1464510 : -3092805);
		c.drawRect(0, 0, mWidth, mHeight, pBG);

		pTag.setColor(-10208216);
		c.drawText(TAG, mTagX, mTagY, pTag);

		pTag.setColor(0x55000000);
		c.drawLine(0, 0, 0, mHeight, pTag);

		c.translate(-mX, -mY);
	}
}
