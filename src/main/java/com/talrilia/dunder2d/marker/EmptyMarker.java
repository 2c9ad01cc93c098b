/*
 * Enum whose one instance is a Marker that carries no data.
 */
package com.talrilia.dunder2d.marker;

public enum EmptyMarker implements Marker {
    INSTANCE
}
