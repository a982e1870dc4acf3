/*
 * Runs the break effect for added cells: each cell keeps its particles for their first frames,
 * then every particle that reports prepared moves into a free list until it has shrunk away. Cells
 * are dropped once emptied, and particles once ended and recycled. While cells remain, a
 * MotionBreakCell is registered with the scene, and an animator callback requests UI updates until
 * both lists are empty.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.breakpool;

import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.framework.ZFWAnimator;
import com.teldebex.study.eduword.tools.cram.scene.play.ActPlay;

import java.util.ArrayList;

public class BreakCellPool{
	protected ActPlay mAct;
	
	private ArrayList<BreakCellInfo> mCells;
	private ArrayList<BreakParticleInfoInterface> mParticles;
	private MotionBreakCell mMotion;
	private ZFWAnimator mAnimator;
	
	public BreakCellPool(ActPlay act) {
		mAct = act;
		mCells = new ArrayList<BreakCellInfo>();
		mParticles = new ArrayList<BreakParticleInfoInterface>();
		mMotion = new MotionBreakCell(this);
		
		ZFWAnimator.ZFWACallback callBack = new ZFWAnimator.ZFWACallback() {
			@Override
			public boolean isComplete() {
				return mCells.size() == 0 && mParticles.size() == 0;
			}
			@Override
			public void completeAction() {
				mAct.mScene.applyUIChanged();
			}
			@Override
			public void animAction() {
				// Once the motion has gone inactive, for instance when the cells are gone but
				// particles still shrink, the animator alone drives updates.
				if(!mMotion.isActive()) {
					mAct.mScene.applyUIChanged();
				}
			}
		};
		
		mAnimator = new ZFWAnimator(mAct.mScene.mMain, 20, callBack);
	}
	
	public boolean isCellsEmpty() {
		return mCells.size() == 0;
	}
	public void add(BreakCellInfo cellInfo) {
		mCells.add(cellInfo);
		runMotion();
	}
	public void runMotion() {
		// Calling toActive before motionAdd keeps later calls from registering the same motion
		// twice.
		if(!mMotion.isActive()) {
			mMotion.toActive();
			mAct.mScene.motionAdd(mMotion);
		}
		mAnimator.run();
	}
	
	/**
	 * Scratch reference shared by both render loops.
	 */
	private BreakParticleInfoInterface mTmpP;
	public void rendering(Canvas c) {
		// Going backwards is needed because renderingParticle may remove the cell at index i,
		// which leaves lower indices unchanged.
		for(int i=mCells.size()-1;i>=0;i--) {
			renderingParticle(c, i);
		}
		
		for(int i=mParticles.size()-1;i>=0;i--) {
			mTmpP = mParticles.get(i);
			mTmpP.rendering(c);
			if(mTmpP.isMotionEnded()) {
				mTmpP.recycle();
				mParticles.remove(i);
			}
		}
	}
	/**
	 * Prepared particles leave the cell for the free list, and an emptied cell is removed here.
	 */
	public void renderingParticle(Canvas c, int cellIDX) {
		BreakCellInfo cell = mCells.get(cellIDX);
		for(int i=cell.mArray.size()-1;i>=0;i--) {
			mTmpP = cell.mArray.get(i);
			mTmpP.rendering(c);
			if(mTmpP.isMotionPrepared()) {
				mParticles.add(mTmpP);
				cell.mArray.remove(i);
			}
		}
		if(cell.mArray.size() == 0) {
			mCells.remove(cellIDX);
		}
	}
	public void recycle() {
		while(mCells.size() > 0) {
			mCells.remove(0).recycle();
		}
		while(mParticles.size() > 0) {
			mParticles.remove(0).recycle();
		}
	}
}
