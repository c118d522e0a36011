/*
 * Dagger module that supplies app-wide objects built from the application Context: an ad factory
 * and three native ads, a file-name date format, an intent helper, the share text, the
 * image-format list and a media metadata retriever factory. The three ad bindings are @Nullable
 * and return null for premium users, so each place that injects them must handle null. Bindings
 * marked @Singleton are built once per component; the ad bindings carry no scope and are built per
 * request.
 */
package com.tools.screenshot.application;

import ab.ads.AdFactory;
import ab.ads.FacebookNativeAd;
import ab.ads.GenericNativeAd;
import ab.intents.IntentProvider;

import android.content.Context;
import android.support.annotation.Nullable;

import com.tools.screenshot.R;
import com.tools.screenshot.ui.billing.IsPremiumUser;
import com.tools.screenshot.utils.SafeMediaMetadataRetriever;

import dagger.Provides;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    public static final String AD_IMAGE_SAVED = "AD_IMAGE_SAVED";
    public static final String AD_SPACE_OVERLAY_TRIGGER_MENU_ITEM = "native_ad_overlay_trigger_menu_item";
    public static final String AD_TRIGGERS = "AD_TRIGGERS";
    public static final String AD_UNIT_ID_TRIGGERS = "YOUR_ADMOB_AD_UNIT_ID_TRIGGERS";
    public static final String AD_WIDGET = "AD_WIDGET";
    public static final String PLACEMENT_ID_OVERLAY_TRIGGER_MENU_ITEM = "YOUR_FACEBOOK_PLACEMENT_ID_OVERLAY_TRIGGER_MENU_ITEM";
    public static final String SHARE = "SHARE";
    final Context applicationContext;

    public ApplicationModule(Context applicationContext) {
        // Keeps getApplicationContext() rather than the argument, so a short-lived context such as
        // an Activity is not held by the singletons built from it.
        this.applicationContext = applicationContext.getApplicationContext();
    }

    @Provides
    @Named("AD_TRIGGERS")
    @Nullable
    static GenericNativeAd triggersNativeAd(@IsPremiumUser boolean isPremiumUser, AdFactory adFactory) {
        return isPremiumUser ? null : adFactory.createNativeAd("YOUR_FACEBOOK_PLACEMENT_ID_TRIGGERS", "Native Ad Triggers Screen");
    }

    @Provides
    @Named("AD_WIDGET")
    @Nullable
    static GenericNativeAd widgetNativeAd(Context context, @IsPremiumUser boolean isPremiumUser) {
        // Built directly as a FacebookNativeAd instead of through AdFactory, so this binding does
        // not depend on the AdFactory binding.
        return isPremiumUser ? null : new FacebookNativeAd(context, "YOUR_FACEBOOK_PLACEMENT_ID_WIDGET");
    }

    @Provides
    @Singleton
    static AdFactory adFactory(Context context) {
        return new AdFactory(context);
    }

    @Provides
    @Named("AD_IMAGE_SAVED")
    @Nullable
    static GenericNativeAd imageSavedNativeAd(@IsPremiumUser boolean isPremiumUser, AdFactory adFactory) {
        return isPremiumUser ? null : adFactory.createNativeAd("YOUR_FACEBOOK_PLACEMENT_ID_IMAGE_SAVED", "native_ad_image_saved");
    }

    @Provides
    @Singleton
    static SimpleDateFormat fileNameFormat() {
        // Quoted text wraps the timestamp, so a time of 14:05:09 yields a name ending
        // _14_05_09.mp4; Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat("'ScreenshotCapture_'yyyy_MM_dd_HH_mm_ss'.mp4'", Locale.ENGLISH);
    }

    @Provides
    @Singleton
    final IntentProvider intentProvider() {
        return new IntentProvider(this.applicationContext);
    }

    @Provides
    @Named("SHARE")
    @Singleton
    final String shareMessage() {
        return String.format(Locale.getDefault(), "%s\n%s", this.applicationContext.getString(R.string.try_this_recorder), "https://app.example/recorder");
    }

    @Singleton
    @Provides
    static String[] imageFormats(Context context) {
        return context.getResources().getStringArray(R.array.entries_image_format);
    }

    @Provides
    @Singleton
    final SafeMediaMetadataRetriever.Factory mediaMetadataRetrieverFactory() {
        return new SafeMediaMetadataRetriever.Factory(this.applicationContext);
    }
}
