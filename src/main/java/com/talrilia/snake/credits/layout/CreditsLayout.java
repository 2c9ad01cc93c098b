package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.anim.ease.Easing;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.scene.geom.Path;
import com.talrilia.dunder2d.scene.geom.Point;
import com.talrilia.dunder2d.scene.panel.Panel;
import com.talrilia.dunder2d.ui.button.Button;
import com.talrilia.snake.style.constants.dimens.menu.Spacing;

/**
 * Panel, path and close button of a menu sheet.
 *
 * The panel moves along {@code pair} when fading in and out.
 */
public final class CreditsLayout {

    public final Panel outline;
    /** Path the panel moves along. */
    private final Path pair;
    public final Button button;
    /** Origin of the close button's backdrop, relative to the button. */
    private final Point origin;

    CreditsLayout(Panel outline, Path pair,
                  Button closeButton,
                  Point origin) {
        this.outline = outline;
        this.pair    = pair;
        this.button  = closeButton;
        this.origin  = origin;
    }

    /**
     * Moves the panel forward along the path with sine-out easing; fadeOut mirrors this backwards
     * with sine-in.
     */
    public void fadeIn(float t) {
        outline.getPosition().lerpForward(pair, t, Easing.sineOut);
    }

    public void fadeOut(float t) {
        outline.getPosition().lerpBackward(pair, t, Easing.sineIn);
    }

    /** Draws the backdrop's shadow, the panel, then the backdrop itself. */
    public void draw(SpriteDrawer drawer) {
        float phase = outline.getPhase();
        // The shadow sits 0.03 below the backdrop and uses the panel handle's color. Both rects
        // reuse the panel's phase value.
        drawer.drawRectFromSize(origin.getX(), origin.getY() - 0.03f, phase,
                Spacing.radius, outline.handle.style.color);
        outline.drawCorner(drawer);
        drawer.drawRectFromSize(origin.getX(), origin.getY(), phase,
                Spacing.radius, outline.texture);
    }
}
