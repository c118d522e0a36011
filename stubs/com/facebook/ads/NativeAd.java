package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's NativeAd (the ad service is not served here).
 * It shows no ad: every load fails later on the main looper, as a load without a network does, so
 * the texts and images stay null.
 */
public class NativeAd implements Ad {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable reportNetworkError = new Runnable() {
        @Override
        public void run() {
            if (adListener != null) {
                adListener.onError(NativeAd.this, AdError.NETWORK_ERROR);
            }
        }
    };
    private AdListener adListener;

    public NativeAd(Context context, String placementId) {
    }

    /**
     * Does nothing when the image or the view is missing; with no ad loaded the image always is.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        mainHandler.post(reportNetworkError);
    }

    /**
     * A destroyed ad reports nothing more, not even a load still on its way.
     */
    public void destroy() {
        mainHandler.removeCallbacks(reportNetworkError);
    }

    /**
     * Always null here, unlike the SDK, which returns a loaded ad's title.
     */
    public String getAdTitle() {
        return null;
    }

    public String getAdSubtitle() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdChoicesIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /**
     * Ignored here; the SDK makes these views open the ad and log impressions.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    /**
     * An image of a loaded ad.
     */
    public static class Image {
    }
}
