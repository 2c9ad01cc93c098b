/*
 * Holds the score panel state shared by GameOverScreen: the card outline, the score and best
 * labels, the record decoration, and the count-up animation with its two flags. GameOverScreen
 * writes its package-private fields directly and calls updateScoreLabels after each change to the
 * best label.
 */
package com.talrilia.snake.gameover;

import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.g.tween.FloatTween;
import com.talrilia.dunder2d.decoration.DecorationGroup;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.scaling.scale.CallbackScaling;
import com.talrilia.dunder2d.scaling.scale.ScalingTask;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.text.layout.CounterLabel;
import com.talrilia.dunder2d.text.layout.PairLabel;
import com.talrilia.dunder2d.listener.Listener;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.theme.Styles;

public final class ScoreTracker implements Listener {

    final Outline game;
    final Vec2Pair scoreboard;
    final CounterLabel scoreCounter;
    final PairLabel bestCounter;
    final DecorationGroup actor;
    final Level saveData;
    final GameContext context;

    public final ActionController button;

     /**
      * The score just reached, set by finishRun.
      */
     int currentScore;
     /**
      * The level's stored best score from before this run.
      */
     int bestScore;

     /**
      * Tweens the displayed score from 0 up to currentScore.
      */
     final ScalingTask animation;
     /**
      * animating is true while the count-up runs; finished marks that reset has already started it
      * for this run.
      */
     boolean animating, finished;

    public ScoreTracker(Outline game, Vec2Pair scoreboard, CounterLabel scoreCounter, PairLabel bestCounter, DecorationGroup actor, ActionController button, Level saveData, GameContext context) {
        this.game       = game;
        this.scoreboard = scoreboard;
        this.scoreCounter = scoreCounter;
        this.bestCounter = bestCounter;
        this.actor = actor;
        this.button = button;
        this.saveData = saveData;
        this.context = context;

        animation = new ScalingTask(new FloatTween(0), new CallbackScaling());
        animating = false;
        finished = false;
    }

    // keeps the best-score label at least a minimal inset away from the card edge
     final void updateScoreLabels() {
        // Resets to x 0 and then measures the label start against the card start; with an inset of
        // 20 and a gap of 12 it shifts right by 8, and a gap of 20 or more leaves it in place.
        bestCounter.getPosition().posX = 0;
          final float dx = bestCounter.getStart() - game.getStart();
          final float margin = Styles.Visuals.CardStyle.scoreRow.minInset - dx;
        if (margin > 0) {
            bestCounter.getPosition().translate(margin, 0);
        }
    }

    /**
     * Draws only the card outline; GameOverScreen calls it from render.
     */
    @Override public final void onEvent(SpriteDrawer drawer) { game.draw(drawer); }
}
