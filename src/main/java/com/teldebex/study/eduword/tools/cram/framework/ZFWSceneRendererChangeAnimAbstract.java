/*
 * Base for scene transitions: keeps the outgoing and incoming scenes, the renderer to notify and
 * an optional after-action, with hooks to draw a frame, advance progress, report completion and
 * tear down.
 */
package com.teldebex.study.eduword.tools.cram.framework;

import android.graphics.Canvas;

import com.teldebex.study.eduword.tools.cram.framework.anim.ActionScene;

public abstract class ZFWSceneRendererChangeAnimAbstract {
	protected ZFWScene mBefore;
	protected ZFWScene mAfter;
	protected ZFWSceneRenderer mRenderer;
	/**
	 * May be null; when set, the renderer calls it with the incoming scene at completion.
	 */
	protected ActionScene mAnimAfter;
	
	public ZFWSceneRendererChangeAnimAbstract(ZFWSceneRenderer renderer, ZFWScene before, ZFWScene after, ActionScene animAfter){
		mRenderer = renderer;
		mBefore = before;
		mAfter = after;
		mAnimAfter = animAfter;
	}
	public abstract void rendering(Canvas c);
	public abstract void destroyMe();
	public abstract boolean isComplete();
	public abstract void touch();
}
