/*
 * Checks that GameServicesManager sends a score only while it is signed in, by reading the score
 * recorded under the leaderboard key in Games.h.scores. The same key is submitted before sign-in,
 * while signed in and after sign-out, and only the middle value is recorded.
 */
package com.talrilia.dunder2d.gameservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameServicesManagerTest {
    @Test
    public void scoreReachesTheLeaderboardOnlyWhenConnected() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final GoogleApiClient client = new GoogleApiClient.Builder(activity).addApi(Games.API).build();
        final GameServicesManager manager = new GameServicesManager(client, null, null, activity);

        manager.submitScore("endless", 5);
        assertNull(Games.h.scores.get("endless"));

        manager.signIn();
        manager.submitScore("endless", 7);
        assertEquals(Long.valueOf(7), Games.h.scores.get("endless"));

        manager.signOut();
        manager.submitScore("endless", 9);
        // After signOut the 9 is dropped and the 7 remains, so signing out stops further
        // submissions without clearing what was already sent.
        assertEquals(Long.valueOf(7), Games.h.scores.get("endless"));
    }
}
