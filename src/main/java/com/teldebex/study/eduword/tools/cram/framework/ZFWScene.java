/*
 * Base for one screen: keeps an ordered list of drawable resources, a pool of running animations
 * and the animators the scene owns. One shared animator ticks every pooled animation, drops the
 * finished ones, runs their after-hooks and asks for a redraw, reporting done once the pool is
 * empty. Subclasses supply activate and afterSceneChanged, and deActivate recycles every resource
 * and force-stops every animator. Resources draw in list order, so later entries paint over
 * earlier ones, and capture renders the same list into an off-screen bitmap.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimAbstract;
import com.teldebex.study.eduword.tools.cram.framework.anim.ResAnimWaitAndDo;

import java.util.ArrayList;

public abstract class ZFWScene implements ZFWAnimatorHasInterface{
	protected ZFW mFW;
	private ArrayList<ZFWResAbstract> mRes;
	private ArrayList<ResAnimAbstract> mAnimPool;
	private ArrayList<ZFWAnimator> mAnimators;
	private ZFWAnimator mResAnimator;

	private ResAnimWaitAndDo mWaitAndDo = new ResAnimWaitAndDo(); 
	
	public boolean isAnimating(){
		return mResAnimator.isRunning();
	}
	
	public ZFW getFW(){
		return mFW;
	}
	
	public ZFWScene(ZFW fw){
		mFW = fw;
		
		mRes = new ArrayList<ZFWResAbstract>();
		mAnimPool = new ArrayList<ResAnimAbstract>();
		mAnimators = new ArrayList<ZFWAnimator>();
		
		ZFWAnimator.ZFWACallback callBack = new ZFWAnimator.ZFWACallback() {
			@Override
			public void completeAction() {
			}
			@Override
			public void animAction() {
				ResAnimAbstract anim;
				// Walks backward so that removing by index does not skip the next entry.
				for(int i = mAnimPool.size()-1; i >=0; i--){
					anim = mAnimPool.get(i);
					anim.touch();
					if(anim.isComplete()){
						mAnimPool.remove(i);
						// Runs after removal; anything it appends lands above the current index,
						// so this pass does not tick it.
						anim.animAfter();
					}
				}
				mFW.applyUIChanged();
			}
			@Override
			public boolean isComplete() {
				// Only an empty pool counts as complete.
				return (mAnimPool.size() == 0);
			}
		};
		
		mResAnimator = new ZFWAnimator(this, 25, callBack);
		addAnimator(mResAnimator);
	}

	/**
	 * Unlike waitAndDo, each call queues a fresh instance, so several can be pending at once.
	 */
	public void waitClick(ActionRes actionRes, int waitTimeMilli){
    	ResAnimWaitAndDo waitAndDo = new ResAnimWaitAndDo();
    	waitAndDo.set(actionRes, waitTimeMilli);
    	motionAdd(waitAndDo);
	}
	
	@Override
	public void addAnimator(ZFWAnimator animator){
		mAnimators.add(animator);
	}
	@Override
	public void removeAllAnimators(){
		for(int i = 0; i < mAnimators.size(); i++){
			mAnimators.get(i).forceStop();
		}
	}
	
	public void animEmptyAfter(){
	}

	protected abstract void activate();
	protected abstract void afterSceneChanged();
	
	public Context getContext(){
		return mFW;
	}
	
	public void applyUIChanged(){
		mFW.applyUIChanged();
	}
	public void addResource(ZFWResAbstract res){
		mRes.add(res);
	}
	public void addResource(int idx, ZFWResAbstract res){
		mRes.add(idx, res);
	}
	public void removeResource(ZFWResAbstract res){
		mRes.remove(res);
	}
	
	public void motionAdd(ResAnimAbstract anim){
		mAnimPool.add(anim);
    	// Each queued animation calls run on the shared animator so the new entry gets ticked.
    	mResAnimator.run();
	} 
	
	
	
	/**
	 * Reuses the single mWaitAndDo, so calling again while one is pending resets its action and wait
	 * time; it stays in the pool once.
	 */
	protected void waitAndDo(int waitTimeMilli, ActionRes actionRes){
		mWaitAndDo.set(actionRes, waitTimeMilli);
		mAnimPool.remove(mWaitAndDo);
		motionAdd(mWaitAndDo);
	}

	
	protected void deActivate(){
		for(int i = 0; i <mRes.size(); i++){
			mRes.get(i).recycle();
		}
		// Runs after every resource has been recycled.
		removeAllAnimators();
	}
	
	protected void rendering(Canvas c){
		for(int i = 0; i <mRes.size(); i++){
			mRes.get(i).rendering(c);
		}
	}

	
	public Bitmap capture(){
		// RGB_565 has no alpha channel, so transparent areas come out opaque.
		Bitmap bmp = Bitmap.createBitmap(ZFW.PANE_WIDTH,ZFW.PANE_HEIGHT, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmp);
		rendering(c);
		return bmp;
	}
	
	public Bitmap captureHalf(){
		Bitmap bmp = Bitmap.createBitmap(ZFW.PANE_WIDTH/2,ZFW.PANE_HEIGHT/2, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmp);
		// Scaling by half about the origin fits full-pane coordinates into the half-size bitmap,
		// e.g. (200,100) lands at (100,50).
		c.scale(0.5f, 0.5f,0,0);
		rendering(c);
		return bmp;
	}
	
	public void onTouch(View v, MotionEvent event){
	}
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// By default a key press counts as handled.
		return true;
	}
	public void onStartByActivity(){
	}
	public void onResumeByActivity(){
	}
	public void onPauseByActivity(){
	}
}
