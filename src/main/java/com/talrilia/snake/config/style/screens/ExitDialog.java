/*
 * Layout and colours of the quit dialog. dialogArea pairs its resting place, 0.1 above the screen
 * centre, with a start 0.6 below the bottom edge; these are the two ends of its slide in.
 */
package com.talrilia.snake.config.style.screens;

import com.talrilia.dunder2d.g.geometry.AnchorWeights;
import com.talrilia.dunder2d.g.geometry.Placement;
import com.talrilia.dunder2d.g.geometry.TransformPair;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;

/**
 * The quit dialog: it rests just above the centre and slides in from below (half extents, corner
 * radius, colours border and fill); its paddings, button height, text size and width; the quit
 * (red) and stay (green) buttons; the prompt above the dialog's origin and its text size.
 */
public final class ExitDialog {
	
	public static final TransformPair dialogArea = new TransformPair(
			Placement.of(new AnchorWeights(0f, 0f), 0f, 0.1f),
			Placement.of(new AnchorWeights(0f, -1f), 0f, -0.6f));
	public static final float dialogWidth = 0.75f;
	public static final float dialogHeight = 0.36f;
	public static final float dialogRadius = 0.06f;
	/**
	 * A border-and-fill pair with the same values as the credits, level select and licences
	 * backgrounds, held as a separate object.
	 */
	public static final TwoColorSource dialogBorder = new TwoColorSource(0x1c2538ff, 0x2e3b55ff);
	
	/**
	 * titleOffset, titleSpacing, titleWidth and bodyOffset all hold 0.06, but they are separate
	 * constants and can be changed independently.
	 */
	public static final float margin = 0.02f;
	public static final float titleOffset = 0.06f;
	public static final float titleSpacing = 0.06f;
	public static final float titleWidth = 0.06f;
	public static final float bodyOffset = 0.06f;
	public static final float bodyHeight = 0.1f;
	
	public static final float quitButtonY = 0.05f;
	public static final float buttonY = 0.3f;
	public static final Color buttonSpacing = Color.fromRgba(0xf26b5bff);
	public static final Color stayY = Color.fromRgba(0x6cc24aff);
	
	public static final float quitY = 0.12f;
	public static final float textY = 0.06f;
	
}
