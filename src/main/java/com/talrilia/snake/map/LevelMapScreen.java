/*
 * Shows one world's levels as a map of tappable circular nodes and routes their selection.
 * setWorld stores the world, sets the title label and calls buildLevelNodes, which swaps the old
 * node controllers for new ones placed, sized, tinted and decorated from each level's saved
 * completion state. A node hands a LevelSelectAction to onAction, which enters an unlocked level
 * through a LevelTransition or plays a locked sound, while CLOSE or back chains out to the content
 * screen focused on this world. render colors the map from the world theme and enables the buttons
 * and overlay only once this screen is the last state.
 */
package com.talrilia.snake.map;

import android.os.Bundle;

import com.talrilia.dunder2d.decoration.DecorationGroup;
import com.talrilia.dunder2d.decoration.DecorationSet;
import com.talrilia.dunder2d.decoration.Sprite;
import com.talrilia.dunder2d.g.drawing.Handle;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.geometry.easing.Easing;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.motion.actions.ResultHolder;
import com.talrilia.dunder2d.motion.actions.ScaledAction;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.region.CapsuleRegion;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.o.a.painting.TexturedPainter;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionIn;
import com.talrilia.dunder2d.transition.TransitionOut;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.util2.Layout;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.dunder2d.k.color.TwoColorSource;
import com.talrilia.dunder2d.particle.Constants;
import com.talrilia.dunder2d.text.layout.Alignment;
import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.texture.SpriteFont;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.progress.NotifyType;
import com.talrilia.snake.progress.ProgressManager;
import com.talrilia.snake.resources.SpriteId;
import com.talrilia.snake.theme.Styles;
import com.talrilia.snake.credits.layout.ButtonGroup;
import com.talrilia.snake.credits.layout.CreditsAction;
import com.talrilia.snake.credits.layout.CreditsLayout;
import com.talrilia.snake.credits.layout.CreditsScreenBase;
import com.talrilia.snake.credits.layout.SpinnerRing;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.scene.EffectFactory;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.LevelTransition;
import com.talrilia.snake.scene.StarPair;

/** Screen showing the full map representation of levels in a world */
public final class LevelMapScreen extends CreditsScreenBase implements TransitionOut, TransitionIn {

    /**
     * Set only by setWorld; buildLevelNodes, render and onAction all dereference it, so setWorld
     * must run before the screen draws or takes input.
     */
    private World world2; // the current world
    /**
     * Null until the first build; kept so the next rebuild can remove exactly these controllers
     * from the pointer set before adding their replacements.
     */
    private ActionController[] levelNodes; // level selection nodes

    public final CreditsLayout mapView;
    private final StringLabel background; // background title

    public LevelMapScreen(StateTransition transition, SelectionTool selection, InputDispatcher input, GameContext context, ButtonGroup buttons, StarPair stars, CreditsLayout mapView, StringLabel background) {
        super(transition, selection, input, context, buttons, stars);
        this.mapView = mapView;
        this.background = background;
    }

    public final void setWorld(World world2) {
        this.world2 = world2;
        background.text = world2.mode.model.getName(context);
        buildLevelNodes();
    }
    /**
     * Completion states are read at call time, so the nodes reflect progress only as of the last
     * call.
     */
    public final void buildLevelNodes() {
        ActionController[] updated;
        // Without this removal each rebuild would leave the previous nodes registered alongside
        // the new ones. Here world is the inherited pointer container, not a World.
        if (levelNodes != null) world.removePointers(levelNodes);
        // fill out map data
        Outline body = mapView.body;
        // This local World shadows the inherited world field for the rest of the method, which is
        // why the final registration writes this.world.
        World world = world2;
        ProgressManager progress = context.profile;
        GameContext res = context;
        // One painter built from the world's first theme color is shared by every node's handle.
        TexturedPainter brightness = new TexturedPainter(world.theme.colors.world.first);
        CompletionState completed;
        float size;
        // build up level nodes
        RelVector center;
        FloatTween radius;
        Level level;
        Level[] levels = world.levels;
        // One controller per level, in the order of world.levels; an empty level array yields no
        // nodes but still replaces the old ones.
        updated = new ActionController[levels.length];
        for (int i = 0; i < levels.length; i++) {
            // configure cell
            completed = progress.getLevelState(levels[i]);
            level = levels[i];
            // Level position and radius are scaled by the body's current size value and placed
            // relative to the body origin; for example current 100 and position (0.3, 0.5) give an
            // offset of (30, 50).
            size = body.sizeTween.current * level.position.x;
            float yPos = body.sizeTween.current * level.position.y;
            center = RelVector.of(body.origin, size, yPos);
            // size is reused: from here on it is the node radius, e.g. 100 × 0.2 = 20.
            size = body.sizeTween.current * level.radius;
            Skin theme = world.theme;
            // Locked is tested first, then any completed state; every other state, including
            // unbeaten, gets the unlocked colors.
            TwoColorSource tint = (completed == CompletionState.LOCKED) ? theme.colors.menu.level.locked :
                ((completed.isCompleted()) ? theme.colors.menu.level.completed : theme.colors.menu.level.unlocked);
            // slightly larger fullCircle for unbeaten levels
            if (completed == CompletionState.UNBEATEN) radius = new FloatTween(size * 1.05f);
            else radius = new FloatTween(size);
            // The handle takes the centre, the depth -0.9999 shared by every decoration here, the
            // radius tween, a height of world.height times the body size, the tint and the shared
            // painter.
            Handle fullCircle = new Handle(center, -0.9999F, radius, new FloatTween(world.height * body.sizeTween.current), tint, brightness);
            // Unbeaten nodes, already 5% larger (radius 20 becomes 21), also get a grow effect as
            // their color source.
            if (completed == CompletionState.UNBEATEN) fullCircle.colorSource = EffectFactory.grow(fullCircle);
            // use position of existing node!
            Vec2 position = fullCircle.position;
            // level number label
            SpriteFont font = res.font;
            int value = level.id.number;
            RelVector lPos = RelVector.at(position);
            Alignment align = Alignment.CENTER;
            // Text shrinks for two-digit numbers and again when locked: with size 20, level 7 gets
            // 10, level 12 gets 8, and a locked level 12 gets 6.4.
            float tSize = size * ((value < 10) ? .5f : .4f);
            if (completed == CompletionState.LOCKED) tSize *= .8f;
            CounterLabel label = CounterLabel.create(font, lPos, -0.9999F, align, tSize,
                    (completed == CompletionState.LOCKED) ? theme.colors.menu.level.locked.first : Styles.Palette.Textures.foreground);
            label.value = value;
            // lock icon for locked levels
            Sprite lock;
            if (completed == CompletionState.LOCKED) {
                // The lock icon is offset by the same amount along x and -y from the node centre
                // and sized at half the node radius.
                float offset = Constants.SQRT_HALF * size * .9f;
                RelVector lockPos = RelVector.of(position, offset, -offset);
                lock = new Sprite(lockPos, -0.9999F, size * .5f, SpriteId.state_locked, res.font);
                lock.setStroke(Styles.Palette.Textures.foreground);
            } else lock = null;
            // display earned stars if level is not perfected
            DecorationGroup stars;
            // Earned stars appear only for partial completion with a positive star count; perfect
            // levels take the gold star branch instead, and zero-star states show no stars.
            if (completed != CompletionState.COMPLETED_PERFECT && completed.value > 0) {
                RelVector starsPos = RelVector.ofY(position, -size);
                // With size 20, pitch is 7 and each star slot is 16.1 wide; centerOffset shifts
                // the row so that count slots sit around starsPos.
                float pitch = size * .35f;
                float starWidth = 2.3f * pitch;
                // number of stars to display
                int count = completed.value;
                float offset = Layout.centerOffset(starWidth, count);
                Sprite[] starSprites = new Sprite[count];
                for (int s = 0; s < count; s++) {
                    // Star s sits s slots right of the offset, so with 16.1-wide slots the second
                    // star lies 16.1 after the first; earned stars pulse with asc true.
                    starSprites[s] = new Sprite(RelVector.ofX(starsPos, s * starWidth + offset), -0.9999F, pitch, SpriteId.star_red, res.font);
                    starSprites[s].colorSource = MapEffects.createPulse(starSprites[s], true);
                }
                stars = new DecorationGroup(starsPos, starSprites);
            } else stars = null;
            // single gold star for perfected levels
            Sprite goldStar;
            // Perfect levels replace the star row with one gold star, slightly larger than half
            // the node radius, pulsed with asc false.
            if (completed == CompletionState.COMPLETED_PERFECT) {
                RelVector goldPos = RelVector.ofY(position, -size);
                goldStar = new Sprite(goldPos, -0.9999F, size * .52f, SpriteId.star_gold, res.font);
                goldStar.colorSource = MapEffects.createPulse(goldStar, false);
            } else goldStar = null;
            // add pieces to item; the ring marks the current level
            fullCircle.setAnimations(DecorationSet.of(label,
                    res.collectedSnakes.snake.equals(level.id)
                            ? new SpinnerRing(RelVector.at(position), -0.9999F, size, Styles.Palette.Textures.foreground) : null,
                    lock, stars, goldStar));
            // controller for each NODE
            CapsuleRegion region = new CapsuleRegion(fullCircle);
            ScaledAction action = new ScaledAction(fullCircle, region, TwoColorSource.NONE);
            // The LevelSelectAction wrapped here is what onAction later recognises with
            // instanceof, carrying both the world and the level.
            ResultHolder trigger = new ResultHolder(new LevelSelectAction(world, level));
            updated[i] = new ActionController(center, action, region, trigger, true);
        } // DONE WITH LEVEL NODES
        // The field is replaced only after every node is built, so the removal at the start of the
        // next rebuild sees a complete set.
        levelNodes = updated;
        // add nodes
        this.world.addPointers(levelNodes);
    }

    /**
     * Back is treated exactly like the close action.
     */
    @Override protected final TransitionResult onBack() { return onAction(CreditsAction.CLOSE); }
    @Override protected final TransitionResult onAction(Easing input) {
        TransitionResult transistion = null;
        if (input == CreditsAction.CLOSE) {
            context.analytics.logEvent(AnalyticsEvent.NAV_LEVEL_CLOSE, (Bundle) null);
            context.sound.playOnce(SoundEvent.button_up);
            context.sound.playOnce(SoundEvent.transition_menu_out);
            // The content screen is focused on this world before chaining out to it, so it opens
            // on the world just left.
            state.content.focusWorld(world2);
            transistion = ChainedTransition.chainOut(this, state.content, 0.35F);
        } else if (input instanceof LevelSelectAction) {
            LevelSelectAction select = (LevelSelectAction) input;
            // if cell IS UNLOCKED, transition to selected level
            if (context.profile.getLevelState(select.level) != CompletionState.LOCKED) {
                context.analytics.logEntityEvent(AnalyticsEvent.NAV_LEVEL_SELECT, select.level.id);
                // notify of a newly entered world
                if (context.profile.isNewWorld(world2)) {
                    ProgressManager profile = context.profile;
                    profile.notifications.add(NotifyType.NEW_WORLD, world2.mode.model.toString());
                }
                context.sound.playOnce(SoundEvent.button_up);
                context.sound.playOnce(SoundEvent.transition_scene);
                // Only this branch leaves for a level; the locked branch below returns null, so
                // the map stays open.
                transistion = TransitionResult.ofHandle(new LevelTransition(select.level));
            } else { // otherwise it's LOCKED
                context.analytics.logEntityEvent(AnalyticsEvent.NAV_LEVEL_LOCKED, select.level.id);
                context.sound.playOnce(SoundEvent.button_up);
                context.sound.playOnce(SoundEvent.locked);
            }
        } else {
            // Any other input falls through to the base screen's handling.
            transistion = super.onAction(input);
        }
        return transistion;
    }

    @Override protected final void render(SpriteDrawer surface, StateHandler lastState) {
        // set color from world theme
        CreditsLayout lay = this.mapView;
        TwoColorSource colors = world2.theme.colors.world;
        // Theme colors are reapplied on every frame, so switching worlds recolors the body without
        // rebuilding it.
        lay.body.handle.value.color.set(colors.first);
        lay.body.texture.set(colors.second);
        this.mapView.draw(surface);
        background.draw(surface);
        // if previous state is THIS, use full-featured category button group
        boolean enabled = (lastState == this);
        buttons.setEnabled(enabled);
        // Registered pointers, including the level nodes, are updated with the surface after the
        // map and title are drawn.
        world.updateAll(surface);
        if (enabled) overlay.applyTransform(surface);
    }

    @Override public final void applyOut(StateHandler prev, float progress) {
        mapView.fadeIn(progress);
    }
    @Override public final void applyIn(StateHandler next, float progress) {
        // Incoming progress is first remapped through the menu fade's out range, so the fade
        // follows that range rather than the whole transition.
        float fadeProgress = MathUtil.inverseLerpRange(progress, Styles.Animation.menu.fade.outRange);
        mapView.fadeOut(fadeProgress);
    }

}
