/*
 * Collects the views an ad should fill from one root layout through chained setters. Each setter
 * looks up its view by id and returns this provider. The ad classes read the package-private
 * fields directly, and any slot a caller never sets stays null.
 */
package ab.ads;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;

public class NativeViewProvider {
    /**
     * This field is final and required, because Flurry uses it as the tracking view and every id
     * lookup searches beneath it.
     */
    final View rootView;
    ImageView iconView;
    ImageView coverImageView;
    TextView titleView;
    TextView subtitleView;
    TextView callToActionView;
    ImageView adChoicesView;
    TextView socialContextView;
    MediaView mediaView;
    View videoView;

    public NativeViewProvider(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Nullable
    private <T> T findView(@IdRes int viewId, Class<T> type) {
        // An id of zero or below means no view, so a caller can pass 0 to leave a slot null
        // without doing a lookup.
        if (viewId > 0) {
            View view = rootView.findViewById(viewId);
            // An id that isn't found gives null, which cast passes through unchanged, while a view
            // of the wrong class throws ClassCastException.
            return type.cast(view);
        }
        return null;
    }

    public NativeViewProvider withAdChoicesId(@IdRes int viewId) {
        adChoicesView = findView(viewId, ImageView.class);
        return this;
    }

    public NativeViewProvider withCallToActionId(@IdRes int viewId) {
        callToActionView = findView(viewId, TextView.class);
        return this;
    }

    public NativeViewProvider withCoverImageId(@IdRes int viewId) {
        coverImageView = findView(viewId, ImageView.class);
        return this;
    }

    /**
     * Sets the icon from a view the caller already holds, skipping the id lookup.
     */
    public NativeViewProvider withIcon(ImageView imageView) {
        iconView = imageView;
        return this;
    }

    public NativeViewProvider withIconId(@IdRes int viewId) {
        iconView = findView(viewId, ImageView.class);
        return this;
    }

    public NativeViewProvider withMediaViewId(@IdRes int viewId) {
        mediaView = findView(viewId, MediaView.class);
        return this;
    }

    public NativeViewProvider withSocialContextId(@IdRes int viewId) {
        socialContextView = findView(viewId, TextView.class);
        return this;
    }

    public NativeViewProvider withSubtitleId(@IdRes int viewId) {
        subtitleView = findView(viewId, TextView.class);
        return this;
    }

    public NativeViewProvider withTitleId(@IdRes int viewId) {
        titleView = findView(viewId, TextView.class);
        return this;
    }

    public NativeViewProvider withVideoId(@IdRes int videoId) {
        this.videoView = findView(videoId, View.class);
        return this;
    }
}
