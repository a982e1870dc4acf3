/*
 * Draws a fixed word as a filled vector path whose ink is exactly the given width, with the height
 * following from the letters' proportions.
 */
package com.teldebex.study.eduword.tools.cram.scene.intro;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.WSConstants;
import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;
import com.teldebex.study.eduword.tools.cram.framework.libs.font.BBText;

/**
 * Placeholder logo: the app's name in vector text, scaled to the given width, in yellow to read on
 * the dark board.
 */
public class ResLogo extends ZFWResAbstract {

	private static final String LOGO = "CRAM";

	private Path mPath;
	private Paint p;

	public ResLogo(float width) {
		// The height of 1 is only held until the scaled outline sets mHeight below.
		super((int) width, 1);

		mPath = BBText.makeBBText().makePath(LOGO, 1.0f, 1.0f);
		RectF rect = new RectF();
		mPath.computeBounds(rect, true);
		Matrix matrix = new Matrix();
		// One factor on both axes keeps the letter shapes: ink 320 wide scaled to 240 uses 0.75.
		matrix.postScale(width / rect.width(), width / rect.width());
		mPath.transform(matrix);
		mPath.computeBounds(rect, true);
		// Text outlines lie above the baseline at y 0, so this moves the ink's top-left to the
		// origin and mX, mY becomes that corner.
		mPath.offset(-rect.left, -rect.top);
		mHeight = (int) rect.height();

		p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(WSConstants.COLOR_YELLOW);
		p.setShadowLayer(2, 1, 1, WSConstants.COLOR_SHADOW_BLACK);
	}

	@Override
	public void recycle() {
	}

	@Override
	public void rendering(Canvas c) {
		c.translate(mX, mY);
		c.drawPath(mPath, p);
		c.translate(-mX, -mY);
	}
}
