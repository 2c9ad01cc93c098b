package com.talrilia.snake.destination;

/** Contains notes about a destination. */
public final class TargetInfo {

  /**
   * Set for a new destination; read by hasDestination.
   */
  public boolean reached;

  /** Whether the target coordinates hold a target. */
  public boolean valid;

  /** Whether the target should snap to the nearest spot. */
  public boolean canSnap;

  public float targetX;

  public float targetY;

  TargetInfo() {
  }

}
