/*
 * Steps a list of child animations together; it counts as complete once touch has removed every
 * child, so an empty group is complete at once, and subclasses supply animAfter.
 */
package com.teldebex.study.eduword.tools.cram.framework.anim;

import java.util.ArrayList;

public abstract class ResAnimComposite extends ResAnimAbstract {
	
	private ArrayList<ResAnimAbstract> mAnims = new ArrayList<ResAnimAbstract>();
	
	public void addAnim(ResAnimAbstract anim){
		mAnims.add(anim);
	}

	@Override
	public boolean isComplete() {
		return mAnims.size() == 0;
	}

	@Override
	public void touch() {
		ResAnimAbstract anim;
		// Walks backward so that remove(i) leaves the indices not yet visited unchanged.
		for(int i=mAnims.size()-1;i>=0;i--){
			anim = mAnims.get(i);
			if (anim.isComplete()){
				anim.animAfter();
				mAnims.remove(i);
			}else{
				anim.touch();
			}
		}
	}
	
	@Override
	public abstract void animAfter();
}
