/*
 * Two arrays, frame indices and durations, that describe a keyframe animation.
 */
package com.talrilia.snake.model.level;

public final class Keyframes {

    public int[] indices;
    public float[] durations;
}
