/*
 * Layout constants for the credits sheet. Each title line's position is its own y added to the
 * line above, so moving one line shifts every line below it.
 */
package com.talrilia.snake.config.style.screens;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;

/**
 * The credits sheet. Each title line sits its *Y below the one before and has the text size
 * *Offset; the first sits spacing below the top edge. Below them the two avatars, buttonSpacing
 * either side, then the link buttons, buttonInset apart, each icon in its own accent.
 */
public final class Credits {
	
	public static final TwoColorSource background = new TwoColorSource(0x1c2538ff, 0x2e3b55ff);
	
	public static final float spacing = -0.22f;
	public static final float titleOffset = 0.065f;
	/**
	 * Worked down from the top edge: the title sits at -0.22, the game line at -0.47, by at -0.61,
	 * the first developer at -0.73 and the second at -0.85.
	 */
	public static final float gameY = -0.25f;
	public static final float gameOffsetY = 0.05f;
	public static final float byY = -0.14f;
	public static final float byOffset = 0.035f;
	public static final float firstDeveloperY = -0.12f;
	public static final float firstDeveloperOffset = 0.045f;
	public static final float secondDeveloperY = -0.12f;
	public static final float secondDeveloperOffset = 0.045f;
	
	public static final float footerOffset = -0.3f;
	/**
	 * The avatars sit 0.35 left and right of the centre, each 0.13 in size.
	 */
	public static final float buttonSpacing = 0.35f;
	public static final float avatarSize = 0.13f;
	
	public static final float websiteY = -0.35f;
	public static final float buttonInset = 0.2f;
	public static final Color websiteIcon = Color.fromRgba(0x4aa3dfff);
	public static final Color privacyIcon = Color.fromRgba(0x6cc24aff);
	public static final Color bugIcon = Color.fromRgba(0xf26b5bff);
	public static final Color licenseIcon = Color.fromRgba(0xf7c948ff);
	
}
