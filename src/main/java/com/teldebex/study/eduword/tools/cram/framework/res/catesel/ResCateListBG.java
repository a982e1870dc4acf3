package com.teldebex.study.eduword.tools.cram.framework.res.catesel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPBoxExtends;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPFullAlpha;

/** 모션을 위한 확장 배경 <br/>
 * 높이는 setHeight 로 변경함.
 * */
public class ResCateListBG extends ZFWResComposite
{
	/** 사각형 크기를 결정할 패드
	 * <br/>
	 * 좌, 우, 위, 아래 패드가 같게 설정되어있음. */
	public final int mPad = (int)(5 * ZFW.SIZE_RATE) + 3;
	
	
	/**
	 * This keeps the height given at construction; setHeight does not change it.
	 */
	private int mOpenHeight;
	
	/** 크기가 변경되므로 레퍼런스 저장 */
	private ZFWResBMPBoxExtends mBG;
	
	
	/**
	 * @param openHeight 목록이 표시되는(오픈된) 시점의 크기.
	 * */
	public ResCateListBG(int width, int openHeight)
	{
		mOpenHeight = openHeight;
		// big size
		int size = mPad * 2 + 10;
		Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// bottom
		int pad = 3;
		// The 3px inset keeps the 1px-offset, radius-2 shadow inside the bitmap.
		RectF rect = new RectF(pad, pad, bmp.getWidth() - pad, bmp.getHeight() - pad);
		Canvas c = new Canvas(bmp);
		p.setColor(0xffE9A742);
		p.setShadowLayer(2, 1, 1, 0x99000000);
		c.drawRect(rect, p);
		
		// inner box
		rect = new RectF(mPad, mPad, bmp.getWidth() - mPad, bmp.getHeight() - mPad);
		p.setColor(0x77000000);
		p.setShadowLayer(2, 1, 1, 0x77FFFFFF);
		c.drawRect(rect, p);
		
		mBG = new ZFWResBMPBoxExtends(new ZFWResBMPFullAlpha(bmp), 2);
		mBG.setBound(new Rect(0, 0, width, openHeight));
		addResource(mBG);
	}
	
	public int getOpenHeight()
	{
		return mOpenHeight;
	}
	
	public void setHeight(int height)
	{
		// Only the height changes. The width stays as given at construction.
		mHeight = height;
		mBG.setHeight(mHeight);
	}
}
