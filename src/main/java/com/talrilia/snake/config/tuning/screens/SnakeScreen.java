/*
 * Layout, motion and colour constants for the snake shop. There is one nested class per part, in
 * screen order from the strip of snakes at the top to the page dots at the bottom. Nothing is
 * computed, and each part's code reads only its own class.
 */
package com.talrilia.snake.config.tuning.screens;

import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.FixedValue;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.geometry.AnchorWeights;
import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.g.geometry.Placement;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.k.particle.DotRenderer;
import com.talrilia.dunder2d.k.particle.ParticleRenderer;
import com.talrilia.dunder2d.o.a.painting.IndexedPainter;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.snake.scene.BoundsData;
import com.talrilia.snake.theme.Slot;

/**
 * The snake shop, top to bottom: the strip of snakes, the name label, the stat rows, the lock and
 * its burst, and the page dots at the bottom.
 */
public final class SnakeScreen {
	
	/**
	 * Snakes stand upright, head at the bottom, spacing apart along x; the strip takes swipes
	 * between left and right above height.
	 */
	public static final class Strip {
		public static final Placement area = Placement.of(new AnchorWeights(0f, 0f), 0f, 0.55f);
		/**
		 * Swipes are taken between x = -1 and 1 and above y = -0.2. With snakes 0.9 apart, that
		 * band is a little over two snake spacings wide.
		 */
		public static final float left = -1f;
		public static final float right = 1f;
		public static final float height = -0.2f;
		public static final float spacing = 0.9f;
		public static final float snapSpeed = 4f;
		/**
		 * The arguments follow the same order as the welcome screen's snake: 0.9 long, a head 0.22
		 * across, and a sway of 0.3 radians over a wavelength of 0.6. The last argument is -π/2 as
		 * a float.
		 */
		public static final BoundsData style = new BoundsData(Axis.VERTICAL, 0.9f, 0.22f, 0.3f, 0.6f, 0f, -1.5707964f);
		/**
		 * Seconds between two waves running down a snake.
		 */
		public static final Range wave = Range.between(1.5f, 3f);
	}
	
	public static final class Label {
		public static final float offset = -0.7f;
		public static final float textSize = 0.065f;
	}
	
	public static final class Stats {
		/**
		 * Row n sits at -0.17 - n * 0.12, so row 2 is at -0.41.
		 */
		public static final float offset = -0.17f;
		public static final float rowSpacing = 0.12f;
	}
	
	public static final class Lock {
		public static final float size = 0.12f;
		public static final Color color = Color.fromRgba(0xf7c948ff);
		/**
		 * A fixed 0.015 down and to the right, painted by its own IndexedPainter on Slot.layer.
		 */
		public static final Velocity shadow = new Velocity(Direction.DOWN_RIGHT, new FixedValue(0.015f),
				new IndexedPainter(Slot.layer));
	}
	
	/**
	 * The burst when a snake unlocks, in the order EmitterConfig.create takes them: the particles'
	 * size, speed and rise, their renderer, and how long they live.
	 */
	public static final class UnlockBurst {
		public static final Range lifetime = Range.between(0.02f, 0.04f);
		public static final Range minSpeed = Range.between(0.4f, 0.9f);
		public static final Range maxSpeed = Range.between(0.05f, 0.15f);
		public static final ParticleRenderer minSize = new DotRenderer(0f);
		public static final Range maxSize = Range.between(0.6f, 1f);
	}
	
	public static final class Pager {
		public static final Placement region = Placement.of(new AnchorWeights(0f, -1f), 0f, 0.25f);
		public static final Range dotSize = Range.between(0.015f, 0.025f);
		/**
		 * There is one dot per page, so ten pages span 0.05 * 9 = 0.45 between the outer dots.
		 */
		public static final float dotSpacing = 0.05f;
		public static final ColorLerp dotColor = new ColorLerp(Color.fromRgba(0xffffff66), Color.fromRgba(0xffffffff));
		public static final ColorLerp activeColor = new ColorLerp(Color.fromRgba(0xffffffff), Color.fromRgba(0xf7c948ff));
	}
	
}
