package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK's AdListener (the ad service is not served
 * here): the events of one NativeAd.
 */
public interface AdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onLoggingImpression(Ad ad);
}
