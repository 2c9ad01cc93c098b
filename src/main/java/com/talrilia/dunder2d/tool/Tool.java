/*
 * Contract for touch tools: step consumes a sample buffer and returns a result, reset clears the
 * tool's state, and scale maps a float position.
 */
package com.talrilia.dunder2d.tool;

import com.talrilia.dunder2d.input.touch.TouchSampleBuffer;

public interface Tool {
  
  float scale(float position);
  
  ToolResult step(TouchSampleBuffer input);
  
  void reset();
  
}
