package com.talrilia.dunder2d.licensing;

/**
 * Holds no members of its own.
 */
public final class LicenseMenus {
}
