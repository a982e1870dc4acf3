package com.teldebex.study.eduword.tools.cram.framework.helptip;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;

/**
 * Header button left of the close button: same press and release rules, colours and divider, with
 * its word drawn as text in the middle of the given width.
 */
public class HelpTipButtonNeverShow extends ZFWResAbstract implements
		ZFWResTouchableInterface {
	private static final String TAG = "다시 보지 않기";

	private boolean mIsDown = false;
	private SoundFXManager mSound;
	private Paint pBG;
	private Paint pTag;
	private ActionRes mAction;
	private float mTagX;
	private float mTagY;

	public HelpTipButtonNeverShow(SoundFXManager sound, int height, int width, ActionRes action) {
		super(width, height);
		mSound = sound;
		mAction = action;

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
	public boolean isIn(float x, float y) {
		return this.contains(x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event, int event_type, float ex,
			float ey) {
		if (this.contains(ex, ey)) {
			switch (event_type) {
			case MotionEvent.ACTION_DOWN:
				mIsDown = true;
				this.mSound.click();
				break;
			case MotionEvent.ACTION_UP:
				if (mIsDown) {
					this.mAction.doAction();
				}
				mIsDown = false;
				break;
			}
		} else {
			mIsDown = false;
		}
		return true;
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

	@Override
	public void recycle() {
	}
}
