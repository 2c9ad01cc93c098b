// Stand-in for Google Play services oss-licenses: OssLicensesMenuActivity, the other-licences screen, shown under the title set before it starts.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;

public final class OssLicensesMenuActivity extends Activity {
    private static String title;

    /** setActivityTitle */
    public static void a(String activityTitle) {
        title = activityTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the title is set; the real screen lists the app's open-source licences.
        if (title != null) setTitle(title);
    }
}
