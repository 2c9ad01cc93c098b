package com.talrilia.snake.destination;

/**
 * Has no members. ItemViews are created by ItemFactory$1.
 */
public final class ItemFactory {}
