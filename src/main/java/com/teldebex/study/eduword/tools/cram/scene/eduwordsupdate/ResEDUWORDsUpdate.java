/*
 * Builds an update prompt with a message, an UPDATE button and a CLOSE button, all laid out inside
 * one touchable composite. The message spans 80% of the pane width and the buttons sit in a row
 * below it. UPDATE opens the app's store page and then finishes the scene. CLOSE only finishes it.
 * Touches reach the buttons through the composite's touchable list.
 */
package com.teldebex.study.eduword.tools.cram.scene.eduwordsupdate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.helptip.JustComment;
import com.teldebex.study.eduword.tools.cram.framework.libs.SoundFXManager;
import com.teldebex.study.eduword.tools.cram.framework.libs.font.BBText;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResCompositeTouchable;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResHSquareButton;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResHSquareButtonReses;

public class ResEDUWORDsUpdate extends ZFWResCompositeTouchable {
	
	private JustComment mComment; 
	private ResHSquareButtonReses mReses;
	private ResHSquareButton mBtnUpdate, mBtnClose;
	
	public ResEDUWORDsUpdate(final SceneEDUWORDsUpdate scene) {
		final int ww = ZFW.PANE_WIDTH * 8/10;
		
		// The message states the minimum EDUWORDs version needed and asks the user to update.
		mComment = new JustComment(ww, WSConstants.COLOR_WHITE_LIGHTx2, 24.f*ZFW.SIZE_RATE, 0.5f, 
				"EDUWORDs 와 함께 사용하기 위해서는 5.4.1 이상의 EDUWORDs 가 필요합니다.\n\n" +
				"EDUWORDs를 최신버전으로 업데이트후 사용해 주세요.");
		addResource(mComment);
		
		// Both buttons share one set of button resources 70 scaled pixels high.
		mReses = new ResHSquareButtonReses((int) (70.f*ZFW.SIZE_RATE));
		SoundFXManager sound = SoundFXManager.getInstance(scene.getContext());
		
		final BBText bText = BBText.makeBBText();
		mBtnUpdate = new ResHSquareButton(sound, mReses, WSConstants.COLOR_RED, bText.makePath("UPDATE", 1, 1));
		mBtnClose = new ResHSquareButton(sound, mReses, WSConstants.COLOR_BLACK, bText.makePath("CLOSE", 1, 1));

		// The pane height left after the message and one button row is split into thirds. One
		// third becomes the gap between them.
		final int vPad = (ZFW.PANE_HEIGHT-mComment.getHeight()-mBtnUpdate.getHeight())/3;
		
		// UPDATE is placed at the left edge, and CLOSE is right-aligned to the message width so
		// both fit inside it.
		final int yy = (int) (mComment.getBottom() + vPad);
		mBtnUpdate.offsetTo(0, yy);
		mBtnClose.offsetTo(mComment.getWidth() - mBtnClose.getWidth(), yy);
		
		addResource(mBtnUpdate);
		addResource(mBtnClose);
		// Buttons must also be added as touchable resources to receive touch events, not only
		// drawn.
		addTouchableResource(mBtnUpdate);
		addTouchableResource(mBtnClose);

		mBtnUpdate.setAction(new ActionRes() {
			@Override
			public void doAction() {
				Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
				marketLaunch.setData(Uri.parse("market://details?id=com.teldebex.study.eduword"));
				// If no app can handle the store link, the exception is swallowed and the scene
				// still finishes.
				try {
					scene.mMain.startActivity(marketLaunch);
				} catch (ActivityNotFoundException e) {
				}
				scene.finish();
			}
		});
		mBtnClose.setAction(new ActionRes() {
			@Override
			public void doAction() {
				scene.finish();
			}
		});
	}

}
