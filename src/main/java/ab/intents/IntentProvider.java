/*
 * Builds view intents for an app's store listing, asking the package manager whether anything
 * installed can handle the store scheme.
 */
package ab.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * Builds intents that open other apps' pages. It keeps the application context only.
 */
public class IntentProvider {
    private final Context context;

    public IntentProvider(@NonNull Context context) {
        // So the object can outlive an activity without holding on to it.
        this.context = context.getApplicationContext();
    }

    /**
     * The Play Store page of the package, or its web page when no store app can open it.
     */
    @NonNull
    public Intent openAndroidAppWebPage(@NonNull String packageName) {
        final Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Null when nothing handles the market URI, as on a device without a store app.
        if (market.resolveActivity(context.getPackageManager()) != null) {
            return market;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
    }
}
