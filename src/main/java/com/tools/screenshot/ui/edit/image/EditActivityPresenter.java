/*
 * Everything on the edit screen that is not drawing is reached through the activity this presenter
 * was built for. init() injects the fields, connects the delete command and the ad to callbacks
 * that lead back to the activity, and starts loading the ad. The other methods use those fields,
 * so they must be called after init(). Callbacks that arrive after the activity is gone do
 * nothing.
 */
package com.tools.screenshot.ui.edit.image;

import ab.ads.GenericNativeAd;
import ab.ads.NativeAdListener;
import ab.commands.AsyncCommand;
import ab.commands.CommandListener;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.commands.CommandsModule;
import com.tools.screenshot.domainmodel.DomainModel;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.ui.UIComponent;

import java.lang.ref.WeakReference;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Work of the edit screen that is not drawing: reading the image from the intent, sharing and
 * deleting it, and the image-saved native ad, which is shown once it loads.
 */
public class EditActivityPresenter {
    @Inject
    ExtrasGetter extrasGetter;
    @Inject
    DomainModel domainModel;
    @Inject
    IntentFactory intentFactory;
    @Inject
    Analytics analytics;
    @Inject
    @Named(CommandsModule.DELETE_IMAGE)
    AsyncCommand<Image, Void, Boolean> deleteImage;
    /**
     * Null for premium users, who see no ads.
     */
    @Inject
    @Nullable
    @Named(ApplicationModule.AD_IMAGE_SAVED)
    GenericNativeAd genericNativeAdImageSaved;

    /**
     * The listeners reach the activity only through this reference, so a long delete or ad load
     * does not keep a destroyed activity reachable.
     */
    private final WeakReference<EditActivity> viewRef;

    EditActivityPresenter(@NonNull EditActivity view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * Must run first, because every field used here is injected.
     */
    void init(@NonNull UIComponent component) {
        component.inject(this);
        // Logged once each time the screen is created, since init runs from onCreate.
        analytics.logContentView("screen", "edit_image");
        deleteImage.setListener(new CommandListener<Boolean>() {
            @Override
            public void onEnd(Boolean deleted) {
                final EditActivity view = viewRef.get();
                if (view != null) {
                    // A null result from the command counts as a failure.
                    view.onImageDeleted(deleted != null && deleted);
                }
            }
        });
        // Captured in a local so the listener shows exactly the ad it was attached to, even if the
        // field is later reassigned.
        final GenericNativeAd ad = genericNativeAdImageSaved;
        if (ad != null) {
            ad.setListener(new NativeAdListener() {
                @Override
                public void onAdLoaded() {
                    final EditActivity view = viewRef.get();
                    if (view != null) {
                        view.showAd(ad);
                    }
                }

                @Override
                public void onAdClicked() {
                    // Clicks are logged; load failures and the impression callbacks are ignored.
                    analytics.logAdClick("native", ApplicationModule.AD_IMAGE_SAVED);
                }

                @Override
                public void onAdLoadFailed(@NonNull String err) {
                }

                @Override
                public void onAdImpressionLogged() {
                }

                @Override
                public void onLoggingAdImpression() {
                }
            });
            // Loading starts only after the listener is set, so onAdLoaded cannot fire before
            // anyone is listening.
            ad.loadAd();
        }
    }

    @Nullable
    Image getImage(Intent intent) {
        // May return null, which EditActivity treats as a missing image and closes.
        return extrasGetter.getImage(intent);
    }

    void share(@NonNull EditActivity activity, @NonNull Image image) {
        // The share intent is started from the activity passed in, not from the weak reference.
        activity.startActivity(intentFactory.share(image));
        analytics.logShareEvent("image", "edit_image");
    }

    void delete(@NonNull Image image) {
        // The command takes its input through setModel, so the model must be set before execute.
        // The result arrives later through the listener set in init.
        deleteImage.setModel(image);
        deleteImage.execute();
        // Logged when the delete starts, before its outcome is known.
        analytics.logDeleteEvent("image", "edit_image");
    }

    void destroy() {
        // Skipped when no ad was injected.
        if (genericNativeAdImageSaved != null) {
            genericNativeAdImageSaved.destroy();
        }
    }
}
