package com.talrilia.snake.levelend;

import com.talrilia.dunder2d.util.Identifiable;

/**
 * Various states of a {@link StateButton} widget.
 */
enum MagnetState implements Identifiable {


    /** No super magnets available. */
    DEFAULT,


    /** One or more super magnets available. */
    SUPER_MAGNETS_AVAILBLE
}
