/*
 * Single-method callback whose implementers supply the work doAction performs.
 */
package com.teldebex.study.eduword.tools.cram.framework.anim;

public interface ActionRes {
	public void doAction();
}
