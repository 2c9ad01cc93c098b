package com.talrilia.snake.levelend;

import com.talrilia.dunder2d.g.drawing.BorderBuilder;
import com.talrilia.dunder2d.g.drawing.BorderStyle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.util.IntSource;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Selector;
import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.decoration.DecorationGroup;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.Direction;
import com.talrilia.dunder2d.decoration.PulseFactory;
import com.talrilia.dunder2d.decoration.SpacingValue;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.dunder2d.texture.SpriteKey;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ActionFactory;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.TimedAction;
import com.talrilia.dunder2d.region.CompositeRegion;
import com.talrilia.snake.R;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Styles;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.PowerUpFactory;

/**
 * Creates the action buttons of the level end screens, including
 * the <code>retry-button</code> with its super magnet state.
 */
public final class RetryScreenFactory
{
    /**
     * Create the <code>retry-button</code> using the default layout parameters.
     * @param c The center of the button.
     * @param z The Z-depth value of the button.
     */
    public static ActionController createRetryScreen(Vec2 c, float z, GameContext context) {

        // [ create the outline ] //

        Outline buttonFrame = createSceneLayout(c, z, Styles.Common.Colors.retry);


        // [ create the action ] //

        // the entry point for exiting the scene
        ResultHolder action = new ResultHolder(SceneAction.RETRY);


        // [ create the regions ] //

        CompositeRegion buttonShape = new CompositeRegion(buttonFrame);


        // [ default state ] //

        // create a regular retry button
        Decoration retryButton = createCaption(
                buttonFrame, SpriteId.button_restart, context.font);

        // retryButton is one Decoration shared by both state sets. Only one set is attached at a
        // time, because StateButton.reset clears the content before attaching the selected set.
        // This title is offset by Layout.titleOffset through createTitleLabel.
        DecorationSet normState = DecorationSet.of(
                retryButton, createTitleLabel(
                        buttonFrame, z, context.getString(R.string.retry),
                        context.font));


        // [ magnet state ] //

        StringLabel magnetTitle = createLabel(
                buttonFrame,
                Styles.Visuals.ActionTile.Magnet.titleOffset,
                z,
                context.getString(R.string.retry),
                context.font);

        // add the magnet power-up
        Vec2 magCenter = RelVector.ofX(buttonFrame.origin, Styles.Visuals.ActionTile.Magnet.iconOffset);

        // The power-up icon sits at Magnet.iconOffset and takes its color from
        // buttonFrame.handle.style.color. The magnet title above uses Magnet.titleOffset instead
        // of the Layout.titleOffset used by the default title.
        DecorationGroup magnet = PowerUpFactory.createPowerUps(
                magCenter,
                z,
                Styles.Visuals.ActionTile.magnet,
                buttonFrame.handle.value.color,
                context.font);

        // add an icon for the super magnet counter
        Decoration magnetLabel = createBadge(
                magnet,
                context.magnets,
                context.font);

        // magnetLabel is placed relative to the magnet group's center. It shows context.magnets,
        // the same counter StateButton.reset checks with hasAny to pick this set.
        DecorationSet magState = DecorationSet.of(
                retryButton, magnetTitle, magnet, magnetLabel);


        // [ configure the state selector ] //

        // create the state selector; which shows the magnet decorations
        // when the player has at least one super magnet available
        Selector<MagnetState, DecorationSet> buttonStates =
            new Selector.Builder<MagnetState, DecorationSet>(MagnetState.DEFAULT, normState)
                .put(MagnetState.SUPER_MAGNETS_AVAILBLE, magState)
                .build();


        // [ action button ] //

        // the action button determines the look and feel of the button as it's "pressed"
        StateButton actionButton = new StateButton(buttonFrame, buttonShape,
                context.magnets,                      // the super-magnet counter
                buttonStates);                          // the state selector


        // [ final touches ] //

        // now that we've created the button components
        // we build the final action controller
        ActionController controller = new ActionController(

                c,
                actionButton,
                buttonShape,
                action,
                true);


        // [ return action ] //

        return controller;
    }


    /**
     * parent may be any Decoration, such as a frame or the magnet group. The icon takes the
     * parent's depth and sits at the Icon offsets from the parent's center.
     */
    public static Decoration createBadge(Decoration parent, IntSource actionIcon, SpriteFont font) {

        // composite sprite button
        return PulseFactory.create(
                RelVector.of(parent.getPosition(),
                        Styles.Visuals.ActionTile.Icon.offsetX,
                        Styles.Visuals.ActionTile.Icon.offsetY),
                parent.getDepth(),
                Styles.Common.Textures.iconColor,
                Styles.Common.Textures.textColor,
                actionIcon,
                Styles.Visuals.ProgressStyle.Pulse.scale,
                Styles.Visuals.ProgressStyle.Pulse.speed,
                font);
    }


    /**
     * The content here is fixed and attached to the frame directly, whereas createRetryScreen
     * leaves it to StateButton.reset. The depth -0.9999f matches the level end frame, and the 0.3f
     * duration matches StateButton. createSceneLayout drives the border color and the shadow
     * spacing from one new FloatTween per call, so both change in step and no two buttons share a
     * tween. orientation.second fills the tile and orientation.first colors the border.
     */
    public static ActionController createActionButton(
            Vec2 c,
            TwoColorSource baseColor,
            SceneAction action,
            SpriteKey actionIcon,
            String actionTitle,
            SpriteFont font) {

        // [ create the outline ] //
        
        Outline buttonFrame = createSceneLayout(c, -0.9999f, baseColor);


        // [ add the decorations ] //

        // create the icon and the title of the action
        // and add them to the button frame
        DecorationSet buttonState = DecorationSet.of(
                createCaption(
                        buttonFrame,
                        actionIcon,
                        font),
                createTitleLabel(
                        buttonFrame,
                        -0.9999f,
                        actionTitle,
                        font));

        // attach the decorations to the frame
        buttonFrame.setAnimations(buttonState);


        // [ create the regions ] //

        CompositeRegion buttonShape = new CompositeRegion(buttonFrame);


        // [ final touches ] //

        // the action button determines the look and feel of the button as it's "pressed"
        TimedAction actionButton = ActionFactory.create(buttonFrame, buttonShape,
                0.3f);

        // now that we've created the button model
        // we build the final action controller
        ActionController controller = new ActionController(

                c,
                actionButton,
                buttonShape,
                new ResultHolder(action),
                true);


        // [ return action ] //

        return controller;
    }


    /**
     * Create the button frame using custom parameters.
     * @param c The center of the frame.
     * @param z The Z-depth coordinate of the frame.
     * @param orientation The colors of the frame and its border.
     * @return The outline of the button frame.
     */
    public static Outline createSceneLayout(Vec2 c, float z,
            TwoColorSource orientation) {

        // create a tweening sub-process for the border effect
        FloatTween borderColorTween = new FloatTween(Styles.Visuals.ActionTile.borderTween);
        
        // create the main button frame
        return BorderBuilder.build(

            // the center point of the tile block
            c,

            // the size of the block
            Styles.Visuals.ActionTile.width,
            Styles.Visuals.ActionTile.Layout.height,
            Styles.Visuals.ActionTile.Layout.border,

            // tile Z-depth value
            z,

            // tile color
            orientation.second,

            // the border, colored by the tween
            Maybe.of(new BorderStyle(borderColorTween, orientation.first)),

            // the shadow effect, driven by the same tween
            Maybe.of(new Velocity(Direction.DOWN_RIGHT, SpacingValue.of(borderColorTween),
                    Styles.Common.Textures.painter)));
    }


    /**
     * Both default-state titles use Layout.titleOffset, while the magnet state calls createLabel
     * with its own offset.
     */
    private static StringLabel createTitleLabel(Outline buttonFrame, float z, String actionTitle, SpriteFont font) {
        return createLabel(buttonFrame, Styles.Visuals.ActionTile.Layout.titleOffset, z, actionTitle, font);
    }


    /**
     * Add a centered label at the given horizontal offset of the tile.
     */
    private static StringLabel createLabel(Outline buttonFrame,
            float offsetX, float z,
            String actionTitle,
            SpriteFont font)
    {
        // Only x is offset, so the label stays on the frame origin's y, centered on that point at
        // the shared Layout text size.
        Vec2 labelCenter = RelVector.ofX(
                buttonFrame.origin, offsetX);

        // add a centered label
        return StringLabel.create(font, labelCenter,
                z, Alignment.CENTER,
                Styles.Visuals.ActionTile.Layout.textSize,
                Styles.Common.Textures.textColor,
                actionTitle);
    }


    /**
     * Add the icon sprite of the tile.
     */
    private static Decoration createCaption(Outline buttonFrame,
            SpriteKey frameId,
            SpriteFont font) {

        // create the icon sprite
        return new Sprite(
                // place the icon in the tile
                RelVector.ofX(
                        buttonFrame.origin,
                        ((Styles.Visuals.ActionTile.Layout.captionOffset))),  // dx
                buttonFrame.getDepth(),
                Styles.Visuals.ActionTile.Layout.height, // size
                frameId,            // rect
                font
        );
    }
}
