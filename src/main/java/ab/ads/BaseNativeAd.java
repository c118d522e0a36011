/*
 * Keeps the clicked, loaded and loading state that the concrete ads share, and passes their events
 * on to one optional listener. Subclasses call the notify methods from their SDK callbacks. loadAd
 * here only marks loading, so an override must call super before it starts the real request.
 */
package ab.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import timber.log.Timber;

abstract class BaseNativeAd implements GenericNativeAd {

    @Nullable
    NativeAdListener listener;

    private boolean clicked;
    private boolean loaded;
    private boolean loading;

    final void notifyAdLoaded() {
        loading = false;
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * A failure clears loading but leaves loaded as it was, so an ad that loaded earlier still
     * reports itself as loaded.
     */
    final void notifyAdLoadFailed(String err) {
        Timber.e(err);
        loading = false;
        if (listener != null) {
            listener.onAdLoadFailed(err);
        }
    }

    final void notifyAdClicked() {
        clicked = true;
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public boolean isAdClicked() {
        return clicked;
    }

    @Override
    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdLoading() {
        return loading;
    }

    @Override
    public void loadAd() {
        loading = true;
    }

    @Override
    public void setListener(@NonNull NativeAdListener listener) {
        this.listener = listener;
    }
}
