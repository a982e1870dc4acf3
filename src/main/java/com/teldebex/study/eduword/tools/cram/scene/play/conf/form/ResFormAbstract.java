/*
 * Base for settings-form widgets: each keeps the one listener it reports value changes to, and
 * every subclass must handle touch actions and coordinates passed to onTouch.
 */
package com.teldebex.study.eduword.tools.cram.scene.play.conf.form;

import com.teldebex.study.eduword.tools.cram.framework.res.ZFWResComposite;

public abstract class ResFormAbstract extends ZFWResComposite
{
	public interface ResFormValueChangedListener
	{
		void valueChanged(ResFormAbstract fromResForm, Object newValue);
	}
	
	protected ResFormValueChangedListener mListener;
	
	public ResFormAbstract(ResFormValueChangedListener listener)
	{
		mListener = listener;
	}
	
	public abstract void onTouch(int action, float evx, float evy);
}
