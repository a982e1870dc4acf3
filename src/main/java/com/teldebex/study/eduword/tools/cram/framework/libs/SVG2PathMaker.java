/*
 * Turns SVG path data into Android Path objects and can rescale a path to a target size. makePath
 * tokenises the string on command letters and keeps the letters as tokens, so each letter is
 * followed by the token holding its coordinates. The make_ helpers parse those coordinates and
 * pass them to the absolute or relative Path call.
 */
package com.teldebex.study.eduword.tools.cram.framework.libs;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.StringTokenizer;

/**
 * SVG를 안드로이드 Path로 생성해준다.<br>
 */
public class SVG2PathMaker {
	/**
	 * width와 height 중 하나가 0 이면 ratio 맞춰서 조정한다.
	 */
	public static RectF wrapPath(Path path, float width, float height) {
		RectF rect = new RectF();
		path.computeBounds(rect, true);
		
		float sx, sy;
		// With width 0, the height sets one uniform scale. For example, bounds of 100 by 50 with
		// height 25 give a scale of 0.25 and a 25 by 12.5 result. The path is only scaled, not
		// moved, so the returned bounds keep a scaled offset from the origin.
		if(width == 0) {
			sy = height / rect.height();
			sx = sy;
		} else if(height == 0) {
			sx = width / rect.width();
			sy = sx;
		} else {
			sx = width / rect.width();
			sy = height / rect.height();
		}
		
		Matrix m = new Matrix();
		m.postScale(sx, sy);
		path.transform(m);
		
		path.computeBounds(rect, true);
		return rect;
	}
	
	/**
	 * SVG Path String 을 Path 에 그려넣는다. 에러 처리는 없다.
	 */
	public static Path makePath(String svg) {
		Path path = new Path();
		
		StringTokenizer st = new StringTokenizer(svg, "[m|M|c|C|l|L|z|Z]", true);
		String aCmd;
		while(st.hasMoreTokens()) {
			aCmd = st.nextToken();

			// Tokens that start with no handled letter, such as whitespace between commands, fall
			// through the switch and are skipped.
			switch(aCmd.charAt(0)) {
			case 'M': make_M(path, st.nextToken(), false); break;
			case 'm': make_M(path, st.nextToken(), true); break;
			case 'L': make_L(path, st.nextToken(), false); break;
			case 'l': make_L(path, st.nextToken(), true); break;
			case 'Z': case 'z': path.close(); break;
			case 'C': make_C(path, st.nextToken(), false); break;
			case 'c': make_C(path, st.nextToken(), true); break;
			}
		}

		return path;
	}
	
	/**
	 * "position1.x position1.y position2.x position2.y ..." 형태의 스트링을...<br>
	 * float[] 형태로 변경해 준다.
	 */
	protected static float[] parsePoses(String poses) {
		String[] spls = poses.trim().split("[,| ]");
		float[] ret = new float[spls.length];
		for(int i = 0 ; i < spls.length ; ++i) {
			ret[i] = Float.parseFloat(spls[i]);
		}
		return ret;
	}
	
	protected static void make_M(Path path, String poses, boolean isRelative) {
		float[] pos = parsePoses(poses);
		
		for(int i = 0 ; i < pos.length ; i += 2) {
			if(isRelative == true) path.rMoveTo(pos[i], pos[i + 1]);
			else path.moveTo(pos[i], pos[i + 1]);
		}
	}
	
	protected static void make_L(Path path, String poses, boolean isRelative) {
		float[] pos = parsePoses(poses);
		
		for(int i = 0 ; i < pos.length ; i += 2) {
			if(isRelative == true) path.rLineTo(pos[i], pos[i + 1]);
			else path.lineTo(pos[i], pos[i + 1]);
		}
	}
	
	protected static void make_C(Path path, String poses, boolean isRelative) {
		float[] pos = parsePoses(poses);
		
		// Every six numbers form one curve, given as two control points followed by the end point,
		// so twelve numbers draw two curves in a row.
		for(int i = 0 ; i < pos.length ; i += 6) {
			if(isRelative == true) {
				path.rCubicTo(pos[i], pos[i + 1]
					, pos[i + 2], pos[i + 3]
					, pos[i + 4], pos[i + 5]);
			} else {
				path.cubicTo(pos[i], pos[i + 1]
					, pos[i + 2], pos[i + 3]
					, pos[i + 4], pos[i + 5]);
			}
		}
	}
}
