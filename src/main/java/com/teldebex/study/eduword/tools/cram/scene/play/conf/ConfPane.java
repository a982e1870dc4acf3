/*
 * Shows a settings pane that slides up over the play scene. Its background, top frame and settings
 * content are drawn once into an offscreen bitmap, and that bitmap is drawn each frame. show()
 * builds the bitmap, stops the play timer and starts the slide-in. hide() slides the pane out;
 * when that motion ends it resumes the timer, calls the activity's refresh if a setting asked for
 * one, and frees the bitmap. Keys and touches go to an optional font file selector when it is
 * open, and otherwise to the top frame or the settings content, after which the bitmap is
 * recaptured.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.conf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.ResMotionMove;
import com.teldebex.study.eduword.tools.cram.ReviewChecker;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionCompositeRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.CateData;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.ZCompCateSelector;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.file.CateDataFile;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.file.ZCompFileSelector;
import com.teldebex.study.eduword.tools.cram.scene.play.ActPlay;

import java.io.File;
import java.io.FileFilter;

public class ConfPane extends ZFWResComposite implements ZFWResTouchableInterface {
	public ActPlay 				mAct;
	private Canvas 				mCanvasCapture;
	private Bitmap 				mBmpCapture;
	
	/**
	 * True from show() until the hide motion finishes; rendering and isIn depend on it.
	 */
	private boolean 			mVisible = false; 
	/**
	 * Set only once the slide-in motion completes and cleared at the start of hide(), so it covers
	 * a narrower span than mVisible.
	 */
	protected boolean 			mActive = false; 
	
	private Rect 				mBGRect;
	private Paint 				pBG;
	
	/**
	 * Set by ConfPaneRes when a setting needs the play activity rebuilt, and read when the hide
	 * motion ends.
	 */
	public boolean 				mNeedRefresh = false; 
	
	private ConfTopWoodFrame 	mTop;
	public ConfPaneRes 			mConf;
	
	private ZCompCateSelector mFileSelector = null; 

	/**
	 * Target picked on ACTION_DOWN that keeps receiving the gesture until ACTION_UP, even if the
	 * finger moves off it.
	 */
	private ZFWResTouchableInterface mTouchRes = null; 
	private ZFWResTouchableInterface[] mTouchableReses;

	private ReviewChecker mReviewChecker = null;
	
	public ConfPane(ActPlay act, int paneHeight) {
		mAct = act;
		mWidth = ZFW.PANE_WIDTH;
		mHeight = paneHeight;

		mBGRect = new Rect(0, 0, mWidth, mHeight);
		pBG = new Paint(Paint.ANTI_ALIAS_FLAG);
		pBG.setColor(0x22000000);

		// res
		mTop = new ConfTopWoodFrame(this, mWidth);
		// The settings content gets 90% of the pane height and is centered in the space below the
		// top frame; e.g. mHeight 1000, frame ending at 100 and content 900 tall gives y = (1000 -
		// 100 - 900) / 2 + 100 = 100.
		int eh = (int) (mHeight * .9f);
		mConf = new ConfPaneRes(this, eh);
		
		float envH = mTop.getY() + mTop.getHeight();
		mConf.offsetTo( (mWidth - mConf.getWidth())/2.0f, 
				        (mHeight - envH - mConf.getHeight()) /2 + envH);
		
		// Array order sets touch priority, because find() tests the top frame before the content.
		mTouchableReses = new ZFWResTouchableInterface[] { mTop, mConf };
	}

	public boolean isVisible() {
		return mVisible;
	}
	
	public boolean isActive() {
		return mActive;
	}
	
	@Override
	public void recycle() {
		bmpRemove();
		
		mTop.recycle();
		mConf.recycle();
		if (mFileSelector != null) mFileSelector.recycle();
	}
	
	
	/**
	 * Draws into the canvas created by bmpInit, so it needs show() to have run first; the
	 * translucent black rectangle dims the main background behind the controls.
	 */
	public void captureMe() {
		// bg
		mAct.mScene.mMain.mBG.rendering(mCanvasCapture, mBGRect,null);
		mCanvasCapture.drawRect(mBGRect, pBG);
		// res
		mTop.rendering(mCanvasCapture);
		mConf.rendering(mCanvasCapture);
	}
	
	public void rendering(Canvas canvas) {
		if (mVisible) {
			canvas.translate(mX, mY);
			{
				// The static snapshot is drawn first, and the file selector, which moves while it
				// slides, is drawn live over it.
				canvas.drawBitmap(mBmpCapture, 0, 0, null);
				if (mFileSelector != null) {
					mFileSelector.rendering(canvas);
				}
			}
			canvas.translate(-mX, -mY);
		}
	}

	/**
	 * Always consumes the key. With the selector open the key goes to it, and a false result
	 * slides the selector away; otherwise any key closes the pane.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mFileSelector!=null) {
			if (!mFileSelector.onKeyDown(keyCode, event)) {
				hideFileSelector(null);
			}
		} else {
			hide();
		}
		
		return true;
	}
	
	private void bmpInit() {
		bmpRemove();
		// RGB_565 has no alpha channel, so the dimming is blended in at capture time rather than
		// at draw time.
		mBmpCapture = Bitmap.createBitmap(mWidth, mHeight ,Bitmap.Config.RGB_565);
		mCanvasCapture = new Canvas(mBmpCapture);
		captureMe();
	}
	private void bmpRemove() {
		if (mBmpCapture != null) {
			if (!mBmpCapture.isRecycled()) {
				mBmpCapture.recycle();
			}
			mBmpCapture = null;
		}
	}
	
	public void show() {
		// Calling show() on a visible pane toggles it closed.
		if (mVisible == true) {
			hide();
		} else {
			
			// The report is refreshed before the capture so the snapshot shows current data.
			mConf.mReport.refreshMap();
			bmpInit();
			mNeedRefresh = false;			
			mVisible = true;
			// motion
			ActionRes action = new ActionRes() {
				public void doAction() {
					mActive = true;
				}
			};
			// The motion runs from ZFW.PANE_HEIGHT to ZFW.PANE_HEIGHT - mHeight, the reverse of
			// the range hide() uses.
			MotionConfPane anim = new MotionConfPane(this, 0, action, ZFW.PANE_HEIGHT, ZFW.PANE_HEIGHT - mHeight, true);
			mAct.mScene.motionAdd(anim);
			
			// timer
			mAct.stopTimer();
			
			// Created lazily on the first show and reused on later ones.
			if (mReviewChecker == null) {
				mReviewChecker = new ReviewChecker(mAct.mScene.getContext());
			}
			mReviewChecker.check();
			
		}
	}
	protected void hide() {
		// Cleared before the motion starts, so isActive() reports false for the whole slide-out.
		mActive = false;
		// motion
		ActionRes action = new ActionRes() {
			public void doAction() {
				mVisible = false;
				mAct.resumeTimer();
				if (mNeedRefresh) {
					mAct.refresh();
				}
				// Freed only after the slide-out, because rendering keeps drawing the bitmap while
				// mVisible is true.
				bmpRemove();
			}
		};
		MotionConfPane anim = new MotionConfPane(this, 0, action, getY(), ZFW.PANE_HEIGHT,false);
		mAct.mScene.motionAdd(anim);
	}
	
	/**
	 * Ignores the coordinates: any point counts as inside while the pane is visible.
	 */
	public boolean isIn(float px, float py) {
		return mVisible;
	}
	
	
	private ZFWResTouchableInterface find(float px, float py)  {
		for (int i=0; i<mTouchableReses.length; i++) {
			if ( mTouchableReses[i].isIn(px, py)) {
				return mTouchableReses[i];
			}
		}
		return null;
	}
	
	public boolean onTouch(View v, MotionEvent event,
			int action, float evx, float evy) {
		// Converts to pane-local coordinates, the space the top frame, the content and the
		// selector are laid out in.
		float px = evx-mX;
		float py = evy-mY;
		
		// While the selector is open it receives every touch, and the snapshot is not recaptured.
		if (mFileSelector != null) {
			mFileSelector.onTouch(v, event, action, px, py);
		} else {
		
			boolean isCapture = false;
			
			if (action==MotionEvent.ACTION_DOWN) {
				mTouchRes = find(px, py);
				isCapture = true;
			}
			
			if (mTouchRes != null) {
				mTouchRes.onTouch(v, event, action, px, py);
			}
			
			if (action==MotionEvent.ACTION_UP) {
				mTouchRes = null;
				isCapture = true;
			}
			
			// Recaptures only on down and up, so changes made by the children reach the snapshot
			// without a redraw on every move.
			if (isCapture) {
				captureMe();
			}
		}
			
		return true;
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////////////
	// file selector  
	protected void hideFileSelector(ActionRes hideAfterAction) {
	
		// 모션.. 
		ActionRes action = new ActionRes() {
			public void doAction() {
				hideFileSelectorCore();
			}
		};
		
		// After the selector reaches x = PANE_WIDTH * 1.5, past the right edge, the core removal
		// runs first and then the caller's optional follow-up.
		ActionCompositeRes actions = new ActionCompositeRes();
		actions.addAction(action);
		if (hideAfterAction != null) {
			actions.addAction(hideAfterAction);
		}
		
		mAct.mScene.motionAdd(new ResMotionMove(mFileSelector, actions, 0,
				                                                  mFileSelector.getX(), mFileSelector.getY(),
				                                                  ZFW.PANE_WIDTH*1.5f, mFileSelector.getY()  ));
		
		
	}
	/**
	 * Expects mFileSelector to be non-null.
	 */
	protected void hideFileSelectorCore() {
		removeResource(mFileSelector);
		mFileSelector.recycle();
		mFileSelector = null;
	}
	public void showFileSelector() {
		if (mFileSelector != null) {
			hideFileSelector(null);
		} else {
		

	        // The margin is 1/40 of the pane width; e.g. PANE_WIDTH 800 gives pad 20, w 760 and h
	        // = PANE_HEIGHT - frame height - 40, which keeps the selector below the top frame.
	        int pad = (int) (ZFW.PANE_WIDTH/40.0f);
	        int w = ZFW.PANE_WIDTH - pad*2;
	        int h = ZFW.PANE_HEIGHT - mTop.getHeight() - pad*2;
	        
			ZCompCateSelector.CateSelectorAction fsa
			      = new ZCompCateSelector.CateSelectorAction() {
				public void select(CateData cdata) {
					// Only file entries are acted on; other category entries are ignored here.
					if (cdata instanceof CateDataFile) {
						CateDataFile cFile = (CateDataFile) cdata;
						mConf.mFont.setFontFile(cFile.getFile());
						hideFileSelector(null);
					}
				}
			};
			
			FileFilter ff = new FileFilter() {
				@Override
				public boolean accept(File file) {
					// Directories are accepted so the user can browse into them; the name match is
					// case-sensitive, so names ending in .TTF are not listed.
					return (file.isDirectory() || file.getName().endsWith(".ttf"));
				}	
			};
			
			mFileSelector = new ZCompFileSelector(mAct.mScene, 
					                                     mAct.mScene.mMain.mSound, 
					                                     fsa,
					                                     ff,
					                                     w, 
					                                     h);


			// Starts at the right edge and slides in to x = pad, the reverse of hideFileSelector's
			// exit.
			mFileSelector.offsetTo(ZFW.PANE_WIDTH,  mTop.getHeight() + pad );
			addResource(mFileSelector, false);
			
			// 모션 
			 mAct.mScene.motionAdd( new ResMotionMove(mFileSelector, ZFW.PANE_WIDTH, mFileSelector.getY(),
										                                      pad,  mFileSelector.getY()));
		
		}
	}
	
	
	
}
