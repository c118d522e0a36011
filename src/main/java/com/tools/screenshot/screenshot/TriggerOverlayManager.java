/*
 * Builds and manages the floating trigger view on top of AbstractOverlayManager. createView
 * inflates the layout, keeps the button, chooser and ad slot, wires their clicks to the listener,
 * and applies size, opacity and color from settings. The apply methods can be called again later
 * and do nothing while no view exists. detach drops the view references; destroy also releases the
 * native ad, which otherwise lasts across detach and attach cycles.
 */
package com.tools.screenshot.screenshot;

import ab.ads.AdFactory;
import ab.ads.GenericNativeAd;
import ab.ads.NativeAdListener;
import ab.ads.NativeViewProvider;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.triggers.preferences.OnOverlayClickPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonOpacityPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonPreference;
import com.tools.screenshot.triggers.preferences.OverlayButtonSizePreference;
import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.ui.settings.AppSettings;
import com.tools.screenshot.utils.SizeUtils;
import com.tools.screenshot.widgets.AbstractOverlayManager;

import timber.log.Timber;

/**
 * The floating overlay button of the screenshot service. A tap does what OnOverlayClickPreference
 * says; with ASK_ME on a device that can record, it opens a chooser between screenshot and
 * recording, which also shows a native ad.
 */
public class TriggerOverlayManager extends AbstractOverlayManager {

    /**
     * Set by the service before the first attach.
     */
    Listener listener;

    final OverlayButtonPreference overlayButtonPreference;
    final OnOverlayClickPreference onOverlayClickPreference;
    private final OverlayButtonSizePreference sizePreference;
    private final OverlayButtonOpacityPreference opacityPreference;
    private final AppSettings appSettings;
    private final AdFactory adFactory;
    private final boolean canRecord;

    /**
     * These views are set together in createView and cleared together in detach, so every use
     * checks them for null first.
     */
    @Nullable
    private View button;
    @Nullable
    private View actionChooser;
    @Nullable
    private View adView;
    /**
     * This is kept across detach so a loaded ad is reused. Only destroy releases it.
     */
    @Nullable
    private GenericNativeAd nativeAd;

    TriggerOverlayManager(@NonNull Service service,
                          @NonNull MiscNotificationFactory miscNotificationFactory,
                          @NonNull OverlayButtonPreference overlayButtonPreference,
                          @NonNull OverlayButtonSizePreference sizePreference,
                          @NonNull OverlayButtonOpacityPreference opacityPreference,
                          @NonNull OnOverlayClickPreference onOverlayClickPreference,
                          @NonNull AppSettings appSettings,
                          @NonNull AdFactory adFactory,
                          boolean canRecord) {
        super(service, miscNotificationFactory);
        this.overlayButtonPreference = overlayButtonPreference;
        this.sizePreference = sizePreference;
        this.opacityPreference = opacityPreference;
        this.onOverlayClickPreference = onOverlayClickPreference;
        this.appSettings = appSettings;
        this.adFactory = adFactory;
        this.canRecord = canRecord;
    }

    /**
     * Shows the button only while the overlay trigger is turned on.
     */
    @Override
    public void attach() {
        // The preference is read at each attach. Turning the trigger off affects the next attach
        // but does not remove a view already shown.
        if (overlayButtonPreference.get()) {
            super.attach();
        }
    }

    @Override
    public void detach() {
        // The base class removes the view first. The references are then dropped, so later apply
        // calls do nothing.
        super.detach();
        button = null;
        actionChooser = null;
        adView = null;
    }

    final void destroy() {
        // detach runs first, so no view is left to render the ad after it is destroyed.
        detach();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    final void applyOpacity() {
        if (button != null) {
            // The preference is read on every call, so this can be called again after the opacity
            // setting changes.
            button.setAlpha(opacityPreference.getOpacity());
        }
    }

    /**
     * The window wraps its content, so it follows the button's new size.
     */
    final void applySize() {
        if (button != null) {
            // The dp size is converted using the service as context and truncated by the int cast.
            // Width and height both get the same value, so the button stays square.
            final int size = (int) SizeUtils.convertDpToPixel(sizePreference.getInDp(), service);
            final ViewGroup.LayoutParams params = button.getLayoutParams();
            params.width = size;
            params.height = size;
            button.setLayoutParams(params);
        }
    }

    final void applyTheme() {
        // mutate gives this view's background its own state, so recoloring does not change other
        // users of the same drawable. The cast requires the background to be a GradientDrawable.
        if (button != null) {
            ((GradientDrawable) button.getBackground().mutate()).setColor(appSettings.primaryColor());
        }
    }

    final void setActionChooserVisible(boolean visible) {
        if (actionChooser != null) {
            actionChooser.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The ad is requested only when the chooser opens, never when it is hidden.
            if (visible) {
                loadAd();
            }
        }
    }

    /**
     * The button itself takes no clicks, so touches reach the root, which the base class drags
     * and clicks.
     */
    @SuppressLint("InflateParams")
    @NonNull
    @Override
    protected View createView(Context context) {
        final View root = View.inflate(context, R.layout.view_overlay_trigger, null);
        // If the layout lacks one of these ids, the field stays null and the matching apply or ad
        // step does nothing.
        button = root.findViewById(R.id.trigger_button);
        actionChooser = root.findViewById(R.id.action_chooser);
        adView = root.findViewById(R.id.native_ad);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
        root.findViewById(R.id.capture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActionChooserVisible(false);
                // listener is used without a check, so it must be set before any tap reaches here.
                listener.onScreenshot();
            }
        });
        root.findViewById(R.id.record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActionChooserVisible(false);
                listener.onRecord();
            }
        });
        applySize();
        applyOpacity();
        applyTheme();
        return root;
    }

    @NonNull
    @Override
    protected String keyPosX() {
        return "pref_x_pos_overlay_trigger";
    }

    @NonNull
    @Override
    protected String keyPosY() {
        return "pref_y_pos_overlay_trigger";
    }

    /**
     * Without recording there is nothing to choose between, so ASK_ME takes a screenshot.
     */
    private void onButtonClick() {
        final String action = onOverlayClickPreference.get();
        // For example, action RECORD with canRecord false matches neither branch and takes a
        // screenshot.
        if (OnOverlayClickPreference.RECORD.equals(action) && canRecord) {
            listener.onRecord();
        } else if (OnOverlayClickPreference.ASK_ME.equals(action) && canRecord) {
            // This toggles the chooser: a visible chooser is hidden, and a hidden one opens and
            // requests the ad. With no chooser view, nothing happens.
            setActionChooserVisible(actionChooser != null
                    && actionChooser.getVisibility() != View.VISIBLE);
        } else {
            listener.onScreenshot();
        }
    }

    /**
     * Loaded once, the first time the chooser opens, and shown whenever it is loaded.
     */
    private void loadAd() {
        // An ad that is still loading is left alone here; AdListener renders it when loading
        // finishes, if the chooser is still open.
        if (nativeAd == null) {
            nativeAd = adFactory.createNativeAd(ApplicationModule.PLACEMENT_ID_OVERLAY_TRIGGER_MENU_ITEM,
                    ApplicationModule.AD_SPACE_OVERLAY_TRIGGER_MENU_ITEM);
            nativeAd.setListener(new AdListener());
            nativeAd.loadAd();
        } else if (nativeAd.isAdLoaded()) {
            renderAd();
        }
    }

    private void renderAd() {
        // adView is null while detached, so a late render does nothing then.
        if (nativeAd != null && adView != null) {
            adView.setVisibility(View.VISIBLE);
            nativeAd.render(new NativeViewProvider(adView)
                    .withIconId(R.id.native_ad_icon)
                    .withTitleId(R.id.native_ad_title)
                    .withCallToActionId(R.id.native_ad_call_to_action));
        }
    }

    private final class AdListener implements NativeAdListener {
        @Override
        public void onAdClicked() {
            // An ad tap closes the chooser; the ad view keeps its visibility inside the hidden
            // chooser.
            setActionChooserVisible(false);
        }

        @Override
        public void onAdImpressionLogged() {
            // Not used
        }

        @Override
        public void onAdLoadFailed(@NonNull String err) {
            Timber.d("overlay menu ad failed: %s", err);
        }

        @Override
        public void onAdLoaded() {
            // An ad that finishes loading after the chooser has closed is not shown now. It waits
            // for the next open, where loadAd renders it.
            if (actionChooser != null && actionChooser.getVisibility() == View.VISIBLE) {
                renderAd();
            }
        }

        @Override
        public void onLoggingAdImpression() {
            // Not used
        }
    }

    /**
     * The view click handlers call these methods, so they run on the main thread.
     */
    interface Listener {
        void onRecord();

        void onScreenshot();
    }
}
