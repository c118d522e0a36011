/*
 * Combines two native ads into one, loading the first and loading the second only if the first
 * fails. Both inner ads report clicks, loads and impressions through ForwardingAdListener into
 * this object's own state and listener, and only the second ad's failure is reported outward.
 * render and unregisterView act on whichever inner ad has loaded, checking the first before the
 * second.
 */
package ab.ads;

import android.support.annotation.NonNull;

import timber.log.Timber;

public class MediatedAds extends BaseNativeAd {

    private final GenericNativeAd firstAd;
    private final GenericNativeAd secondAd;

    MediatedAds(GenericNativeAd first, GenericNativeAd second) {
        firstAd = first;
        // When the first ad fails to load, fall back to loading the second one.
        firstAd.setListener(new ForwardingAdListener() {
            @Override
            public final void onAdLoadFailed(@NonNull String err) {
                second.loadAd();
            }
        });
        secondAd = second;
        secondAd.setListener(new ForwardingAdListener() {
            @Override
            public final void onAdLoadFailed(@NonNull String err) {
                // While the first ad fails and the second one loads, this object stays marked as
                // loading, because only a failure of the second ad clears that flag.
                MediatedAds.this.notifyAdLoadFailed(err);
            }
        });
    }

    abstract class ForwardingAdListener implements NativeAdListener {

        @Override
        public void onAdClicked() {
            MediatedAds.super.notifyAdClicked();
        }

        @Override
        public void onAdImpressionLogged() {
            if (listener != null) {
                listener.onAdImpressionLogged();
            }
        }

        @Override
        public void onAdLoaded() {
            MediatedAds.super.notifyAdLoaded();
        }

        @Override
        public void onLoggingAdImpression() {
            if (listener != null) {
                listener.onLoggingAdImpression();
            }
        }
    }

    @Override
    public void destroy() {
        firstAd.destroy();
        secondAd.destroy();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        firstAd.loadAd();
    }

    @Override
    public void render(@NonNull NativeViewProvider viewProvider) {
        // If both inner ads report loaded, the first one wins. If neither has loaded, nothing is
        // drawn and a debug line is logged.
        if (firstAd.isAdLoaded()) {
            firstAd.render(viewProvider);
        } else if (secondAd.isAdLoaded()) {
            secondAd.render(viewProvider);
        } else {
            Timber.d("neither of the ads were loaded");
        }
    }

    @Override
    public void unregisterView() {
        if (firstAd.isAdLoaded()) {
            firstAd.unregisterView();
        } else if (secondAd.isAdLoaded()) {
            secondAd.unregisterView();
        } else {
            Timber.d("neither of the ads were loaded");
        }
    }
}
