/*
 * Implements the game-services calls on one GoogleApiClient and registers itself as that client's
 * connection and failure listener. Connection failures go to pendingListener, which each request
 * sets just before calling client.b(). signIn installs the HandledErrorStore, which acts on each
 * error code once, while the leaderboard and achievement paths install the
 * ConnectionFailureHandler. Score, leaderboard and achievement work is posted to the UI thread.
 * handleActivityResult clears the resolver's flag for request code 8501 and calls b() again when
 * resultCode is -1 and both e() and d() return false.
 */
package com.talrilia.dunder2d.gameservices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public final class GameServicesManager
        implements GameServicesCallbacks,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public GameServicesManager(GoogleApiClient client,
                               HandledErrorStore errorHandler,
                               ConnectionFailureHandler resolver,
                               Activity activity) {
        this.client = client;
        this.client.registerConnectionCallbacks(this);
        this.client.registerConnectionFailedListener(this);

        this.errorHandler = errorHandler;
        this.resolver = resolver;
        this.activity = activity;
    }

    final GoogleApiClient client;
    final Activity activity;

    private final HandledErrorStore errorHandler;
    final ConnectionFailureHandler resolver;

    /**
     * Set just before each client.b() call; it stays null until signIn, showLeaderboard or
     * showAchievements has run.
     */
    GoogleApiClient.OnConnectionFailedListener pendingListener;

    @Override
    public final void signIn() {
        pendingListener = errorHandler;
        client.b();
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Delegates to whichever listener the most recent request installed, so the same failure
        // is handled differently depending on which call triggered it.
        pendingListener.onConnectionFailed(connectionResult);
    }

    @Override
    public final void signOut() {
        if (client.d())
            client.c();
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode) {
        // 8902 is the request code this class uses for the leaderboard and achievement screens;
        // that request combined with result code 10001 leads to client.c().
        if (requestCode == 8902
            && resultCode == 10001) {
            client.c();
        }

        // result of a connection resolution started by the resolver
        if (requestCode == 8501) {
            // The flag is cleared for every result code, so a cancelled resolution still allows
            // later attempts.
            resolver.resolvingError = false;
            if (resultCode == -1 && !resolver.client.e() && !resolver.client.d()) {
                resolver.client.b();
            }
        }
    }

    @Override
    public final void clearResolving() {
        resolver.resolvingError = false;
    }

    @Override
    public final void submitScore(final String leaderboardId, final long score) {
        // The client.d() check runs when the runnable executes on the UI thread, not when
        // submitScore is called.
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (client.d())
                    Games.h.a(client, leaderboardId, score);
            }
        });
    }

    @Override
    public final void showAchievements() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (client.d()) {
                    Intent intent = Games.h.a(client);
                    activity.startActivityForResult(
                            intent, 8902);
                } else {
                    // The resolver is installed instead of the HandledErrorStore, so a failure
                    // from this explicit request is handled even if its error code was handled
                    // before.
                    pendingListener = resolver;
                    client.b();
                }
            }
        });
    }

    @Override
    public final void showLeaderboard(final String leaderboardId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (client.d()) {
                    Intent intent =
                            Games.h.a(client,
                                    leaderboardId);
                    activity.startActivityForResult(
                            intent, 8902);
                } else {
                    // onConnected is empty, so nothing reopens the leaderboard once b() succeeds;
                    // the caller has to request it again.
                    pendingListener = resolver;
                    client.b();
                }
            }
        });
    }

}
