/*
 * Array helpers that build new arrays with Arrays.copyOf, keeping the runtime element type:
 * concatenation, dropping nulls and keeping the items a filter accepts.
 */
package com.talrilia.dunder2d.util2;

import java.util.Arrays;

public final class ArrayUtil {

  public static <T> T[] concat( T[] first, T[] second ) {
    // The result takes the first array's component type, so an element of second that does not fit
    // it throws ArrayStoreException.
    final T[] result = Arrays.copyOf( first, first.length + second.length );
    for( int i = 0; i < second.length; i++ ) {
      result[ first.length + i ] = second[ i ];
    }
    return result;
  }

  public static <T> T[] compact( T[] items ) {
    int count = 0;
    for( int i = 0; i < items.length; i++ ) {
      if( items[ i ] != null ) count++;
    }

    // With no nulls, the input array itself is returned; for example, {a, null, b} gives a new {a,
    // b}.
    if( count != items.length ) { // do not re-create array if filtering wouldn't produce smaller array
      final T[] result = Arrays.copyOf( items, count );
      int index = 0;
      for( int i = 0; i < items.length; i++ ) {
        if( items[ i ] != null ) {
          result[ index ] = items[ i ];
          index++;
        }
      }
      items = result;
    }
    return items;
  }

  /**
   * matches runs twice per item, once to count and once to copy, so the filter must answer the
   * same both times; the result is always a new array.
   */
  public static <T> T[] filter( T[] items, ItemFilter<T> filter ) {
    int count = 0;
    for( int i = 0; i < items.length; i++ ) {
      if( filter.matches( items[ i ] ) ) count++;
    }

    final T[] result = Arrays.copyOf( items, count );
    int index = 0;
    for( int i = 0; i < items.length; i++ ) {
      if( filter.matches( items[ i ] ) ) {
        result[ index ] = items[ i ];
        index++;
      }
    }
    return result;
  }
}
