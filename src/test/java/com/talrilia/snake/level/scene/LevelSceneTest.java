package com.talrilia.snake.level.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talrilia.snake.badge.LevelCompleteScreen;
import com.talrilia.snake.game.data.world.Level;
import com.talrilia.snake.game.menu.MenuScene;
import com.talrilia.snake.gameover.GameOverScreen;
import com.talrilia.snake.progress.LevelEntry;
import com.talrilia.snake.scene.LevelTransition;
import com.talrilia.snake.scene.pause.PauseScene;
import com.talrilia.snake.shop.select.SelectLayer;
import com.talrilia.snake.ui.SoasHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels played from the main menu, through SceneController, ScreenBuilder and LevelScene. */
@RunWith(RobolectricTestRunner.class)
public class LevelSceneTest {

    private interface Condition {
        boolean holds();
    }

    /** Taps at a world point (x in -1..1, y up). */
    private static void tap(SoasHost host, float x, float y) {
        host.tap((x + 1f) * 540f, (1f - y / 1.7778f) * 960f);
    }

    private static boolean playUntil(SoasHost host, Condition condition) {
        for (int i = 0; i < 60 && !condition.holds(); i++) {
            host.frames(10);
        }
        return condition.holds();
    }

    /** Main menu → play → first world → level 1 → past its tutorial. */
    private static LevelScene startFirstLevel(SoasHost host) {
        host.tap(313, 933);
        host.tap(540, 490);
        host.tap(443, 1171);
        host.tap(540, 1225);
        return (LevelScene) host.screen();
    }

    @Test
    public void eatingEveryFoodOpensTheExitAndReachingItCompletesTheLevel() {
        final SoasHost host = SoasHost.start();
        final LevelScene scene = startFirstLevel(host);
        final int length = scene.snake.segments.size;
        final float[][] food = {{0f, 0.3f}, {-0.4f, 0.8f}, {0.4f, 0.8f}};
        for (int i = 0; i < food.length; i++) {
            final int left = food.length - 1 - i;
            tap(host, food[i][0], food[i][1]);
            assertTrue(playUntil(host, () -> scene.items.getItemPool().size == left));
        }
        assertTrue(playUntil(host, () -> scene.snake.segments.size == length + 3));
        assertTrue(scene.exit.getValue().isActive());

        tap(host, 0f, 1.65f);
        assertTrue(playUntil(host, () -> host.screen() instanceof LevelCompleteScreen));
        assertTrue(scene.context.profile.isWorldLevel(scene.level.getState()));
    }

    @Test
    public void hittingAnObstacleEndsTheLevelInGameOver() {
        final SoasHost host = SoasHost.start();
        final LevelScene first = startFirstLevel(host);
        // Levels 1 and 2 done, so level 3, with a bar across the middle, can be played.
        final Level[] levels = ((Level) first.level.session).world.levels;
        for (int i = 0; i < 2; i++) {
            first.context.profile.progress.entries.put(levels[i].id, new LevelEntry(levels[i].id, 3000));
        }
        host.game.incoming = host.game.createTransition(new LevelTransition(levels[2]));
        host.frames(60);
        final LevelScene scene = (LevelScene) host.screen();

        tap(host, 0f, 1.2f);
        // A player's first crash shows the bounce and crash dialog over the game over.
        assertTrue(playUntil(host, () -> host.screen() instanceof MenuScene));
        host.back();
        assertTrue(playUntil(host, () -> host.screen() instanceof GameOverScreen));
        assertEquals(LevelScene.Phase.ENDED, scene.phase);
    }

    @Test
    public void pauseKeepsTheLevelsTimeAndRetryStartsItAgain() {
        final SoasHost host = SoasHost.start();
        final LevelScene scene = startFirstLevel(host);
        host.tap(999, 81);
        assertTrue(host.screen() instanceof PauseScene);
        final float paused = scene.time;
        host.frames(60);
        assertEquals(paused, scene.time, 0f);

        host.back();
        assertSame(scene, host.screen());
        assertTrue(scene.time > paused && scene.time < paused + 1.5f);

        host.tap(999, 81);
        final int length = scene.snake.segments.size;
        host.tap(540, 1100);
        assertSame(scene, host.screen());
        assertTrue(scene.time < 1.5f);
        assertEquals(length, scene.snake.segments.size);
    }

    @Test
    public void theChangeSnakeButtonOpensTheShopUntilTheSnakeIsSteered() {
        final SoasHost host = SoasHost.start();
        final LevelScene scene = startFirstLevel(host);
        tap(host, -0.7f, -1.578f);
        assertTrue(playUntil(host, () -> host.game.current instanceof SelectLayer));
        host.back();
        assertTrue(playUntil(host, () -> host.screen() instanceof LevelScene));
        final LevelScene again = (LevelScene) host.screen();
        assertTrue(again != scene);

        tap(host, 0f, 0.3f);
        tap(host, -0.7f, -1.578f);
        assertSame(again, host.screen());
    }
}
