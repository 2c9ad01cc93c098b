package com.talrilia.snake.destination;

import com.talrilia.dunder2d.motion.Angle;
import com.talrilia.dunder2d.g.geometry.AbsVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.dunder2d.particle.Particle;
import com.talrilia.dunder2d.util2.Angles;
import com.talrilia.dunder2d.viewport.Viewport;
import com.talrilia.dunder2d.o.value.ClampedValue;
import com.talrilia.snake.collision.CollisionListener;
import com.talrilia.snake.entity.SnakeSegment;
import com.talrilia.snake.render.GaugeRenderer;
import com.talrilia.snake.render.Span;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.model.skin.PaletteSequence;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.model.skin.TextureSequence;
import com.talrilia.snake.resources.SpriteId;

public final class ChainUtils {

    /*
     *  S E G M E N T   C R E A T I O N
     */

    /**
     * Fills the segments after the head into the target array, each placed below the previous one.
     *
     * @param segments        target array
     * @param origin          initial vertex
     * @param baseParts       segment design data
     * @param pool            level data
     * @param linker          collision listener
     * @param originalViewBox viewport
     * @return the {@code segments} array
     */
    public static SnakeSegment[] createSegments(SnakeSegment[] segments,
                                                Vec2 origin,
                                                SnakeVisual baseParts,
                                                Level pool,
                                                CollisionListener linker,
                                                Viewport originalViewBox) {
        // Segment i is placed below i - 1 by the sum of both sizes, so neighbours just touch. For
        // example, y 10 with sizes 1 and 0.8 gives 8.2.
        final float render = pool.baseRadius;
        final int scale = pool.snake.length;
        final float x = origin.getX();
        float offset = origin.getY();

        // Index 0, the head, is not created here. segments must hold at least pool.snake.length
        // entries.
        for (int i = 1; i < scale; i++) {
            offset = offset - baseParts.getSize(i - 1, render) - baseParts.getSize(i, render);

            final Vec2 start = AbsVector.of(x, offset);

            // Every body segment created here is hurting (true).
            segments[i] = createSegment(i, start, render, true,
                    linker, baseParts, originalViewBox);
        }

        return segments;
    }

    /*
     *  C O R E   C R E A T I O N
     */

    /**
     * Creates a segment for the given part index.
     *
     * @param part            segment index (0 is the head)
     * @param position        initial world location
     * @param pxSize          base segment size
     * @param hurting         whether segment is active
     * @param callback        listener callback
     * @param originalViewBox viewport
     * @return the segment instance
     */
    static SnakeSegment createSegment(int part, Vec2 position, float pxSize, boolean hurting,
                                      CollisionListener callback,
                                      SnakeVisual parts, Viewport originalViewBox) {
        final Span extents = parts.createCollider(part, pxSize);
        final ClampedValue center = new ClampedValue(position, originalViewBox);

        // offset is the same Vec2 object as position. The renderer and the segment share one
        // position instance.
        final Vec2 offset = position;

        // The initial facing depends on the rotation flag: a right angle when it is set, and its
        // negative otherwise.
        final float initAngle = parts.parts.rotation ? Angles.RIGHT_ANGLE : -Angles.RIGHT_ANGLE;
        final Angle angle = Angle.of(initAngle);

        final ThreeColorSource colors = colorFor(part, parts);

        final SpriteId sprite = sprite(part, parts);
        final GaugeRenderer renderer = new GaugeRenderer(center, offset, extents, colors, sprite, angle);
        final Particle[] particles = { renderer };

        return new SnakeSegment(position, particles, extents, angle, colors, hurting, callback);
    }

    /*
     *  P A R T   T Y P E   T O   C O L O R   C H A I N;
     *  P A R T   T Y P E   T O  T E X T U R E   C H A I N
     */

    /**
     * @return color for this part (the head colors for the head if set, otherwise from the part sequence)
     */
    @SuppressWarnings("RedundantIfStatement")
    public static ThreeColorSource colorFor(int part, SnakeVisual parts) {
        final boolean container;

        // Head colors are used only for part 0 and only when they are set. Every other case picks
        // from the part sequence.
        if (part == 0 && parts.head.colors != null) {
            container = true;
        } else {
            container = false;
        }

        final ThreeColorSource colors;

        if (container) {
            colors = parts.head.colors;
        } else {
            final PaletteSequence base = parts.parts.colors;
            // The algorithm maps the part index into the palette list, so any index is accepted.
            final int i = base.algorithm.next(base.list.length, part);
            colors = base.list[i];
        }

        return colors;
    }

    /**
     * Finds the texture for the provided part.
     *
     * @return the texture at the provided part index, or {@code null} if there are no sprites
     */
    public static SpriteId sprite(int part, SnakeVisual parts) {
        final TextureSequence textures = parts.parts.sprites;

        // When there are no sprites, null is returned, and createSegment passes it on to
        // GaugeRenderer.
        if (textures == null || textures.list == null || textures.list.length == 0) {
            return null;
        }

        final int i = textures.algorithm.next(textures.list.length, part);
        final SpriteId texture = textures.list[i];

        return texture;
    }

}
