/*
 * Constant groups read by the snake shop: ItemPanel places the action button and its texts, and
 * StatBar lays each stat row out as offsets. Colours and painters are built once, when each group
 * first initialises.
 */
package com.talrilia.snake.theme;

import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.FixedValue;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.o.a.painting.IndexedPainter;

/**
 * The snake shop's item panel (the buy, unlock or select button and the stars a locked snake
 * needs, below it) and its stat rows (label right-aligned, icon, then the bar).
 */
public final class Dimens {
	
	/**
	 * paidItemY and lockedItemY are both -0.95, so the button sits at the same height whether the
	 * snake is bought or locked behind stars.
	 */
	public static final class ItemPanel {
		public static final float paidItemY = -0.95f;
		public static final float lockedItemY = -0.95f;
		public static final float buttonTextSize = 0.055f;
		public static final float unlockTextOffset = 0.035f;
		public static final float unlockTextSize = 0.035f;
		public static final float priceOffset = -0.075f;
		public static final float priceTextSize = 0.035f;
		public static final Color priceColor = Color.fromRgba(0xfff3c4ff);
		/**
		 * Same values as Styles.Shared.Palette.primary and CardStyle.Magnets.freeColors, but a
		 * separate object.
		 */
		public static final TwoColorSource selectButton = new TwoColorSource(0x3f8a2aff, 0x6cc24aff);
		public static final float starOffset = -0.22f;
		public static final float starTextSize = 0.045f;
		/**
		 * Same direction and painter slot (Slot.layer, 2) as the menu snake's shadow in Styles,
		 * but with half its offset: 0.01 against 0.02.
		 */
		public static final Velocity starVelocity = new Velocity(Direction.DOWN_RIGHT, new FixedValue(0.01f),
				new IndexedPainter(Slot.layer));
	}
	
	public static final class StatBar {
		public static final float labelOffset = -0.12f;
		public static final float labelSize = 0.035f;
		public static final float iconOffset = -0.06f;
		public static final float iconSize = 0.035f;
		public static final float barOffset = 0.3f;
		public static final float barHalfWidth = 0.3f;
		public static final float barRadius = 0.022f;
		/**
		 * A tenth of barHalfWidth: 0.03 against 0.3.
		 */
		public static final float minFillHalfWidth = 0.03f;
		public static final Color speedColor = Color.fromRgba(0x4aa3dfff);
		public static final Color shapeColor = Color.fromRgba(0x6cc24aff);
		public static final Color luckColor = Color.fromRgba(0xf7c948ff);
	}
	
}
