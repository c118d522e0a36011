/*
 * Wraps a Facebook Audience Network native ad behind the common ad interface. The constructor
 * routes the SDK callbacks into the base notify methods. loadAd marks the base state as loading
 * and then starts the SDK request. render fills the views the provider supplies and registers them
 * for clicks, while unregisterView and destroy pass straight through to the SDK.
 */
package ab.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FacebookNativeAd extends BaseNativeAd {

    private final NativeAd nativeAd;

    public FacebookNativeAd(Context context, String placementId) {
        nativeAd = new NativeAd(context, placementId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public final void onAdClicked(Ad ad) {
                FacebookNativeAd.super.notifyAdClicked();
            }

            @Override
            public final void onAdLoaded(Ad ad) {
                FacebookNativeAd.super.notifyAdLoaded();
            }

            @Override
            public final void onError(final Ad ad, final AdError error) {
                // Joins the SDK's code and message into one string, so code 7 with message "x"
                // becomes "errorCode=7 message=x".
                String errMsg = String.format(Locale.ENGLISH, "errorCode=%s message=%s", error.getErrorCode(), error.getErrorMessage());
                FacebookNativeAd.super.notifyAdLoadFailed(errMsg);
            }

            @Override
            public final void onLoggingImpression(Ad ad) {
                // Impressions bypass the base notify methods, so they reach the listener directly
                // and change none of the tracked state.
                if (listener != null) {
                    listener.onLoggingAdImpression();
                }
            }
        });
    }

    private static void setTextIfNotNull(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    @Override
    public void destroy() {
        nativeAd.destroy();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Registers a fixed test device id with the SDK on every load, before the request starts.
        AdSettings.addTestDevice("7bedabd2aebbd25f46e199e4497bd1ec");
        nativeAd.loadAd();
    }

    @Override
    public void render(@NonNull NativeViewProvider viewProvider) {
        setTextIfNotNull(viewProvider.subtitleView, nativeAd.getAdSubtitle());
        setTextIfNotNull(viewProvider.socialContextView, nativeAd.getAdSocialContext());
        setTextIfNotNull(viewProvider.titleView, nativeAd.getAdTitle());
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), viewProvider.iconView);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdChoicesIcon(), viewProvider.adChoicesView);

        final List<View> clickableViews = new ArrayList<>();

        // If a media view is supplied, it shows the ad's media and becomes clickable. Without one,
        // the cover image is downloaded into the cover image view and that view is made clickable
        // instead.
        final MediaView mediaView = viewProvider.mediaView;
        if (mediaView != null) {
            mediaView.setNativeAd(nativeAd);
            clickableViews.add(mediaView);
        } else {
            NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), viewProvider.coverImageView);
            clickableViews.add(viewProvider.coverImageView);
        }

        setTextIfNotNull(viewProvider.callToActionView, nativeAd.getAdCallToAction());

        clickableViews.add(viewProvider.titleView);
        clickableViews.add(viewProvider.callToActionView);

        // Registers the call-to-action view as the main view, with the title view, the
        // call-to-action view and the media or cover view as the clickable list.
        nativeAd.registerViewForInteraction(viewProvider.callToActionView, clickableViews);
    }

    @Override
    public void unregisterView() {
        nativeAd.unregisterView();
    }
}
