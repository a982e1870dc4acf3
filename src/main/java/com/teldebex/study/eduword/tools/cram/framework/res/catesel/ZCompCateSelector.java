/*
 * Assembles the category picker from a background, a header row showing the current path, and a
 * list of that category's subcategories below it. init must run before any touch, key or
 * navigation call; it sizes the parts from the given width and height and loads the starting path.
 * Going into or out of a category queues MotionIntoSubCate or MotionGoParent on the scene, and
 * these call the protected methods here. Touches go to the list first and reach the header only if
 * the list returns false.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;

import java.util.ArrayList;

public class ZCompCateSelector extends ZFWResComposite {
	
	public static final int SELECT_COLOR = 0xff4e716e;
	
	protected ZFWScene mScene;
	
	private ResCateListBG mBG;
	
	protected CateSelectorAction mAction;
	
	protected SoundFXManager mSound;
	
	protected ZCompCateList mFList;
	protected ZCompCateListParentRow mParent;
	
	protected ZCompCateListIcons mIcon;
	
	
	public ZCompCateSelector(ZFWScene scene, SoundFXManager sound) {
		mScene = scene;
		mSound = sound;
	}
	
	
	
	public void init(ArrayList<CateData> pCates, CateData baseCate, CateSelectorAction action, int width, int height) {
		mAction = action;
		
		mBG = new ResCateListBG(width, height);
		
		int rowHeight = (int)(70 * ZFW.SIZE_RATE);
		// The list is as wide as the background minus its padding on both sides and 2 px. With
		// width 480 and pad 10, ww is 458 and the x offset is 11.
		int ww = width - mBG.mPad*2 - 2;
		
		mIcon = new ZCompCateListIcons(rowHeight / 2);
		
		mParent = new ZCompCateListParentRow(this, ww, rowHeight, mIcon);
		mParent.offsetTo((width - ww) / 2, mBG.mPad);
		
		// The header height here is taken with an empty path; resetListSize corrects it once the
		// path is loaded.
		mFList = new ZCompCateList(mScene, mSound, this, ww, (height - mBG.mPad*2 - mParent.getHeight()), rowHeight);
		mFList.offsetTo((width - ww) / 2, mParent.getY() + mParent.getHeight());
		
		initCate(pCates, baseCate);
		
		addResource(mBG);
		addResource(mFList);
		addResource(mParent);
	}
	
	
	
	protected boolean goParent() {
		// Returns false at the root, so the back key is not consumed there.
		if (mParent.canGoParent()) {
			mScene.motionAdd(new MotionGoParent(this));
			return true;
		}
		return false;
	}
	
	
	private void resetListSize() {
		// The header grows PP_GAP per path entry, so the list moves down and shrinks to fill what
		// remains.
		mFList.offsetTo(mFList.getX(), mParent.getY() + mParent.getHeight());
		mFList.changeHeight(mBG.getHeight() - mBG.mPad*2 - mParent.getHeight());
	}
	
	
	protected float goParentProcAndReturnShowSubCateYPos() {
		// Read before motionParentInit pops the current category.
		CateData cateParent = mParent.getParentCate();
		CateData cateCurrent = mParent.getCurrentCate();
		
		mParent.motionParentInit();
		resetListSize();
		
		return mFList.setCurrentCateAndReturnShowSubCateYPos(cateParent, cateCurrent);
	}
	
	protected void goParentAfter() {
		mFList.setRowsAlpha(1.f);
		mParent.stopMotioning();
	}
	
	
	protected void initCate(ArrayList<CateData> parentCates, CateData cate) {
		mParent.initCate(parentCates);
		
		setCurrentCateDirect(cate);
	}
	
	
	protected void setCurrentCateDirect(CateData cate) {
		// Categories without subcategories, or that cannot be entered, are ignored.
		if (cate.hasSub() && cate.canGoInto()) {
			mParent.setCurrentCate(cate);
			
			resetListSize();

			mFList.setCurrentCateAndReturnShowSubCateYPos(cate, null);
		}
			
	}
	
	
	protected void intoCateWithMotion(CateData cate, float selRowY) {
		if (cate.hasSub() && cate.canGoInto()) {
			// Converts the selected row's y into the header's coordinates.
			mParent.motionSubInit(cate, selRowY - mParent.getY());
			mScene.motionAdd(new MotionIntoSubCate(this, cate));
		}
	}
	
	
	@Override
	public void recycle() {
		super.recycle();
		if (mIcon != null) mIcon.recycle();
	}
	
	
	public void onTouch(View v, MotionEvent event, int action, float evx, float evy) {
		if ( mFList.onTouch(v, event, action, evx - mX, evy - mY) == false) {
			mParent.onTouch(action, evx - mX, evy - mY);
		}
	}
	

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (goParent())	return true;
		}
		
		return false;
	}
	
	
	public static interface CateSelectorAction {
		public void select(CateData cate);
	}
}
