package com.talrilia.dunder2d.timing;

/**
 * Segmented model where overflow spills into the next phase. Possible phases:
 * <ol>
 * <li>0 partial or full growth</li>
 * <li>1 steady state</li>
 * <li>2 full or partial shrinking</li>
 * </ol>
 */
public final class SegmentAccumulator extends AbstractAccumulator {

    /**
     * [0] endcap [1] peak [2] endcap
     */
    private final float[] segments;
    /**
     * length of each end cap
     */
    private final float capLength;

    private int phase;

    public SegmentAccumulator(float capSize) {
        this.capLength = capSize;
        this.segments = new float[3];
        reset();
    }

    @Override
    public final void reset() {

        super.reset();

        segments[0] = 0;
        segments[1] = 0;
        segments[2] = 0;
        phase = -1;
    }

    /**
     * Adds time based on the current phase. Throws if the input is shorter than both end caps together.
     */
    @Override
    public final void add(float input) {

        // Each add must cover both end caps; with capLength 1 the minimum input is 2.
        if (input < capLength * 2f) {
            throw new IllegalArgumentException("Attempting to add: " + input + ". Minimum is: " + capLength * 2f);
        }

        float remainder = input - capLength * 2f;

        if (phase < 0) {
            segments[0] = capLength;
            segments[1] = remainder;
            segments[2] = capLength;
            phase = 0;
        } else if (phase == 0 || phase == 1) {
            segments[1] += input;
        }
        /* if shrinking, restart growth from the remaining end cap */
        else {
            // Growth restarts at the fraction shrinking had reached, so getFraction does not jump;
            // the total becomes input plus the remaining cap.
            segments[0] = capLength - segments[2];
            segments[1] = remainder + segments[2] * 2f;
            segments[2] = capLength;
            phase = 0;
        }

        finished = true;
    }

    @Override
    public final float getTotal() {
        return segments[0] + segments[1] + segments[2];
    }

    /**
     * Consumes time from the current segment, rolling any overflow into the next one.
     */
    @Override
    public final void consume(float period) {

        amount = 0;

        if (phase >= 0) {
            // Only a strictly negative segment advances the phase. Segments [1,3,1] in phase 0
            // consuming 1.5 become [0,2.5,1] in phase 1.
            segments[phase] -= period;

            /* see if time spilled over */
            while (segments[phase] < 0) {

                /* if in the last segment, record the overflow and stop */
                if (phase == 2) {
                    this.amount = -segments[phase];
                    segments[phase] = 0;
                    phase = -1;
                    break;
                }

                /* otherwise, roll over and start next segment */
                segments[phase + 1] += segments[phase];
                segments[phase] = 0;
                phase++;
            }
        } else {
            // Idle: all of period passes through as amount.
            amount = period;
        }
    }

    @Override
    public final float getFraction() {
        // Rises 0 to 1 over the first cap, holds 1 over the peak, falls to 0 over the last cap.
        return phase < 0 ? 0.f : (phase == 0 ? 1f - (segments[phase] / capLength) : (phase == 2 ? segments[phase] / capLength : 1.f));
    }
}
