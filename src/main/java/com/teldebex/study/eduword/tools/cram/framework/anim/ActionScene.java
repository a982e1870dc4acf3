/*
 * Single-method callback interface whose animAfter receives a ZFWScene.
 */
package com.teldebex.study.eduword.tools.cram.framework.anim;

import com.teldebex.study.eduword.tools.cram.framework.ZFWScene;

public interface ActionScene {
	public void animAfter(ZFWScene scene);
}
