/*
 * Strategy that draws a given Path onto a Canvas.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.path;

import android.graphics.Canvas;
import android.graphics.Path;

public interface ZFWPathRenderer {

	void rendering(Canvas c, Path path);

}
