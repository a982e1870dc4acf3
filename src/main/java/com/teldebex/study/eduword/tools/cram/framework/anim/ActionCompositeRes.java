/*
 * Bundles several ActionRes objects into one, so a single doAction call runs every added action in
 * the order they were added.
 */
package com.teldebex.study.eduword.tools.cram.framework.anim;

import java.util.ArrayList;

public class ActionCompositeRes implements ActionRes {
	
	private ArrayList<ActionRes> mActions = new ArrayList<ActionRes>();
	
	public void addAction(ActionRes action){
		mActions.add(action);
	}

	@Override
	public void doAction() {
		int i;
		for(i=0;i<mActions.size();i++){
			mActions.get(i).doAction();
		}
	}
}
