/*
 * A set of final values for a one-button dialog, all fixed at construction.
 */
package com.talrilia.dunder2d.transition2;

import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.dunder2d.util.Maybe;

/**
 * What FadeSceneFactory builds a one-button dialog from. The panel rests at area.start and waits
 * at area.end; width and height are half extents, colors are the edge (first) and face (second).
 * The button sits inside the paddings at the bottom of the panel, with its text in textColor and
 * its shadow painted by buttonShadow.
 */
public final class FadeTransition {

    public final Vec2Pair area;
    public final float width;
    public final float height;
    public final float cornerRadius;
    /**
     * The edge colour, first, is also the button's face colour.
     */
    public final TwoColorSource colors;
    public final Maybe<Velocity> shadow;
    /**
     * FadeSceneFactory uses this not for placement but as the touch area's reach past the button's
     * top and bottom.
     */
    public final float paddingTop;
    public final float paddingBottom;
    /**
     * paddingLeft and paddingRight set both the button's horizontal offset, which is half their
     * difference, and its touch reach past its sides, which is half their sum.
     */
    public final float paddingLeft;
    public final float paddingRight;
    /**
     * A half height: the button spans twice this, its edge is a third of it and its corners round
     * by half of it.
     */
    public final float buttonHeight;
    public final Color textColor;
    public final Painter buttonShadow;
    public final float buttonTextSize;
    /**
     * A half width, like buttonHeight.
     */
    public final float buttonWidth;
    public final String buttonText;

    public FadeTransition(Vec2Pair area, float width, float height, float cornerRadius,
                          TwoColorSource colors, Maybe<Velocity> shadow,
                          float paddingTop, float paddingBottom, float paddingLeft, float paddingRight,
                          float buttonHeight, Color textColor, Painter buttonShadow,
                          float buttonTextSize, float buttonWidth, String buttonText) {
        this.area = area;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.colors = colors;
        this.shadow = shadow;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.buttonHeight = buttonHeight;
        this.textColor = textColor;
        this.buttonShadow = buttonShadow;
        this.buttonTextSize = buttonTextSize;
        this.buttonWidth = buttonWidth;
        this.buttonText = buttonText;
    }
}
