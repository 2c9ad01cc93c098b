/*
 * A set of final values for a two-button dialog, fixed at construction and read by
 * SlideSceneFactory.create.
 */
package com.talrilia.dunder2d.transition2;

import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.dunder2d.util.Maybe;

/**
 * What SlideSceneFactory builds a two-button dialog from: the panel as in FadeTransition, then
 * margin (how far a button's touch area reaches past its sides), the paddings (paddingTop also
 * reaches the touch areas past the buttons' tops and bottoms), the gap between the buttons, and
 * the NEGATIVE (left) and POSITIVE (right) buttons' half widths, colours and texts.
 */
public final class SlideTransition {

    public final Vec2Pair area;
    public final float width;
    public final float height;
    public final float cornerRadius;
    public final TwoColorSource colors;
    public final Maybe<Velocity> shadow;
    /**
     * The same horizontal touch reach for both buttons.
     */
    public final float margin;
    /**
     * SlideSceneFactory uses this for the touch areas' vertical reach, not for placement.
     */
    public final float paddingTop;
    public final float paddingBottom;
    /**
     * The least distance kept between each button's outer edge and the panel's side; it wins over
     * buttonGap when the buttons are too wide to be centred.
     */
    public final float paddingSide;
    /**
     * The full gap between the buttons' inner edges when both fit, half of it on each side of the
     * centre.
     */
    public final float buttonGap;
    /**
     * A half height, as in FadeTransition.
     */
    public final float buttonHeight;
    public final Color textColor;
    public final Painter buttonShadow;
    public final float buttonTextSize;
    /**
     * negativeWidth and positiveWidth are half widths; each is added to half the gap and taken
     * from the inner limit to place its button.
     */
    public final float negativeWidth;
    public final Color negativeColor;
    public final String negativeText;
    public final float positiveWidth;
    public final Color positiveColor;
    public final String positiveText;

    public SlideTransition(Vec2Pair area, float width, float height, float cornerRadius,
                           TwoColorSource colors, Maybe<Velocity> shadow, float margin,
                           float paddingTop, float paddingBottom, float paddingSide, float buttonGap,
                           float buttonHeight, Color textColor, Painter buttonShadow, float buttonTextSize,
                           float negativeWidth, Color negativeColor, String negativeText,
                           float positiveWidth, Color positiveColor, String positiveText) {
        this.area = area;
        this.width = width;
        this.height = height;
        this.cornerRadius = cornerRadius;
        this.colors = colors;
        this.shadow = shadow;
        this.margin = margin;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.paddingSide = paddingSide;
        this.buttonGap = buttonGap;
        this.buttonHeight = buttonHeight;
        this.textColor = textColor;
        this.buttonShadow = buttonShadow;
        this.buttonTextSize = buttonTextSize;
        this.negativeWidth = negativeWidth;
        this.negativeColor = negativeColor;
        this.negativeText = negativeText;
        this.positiveWidth = positiveWidth;
        this.positiveColor = positiveColor;
        this.positiveText = positiveText;
    }
}
