/*
 * Splits a message into display lines by wrapping each newline-separated paragraph greedily, one
 * character at a time, at the given pixel width. mMaxWidth records the widest unwrapped paragraph,
 * capped at that width.
 */
package com.teldebex.study.eduword.tools.cram.framework.helptip;

import android.graphics.Paint;

import java.util.ArrayList;

public class WrappingString {
	public String[] mLines;
	public final float mMaxWidth;
	
	public WrappingString(String message, float width, Paint p) {
		String[] strs = message.split("\n");
		ArrayList<String> lines = new ArrayList<String>();
		StringBuffer buf = new StringBuffer();
		
		String str;
		String ch;
		float maxW = 0;
		float lw;
		
		for(int i = 0 ; i < strs.length ; ++i) {
			str = strs[i];
			
			lw = p.measureText(str);
			if(lw > maxW) maxW = lw;
			
			for(int s = 0 ; s < str.length() ; ++s) {
				ch = str.substring(s, s + 1);
				// Example: with width 100 and 30-pixel characters, "abcdef" becomes "abc" and
				// "def".
				if(p.measureText(buf.toString() + ch) > width) {
					lines.add(buf.toString());
					buf.setLength(0);
				}
				
				buf.append(ch);
			}
			
			lines.add(buf.toString().trim());
			buf.setLength(0);
		}
		
		mLines = new String[lines.size()];
		lines.toArray(mLines);
		
		if(maxW > width) {
			mMaxWidth = width;
		} else {
			mMaxWidth = maxW;
		}
	}
}
