/*
 * Draws a bar with the word list's name at the left and two buttons at the right end, each calling
 * back into the intro scene. Touches and drawing use bar-local coordinates: the bar's own position
 * is subtracted from touch points once, and added to drawing once by translate.
 */
package com.teldebex.study.eduword.tools.cram.scene.intro;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.font.BBText;

/**
 * Bar across the top of the intro card: the current word list's name, the 선택 button at the right
 * end that opens the list selector, and the EDUWORDs button beside it for EDUWORDs' lists.
 */
public class ResVocaSelector extends ZFWResAbstract implements ZFWResTouchableInterface {

	private String mName;
	private int mPadH;
	private float mTextY;
	private Paint pText;
	private Paint pBG;
	private ResVocaSelectorButton mBtnSelect;
	private ResVocaSelectorButton mBtnEDUWORDs;

	public ResVocaSelector(final SceneIntro scene, int width, int height, int padH, String name) {
		super(width, height);
		mName = name;
		mPadH = padH;

		mBtnSelect = new ResVocaSelectorButton(scene.mMain.mSound, height, new ActionRes() {
			@Override
			public void doAction() {
				scene.openVocaSelector();
			}
		});
		// The select button sits flush right and the second button directly to its left, both at
		// the bar's top.
		mBtnSelect.offsetTo(width - mBtnSelect.getWidth(), 0);

		mBtnEDUWORDs = new ResVocaSelectorButton(scene.mMain.mSound, height, new ActionRes() {
			@Override
			public void doAction() {
				scene.openEDUWORDs();
			}
		}, BBText.makeBBText().makePath("EDUWORDs", 1, 1));
		mBtnEDUWORDs.offsetTo(mBtnSelect.getX() - mBtnEDUWORDs.getWidth(), 0);

		pBG = new Paint();
		pBG.setColor(WSConstants.COLOR_WHITE_LIGHTx2);

		pText = new Paint(Paint.ANTI_ALIAS_FLAG);
		pText.setColor(WSConstants.COLOR_BLACK);
		pText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		pText.setTextSize(height * 0.4f);
		// A long name is squeezed horizontally to end before the buttons.
		float maxW = mBtnEDUWORDs.getX() - padH * 2;
		// For example, with the second button at x 200 and padH 10, maxW is 180, so a name 240
		// wide gets scale 0.75.
		if (pText.measureText(name) > maxW)
			pText.setTextScaleX(maxW / pText.measureText(name));
		Paint.FontMetrics fm = pText.getFontMetrics();
		// Centres the text vertically: with height 50, ascent -18 and descent 5 the baseline is
		// (50 + 13) / 2 = 31.5.
		mTextY = (height - (fm.ascent + fm.descent)) / 2f;
	}

	@Override
	public boolean isIn(float x, float y) {
		return contains(x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy) {
		// Points on the second button go to it; every other point, including the name area, goes
		// to the select button.
		if (mBtnEDUWORDs.contains(evx - mX, evy - mY))
			return mBtnEDUWORDs.onTouch(v, event, action, evx - mX, evy - mY);
		return mBtnSelect.onTouch(v, event, action, evx - mX, evy - mY);
	}

	@Override
	public void recycle() {
		mBtnSelect.recycle();
		mBtnEDUWORDs.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		// The buttons are drawn after the translate, so their offsets are relative to the bar.
		c.drawRect(0, 0, mWidth, mHeight, pBG);
		c.drawText(mName, mPadH, mTextY, pText);
		mBtnSelect.rendering(c);
		mBtnEDUWORDs.rendering(c);
		c.translate(-mX, -mY);
	}
}
