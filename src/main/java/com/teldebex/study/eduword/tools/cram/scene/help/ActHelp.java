/*
 * A full-pane layer that can show centred, wrapped white text. Whenever it receives a touch, it
 * consumes the event. isIn ignores the coordinates, so whether the layer claims a touch depends
 * only on mIsActive.
 */
package com.teldebex.study.eduword.tools.cram.scene.help;

import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;
import com.teldebex.study.eduword.tools.cram.framework.res.ResMultiLineText;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;

public class ActHelp extends ZFWResComposite implements ZFWResTouchableInterface {
 
	private boolean mIsActive = false;
	private Paint paint;
	
	public ActHelp() {
		mWidth = ZFW.PANE_WIDTH;
		mHeight = ZFW.PANE_HEIGHT;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}
	
	public void showMessage(int msgwidth, String msg) {
		// The text wraps to msgwidth, and its line spacing is half the paint's current text size.
		ResMultiLineText resMsg = new ResMultiLineText(msgwidth, msg, paint, paint.getTextSize()/2.f, WSConstants.COLOR_WHITE);
		resMsg.offsetTo((mWidth-resMsg.getWidth())/2.f, (mHeight-resMsg.getHeight())/2.f);
		// The layer keeps its full-pane size, so the message stays centred.
		addResource(resMsg, false);
	}
	
	@Override
	public boolean isIn(float x, float y) {
		return mIsActive;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event, int action,
			float evx, float evy) {
		return true;
	}

}
