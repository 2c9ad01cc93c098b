/*
 * Builds the parts of a level from its Level model, skin and shared GameContext: walls, the
 * player's chain with its bomb pool, obstacles with their generator chains, the exit gate,
 * entrance, items, missiles, effect pools, HUD slots, trackers, the magnet, steering and the
 * head's collision resolver. Later builders take earlier results. The snake, LevelState, exit
 * Maybe and walls must exist before the missiles and resolver; the items and exit must exist
 * before the destination controller; the pointers must exist before the tracker and magnet. The
 * snake, obstacle and exit builders add their bodies to the shared drawing container.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.g.drawing.Endpoints;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.indexing.ModuloIndexer;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.geometry.progress.ProgressState;
import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.ColorAnimator;
import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.k.color.ColorSource;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.k.particle.ColorSourceEmitter;
import com.talrilia.dunder2d.k.particle.DotRenderer;
import com.talrilia.dunder2d.k.particle.EmitterConfig;
import com.talrilia.dunder2d.k.particle.EmitterSet;
import com.talrilia.dunder2d.k.particle.ParticleSystem;
import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.motion.FollowPoint;
import com.talrilia.dunder2d.motion.Motion;
import com.talrilia.dunder2d.motion.RotatingMover;
import com.talrilia.dunder2d.o.value.ClampedValue;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.particle.ParticleContainer;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.CompositeScaling;
import com.talrilia.dunder2d.scaling.scale.LinearScaling;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.sound.visitor.TimedPlaybackVisitor;
import com.talrilia.dunder2d.text.layout.ClockLabel;
import com.talrilia.dunder2d.timing.SimpleAccumulator;
import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.trigger.Threshold;
import com.talrilia.dunder2d.util.FloatLerp;
import com.talrilia.dunder2d.util.GrowList;
import com.talrilia.dunder2d.util.Maybe;
import com.talrilia.dunder2d.util.Pool;
import com.talrilia.dunder2d.util.Range;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.collision.SnakeCollisionResolver;
import com.talrilia.snake.entity.ActiveBody;
import com.talrilia.snake.entity.AnchorBody;
import com.talrilia.snake.entity.BodyHolder;
import com.talrilia.snake.entity.Budget;
import com.talrilia.snake.entity.Magnet;
import com.talrilia.snake.entity.PlayerSnake;
import com.talrilia.snake.entity.SegmentedBody;
import com.talrilia.snake.entity.ShapeBody;
import com.talrilia.snake.entity.SnakeHead;
import com.talrilia.snake.entity.SnakeHeadPlayer;
import com.talrilia.snake.entity.SnakeSegment;
import com.talrilia.snake.entity.TetherBody;
import com.talrilia.snake.entity.WallBounds;
import com.talrilia.snake.model.level.Capsule;
import com.talrilia.snake.model.level.Cylinder;
import com.talrilia.snake.model.level.Exit;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.model.level.PowerType;
import com.talrilia.snake.model.level.Rotation;
import com.talrilia.snake.model.level.ScaleTarget;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.render.BaseRenderer;
import com.talrilia.snake.render.BridgeLink;
import com.talrilia.snake.render.Charger;
import com.talrilia.snake.render.ClipBounds;
import com.talrilia.snake.render.GateEntrance;
import com.talrilia.snake.render.GateExit;
import com.talrilia.snake.render.LinkedTile;
import com.talrilia.snake.render.PoweredAntenna;
import com.talrilia.snake.render.PoweredBolt;
import com.talrilia.snake.render.Span;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.sound.SoundCue;
import com.talrilia.snake.theme.styles.visuals.popup.Palette;

/**
 * Builds the world of a level that the play scene drives: walls, the player's snake, obstacles and
 * gates, the exit, the items and the systems that act on them. Each body is added to the scene's
 * drawing list here.
 */
public final class Destinations {

    /** The timed power-ups, one HUD slot each; the play scene runs their timers down every frame. */
    public static final PowerupType[] TIMED = {PowerupType.fastSnake, PowerupType.flattenObstacles,
            PowerupType.magnet, PowerupType.pauseTime, PowerupType.pauseObstacles};

    /** The four screen edges the snake bounces off or crashes into. */
    public static ItemGroup createWalls(Viewport viewport) {
        // One wall for each value of WallBounds.Side, in enum order.
        GrowList<WallBounds> walls = new GrowList<>(WallBounds.class, new WallBounds[4], 0);
        for (WallBounds.Side side : WallBounds.Side.values()) {
            walls.add(new WallBounds(side, viewport));
        }
        return new ItemGroup(walls);
    }

    /**
     * The player's snake: the head just inside the bottom edge above the entrance, heading up, and
     * level.snake.length - 1 segments below it (still outside the screen), with its tail waves.
     */
    public static SnakeChain createSnake(Level level, SnakeVisual visual, CollisionListener hits,
                                         ParticleContainer drawing, GameContext context) {
        Viewport viewport = context.viewport;
        float radius = level.baseRadius;
        // The initial array has room for eight segments beyond the starting length, leaving space
        // for segments added later by bombs.
        GrowList<SnakeSegment> segments = new GrowList<>(SnakeSegment.class,
                new SnakeSegment[level.snake.length + 8], 0);

        // The head starts above the entrance's centre x, one head size above the bottom of the
        // viewport; ChainUtils places the other segments from that position.
        AbsVector position = AbsVector.of(level.environment.gates.entrance.centerX,
                viewport.tallScale.min + visual.getSize(0, radius));
        Span span = visual.createCollider(0, radius);
        Angle heading = Angle.of(Angles.RIGHT_ANGLE);
        ThreeColorSource colors = ChainUtils.colorFor(0, visual);
        ClipBounds depth = new ClipBounds(viewport, position, position);
        Animatable mood = new ForwardingRenderer(MoodSpriteFactory.createMoods(visual.theme.title));
        Charger face = new Charger(depth, position, span, heading, mood);
        // The head draws two particles, its body renderer and the face that carries the mood
        // sprites. Both share the head's depth, position, span and heading.
        Particle[] parts = { new BaseRenderer(depth, position, span, colors, heading), face };
        // The speed tween's target is the level speed; the scene sets its current each frame.
        FloatTween speed = new FloatTween(level.snake.speed);
        SimpleAccumulator center = new SimpleAccumulator();
        SnakeHeadPlayer head = new SnakeHeadPlayer(position, parts, span, heading, colors, hits, face,
                depth, speed, center, particles(8, 6, colors, 0.9997f));
        head.setState(new RotatingMover(position, heading, speed));

        // ChainUtils fills one slot per segment, then slot 0 is overwritten by the head. The chain
        // is therefore level.snake.length long, with the head at index 0.
        SnakeSegment[] body = ChainUtils.createSegments(new SnakeSegment[level.snake.length], position,
                visual, level, hits, viewport);
        body[0] = head;
        for (int i = 0; i < body.length; i++) {
            segments.add(body[i]);
        }

        // The initial array holds four bombs. Each bomb's maxScale is 1.3 times visual.getSize(1,
        // radius); if that size were 0.05, maxScale would be 0.065.
        Pool<Bomb> bombs = new Pool<>(Bomb.class, new Bomb[4],
                new BombFactory(segments, 1.3f * visual.getSize(1, radius)));
        // The bomb factory, the manager and the chain share one segments list, so bombs pulse, add
        // and remove the snake's own segments.
        BombManager queue = new BombManager(bombs, segments, particles(8, 6, colors, 0.9997f),
                context.sound, new TimedPlaybackVisitor(SoundCue.snake_part_added, new ModuloIndexer()));
        SnakeChain snake = new SnakeChain(segments, queue, visual, radius, center, mood,
                new EffectRunnerGroup(drawing), hits, viewport, drawing);
        // The whole chain is added to the drawing container in one call.
        drawing.addAll(snake);
        return snake;
    }

    /**
     * The obstacles of the level: cylinders (generators when they have generatorFor) and capsules,
     * each registered with the collision listener, moving along their movement when they have one.
     */
    public static LevelState createObstacles(Level level, Skin skin, CollisionListener hits,
                                             ParticleContainer drawing, GameContext context) {
        Viewport viewport = context.viewport;
        ThreeColorSource fixed = skin.colors.obstacle.fixed.copy();
        GrowList<ActiveBody> bodies = new GrowList<>(ActiveBody.class, new ActiveBody[8], 0);
        GrowList<TetherBody> bars = new GrowList<>(TetherBody.class, new TetherBody[8], 0);
        ItemSystem generators = new ItemSystem(context.sound);
        Cylinder[] cylinders = level.environment.obstacles.cylinders;
        Capsule[] capsules = level.environment.obstacles.capsules;

        // One chain per power type, holding its generators.
        for (PowerType type : PowerType.values()) {
            // Generators are grouped by power type, and a type with no generator cylinder gets no
            // chain.
            GrowList<Magnet> magnets = new GrowList<>(Magnet.class, new Magnet[2], 0);
            for (int i = 0; cylinders != null && i < cylinders.length; i++) {
                if (cylinders[i].generatorFor == type) {
                    magnets.add(createGenerator(cylinders[i], skin, hits, context));
                }
            }
            if (magnets.size > 0) {
                Color color = skin.colors.obstacle.circuit.get(type);
                HeadChain chain = new HeadChain(type, color,
                        new ColorLerp(fixed.first, color), new ColorLerp(color, Color.WHITE));
                chain.parts = java.util.Arrays.copyOf(magnets.items, magnets.size);
                // Grows the chain array by one per type, so generators.bodies has one entry for
                // each type that has generators, in PowerType order.
                generators.bodies = java.util.Arrays.copyOf(generators.bodies, generators.bodies.length + 1);
                generators.bodies[generators.bodies.length - 1] = chain;
                for (int i = 0; i < magnets.size; i++) {
                    // Generators are also added to the ordinary obstacle bodies, so they collide
                    // and draw like the others.
                    bodies.add(magnets.items[i]);
                }
            }
        }

        for (int i = 0; cylinders != null && i < cylinders.length; i++) {
            Cylinder cylinder = cylinders[i];
            // Generator cylinders were built above and are skipped here.
            if (cylinder.generatorFor != null) continue;
            AbsVector spot = cylinder.position.toVector2();
            // The span holds radius and height tweens plus a third value of a tenth of the radius;
            // a radius of 0.2 gives 0.02.
            Span span = new Span(new FloatTween(cylinder.radius), new FloatTween(cylinder.height), 0.1f * cylinder.radius);
            // If poweredBy names a type that has generators, the tile shows that chain's power;
            // otherwise it is plain.
            Particle tile = tile(spot, span, fixed, chainFor(generators, cylinder.poweredBy), viewport);
            PlayerSnake body = new PlayerSnake(spot, new Particle[]{tile}, span, fixed, hits);
            move(body, cylinder.movement);
            // Cylinders pass no length tween, so their length scalings are skipped, and no
            // rotation.
            transform(body, cylinder, span, null, null, null);
            bodies.add(body);
        }

        for (int i = 0; capsules != null && i < capsules.length; i++) {
            Capsule capsule = capsules[i];
            AbsVector spot = capsule.position.toVector2();
            float angle = Angles.toRadians(capsule.angle);
            // The capsule's endpoints come from its centre, length and angle. Both ends get a
            // tile, and a bridge between them is drawn with the same span and colours.
            Endpoints points = ShapeBody.endpointsAt(spot, capsule.length, angle);
            ShapeBody.Heading heading = ShapeBody.headingBetween(points.start, points.end);
            Span span = new Span(new FloatTween(capsule.radius), new FloatTween(capsule.height), 0.1f * capsule.radius);
            HeadChain chain = chainFor(generators, capsule.poweredBy);
            Particle[] parts = {
                    tile(points.start, span, fixed, chain, viewport),
                    new BridgeLink(points, new ClampedValue(points.start, viewport),
                            new ClampedValue(points.end, viewport), span, fixed, heading),
                    tile(points.end, span, fixed, chain, viewport)
            };
            FloatTween direction = new FloatTween(angle);
            TetherBody bar = new TetherBody(spot, parts, new FloatTween(capsule.length), direction,
                    points, heading, span, fixed, hits);
            move(bar, capsule.movement);
            // bar.origin is passed as the length tween, so length scalings act on it, and the
            // direction tween is the one the rotation turns.
            transform(bar, capsule, span, bar.origin, direction, capsule.rotation);
            bars.add(bar);
        }

        // Cylinders and generators go in one group, capsules in another, and both groups report
        // contacts to the same listener.
        ParticleGroup2 entities = new ParticleGroup2(bodies, hits);
        ParticleGroup gates = new ParticleGroup(bars, hits);
        // Every body reports itself once so the collision listener knows where it starts.
        for (int i = 0; i < bodies.size; i++) {
            bodies.items[i].onStateChanged(true, false, false);
        }
        for (int i = 0; i < bars.size; i++) {
            bars.items[i].onStateChanged(true, false, false);
        }
        drawing.addAll(entities);
        drawing.addAll(gates);
        // The circuit chains travel inside generators. The paused colours, two new accumulators
        // and an effect group complete the level state.
        return new LevelState(entities, gates, generators, fixed, skin.colors.obstacle.paused,
                new SimpleAccumulator(), new SimpleAccumulator(), new EffectRunnerGroup(drawing));
    }

    private static Magnet createGenerator(Cylinder cylinder, Skin skin, CollisionListener hits, GameContext context) {
        AbsVector spot = cylinder.position.toVector2();
        Span span = new Span(new FloatTween(cylinder.radius), new FloatTween(cylinder.height), 0.1f * cylinder.radius);
        ThreeColorSource colors = skin.colors.obstacle.generator;
        // A positive charge gives a limited budget of that charge; zero or less gives an unlimited
        // budget with 0.
        Budget budget = cylinder.charge > 0
                ? new Budget(Budget.Limit.LIMITED, cylinder.charge, context.sound)
                : new Budget(Budget.Limit.UNLIMITED, 0f, context.sound);
        Magnet magnet = new Magnet(spot, new Particle[]{
                new LinkedTile(new ClampedValue(spot, context.viewport), spot, span, colors)},
                span, colors, hits, ProgressState.create(), budget, 2f * cylinder.radius,
                cylinder.radius, context.sound);
        // Each generator gets its own particle system of 4 groups with 6 particles each, in the
        // generator colours.
        magnet.visual = particles(4, 6, colors, 0.9997f);
        return magnet;
    }

    /** A tile that shows the power of its chain's first generator, or a plain one with no chain. */
    private static Particle tile(AbsVector spot, Span span, ThreeColorSource fixed, HeadChain chain, Viewport viewport) {
        // chain.parts[0] always exists, because a chain is built only when at least one generator
        // of its type was found.
        return chain == null
                ? new LinkedTile(new ClampedValue(spot, viewport), spot, span, fixed)
                : new PoweredBolt(new ClampedValue(spot, viewport), spot, span, fixed,
                        chain.parts[0].target, chain.parts[0].field, chain);
    }

    private static HeadChain chainFor(ItemSystem generators, PowerType type) {
        // Linear search returning the first chain of that type, or null when no chain matches.
        for (int i = 0; i < generators.bodies.length; i++) {
            if (generators.bodies[i].powerType == type) return generators.bodies[i];
        }
        return null;
    }

    private static void move(com.talrilia.dunder2d.units.Entity body, com.talrilia.snake.model.level.Movement movement) {
        // A null movement leaves the body in place.
        if (movement != null) {
            Motion motion = PathFactory.createMovement(body.getPosition(), movement, true);
            body.setState(motion);
        }
    }

    /**
     * A turning capsule turns its direction by rotation.angle degrees in rotation.slices steps over
     * rotation.duration, holding rotation.wait after each step, and turns back unless it is a full
     * turn. A scaling pulses the radius, height or length between 1 and factor times its value in
     * legs steps over legs * duration, holding wait after each.
     */
    private static void transform(com.talrilia.dunder2d.units.Entity body, com.talrilia.snake.model.level.Entity model,
                                  Span span, FloatTween length, FloatTween direction, Rotation rotation) {
        GrowList<com.talrilia.dunder2d.scaling.scale.Scaling> parts = new GrowList<>(
                com.talrilia.dunder2d.scaling.scale.Scaling.class, new com.talrilia.dunder2d.scaling.scale.Scaling[2], 0);
        // A rotation with zero or fewer slices does nothing. A turn below 360 degrees goes there
        // and back, so its duration and step count double: 90 degrees, 3 slices and a duration of
        // 1 give TURN_AND_BACK over 2 in 6 steps.
        if (rotation != null && rotation.slices > 0) {
            boolean fullTurn = Math.abs(rotation.angle) >= 360f;
            LinearScaling turn = new LinearScaling();
            turn.startDelayed(direction, fullTurn ? TURN : TURN_AND_BACK, Angles.toRadians(rotation.angle),
                    rotation.delay, (fullTurn ? 1 : 2) * rotation.duration);
            turn.setStepping(rotation.wait, (fullTurn ? 1 : 2) * rotation.slices);
            parts.add(turn);
        }
        for (int i = 0; model.scaling != null && i < model.scaling.length; i++) {
            com.talrilia.snake.model.level.Scaling scaling = model.scaling[i];
            // Radius scales span.start, height scales span.end, and any other target scales the
            // length tween. That tween is null for cylinders, so those scalings are skipped, as
            // are scalings with zero legs.
            FloatTween actor = scaling.target == ScaleTarget.radius ? span.start
                    : scaling.target == ScaleTarget.height ? span.end : length;
            if (actor != null && scaling.legs > 0) {
                LinearScaling pulse = new LinearScaling();
                pulse.startDelayed(actor, Interpolation.startMin, scaling.factor, scaling.delay,
                        scaling.legs * scaling.duration);
                pulse.setStepping(scaling.wait, scaling.legs);
                parts.add(pulse);
            }
        }
        // A body with neither rotation nor scaling gets no movement set.
        if (parts.size > 0) {
            body.setMovement(new CompositeScaling(java.util.Arrays.copyOf(parts.items, parts.size)));
        }
    }

    /** Sets the direction to its start plus value times the progress. */
    private static final Interpolation TURN = new Interpolation(new Interpolation.Interpolator() {
        @Override
        public void apply(FloatTween subject, float value, float progress, int channel) {
            // target serves as the start angle: with a value of π/2 and progress 0.5, the
            // direction is target + π/4.
            subject.current = subject.target + value * progress;
        }
    });

    /** As TURN to the full value at half the progress, then back. */
    private static final Interpolation TURN_AND_BACK = new Interpolation(new Interpolation.Interpolator() {
        @Override
        public void apply(FloatTween subject, float value, float progress, int channel) {
            // 1 - |2p - 1| rises from 0 to 1 at half progress and falls back to 0. Progress 0.25
            // gives half the value, 0.5 the full value and 1 returns to the start.
            subject.current = subject.target + value * (1f - Math.abs(2f * progress - 1f));
        }
    });

    /**
     * The exit gate at the top edge, when the level has one: a bar closing the opening (the
     * controller's model), the exit area (its view, whose meter is the region the head enters to
     * complete the level) and the tap hint over it when the level shows one. It starts closed
     * (IDLE); the scene opens it (ACTIVE) when the items say so.
     */
    public static Maybe<PowerupController> createExit(Level level, Skin skin, ItemListener items,
                                                      CollisionListener hits, ParticleContainer drawing,
                                                      GameContext context) {
        Exit exit = level.environment.gates.exit;
        // A level without an exit gets an empty Maybe, and every later user checks isPresent.
        if (exit == null) {
            return Maybe.empty();
        }
        Viewport viewport = context.viewport;
        float top = viewport.tallScale.max;
        float halfWidth = exit.width / 2f;
        float radius = level.baseRadius;
        ThreeColorSource colors = skin.colors.obstacle.fixed;

        // The bar sits one radius below the top edge and spans the exit width horizontally at
        // angle 0.
        AbsVector spot = AbsVector.of(exit.centerX, top - radius);
        Endpoints points = ShapeBody.endpointsAt(spot, exit.width, 0f);
        ShapeBody.Heading heading = ShapeBody.headingBetween(points.start, points.end);
        Span span = new Span(new FloatTween(radius / 2f), new FloatTween(radius), 0.05f * radius);
        TetherBody bar = new TetherBody(spot, new Particle[]{new BridgeLink(points,
                new ClampedValue(points.start, viewport), new ClampedValue(points.end, viewport), span, colors, heading)},
                new FloatTween(exit.width), new FloatTween(0f), points, heading, span, colors, hits);
        // The area is a square around the top-edge centre with a half-size of halfWidth, shared by
        // the model and the view; an exit 1.2 wide reaches 0.6 each way.
        RectRegion area = RectRegion.centered(AbsVector.of(exit.centerX, top), halfWidth, halfWidth);
        GateExit frame = new GateExit(AbsVector.of(exit.centerX, top), 2f * radius, halfWidth,
                skin.colors.obstacle.transforming, viewport);
        SegmentedBody model = new SegmentedBody(spot, new Particle[]{frame}, radius, exit.width, area, hits,
                viewport, new TetherBody[]{bar});
        // The view has no particles and is not added to drawing. It sits halfWidth / 2 below the
        // top and is the point the destination snaps to and the hint is anchored on.
        AnchorBody view = new AnchorBody(AbsVector.of(exit.centerX, top - halfWidth / 2f), Particle.EMPTY,
                new FloatTween(1f), area);
        // The tap hint is built only when the level sets exit.pointer; otherwise it is null and
        // not drawn.
        BodyHolder hint = exit.pointer ? ClusterBuilder.buildSingleCluster(view.getPosition(), radius, view) : null;
        PowerupRenderer behavior = new PowerupRenderer(particles(6, 8, colors, 0.9997f), view.getPosition(),
                new FollowPoint(view.getPosition()));
        PowerupController controller = new PowerupController(model, view, hint, behavior,
                items instanceof EntityRegistry ? (EntityRegistry) items : null, context.sound, drawing);
        // The bar reports its starting state to the collision listener, like the obstacles.
        bar.onStateChanged(true, false, false);
        drawing.add(model);
        drawing.add(bar);
        if (hint != null) {
            drawing.add(hint);
        }
        return Maybe.of(controller);
    }

    /** The entrance gate drawn at the bottom edge under the snake's start. */
    public static GateEntrance createEntrance(Level level, Skin skin, GameContext context) {
        // The entrance is centred at the snake's start x on the bottom edge of the viewport.
        return new GateEntrance(AbsVector.of(level.environment.gates.entrance.centerX, context.viewport.tallScale.min),
                skin.colors.obstacle.transforming, 4f * level.baseRadius);
    }

    /**
     * The items of the level: an endless food spawner for looping (endless) levels, else the
     * designed clusters one after another.
     */
    public static ItemListener createItems(Level level, Skin skin, GameContext context) {
        // Custom-mode levels get the endless spawner; all others get their designed clusters.
        return level.isCustomMode()
                ? SpawnerFactory.createSpawner(level, context)
                : ClusterBuilder.buildClusters(level, skin, context);
    }

    public static MissileSystem createMissiles(Level level, SnakeChain snake, LevelState world,
                                               Maybe<PowerupController> exit, ItemGroup walls,
                                               ParticleContainer drawing, GameContext context) {
        // Missiles come from a pool of eight heads built by MissileFactory, and their particles
        // use the snake head's colour.
        return new MissileSystem(new Pool<>(SnakeHead.class, new SnakeHead[8],
                new MissileFactory(level, level.baseRadius, context)),
                particles(6, 10, snake.head.color, 0.9997f), snake, world, exit, walls,
                3f * level.baseRadius, context.sound, drawing);
    }

    /** The pools of eaten-item views, "+N" labels and luck orbs. */
    public static ItemEffects createEffects(GameContext context) {
        // Initial pool sizes are ten item views, ten label bundles and four orb holders.
        return new ItemEffects(new Pool<>(ItemView.class, new ItemView[10], new ItemFactory()),
                new Pool<>(SpriteBundle.class, new SpriteBundle[10], new ChainFactories(context.font)),
                new Pool<>(BallHolder.class, new BallHolder[4], new EntityFactories(context.font)));
    }

    /** The HUD slots of the timed power-ups, waiting off the right edge. */
    public static PointerManager createPointers(GameContext context) {
        float right = context.viewport.wideScale.max;
        PointerState[] pointers = new PointerState[TIMED.length];
        for (int i = 0; i < TIMED.length; i++) {
            // Each slot starts 0.2 past the right edge at y 0. The manager gets that x and a point
            // 0.15 inside the edge.
            pointers[i] = ChainBuilder.build(TIMED[i], new SimpleAccumulator(), AbsVector.of(right + 0.2f, 0f));
        }
        return new PointerManager(pointers, right + 0.2f, right - 0.15f, context.sound);
    }

    /** The level clock's pause-time tracker, over the scene's clock label. */
    public static ChainTracker createTracker(ClockLabel clock, PointerManager pointers, GameContext context) {
        Color color = Palette.pauseTime;
        // The tracker is placed at the pause-time HUD slot, so pointers must already hold that
        // slot.
        return new ChainTracker(clock, pointers.getPointerPosition(PowerupType.pauseTime),
                new com.talrilia.dunder2d.k.color.TwoColorSource(color.copy(), color.copy()),
                particles(2, 8, new ThreeColorSource(color, color, color), 0.9997f));
    }

    /** The magnet power-up: pulls food within reach toward the head while its timer runs. */
    public static MagnetPull createMagnet(SnakeChain snake, ItemListener items, PointerManager pointers,
                                          GameContext context) {
        Vec2 origin = snake.head.getPosition();
        Color color = Palette.magnet;
        float reach = 0.5f;
        // Both rings start at the head with the magnet colour sequence, lerping 0.012 to 0.004 and
        // from the reach of 0.5 down to 0 over 0.6. The second ring differs only by the extra 0.3
        // in its tweens and its last value of 0.13.
        RingRenderer first = new RingRenderer(origin, Tween.of(0.6f, Easing.sineOut),
                new ColorAnimator(SequenceFactory.createSequence(color), Tween.of(0.6f, Easing.ease)),
                new FloatLerp(0.012f, 0.004f), new FloatLerp(reach, 0f), 0f);
        RingRenderer second = new RingRenderer(origin, Tween.of(0.6f, 0.3f, Easing.sineOut),
                new ColorAnimator(SequenceFactory.createSequence(color), Tween.of(0.6f, 0.3f, Easing.ease)),
                new FloatLerp(0.012f, 0.004f), new FloatLerp(reach, 0f), 0.13f);
        // context.magnets.hasAny() is read once, when the pull is built.
        return new MagnetPull(snake.head, items, reach, pointers.getPointerPosition(PowerupType.magnet),
                new RingPair(first, second), new Threshold(Threshold.FALLING),
                context.magnets.hasAny(), context.sound);
    }

    public static ItemController createItemController(SnakeChain snake, ItemListener items, MissileSystem missiles,
                                                      MagnetPull magnet, Maybe<ChainTracker> tracker,
                                                      PointerManager pointers, ItemEffects effects,
                                                      SnakeVisual visual, Skin skin, GameContext context) {
        // Item particles use the skin's food colours, and the luck bag is built from the snake
        // visual.
        return new ItemController(snake, items, missiles, magnet, tracker, pointers,
                particles(8, 6, skin.colors.foodParticles, 0.9997f), effects,
                LuckBagFactory.createLuckBag(visual), context.sound);
    }

    /** Steering input: taps snap to items or the open exit, drags follow. */
    public static DestinationController createDestination(Level level, SnakeChain snake, ItemListener items,
                                                          Maybe<PowerupController> exit, Skin skin,
                                                          GameContext context) {
        // The timer tween has a target of 1, and pop is started on it with sineOutFrom, 0 and 0.3;
        // the controller multiplies the snap sprite's size by this timer.
        FloatTween timer = new FloatTween(1f);
        CallbackScaling pop = new CallbackScaling();
        pop.start(timer, Interpolation.sineOutFrom, 0f, 0.3f);
        Color color = skin.colors.destination;
        TargetMarker marker = new TargetMarker(new ColorAnimator(SequenceFactory.createSequence(color),
                Tween.of(0.4f, Easing.ease)), level.baseRadius);
        // Reach is half the exit width when there is an exit, and baseRadius otherwise; an exit
        // 1.2 wide gives 0.6.
        float reach = exit.isPresent() ? level.environment.gates.exit.width / 2f : level.baseRadius;
        return new DestinationController(snake.head, items, exit, color, timer, pop, marker, reach,
                AbsVector.zero(), context);
    }

    /** Head contacts: obstacles, capsules, the exit bar, the walls and the body. */
    public static SnakeCollisionResolver createResolver(SnakeChain snake, LevelState world,
                                                        Maybe<PowerupController> exit, ItemGroup walls,
                                                        GameContext context) {
        // Without an exit, the resolver gets an empty bar array rather than null.
        return new SnakeCollisionResolver(snake, snake.head, world.entities.particles, world.gates.particles,
                exit.isPresent() ? exit.value.getParts() : new TetherBody[0], walls.items, context.profile,
                context.sound);
    }

    private static ParticleSystem particles(int groups, int count, ColorSource colors, float depth) {
        // Every particle system here shares these emitter ranges; callers vary only the group
        // count, particles per group, colours and depth.
        EmitterConfig config = EmitterConfig.create(count,
                Range.between(0.008f, 0.016f),
                Range.between(0.05f, 0.2f),
                Range.between(0f, 0.03f),
                Interpolation.linearTo, Easing.sineOut, Interpolation.linearTo,
                new DotRenderer(depth), Range.between(0.3f, 0.6f),
                EmitterSet.of(new ColorSourceEmitter(colors)));
        return new ParticleSystem(groups, config);
    }
}
