/*
 * Hands out six fixed colors in turn through one static cursor that starts at -1, so the first
 * next() call returns index 0 and later calls wrap after the sixth color.
 */
package com.talrilia.dunder2d.config;

import com.talrilia.dunder2d.k.color.Color;

public final class ColorPalette {
    private static final Color[] colors = {
        Color.fromRgba(0x0000FFFF),
        Color.fromRgba(0x00FF00FF),
        Color.fromRgba(0x00FFFFFF),
        Color.fromRgba(0xFF0000FF),
        Color.fromRgba(0xFF00FFFF),
        Color.fromRgba(0xFFFF00FF),
    };
    private static int cursor = -1;

    public static Color next() {
        return colors[++cursor % colors.length];
    }
}
