/*
 * Holds the activity plus the recipient, subject and app name of a feedback email; SendEmailTask
 * reads these fields to build its message.
 */
package com.talrilia.dunder2d.diagnostics;

import android.app.Activity;
import android.content.pm.PackageInfo;

public final class FeedbackReport {

  final String appName;
  final String email;
  final String subject;
  public final Activity activity;

  public FeedbackReport( Activity activity, String email, String subject, String appName ) {
    this.activity = activity;
    this.email = email;
    this.subject = subject;
    this.appName = appName;
  }

  /**
   * Gives "versionName / versionCode", for example "1.2 / 12"; if the lookup throws anything, the
   * result stays "?".
   */
  final String getVersion() {
    String version = "?";
    try {
      final PackageInfo packageInfo = activity.getPackageManager()
          .getPackageInfo( activity.getPackageName(), 0 );
      version = packageInfo.versionName + " / " + packageInfo.versionCode;
    }
    catch( Exception ignored ) {}
    return version;
  }

  /**
   * One label and value row of the email body.
   */
  static final class Detail {
    String label;
    Object value;

    Detail( String label, Object value ) {
      this.label = label;
      this.value = value;
    }
  }
}
