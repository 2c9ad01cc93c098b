/*
 * Builds dialog panels and raised buttons on the shared DEPTH, and assembles a two-button dialog
 * from a SlideTransition; FadeSceneFactory reuses the panel and button builders. Each button is an
 * outline with a sinking edge, a drop shadow, a centred label and a touch region widened by slops,
 * all placed from the panel's origin.
 */
package com.talrilia.dunder2d.transition2;

import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.dialog.SceneContext;
import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.media.audio.SoundEffect;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionFactory;
import com.talrilia.dunder2d.motion.actions.ActionSet;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.o.a.painting.Painter;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.dunder2d.state.GameContext;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.util.Maybe;

/**
 * Builds a two-button dialog: NEGATIVE on the left, POSITIVE on the right, side by side at the
 * bottom of the panel. A press plays the given sound.
 */
public final class SlideSceneFactory {

    /**
     * Dialogs are drawn in front of the screen they open over.
     */
    static final float DEPTH = -0.9999f;

    public static SceneContext create(SlideTransition spec, SoundEffect sound, GameContext context) {
        Outline panel = createPanel(spec.area, spec.width, spec.height, spec.cornerRadius, spec.colors, spec.shadow);
        // Same vertical placement as the one-button dialog: the buttons' bottoms sit paddingBottom
        // above the panel's bottom.
        float y = -spec.height + spec.paddingBottom + spec.buttonHeight;
        // The pair is centred with buttonGap between them, but kept paddingSide inside the sides.
        float limit = spec.width - spec.paddingSide;
        // Width 100, paddingSide 10, gap 20: a half width of 30 gives max(-40, -60) = -40, centred
        // beside the gap; a half width of 50 gives max(-60, -40) = -40, so the left edge stays at
        // -90 whatever the gap.
        float negativeX = Math.max(-(spec.buttonGap / 2f + spec.negativeWidth), -limit + spec.negativeWidth);
        // The mirror image for the right-hand button: min keeps its right edge at limit.
        float positiveX = Math.min(spec.buttonGap / 2f + spec.positiveWidth, limit - spec.positiveWidth);
        ActionController negative = createButton(panel, negativeX, y, spec.negativeWidth, spec.buttonHeight,
                spec.margin, spec.paddingTop, spec.negativeColor, spec.buttonShadow, spec.textColor,
                spec.buttonTextSize, spec.negativeText, Direction.NEGATIVE, context);
        ActionController positive = createButton(panel, positiveX, y, spec.positiveWidth, spec.buttonHeight,
                spec.margin, spec.paddingTop, spec.positiveColor, spec.buttonShadow, spec.textColor,
                spec.buttonTextSize, spec.positiveText, Direction.POSITIVE, context);
        // Negative first, then positive, in the dispatcher's action set.
        InputDispatcher overlay = InputDispatcher.create(ActionSet.of(negative, positive), context.sound, sound);
        return new SceneContext(panel, overlay, spec.area);
    }

    /**
     * The panel starts at the end of its path, off screen. Its raised edge is half its corner
     * radius thick, in the first colour; the face takes the second.
     */
    static Outline createPanel(Vec2Pair area, float width, float height, float cornerRadius,
                               TwoColorSource colors, Maybe<Velocity> shadow) {
        // The panel is built at the path's end point on DEPTH; only its shadow is optional.
        return BorderBuilder.build(area.end.copy(), width, height, cornerRadius, DEPTH, colors.second,
                Maybe.of(new BorderStyle(new FloatTween(cornerRadius / 2f), colors.first)), shadow);
    }

    /**
     * A raised button at (x, y) from the panel's face, with its text on it. Its edge is a third
     * of its half height, darker than its face, and sinks while pressed; its shadow falls as far.
     * The touch area reaches slopX past its sides and slopY past its top and bottom.
     */
    static ActionController createButton(Outline panel, float x, float y, float halfWidth, float halfHeight,
                                         float slopX, float slopY, Color color, Painter shadow,
                                         Color textColor, float textSize, String text,
                                         Direction result, GameContext context) {
        // This one centre places both the face and the touch region, so they stay together.
        Vec2 centre = RelVector.of(panel.origin, x, y);
        // One tween serves as edge thickness and shadow distance, so the two change together; a
        // half height of 30 gives 10.
        FloatTween edge = new FloatTween(halfHeight / 3f);
        // Corners round by half the half height; the shadow's Direction is written in full because
        // this package's Direction is the dialog answer.
        Outline face = BorderBuilder.build(centre, halfWidth, halfHeight, halfHeight / 2f, DEPTH, color,
                Maybe.of(new BorderStyle(edge, Color.blend(color, Color.BLACK))),
                Maybe.of(new Velocity(com.talrilia.dunder2d.decoration.Direction.DOWN_RIGHT,
                        SpacingValue.of(edge), shadow)));
        // The label sits at the face's own origin, so it stays centred on the button.
        face.setAnimations(DecorationSet.of(StringLabel.create(context.font, RelVector.at(face.origin),
                DEPTH, Alignment.CENTER, textSize, textColor, text)));
        // Touch half-extents are the button's plus the slops: half width 60 with slopX 10 gives a
        // region 140 wide.
        RectRegion region = RectRegion.centered(centre, halfWidth + slopX, halfHeight + slopY);
        // Wraps the button's Direction answer in the result holder.
        return new ActionController(centre, ActionFactory.create(face, region, 0.3f), region,
                new ResultHolder(result), true);
    }
}
