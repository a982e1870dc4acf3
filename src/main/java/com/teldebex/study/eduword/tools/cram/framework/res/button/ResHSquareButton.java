/*
 * Draws a button that can be stretched horizontally, with a vector icon on it, and runs an action
 * when it is tapped. The background is three slices: a left cap, a one-pixel centre column
 * stretched to fill the gap, and a right cap. The constructor scales the caller's Path in place
 * and works out the width, the centre destination rects and the icon offsets for the up and down
 * states. setWidth later moves the right edges and the icon to match a new width. onTouch sets and
 * clears mIsDown, and rendering reads it to choose the up or down bitmaps and icon offset.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.button;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;

public class ResHSquareButton
    extends ZFWResAbstract
    implements ZFWResTouchableInterface {
	
	////////////////////////////////////////////////////////////////////////////////
	// Sound
	////////////////////////////////////////////////////////////////////////////////
	private SoundFXManager mSound;
	
	////////////////////////////////////////////////////////////////////////////////
	// Resources
	///////////////////////////////////////////////////////////////////////////////
	private ResHSquareButtonReses mRes;
	private ActionRes mAction = null;
	
	private boolean mVisible = true;
	private boolean mIsDown = false;

	private Path mIconPath;
	private PointF mIconPosUP;
	private PointF mIconPosDOWN;
	private Rect mBmpUpCenter;
	private Rect mBmpDownCenter;
	
	private Paint pShape;
	private Paint pDark;
	private Paint pLight;

	public ResHSquareButton(SoundFXManager sound, ResHSquareButtonReses res, int iconColor, Path iconPath, float iconScale) {
		// The width of 1 is provisional; mWidth is assigned below once the scaled icon width is
		// known.
		super(1, res.mBmpUPCenter.getHeight());
		mSound = sound;
		mIconPath = iconPath;
		
		RectF rBounds = new RectF();
		mIconPath.computeBounds(rBounds, true);
	
		// Inner height of the up state. For example, a height of 100 with top and bottom paddings
		// of 10 and 14 gives 76.
		float size = res.mBmpUPCenter.getHeight() - (res.mPadUPTop + res.mPadUPBottom);
		// With size 76, iconScale 0.5 and a path 24 high, scale is 76*0.5/24 ≈ 1.58. The path must
		// have a nonzero height.
		float scale = size * iconScale / rBounds.height();
		
		Matrix mtx = new Matrix();
		mtx.postScale(scale, scale);
		// This transforms the caller's Path object itself, so sharing one Path between buttons
		// scales it again for each button.
		mIconPath.transform(mtx);
		mIconPath.computeBounds(rBounds, true);
		// Moves the path's bounds to start at 0,0, so the icon positions below are its top-left
		// corner.
		mIconPath.offset(-rBounds.left, -rBounds.top);
		
		// Vertical gap that centres the icon. The same gap is used on the left and right, so a
		// 38-high icon in size 76 gets pad 19 on every side.
		float pad = (size - rBounds.height()) / 2f;
		mWidth = (int) (res.mPadUPLeft + pad + rBounds.width() + pad + res.mPadUPRight);
		mHeight = res.mBmpUPCenter.getHeight();
		
		mIconPosUP = new PointF(res.mPadUPLeft + pad, res.mPadUPTop + pad);
		// The down offset reuses the pad computed from the up sizes, with the down state's own
		// left and top paddings.
		mIconPosDOWN = new PointF(res.mPadDOWNLeft + pad, res.mPadDOWNTop + pad);
		
		// Destination for the stretched centre column: from the end of the left cap to the start
		// of the right cap.
		mBmpUpCenter = new Rect(res.mBmpUPLeft.getWidth(), 0, mWidth - res.mBmpUPRight.getWidth(), res.mBmpUPCenter.getHeight());
		mBmpDownCenter = new Rect(res.mBmpDOWNLeft.getWidth(), 0, mWidth - res.mBmpDOWNRight.getWidth(), res.mBmpDOWNCenter.getHeight());
		
		mRes = res;
		
		pShape = new Paint(Paint.ANTI_ALIAS_FLAG);
		pShape.setColor(iconColor);
		
		pDark = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Translucent black and white copies of the icon, drawn around it to give a bevel.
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

	public ResHSquareButton(SoundFXManager sound, ResHSquareButtonReses res, int iconColor, Path iconPath) {
		this(sound, res, iconColor, iconPath, 0.5f);
	}
	
	public void setWidth(int width){
		mWidth = width;
		// The old widths are recorded before the right edges change, so the growth can be
		// measured. mHeight is left unchanged.
		int upOld = mBmpUpCenter.width();
		int downOld = mBmpDownCenter.width();
		mBmpUpCenter.right = width - mRes.mBmpUPRight.getWidth();
		mBmpDownCenter.right = width - mRes.mBmpDOWNRight.getWidth();
		
		// keep the icon centered in the stretched middle part
		float upInc = (mBmpUpCenter.width() - upOld) / 2f;
		float downInc = (mBmpDownCenter.width() - downOld) / 2f;
		// Growing the width from 120 to 160 widens the centre by 40, so the icon moves right by
		// 20.
		mIconPosUP.x += upInc;
		mIconPosDOWN.x += downInc;
	}
	
	public void setAction(ActionRes action){
		mAction = action;
	}

	/**
	 * Leaves the bitmaps alone; they belong to the ResHSquareButtonReses passed in, which has its
	 * own recycle.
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
				// Shifts down by the height difference so the bottom edges line up. With an up
				// height of 100 and a down height of 92, the drawing starts 8 lower.
				c.translate(0, mRes.mBmpUPCenter.getHeight() - mRes.mBmpDOWNCenter.getHeight());
				
				// draw background
				c.drawBitmap(mRes.mBmpDOWNLeft, 0, mBmpDownCenter.top, null);
				// A null source rect stretches the whole one-pixel column across mBmpDownCenter.
				c.drawBitmap(mRes.mBmpDOWNCenter, null, mBmpDownCenter, null);
				c.drawBitmap(mRes.mBmpDOWNRight, mBmpDownCenter.right, mBmpDownCenter.top, null);
				
				// draw shapes
				c.translate(mIconPosDOWN.x, mIconPosDOWN.y);
				// Translations of +1, -2 and +1 put the light copy at (1,1), the dark copy at
				// (-1,-1) and the icon at (0,0), and the icon is drawn last so it sits on top.
				c.translate( 1,  1); c.drawPath(mIconPath, pLight);
				c.translate(-2, -2); c.drawPath(mIconPath, pDark);
				c.translate( 1,  1); c.drawPath(mIconPath, pShape);
			}else {				
				// draw background
				c.drawBitmap(mRes.mBmpUPLeft, 0, mBmpUpCenter.top, null);
				c.drawBitmap(mRes.mBmpUPCenter, null, mBmpUpCenter, null);
				c.drawBitmap(mRes.mBmpUPRight, mBmpUpCenter.right, mBmpUpCenter.top, null);
				
				// draw shapes
				c.translate(mIconPosUP.x, mIconPosUP.y);
				c.translate( 1,  1); c.drawPath(mIconPath, pLight);
				c.translate(-2, -2); c.drawPath(mIconPath, pDark);
				c.translate( 1,  1); c.drawPath(mIconPath, pShape);
			}
			
			// Undoes every translation so later drawing on the canvas is unaffected.
			c.restore();
		}
	}
	
	@Override
	public boolean isIn(float x, float y) {
		return contains(x, y);
	}

	/**
	 * Returns true only when the button is visible and the point passes contains. A point outside
	 * clears the press, so dragging off cancels the action. The action runs only on ACTION_UP
	 * inside after an ACTION_DOWN inside, and the click sound plays on the press.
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
				return true;
			}else {
				mIsDown = false;
			}
		}
		
		return false;
	}
}
