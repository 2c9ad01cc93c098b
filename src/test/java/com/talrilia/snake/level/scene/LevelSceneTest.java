/*
 * Plays levels end to end through a started host. Each test enters a level through a transition or
 * the first level's start tap, steers by tapping world positions, and waits with playUntil for a
 * condition on the scene, the profile or the current screen. Screen-pixel taps hit fixed buttons:
 * (999, 81) opens the PauseScene, (540, 1100) then retries, and (540, 1225) starts a level. Some
 * tests reach into the scene's obstacles, pointers and items to read timers, positions and
 * charges, or to set a charge directly.
 */
package com.talrilia.snake.level.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.snake.badge.LevelCompleteScreen;
import com.talrilia.snake.destination.PowerupType;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.entity.Magnet;
import com.talrilia.snake.entity.SnakeSegment;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.menu.MenuScene;
import com.talrilia.snake.gameover.GameOverScreen;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.render.PoweredBolt;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.LevelTransition;
import com.talrilia.snake.scene.pause.PauseScene;
import com.talrilia.snake.shop.select.SelectLayer;
import com.talrilia.snake.ui.SoasHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Levels of the first world played through SceneController, ScreenBuilder and LevelScene. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SoasHost.Sounds.class)
public class LevelSceneTest {

    /**
     * Lets each wait take its test as a lambda over the scene or host.
     */
    private interface Condition {
        boolean holds();
    }

    private static boolean playUntil(SoasHost host, Condition condition) {
        // At most 60 batches of 10 frames, 600 frames in all, stopping as soon as the condition
        // holds.
        for (int i = 0; i < 60 && !condition.holds(); i++) {
            host.frames(10);
        }
        // Returns the condition's value at the end, so a caller asserts on it instead of looping
        // forever.
        return condition.holds();
    }

    /** Level 1 of the first world, past its tutorial (the menu's way there is LevelMapScreenTest's). */
    private static LevelScene startFirstLevel(SoasHost host) {
        // The first world's first level, entered without going through the menu.
        final Level first = host.context().worlds.worlds[0].levels[0];
        host.game.incoming = host.game.createTransition(new LevelTransition(first));
        host.frames(60);
        // A screen-pixel tap, unlike the world-position taps of tapAt.
        host.tap(540, 1225);
        return (LevelScene) host.screen();
    }

    @Test
    public void eatingEveryFoodOpensTheExitAndReachingItCompletesTheLevel() {
        final SoasHost host = SoasHost.start();
        final LevelScene scene = startFirstLevel(host);
        // The baseline is read before any food is eaten.
        final int length = scene.snake.segments.size;
        final float[][] food = {{0f, 0.3f}, {-0.4f, 0.8f}, {0.4f, 0.8f}};
        for (int i = 0; i < food.length; i++) {
            // How many foods should remain once food i is eaten: for i = 0 that is 3 - 1 - 0 = 2.
            final int left = food.length - 1 - i;
            // Steers toward the food at this position.
            host.tapAt(food[i][0], food[i][1]);
            // The pool shrinking to left shows the food was eaten.
            assertTrue(playUntil(host, () -> scene.items.getItemPool().size == left));
        }
        // Three foods eaten give three more segments.
        assertTrue(playUntil(host, () -> scene.snake.segments.size == length + 3));
        assertTrue(scene.exit.getValue().isActive());

        // Steers to the exit at (0, 1.65).
        host.tapAt(0f, 1.65f);
        assertTrue(playUntil(host, () -> host.screen() instanceof LevelCompleteScreen));
        // The profile is checked against the scene's own level state.
        assertTrue(scene.context.profile.isWorldLevel(scene.level.getState()));
    }

    @Test
    public void hittingAnObstacleEndsTheLevelInGameOver() {
        final SoasHost host = SoasHost.start();
        final GameContext context = host.context();
        // Levels 1 and 2 done, so level 3, with a bar across the middle, can be played.
        final Level[] levels = context.worlds.worlds[0].levels;
        for (int i = 0; i < 2; i++) {
            context.profile.progress.entries.put(levels[i].id, new LevelEntry(levels[i].id, 3000));
        }
        host.game.incoming = host.game.createTransition(new LevelTransition(levels[2]));
        host.frames(60);
        final LevelScene scene = (LevelScene) host.screen();

        // Steers straight up into the bar.
        host.tapAt(0f, 1.2f);
        // A player's first crash shows the bounce and crash dialog over the game over.
        assertTrue(playUntil(host, () -> host.screen() instanceof MenuScene));
        // Back closes the dialog; the game over behind it then becomes current.
        host.back();
        assertTrue(playUntil(host, () -> host.screen() instanceof GameOverScreen));
        // The scene that crashed is left in ENDED.
        assertEquals(LevelScene.Phase.ENDED, scene.phase);
    }

    @Test
    public void aHeldSuperMagnetPullsFoodForOneRun() {
        final SoasHost host = SoasHost.start();
        // One super magnet held before the level starts.
        host.context().magnets.add(1);
        final LevelScene scene = startFirstLevel(host);
        // None is held once the level has started.
        assertEquals(0, scene.context.magnets.amount);
        assertTrue(pulled(host, scene));

        // Retry: with none held, the food stays where it is.
        host.tap(999, 81);
        host.tap(540, 1100);
        // Without a held magnet the food keeps its exact starting y.
        assertFalse(pulled(host, scene));
    }

    /** Steers toward the food at (0, 0.3) until the head is within the magnet's reach of it. */
    private static boolean pulled(SoasHost host, LevelScene scene) {
        // The pool's first item is the food this helper steers toward.
        final ChainBody food = scene.items.getItemPool().items[0];
        final Vec2 head = scene.snake.head.getPosition();
        host.tapAt(0f, 0.3f);
        // Waits until the head is within 0.45 of (0, 0.3), measured with Math.hypot.
        assertTrue(playUntil(host, () -> Math.hypot(head.getX(), head.getY() - 0.3f) < 0.45f));
        // The food's y is compared exactly with 0.3f, so any pull at all counts.
        return food.getPosition().getY() != 0.3f;
    }

    @Test
    public void flattenedObstaclesLetTheSnakeThroughUntilThePowerUpEnds() {
        final SoasHost host = SoasHost.start();
        final GameContext context = host.context();
        // Hard 1-2: the flattenObstacles power-up at (0, -0.3), a cylinder of height 0.08 at (0, 0.2).
        final World hard = context.worlds.worlds[3];
        // Sets the profile's star total to the world's starCount so the world is open.
        context.profile.stats.totalHeight = hard.mode.starCount;
        // Marks its first level done so the second can be entered.
        context.profile.progress.entries.put(hard.levels[0].id, new LevelEntry(hard.levels[0].id, 3000));
        host.game.incoming = host.game.createTransition(new LevelTransition(hard.levels[1]));
        host.frames(60);
        final LevelScene scene = (LevelScene) host.screen();
        // The timer of the flattenObstacles power-up, read through the scene's pointers.
        final Accumulator flatten = scene.pointers.getPointerPosition(PowerupType.flattenObstacles);
        final Vec2 head = scene.snake.head.getPosition();

        // Steers onto the power-up.
        host.tapAt(0f, -0.3f);
        // A total above zero shows the timer started.
        assertTrue(playUntil(host, () -> flatten.getTotal() > 0f));
        // Steers straight up through the flattened cylinder at (0, 0.2) toward (0, 0.6).
        host.tapAt(0f, 0.6f);
        // Waits until the power-up's time has run out.
        assertTrue(playUntil(host, () -> flatten.getTotal() == 0f));
        // By then the head is past the cylinder and the run goes on.
        assertTrue(head.getY() > 0.5f);
        assertEquals(LevelScene.Phase.PLAYING, scene.phase);

        // The first obstacle's height tween.
        final FloatTween height = scene.obstacles.entities.particles.items[0].end;
        // Waits until the height's target is back near its full 0.08.
        assertTrue(playUntil(host, () -> height.target > 0.0799f));
        // Steers back down onto the cylinder, now full height.
        host.tapAt(0.02f, 0.2f);
        assertTrue(playUntil(host, () -> scene.phase == LevelScene.Phase.ENDED));
        // The head is still above the cylinder, so the crash came from above it.
        assertTrue(head.getY() > 0.2f);
    }

    @Test
    public void aMissileDestroysACylinderAndTheRunGoesOn() throws Exception {
        final SoasHost host = SoasHost.start();
        // Hard 5-2, a paid world, owned here through the game's purchase store: a missile at
        // (0, -0.2), cylinders at (-0.4, 0.6) and (0.4, 0.6).
        final Object catalog = field(host.context().levels, "catalog");
        final java.lang.reflect.Method own = field(catalog, "store").getClass()
                .getDeclaredMethod("addPurchase", com.android.billingclient.api.h.class);
        own.setAccessible(true);
        // The purchase names the world_hard_5 product, which owns the paid world.
        own.invoke(field(catalog, "store"), new com.android.billingclient.api.h("{\"productId\":\"world_hard_5\"}", ""));
        // worlds[7] is the world that purchase owns.
        final World hard = host.context().worlds.worlds[7];
        assertTrue(host.context().profile.isWorldUnlocked(hard));
        host.context().profile.progress.entries.put(hard.levels[0].id, new LevelEntry(hard.levels[0].id, 3000));
        host.game.incoming = host.game.createTransition(new LevelTransition(hard.levels[1]));
        host.frames(60);
        final LevelScene scene = (LevelScene) host.screen();

        // Through the missile, heading for the right cylinder, and on to where it stood.
        host.tapAt(-0.1f, -0.45f);
        host.tapAt(0.4f, 0.6f);
        // Waits until the head reaches about the cylinders' height.
        assertTrue(playUntil(host, () -> scene.snake.head.getPosition().getY() > 0.55f));
        // One of the two cylinders is gone.
        assertEquals(1, scene.obstacles.entities.particles.size);
        // The one left stands at x = -0.4, so the right cylinder was destroyed.
        assertEquals(-0.4f, scene.obstacles.entities.particles.items[0].getPosition().getX(), 1e-4f);
        // Destroying the cylinder ends nothing: the run is still PLAYING.
        assertEquals(LevelScene.Phase.PLAYING, scene.phase);
    }

    /**
     * Looks only in the object's runtime class, so a field declared in a superclass throws
     * NoSuchFieldException.
     */
    private static Object field(final Object of, final String name) throws ReflectiveOperationException {
        final java.lang.reflect.Field field = of.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    @Test
    public void aTouchedGeneratorRunsDownItsChargeAndPullsNoMoreOnceEmpty() {
        final SoasHost host = SoasHost.start();
        // Hard 2-1: a generator with a charge of 3 at (-0.6, 0.9), above a capsule's left end.
        final World hard = host.context().worlds.worlds[4];
        // Opens the world by setting the star total to its starCount.
        host.context().profile.stats.totalHeight = hard.mode.starCount;
        host.game.incoming = host.game.createTransition(new LevelTransition(hard.levels[0]));
        host.frames(60);
        final LevelScene scene = (LevelScene) host.screen();
        // The capsule that the generator powers shows its power.
        assertTrue(scene.obstacles.gates.particles.items[0].parts[0] instanceof PoweredBolt);
        final Magnet generator = touchGenerator(host, scene);
        assertTrue(pulls(scene));
        // Waits until the generator's progress has run back to zero.
        assertTrue(playUntil(host, () -> generator.target.progress == 0f));
        // After one run the charge is used in part but not empty.
        assertTrue(generator.field.hasAmount() && generator.field.amount < generator.field.maxAmount);

        // Again, nearly empty.
        host.tap(999, 81);
        host.tap(540, 1100);
        // Set after the retry so the charge starts that run nearly empty.
        scene.obstacles.effects.bodies[0].parts[0].field.amount = 0.2f;
        // Read and ignored, so the check below sees only the sounds after it.
        host.sounds();
        final Magnet empty = touchGenerator(host, scene);
        // Waits until the generator holds no charge.
        assertTrue(playUntil(host, () -> !empty.field.hasAmount()));
        // An emptied generator plays the generator_depleted cue.
        assertTrue(host.sounds().contains("generator_depleted"));
        // With no charge left, a generator step moves no segment.
        assertFalse(pulls(scene));
    }

    /** Steers up past the generator, left of the capsule, until a segment touches it and starts it. */
    private static Magnet touchGenerator(SoasHost host, LevelScene scene) {
        // The level's only generator, the first part of the first effects body.
        final Magnet generator = scene.obstacles.effects.bodies[0].parts[0];
        // Two taps route the head along x = -0.8, left of the capsule, upward past the generator.
        host.tapAt(-0.8f, 0.3f);
        host.tapAt(-0.8f, 1.3f);
        // Progress above zero shows a segment touched the generator and started it.
        assertTrue(playUntil(host, () -> generator.target.progress > 0f));
        return generator;
    }

    /** Whether a step of the level's generators moves any segment of the snake. */
    private static boolean pulls(LevelScene scene) {
        final GrowList<SnakeSegment> segments = scene.snake.segments;
        // x of segment i is kept at index 2i and y at 2i + 1, so segment 3's y sits at index 7.
        final float[] before = new float[2 * segments.size];
        for (int i = 0; i < segments.size; i++) {
            before[2 * i] = segments.items[i].getPosition().getX();
            before[2 * i + 1] = segments.items[i].getPosition().getY();
        }
        // Steps only the generators, by 0.1 s, without running a whole frame.
        scene.obstacles.effects.stepParticles(0.1f);
        for (int i = 0; i < segments.size; i++) {
            // Exact float comparison, so any change to a coordinate counts as a pull.
            if (segments.items[i].getPosition().getX() != before[2 * i]
                    || segments.items[i].getPosition().getY() != before[2 * i + 1]) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void pauseKeepsTheLevelsTimeAndRetryStartsItAgain() {
        final SoasHost host = SoasHost.start();
        final LevelScene scene = startFirstLevel(host);
        // Opens the pause screen.
        host.tap(999, 81);
        assertTrue(host.screen() instanceof PauseScene);
        // The time is recorded at the moment of pausing.
        final float paused = scene.time;
        host.frames(60);
        // Sixty paused frames must leave the time exactly as it was.
        assertEquals(paused, scene.time, 0f);

        // Back resumes the same scene.
        host.back();
        assertSame(scene, host.screen());
        // Only the frames since resuming have been added, less than 1.5 s.
        assertTrue(scene.time > paused && scene.time < paused + 1.5f);

        // Pause again, then retry.
        host.tap(999, 81);
        final int length = scene.snake.segments.size;
        host.tap(540, 1100);
        assertSame(scene, host.screen());
        // Retry resets the time and restores the segment count recorded before it.
        assertTrue(scene.time < 1.5f);
        assertEquals(length, scene.snake.segments.size);
    }

    @Test
    public void pausesPreviousAndNextTakeNoTapWhileDisabled() {
        final SoasHost host = SoasHost.start();
        final LevelScene scene = startFirstLevel(host);
        host.tap(999, 81);
        final PauseScene pause = (PauseScene) host.screen();
        // The first level has no previous level, and the second is locked.
        host.tapAt(-0.19f, 1.5f);
        host.tapAt(0.19f, 1.5f);
        // Neither disabled button takes the tap, so the pause screen stays current.
        assertSame(pause, host.screen());

        host.back();
        final Level first = scene.context.worlds.worlds[0].levels[0];
        // Marking the first level done opens the second.
        scene.context.profile.progress.entries.put(first.id, new LevelEntry(first.id, 3000));
        host.tap(999, 81);
        // Next, then the start tap of the new level.
        host.tapAt(0.19f, 1.5f);
        host.tap(540, 1225);
        // Next builds a new LevelScene instead of reusing the old one.
        assertTrue(host.screen() instanceof LevelScene && host.screen() != scene);
        assertEquals("normal 1-2", ((LevelScene) host.screen()).level.getState().toString());
    }

    @Test
    public void theChangeSnakeButtonOpensTheShopUntilTheSnakeIsSteered() {
        final SoasHost host = SoasHost.start();
        final LevelScene scene = startFirstLevel(host);
        // Taps the change-snake button.
        host.tapAt(-0.7f, -1.578f);
        // The shop shows as host.game.current rather than as the screen.
        assertTrue(playUntil(host, () -> host.game.current instanceof SelectLayer));
        host.back();
        // Back returns to a new LevelScene, not the one left for the shop.
        assertTrue(playUntil(host, () -> host.screen() instanceof LevelScene));
        final LevelScene again = (LevelScene) host.screen();
        assertTrue(again != scene);

        // Steering the snake once.
        host.tapAt(0f, 0.3f);
        host.tapAt(-0.7f, -1.578f);
        // After steering, the change-snake tap leaves the same scene current.
        assertSame(again, host.screen());
    }
}
