// Stand-in for the Android support library (appcompat-v7): ActionBar, over the platform's action bar.
package android.support.v7.app;

public final class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void a(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle */
    public void a(String title) {
        bar.setTitle(title);
    }
}
