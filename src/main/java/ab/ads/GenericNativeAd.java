/*
 * Common contract for native ads: load, query state, render into supplied views, unregister those
 * views and destroy, with one listener for events.
 */
package ab.ads;

import android.support.annotation.NonNull;

public interface GenericNativeAd {
    void destroy();

    boolean isAdClicked();

    boolean isAdLoaded();

    boolean isAdLoading();

    void loadAd();

    void render(@NonNull NativeViewProvider viewProvider);

    void setListener(@NonNull NativeAdListener listener);

    void unregisterView();
}
