/*
 * Full-screen scene that shows only the update prompt centred on the pane over the activity's
 * background. Touches are forwarded to the prompt, and both the back key and the prompt's buttons
 * end the activity.
 */
package com.teldebex.study.eduword.tools.cram.scene.eduwordsupdate;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.CramActivity;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;

public class SceneEDUWORDsUpdate extends ZFWScene {

	public CramActivity mMain;
	
	private ResEDUWORDsUpdate mEWUpdate;
	
	public SceneEDUWORDsUpdate(CramActivity fw) {
		super(fw);
		mMain = fw;
		
		mEWUpdate = new ResEDUWORDsUpdate(this);
		// The prompt is centred using its own measured size.
		mEWUpdate.offsetTo((ZFW.PANE_WIDTH-mEWUpdate.getWidth())/2.f, (ZFW.PANE_HEIGHT-mEWUpdate.getHeight())/2.f);
		addResource(mEWUpdate);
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
	protected void rendering(final Canvas c) {
		// The background is drawn before the scene's resources so they appear on top.
		mMain.DRAW_BG(c);
		super.rendering(c);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		// Every key is reported as handled, and only BACK does anything.
		return true;
	}
	
	public void finish() {
		// Finishing ends the whole hosting activity, not just this scene.
		mMain.finish();
	}
	
	@Override
	public void onTouch(View v, MotionEvent event) {
		// Masking removes the pointer index bits, leaving only the action type.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		float evx = event.getX();
		float evy = event.getY();
		mEWUpdate.onTouch(v, event, action, evx, evy);
		// applyUIChanged runs after every touch so button state changes take effect.
		applyUIChanged();
	}

	
}
