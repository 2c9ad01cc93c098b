/*
 * Declares the game-services operations the game calls; GameServicesManager implements them on a
 * GoogleApiClient.
 */
package com.talrilia.dunder2d.gameservices;

public interface GameServicesCallbacks {

    void signIn();

    void showLeaderboard(String leaderboardId);

    void submitScore(String leaderboardId, long score);

    void handleActivityResult(int requestCode, int resultCode);

    void signOut();

    void clearResolving();

    void showAchievements();

}
