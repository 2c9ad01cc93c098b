/*
 * Interface for anything that can supply its body color source.
 */
package com.talrilia.snake.entity;

import com.talrilia.dunder2d.k.color.ColorSource;

public interface HasBody {
    ColorSource getBody();
}
