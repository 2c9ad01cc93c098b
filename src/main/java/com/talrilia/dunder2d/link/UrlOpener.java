/*
 * Opens a URL with a view intent, starting it only when the package manager finds an activity to
 * handle it; otherwise run does nothing.
 */
package com.talrilia.dunder2d.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class UrlOpener implements Runnable {

    final String url;
    final Activity activity;

    public UrlOpener(String url, Activity activity) {
        this.url = url; this.activity = activity;
    }

    @Override
    public final void run() {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        if (open.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(open);
        }
    }

}
