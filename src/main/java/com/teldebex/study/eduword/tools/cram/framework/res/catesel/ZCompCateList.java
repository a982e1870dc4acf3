/*
 * Scrollable, clipped list of category rows drawn by a renderer, with top and bottom shadows drawn
 * over the rows. Scroll state is mScrollY, which is 0 at the top and negative further down.
 * scroll() recomputes the visible row range, and the animator eases mScrollY toward mScrollGoY;
 * drag-release flings, wheeling and bound checks set that target. onTouch tells a tap from a drag
 * by a 20 px threshold, and a tapped row either starts the selector's animation into that category
 * or is handed to the selector's action.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWAnimator;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;

public class ZCompCateList extends ZFWResAbstract
{
	/**
	 * Kept in screen coordinates: offset and offsetTo move it with the list, and changeHeight
	 * moves its bottom edge.
	 */
	private RectF mClipRect;
	
	private ResCateListBG mBG;
	private ZCompCateListRenderer mRenderer;
	private ZCompCateListShadow mShadow;
	
	private ZCompCateSelector mSelector;
	private SoundFXManager mSound;
	
	// for scrolling
	private float mScrollY = 0;
	private float mScrollTopBound;
	/**
	 * Lowest allowed mScrollY; it is negative when the rows overflow the height, otherwise 0.
	 */
	private float mScrollBottomBound;
	
	/**
	 * Target position that the animator eases mScrollY toward.
	 */
	private float mScrollGoY = 0;
	private ZFWAnimator mAnimator;
	private ZFWScene mScene;
	
	// rendering range
	private int mSIDX = 0;
	/**
	 * Rows mSIDX to mEIDX, inclusive, are drawn; mScrollTop is the Y of row mSIDX relative to mY.
	 */
	private int mEIDX = 0;
	private float mScrollTop = 0;
	
	
	// touch
	private VelocityTracker mVelocityTracker = VelocityTracker.obtain();
	private boolean mIsScrolling = false;
	private float mDownY = -1;
	private float mDownX = -1;
	/**
	 * -1 means no row is pressed; a pressed row is drawn highlighted and is selected on release.
	 */
	private int mDownRow = -1;
	/**
	 * Vertical movement in pixels that turns a press into a drag.
	 */
	private final float SCROLL_DISTANCE = 20f;
	
	
	public ZCompCateList(ZFWScene scene, SoundFXManager sound,
			ZCompCateSelector selector, int width, int height, int rowHeight)
	{
		super(width, height);
		mSelector = selector;
		mSound = sound;
		mScene = scene;
		mRenderer = new ZCompCateListRenderer(mSelector.mIcon, width, rowHeight);
		mBG = new ResCateListBG(width, height);
		mShadow = new ZCompCateListShadow((int)(5 * ZFW.SIZE_RATE));
		
		mClipRect = new RectF(0, 0, width, height);
		
		
		// The bounds and the visible range must exist before the first draw.
		refreshScrollBound();
		scroll(0);
		
		mAnimator = new ZFWAnimator(mScene, 20, new ZFWAnimator.ZFWACallback()
		{
			@Override
			public void completeAction() {}
			
			@Override
			public void animAction()
			{
				// Moves a fifth of the remaining distance per frame, e.g. from 0 toward -100: -20,
				// then -16. Under 1 px it snaps to the target and stops.
				float dy = (mScrollGoY - mScrollY) / 5;
				if (Math.abs(dy) < 1)
				{
					scroll(mScrollGoY - mScrollY);
					mAnimator.stop();
				}
				else
					scroll(dy);
				mScene.applyUIChanged();
				// A step that passes a bound sets a new target at that bound.
				checkBounds();
			}
			
			@Override
			public boolean isComplete()
			{
				return false;
			}
		});
	}
	
	public void changeHeight(int newHeight)
	{
		mHeight = newHeight;
		mBG.setHeight(mHeight);
		mClipRect.bottom = mClipRect.top + mHeight;
		refreshScrollBound();
	}
	
	public void setRowsAlpha(float rate)
	{
		mRenderer.setRowsAlpha(rate);
	}
	
	/**
	 * 크기 변경시 , 행의 수 변화시 호출 하여 범위를 리프레시 해줄 것
	 * */
	public void refreshScrollBound()
	{
		mScrollTopBound = 0;
		// Example: 10 rows of 40 px in a 300 px list give a bottom bound of -(400 - 300) = -100.
		if (mRenderer.getCount() * mRenderer.getARowHeight() < mHeight)
		{
			mScrollBottomBound = 0;
		}
		else
		{
			mScrollBottomBound = -(mRenderer.getCount() * mRenderer.getARowHeight() - mHeight);
		}
	}
	
	@Override
	public void offset(float dx, float dy)
	{
		super.offset(dx, dy);
		mClipRect.offset(dx, dy);
	}
	
	@Override
	public void offsetTo(float newX, float newY)
	{
		// The delta must be taken before super moves mX and mY.
		float dx = newX - mX;
		float dy = newY - mY;
		super.offsetTo(newX, newY);
		mClipRect.offset(dx, dy);
	}
	
	
	@Override
	public void recycle()
	{
		mRenderer.recycle();
		mShadow.recycle();
		mBG.recycle();
		mVelocityTracker.recycle();
	}
	
	public float getScrollY()
	{
		return mScrollY;
	}
	
	/*		Rendering		*/
	
	@Override
	public void rendering(Canvas c)
	{
		c.save();
		c.clipRect(mClipRect);
		
		float y = mY + mScrollTop;
		int hh = mRenderer.getARowHeight();
		for (int i = mSIDX; i <= mEIDX; i++)
		{
			if (i == mDownRow)
				mRenderer.renderARow(c, i, mX, y, true);
			else
				mRenderer.renderARow(c, i, mX, y, false);
			y += hh;
		}
		
		mShadow.drawTop(c, mX, mY, mWidth);
		mShadow.drawBottom(c, mX, mY + mHeight - mShadow.getSize(), mWidth);
		c.restore();
	}
	
	
	
	
	/*		Schedule		*/
	
	public void touch()
	{
		// scroll(0) recomputes the visible range without moving the list.
		scroll(0);
	}
	
	
	public void scroll(float dy)
	{
		mScrollY += dy;
		// Example: mScrollY -90 and rows of 40 px give mSIDX 2 and mScrollTop -10; with height
		// 300, mEIDX = 2 + 7 + 1 = 10, capped at the last row. With no rows, mEIDX becomes -1 and
		// nothing is drawn.
		mSIDX = (int)Math.floor(-mScrollY / mRenderer.getARowHeight());
		if (mSIDX < 0) mSIDX = 0;
		mScrollTop = mScrollY + mSIDX * mRenderer.getARowHeight();
		mEIDX = mSIDX + mHeight / mRenderer.getARowHeight() + 1;
		if (mEIDX > mRenderer.getCount() - 1)
			mEIDX = mRenderer.getCount() - 1;
	}
	
	/** 항상 첫번째 항목이 보이도록 스크롤을 초기화 */
	public void scrollTop()
	{
		scroll(-mScrollY);
		mScene.applyUIChanged();
	}
	
	
	public float showListAndReturnShowSubCateYPos(CateData showSubCate)
	{
		float ret;
		if (showSubCate == null)
		{
			scrollTop();
			ret = 0;
		}
		else
		{
			int idx = mRenderer.findIDX(showSubCate);
			// place the row at the vertical center
			float offset = mHeight / 2f - mRenderer.getARowHeight() / 2f;
			float maybeScrollY = -(mRenderer.getARowHeight() * idx) + offset;
			mScrollY = maybeScrollY;
			mScrollGoY = mScrollY;
			
			// checkBounds moves mScrollGoY to a bound when the centred position exceeds it, and
			// copying that value back clamps the list at once.
			checkBounds();
			mScrollY = mScrollGoY;
			touch();
			// This equals the row's Y relative to the list top after clamping: idx*rowHeight +
			// mScrollY, e.g. 400 - 100 = 300.
			ret = mScrollY - maybeScrollY + offset;
		}
		return ret;
	}
	
	public void wheeling(float dy)
	{
		mScrollGoY = mScrollY + dy;
		mAnimator.run();
	}
	
	private void checkBounds()
	{
		if (mScrollY > mScrollTopBound)
		{
			mScrollGoY = 0;
			mAnimator.run();
		}
		else if (mScrollY < mScrollBottomBound)
		{
			mScrollGoY = mScrollBottomBound;
			mAnimator.run();
		}
	}
	
	
	
	
	////////////////////////// Touch Event //////////////////////////////
	
	private int findRow(float evy)
	{
		// The result may be negative or past the last row, so callers check the range.
		return (int)Math.floor((evy - mY - mScrollY) / mRenderer.getARowHeight());
	}
	
	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy)
	{
		final boolean IN_RES = contains(evx, evy);
		// Leaving the area ends a drag as a fling, just as on release, and drops a row press.
		if (!IN_RES)
		{
			// same behavior of ACTION_UP
			if (mIsScrolling) actionUPWhileScrolling();
			mDownRow = -1;
			return false;
		}
		else
		{
			mVelocityTracker.addMovement(event);
			switch (action)
			{
			case MotionEvent.ACTION_DOWN:
				// Stops any running fling so that the finger takes over the list.
				mAnimator.stop();
				mDownX = evx;
				mDownY = evy;
				mDownRow = findRow(evy);
				mSound.click();
				break;
				
			case MotionEvent.ACTION_MOVE:
				if (mIsScrolling)
				{
					// Scrolls by the movement since the last event, then makes this point the new
					// reference.
					scroll(evy - mDownY);
					mDownY = evy;
				}
				else
				{
					if (Math.abs(mDownY - evy) > SCROLL_DISTANCE)
					{
						mIsScrolling = true;
						// scroll action
						mDownRow = -1;
					}
				}
				break;
				
			case MotionEvent.ACTION_UP:
				if (mIsScrolling)
				{
					actionUPWhileScrolling();
				}
				else
				{
					mDownY = -1;
					mDownX = -1;
					
					if (mDownRow >= 0 && mDownRow < mRenderer.getCount())
					{
						selectRow(mDownRow);
					}
					mDownRow = -1;
				}
				break;
			default:
				break;
			}
		}
		
		return true;
	}
	
	private void selectRow(int row)
	{
		CateData cate = mRenderer.getDataAtRow(row);
		// A category with children animates in from the row's current screen Y; a category without
		// children goes to the selector's action.
		if (cate.hasSub())
		{
			// This is the row's screen Y, the same as mY + mScrollY + row * rowHeight.
			final float rowY = mY + mScrollTop + mRenderer.getARowHeight() * (row - mSIDX);
			mSelector.intoCateWithMotion(cate, rowY);
		}
		else
			mSelector.mAction.select(cate);
	}
	
	
	
	protected float setCurrentCateAndReturnShowSubCateYPos(CateData cate, CateData showSubCate)
	{
		mRenderer.setCurrentCate(cate);
		// The row count changes with the category, so the bounds are refreshed before positioning.
		refreshScrollBound();
		return showListAndReturnShowSubCateYPos(showSubCate);
	}
	
	
	private void actionUPWhileScrolling()
	{
		mDownY = -1;
		mDownX = -1;
		
		// Units of 1 give the velocity in pixels per millisecond; scaling by a fifth of the pane
		// height turns it into a fling distance, e.g. 0.5 px/ms with a 1000 px pane gives 100 px.
		mVelocityTracker.computeCurrentVelocity(1);
		final float DISTANCE_RATE = ZFW.PANE_HEIGHT / 5;
		float dy = mVelocityTracker.getYVelocity() * DISTANCE_RATE;
		wheeling(dy);
		mIsScrolling = false;
	}
	
	
	
	
}
