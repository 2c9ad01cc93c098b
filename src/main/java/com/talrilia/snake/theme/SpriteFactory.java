/*
 * Builds downward Velocity objects from a float tween: createVelocity wraps the tween with
 * SpacingValue.of and an indexed painter for Slot.layer, while velocityFor uses
 * SpacingValue.normal and the common marker painter.
 */
package com.talrilia.snake.theme;

import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.o.a.painting.IndexedPainter;

public final class SpriteFactory {
	
	@SuppressWarnings("unchecked") 
	public static Velocity createVelocity(FloatTween config) {
		return new Velocity(Direction.DOWN, SpacingValue.of(config), new IndexedPainter(Slot.layer));
	}
	
	@SuppressWarnings("unchecked") 
	public static Velocity velocityFor(FloatTween config) {
		return new Velocity(Direction.DOWN, SpacingValue.normal(config), Styles.Common.Marker.painter);
	}
	
}
