package com.talrilia.dunder2d.interpolation;

public final class ArcSampler {

    /**
     * Samples {@code samplesPerArc + 1} evenly spaced angles, in radians,
     * starting at {@code start} and covering an arc of {@code arcDegrees}
     * degrees.
     *
     * @see #modeFor(float)
     * @see #doubleUnlessFullTurn(float, int)
     */
    public static float[] sampleArc(final float start, final float arcDegrees, final int samplesPerArc) {
        // samplesPerArc must be positive; zero gives NaN or infinite angles. The last sample is
        // start + arcRadians, so a full turn repeats the first angle.
        final float arcRadians = (float) Math.toRadians(arcDegrees);
        final float[] samples = new float[samplesPerArc + 1];

        for (int i = 0; i < samples.length; i++) {
            samples[i] = i * arcRadians / samplesPerArc + start;
        }
        return samples;
    }

    /**
     * Full turns keep samplesPerArc; any other arc doubles it, matching the bounce mode that
     * modeFor picks for partial arcs.
     */
    public static int doubleUnlessFullTurn(final float arcValue, final int samplesPerArc) {
        return isFullTurn(arcValue) ? samplesPerArc : samplesPerArc * 2;
    }

    // arcValue is in degrees
    private static boolean isFullTurn(final float arcValue) {
        // Exact float comparison, so an arc of 359.9 degrees counts as partial.
        return arcValue == 360.0f || arcValue == -360.0f;
    }

    public static PlaybackMode modeFor(final float arcValue) {
        return isFullTurn(arcValue) ? PlaybackMode.cycle : PlaybackMode.bounce;
    }
}
