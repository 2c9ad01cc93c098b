/*
 * Runs the pause screen on top of the level-end screen machinery. layoutPanels reads the level's
 * completion from the profile and stores it for render and the rating. For world levels it also
 * fills in the star count and stacks the rating and the level label vertically. onAction logs an
 * analytics event and plays sounds for the known actions, handles resume and snake change itself,
 * and passes the rest to the parent. applyOut animates the backdrop and the panel layout over
 * separate slices of the transition time, and render picks which controls to draw from the stored
 * completion.
 */
package com.talrilia.snake.scene.pause;

import com.talrilia.dunder2d.interpolation.Easing;
import com.talrilia.dunder2d.g.geometry.Vec2Pair;
import com.talrilia.dunder2d.g.drawing.Outline;
import com.talrilia.dunder2d.render.batch.SpriteDrawer;
import com.talrilia.dunder2d.util2.MathUtil;
import com.talrilia.dunder2d.text.layout.ClockLabel;
import com.talrilia.dunder2d.text.layout.StringLabel;
import com.talrilia.dunder2d.state.StateTransition;
import com.talrilia.dunder2d.state.StateHandler;
import com.talrilia.dunder2d.transition.ChainedTransition;
import com.talrilia.dunder2d.transition.TransitionResult;
import com.talrilia.dunder2d.motion.actions.ActionController;
import com.talrilia.dunder2d.input.gesture.InputDispatcher;
import com.talrilia.dunder2d.tool.SelectionTool;
import com.talrilia.snake.analytics.AnalyticsEvent;
import com.talrilia.snake.sound.SoundEvent;
import com.talrilia.snake.content.style.layout.PauseStyle;
import com.talrilia.snake.model.level.Level;
import com.talrilia.snake.game.levels.LevelId;
import com.talrilia.snake.scene.CompletionState;
import com.talrilia.snake.scene.GameContext;
import com.talrilia.snake.scene.SceneTransition;
import com.talrilia.snake.scene.StarRating;
import com.talrilia.snake.game.scene.SceneAction;
import com.talrilia.snake.game.scene.SceneContext;
import com.talrilia.snake.levelend.LevelEndLayout;
import com.talrilia.snake.levelend.LevelEndScreen;

public final class PauseScene extends LevelEndScreen
{
  public final Outline backdrop;
  private final StringLabel      resumeButtons;
  private final StringLabel      menuButtons;
  private final ClockLabel       levelLabel;
  private final StarRating       tooltip;
  private final ActionController navigator;

  /**
   * Set in the constructor and replaced on each layoutPanels call; render reads it to choose
   * between the resume set and the menu set.
   */
  private CompletionState currentPanel;

  public PauseScene(StateTransition      transition,
                    SelectionTool            selectionTool, InputDispatcher       dispatcher, Level inputMask,
                    GameContext context,             Vec2Pair       screenSize, LevelEndLayout layout,
                    Outline        backdrop, StringLabel      resumeButtons,
                    StringLabel      menuButtons,
                    ClockLabel       levelLabel, CompletionState currentPanel,
                    StarRating       tooltip, ActionController navigator)
  {
    super(transition, selectionTool, dispatcher, inputMask, context, screenSize, layout);
    this.backdrop      = backdrop;
    this.resumeButtons = resumeButtons;
    this.menuButtons   = menuButtons;
    this.levelLabel    = levelLabel;
    this.tooltip       = tooltip;
    this.navigator     = navigator;
    this.currentPanel  = currentPanel;
  }

  public final void layoutPanels()
  {
    navigator.resetAction();

    // Completion is re-read from the profile on every layout. The rating shares the same object,
    // so the rating and the button set chosen in render always agree.
    currentPanel  = levelProvider.getRank(((GameContext) context).profile);
    tooltip.rating = currentPanel;

    LevelId current = levelProvider.getState();

    // Non-world levels skip this block, so the label value and both Y positions keep whatever they
    // held before.
    if(((GameContext) context).profile.isWorldLevel(current))
    {
      levelLabel.value = ((GameContext) context).profile.getStars(current);

      // Center the rating and the level label as one group
      float   halfHeight = tooltip.tween.current;
      float textHeights  = 2.0F * levelLabel.tween.current
                                 + (2.0F * halfHeight + PauseStyle.labelSpacing);
      // Example with a rating half-height of 10, label size 8 and spacing 4: the total is 2*8 +
      // 2*10 + 4 = 40, the rating sits at -40/2 + 10 = -10 and the label at 10 - 10 + 4 = 4.
      float firstHalfHeight  = -textHeights / 2.0F + halfHeight;
      float secondHalfHeight = halfHeight + firstHalfHeight + PauseStyle.labelSpacing;

      tooltip.getPosition().posY    = firstHalfHeight;
      levelLabel.getPosition().posY = secondHalfHeight;
    }

    layout.refresh();
  }

  @Override protected final TransitionResult onBack()
  {
    // Back behaves exactly like the resume button, including its analytics event and sounds.
    return onAction(SceneAction.RESUME);
  }

  @Override public final TransitionResult onAction(com.talrilia.dunder2d.geometry.easing.Easing action)
  {
    LevelId        current = levelProvider.getState();
    AnalyticsEvent event;
    if(action == SceneAction.RESUME)
    {
      ((GameContext) context).analytics.logEntityEvent(AnalyticsEvent.NAV_PAUSE_RESUME, current);
      ((GameContext) context).sound.playOnce(SoundEvent.button_up);
      ((GameContext) context).sound.playOnce(SoundEvent.transition_menu_out);

      // Resume returns here with a 0.4 chained transition into the scene, so it never reaches the
      // parent's onAction.
      return ChainedTransition.chainIn(this, ((SceneContext) state).scene,                0.4F);
    }
    else if(action == SceneAction.CHANGE_SNAKE)
    {
      ((GameContext) context).analytics.logEntityEvent(AnalyticsEvent.NAV_PAUSE_SNAKE, levelProvider.getState());
      ((GameContext) context).sound.playOnce(SoundEvent.button_up);
      ((GameContext) context).sound.playOnce(SoundEvent.transition_scene);

      return TransitionResult.ofHandle(SceneTransition.PAUSE_TO_SNAKE);
    }
    else
    {
      // Retry, main menu and the two level steps each map to their own event; any other action
      // logs nothing but is still passed to the parent.
      if(action == SceneAction.RETRY) {
        event = AnalyticsEvent.NAV_PAUSE_RETRY;
      }
      else if(action == SceneAction.MAIN_MENU) {
        event = AnalyticsEvent.NAV_PAUSE_MENU;
      }
      else if(action == SceneAction.PREV_LEVEL) {
        event = AnalyticsEvent.NAV_PAUSE_PREVIOUS;
      }
      else if(action == SceneAction.NEXT_LEVEL) {
        event = AnalyticsEvent.NAV_PAUSE_NEXT;
      }
      else {
        event = null;
      }

      if(event != null) {
        ((GameContext) context).analytics.logEntityEvent(event, current);
      }
      return super.onAction(action);
    }
  }

  @Override public final void applyOut(StateHandler deltas, float t)
  {
    // Each animation maps the shared t into its own timing range, so the backdrop and the panel
    // can start and finish at different points of the same transition.
    float backdropT = MathUtil.inverseLerpRange(t, PauseStyle.backdropTiming);
    backdrop.getPosition().lerpForward(scene, backdropT, Easing.sineOut);

    float panelT = MathUtil.inverseLerpRange(t, PauseStyle.panelTiming);
    layout.animate(panelT);
  }

  @Override protected final void render(SpriteDrawer   batch, StateHandler deltas)
  {
    super.render(batch, deltas);

    backdrop.draw(batch);
    // A completed state shows the resume buttons, the rating and the level label; otherwise only
    // the menu buttons are drawn over the backdrop.
    if(currentPanel.isCompleted())
    {
      resumeButtons.draw(batch);
      tooltip.draw(batch);
      levelLabel.draw(batch);
    }
    else { menuButtons.draw(batch); }

    // The world is updated with the batch last, after the parent, the backdrop and the chosen
    // controls have drawn.
    world.updateAll(batch);
  }
}
