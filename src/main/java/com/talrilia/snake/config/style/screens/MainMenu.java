/*
 * Layout and colours of the welcome screen, grouped into nested classes by part. The play and
 * endless cards sit 0.42 either side of the centre and 0.05 up, and the snake panel's snake lies
 * at -1.05.
 */
package com.talrilia.snake.config.style.screens;

import com.talrilia.dunder2d.g.geometry.Axis;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.snake.scene.BoundsData;

/**
 * The welcome screen: the play and endless cards either side of the centre (playOffset) with the
 * play icon's size (titleSpacing) and the endless card's star count, lock and infinity sign;
 * the snake panel below them (titleMetrics: the snake at titleY, the panel titleX above it); and
 * the heading letters' colour and shadow (labelMetrics).
 */
public final class MainMenu {
	
	public static final class playOffset {
		/**
		 * Applied with opposite signs for the two cards, which puts their centres 0.84 apart.
		 */
		public static final float x = 0.42f;
		public static final float y = 0.05f;
	}
	
	public static final class titleSpacing {
		public static final float value = 0.15f;
	}
	
	public static final class cardSize {
		public static final float size = 0.07f;
		public static final float offsetX = -0.1f;
		public static final float labelSize = 0.06f;
		public static final float lockInset = 0.22f;
		public static final float lockSize = 0.07f;
		public static final float infinitySize = 0.17f;
	}
	
	public static final class titleMetrics {
		/**
		 * A negative y places the snake low on the screen; titleX raises the panel above it, to
		 * -1.05 + 0.2 = -0.85.
		 */
		public static final float titleY = -1.05f;
		public static final float titleX = 0.2f;
		public static final float titleWidth = 0.72f;
		public static final float titleHeight = 0.36f;
		public static final float titleThickness = 0.08f;
		public static final float titleTween = 0.025f;
		public static final float spacing = 0.01f;
		public static final TwoColorSource titleBorder = new TwoColorSource(0xffffffff, 0x00000033);
		public static final float buttonIconOffset = 0.06f;
		/**
		 * A horizontal snake 1.1 long with a head 0.2 across, its body swaying 0.35 radians over a
		 * wavelength of 0.5.
		 */
		public static final BoundsData snakeOffset = new BoundsData(Axis.HORIZONTAL, 1.1f, 0.2f, 0.35f, 0.5f, 0f, 0f);
	}
	
	public static final class labelMetrics {
		/**
		 * The heading letters' colour, followed by their shadow colour.
		 */
		public static final Color color = Color.fromRgba(0xffd866ff);
		public static final Color font = Color.fromRgba(0x1c2538ff);
	}
	
}
