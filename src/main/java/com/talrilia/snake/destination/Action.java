/*
 * Declares a callback that takes no arguments, returns nothing and is run only for its side
 * effect.
 */
package com.talrilia.snake.destination;

interface Action {

    void run();
}
