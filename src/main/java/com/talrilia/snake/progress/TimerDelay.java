/*
 * Supplies the ad clock's next interval in nanoseconds, scaling seconds from the balance
 * configuration by how many levels are completed.
 */
package com.talrilia.snake.progress;

import com.talrilia.dunder2d.ads.service.AdClock;
import com.talrilia.snake.theme.Styles;

/*
 Ad delay: 180 seconds while no level is completed,
 otherwise derived from the number of completed levels.
 */

public final class TimerDelay implements AdClock {

    private final ProgressManager progressManager;

    public TimerDelay(ProgressManager progressManager) {
        this.progressManager = progressManager;
    }

    @Override
    public final long nextInterval() {
        int unlocked = progressManager.countLevels();
        int timerValue;

        if (unlocked == 0) timerValue = 180;
        else {
            // unlerp turns the completed count into a progress value, and the delay curve maps
            // that value to seconds, rounded to the nearest whole second.
            float progress = Styles.balance.ads.progress.unlerp(unlocked);
            float timeRem = Styles.balance.ads.delay.at(progress);
            timerValue = Math.round(timeRem);
        }

        return toNanos(timerValue);
    }

    private static long toNanos(int seconds) {
        // Multiplies as a double so large values do not overflow int: 180 seconds gives
        // 180,000,000,000 nanoseconds, far past the int limit.
        return Math.round(seconds * 1000000000D);
    }
}
