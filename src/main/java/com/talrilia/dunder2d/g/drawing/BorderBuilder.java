/*
 * Builds an Outline for a rectangle centered on origin with four corner radii. Each corner gets an
 * Anchor set one radius inward on both axes, and the interior is cut into horizontal Bars at every
 * distinct y where the bottom edge or an anchor sits. Each bar is inset to the corner anchors that
 * apply at its height, or spans the full width where none does. The single-radius overload passes
 * the same value to all four corners.
 */
package com.talrilia.dunder2d.g.drawing;

import com.talrilia.dunder2d.decoration.Velocity;
import com.talrilia.dunder2d.g.geometry.RelVector;
import com.talrilia.dunder2d.g.geometry.Vec2;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.util.Maybe;

import java.util.Arrays;

public final class BorderBuilder {

    public static Outline build(
            Vec2 origin,
            float halfWidth,
            float halfHeight,
            float innerRadius,
            float radius,
            Color color,
            Maybe<BorderStyle> style,
            Maybe<Velocity> spinner
    ) {
        return build(
                origin, halfWidth, halfHeight,
                innerRadius, innerRadius, innerRadius, innerRadius,
                radius,
                color,
                style,
                spinner
        );
    }

    public static Outline build(
            Vec2 origin,
            float halfWidth,
            float halfHeight,
            float topLeft,
            float topRight,
            float bottomRight,
            float bottomLeft,
            float radius,
            Color color,
            Maybe<BorderStyle> style,
            Maybe<Velocity> spinner
    ) {

        Anchor topLeftAnchor = new Anchor(
                RelVector.of(origin, -halfWidth + topLeft, halfHeight - topLeft),
                topLeft
        );
        Anchor topRightAnchor = new Anchor(
                RelVector.of(origin, halfWidth - topRight, halfHeight - topRight),
                topRight
        );
        Anchor bottomRightAnchor = new Anchor(
                RelVector.of(origin, halfWidth - bottomRight, -halfHeight + bottomRight),
                bottomRight
        );
        Anchor bottomLeftAnchor = new Anchor(
                RelVector.of(origin, -halfWidth + bottomLeft, -halfHeight + bottomLeft),
                bottomLeft
        );
        Anchor[] anchors = {
                topLeftAnchor, topRightAnchor, bottomRightAnchor, bottomLeftAnchor
        };

        float topY = origin.getY() + halfHeight;
        float bottomY = origin.getY() - halfHeight;

        // Five candidate levels: the bottom edge plus each anchor's y. The top edge is not a level
        // because it only closes the last bar.
        float[] distinctYs = {
              bottomY,
              bottomLeftAnchor.point.getY(),
              bottomRightAnchor.point.getY(),
              topLeftAnchor.point.getY(),
              topRightAnchor.point.getY()
        };
        Arrays.sort(distinctYs);
        int distinctCount = 1;
        // The first pass counts distinct values by exact float equality so yLevels is sized
        // exactly; the second pass copies them in ascending order.
        for (int i = 1; i < 5; i++) {
            if (distinctYs[i] != distinctYs[i - 1]) {
                distinctCount++;
            }
        }
        float[] yLevels = new float[distinctCount];
        yLevels[0] = distinctYs[0];
        int levelIndex = 1;
        for (int i = 1; i < 5; i++) {
            if (distinctYs[i] != distinctYs[i - 1]) {
                yLevels[levelIndex++] = distinctYs[i];
            }
        }

        // Example: origin (0,0), half sizes 50×20, radius 5 gives levels −20, −15, 15. The bars
        // are x −45..45 with height 5, then −50..50 with height 30, then −45..45 with height 5.
        // With all radii 0, the last level equals topY and that bar has height 0.
        Bar[] bars = new Bar[yLevels.length];
        for (int i = 0; i < bars.length; i++) {

            float y = yLevels[i];

            Anchor left = null;
            // Below the bottom anchors and at or above the top anchors the bar is inset to the
            // anchor x; in between, a null anchor means the full edge.
            if (y < bottomLeftAnchor.point.getY()) {
                left = bottomLeftAnchor;
            } else if (y >= topLeftAnchor.point.getY()) {
                left = topLeftAnchor;
            }
            Anchor right = null;
            if (y < bottomRightAnchor.point.getY()) {
                right = bottomRightAnchor;
            } else if (y >= topRightAnchor.point.getY()) {
                right = topRightAnchor;
            }

            float leftX = left != null ? left.point.getX() : origin.getX() - halfWidth;
            float rightX = right != null ? right.point.getX() : origin.getX() + halfWidth;

            // Each bar reaches up to the next level, and the last one reaches the top edge.
            float height = i < bars.length - 1 ? yLevels[i + 1] - y : topY - y;
            // The start is stored relative to origin, using offsets from origin's coordinates at
            // build time.
            RelVector start = RelVector.of(origin, leftX - origin.getX(), y - origin.getY());

            bars[i] = new Bar(start, rightX - leftX, height);
        }

        return new Outline(origin, halfWidth, halfHeight, radius, anchors, bars, color, style, spinner);
    }
}
