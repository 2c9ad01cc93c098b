/*
 * Layout, scrolling and fade constants for the vertically scrolled world select sheet. Rows stack
 * down from topY: a header, then rowStep, then world panels worldStep apart, then lastStep before
 * the next header. A difficulty with three worlds therefore spans 0.26 + 2 * 0.36 + 0.5 = 1.48
 * from its header to the next. The distance constants at the end decide, for each world, whether
 * its pointer shows, whether it takes taps and whether its header stays drawn, while SCALE_CURVE
 * shapes how its dot shrinks and fades.
 */
package com.talrilia.snake.config.style.screens;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.interpolation.KeyframeEasing;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.util.Range;

/**
 * The world select sheet, a column scrolled vertically. From topY below the sheet's origin: a
 * difficulty header (icon and label), rowStep, then one panel per world, worldStep apart, and
 * lastStep before the next header. All x and y below are offsets from a world panel's origin.
 */
public final class WorldSelect {
	
	public static final float topY = 1.25f;
	public static final float iconSize = 0.07f;
	public static final float labelOffset = 0.1f;
	public static final float labelWidth = 0.06f;
	public static final float rowStep = 0.26f;
	public static final float worldStep = 0.36f;
	public static final float lastStep = 0.5f;
	
	/**
	 * A world panel: half extents, corner radius and starting border width.
	 */
	public static final float worldTweenStart = 0.02f;
	public static final float outlineWidth = 0.8f;
	public static final float outlineHeight = 0.15f;
	public static final float outlineThickness = 0.05f;
	
	/**
	 * The world's number on a round badge at the left.
	 */
	public static final float worldOriginX = -0.62f;
	public static final float worldHeight = 0.1f;
	public static final float counterSize = 0.05f;
	
	/**
	 * A locked world: the lock (or the purchase mark) at the right, and the stars it needs (or its
	 * "buy" label) left of it.
	 */
	public static final float lockX = 0.62f;
	/**
	 * The state mark is slightly smaller on a locked world, 0.07 against 0.08.
	 */
	public static final float stateSizeUnlocked = 0.08f;
	public static final float stateSizeLocked = 0.07f;
	public static final float buttonX = 0.2f;
	public static final float buySize = 0.05f;
	public static final float buyDuration = 0.6f;
	public static final float starSize = 0.045f;
	
	/**
	 * An open world: "play" in the middle and the play sign at the right; the "new" badge at the
	 * top right corner.
	 */
	public static final float playX = -0.05f;
	public static final float playSize = 0.06f;
	public static final float playButtonX = 0.6f;
	public static final float playTweenStart = 0.07f;
	public static final float indicatorX = 0.72f;
	public static final float indicatorY = 0.12f;
	public static final float indicatorSize = 0.055f;
	
	/**
	 * A started world: its completion above the level bar, and the red and gold star counts at
	 * the right, starSpacing apart.
	 */
	public static final float labelX = -0.05f;
	public static final float labelY = -0.06f;
	public static final float borderWidth = 0.35f;
	public static final float borderHeight = 0.02f;
	public static final float subtitleY = 0.05f;
	public static final float subtitleSize = 0.04f;
	public static final float starSpacing = 0.12f;
	public static final float WORLD_VIEW_X = 0.5f;
	public static final float TEXT_SIZE = 0.04f;
	
	/**
	 * Scrolling: the touch area (half extents), the extra scroll past the last world, and the
	 * edges drawn at the top and bottom of the sheet.
	 */
	public static final float scrollWidth = 0.9f;
	public static final float scrollHeight = 1.5f;
	public static final float scrollPadding = 0.3f;
	/**
	 * edgeY also feeds ACTIVE_DISTANCE, so moving the edges changes which panels take taps.
	 */
	public static final float edgeY = 1.42f;
	public static final float edgeWidth = 0.9f;
	public static final float edgeThickness = 0.02f;
	
	/**
	 * The column of dots at the right edge, one per world: sizes and colours from far to near.
	 */
	public static final float itemX = 0.82f;
	public static final float itemSpacing = 0.07f;
	/**
	 * A far dot is 0.012 across and a near one 0.022; its colour moves in the same way, from the
	 * first colour to the second.
	 */
	public static final Range itemWidth = Range.between(0.012f, 0.022f);
	public static final ColorLerp itemHeight = new ColorLerp(Color.fromRgba(0xffffff66), Color.fromRgba(0xffffffff));
	
	/**
	 * Distances from the map's centre within which a world shows its pointer, takes taps (while
	 * its panel lies wholly between the edges), and its header stays visible; the curve turns a
	 * distance into how far its dot shrinks and fades.
	 */
	public static final float POINTER_DISTANCE = 1.3f;
	/**
	 * Derived from the edges: 1.42 - 0.15 = 1.27. A panel whose centre lies within 1.27 of the
	 * map's centre keeps its whole 0.15 half height inside the edges at ±1.42, and changing edgeY
	 * or outlineHeight moves this limit with them.
	 */
	public static final float ACTIVE_DISTANCE = edgeY - outlineHeight;
	public static final float PANEL_VISIBLE_DISTANCE = 2f;
	/**
	 * With keyframes 0, 1, 1, the value climbs from 0 to 1 over the first half of its input and
	 * then holds at 1, so the whole second half gives the full effect.
	 */
	public static final Easing SCALE_CURVE = new KeyframeEasing(0f, 1f, 1f);
	
}
