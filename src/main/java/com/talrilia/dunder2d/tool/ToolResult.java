/*
 * Mutable outcome of a tool step, holding an int kind and an optional easing target; copyFrom
 * copies both fields, so one instance can be reused.
 */
package com.talrilia.dunder2d.tool;

import com.talrilia.dunder2d.geometry.easing.Easing;

public final class ToolResult {

  public static final class Kind {
    /**
     * Empty results use kind 0, which is neither of these values.
     */
    public static final int FIRST = 1;
    public static final int SECOND = 2;
    
    private static final int[] VALUES = {FIRST, SECOND};
    
    protected Kind() {}
  }
  /**
   * Shared package constants with public mutable fields; SelectionTool copies them into its own
   * result instead of returning them.
   */
  static final ToolResult FIRST_RESULT = of(Kind.FIRST);
  static final ToolResult SECOND_RESULT = of(Kind.SECOND);
  
  public int kind;
  public Easing target;
  
  private ToolResult(int kind) {
    this.kind = kind;
    this.target = null;
  }
  
  public static ToolResult empty() {
    return new ToolResult(0);
  }
  private static ToolResult of(int kind) {
    return new ToolResult(kind);
  }
  
  public final void copyFrom(ToolResult other) {
    this.kind = other.kind;
    this.target = other.target;
  }
}
