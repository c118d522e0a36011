package com.tools.screenshot.ui.common;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.tools.screenshot.ui.settings.AppSettings;

import java.util.Locale;

/**
 * Base of the app's screens. Before the content is created it applies the colour theme and the
 * language chosen in the settings, so a screen started after a change shows it.
 */
public abstract class ThemedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(AppSettings.theme(this));
        applyLanguage();
        super.onCreate(savedInstanceState);
    }

    private void applyLanguage() {
        final Locale locale = new Locale(AppSettings.locale(this));
        Locale.setDefault(locale);
        final Resources resources = getResources();
        final Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
