/*
 * Routes touch events to touchable children kept in their own list, separate from the drawn
 * children. A child found on ACTION_DOWN keeps receiving events until ACTION_UP, in coordinates
 * relative to this composite.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.view.MotionEvent;
import android.view.View;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResTouchableInterface;

import java.util.ArrayList;

public class ZFWResCompositeTouchable extends ZFWResComposite implements ZFWResTouchableInterface {
	
	private ZFWResTouchableInterface mTouchRes = null;
	
	private ArrayList<ZFWResTouchableInterface> mTouchableReses = new ArrayList<ZFWResTouchableInterface>();
   
    public void addTouchableResource(ZFWResTouchableInterface res) {
           mTouchableReses.add(res);
    }
    
    public void removeTouchableResource(ZFWResTouchableInterface res) {
    	mTouchableReses.remove(res);
    }
   
   
    @Override
    public boolean isIn(float x, float y) {
          return contains(x, y);
    }
   
   
    /**
     * The first child in insertion order whose isIn matches wins, so earlier additions take
     * priority where children overlap.
     */
    private ZFWResTouchableInterface find(float x, float y) {
           for ( int i = 0 ; i < mTouchableReses.size() ; i++ ) {
                 if ( mTouchableReses.get(i).isIn(x, y) ) {
                       return mTouchableReses.get(i);
                 }
           }
           return null;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event, int action, float evx, float evy) {
		// A touch at (130,70) on a composite at (100,50) is passed on as (30,20).
		float localX = evx - mX;
		float localY = evy - mY;
		if ( action == MotionEvent.ACTION_DOWN ) {
			mTouchRes = find(localX, localY);
		}
		
		if ( mTouchRes != null ) {
			mTouchRes.onTouch(v, event, action, localX, localY);
		}
		
		if ( action == MotionEvent.ACTION_UP ) {
			mTouchRes = null;
		}
		
		// True while a target is held; false after UP, or when DOWN hit nothing.
		return mTouchRes != null;
	}
}
