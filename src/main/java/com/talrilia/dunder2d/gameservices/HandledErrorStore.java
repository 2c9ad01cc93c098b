/*
 * Filters connection failures so that each distinct error code reaches the
 * ConnectionFailureHandler only the first time it is seen, including across app runs. Seen codes
 * are stored in SharedPreferences as one concatenated string of bracketed codes. The constructor
 * loads that string into an ErrorCodeList, and every new code is appended and the string written
 * back before the failure is forwarded.
 */
package com.talrilia.dunder2d.gameservices;

import android.content.SharedPreferences;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class HandledErrorStore
        implements GoogleApiClient.OnConnectionFailedListener {

    private final ConnectionFailureHandler failureHandler;
    private final SharedPreferences preferences;
    private final ErrorCodeList codes;

    public HandledErrorStore(ConnectionFailureHandler failureHandler,
                             SharedPreferences preferences) {
        this.failureHandler = failureHandler;
        this.preferences = preferences;

        final String codes =
                preferences.getString("dunder2d-game-services-handled-error-codes", "");
        this.codes = new ErrorCodeList(codes);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Example: code 4 becomes "[4]"; the brackets keep "[1]" from matching inside "[14]".
        final String currentErrorCode = String.valueOf(connectionResult.b);

        // Each error code is handled only once; handled codes are persisted.
        if (codes.codes.contains(ErrorCodeList.bracket(currentErrorCode))) {
            return;
        }

        codes.codes += ErrorCodeList.bracket(currentErrorCode);
        final String codeString = codes.codes;
        // The codes are persisted before forwarding, so this code is recorded even if the handler
        // does nothing with it.
        preferences.edit().putString("dunder2d-game-services-handled-error-codes", codeString).apply();

        failureHandler.onConnectionFailed(connectionResult);
    }

}
