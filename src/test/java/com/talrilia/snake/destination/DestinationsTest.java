/*
 * Builds the whole play world of a level file through Destinations, feeding each factory what
 * earlier ones returned. frames then steps it in a fixed per-frame order, and the tests check
 * eating, bombs, power-up timers and missiles against that world. startGame gives every test a
 * fresh host and context. build must come before frames, item or eat, since they read the fields
 * it sets. The activity's own drawer is reached by reflection, so the render calls in frames draw
 * through it.
 */
package com.talrilia.snake.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talrilia.dunder2d.particle.ParticleList;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.snake.collision.CollisionManager;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.entity.SnakeHead;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.loading.LevelStore;
import com.talrilia.snake.game.loading.WorldLoader;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.ui.SoasHost;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The world of a real level file as Destinations builds it, stepped as the play scene (LevelScene)
 * steps it.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationsTest {
    /**
     * One frame at 60 frames per second, the step every update in frames receives.
     */
    private static final float DT = 1f / 60f;
    /**
     * host and ctx come from startGame; all other fields are set by build.
     */
    private SoasHost host;
    private GameContext ctx;
    private Level level;
    private SnakeChain snake;
    private LevelState world;
    private ItemListener items;
    private MissileSystem missiles;
    private PointerManager pointers;
    private ItemController pickups;
    private CollisionManager hits;
    private ParticleList drawing;
    private SpriteDrawer sb;

    @Before
    public void startGame() throws Exception {
        host = SoasHost.start();
        ctx = host.context();
    }

    /**
     * Walks from the runtime class up through its superclasses until one declares the name, so
     * private fields inherited from a superclass are found too; the name must be declared
     * somewhere on that chain.
     */
    private static Object field(final Object owner, final String name) throws Exception {
        Class<?> type = owner.getClass();
        while (!java.util.Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) {
            type = type.getSuperclass();
        }
        final Field field = type.getDeclaredField(name);
        // Needed because the field may be private.
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Builds world level n of the world with the given label ("normal 2"). */
    private void build(final String worldLabel, final int n) throws Exception {
        // The last world whose mode label equals worldLabel wins; with no match w stays null and
        // the load below throws a NullPointerException.
        World w = null;
        for (World candidate : ctx.worlds.worlds) {
            if (candidate.mode.model.toString().equals(worldLabel)) w = candidate;
        }
        level = new LevelStore(host.activity).loadLevel(w.mode.model, WorldLoader.worldDirectory(w.mode.model), n);
        level.setSession(w.levels[n - 1]);
        drawing = new ParticleList();
        // The renderer is read from the activity and the drawer from the renderer, so frames draws
        // through the activity's own SpriteDrawer.
        sb = (SpriteDrawer) field(field(host.activity, "renderer"), "drawer");
        // The factories run in dependency order: walls before the manager, the manager before the
        // snake and obstacles, items before the exit, and the exit and obstacles before the
        // missiles.
        final ItemGroup walls = Destinations.createWalls(ctx.viewport);
        hits = new CollisionManager(ctx.viewport, walls);
        snake = Destinations.createSnake(level, ctx.snakes[0], hits, drawing, ctx);
        world = Destinations.createObstacles(level, level.getConfig(), hits, drawing, ctx);
        items = Destinations.createItems(level, level.getConfig(), ctx);
        final Maybe<PowerupController> exit = Destinations.createExit(level, level.getConfig(), items, hits, drawing, ctx);
        missiles = Destinations.createMissiles(level, snake, world, exit, walls, drawing, ctx);
        pointers = Destinations.createPointers(ctx);
        final MagnetPull magnet = Destinations.createMagnet(snake, items, pointers, ctx);
        // No ChainTracker is given, so the controller receives an empty Maybe for it.
        pickups = Destinations.createItemController(snake, items, missiles, magnet, Maybe.<ChainTracker>empty(),
                pointers, Destinations.createEffects(ctx), ctx.snakes[0], level.getConfig(), ctx);
        // Thirty frames, half a second, run before any test acts.
        frames(30);
    }

    private void frames(final int n) {
        for (int i = 0; i < n; i++) {
            snake.invoke();
            world.invoke();
            items.invoke();
            missiles.invoke();
            snake.checkArrivals(DT);
            snake.link(false);
            snake.relink();
            hits.step(snake, DT);
            items.update(DT);
            items.updateAll(DT);
            items.updateAllParts(DT);
            // Pickups are collected after hits.step and the item updates of the same frame.
            pickups.collectItems();
            // snake.queue, which the bomb test ignites into, is updated once per frame here.
            snake.queue.update(DT, snake);
            snake.arrivals.update(DT);
            missiles.updateAll(DT);
            missiles.updateMissiles();
            world.entities.updateAll(DT);
            world.gates.updateAll(DT);
            // Drawing goes shadow, particle list, items, then overlay, all through the reflected
            // drawer.
            items.renderShadow(sb);
            drawing.onEvent(sb);
            items.render(sb);
            items.renderOverlay(sb);
        }
    }

    private ChainBody item(final PowerupType type) {
        // Returns the first pooled item whose shared type is the one asked for, and fails the test
        // with an AssertionError when there is none.
        for (int i = 0; i < items.getItemPool().size; i++) {
            if (items.getItemPool().items[i].shared == type) return items.getItemPool().items[i];
        }
        throw new AssertionError("no " + type);
    }

    /** Puts the head on the item, standing still. */
    private void eat(final ChainBody item) {
        snake.head.timer.target = 0f;
        // copyFrom places the head exactly on the item; the 200 frames that follow, about 3.3 s,
        // give the pickup time to happen.
        snake.head.getPosition().copyFrom(item.getPosition());
        frames(200);
    }

    @Test
    public void foodGrowsTheSnakeAndBombsShortenIt() throws Exception {
        build("normal 2", 1);
        // The baseline count is taken after build's thirty frames.
        final int length = snake.segments.size;
        final ChainBody food = item(PowerupType.food);
        eat(food);
        assertEquals("one segment more after eating", length + 1, snake.segments.size);
        // The cast reads foodEaten, so items must be an EntityRegistry here.
        assertEquals(1, ((EntityRegistry) items).foodEaten);
        // An index of -1 shows the eaten food has left the pool.
        assertEquals(-1, items.getItemPool().indexOf(food));

        // Five EXTEND ignitions with 200 frames each, on top of the eaten food, give length + 6.
        for (int i = 0; i < 5; i++) {
            snake.queue.ignite(Bomb.Mode.EXTEND);
            frames(200);
        }
        assertEquals(length + 6, snake.segments.size);
        eat(item(PowerupType.bomb));
        // From length + 6 the bomb brings the snake to length + 1, five segments fewer.
        assertEquals("a bomb cuts five segments", length + 1, snake.segments.size);
    }

    @Test
    public void aPowerUpStartsItsTimer() throws Exception {
        build("normal 2", 3);
        eat(item(PowerupType.fastSnake));
        final float left = pointers.getPointerPosition(PowerupType.fastSnake).getTotal();
        // The total is compared exactly with both durations, since either may apply.
        assertTrue("3 s, or 5 s when lucky", left == PowerupType.fastSnake.getDuration(false)
                || left == PowerupType.fastSnake.getDuration(true));
    }

    @Test
    public void aMissileStopsAtTheCapsuleItHitsAndClearsIt() throws Exception {
        build("hard 1", 1);
        // Two gates particles before the missile, one after it.
        assertEquals(2, world.gates.particles.size);
        eat(item(PowerupType.missile));
        assertEquals("the capsule in its way is gone", 1, world.gates.particles.size);
        assertEquals("the stopped missile went back to the pool", 0, missiles.pool.size);
        final SnakeHead missile = missiles.pool.items[0];
        assertTrue(missile.stopped);
    }
}
