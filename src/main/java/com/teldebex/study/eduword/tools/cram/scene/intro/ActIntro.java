/*
 * A full-pane layer that owns one ResIntro and registers it for both drawing and touch handling.
 */
package com.teldebex.study.eduword.tools.cram.scene.intro;

import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResCompositeTouchable;

public class ActIntro extends ZFWResCompositeTouchable {

	protected SceneIntro mScene;
	protected ResIntro mRes;
	
	public ActIntro(SceneIntro sceneIntro) {

		mScene = sceneIntro;
		mWidth = ZFW.PANE_WIDTH;
		mHeight = ZFW.PANE_HEIGHT;
		mRes = new ResIntro(mScene);
		addResource(mRes, false);
		addTouchableResource(mRes);
	}

	@Override
	public void rendering(Canvas canvas) {
		// Only mRes is drawn, shifted by this layer's offset. Translating back restores the canvas
		// for whatever is drawn next.
		canvas.translate(mX, mY);
		mRes.rendering(canvas);
		canvas.translate(-mX, -mY);
	}
}
