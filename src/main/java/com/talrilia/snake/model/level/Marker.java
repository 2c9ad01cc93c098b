/*
 * Placed item in a stage: a Position, a pointer flag and the PowerupType it carries.
 */
package com.talrilia.snake.model.level;

import com.talrilia.snake.destination.PowerupType;
import com.talrilia.snake.model.geometry.Position;

public final class Marker {

    public Position position;
    public boolean pointer;
    public PowerupType type;
}
