/*
 * Game code sends every platform request through this interface, so it never names a host class;
 * every method returns void, so no call reports a result back through its return value.
 */
package com.talrilia.snake.ui;

import com.talrilia.dunder2d.licensing.LicenseInfo;
import com.talrilia.snake.game.levels.WorldId;

/**
 * What the game asks of its host activity (SoasActivity): preferences, links, licences, support
 * e-mail, game services and leaving.
 */
public interface UiViewport {
    void saveSnake(String key);

    void saveLevel(WorldId world, int level);

    void openUrl(String url);

    void openFacebookPage();

    void emailSupport();

    void showLicense(LicenseInfo license);

    void showOtherLicenses();

    void pauseSignIn();

    void unlockAchievement(String code);

    /**
     * score is a long, so scores are not bounded by int range.
     */
    void submitScore(String code, long score);

    void refreshUi();
}
