package com.talrilia.dunder2d.link;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class FacebookOpener implements Runnable {

    final String pageId;
    final Activity activity;
    final String fallbackUrl;

    public FacebookOpener(String pageId, Activity activity, String fallbackUrl) {
        this.pageId = pageId;
        this.activity = activity;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public final void run() {
        // Prefer the Facebook app, fall back to the web page.
        try {
            String url = "fb://page/" + pageId;
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (open.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(open); return;
            }
        } catch (Exception ignore) {
        }
        // Reached when the fb intent does not resolve, or when building or starting it throws.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
        if (open.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(open);
        }
    }

}
