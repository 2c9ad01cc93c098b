/*
 * Pairs a decoration with a path tween that each holder creates for itself.
 */
package com.talrilia.snake.destination;

import com.talrilia.dunder2d.decoration.Decoration;
import com.talrilia.dunder2d.motion.PathTween;

public class BallHolder {

    public final Decoration body;
    public final PathTween trail;

    BallHolder(Decoration body) {
        this.body = body;
        this.trail = new PathTween();
    }
}
