/*
 * Holds the menu colours as static constants created once when the class loads, so every screen
 * that reads a field gets the same object. primary, labelFont, font, textColor and indicatorFont
 * are built from one value, yet each is a separate field, so one can be retuned alone.
 */
package com.talrilia.snake.theme;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.o.a.painting.IndexedPainter;
import com.talrilia.dunder2d.o.a.painting.Painter;

/**
 * Colours of the menus: text (primary, labelFont, font, textColor, indicatorFont), the
 * difficulty headers (highlight), the welcome gradient (accent at the top, secondary below), the
 * world select sheet (dimColor: border, fill) and its shadows, and the shop's buy button.
 */
public final class Textures {
	
	public static final Color primary = Color.fromRgba(0xffffffff);
	public static final Color secondary = Color.fromRgba(0x2e6f9eff);
	public static final Color accent = Color.fromRgba(0x7fd3f0ff);
	public static final Color highlight = Color.fromRgba(0xffd866ff);
	public static final Color labelFont = Color.fromRgba(0xffffffff);
	public static final Color font = Color.fromRgba(0xffffffff);
	public static final Color textColor = Color.fromRgba(0xffffffff);
	public static final Color indicatorFont = Color.fromRgba(0xffffffff);
	/**
	 * Each TwoColorSource pairs two values in one object; buyButton's second value reappears as
	 * the new badge's endColor.
	 */
	public static final TwoColorSource dimColor = new TwoColorSource(0x1c2538ff, 0x2e3b55ff);
	/**
	 * Paints through Slot.layer, the slot the shop and welcome-screen shadow painters also use.
	 */
	public static final Painter shadowColor = new IndexedPainter(Slot.layer);
	public static final TwoColorSource buyButton = new TwoColorSource(0xc99a1eff, 0xf7c948ff);
	
}
