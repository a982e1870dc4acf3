/*
 * Square intro button with a question-mark path; pressing it tells the main object to go to help,
 * and it builds its own images and frees them on recycle.
 */
package com.teldebex.study.eduword.tools.cram.scene.intro;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.anim.ActionRes;
import com.teldebex.study.eduword.tools.cram.framework.libs.font.BBText;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResSquareButton;
import com.teldebex.study.eduword.tools.cram.framework.res.button.ResSquareButtonReses;

/**
 * Square help button at the intro's top right; it opens the help page.
 */
public class ResHelp extends ResSquareButton {

	private ResSquareButtonReses mReses;

	public ResHelp(final SceneIntro scene, int size) {
		this(scene, new ResSquareButtonReses(size));
	}

	/**
	 * Kept private so the images made by the public constructor go both to super and into mReses
	 * for recycle.
	 */
	private ResHelp(final SceneIntro scene, ResSquareButtonReses reses) {
		super(scene.mMain.mSound, reses, WSConstants.COLOR_RED, BBText.makeBBText().makePath("?", 1, 1));
		mReses = reses;

		setAction(new ActionRes() {
			@Override
			public void doAction() {
				scene.mMain.goHelp();
			}
		});
	}

	@Override
	public void recycle() {
		mReses.recycle();
		super.recycle();
	}
}
