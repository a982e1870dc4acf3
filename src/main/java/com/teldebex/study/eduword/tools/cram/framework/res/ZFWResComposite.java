/*
 * Groups child resources that are drawn in list order, and tracks a bounding box that grows as
 * children are added.
 */
package com.teldebex.study.eduword.tools.cram.framework.res;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.teldebex.study.eduword.tools.cram.framework.ZFWResAbstract;

import java.util.ArrayList;

public class ZFWResComposite extends ZFWResAbstract {
	
	protected ArrayList<ZFWResAbstract> mRes = new ArrayList<ZFWResAbstract>();
	
	private RectF mRect = new RectF();
	
	public ZFWResComposite() {
		super(0, 0);
	}
	
	public void addResource(ZFWResAbstract res) {
		addResource(res, true);
	}
	
	public void removeResource(ZFWResAbstract res) {
		mRes.remove(res);
	}
	
	public void addResource(int idx, ZFWResAbstract res) {
		addResource(idx, res, true);
	}
	
	public void addResource(ZFWResAbstract res, boolean computeSize) {
		addResource(mRes.size(), res, computeSize);
	}
	
	/**
	 * With computeSize, the box is united with the child's rectangle, and position and size are
	 * copied from it, with width and height truncated to int; removing a child leaves the box
	 * unchanged.
	 */
	public void addResource(int idx, ZFWResAbstract res, boolean computeSize) {
		mRes.add(idx, res);
		if (computeSize) {
			if (mRes.size() == 0) {
				mRect.set(res.getX(), res.getY(), res.getX()+res.getWidth(), res.getY()+res.getHeight());
			} else {
				mRect.union(res.getX(), res.getY(), res.getX()+res.getWidth(), res.getY()+res.getHeight());
			}
			mX = mRect.left;
			mY = mRect.top;
			mWidth = (int) mRect.width();
			mHeight= (int) mRect.height();
		}
	}

	@Override
	public void recycle() {
		for (int i=0; i < mRes.size(); i++) {
			mRes.get(i).recycle();
		}
	}

	@Override
	public void rendering(Canvas c) {
		// Children draw relative to the composite: the canvas is shifted by its position and
		// shifted back afterwards.
		c.translate(mX, mY);
		for (int i=0; i < mRes.size(); i++) {
			mRes.get(i).rendering(c);
		}
		c.translate(-mX, -mY);
	}

	
}
