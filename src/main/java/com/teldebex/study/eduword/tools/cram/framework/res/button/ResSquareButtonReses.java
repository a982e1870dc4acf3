package com.teldebex.study.eduword.tools.cram.framework.res.button;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * The up and down images of a square button, btnSize square, and the rect the icon sits in for
 * each. Up is a raised rounded box with a darker lip below; down is the same box pressed lower
 * and darker.
 */
public class ResSquareButtonReses {
	public int mSize;
	public Bitmap mBmpUP, mBmpDOWN;
	public Rect mRectUP, mRectDOWN;

	public ResSquareButtonReses(int btnSize) {
		this(btnSize, 0xFFDED49F);
	}

	public ResSquareButtonReses(int btnSize, int upColor) {
		mSize = btnSize;

		// The lip is a tenth of the size; pressing sinks the box by two thirds of it.
		int lip = Math.max(2, btnSize / 10);
		int sink = lip * 2 / 3;
		int pad = Math.max(2, btnSize / 8);
		float round = btnSize / 6f;

		mBmpUP = Bitmap.createBitmap(btnSize, btnSize, Bitmap.Config.ARGB_8888);
		mRectUP = drawBox(mBmpUP, 0, lip, upColor, pad, round);

		mBmpDOWN = Bitmap.createBitmap(btnSize, btnSize, Bitmap.Config.ARGB_8888);
		mRectDOWN = drawBox(mBmpDOWN, sink, lip - sink, darker(upColor, 0.85f), pad, round);
	}

	/**
	 * Draws the lip and the box top, the top starting top px down and leaving lip px of the lip
	 * showing below it. Returns the icon rect inside the box top.
	 */
	private Rect drawBox(Bitmap bmp, int top, int lip, int color, int pad, float round) {
		Canvas c = new Canvas(bmp);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		int size = bmp.getWidth();

		p.setColor(darker(color, 0.6f));
		c.drawRoundRect(new RectF(1, top + 1, size - 1, size - 1), round, round, p);

		p.setColor(color);
		c.drawRoundRect(new RectF(1, top + 1, size - 1, size - 1 - lip), round, round, p);

		return new Rect(pad, top + pad, size - pad, size - lip - pad);
	}

	private static int darker(int color, float rate) {
		return Color.argb(Color.alpha(color), (int) (Color.red(color) * rate),
				(int) (Color.green(color) * rate), (int) (Color.blue(color) * rate));
	}

	public void recycle() {
		mBmpUP.recycle();
		mBmpDOWN.recycle();
	}
}
