/*
 * Dagger module with a chain of nullable bindings: the manager is built only when the button was
 * built, and it shares the graph's SharedPreferences.
 */
package com.tools.screenshot.plusone;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.google.android.gms.plus.PlusOneButton;

import dagger.Provides;

/**
 * The +1 button and its manager. The button is a view, so it needs the activity that shows it;
 * a module built without one (the component's default) binds neither.
 */
@dagger.Module
public class PlusOneModule {
    @Nullable
    private final Activity activity;

    public PlusOneModule() {
        this(null);
    }

    public PlusOneModule(@Nullable Activity activity) {
        this.activity = activity;
    }

    @Provides
    @Nullable
    PlusOneButton plusOneButton() {
        // This method reads the module's activity field, so it cannot be static, and because it
        // has no scope each request makes a new button.
        return activity != null ? new PlusOneButton(activity) : null;
    }

    @Provides
    @Nullable
    static PlusOneManager plusOneManager(@Nullable PlusOneButton plusOneButton, SharedPreferences sharedPreferences) {
        // Both bindings are @Nullable, so every injection site must also accept null, or Dagger
        // reports an error.
        return plusOneButton != null ? new PlusOneManager(plusOneButton, sharedPreferences) : null;
    }
}
