/*
 * Draws one shadowed rounded rectangle into a small square bitmap and hands it to a stretchable
 * box resource, so setWidth and setHeight resize the box.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPBoxExtends;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPFullAlpha;

public class ResRoundBox extends ZFWResComposite {

	private ZFWResBMPBoxExtends	mBox;
	private int	mPadding;

	public ResRoundBox(int round, int color, int shadowColor, int shadowSize, int shadowDX, int shadowDY, int innerPadding) {
		// The square uses the larger shadow reach on every side. Round 10 with shadow 4 and
		// offsets 2 and 3 gives padW 7 and size 36, with the rectangle drawn from 7 to 29.
		int padW = shadowSize + Math.abs(shadowDX);
		int padH = shadowSize + Math.abs(shadowDY);
		if (padW <= padH)
			padW = padH;
		int size = (padW + round) * 2 + 2;

		// getPadding reports this inset: the shadow margin plus the corner radius plus
		// innerPadding, scaled by ZFW.SIZE_RATE.
		mPadding = (int) ((padW + round + innerPadding) * ZFW.SIZE_RATE);

		Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setShadowLayer(shadowSize, shadowDX, shadowDY, shadowColor);

		RectF rect = new RectF(padW, padW, size - padW, size - padW);

		Canvas c = new Canvas(bmp);
		c.drawRoundRect(rect, round, round, p);

		mBox = new ZFWResBMPBoxExtends(new ZFWResBMPFullAlpha(bmp), 2);
		mBox.setWidth(size);
		mBox.setHeight(size);

		addResource(mBox);
	}
	
	public int getPadding() {
		return mPadding;
	}
	
	public void setWidth (int width) {
		mBox.setWidth(width);
		mWidth = width;
	}
	
	public void setHeight (int height) {
		mBox.setHeight(height);
		mHeight = height;
	}
}
