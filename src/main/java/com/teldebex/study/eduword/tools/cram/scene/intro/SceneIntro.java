/*
 * The opening scene shows the intro content and, on demand, two overlays on top of it: a sliding
 * word-list selector and a centred panel that introduces EDUWORDs. Back-key and touch events go to
 * only one layer. The selector gets them while it exists, then the introduce panel while it is
 * visible, and otherwise the intro. Changing the word list goes through the activity's loading
 * screen. After loading, it swaps the list, saves its name, hides the loading screen, rebuilds the
 * word pool and returns to the intro scene.
 */
package com.teldebex.study.eduword.tools.cram.scene.intro;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.AppInstallChecker;
import com.teldebex.study.eduword.tools.cram.CramActivity;
import com.teldebex.study.eduword.tools.cram.R;
import com.teldebex.study.eduword.tools.cram.ResMotionMove;
import com.teldebex.study.eduword.tools.cram.framework.ZConfirmDialog;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionCompositeRes;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.CateData;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.ZCompCateSelector;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.vocas.CateDataVoca;
import com.teldebex.study.eduword.tools.cram.framework.res.catesel.vocas.ZCompVocaSelector;

public class SceneIntro extends ZFWScene {

	/** MAIN ACTIVITY */
	public CramActivity mMain;
	/**
	 * It is recreated in onStartByActivity.
	 */
	AppInstallChecker mPackageChecker;
	private ActIntro mIntro;
	private ZCompVocaSelector mVocaSelector = null;
	private ResEDUWORDsIntroduce mIntroduce;

	public SceneIntro(CramActivity fw) {
		super(fw);

		this.mMain = fw;
		this.mPackageChecker = new AppInstallChecker(mMain);
		this.mIntro = new ActIntro(this);

		addResource(mIntro);
	}

	public void openVocaSelector() {
		showVocaSelector();
	}

	/**
	 * EDUWORDs' own list selector when it is installed; otherwise the panel that introduces it,
	 * made once and centred.
	 */
	public void openEDUWORDs() {
		if( mPackageChecker.hasEDUWORDs() ) {
			mMain.openEDUWORDsVocaSelector();
		} else {
			if( mIntroduce == null ) {
				// The panel is 90% of the pane width and is centred by half the leftover space on
				// each axis. For example, a pane 1000 wide gives a panel 900 wide placed at x =
				// 50.
				mIntroduce = new ResEDUWORDsIntroduce(this, ZFW.PANE_WIDTH * 9 / 10);
				mIntroduce.offsetTo((ZFW.PANE_WIDTH - mIntroduce.getWidth()) / 2f, (ZFW.PANE_HEIGHT - mIntroduce.getHeight()) / 2f);
				addResource(mIntroduce);
			}
			mIntroduce.show();
		}
	}

	/**
	 * Switches to a word list stored as a raw resource. The actual swap is deferred until the
	 * loading screen calls back.
	 */
	public void CHANGE_VOCA(final String vocaName, final int vocaRawResID) {
		CHANGE_VOCA(vocaName, new ActionRes(){
			@Override
			public void doAction() {
				mMain.mWordPool.changeVoca(vocaRawResID);
			}
		});
	}

	/**
	 * The same for a list chosen in EDUWORDs, given as "word,meaning" lines.
	 */
	public void CHANGE_VOCA(final String vocaName, final String vocaSrc) {
		CHANGE_VOCA(vocaName, new ActionRes(){
			@Override
			public void doAction() {
				mMain.mWordPool.changeVoca(vocaSrc);
			}
		});
	}

	/**
	 * The swap, the saved name and the rebuild all happen inside the loading callback rather than
	 * here, so they run with the loading screen up. initWordPool comes after the list is changed
	 * and the name saved, so the rebuilt pool uses the new list.
	 */
	private void CHANGE_VOCA(final String vocaName, final ActionRes change) {

		ActionRes afterLoading = new ActionRes(){
			@Override
			public void doAction() {
				change.doAction();
				mMain.mPref.saveNewVocaName( vocaName );
				mMain.hideLoading(null);
				
				mMain.initWordPool();
				
				mMain.GO_INTRO();
			}
		};

		mMain.showLoading(afterLoading);
	}

	@Override
	protected void activate() {
	}

	@Override
	protected void deActivate() {
		super.deActivate();
	}

	@Override
	protected void afterSceneChanged() {
	}

	@Override
	protected void rendering(Canvas c) {
		mMain.DRAW_BG(c);

		super.rendering(c);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, back or not, is reported as handled.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if( mVocaSelector != null ) {
				// The open selector gets the back key first, and it slides out only when it does
				// not handle the key itself.
				if( !mVocaSelector.onKeyDown(keyCode, event) ){
					hideVocaSelector(null);
				}
			} else if( mIntroduce != null && mIntroduce.isVisible() ) {
				mIntroduce.hide();
				applyUIChanged();
			} else {
				// Back with no overlay open asks for confirmation before closing the activity.
				finish();
			}
			break;
		}
		return true;
	}

	public void finish() {
		ZConfirmDialog.ZConfirmDialogAction action = new ZConfirmDialog.ZConfirmDialogAction() {
			@Override
			public void action() {
				mMain.finish();
			}
		};
		new ZConfirmDialog(mMain,
				getContext().getString(R.string.msg_exit),
				null, action).show(getContext().getString(
				R.string.app_name));
	}
	
	@Override
	public void onTouch(View v, MotionEvent event) {

		// Masking drops the pointer index bits, so secondary-pointer events compare as their base
		// action codes.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		float evx = event.getX(), evy = event.getY();
		
		if( mVocaSelector != null ){
			mVocaSelector.onTouch(v, event, action, evx, evy);
		} else if( mIntroduce != null && mIntroduce.isVisible() ) {
			mIntroduce.onTouch(v, event, action, evx, evy);
		} else {
			mIntro.onTouch(v, event, action, evx, evy);
		}
		// The UI is marked changed after every touch, whichever layer received it.
		applyUIChanged();
	}

	/**
	 * Requires mVocaSelector to be non-null. The selector slides right to 1.5 pane widths and is removed
	 * after that. Any extra action runs after the removal.
	 */
	protected void hideVocaSelector(ActionRes hideAfterAction) {

		ActionRes action = new ActionRes(){
			@Override
			public void doAction() {
				hideVocaSelectorCore();
			}
		};
		ActionCompositeRes actions = new ActionCompositeRes();
		actions.addAction(action);
		if(hideAfterAction != null) {
			actions.addAction(hideAfterAction);
		}

		// The selector moves only on x, from where it is now to 1.5 pane widths, which is fully
		// off the right side.
		motionAdd(new ResMotionMove(mVocaSelector,
					actions,
					0, 
					mVocaSelector.getX(),
					mVocaSelector.getY(),
					ZFW.PANE_WIDTH * 1.5f,
					mVocaSelector.getY()));
	}
	
	/**
	 * Clearing mVocaSelector returns back-key and touch routing to the layers below.
	 */
	protected void hideVocaSelectorCore(){
		removeResource(mVocaSelector);
		// The selector is removed before it is recycled, so the scene no longer draws it.
		mVocaSelector.recycle();
		mVocaSelector = null;
	}

	/**
	 * The pad is 1/40 of the pane width, and the selector fills the pane minus that pad on each
	 * side. For example, a pane 800 wide gives a pad of 20 and a selector 760 wide. It starts just
	 * past the right edge and slides left to x = pad.
	 */
	public void showVocaSelector() {
		int pad = (int) (ZFW.PANE_WIDTH / 40f);
		int fsW = ZFW.PANE_WIDTH - pad * 2;
		int fsH = ZFW.PANE_HEIGHT - pad * 2;

		ZCompCateSelector.CateSelectorAction action = new ZCompCateSelector.CateSelectorAction() {
			@Override
			public void select(CateData data) {
				// Only CateDataVoca entries act; selecting any other CateData does nothing.
				if( data instanceof CateDataVoca ){
					final CateDataVoca voca = (CateDataVoca) data;
					
					ZConfirmDialog.ZConfirmDialogAction action = new ZConfirmDialog.ZConfirmDialogAction() {
						@Override
						public void action() {
							// After confirmation the list change is started and the selector
							// slides out.
							CHANGE_VOCA(voca.getCateName(), voca.getRawResourceId());
							hideVocaSelector(null);
						}
					};
					new ZConfirmDialog(getContext(),
							getContext().getString(
							R.string.msg_change_voca),
							null, action).show(getContext().getString(
							R.string.app_name));
				}
			}
		};

		mVocaSelector = new ZCompVocaSelector(this, mMain.mSound, action, fsW, fsH);

		mVocaSelector.offsetTo(ZFW.PANE_WIDTH, pad);

		addResource(mVocaSelector);
		motionAdd(new ResMotionMove(mVocaSelector, ZFW.PANE_WIDTH, mVocaSelector.getY(), pad, mVocaSelector
				.getY()));
	}

	@Override
	public void onStartByActivity() {
		mPackageChecker = new AppInstallChecker(mMain);
	}

	@Override
	public void onResumeByActivity() {
	}

}
