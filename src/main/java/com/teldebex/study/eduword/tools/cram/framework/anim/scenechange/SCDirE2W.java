/*
 * The incoming scene widens from the right pane edge as rate rises while the outgoing one narrows
 * toward the left; each pinches its edge on the pane border by up to a fifth of pane height.
 */
package com.teldebex.study.eduword.tools.cram.framework.anim.scenechange;

import android.graphics.Matrix;

public class SCDirE2W extends SCDirAbstract {

	@Override
	protected Matrix getShowMatrix(float rate) {
		float dh = paneHeight / 5f * (1f-rate);
		float dw = paneWidth * (1-rate);
		float[] dst = {0, 0, paneWidth-dw, dh, paneWidth-dw, paneHeight-dh, 0, paneHeight};
		Matrix matrix = new Matrix();
		matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
		// Shifts the quad right by dw so it ends on the pane's right edge; at rate 0 it is a
		// zero-width line there.
		matrix.postTranslate(dw, 0);
		return matrix;
	}

	@Override
	protected Matrix getHideMatrix(float rate) {
		float dh = paneHeight / 5f * rate;
		float dw = paneWidth * rate;
		float[] dst = {0, dh, paneWidth-dw, 0, paneWidth-dw, paneHeight, 0, paneHeight-dh};
		Matrix matrix = new Matrix();
		matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
		return matrix;
	}

}
