package com.teldebex.study.eduword.tools.cram.scene.play.bottom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWFunc;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.scene.play.mission.TopWoodFrame;

public class BottomWoodFrame extends ZFWResComposite{
	private Bitmap mBmp;
	
	/**
	 * Height of the notched strip and its drop shadow; BottomPane adds it to its own height.
	 */
	public static final int UNDER_H = (int)(15 * ZFW.SIZE_RATE);
	public BottomWoodFrame(Context context, int width, int height) {
		 Bitmap texture = ZFWFunc.__LOAD_BITMAP_FROM_ASSET(context, "wood_texture.jpg");
		
		mBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mBmp);
		
		// Everything below is drawn rotated 180° about the centre, so local y lands at bitmap
		// height - y. The texture fills rows UNDER_H..height, and the strip drawn later ends up
		// along the top of the bitmap.
		c.scale(-1, -1, mBmp.getWidth()/2f, mBmp.getHeight()/2f);
		RectF rect = new RectF(0, 0, mBmp.getWidth(), mBmp.getHeight()-UNDER_H);
		c.drawBitmap(texture, null, rect, null);
		
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(0x33FFFFFF);
		// A 2*SIZE_RATE highlight along the wood edge that meets the strip.
		rect.top = rect.bottom - 2 * ZFW.SIZE_RATE;
		c.drawRect(rect, p);
		
		// 맨 아래 부분 만들기. .
		Bitmap stripBmp = Bitmap.createBitmap(width, UNDER_H, Bitmap.Config.ARGB_8888);
		Canvas bc = new Canvas(stripBmp);
		
		// The upper half of the strip is wood and the lower half is left for the shadow; e.g.
		// UNDER_H 30 gives wood rows 0..15.
		float shadowH = UNDER_H/2f;
		rect.top = 0;
		rect.bottom = UNDER_H - shadowH;
		p.setColor(0xFFFFFFFF);
		bc.drawRect(rect, p);
		
		Paint pp = new Paint(Paint.ANTI_ALIAS_FLAG);
		// SRC_ATOP keeps texture pixels only over the opaque white rect, so the texture takes its
		// shape.
		pp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
		bc.drawBitmap(texture, null, rect, pp);
		
		GradientDrawable grad = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{0x55000000, 0xAA000000});
		grad.setBounds( (int)rect.left
					  , (int)rect.top
					  , (int)rect.right
					  , (int)rect.bottom );
		grad.draw(bc);
		
		// This is a trapezoid notch centred on the wood's lower edge, inset th/2 above and th
		// below. CLEAR cuts out only its upper half, since nothing is drawn below.
		float th = TopWoodFrame.H_IN;
		float gap = rect.height()/2f;

		Path path = new Path();
		path.moveTo(th/2, rect.bottom-gap);
		path.lineTo(rect.right-th/2, rect.bottom-gap);
		path.lineTo(rect.right-th, rect.bottom+gap);
		path.lineTo(th, rect.bottom+gap);
		path.close();
		
		// The strip outline, notch included, is drawn black with a shadow before stripBmp covers it, so
		// only the glow around its edges shows.
		Path pOut = new Path();
		pOut.moveTo(rect.left, rect.top);
		pOut.lineTo(rect.right, rect.top);
		pOut.lineTo(rect.right, rect.bottom);
		pOut.lineTo(rect.right-th, rect.bottom);
		pOut.lineTo(rect.right-th/2, rect.bottom-gap);
		pOut.lineTo(th/2, rect.bottom-gap);
		pOut.lineTo(th, rect.bottom);
		pOut.lineTo(rect.left, rect.bottom);
		pOut.close();
		
		pp.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		bc.drawPath(path, pp);

		c.translate(0, height - UNDER_H);
		RectF cRect = new RectF(rect);
		cRect.bottom = UNDER_H;
		// The clip keeps the oversized shadow rect from spilling onto the wood body.
		c.clipRect(cRect);
		
		p.setColor(0xFF000000);
		p.setShadowLayer(2f, 0, 0, 0xFF000000);
		c.drawPath(pOut, p);
		
		p.setColor(0x22000000);
		p.setShadowLayer(shadowH/2, 0, shadowH/2, WSConstants.COLOR_SHADOW_BLACK);
		// The fill reaches shadowH*5 past the sides and top, so only its downward-offset shadow
		// shows below the wood.
		c.drawRect(-shadowH*5, -shadowH*5, stripBmp.getWidth()+shadowH*5f, rect.height(), p);
		
		c.drawBitmap(stripBmp, 0, 0, null);
		// Both temporary bitmaps are released here; only mBmp is kept until recycle().
		stripBmp.recycle();
		
		texture.recycle();
	}
	@Override
	public void recycle() {
		mBmp.recycle();
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		c.drawBitmap(mBmp, 0, 0, null);
		c.translate(-mX, -mY);
	}

}
