/*
 * Declares an empty package-private final class with no members.
 */
package com.talrilia.snake.destination;

final class EmptyHelper {
}
