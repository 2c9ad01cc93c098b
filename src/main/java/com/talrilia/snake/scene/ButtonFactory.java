/*
 * Builds tappable buttons from several parts: a Handle with a tweened size and border thickness,
 * an icon Sprite anchored to the handle's position, optional color cycling and glow on the icon,
 * and a ScaledAction wrapped in an ActionController for touch handling. The three short overloads
 * fill in defaults and pass through to the full thirteen-argument builder. They differ only in
 * depth, touch region and whether colors cycle. In each of them the border color is null, glow is
 * 0, repeating is on and the easing is wrapped in a ResultHolder.
 */
package com.talrilia.snake.scene;

import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.g.drawing.Handle;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.tween.TweenCycle;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.ResultSource;
import com.talrilia.dunder2d.motion.actions.ScaledAction;
import com.talrilia.dunder2d.region.CapsuleRegion;
import com.talrilia.dunder2d.region.Region;
import com.talrilia.dunder2d.o.a.painting.Painter;

public final class ButtonFactory {
	
	/**
	 * Defaults: depth -0.9999, color cycling on, no disabled color, no glow, repeating, capsule
	 * touch region.
	 */
	public static ActionController createButton(
			Vec2 position,
			float size,
			TwoColorSource fillColor,
			Painter painter,
			SpriteKey sprite,
			Easing easing,
			SpriteFont font) {
		final float z = -0.9999f;
		return createButton(
				position,
				z,
				size,
				fillColor,
				null,
				painter,
				sprite,
				new ResultHolder(easing),
				0,
				true,
				null,
				true,
				font);
	}
	
	/**
	 * Same as the first overload, except that the depth is chosen by the caller and color cycling
	 * is off; the touch region is still the capsule default.
	 */
	public static ActionController createButton(
			Vec2 position,
			float z,
			float size,
			TwoColorSource fillColor,
			Painter painter,
			SpriteKey sprite,
			Easing easing,
			SpriteFont font) {
		return createButton(
				position,
				z,
				size,
				fillColor,
				null,
				painter,
				sprite,
				new ResultHolder(easing),
				0,
				true,
				null,
				false,
				font);
	}
	
	/**
	 * Like the overload above, but with a caller-given touch region; passing null still falls back
	 * to a capsule built from the handle.
	 */
	public static ActionController createButton(
			Vec2 position,
			float z,
			float size,
			TwoColorSource fillColor,
			Painter painter,
			SpriteKey sprite,
			Easing easing,
			Region region,
			SpriteFont font) {
		return createButton(
				position,
				z,
				size,
				fillColor,
				null,
				painter,
				sprite,
				new ResultHolder(easing),
				0,
				true,
				region,
				false,
				font);
	}
	
	public static ActionController createButton(
			Vec2 position,
			float z,
			float size,
			TwoColorSource fillColor,
			TwoColorSource borderColor,
			Painter painter,
			SpriteKey sprite,
			ResultSource resultSource,
			float glow,
			boolean repeat,
			Region region,
			boolean cycleColors,
			SpriteFont font) {
		
		final FloatTween handleSize = new FloatTween(size);
		
		// The border is 2/9 of the size, so size 9 gives a thickness of 2.
		final float borderThickness = 0.22222222f * size;
		final FloatTween thickness = new FloatTween(borderThickness);
		
		final Handle handle = new Handle(position, z, handleSize, thickness,
		                                  fillColor, painter);
		
		
		// The icon is anchored to the handle's position through RelVector and uses the same depth
		// and size as the handle.
		final Sprite buttonIcon = new Sprite(
				RelVector.at(handle.position), z, size, sprite, font);
		
		// When cycling is on, the icon takes its color from a tween cycle derived from the handle
		// instead of a fixed color.
		if (cycleColors) {
			final TweenCycle colorCycle = EffectFactory.colorSourceFor(handle);
			buttonIcon.colorSource = colorCycle;
		}
		
		// A glow of 0 leaves the sprite's halo radius untouched.
		if (glow != 0) {
			buttonIcon.setHaloRadius(glow);
		}
		
		
		handle.setAnimations(DecorationSet.of(buttonIcon));
		
		// A null region becomes a capsule built from the handle, and this one region object is
		// given to both the action and the controller.
		final Region actualRegion = (region == null) ? new CapsuleRegion(handle) : region;
		
		// Maybe.of wraps the border color, which every short overload passes as null.
		final ScaledAction action = new ScaledAction(
				handle, actualRegion, Maybe.of(borderColor));
		
		return new ActionController(position, action, actualRegion, resultSource, repeat);
	}
}
