// Stand-in for Google Play services common: Scope, an OAuth scope a client asks for.
package com.google.android.gms.common.api;

/**
 * Holds no scope string, unlike the real Scope.
 */
public final class Scope {
}
