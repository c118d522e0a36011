/*
 * Builds one native ad that loads a Facebook placement first and falls back to a Flurry ad space,
 * creating both from the application context.
 */
package ab.ads;

import android.content.Context;

public final class AdFactory {

    private final Context appContext;

    public AdFactory(Context context) {
        appContext = context.getApplicationContext();
    }

    public final GenericNativeAd createNativeAd(String facebookPlacement, String flurrySpaceName) {
        FacebookNativeAd facebookAd = new FacebookNativeAd(appContext, facebookPlacement);
        FlurryNativeAd flurryAd = new FlurryNativeAd(appContext, flurrySpaceName);
        return new MediatedAds(facebookAd, flurryAd);
    }
}
