/*
 * Builds a panel and a single POSITIVE button from one FadeTransition, reusing SlideSceneFactory's
 * panel and button builders, and wraps both with the spec's path in a SceneContext.
 */
package com.talrilia.dunder2d.transition2;

import com.talrilia.dunder2d.dialog.SceneContext;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.media.audio.SoundEffect;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.dunder2d.state.GameContext;

/**
 * Builds a one-button dialog. Its button (POSITIVE) takes the panel's edge colour and sits at the
 * bottom, centred between the side paddings; its touch area reaches the side paddings' mean past
 * its sides and paddingTop past its top and bottom. A press plays the given sound.
 */
public final class FadeSceneFactory {

    public static SceneContext create(FadeTransition spec, SoundEffect sound, GameContext context) {
        Outline panel = SlideSceneFactory.createPanel(spec.area, spec.width, spec.height, spec.cornerRadius,
                spec.colors, spec.shadow);
        // Midpoint of the space between the paddings: left 20 and right 10 give x = 5.
        float x = (spec.paddingLeft - spec.paddingRight) / 2f;
        // buttonHeight is a half height, so height 100, paddingBottom 10 and buttonHeight 20 put
        // the centre at -70, with the button's bottom paddingBottom above the panel's.
        float y = -spec.height + spec.paddingBottom + spec.buttonHeight;
        ActionController button = SlideSceneFactory.createButton(panel, x, y, spec.buttonWidth, spec.buttonHeight,
                (spec.paddingLeft + spec.paddingRight) / 2f, spec.paddingTop, spec.colors.first,
                spec.buttonShadow, spec.textColor, spec.buttonTextSize, spec.buttonText, Direction.POSITIVE,
                context);
        InputDispatcher overlay = InputDispatcher.create(ActionSet.of(button), context.sound, sound);
        return new SceneContext(panel, overlay, spec.area);
    }
}
