/*
 * Renders a speech-bubble button once into a bitmap: a rounded box with a triangular pointer on
 * its top or bottom edge, and an icon scaled and centered inside. The width is derived from the
 * icon, and rendering only blits the bitmap, shifted by an optional vertical offset.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

public class ResBubbleButton extends ZFWResAbstract {
	private Bitmap	mBmp;
	private int mRenderingYOffset = 0;
	
	public ResBubbleButton(Path iconPath, int iconColor, int height, float arrXRate, boolean arrTop) {
		super(1, height);
		
		// 브부블 화살표의 높이
		final int BUB_H = height / 5;
		// 말풍선의 높이.. 화살표을 제외함
		final int BUB_BOX_H = height - 6 - BUB_H;
		final int round = 10;
		final int stroke = 3;
		
		RectF iconRect = new RectF();
		iconPath.computeBounds(iconRect, true);
		float margin = BUB_BOX_H * 0.2f;
		float iconH = BUB_BOX_H - margin * 2;
		// The icon fills the box height minus a 20% margin on each side. With height 50 the box is
		// 34, the margin 6.8 and the icon height 20.4. The caller's path is transformed in place.
		float scale = iconH / iconRect.height();
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		iconPath.transform(m);
		iconPath.computeBounds(iconRect, true);
		
		// 단추의 폭
		final int width = (int) (6 + iconRect.width() + margin * 2);
		mWidth = width;
		Rect rect = new Rect(stroke, stroke, width - stroke, height - stroke);
		
		// 화살푯의 위치
		float left = 13 + (rect.width() - 20) * arrXRate;
		float right = left + BUB_H;
		
		
		// 단추 버블 만들기
		final Path pathBox = new Path();
		
		// 상단 화살표
		if (arrTop) {
			// The box gives up BUB_H on the pointer side. The pointer runs from the box edge to a
			// tip straight above its left end, then the outline goes round with quadratic corners
			// of radius 10.
			rect.top += BUB_H;
			pathBox.moveTo(right, rect.top); pathBox.lineTo(left, rect.top - BUB_H);
			pathBox.lineTo(left, rect.top);
				
			pathBox.lineTo(rect.left + round, rect.top);
			pathBox.quadTo(rect.left, rect.top, rect.left, rect.top + round);
			
			pathBox.lineTo(rect.left, rect.bottom - round);
			pathBox.quadTo(rect.left, rect.bottom, rect.left + round, rect.bottom);
			
			pathBox.lineTo(rect.right - round, rect.bottom);
			pathBox.quadTo(rect.right, rect.bottom, rect.right, rect.bottom - round);

			pathBox.lineTo(rect.right, rect.top + round);
			pathBox.quadTo(rect.right, rect.top, rect.right - round, rect.top);
			pathBox.close();
		}
		// 하단 화살표
		else {
			rect.bottom -= BUB_H;
			pathBox.moveTo(right, rect.bottom); pathBox.lineTo(left, rect.bottom + BUB_H);
			pathBox.lineTo(left, rect.bottom);
			
			pathBox.lineTo(rect.left + round, rect.bottom);
			pathBox.quadTo(rect.left, rect.bottom, rect.left, rect.bottom - round);
				
			pathBox.lineTo(rect.left, rect.top + round);
			pathBox.quadTo(rect.left, rect.top, rect.left + round, rect.top);
				
			pathBox.lineTo(rect.right - round, rect.top);
			pathBox.quadTo(rect.right, rect.top, rect.right, rect.top + round);
	
			pathBox.lineTo(rect.right, rect.bottom - round);
			pathBox.quadTo(rect.right, rect.bottom, rect.right - round, rect.bottom);
			pathBox.close();
		}

		// Icon을 중간으로 맞춤
		iconPath.offset(-iconRect.left + rect.left + (rect.width() - iconRect.width()) / 2,
				-iconRect.top + rect.top + (rect.height() - iconRect.height()) / 2);

		// 비트맵 만들고
		mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mBmp);
		
		// 버블 구조를 그리고
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0xffdbdbc3);
		p.setShadowLayer(2.0f, 1.0f, 1.0f, 0xff333333);
		c.drawPath(pathBox, p);

		// 아이콘 그리기
		p.setColor(iconColor);
		p.setShadowLayer(1.0f, 1.0f, 1.0f, 0x99000000);
		c.drawPath(iconPath, p);
	}

	@Override
	public void recycle() {
		mBmp.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		// The offset shifts only this drawing and is undone afterwards, so the resource's position
		// and later drawing are unaffected.
		c.translate(0, mRenderingYOffset);
		c.drawBitmap(mBmp, mX, mY, null);
		c.translate(0, -mRenderingYOffset);
	}
	
	public void setRenderingYOffset (int yOffset) { mRenderingYOffset=yOffset; }
}
