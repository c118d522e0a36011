/*
 * Opens fixed promotional destinations: a store listing for a companion app through
 * viewAndroidAppInPlayStore, and social pages through viewWebPage. When no app can open the link,
 * nothing happens.
 */
package com.tools.screenshot.utils;

import android.content.Context;
import android.support.annotation.NonNull;

public class PromotionUtils {

    public static void viewAppLocker(@NonNull Context context) {

        final String packageName = "com.appstorm.android.tools.applock";
        IntentUtils.viewAndroidAppInPlayStore(context, packageName);
    }

    public static void viewFacebookPage(Context context) {

        IntentUtils.viewWebPage(context, "https://www.facebook.com/sample.studio");
    }

    public static void viewGooglePlusPage(Context context) {

        IntentUtils.viewWebPage(context, "https://plus.google.com/u/2/+SampleStudio");
    }

    public static void viewTwitterPage(Context context) {

        IntentUtils.viewWebPage(context, "https://twitter.com/SampleStudio");
    }

}
