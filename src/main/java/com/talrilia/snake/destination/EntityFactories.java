package com.talrilia.snake.destination;

/**
 * Has no members. Its factory is EntityFactories$1.
 */
final class EntityFactories {

}
