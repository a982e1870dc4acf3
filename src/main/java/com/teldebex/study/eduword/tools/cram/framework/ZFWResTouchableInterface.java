/*
 * Contract for touchable resources: hit-test a point, then handle a touch with its action and
 * coordinates.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.view.MotionEvent;
import android.view.View;

public interface ZFWResTouchableInterface {
	boolean isIn(float x, float y);
	boolean onTouch(View v, MotionEvent event, int action, float x, float y);
}
