/*
 * Builds two square ARGB bitmaps with side sizeHint at construction, each filled from vector paths
 * made by SVG2PathMaker with an antialiased, shadowed paint inside a 3 px inset. getSize reports
 * the side length, and recycle frees both bitmaps, after which they cannot be drawn.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.libs.SVG2PathMaker;

public class ZCompCateListIcons
{
	protected Bitmap mBmpFolder; 
	protected Bitmap mBmpFile;
	
	public ZCompCateListIcons(int sizeHint)
	{
		mBmpFolder = Bitmap.createBitmap(sizeHint, sizeHint, Bitmap.Config.ARGB_8888);
		mBmpFile = Bitmap.createBitmap(sizeHint, sizeHint, Bitmap.Config.ARGB_8888);
		
		makeFolder();
		makeFile();
	}
	
	public int getSize()
	{
		return mBmpFolder.getHeight();
	}
	
	private void makeFolder()
	{
		Canvas c = new Canvas(mBmpFolder);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// bottom
		p.setColor(0xffE9A742);
		p.setShadowLayer(2, 1, 1, 0x99000000);
		
		float pad = 3;
		RectF rect = new RectF(pad, pad, mBmpFolder.getWidth() - pad, mBmpFolder.getHeight() - pad);
		Path pBack = SVG2PathMaker.makePath("M 2436.0625 4158.5 " +
				"L 2427.0625 4176.5 L 2418.0625 4176.5 L 2418.0625 4302.5 " +
				"L 2562.0625 4302.5 L 2562.0625 4176.5 L 2508.0625 4176.5 " +
				"L 2490.0625 4158.5 L 2436.0625 4158.5 z");
		Path pFront = SVG2PathMaker.makePath("M 2413.5625 4201.5 " +
				"L 2413.5625 4311.5 L 2566.5625 4311.5 L 2566.5625 4201.5 L 2413.5625 4201.5 z ");
		
		RectF pR = new RectF();
		
		// 폴더 처리
		pFront.computeBounds(pR, true);
		
		// Both paths get the same scale, chosen so that the front path's width fills the inset
		// rect; this keeps the two parts in proportion.
		float scale = rect.width() / pR.width();
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		pBack.transform(m);
		pFront.transform(m);
		pFront.computeBounds(pR, true);
		// The front path is placed flush with the rect's left and bottom edges.
		pFront.offset(-pR.left + rect.left, -pR.top + rect.top + (rect.height() - pR.height()));
		pBack.computeBounds(pR, true);
		// The back path is centred horizontally and touches the rect's top edge, so its lower part
		// is covered by the front path drawn after it.
		pBack.offset(-pR.left + rect.left + (rect.width() - pR.width()) / 2f, -pR.top + rect.top);
		
		c.drawPath(pBack, p);
		c.drawPath(pFront, p);
	}
	
	private void makeFile()
	{
		Canvas c = new Canvas(mBmpFile);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// bottom
		p.setColor(0xffB2AF94);
		p.setShadowLayer(2, 1, 1, 0x99000000);
		
		float pad = 3;
		RectF rect = new RectF(pad, pad, mBmpFile.getWidth() - pad, mBmpFile.getHeight() - pad);
		Path path = SVG2PathMaker.makePath("M 2620.5625 4158.5 " +
				"L 2620.5625 4293.5 L 2737.5625 4293.5 L 2737.5625 4176.5 " +
				"L 2719.5625 4158.5 L 2620.5625 4158.5 z");
		
		RectF pR = new RectF();
		path.computeBounds(pR, true);
		
		// 파일 오른쪽 처리
		float scale = (rect.height() * 0.9f) / pR.height();
		Matrix m = new Matrix();
		m.postScale(scale, scale);
		path.transform(m);
		path.computeBounds(pR, true);
		// The first copy is right-aligned at the top of the rect.
		path.offset(-pR.left + rect.left + (rect.width() - pR.width()), -pR.top + rect.top);
		c.drawPath(path, p);
		
		// 파일 왼쪽 처리
		path.computeBounds(pR, true);
		path.offset(-pR.left + rect.left, -pR.top + rect.top + (rect.height() - pR.height()));
		c.drawPath(path, p);
	}
	
	
	public void recycle()
	{
		mBmpFolder.recycle();
		mBmpFile.recycle();
	}
}
