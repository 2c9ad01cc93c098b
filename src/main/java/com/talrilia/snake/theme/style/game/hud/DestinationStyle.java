/*
 * Each range is paired with its curve: the lower end of a range maps to the lower end of its
 * curve, so moving gives 0.3 at 0.05 and snapped gives 0.5 at 0.05. Snapped starts slowing nearer,
 * at 0.4 instead of 0.6.
 */
package com.talrilia.snake.theme.style.game.hud;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.texture.Animation2;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.snake.resources.SpriteFrames;

/**
 * The destination marker and the snake's throttle toward it: the distance to the destination,
 * placed within a range, picks the speed factor within the matching curve (moving to a point, or
 * snapped to an item).
 */
public final class DestinationStyle {
	
	public static final Range movingRange = Range.between(0.05f, 0.6f);
	public static final Range movingCurve = Range.between(0.3f, 1f);
	public static final Range snappedRange = Range.between(0.05f, 0.4f);
	public static final Range snappedCurve = Range.between(0.5f, 1f);
	
	public static final Color pointerColor = Color.fromRgba(0xffffffcc);
	/**
	 * Plays frames 0, 1, 2, 1 of pointer_hand, so after frame 2 it steps back through 1 instead of
	 * jumping to 0.
	 */
	public static final Animation2 markerAnimation = new Animation2(SpriteFrames.pointer_hand, new int[]{0, 1, 2, 1});
	
}
