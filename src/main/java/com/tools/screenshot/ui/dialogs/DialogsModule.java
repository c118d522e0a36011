/*
 * Declares how the rate and share dialog objects are built for injection. Each provider method is
 * static, takes its dependencies as parameters and constructs the object directly, with no module
 * state. The factory classes therefore call these methods without needing a module instance.
 */
package com.tools.screenshot.ui.dialogs;

import ab.dialogs.RateDialogBuilder;
import ab.dialogs.RateViewPresenter;
import ab.dialogs.ShareDialog;
import ab.intents.IntentProvider;
import ab.preferences.ISharedPreferences;

import android.content.Context;

import com.tools.screenshot.analytics.Analytics;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The rate and share dialogs. Both builders are unscoped, so each screen gets its own; they share
 * the one RateViewPresenter.
 */
@dagger.Module
public class DialogsModule {

    @Provides
    @Singleton
    static RateViewPresenter rateViewPresenter(ISharedPreferences preferences) {
        return new RateViewPresenter(preferences);
    }

    @Provides
    static RateDialogBuilder builderRateDialog(RateViewPresenter rateViewPresenter, IntentProvider intentProvider,
                                               Analytics analytics) {
        return new RateDialogBuilder(rateViewPresenter, intentProvider, analytics);
    }

    @Provides
    static ShareDialog.Builder builderShareDialog(Context context, @Named("SHARE") String message) {
        return new ShareDialog.Builder(context, message);
    }
}
