/*
 * Obstacle colors for each state (fixed, transforming with four colors, paused, generator) plus a
 * circuit Color per PowerType.
 */
package com.talrilia.snake.model.theme;

import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.dunder2d.k.color.FourColorSource;
import com.talrilia.dunder2d.k.color.ThreeColorSource;
import com.talrilia.snake.model.level.PowerType;
import java.util.Map;

public final class ObstacleTheme {

    public ThreeColorSource fixed;
    public FourColorSource transforming;
    public ThreeColorSource paused;
    public ThreeColorSource generator;
    /**
     * Keyed by PowerType; a type with no entry yields null from Map.get.
     */
    public Map<PowerType, Color> circuit;
}
