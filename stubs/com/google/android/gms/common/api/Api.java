// Stand-in for Google Play services common: Api, an API a client is built with.
package com.google.android.gms.common.api;

/**
 * Not generic and holds nothing, unlike the real Api<O>.
 */
public final class Api {
}
