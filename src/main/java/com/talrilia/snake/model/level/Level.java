/*
 * Level data made of the snake settings, stage clusters and layout, plus a transient session link
 * attached once through setSession. Most accessors delegate to that session, so they can be used
 * only after setSession has stored a non-null value; before that they fail on the null field.
 * getPalette, getPlanner and getRank cast the session to the world data Level class, so the linked
 * object must be of that type. getRank combines the session with a ProgressManager to classify
 * completion.
 */
package com.talrilia.snake.model.level;

import com.talrilia.dunder2d.auth.VerificationInfo;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.game.levels.GameMode;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.game.levels.Linkable;
import com.talrilia.snake.game.levels.ScoreThresholds;
import com.talrilia.snake.game.levels.WorldId;
import com.talrilia.snake.model.theme.Skin;
import com.talrilia.snake.game.data.world.World;
import com.talrilia.snake.progress.ProgressManager;

public class Level extends VerificationInfo {

    public float baseRadius;
    public Snake snake;
    public Stage[] clusters;
    public Layout environment;

    // ------

    public transient Linkable session;

    // ------

    public final LevelId getState() {
        return session.getId();
    }

    public final Skin getConfig() {
        return session.getTheme();
    }

    public final void setSession(final Linkable state) {
        // A second call throws even when it passes the same object. A first call with null leaves
        // the field empty, so a later call can still set it.
        if(session != null) {
            throw new IllegalStateException("Second assignment attempted");
        }

        session = state;
    }

    public final boolean isBlocked() {
        // True only when the id's world is a WorldId. isCustomMode checks the same field for a
        // GameMode instead.
        return getState().world instanceof WorldId;
    }

    public final boolean isCustomMode() {
        return getState().world instanceof GameMode;
    }

    public final World getPalette() {
        return ((com.talrilia.snake.game.data.world.Level) session).world;
    }

    public final boolean isReady() {
        // Readiness is taken directly from whether the session reports a next entry.
        return session.hasNext();
    }

    public final Linkable getPreviousState() {
        return session.getPrevious();
    }

    public final Linkable getNextState() {
        return session.getNext();
    }

    public final ScoreThresholds getPlanner() {
        return ((com.talrilia.snake.game.data.world.Level) session).getStars();
    }

    public final CompletionState getRank(final ProgressManager progress) {
        final CompletionState rank;

        // Custom mode is checked first, so the progress stars are never read for custom levels.
        if(isCustomMode()) {
            rank = CompletionState.CUSTOM;
        } else {
            final int count = progress.getStars(getState());

            // For example, a star count of 0 gives UNBEATEN without consulting the session, while
            // a count of 2 asks the session for ratingFor(2).
            if(count == 0) {
                rank = CompletionState.UNBEATEN;
            } else {
                rank = ((com.talrilia.snake.game.data.world.Level) session).ratingFor(count);
            }
        }

        return rank;
    }
}
