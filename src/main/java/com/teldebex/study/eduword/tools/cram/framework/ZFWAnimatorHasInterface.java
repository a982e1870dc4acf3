/*
 * Lets an animator register with its owner, which can then stop them all.
 */
package com.teldebex.study.eduword.tools.cram.framework;

public interface ZFWAnimatorHasInterface {
	public void addAnimator(ZFWAnimator animator);
	public void removeAllAnimators();
}
