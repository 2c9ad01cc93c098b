/*
 * Action identifiers that buttons carry and screens compare by identity in onAction; implementing
 * Easing lets them pass through onAction's Easing parameter.
 */
package com.talrilia.snake.credits.layout;

import com.talrilia.dunder2d.geometry.easing.Easing;

public enum CreditsAction implements Easing {
    CLOSE,
    PLAY_ORIGINAL,
    PLAY_ENDLESS,
    LEADERBOARDS,
    SNAKE_MENU,
    RATE_GAME,
    FACEBOOK,
    CREDITS_MENU,
    DEBUG_MENU,
    UNLOCK_ALL_ENDLESS_LEVELS,
    TALRILIA_WEBSITE,
    PRIVACY_POLICY,
    REPORT_PROBLEM,
    OPEN_SOURCE_LICENSES,
    OTHER_LICENSES,
    ;
}
