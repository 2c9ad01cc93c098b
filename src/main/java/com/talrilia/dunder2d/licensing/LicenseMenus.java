/*
 * Runnable that, when run, hands its stored title to OssLicensesMenuActivity and then starts that
 * activity from the stored activity. Building an instance opens nothing until run is called.
 */
package com.talrilia.dunder2d.licensing;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

// Opens the third-party licenses screen with the given title
    public final class LicenseMenus implements Runnable {
        final String title;

        final Activity activity;

        public LicenseMenus(String title, Activity activity) {
            this.title = title;
            this.activity = activity;
        }

        @Override public final void run() {
            OssLicensesMenuActivity.a(title);
            Intent intent = new Intent(activity, OssLicensesMenuActivity.class);
            activity.startActivity(intent);
        }
    }
