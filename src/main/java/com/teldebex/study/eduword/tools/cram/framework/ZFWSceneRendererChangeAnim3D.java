/*
 * Scene transition that snapshots the outgoing and incoming scenes as bitmaps and lets a direction
 * strategy draw both at a progress rate from 0 to 1. set picks the direction, captures both
 * scenes, swaps their activation and enables the transition. Each touch adds 0.2 to the rate.
 * destroyMe recycles both bitmaps, hands the new scene to the renderer and disables the
 * transition.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.framework.anim.scenechange.SCDirAbstract;
import com.teldebex.study.eduword.tools.cram.framework.anim.scenechange.SCDirE2W;
import com.teldebex.study.eduword.tools.cram.framework.anim.scenechange.SCDirN2S;
import com.teldebex.study.eduword.tools.cram.framework.anim.scenechange.SCDirS2N;
import com.teldebex.study.eduword.tools.cram.framework.anim.scenechange.SCDirW2E;

public class ZFWSceneRendererChangeAnim3D extends ZFWSceneRendererChangeAnimAbstract {
	public static final int DIR_W2E = 1;
	public static final int DIR_E2W = 2;
	public static final int DIR_N2S = 3;
	public static final int DIR_S2N = 4;
	
	private Bitmap mBmpBefore = null; 
	private Bitmap mBmpNew = null; 
	private boolean mIsEnable = false;
	private float mAnimRate = 0.0f;
	
	private SCDirW2E mDirW2E = new SCDirW2E();
	private SCDirE2W mDirE2W = new SCDirE2W();
	private SCDirN2S mDirN2S = new SCDirN2S();
	private SCDirS2N mDirS2N = new SCDirS2N();
	private SCDirAbstract mDir = mDirE2W;
	
	public ZFWSceneRendererChangeAnim3D(ZFWSceneRenderer renderer){
		super(renderer, null, null, null);
	}

	public boolean isEnable(){
		return mIsEnable;
	}
	public void setDir(int dir){
		// An unknown dir keeps the previous direction, which starts as east-to-west.
		switch(dir){
		case DIR_W2E:
			mDir = mDirW2E;
			break;
		case DIR_E2W:
			mDir = mDirE2W;
			break;
		case DIR_N2S:
			mDir = mDirN2S;
			break;
		case DIR_S2N:
			mDir = mDirS2N;
			break;
		}
	}
	public void set(ZFWScene before, ZFWScene newScene, int dir){
		setDir(dir);
		
		mBefore = before;
		mAfter = newScene;
		
		// The old scene is captured before deActivate recycles its resources, and the new one only
		// after activate.
		mBmpBefore = mBefore.capture();
		mBefore.deActivate();
		mAfter.activate();
		mBmpNew = mAfter.capture();
		mAnimRate = 0.0f;
		
		mIsEnable = true;
	}
	public void rendering(Canvas c){
		mDir.draw(c, mBmpNew, mBmpBefore, mAnimRate);
	}
	public void destroyMe(){
		mBmpBefore.recycle();
		mBmpNew.recycle();
		mRenderer.changeSceneAfter(mAfter);
		mIsEnable = false;
		mAfter.applyUIChanged();
	}
	@Override
	public boolean isComplete() {
		// The exact check works because touch clamps to 1.0; float rounding of the 0.2 steps may
		// make completion take five or six ticks.
		return mAnimRate == 1.0f ;
	}
	@Override
	public void touch() {
		mAnimRate += 0.2f;
		if(mAnimRate > 1.0f) mAnimRate = 1.0f;
	}

}
