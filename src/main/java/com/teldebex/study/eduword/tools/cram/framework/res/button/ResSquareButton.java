/*
 * Draws a fixed-size square button from one up bitmap and one down bitmap, with a vector icon
 * centred inside the up or down rect, and runs an action when it is tapped. The constructor scales
 * the caller's Path in place to a fraction of the up rect's height and stores the top-left icon
 * offset for each state. onTouch sets and clears mIsDown, and rendering reads it to pick the
 * bitmap and offset, adding a light and a dark copy of the icon as a bevel.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;

public class ResSquareButton
    extends ZFWResAbstract
    implements ZFWResTouchableInterface {

	////////////////////////////////////////////////////////////////////////////////
	// Sound
	////////////////////////////////////////////////////////////////////////////////
	private SoundFXManager mSound;
	
	////////////////////////////////////////////////////////////////////////////////
	// Resources
	///////////////////////////////////////////////////////////////////////////////
	private ResSquareButtonReses mRes;
	private ActionRes mAction = null;
	
	private boolean mVisible = true;
	private boolean mIsDown = false;

	private Path mIconPath;
	private PointF mIconPosUP;
	private PointF mIconPosDOWN;
	
	private Paint pShape;
	private Paint pDark;
	private Paint pLight;

	public ResSquareButton(SoundFXManager sound, ResSquareButtonReses res, int iconColor, Path iconPath, float iconScale) {
		// The button takes its size from the up bitmap.
		super(res.mBmpUP.getWidth(), res.mBmpUP.getHeight());
		mSound = sound;
		mIconPath = iconPath;
		
		RectF rBounds = new RectF();
		mIconPath.computeBounds(rBounds, true);
	
		// Only the height is fitted. With a rect 60 high, iconScale 0.5 and a path 20 high, scale
		// is 1.5, and the width follows the path's aspect ratio.
		float scale = res.mRectUP.height() * iconScale / rBounds.height();
		
		Matrix mtx = new Matrix();
		mtx.postScale(scale, scale);
		// Modifies the caller's Path itself.
		mIconPath.transform(mtx);
		mIconPath.computeBounds(rBounds, true);
		// Moves the path's bounds to 0,0 so the offsets below are its top-left corner.
		mIconPath.offset(-rBounds.left, -rBounds.top);
		
		// Centres the icon in the up rect. With a rect that has left 10 and width 60, and an icon
		// 30 wide, x is 10 + 15 = 25.
		mIconPosUP = new PointF(res.mRectUP.left + (res.mRectUP.width() - rBounds.width()) / 2f, res.mRectUP.top + (res.mRectUP.height() - rBounds.height()) / 2f);
		// The down rect gets the same scaled icon, centred within its own bounds.
		mIconPosDOWN = new PointF(res.mRectDOWN.left + (res.mRectDOWN.width() - rBounds.width()) / 2f, res.mRectDOWN.top + (res.mRectDOWN.height() - rBounds.height()) / 2f);
		
		mRes = res;
		
		pShape = new Paint(Paint.ANTI_ALIAS_FLAG);
		pShape.setColor(iconColor);
		
		pDark = new Paint(Paint.ANTI_ALIAS_FLAG);
		pDark.setColor(0x77000000);
		
		pLight = new Paint(Paint.ANTI_ALIAS_FLAG);
		pLight.setColor(0x77FFFFFF);
		
	}
	
	public void setVisible(boolean visible){
		mVisible = visible;
	}
	
	public boolean isVisible(){
		return mVisible;
	}

	/**
	 * The icon fills half of the up rect's height by default.
	 */
	public ResSquareButton(SoundFXManager sound, ResSquareButtonReses res, int iconColor, Path iconPath) {
		this(sound, res, iconColor, iconPath, 0.5f);
	}
	
	public void setAction(ActionRes action){
		mAction = action;
	}

	/**
	 * Leaves the bitmaps alone; they are held by the ResSquareButtonReses passed in.
	 */
	@Override
	public void recycle() {
		
	}

	@Override
	public void rendering(Canvas c) {
		if(mVisible) {
			c.save();
			c.translate(mX, mY);
			
			if(mIsDown) {				
				// Aligns the shorter down bitmap's bottom edge with the up bitmap's bottom edge.
				c.translate(0, mRes.mBmpUP.getHeight() - mRes.mBmpDOWN.getHeight());
				
				// draw background
				c.drawBitmap(mRes.mBmpDOWN, 0, 0, null);
				
				// draw shapes
				c.translate(mIconPosDOWN.x, mIconPosDOWN.y);
				// Offsets of +1, -2 and +1 place the light copy at (1,1), the dark copy at (-1,-1)
				// and the icon last at (0,0).
				c.translate( 1,  1); c.drawPath(mIconPath, pLight);
				c.translate(-2, -2); c.drawPath(mIconPath, pDark);
				c.translate( 1,  1); c.drawPath(mIconPath, pShape);
			}else {				
				// draw background
				c.drawBitmap(mRes.mBmpUP, 0, 0, null);
				
				// draw shapes
				c.translate(mIconPosUP.x, mIconPosUP.y);
				c.translate( 1,  1); c.drawPath(mIconPath, pLight);
				c.translate(-2, -2); c.drawPath(mIconPath, pDark);
				c.translate( 1,  1); c.drawPath(mIconPath, pShape);
			}
			
			c.restore();
		}
	}
	
	@Override
	public boolean isIn(float x, float y) {
		return contains(x, y);
	}

	/**
	 * The press logic matches the horizontal variant: a press inside sets mIsDown and plays the
	 * click, and a release inside after a press runs the action. A point outside clears the press.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy) {
		if(mVisible) {
			if(contains(evx, evy)) {
				switch(action) {
				case MotionEvent.ACTION_DOWN:
					mIsDown = true;
					mSound.click();
					break;
				case MotionEvent.ACTION_UP:
					if(mIsDown && mAction != null) {
						mAction.doAction();
					}
					mIsDown = false;
					break;
				}
			}else {
				mIsDown = false;
			}
		}
		
		// Returns true in every case, even when hidden or outside, so the result cannot tell hits
		// from misses; isIn does that.
		return true;
	}
}
