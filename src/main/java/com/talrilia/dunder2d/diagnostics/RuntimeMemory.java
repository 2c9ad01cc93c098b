/*
 * Single shared MemoryInfo that reads the JVM heap limit from Runtime.maxMemory and converts it to
 * megabytes.
 */
package com.talrilia.dunder2d.diagnostics;

import java.util.Locale;

public enum RuntimeMemory implements MemoryInfo {
  INSTANCE;

  @Override
  public final double getMaxMemoryMb() {
    return Runtime.getRuntime().maxMemory() / 1024.0 / 1024.0;
  }

  @Override
  public final String getMaxMemoryLabel() {
    final double memory = getMaxMemoryMb();
    // ENGLISH locale keeps a dot decimal, giving text such as "256.0 MB".
    return String.format( Locale.ENGLISH, "%.1f MB", memory ); // memory in megabytes
  }
}
