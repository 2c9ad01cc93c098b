/*
 * Drives an AdServiceRouter wired to real rewarded and interstitial services under Robolectric.
 * Every reported result is recorded as a "TYPE unit RESULT" string, and load state is read from a
 * shared AdStatusTracker. Each test loads or shows an ad through the router and advances the main
 * looper where playback is timed. It then checks the order of the reports and that the ad is ready
 * again.
 */
package com.talrilia.dunder2d.ads.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talrilia.dunder2d.ads.admob.InterstitialAdService;
import com.talrilia.dunder2d.ads.admob.RewardedAdService;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.reward.b;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdServiceRouterTest {
    private final List<String> results = new ArrayList<>();
    private final AdStatusTracker tracker = new AdStatusTracker();

    /**
     * Each service is built around its ad object and then passed back to that object through
     * a(...). The router gets the recording callback, the shared tracker and both services.
     */
    private AdServiceRouter router() {
        final b rewardedAd = new b();
        final RewardedAdService rewarded = new RewardedAdService(null, "unit", rewardedAd);
        rewardedAd.a(rewarded);
        final h interstitialAd = new h(null);
        final InterstitialAdService interstitial = new InterstitialAdService(interstitialAd);
        interstitialAd.a(interstitial);
        return new AdServiceRouter(
                (type, unit, result) -> results.add(type + " " + unit + " " + result), tracker, rewarded, interstitial);
    }

    @Test
    public void loadedRewardedVideoIsShownAndReportsRewardThenClose() {
        final AdServiceRouter router = router();
        router.loadService(AdType.REWARDED_VIDEO);
        assertTrue(tracker.isReady(AdType.REWARDED_VIDEO));

        router.getService(AdType.REWARDED_VIDEO).show("magnets");
        // the video plays for a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The order is fixed: REWARDED comes first, then the close, reported as IS_NOT_LOADED.
        // Both reports carry the unit name that was passed to show.
        assertEquals(List.of("REWARDED_VIDEO magnets " + AdResult.REWARDED,
                "REWARDED_VIDEO magnets " + AdResult.IS_NOT_LOADED), results);
        // The close reloads the ad.
        assertTrue(tracker.isReady(AdType.REWARDED_VIDEO));
    }

    @Test
    public void showingAnUnloadedAdReportsItClosedAndLoadsIt() {
        final AdServiceRouter router = router();
        assertEquals(AdStatus.UNLOADED, tracker.getStatus(AdType.INTERSTITIAL));

        router.getService(AdType.INTERSTITIAL).show("between levels");

        // Showing an UNLOADED ad gives a single IS_NOT_LOADED report and no reward. The tracker is
        // ready afterwards, so the show call also starts a load.
        assertEquals(List.of("INTERSTITIAL between levels " + AdResult.IS_NOT_LOADED), results);
        assertTrue(tracker.isReady(AdType.INTERSTITIAL));
    }
}
