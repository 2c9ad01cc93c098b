/*
 * Describes how an entity moves: its category, waypoint positions, timing values (rotation, wait,
 * linger, delay, duration), slice count, interpolation CurveType and PlaybackMode.
 */
package com.talrilia.snake.model.level;

import com.talrilia.dunder2d.interpolation.CurveType;
import com.talrilia.dunder2d.interpolation.PlaybackMode;
import com.talrilia.snake.model.geometry.Position;

public final class Movement {

    public MovementCategory category;
    public Position[] positions;
    public float rotation, wait, linger, delay;
    public float duration;
    public int slices;
    public CurveType algorithm;
    public PlaybackMode pattern;
}
