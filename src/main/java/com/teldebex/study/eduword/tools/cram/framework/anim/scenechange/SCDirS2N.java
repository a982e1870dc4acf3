/*
 * The incoming scene rises from the bottom pane edge while the outgoing one shrinks toward the
 * top; each narrows its edge on the pane border by up to a fifth of pane width.
 */
package com.teldebex.study.eduword.tools.cram.framework.anim.scenechange;

import android.graphics.Matrix;

public class SCDirS2N extends SCDirAbstract {

	@Override
	protected Matrix getHideMatrix(float rate) {
		float dh = paneHeight * rate;
		float dw = paneWidth / 5f * rate;
		float[] dst = {dw, 0, paneWidth-dw, 0, paneWidth, paneHeight-dh, 0, paneHeight-dh};
		Matrix matrix = new Matrix();
		matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
		return matrix;
	}

	@Override
	protected Matrix getShowMatrix(float rate) {
		float dh = paneHeight * (1f-rate);
		float dw = paneWidth / 5f * (1-rate);
		float[] dst = {0, 0, paneWidth, 0, paneWidth-dw, paneHeight-dh, dw, paneHeight-dh};
		Matrix matrix = new Matrix();
		matrix.setPolyToPoly(src, 0, dst, 0, src.length >> 1);
		// Example: at rate 0.25 the quad is a quarter of the pane high, and this shift places it
		// from 0.75 to 1 of the height.
		matrix.postTranslate(0, dh);
		return matrix;
	}

}
