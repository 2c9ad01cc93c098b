/*
 * Stores the previous and next links of a level as Maybe values that may each be set only once.
 * The has and get methods read those links, so both setters must run before any of them, or the
 * read throws NullPointerException.
 */
package com.talrilia.snake.game.levels;

import com.talrilia.dunder2d.util.Maybe;

public abstract class LinkedNode<OwnType extends LinkedNode> implements Linkable {
  public Maybe<OwnType> previous;
  private Maybe<OwnType> next;

  public final void setPrevious(final Maybe<OwnType> data) {
    // A null field means it was never set; a second call throws, even one with an empty Maybe.
    if (previous == null) {
      previous = data;
    } else {
      throw new IllegalStateException("Second assignment attempted");
    }
  }

  @Override public final boolean            hasPrevious  ()  {
    return  previous.isPresent();
  }

  @Override public final Linkable           getPrevious  ()  {
    // Returns the held value, so on an empty link check hasPrevious first.
    return  previous.value;
  }

  public final void setNext(final Maybe<OwnType> data) {
    if (next == null) {
      next = data;
    } else {
      throw new IllegalStateException("Second assignment attempted");
    }
  }

  @Override public final boolean            hasNext      ()  {
    return next.isPresent();
  }

  @Override public final Linkable           getNext      ()  {
    return next.value;
  }

  /**
   * A level is blocked only when it has no next level; this is the same check as hasNext with the
   * result flipped.
   */
  @Override public final boolean            isNextBlocked()  {
    return !next.isPresent();
  }
}
