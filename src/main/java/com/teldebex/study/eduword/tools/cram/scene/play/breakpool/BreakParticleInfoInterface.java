/*
 * Lets the pool render a particle, move it between lists and free it.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.breakpool;

import android.graphics.Canvas;

public interface BreakParticleInfoInterface{
	public boolean isMotionPrepared();
	public boolean isMotionEnded();
	public void recycle();
	public void rendering(Canvas c);
}
