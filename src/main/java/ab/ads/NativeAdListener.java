/*
 * Callbacks a native ad reports through: loading succeeded or failed with a message, a click, and
 * two separate impression events.
 */
package ab.ads;

import android.support.annotation.NonNull;

/**
 * Events of a GenericNativeAd. Facebook reports onLoggingAdImpression and Flurry reports
 * onAdImpressionLogged; MediatedAds forwards both.
 */
public interface NativeAdListener {
    void onAdClicked();

    void onAdImpressionLogged();

    void onAdLoadFailed(@NonNull String err);

    void onAdLoaded();

    void onLoggingAdImpression();
}
