/*
 * Composite resource holding one path resource for the loading label, painted as a white fill with
 * a soft black shadow.
 */
package com.teldebex.study.eduword.tools.cram.framework.loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.teldebex.study.eduword.tools.cram.framework.ZFW;
import com.teldebex.study.eduword.tools.cram.framework.libs.font.BBText;
import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;
import com.teldebex.study.eduword.tools.cram.framework.res.path.ZFWPathRenderer;
import com.teldebex.study.eduword.tools.cram.framework.res.path.ZFWResAPath;

public class LoadingRes extends ZFWResComposite
{
	/**
	 * Kept as a field so the anonymous renderer below draws with the colour and shadow set in the
	 * constructor.
	 */
	private Paint			paint	= new Paint(Paint.ANTI_ALIAS_FLAG);
	private ZFWResAPath	mText;

	public LoadingRes() {
		paint.setColor(0xffffffff);
		paint.setShadowLayer(5.0f, 0, 0, 0xff000000);
		// The path is built once here and handed to the resource together with the renderer that
		// paints it.
		Path loadingPath = BBText.makeBBText().makePath ("LOADING...", 1.0f, 1.0f);

		mText = new ZFWResAPath(loadingPath, new ZFWPathRenderer() {
			@Override
			public void rendering(Canvas c, Path path) {
				c.drawPath(path, paint);
			}
		}, ZFW.PANE_WIDTH / 2, 5, true);
		
		addResource(mText);
	}
}
