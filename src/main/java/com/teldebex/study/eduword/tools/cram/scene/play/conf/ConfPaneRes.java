/*
 * Lays out the settings content: a study report at the top and four rows of form controls below
 * it, with the controls seeded from WSPref. A touch goes to whichever form was under the finger on
 * ACTION_DOWN. Each form reports edits back through valueChanged, which writes the new value to
 * WSPref. Difficulty, speed and enabled-dictionary changes also set the owning ConfPane's
 * mNeedRefresh, so the play activity is refreshed when the pane closes.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.conf;

import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.WSPref;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.scene.common.report.StudyReport;
import com.teldebex.study.eduword.tools.cram.scene.play.conf.form.ResFormAbstract;
import com.teldebex.study.eduword.tools.cram.scene.play.conf.form.ResFormCheckBox;
import com.teldebex.study.eduword.tools.cram.scene.play.conf.form.ResFormDifficulty;
import com.teldebex.study.eduword.tools.cram.scene.play.conf.form.ResFormFontChange;
import com.teldebex.study.eduword.tools.cram.scene.play.conf.form.ResFormSpeed;

public class ConfPaneRes extends ZFWResComposite implements ZFWResTouchableInterface, ResFormAbstract.ResFormValueChangedListener {
	private ConfPane mPane;
	public ConfPaneRes mConf;
	private WSPref mPref;
	
	private ConfTopWoodFrame mTop;
	
	protected StudyReport mReport;
	
	// forms 
	private ResFormCheckBox mVibe;
	private ResFormCheckBox mSound;
	private ResFormCheckBox mRead;
	private ResFormCheckBox mDic;
	private ResFormDifficulty mDifficulty;
	private ResFormSpeed mSpeed;
	protected ResFormFontChange mFont;
	
	private ResFormAbstract[][] mForms;
	
	private ResFormAbstract mTouchRes = null;
	
	@Override
	public boolean isIn(float px, float py) {
		return contains(px, py);
	}
	
	
	
	public ConfPaneRes(ConfPane pane, int eh) {
		mPane = pane;
		mPref = mPane.mAct.mScene.mMain.mPref;
		mWidth = ZFW.PANE_WIDTH;
		mHeight = eh;

		
		// Rows use 95% of the width, with equal side margins; e.g. width 800 gives w 760 and bPad
		// 20.
		int w = (mWidth*95 / 100);
		int h =  (int) (55 * ZFW.SIZE_RATE);
		float bPad = (ZFW.PANE_WIDTH- w)/2.0f;

		// report
		mReport = new StudyReport(mPane.mAct.mScene.mMain, w);
		// The report is centered and placed bPad from the top, so its top margin matches the side
		// margins.
		mReport.offsetTo( (ZFW.PANE_WIDTH - mReport.getWidth())/2.0f, bPad);
		addResource(mReport, false);

		
		// forms 
		SoundFXManager sound = mPane.mAct.mScene.mMain.mSound;
		mVibe = new ResFormCheckBox(this, sound, (int) (w*.22f), h, "진동", true);
		mSound = new ResFormCheckBox(this, sound,(int)  (w*.27f), h, "효과음", true);
		mRead = new ResFormCheckBox(this, sound, (int) (w*.22f), h, "읽기", true);
		mDic = new ResFormCheckBox(this, sound, (int) (w*.22f), h, "사전", WSConstants.COLOR_DIC_SETTING);

		
		mDifficulty = new ResFormDifficulty(this, sound, w, h);
		mSpeed = new ResFormSpeed(this,  sound, w, h);
		mFont = new ResFormFontChange(mPane, this,  sound, w, (int) (h*.5f) );

		// values
		mVibe.setCheck(mPref.isUseVibe());
		mSound.setCheck(mPref.isUseSound());
		mRead.setCheck(mPref.isUseRead());
		
		mDifficulty.setDifficulty( mPref.getDifficulty() );
		mSpeed.setSpeed( mPref.getSpeed() );
		
		mDic.setCheck(mPref.isUseDic());
		
		
		// Each inner array is one row, laid out left to right; the layout loops read element 0 of
		// every row, so no row may be empty.
		mForms = new ResFormAbstract[][] {
				{ mVibe, mSound, mRead, mDic},
				{mDifficulty},
				{mSpeed},
				{mFont}				
		};

		// Each row's height is taken from its first form only.
		int tw = 0;
		for (int i=0; i<mForms.length; i++) {
			tw += mForms[i][0].getHeight();
		}
		
		float envH = (eh - (mReport.getY() + mReport.getHeight()));
		// The space left below the report is split into length + 1 equal gaps: above, between and
		// below the four rows. E.g. 600 px left and 200 px of rows gives pad (600 - 200) / 5 = 80.
		float pad = (envH - tw) / (mForms.length + 1);
		
		float sy = mReport.getY() + mReport.getHeight()  + pad;
		for (int i = 0; i < mForms.length; i++) {
			float sx = bPad;
			
			float rw = 0;
			for (int j = 0; j < mForms[i].length; j++) {
				rw += mForms[i][j].getWidth();
			}
			
			// Leftover row width goes into the gaps between forms so each row spans w; e.g. w 760
			// and checkbox widths 167, 205, 167 and 167 leave 54 px, giving cpad 18.
			float cpad = (w - rw) / (mForms[i].length - 1);
			for (int j = 0; j < mForms[i].length; j++) {
				mForms[i][j].offsetTo(sx, sy);
				sx += mForms[i][j].getWidth() + cpad;
				addResource(mForms[i][j], false);
			}
			sy += mForms[i][0].getHeight()  + pad;
		}
	}
	
	
	private ResFormAbstract find(float px, float py)  {
		for (int i=0; i<mForms.length; i++) {
			for (int j=0; j<mForms[i].length; j++) {
				if ( mForms[i][j].contains(px, py)) {
					return mForms[i][j];
				}
			}
		}
		return null;
	}
	
	
	public boolean onTouch(View v, MotionEvent event,
			int action, float evx, float evy) {
		// ConfPane passes pane-local coordinates; subtracting this composite's offset gives the
		// space the forms were placed in.
		float px = evx-mX;
		float py = evy-mY;

		// The target is chosen on ACTION_DOWN and kept until ACTION_UP, so a drag that leaves a
		// form still reaches it.
		if (action==MotionEvent.ACTION_DOWN) {
			mTouchRes = find(px, py);
		}
		
		if (mTouchRes != null) {
			mTouchRes.onTouch(action, px, py);
		}
		
		if (action==MotionEvent.ACTION_UP) {
			mTouchRes = null;
		}
		return true;
	}
	
	
	
	@Override
	public void valueChanged(ResFormAbstract formParent, Object value) {
		if (formParent == mSound) {
			mPref.saveUseSound( (Boolean) value);
		} else if (formParent == mRead) {
			mPref.saveUseRead( (Boolean) value);
		} else if (formParent == mVibe) {
			mPref.saveUseVibe( (Boolean) value);
		} else if (formParent == mDifficulty) {
			mPane.mNeedRefresh = true;
			mPref.saveDifficulty((Integer) value);
		} else if (formParent == mSpeed) {
			mPane.mNeedRefresh = true;
			mPref.saveSpeed( (Integer) value);
		} else if (formParent == mDic) {
			// With no dictionary available, the check is undone and an alert is shown, and nothing
			// is saved or flagged for refresh.
			if (!mPane.mAct.mScene.mMain.mDic.isEnable()) {
				mDic.setCheck(false);
				mPane.mAct.mScene.mMain.mDic.ALERT_DIC();
			} else {
				mPane.mNeedRefresh = true;
				mPref.saveDictionary( (Boolean) value);
			}
		} 
	}
	
}
