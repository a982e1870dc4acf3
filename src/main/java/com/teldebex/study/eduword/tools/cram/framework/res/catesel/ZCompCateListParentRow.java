/*
 * Draws the header row for the current category as a stack of copies of one bitmap, each PP_GAP
 * lower per path entry, and turns a tap on it into a request to go up a level. mPCates holds the
 * path with the current category last; only that entry is painted into mCurrent. Moving into or
 * out of a category paints the moving row into mMotion, which is drawn only between a
 * motion...Init call and stopMotioning. The caller moves mMotion with motionResYPos toward
 * getMotionResGoY. motionParentInit pops the path and reads the new last entry, so canGoParent
 * must be true first.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.framework.res.bitmap.ZFWResBMPDefault;

import java.util.ArrayList;

public class ZCompCateListParentRow extends ZFWResComposite {

	/**
	 * Vertical offset in pixels between stacked copies of the row, one step per path entry beyond
	 * the first.
	 */
	private static final int PP_GAP = 5;
	
	private ZCompCateSelector mSelector;
	
	private Paint pLine = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private Paint pShadow;
	
	private RectF mShadowRect;

	private ZFWResBMPDefault mCurrent;
	
	private boolean mIsMotioning = false;
	private ZFWResBMPDefault mMotion;
	private ZCompCateListIcons mIcon;
	
	/**
	 * Set by a down inside the row, so an up counts as a tap only if the gesture also started
	 * here.
	 */
	private boolean mCurrentIsDown = false;
	
	private Paint pText;

	
	public ZCompCateListParentRow(ZCompCateSelector selector, int width, int rowHeight, ZCompCateListIcons icon) {
		mSelector = selector;
		mIcon = icon;
		
		mCurrent = new ZFWResBMPDefault(width, rowHeight);
		mMotion = new ZFWResBMPDefault(width, rowHeight);
		
		// Starts one pixel high; rendering overwrites its bottom for each stacked copy.
		mShadowRect = new RectF(0, 0, width, 1);
		
		// Only mCurrent is a child resource; mMotion is drawn by hand in rendering.
		addResource(mCurrent);
		
		pText = new Paint(Paint.ANTI_ALIAS_FLAG);
		pText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		pText.setTextSize(rowHeight / 2.f);
		pText.setColor(0xffb2af94);
		pText.setShadowLayer(2.f, 0, 0, 0xff000000);
		
		pShadow = new Paint(Paint.ANTI_ALIAS_FLAG);
		pShadow.setColor(0x22000000);
		
		mPCates = new ArrayList<CateData>();
	}
	
	
	@Override
	public int getHeight() {
		// stacked parent rows are offset by PP_GAP each
		mHeight = mCurrent.getHeight() + PP_GAP*(mPCates.size() -1);
		return mHeight;
	}
	
	
	private ArrayList<CateData> mPCates;
	
	/**
	 * Appends the ancestors in order without repainting, so setCurrentCate must follow to paint
	 * mCurrent.
	 */
	protected void initCate(ArrayList<CateData> cates) {
		for (int i=0; i<cates.size(); i++) {
			CateData cate = cates.get(i);
			mPCates.add(cate);
		}
	}
	
	
	/**
	 * Pushes cate as the new last path entry and repaints the current row bitmap with it.
	 */
	public void setCurrentCate(CateData cate) {
		mPCates.add(cate);
		
		Canvas canvas = mCurrent.makeCanvas();
		
		drawAt(canvas, cate);
	}
	
	
	public CateData getCurrentCate() {
		return (mPCates.size() > 0 ? mPCates.get(mPCates.size() -1) : null);
	}
	
	public CateData getParentCate() {
		return (mPCates.size() > 1 ? mPCates.get(mPCates.size() - 2) : null);
	}
	
	
	private void drawAt(Canvas canvas, CateData cate) {
		// Background, then 1 px dark lines at top and bottom, then 2 px translucent white bands
		// over those lines.
		canvas.drawColor(0xff4e716e);
		pLine.setColor(0xff333333);
		canvas.drawRect(0, 0, canvas.getWidth(), 1, pLine);
		canvas.drawRect(0, canvas.getHeight() -1, canvas.getWidth(), canvas.getHeight(), pLine);
		
		pLine.setColor(0x33ffffff);
		canvas.drawRect(0, 0, canvas.getWidth(), 2, pLine);
		canvas.drawRect(0, canvas.getHeight() -2, canvas.getWidth(), canvas.getHeight(), pLine);

		int hh = canvas.getHeight();
		Paint.FontMetrics fontMetrics = pText.getFontMetrics();
		// Ascent is negative, so this centres the glyph box vertically: with hh 70, ascent -28 and
		// descent 7 the baseline is 35 + 10.5 = 45.5.
		float textY = hh / 2.f - (fontMetrics.ascent + fontMetrics.descent) / 2;
		
		float textMaxWidth = canvas.getWidth() - ZCompCateListRenderer.INDENT*3 - mIcon.getSize();
		
		// pText is shared between calls, so a squeeze left by a longer name must be undone first.
		pText.setTextScaleX(1.f);
		String rowText = cate.getCateName();
		
		float ww = pText.measureText(rowText);
		// A 300 px name in 200 px of space gets a scale of 0.667.
		if (ww > textMaxWidth) {
			pText.setTextScaleX(textMaxWidth / ww);
		}
	
		canvas.drawBitmap(mIcon.mBmpFolder, ZCompCateListRenderer.INDENT, (hh - mIcon.getSize()) / 2, null);
		canvas.drawText(rowText, ZCompCateListRenderer.INDENT*2 + mIcon.getSize(), textY, pText);
	}
	

	public void stopMotioning() {
		mIsMotioning = false;
	}
	
	
	/**
	 * The y is relative to this row, so the entered category can start at the tapped list row and
	 * slide toward the header.
	 */
	public void motionSubInit(CateData cate, float y) {
		mIsMotioning = true;
		Canvas canvas = mMotion.makeCanvas();
		
		drawAt(canvas, cate);
		mMotion.offsetTo(mMotion.getX(), y);
	}
	
	
	public boolean canGoParent() {
		return mPCates.size() > 1;
	}
	
	
	public void motionParentInit() {
		mIsMotioning = true;

		Canvas canvasMotion = mMotion.makeCanvas();
		// Pops the category being left and draws it on the moving bitmap; mCurrent then shows the
		// new last entry.
		drawAt(canvasMotion, mPCates.remove(mPCates.size() -1));
		
		Canvas canvasCurrent = mCurrent.makeCanvas();
		drawAt(canvasCurrent, mPCates.get(mPCates.size() -1));
		
		// Starts at the offset of the new last copy, the same value getMotionResGoY returns.
		mMotion.offsetTo(mMotion.getX(), mCurrent.getY() + PP_GAP*(mPCates.size() -1));
	}
	
	
	public float getMotionResGoY() {
		return mCurrent.getY() + PP_GAP*(mPCates.size() -1);
	}
	
	public float getMotionResY() {
		return mMotion.getY();
	}
	
	public void motionResYPos(float y) {
		mMotion.offsetTo(mMotion.getX(), y);
	}
	
	
	@Override
	public void rendering(Canvas canvas) {
		canvas.translate(mX, mY);
		int N = mPCates.size();
		for (int i=0; i<N; i++) {
			// Each copy of mCurrent sits PP_GAP lower than the one before it.
			float ty = PP_GAP *i;
			
			canvas.translate(0.f, ty);
			mCurrent.rendering(canvas);
			canvas.translate(0.f, -ty);
			
			if (i < N-1) {
				// The shadow runs from the top down to the copy just drawn, so upper edges collect
				// more layers and the last copy stays unshaded.
				mShadowRect.bottom = mCurrent.getHeight()+ty;
				canvas.drawRect(mShadowRect, pShadow);
			}
			
		}
		
		// Drawn last so the moving row covers the stack.
		if (mIsMotioning)
			mMotion.rendering(canvas);
		
		canvas.translate(-mX, -mY);
	}



	public void onTouch(int action, float evx, float evy) {
		// A down plays a click and arms the row; an up while armed asks the selector to go up; any
		// event outside disarms it.
		if (mCurrent.contains(evx, evy)) {
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				mSelector.mSound.click();
				mCurrentIsDown = true;
				break;
			}
			
			case MotionEvent.ACTION_UP: {
				if (mCurrentIsDown)
					mSelector.goParent();
				mCurrentIsDown = false;
				break;
			}
			
			}
			
		}else {
			mCurrentIsDown = false;
		}
		
	}


	
	
}
