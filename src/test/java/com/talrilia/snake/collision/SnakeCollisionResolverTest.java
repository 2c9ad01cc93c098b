/*
 * Checks how SnakeCollisionResolver settles the head's contacts in a world built from a real level
 * file. build assembles that world through Destinations and leaves the snake, the CollisionManager
 * and the resolver in fields. run and the assertions therefore always act on the latest build, and
 * a second build in the same test replaces the first. run replays one frame in a fixed order: the
 * snake's own steps, then hits.step, then the four resolver passes, with pickups first, then
 * blocks, bouncers and the body.
 */
package com.talrilia.snake.collision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talrilia.dunder2d.particle.ParticleList;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.snake.destination.Destinations;
import com.talrilia.snake.destination.ItemGroup;
import com.talrilia.snake.destination.LevelState;
import com.talrilia.snake.destination.PowerupController;
import com.talrilia.snake.destination.SnakeChain;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.loading.LevelStore;
import com.talrilia.snake.game.loading.WorldLoader;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.ui.SoasHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The head's contacts in the world of a real level file: head-on it crashes, at a glancing angle
 * it bounces off.
 */
@RunWith(RobolectricTestRunner.class)
public class SnakeCollisionResolverTest {
    /**
     * One frame at 60 frames per second, about 0.0167 s, passed to checkArrivals and hits.step.
     */
    private static final float DT = 1f / 60f;
    private SnakeChain snake;
    private CollisionManager hits;
    private SnakeCollisionResolver resolver;

    /** World level n of "normal w", the head at (x, y) heading at the given degrees. */
    private void build(final int w, final int n, final float x, final float y, final float degrees) throws Exception {
        final SoasHost host = SoasHost.start();
        final GameContext ctx = host.context();
        // w counts from 1, so world 1 is worlds[0]; level n is likewise levels[n - 1] below.
        final World world = ctx.worlds.worlds[w - 1];
        final Level level = new LevelStore(host.activity).loadLevel(world.mode.model,
                WorldLoader.worldDirectory(world.mode.model), n);
        level.setSession(world.levels[n - 1]);
        final ParticleList drawing = new ParticleList();
        final ItemGroup walls = Destinations.createWalls(ctx.viewport);
        // The same walls group goes to the CollisionManager here and to the resolver later.
        hits = new CollisionManager(ctx.viewport, walls);
        snake = Destinations.createSnake(level, ctx.snakes[0], hits, drawing, ctx);
        final LevelState obstacles = Destinations.createObstacles(level, level.getConfig(), hits, drawing, ctx);
        final Maybe<PowerupController> exit = Destinations.createExit(level, level.getConfig(),
                Destinations.createItems(level, level.getConfig(), ctx), hits, drawing, ctx);
        resolver = Destinations.createResolver(snake, obstacles, exit, walls, ctx);
        // Position and heading are set after every factory has run, so they replace the start the
        // level file gave the head.
        snake.head.getPosition().setPosition(x, y);
        // The degrees become radians before setSpeed: 90 gives about 1.5708, 30 about 0.5236.
        snake.head.setSpeed((float) Math.toRadians(degrees));
    }

    /** Moves the head at the level's speed for up to n frames; true once it crashed. */
    private boolean run(final int n) {
        // The isReady check ends the loop on the frame after a crash, so a crashed snake is not
        // stepped again; 120 frames is two seconds.
        for (int i = 0; i < n && snake.isReady(); i++) {
            snake.invoke();
            snake.checkArrivals(DT);
            snake.link(false);
            snake.relink();
            hits.step(snake, DT);
            resolver.collideWithPickups();
            resolver.collideWithBlocks();
            resolver.collideWithBouncers();
            resolver.collideWithBody();
        }
        // A crash shows as the snake no longer being ready, whether all n frames ran or the loop
        // stopped early.
        return !snake.isReady();
    }

    @Test
    public void headOnIntoACapsuleOrACylinderCrashes() throws Exception {
        build(1, 3, 0f, 0.2f, 90f);   // capsule across (0, 0.5)
        assertTrue(run(120));
        // Compares against π/2, the 90° heading of the build above in radians, within 0.01.
        assertEquals("the hit comes from ahead", Math.PI / 2, snake.length, 0.01);
        // This second build swaps in a fresh snake, manager and resolver for the cylinder case.
        build(2, 3, 0f, 0.1f, 90f);   // cylinder at (0, 0.4)
        assertTrue(run(120));
    }

    @Test
    public void aGlancingContactBouncesOff() throws Exception {
        // Starting left of the capsule at 30° instead of 90° makes the contact glancing.
        build(1, 3, -0.1f, 0.35f, 30f);
        assertFalse(run(120));
        final float heading = snake.head.largestSide();
        assertTrue("turned downward: " + heading, heading < 0);
    }

    @Test
    public void theHeadCrashesIntoItsOwnBody() throws Exception {
        build(1, 1, 0f, 0f, 90f);
        // Putting the head on segment 3 skips run entirely, so this single collideWithBody pass
        // must end the snake on its own.
        snake.head.getPosition().copyFrom(snake.segments.items[3].getPosition());
        resolver.collideWithBody();
        assertFalse(snake.isReady());
    }
}
