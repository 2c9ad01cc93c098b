/*
 * Builds an email intent addressed to the report's recipient, with the report's subject and a body
 * that lists app, device, build, Android and memory details before a prompt for the user's
 * description. Running it opens a matching email app. If no app can handle the intent, it shows a
 * long toast instead, formatted from a string resource with the recipient address.
 */
package com.talrilia.dunder2d.diagnostics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.talrilia.dunder2d.R;

public final class SendEmailTask implements Runnable {

  final FeedbackReport report;

  public SendEmailTask( FeedbackReport report ) {
    this.report = report;
  }

  @Override
  public final void run() {

    final Intent intent = new Intent( Intent.ACTION_SENDTO );  // only email apps should handle this
    // A bare mailto URI: the recipient goes in EXTRA_EMAIL, which takes a String array rather than
    // the URI.
    intent.setData( Uri.parse( "mailto:" ) );

    intent.putExtra( Intent.EXTRA_EMAIL, new String[] { report.email } );
    intent.putExtra( Intent.EXTRA_SUBJECT, report.subject );

    // attach details
    final StringBuilder sb = new StringBuilder();
    sb.append( "Technical details - please do not remove.\n" );
    sb.append( "--------------------\n" );

    // Rows print in this array order as "label: value", and each value uses its string form when
    // appended.
    final FeedbackReport.Detail[] details = new FeedbackReport.Detail[] {
        new FeedbackReport.Detail( "App", report.appName + " / " + report.getVersion() ),
        new FeedbackReport.Detail( "Manufacturer", Build.MANUFACTURER + " / " + Build.BRAND ),
        new FeedbackReport.Detail( "Device", Build.DEVICE + " / " + Build.MODEL + " / " + Build.PRODUCT ),
        new FeedbackReport.Detail( "Build ID", Build.DISPLAY ),
        new FeedbackReport.Detail( "Android version", Build.VERSION.RELEASE + " / API-" + Build.VERSION.SDK_INT ),
        new FeedbackReport.Detail( "App memory",  RuntimeMemory.INSTANCE.getMaxMemoryLabel() )
    };

    for( int i = 0; i < details.length; i++ ) {
      sb.append( details[ i ].label ).append( ": " ).append( details[ i ].value ).append( "\n" );
    }
    sb.append( "--------------------\n\n" );
    sb.append( "Please describe your problem in detail:" );

    intent.putExtra( Intent.EXTRA_TEXT, sb.toString() );

    // resolveActivity returns null when no installed activity matches, and startActivity would
    // then throw ActivityNotFoundException, so that case goes to the toast.
    if( intent.resolveActivity( report.activity.getPackageManager() ) != null ) {
      report.activity.startActivity( intent );
    }
    else {
      final String errorTemplate = report.activity.getString( R.string.error_email_template );
      // The template receives the recipient address as its only format argument.
      Toast.makeText( report.activity, String.format( errorTemplate, report.email ), Toast.LENGTH_LONG ).show();
    }
  }
}
