package com.talrilia.snake.destination;

/**
 * Declares no members; missiles are built by MissileFactory$1.
 */
public final class MissileFactory {
}
