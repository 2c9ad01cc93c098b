package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.snake.style.constants.dimens.menu.Spacing;

/**
 * Panel, path and close button of a menu sheet.
 *
 * The panel moves along {@code pair} when fading in and out.
 */
public final class CreditsLayout {

    public final Outline body;
    /** Path the panel moves along. */
    private final Vec2Pair pair;
    public final ActionController button;
    /** Origin of the close button's backdrop, relative to the button. */
    private final Vec2 origin;

    CreditsLayout(Outline outline, Vec2Pair pair,
                  ActionController closeButton,
                  Vec2 origin) {
        this.body    = outline;
        this.pair    = pair;
        this.button  = closeButton;
        this.origin  = origin;
    }

    /**
     * Moves the panel forward along the path with sine-out easing; fadeOut mirrors this backwards
     * with sine-in.
     */
    public void fadeIn(float t) {
        body.getPosition().lerpForward(pair, t, Easing.sineOut);
    }

    public void fadeOut(float t) {
        body.getPosition().lerpBackward(pair, t, Easing.sineIn);
    }

    /** Draws the backdrop's shadow, the panel, then the backdrop itself. */
    public void draw(SpriteDrawer drawer) {
        float phase = body.getDepth();
        // The shadow sits 0.03 below the backdrop and uses the panel handle's color. Both rects
        // reuse the panel's phase value.
        drawer.drawTinted(origin.getX(), origin.getY() - 0.03f, phase,
                Spacing.radius, body.handle.value.color);
        body.render(drawer);
        drawer.drawTinted(origin.getX(), origin.getY(), phase,
                Spacing.radius, body.texture);
    }
}
