/*
 * Lays out the intro screen: a centred logo, study report and run button stacked vertically, with
 * a help control in the top-right corner. The report, run button and help control are also
 * registered for touch, while the logo is only drawn.
 */
package com.teldebex.study.eduword.tools.cram.scene.intro;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResCompositeTouchable;

public class ResIntro extends ZFWResCompositeTouchable {

	protected SceneIntro mScene;
	protected StudyReportAtIntro mReport;
	private ResLetsRunButton mRunButton;
	private ResHelp mHelp;

	public ResIntro(SceneIntro sceneIntro) {

		mScene = sceneIntro;

		mWidth = ZFW.PANE_WIDTH;
		mHeight = ZFW.PANE_HEIGHT;

		// Logo
		ZFWResAbstract logo = makeLogo();

		int ww = mWidth * 85 / 100;
		float pad = (ZFW.PANE_WIDTH - ww) / 2f;

		// Study Report for user
		mReport = new StudyReportAtIntro(mScene, ww);

		addResource(mReport, false);
		addTouchableResource(mReport);

		// Bottom Run Button
		mRunButton = new ResLetsRunButton(mScene);
		addResource(mRunButton, false);
		addTouchableResource(mRunButton);

		// Help component
		mHelp = new ResHelp(mScene, mWidth / 5);
		// Places the help control a tenth of its width from the right edge and a tenth of its
		// height from the top.
		mHelp.offsetTo(mWidth - mHelp.getWidth() * 1.1f, mHelp.getHeight() * 0.1f);
		addResource(mHelp, false);
		addTouchableResource(mHelp);

		addResource(logo, false);

		float topY = mHelp.getBottom();
		// When hasHanja() is true, content starts a third of the way down the help control instead
		// of below it.
		if(mScene.mPackageChecker.hasHanja()) {
			topY = mHelp.getY() + mHelp.getHeight()/3f;
		}

		// Spread the remaining vertical space evenly between the components.
		float bottom = mHeight;
		float hh = bottom - topY;
		float totalH = logo.getHeight() + mReport.getHeight() + mRunButton.getHeight();
		// The leftover height is split in three, but only two of these gaps are used: one above
		// the logo and one below the run button. The report follows the logo by a seventh of the
		// logo's height. Height 800, topY 100 and parts 550 tall give a gap of 50.
		float gap = (hh - totalH) / 3f;

		// Position each components.
		logo.offsetTo((ZFW.PANE_WIDTH - logo.getWidth()) / 2f, topY + gap);
		mReport.offsetTo((ZFW.PANE_WIDTH - mReport.getWidth()) / 2f, logo.getBottom() + logo.getHeight()/7f);
		mRunButton.offsetTo((mWidth - mRunButton.getWidth()) / 2f, mHeight - gap - mRunButton.getHeight());
	}

	public ZFWResAbstract makeLogo() {
		return new ResLogo(ZFW.PANE_WIDTH*0.5f);
	}
}
