package com.talrilia.snake.destination;

/**
 * Package-private, final and without members.
 */
final class Destinations {
}
