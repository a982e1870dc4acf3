package com.teldebex.study.eduword.tools.cram.framework.libs;

import android.graphics.Path;

/**
 * 그림 그리는데 필요한 변수들을 클래스로 묶음
 */
public class PathDraw {
	/** 좌표 */
	public Path path;
	/** 채워질 색 */
	public int color;
	/** 그림자 크기 */
	public int sSize;
	/** 그림자 X 옵셋 */
	public int sDX;
	/** 그림자 Y 옵셋 */
	public int sDY;
	/** 그림자 색상 */
	public int sColor;

	/**
	 * Parameters run colour, shadow colour, shadow size, shadow X, shadow Y, path, which is not
	 * the field order.
	 */
	public PathDraw(int c, int sc, int ss, int sx, int sy, Path p) {
		path = p;

		color = c;
		sColor = sc;
		sSize = ss;
		sDX = sx;
		sDY = sy;
	}
}
