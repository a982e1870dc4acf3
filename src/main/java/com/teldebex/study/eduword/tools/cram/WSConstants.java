/*
 * Shared ARGB color values, each packed as an int with the alpha byte on top. Most use 0xff, which
 * makes them fully opaque. The shadow and dictionary-setting colors have a lower alpha, so they
 * are drawn see-through.
 */
package com.teldebex.study.eduword.tools.cram;

public class WSConstants {
	static public final int	COLOR_MAIN_BG		= 0xfff4daa9;
	static public final int	COLOR_BG			= 0xffebb92e;
	static public final int	COLOR_RED			= 0xffbe4a5b;
	static public final int	COLOR_PURPLE		= 0xff8d7699;
	static public final int	COLOR_NAVY			= 0xff4e716e;
	static public final int	COLOR_ORANGE		= 0xffe9a742;
	/**
	 * This value is the same as COLOR_BG.
	 */
	static public final int	COLOR_YELLOW		= 0xffebb92e;
	static public final int	COLOR_GREEN			= 0xff70bb9f;
	static public final int	COLOR_WHITE			= 0xffb2af94;
	static public final int	COLOR_WHITE_LIGHT	= 0xffd0cebb;
	static public final int	COLOR_WHITE_LIGHTx2	= 0xffe6e5d8;
	static public final int	COLOR_WHITE_LIGHTx3	= 0xfff1f0e8;
	static public final int	COLOR_WHITE_EEEEEE	= 0xffeEeEeE;
	static public final int	COLOR_BLUE			= 0xff6ca099;
	static public final int	COLOR_DARK_RED		= 0xffa1331c;
	static public final int	COLOR_BLACK			= 0xff643c28;

	/**
	 * The alpha byte 0x99 makes this black partly transparent.
	 */
	static public final int	COLOR_SHADOW_BLACK	= 0x99000000;
	static public final int	COLOR_DIC_SETTING	= 0xBBBE4A5B;
}
