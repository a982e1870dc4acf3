/*
 * Wide intro button labelled START: pressing it starts play and hands play an action that returns
 * to the intro.
 */
package com.teldebex.study.eduword.tools.cram.scene.intro;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.font.BBText;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResHSquareButton;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResHSquareButtonReses;

/**
 * The wide start button at the bottom of the intro. It starts play, and leaving play comes back to
 * the intro.
 */
public class ResLetsRunButton extends ResHSquareButton {

	private ResHSquareButtonReses mReses;

	public ResLetsRunButton(final SceneIntro scene) {
		// Height is 90 times the screen size rate; the images are made here so the private
		// constructor can keep them for recycle.
		this(scene, new ResHSquareButtonReses((int) (90f * ZFW.SIZE_RATE), WSConstants.COLOR_ORANGE));
	}

	private ResLetsRunButton(final SceneIntro scene, ResHSquareButtonReses reses) {
		super(scene.mMain.mSound, reses, WSConstants.COLOR_WHITE_LIGHTx3, BBText.makeBBText().makePath("START", 1, 1));
		mReses = reses;
		// Width is 85% of the pane, e.g. 408 for a 480-wide pane.
		setWidth(ZFW.PANE_WIDTH * 85 / 100);

		setAction(new ActionRes() {
			@Override
			public void doAction() {
				// A new exit action is made on each press and given to GO_PLAY as what to run when
				// play is left.
				ActionRes exit = new ActionRes() {
					@Override
					public void doAction() {
						scene.mMain.GO_INTRO();
					}
				};
				scene.mMain.GO_PLAY(exit);
			}
		});
	}

	@Override
	public void recycle() {
		mReses.recycle();
		super.recycle();
	}
}
