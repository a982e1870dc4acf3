/*
 * Holds the shared drawing resources for test cards: text paints, text positions and four
 * pre-drawn card backgrounds, one per card state. All of them are sized from the card width and
 * height and from ZFW.SIZE_RATE. fontChangeApply() rebuilds the paints and positions from the
 * current font setting. recycle() frees the bitmaps.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.WSPref;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;

public class TestResources
{

	private Context mContext = null;
	private final int mCardW;
	private final int mCardH;
	protected final int mShadow;
	protected float mTextX, mTextY, mDoneTextY, mDoneSubTextY;
	protected Paint pMainText;
	protected float mMainTextDY;
	protected Paint pSubText;
	protected float mSubTextDY;
	protected Bitmap mCard;
	protected Bitmap mCardSelect;
	protected Bitmap mCardSuccess;
	protected Bitmap mCardFail;

	public TestResources(Context context, int width, int height)
	{
		this.mContext = context;
		this.mCardW = width;
		this.mCardH = height;
		// Shadow margin scaled to the screen. It reserves room at the card edges and lifts the
		// text to sit on the card face.
		this.mShadow = (int)(5.0f * ZFW.SIZE_RATE);
		// Reads mCardW, mCardH and mShadow, so it must stay after they are set.
		this.fontChangeApply();

		float round = 2.0f * ZFW.SIZE_RATE;
		int color = WSConstants.COLOR_MAIN_BG;
		// Only the plain card uses the raised style; the selected, success and fail cards all use
		// the pressed style.
		this.mCard = this.makeACard(width, height, round, color, true, false);
		color = WSConstants.COLOR_ORANGE;
		this.mCardSelect = this.makeACard(width, height, round, color, true, true);
		color = WSConstants.COLOR_WHITE_EEEEEE;
		this.mCardSuccess = this.makeACard(width, height, round, color, true, true);
		color = 0xFF333333;
		this.mCardFail = this.makeACard(width, height, round, color, true, true);
	}


	// ========================================================
	// == INTERFACE
	// ========================================================

	public void fontChangeApply()
	{
		// A null font falls back to the default bold typeface for both paints.
		Typeface typeface = WSPref.getInstance(this.mContext).getFont();

		Paint.FontMetrics fontMetrics;

		// 본문 텍스트
		this.pMainText = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.pMainText.setTextAlign(Paint.Align.CENTER);
		this.pMainText.setTextSize(this.mCardH * 0.28f);
		if (typeface == null) this.pMainText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		else this.pMainText.setTypeface(typeface);
		fontMetrics = this.pMainText.getFontMetrics();
		// Ascent is negative and descent positive. For ascent -30 and descent 8, DY is 11, and
		// drawing at centre + 11 centres the glyphs vertically.
		this.mMainTextDY = -(fontMetrics.ascent + fontMetrics.descent) / 2.0f;

		// SUB 텍스트
		this.pSubText = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.pSubText.setTextAlign(Paint.Align.CENTER);
		this.pSubText.setTextSize(this.pMainText.getTextSize() * 0.7f);
		if (typeface == null) this.pSubText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		else this.pSubText.setTypeface(typeface);
		fontMetrics = this.pSubText.getFontMetrics();
		this.mSubTextDY = -(fontMetrics.ascent + fontMetrics.descent) / 2.0f;

		// 텍스트 좌표
		this.mTextX = this.mCardW / 2.0f;
		// Subtracts mShadow because the card face sits above the shadow area at the bottom of the
		// bitmap.
		this.mTextY = this.mCardH / 2.0f + this.mMainTextDY - this.mShadow;
		// Splits the height left after two main-size lines: mCardH 132 gives text size 36.96 and vpad
		// 29.04, so the two lines sit centred at the top and bottom of that span.
		float vpad = (this.mCardH - this.pMainText.getTextSize() * 2.0f) / 2.0f;
		this.mDoneTextY = vpad + this.pMainText.getTextSize() / 2.0f + this.mMainTextDY;
		// Mirrors the first line from the bottom edge, so both lines are equally spaced inside the
		// card.
		this.mDoneSubTextY = this.mCardH - vpad - this.pMainText.getTextSize() / 2.0f + this.mMainTextDY;
	}

	/**
	 * 배경을 만들어준다
	 * @param pushStyle 눌려진 효과인가?
	 */
	private Bitmap makeACard(int width, int height, float round, int color, boolean useShadow, boolean pushStyle)
	{
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		int shadow = this.mShadow;
		int dy = (int)(5.0f*ZFW.SIZE_RATE);
		// The face is inset by the shadow on the left and right, and the bottom is raised by dy +
		// shadow for the offset shadow. At SIZE_RATE 1 this gives (5, 0, w-5, h-10).
		RectF rect = new RectF(shadow, dy - shadow, width - shadow, height - (dy + shadow));
		int shadowColor = 0x77000000;

		// 눌려진 스타일이면 카드를 아래로 내리고 그림자를 줄인다
		if (pushStyle)
		{
			// Pressed style at SIZE_RATE 1: blur 2, no vertical offset, and the face moves down 3
			// to (5, 3, w-5, h-7) with an opaque black shadow.
			int dis = (int)(3.0f*ZFW.SIZE_RATE);
			shadow -= dis;
			dy = 0;
			rect.offset(0, dis);
			shadowColor = 0xFF000000;
		}

		// rect
		Canvas c = new Canvas(bmp);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setShadowLayer(shadow, 0, dy, shadowColor);
		c.drawRoundRect(rect, round, round, p);

		return bmp;
	}

	public void recycle()
	{
		// After this none of the card bitmaps may be drawn.
		this.mCard.recycle();
		this.mCardSelect.recycle();
		this.mCardSuccess.recycle();
		this.mCardFail.recycle();
	}

}
