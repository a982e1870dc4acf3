/*
 * Paints single rows of a category's sub-category list onto a canvas the caller supplies.
 * setCurrentCate loads the subcategories, and renderARow paints one of them at a given position: a
 * background, a folder or file icon and the name squeezed to fit. Layout values come once from the
 * row and icon sizes; setRowsAlpha fades every row together.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;

public class ZCompCateListRenderer {

	private CateData[] mSubCates = null;
	private CateData mBaseCate;
	
	private Paint pBGDefault;
	private Paint pBGSelect;
	private Paint pIcon = null;
	
	private Paint pText;
	private Paint pIconReal;
	
	private float mIconY;
	private float mTextMaxWidth;
	
	private float mTextY;
	
	private ZCompCateListIcons mIcon;
	
	public static final float INDENT = 10.f * ZFW.SIZE_RATE;
	
	private final int ROW_W;
	private final int ROW_H;
	
	private int mIconSize;
	
	
	
	
	public ZCompCateListRenderer(ZCompCateListIcons icon, int rowWidth, int rowHeight) {
		ROW_W = rowWidth;
		ROW_H = rowHeight;
		
		mIcon = icon;
		
		mIconSize = mIcon.getSize();
		mIconY = (ROW_H - mIconSize) / 2.f;
		// Room for the name after the left indent, icon, gap and right margin: ROW_W 400, INDENT
		// 10 and a 35 px icon leave 335.
		mTextMaxWidth = ROW_W - INDENT*3 - mIconSize;
		
		pBGDefault = new Paint(Paint.ANTI_ALIAS_FLAG);
		pBGDefault.setColor(0xff000000);
		
		pBGSelect = new Paint(Paint.ANTI_ALIAS_FLAG);
		pBGSelect.setColor(ZCompCateSelector.SELECT_COLOR);

		pText = new Paint(Paint.ANTI_ALIAS_FLAG);
		pText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		pText.setTextSize(ROW_H / 2.8f);
		pText.setColor(0xffb2af94);
		
		pIconReal = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

		Paint.FontMetrics fontMetrics = pText.getFontMetrics();
		// ROW_H / 2 is integer division, so an odd height drops half a pixel.
		mTextY = ROW_H / 2 
				- (fontMetrics.ascent + fontMetrics.descent) / 2;
		
		setRowsAlpha(1.f);
	}
	
	
	
	public void setRowsAlpha(float rate) {
		// With rate 0.5, text and the selected background get 127, while the default background
		// gets 42, since it never exceeds 85.
		int alpha = (int)(255 * rate);
		
		// fully opaque icons are drawn without a paint
		if (rate == 1.f) {
			pIcon = null;
		}else {
			pIconReal.setAlpha(alpha);
			pIcon = pIconReal;
		}
		
		pText.setAlpha(alpha);
		pBGDefault.setAlpha((int)(85 * rate));
		pBGSelect.setAlpha(alpha);
	}
	
	
	/**
	 * No bounds check; row must be below getCount.
	 */
	protected CateData getDataAtRow(int row) {
		return mSubCates[row];
	}
	
	/**
	 * Must run before renderARow or findIDX, which index mSubCates without a null check.
	 */
	protected void setCurrentCate(CateData cate) {
		mBaseCate = cate;
		mSubCates = mBaseCate.listSubs();
	}
	
	
	
	public int getCount() {
		return (mSubCates != null ? mSubCates.length : 0);
	}
	
	
	
	public void renderARow(Canvas c, int row, float x, float y, boolean isDown) {
		Paint pBG;
		if (isDown) {
			pBG = pBGSelect;
		}else {
			pBG = pBGDefault;
		}
		
		// pText is shared between rows, so the previous row's squeeze is reset.
		pText.setTextScaleX(1.f);
		String rowText = mSubCates[row].getCateName();
		
		float ww = pText.measureText(rowText);
		if (ww > mTextMaxWidth) {
			pText.setTextScaleX(mTextMaxWidth / ww);
		}

		
		Bitmap bitmap = (mSubCates[row].hasSub() ? mIcon.mBmpFolder : mIcon.mBmpFile);

		// The background stops 2 px short of the row height, which leaves a gap between rows.
		c.drawRect(x, y, x + ROW_W, y + ROW_H -2, pBG);
		c.drawBitmap(bitmap, x + INDENT, mIconY + y, pIcon);
		c.drawText(rowText, x + INDENT + mIconSize + INDENT, mTextY + y, pText);
	}
	
	
	public int findIDX(CateData cate) {
		// Matches with equals and returns -1 when cate is not a current subcategory.
		for (int i=0; i<mSubCates.length; i++) {
			if (mSubCates[i].equals(cate)) {
				return i;
			}
		}
		return -1;
	}
	
	
	public int getARowHeight() {
		return ROW_H;
	}



	public void recycle() { }


	
	
}
