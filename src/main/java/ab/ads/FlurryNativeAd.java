/*
 * Wraps a Flurry native ad behind the common ad interface. The constructor turns Flurry callbacks
 * into the base notify methods and ignores the fullscreen, expand, collapse and app-exit events.
 * loadAd marks the ad as loading and then fetches it. render copies named assets into the
 * provider's views and makes the root view the tracking view, and unregisterView removes that
 * tracking view.
 */
package ab.ads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdNative;
import com.flurry.android.ads.FlurryAdNativeAsset;
import com.flurry.android.ads.FlurryAdNativeListener;

import java.util.Locale;

import timber.log.Timber;

public class FlurryNativeAd extends BaseNativeAd {

    private final FlurryAdNative flurryAdNative;

    public FlurryNativeAd(Context context, String adSpace) {
        flurryAdNative = new FlurryAdNative(context, adSpace);
        flurryAdNative.setListener(new FlurryAdNativeListener() {
            @Override
            public final void onAppExit(FlurryAdNative fan) {
            }

            @Override
            public final void onClicked(FlurryAdNative flurryAdNative) {
                FlurryNativeAd.super.notifyAdClicked();
            }

            @Override
            public final void onCloseFullscreen(FlurryAdNative fan) {
            }

            @Override
            public final void onCollapsed(FlurryAdNative fan) {
            }

            @Override
            public final void onError(FlurryAdNative flurryAdNative, FlurryAdErrorType type, int code) {
                // The message is built before the type check, so an error of any other type is
                // formatted but neither logged nor reported.
                String errMsg = String.format(Locale.ENGLISH, "type=%s code=%d", type, code);
                // Render and click errors come after the ad was fetched, so only a fetch error
                // fails the load.
                if (type == FlurryAdErrorType.FETCH) {
                    FlurryNativeAd.super.notifyAdLoadFailed(errMsg);
                }
            }

            @Override
            public final void onExpanded(FlurryAdNative fan) {
            }

            @Override
            public final void onFetched(FlurryAdNative flurryAdNative) {
                FlurryNativeAd.super.notifyAdLoaded();
            }

            @Override
            public final void onImpressionLogged(FlurryAdNative fan) {
                // Impressions go straight to the listener and change none of the tracked state.
                if (listener != null) {
                    listener.onAdImpressionLogged();
                }
            }

            @Override
            public final void onShowFullscreen(FlurryAdNative fan) {
            }
        });
    }

    /**
     * Loads the primary asset into the view and tries the fallback only when the primary asset is
     * missing or the view is null. With a null view, both attempts fail and each one is logged.
     */
    private void loadAssetWithFallback(String primaryAsset, String fallbackAsset, ImageView imageView) {
        if (!loadAsset(flurryAdNative.getAsset(primaryAsset), imageView)) {
            loadAsset(flurryAdNative.getAsset(fallbackAsset), imageView);
        }
    }

    /**
     * Reports success as soon as both the asset and the view exist and the load is handed to the
     * SDK, not when the load finishes. Any null input is logged at debug level and returns false.
     */
    private static boolean loadAsset(FlurryAdNativeAsset asset, View view) {
        boolean success = false;
        if (asset != null && view != null) {
            asset.loadAssetIntoView(view);
            success = true;
        } else {
            Timber.d("failed to load asset=%s into view=%s", asset != null ? asset.getName() : null, view);
        }
        return success;
    }

    @Override
    public void destroy() {
        flurryAdNative.destroy();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        flurryAdNative.fetchAd();
    }

    @Override
    public void render(@NonNull NativeViewProvider viewProvider) {
        // Each missing view or asset is skipped on its own, so a layout can supply any subset of
        // the views.
        loadAsset(flurryAdNative.getAsset("secHqBrandingLogo"), viewProvider.adChoicesView);
        // The icon prefers the standard image and falls back to the high-quality one, while the
        // cover image below uses the reverse order.
        loadAssetWithFallback("secImage", "secHqImage", viewProvider.iconView);
        loadAsset(flurryAdNative.getAsset("headline"), viewProvider.titleView);
        loadAsset(flurryAdNative.getAsset("summary"), viewProvider.subtitleView);
        loadAsset(flurryAdNative.getAsset("callToAction"), viewProvider.callToActionView);
        loadAsset(flurryAdNative.getAsset("source"), viewProvider.socialContextView);
        // For a video ad, the video asset goes into the video view and the cover image view is
        // left untouched.
        if (flurryAdNative.isVideoAd()) {
            loadAsset(flurryAdNative.getAsset("videoUrl"), viewProvider.videoView);
        } else {
            loadAssetWithFallback("secHqImage", "secImage", viewProvider.coverImageView);
        }
        // Tracks the whole root view, whereas the Facebook wrapper registers individual clickable
        // views.
        flurryAdNative.setTrackingView(viewProvider.rootView);
    }

    @Override
    public void unregisterView() {
        flurryAdNative.removeTrackingView();
    }
}
