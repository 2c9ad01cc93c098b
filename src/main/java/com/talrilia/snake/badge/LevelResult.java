/*
 * Holds one completion's outcome for the rating display: the stored value before this run, the new
 * time (kept in levelIndex) and the previous and current ratings.
 */
package com.talrilia.snake.badge;

import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.scene.CompletionState;

public final class LevelResult {
    public final int levelIndex;
    final Level game;
    final int previousStars;
    CompletionState previousRating;
    public CompletionState currentRating;

    LevelResult(Level tracker, int previousStars, int timeMillis, CompletionState previousProfile, CompletionState currentProfile) {
        this.game = tracker;
        this.levelIndex = timeMillis;
        this.previousStars = previousStars;
        this.previousRating = previousProfile;
        this.currentRating = currentProfile;
    }
}
