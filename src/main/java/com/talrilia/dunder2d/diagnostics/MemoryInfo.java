/*
 * Reports the app's maximum memory in megabytes, as a number and as text.
 */
package com.talrilia.dunder2d.diagnostics;

public interface MemoryInfo {

  double getMaxMemoryMb();
  String getMaxMemoryLabel();
}
