package com.talrilia.snake.destination;

import com.talrilia.dunder2d.timing.Accumulator;
import com.talrilia.dunder2d.k.color.Color;
import com.talrilia.snake.model.skin.ColorSequence;
import com.talrilia.snake.settings.visual.styles.values.ColorCycle;

/**
 * Cycles the colors of a color sequence, based on the passed {@link Accumulator}.
 */
public final class ColorCycler {

    /*
     *  C O L O R   C Y C L I N G
     */

    /**
     * Color sequence configuration.
     */
    final ColorSequence config;

    /**
     * Colors of the sequence with scaled alpha.
     */
    final Color[] startColors;

    /**
     * Cycled colors based on the sequence colors.
     */
    final Color[] endColors;

    /**
     * Cycled colors based on the start colors.
     */
    final Color[] currentColors;

    /**
     * Timer driving the cycle.
     */
    final Accumulator timer;

    public ColorCycler(ColorSequence config, Accumulator timer) {
        // The start colors are the sequence colors at half their alpha. For example, alpha 0.8
        // becomes 0.4.
        final float alphaReduction = 0.5F;

        this.config = config;

        // All three arrays have the length of config.list, and index i refers to the same sequence
        // color in each. An empty list gives empty arrays, and update() then does nothing.
        startColors = new Color[config.list.length];
        for (int i = 0, startColorsLength = startColors.length; i < startColorsLength; i++) {
            startColors[i] = config.list[i].scaleAlpha(alphaReduction);
        }

        endColors = new Color[config.list.length];
        currentColors = new Color[config.list.length];
        for (int i = 0, currentColorsLength = currentColors.length; i < currentColorsLength; i++) {
            // Each slot holds its own copy() result because update() interpolates into these
            // objects and ignores any return value.
            endColors[i] = config.list[i].copy();
            currentColors[i] = startColors[i].copy();
        }

        this.timer = timer;
    }

    /*
     *  C Y C L I N G   L O G I C
     */

    /**
     * Updates all cycled colors for the current fraction of the timer.
     */
    public final void update() {
        // One timer fraction p drives every color, so the whole sequence cycles in step.
        final float p = timer.getFraction();

        for (int i = 0; i < config.list.length; i++) {
            final Color axis = config.list[i];

            // endColors cycles from the full-alpha sequence color using the forward pair.
            // currentColors cycles from the half-alpha start color using the backward pair.
            endColors[i].interpolate(axis, ColorCycle.pair.forward, p);

            currentColors[i].interpolate(startColors[i], ColorCycle.pair.backward, p);
        }
    }

    /*
     *  A C C E S S  C O L O R S
     */

    /**
     * @param index part index, mapped onto the sequence by its algorithm
     * @return the cycled color based on the sequence color
     */
    final Color startColorAt(int index) {
        // The index goes through the sequence algorithm, so any part index maps into the list. The
        // color comes from endColors, which cycles from the full-alpha sequence colors.
        final int i = config.algorithm.next(config.list.length, index);
        return endColors[i];
    }

    /**
     * @param index part index, mapped onto the sequence by its algorithm
     * @return the cycled color based on the start color
     */
    final Color currentColorAt(int index) {
        // Uses the same mapping as startColorAt, but reads the cycle built on the half-alpha start
        // colors.
        final int i = config.algorithm.next(config.list.length, index);
        return currentColors[i];
    }

}
