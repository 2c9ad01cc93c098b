// Stand-in for Google Play games: Games (API, SCOPE_GAMES) and Games.Leaderboards as h, keeping scores in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.Map;

public final class Games {
    public static final Api API = new Api();
    public static final Scope SCOPE_GAMES = new Scope();
    /** Games.Leaderboards */
    public static final Leaderboards h = new Leaderboards();

    private Games() {
    }

    public static final class Leaderboards {
        /** Best score submitted per leaderboard id. */
        public final Map<String, Long> scores = new HashMap<>();

        /** submitScore */
        public synchronized void a(GoogleApiClient client, String leaderboardId, long score) {
            Long best = scores.get(leaderboardId);
            // The higher score always wins here and the client is ignored; real leaderboards are
            // kept by Play Games and can rank lower scores first.
            if (best == null || score > best) scores.put(leaderboardId, score);
        }

        /** getLeaderboardIntent */
        public Intent a(GoogleApiClient client, String leaderboardId) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                    .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
        }

        /** getAllLeaderboardsIntent */
        public Intent a(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }
}
