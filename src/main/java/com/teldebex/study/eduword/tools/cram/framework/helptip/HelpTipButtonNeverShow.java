package com.teldebex.study.eduword.tools.cram.framework.helptip;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;

/**
 * Header button left of the close button: the close button's press and release rules, click
 * sound, colours and divider, filling the given width, with its word as the tag in the middle.
 */
public class HelpTipButtonNeverShow extends HelpTipButtonClose {
	private static final String TAG = "다시 보지 않기";

	public HelpTipButtonNeverShow(SoundFXManager sound, int height, int width, ActionRes action) {
		super(sound, height, action);
		mWidth = width;

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// The word is as tall as the close button's icon: the middle 40% of the height.
		p.setTextSize(height * 0.4f);

		Paint.FontMetrics fm = p.getFontMetrics();
		mTagPath = new Path();
		p.getTextPath(TAG, 0, TAG.length(), (width - p.measureText(TAG)) / 2f, (height - (fm.ascent + fm.descent)) / 2f, mTagPath);
	}
}
