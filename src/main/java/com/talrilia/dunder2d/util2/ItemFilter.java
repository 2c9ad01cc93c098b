/*
 * Predicate that ArrayUtil.filter uses to decide which items to keep.
 */
package com.talrilia.dunder2d.util2;

public interface ItemFilter<T> {
  boolean matches( T item );
}
