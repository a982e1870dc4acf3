/*
 * The incoming scene widens from the left pane edge while the outgoing one narrows toward the
 * right; each pinches its edge on the pane border by up to a fifth of pane height.
 */
package com.teldebex.study.eduword.tools.cram.framework.anim.scenechange;

import android.graphics.Matrix;

public class SCDirW2E extends SCDirAbstract {

	@Override
	protected Matrix getHideMatrix(float rate) {
		float dh = paneHeight / 5f * rate;
		float dw = paneWidth * rate;
		float[] dst = {0, 0, paneWidth-dw, dh, paneWidth-dw, paneHeight-dh, 0, paneHeight};
		Matrix matrix = new Matrix();
		matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
		matrix.postTranslate(dw, 0);
		return matrix;
	}

	@Override
	protected Matrix getShowMatrix(float rate) {
		float dh = paneHeight / 5f * (1f-rate);
		// Here dw is the incoming width itself, so at rate 0.3 the quad covers the left 30 percent
		// of the pane.
		float dw = paneWidth * rate;
		float[] dst = {0, dh, dw, 0, dw, paneHeight, 0, paneHeight-dh};
		Matrix matrix = new Matrix();
		matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
		return matrix;
	}

}
