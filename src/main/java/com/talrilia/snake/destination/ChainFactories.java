package com.talrilia.snake.destination;

/**
 * This holder has no members. The indicator factory itself is ChainFactories$1.
 */
final class ChainFactories {
}
