/*
 * Final class with no fields or methods.
 */
package com.talrilia.dunder2d.link;

public final class LinkOpener {
}
