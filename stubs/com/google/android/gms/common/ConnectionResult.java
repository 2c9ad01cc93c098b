// Stand-in for Google Play services common: ConnectionResult (error code and resolution).
package com.google.android.gms.common;

import android.app.PendingIntent;

public final class ConnectionResult {
    /** getErrorCode */
    public final int b;
    /** getResolution */
    public final PendingIntent c;

    public ConnectionResult(int errorCode, PendingIntent resolution) {
        this.b = errorCode;
        this.c = resolution;
    }

    /** hasResolution */
    public boolean a() {
        return b != 0 && c != null;
    }
}
