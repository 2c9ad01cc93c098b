/*
 * Sends analytics events to Firebase, each with a Bundle of string parameters. Each log method
 * creates a fresh Bundle, fills it directly or through a helper, and hands it to logEvent, which
 * uses the event's key bytes as the event name. Parameter names and labels are AsciiBytes
 * constants read through their value field. The ProgressManager is used only to label level ids
 * whose world is a WorldId.
 */
package com.talrilia.snake.analytics;

import android.os.Bundle;

import com.talrilia.dunder2d.math.AsciiBytes;
import com.talrilia.snake.model.skin.SnakeVisual;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.progress.ProgressManager;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics
{
    public Analytics(
        final FirebaseAnalytics firebase,
        final ProgressManager progress)
    {
        this.firebase = firebase;
        this.progress = progress;
    }

    private final FirebaseAnalytics firebase;
    private final ProgressManager progress;

    public final void logSnakeEvent(
        final AnalyticsEvent event,
        final SnakeVisual snake)
    {
        final Bundle bundle = new Bundle();

        putSnakeParam(bundle, snake);

        logEvent(event, bundle);
    }

    public final void logStateEvent(
        final AnalyticsEvent event,
        final World state)
    {
        final Bundle bundle = new Bundle();

        // Uses the private levelKey constant, not entityKey, so state events and entity events put
        // their text under separate parameter names.
        bundle.putString(Analytics.levelKey.value, state.mode.model.toString());

        logEvent(event, bundle);
    }

    public final void logEntityEvent(
        final AnalyticsEvent event,
        final LevelId id)
    {
        final Bundle bundle = new Bundle();

        putEntityParam(bundle, id);

        logEvent(event, bundle);
    }

    public final void logEvent(
        final AnalyticsEvent event,
        final Bundle bundle)
    {
        firebase.logEvent(event.key.value, bundle);
    }

    /**
     * Static and public, so other code can add the snake parameter to a bundle it later passes to
     * logEvent.
     */
    public static void putSnakeParam(final Bundle bundle, final SnakeVisual snake)
    {
        bundle.putString(Analytics.SNAKE_KEY.value, snake.theme.title);
    }

    public final void putEntityParam(final Bundle bundle, final LevelId id)
    {
        // World ids get a space and then the completed or unfinished label, depending on progress;
        // game-mode ids are logged as bare id text, and ids with any other world type leave the
        // bundle unchanged.
        if (id.world instanceof WorldId)
        {
            final String label = progress.isWorldLevel(id)
                ? COMPLETED_LABEL.value
                : UNFINISHED_LABEL.value;

            bundle.putString(Analytics.entityKey.value, id.toString() + " " + label);
        }
        else if (id.world instanceof GameMode)
        {
            bundle.putString(Analytics.entityKey.value, id.toString());
        }
    }

    /**
     * Parameter names are stored as byte values; each is read through value when a bundle entry is
     * written.
     */
    private static final AsciiBytes levelKey = new AsciiBytes(119, 111, 114, 108, 100);
    private static final AsciiBytes entityKey = new AsciiBytes(108, 101, 118, 101, 108);

    public static final AsciiBytes SNAKE_KEY = new AsciiBytes(115, 110, 97, 107, 101);
    public static final AsciiBytes TIME_KEY = new AsciiBytes(116, 105, 109, 101);
    public static final AsciiBytes RATING_KEY = new AsciiBytes(114, 97, 116, 105, 110, 103);
    public static final AsciiBytes AD_STATUS_KEY = new AsciiBytes(97, 100, 95, 115, 116, 97, 116, 117, 115);
    public static final AsciiBytes THIRD_PARTY_KEY = new AsciiBytes(116, 104, 105, 114, 100, 95, 112, 97, 114, 116,
        121);
    public static final AsciiBytes GAME_MODE_KEY = new AsciiBytes(103, 97, 109, 101, 95, 109, 111, 100, 101);

    /**
     * Suffix labels appended to world level ids by putEntityParam.
     */
    private static final AsciiBytes COMPLETED_LABEL = new AsciiBytes(99, 111, 109, 112, 108, 101, 116, 101, 100);
    private static final AsciiBytes UNFINISHED_LABEL = new AsciiBytes(117, 110, 102, 105, 110, 105, 115, 104, 101,
        100);
}
