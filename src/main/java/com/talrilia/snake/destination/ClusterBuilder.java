/*
 * Builds the entities for every destination cluster of a level. For each cluster it creates the
 * edible bodies, one animated TimedBody per pointer and one BodyHolder per marker flagged as a
 * pointer. It packs these into an ItemPools. The pools, plus a count of food edibles across all
 * clusters, go into the returned EntityRegistry. Each pointer body loops through listeners chained
 * on one CallbackScaling: grow, attach path, follow path, shrink, snap back to the pointer, grow,
 * then reset the path.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.motion.PathFollower;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.Interpolation;
import com.talrilia.dunder2d.trigger.ValueListener;
import com.talrilia.dunder2d.k.color.ColorLerp;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.particle.ParticleEmitter;
import com.talrilia.dunder2d.particle.ScaledSprite;
import com.talrilia.dunder2d.texture.Animation2;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.g.drawing.Bar;
import com.talrilia.dunder2d.timing.Tween;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.o.value.ConstantValue;
import com.talrilia.dunder2d.o.value.Value;
import com.talrilia.dunder2d.units.Entity;
import com.talrilia.dunder2d.region.RectRegion;
import com.talrilia.snake.entity.BodyHolder;
import com.talrilia.snake.entity.ChainBody;
import com.talrilia.snake.entity.TimedBody;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.model.geometry.Position;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.model.level.Marker;
import com.talrilia.snake.model.level.Pointer;
import com.talrilia.snake.model.level.Stage;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.resources.SpriteFrames;
import com.talrilia.snake.theme.style.game.hud.DestinationStyle;

/** Creates the entities for
 * all destination clusters.
 */
public final class ClusterBuilder {
    /**
     * Shared constant passed as the first ScaledSprite argument for every pointer sprite and
     * marker sprite built here.
     */
    private static final Value SPRITE_SCALE =
            new ConstantValue(-0.99959993F);
    /**
     * Shared constant given as the first argument to each pointer's ParticleEmitter.
     */
    private static final Value EMITTER_SCALE =
            new ConstantValue(0.9999F);

    /**
     * Has one ItemPools per entry of level.clusters. An empty clusters array yields an empty
     * registry with a food count of 0.
     */
    public static EntityRegistry buildClusters(Level level, Skin skin, GameContext context) {
        final ItemPools[] groups = new ItemPools[level.clusters.length];
        for (int i = 0; i < level.clusters.length; i++) {
            Stage cluster = level.clusters[i];
            float r = level.baseRadius;
            // The holders further down take bodies[j] for markers[j], so this array and the
            // filtered markers must line up by index.
            ChainBody[] bodies = EdibleFactory.createEdibles(cluster, r, skin, 0, context);
            // Pointers.
            final TimedBody[] pointerEntities = new TimedBody[cluster.getPointerCount()];
            if (cluster.pointers != null) for (int j = 0; j < cluster.pointers.length; j++) {
                final Pointer pointerModel = cluster.pointers[j];
                final AbsVector position = pointerModel.position.toVector2();
                // The same FloatTween is handed to the sprite and to the body, so scaling the
                // body's size also drives the sprite. For example, r = 0.5 gives a starting value
                // of 3.0.
                final FloatTween radius = createRadiusShape(r);
                final Animation2 animation =
                        new Animation2(SpriteFrames.pointer_hand,
                                pointerModel.animation.indices,
                                pointerModel.animation.durations);
                final ScaledSprite sprite = new ScaledSprite(SPRITE_SCALE, animation, position, radius);
                // The tint runs from a copy of the pointer color to the same color with its alpha
                // scaled to 0.
                ColorLerp tint =
                        new ColorLerp(DestinationStyle.pointerColor.copy(),
                                DestinationStyle.pointerColor.scaleAlpha(0.0F));
                // Both emitter sizes come from the level radius. For example, r = 0.5 gives 0.2
                // and 0.5.
                ParticleEmitter emitter = new ParticleEmitter(
                        EMITTER_SCALE, position,
                        r * 0.4F,
                        r * 1.0F,
                        tint);
                // Bounds of the pointer's movement.
                float minX = pointerModel.position.x;
                float maxX = minX;
                float minY = pointerModel.position.y;
                float maxY = minY;
                for (final Position k : pointerModel.movement.positions) {
                    if (k.x < minX) {
                        minX = k.x;
                    }
                    if (k.x > maxX) {
                        maxX = k.x;
                    }
                    if (k.y < minY) {
                        minY = k.y;
                    }
                    if (k.y > maxY) {
                        maxY = k.y;
                    }
                }
                // The box grows by 0.2 on every side. For example, a start at (1,1) and a path
                // reaching (3,2) give a region at (0.8,0.8) of size 2.4 by 1.4.
                final float pad = 0.2F;
                minX -= pad;
                minY -= pad;
                maxX += pad;
                maxY += pad;
                RectRegion region = RectRegion.fromRect(new Bar(AbsVector.of(minX, minY), maxX - minX, maxY - minY));
                final Tween justifyTween = Tween.of(0.90000004F, Easing.ease);
                final TimedBody body = new TimedBody(position, radius, emitter, sprite, region, justifyTween);
                // The follower is built on the body's own position vector, so following the path
                // moves the body. If createMovement returns anything other than a PathFollower,
                // the cast throws ClassCastException.
                final PathFollower pathTween = (PathFollower) PathFactory.createMovement(body.getPosition(), pointerModel.movement, false);
                final CallbackScaling scaling = new CallbackScaling();
                // Runs when the first grow finishes: the parts are reinitialised and the path
                // follower becomes the body's state.
                final ValueListener attach = new ValueListener() {
                    @Override
                    public void onValue(int value) {
                        body.initParts();
                        body.setState(pathTween);
                    }
                };
                // Runs when a regrow finishes: the parts are reinitialised and reset is called on
                // the path follower, which the body still holds as its state from attach.
                final ValueListener rewind = new ValueListener() {
                    @Override
                    public void onValue(int value) {
                        body.initParts();
                        pathTween.reset();
                    }
                };
                // Runs after the shrink: the body jumps back to the pointer's model position, then
                // starts a new grow whose completion calls rewind.
                final ValueListener snapToPointer = new ValueListener() {
                    @Override
                    public void onValue(int value) {
                        body.getPosition().copyFrom(pointerModel.position.toVector2());
                        scaling.start(body.getSize(), Interpolation.sineOutFrom,
                                0, 0.3F);
                        scaling.setCompletionListener(rewind);
                    }
                };
                // Called by the path follower. A finished body passes the value on to its own
                // onValue and keeps its size. Otherwise the size is scaled with sineOutTo and 0
                // over 0.3, and snapToPointer runs on completion.
                pathTween.listener = new ValueListener() {
                    @Override
                    public void onValue(int value) {
                        body.activateParts();
                        // If pointer is reached, we do not hide.
                        if (body.finished) {
                            body.onValue(value);
                        } else {
                            scaling.start(body.getSize(), Interpolation.sineOutTo,
                                    0, 0.3F);
                            scaling.setCompletionListener(snapToPointer);
                        }
                    }
                };
                // The path starts from its first entry.
                pathTween.index = 0;
                // Kick off the first animation.
                scaling.start(body.getSize(), Interpolation.sineOutFrom,
                        0, 0.3F);
                scaling.setCompletionListener(attach);
                // Until attach fires, the body is driven only by the grow scaling. The path
                // follower is not its state yet.
                body.activateParts();
                body.setMovement(scaling);
                body.checkMovement(0);
                pointerEntities[j] = body;
            }
            // The markers are counted first so the holders array is sized exactly to the
            // pointer-flagged markers.
            final Marker[] markers = EdibleFactory.filterEdibles(cluster, context.magnets);
            int holderCount = 0;
            for (int j = 0; j < markers.length; j++) {
                if (markers[j].pointer) {
                    holderCount++;
                }
            }
            BodyHolder[] holders = new BodyHolder[holderCount];
            int index = 0;
            for (int j = 0; j < markers.length; j++) {
                Marker marker = markers[j];
                if (marker.pointer) {
                    // The holder is centred on the marker's position and wraps the edible body
                    // with the same index.
                    holders[index] =
                            buildSingleCluster(marker.position.toVector2(), r, bodies[j]);
                    index++;
                }
            }
            groups[i] = new ItemPools(bodies, pointerEntities, holders);
        }
        // The food total counts every edible of type food in each cluster's unfiltered edibles
        // list. For example, clusters with 3 and 2 foods give 5.
        int foodCount = 0;
        for (int i = 0; i < level.clusters.length; i++) {
            Stage cluster = level.clusters[i];
            PowerupType food = PowerupType.food;
            int count = 0;
            for (int k = 0; k < cluster.edibles.length; k++) {
                if (cluster.edibles[k].type == food) {
                    count++;
                }
            }
            foodCount += count;
        }
        return new EntityRegistry(groups, foodCount);
    }

    /**
     * The radius shape is six times the level radius. Pointers and markers both use it.
     */
    private static FloatTween createRadiusShape(float r) {
        return new FloatTween(6.0F * r);
    }

    /**
     * Builds a marker holder whose sprite uses DestinationStyle.markerAnimation and shares the
     * radius tween. It starts a single sineOutFrom scaling with no completion listener, so nothing
     * is chained after the first grow.
     */
    public static BodyHolder buildSingleCluster(Vec2 position, float r, Entity powerupBody) {
        final FloatTween radius = createRadiusShape(r);
        Animation2 animation = DestinationStyle.markerAnimation;
        ScaledSprite sprite = new ScaledSprite(SPRITE_SCALE,
                animation, position, radius);
        Particle[] particles = { sprite };
        BodyHolder body = new BodyHolder(position, particles, radius, sprite, powerupBody);
        CallbackScaling scaling = new CallbackScaling();
        scaling.start(radius, Interpolation.sineOutFrom,
                0, 0.3F);
        body.setMovement(scaling);
        body.checkMovement(0);
        return body;
    }
}
