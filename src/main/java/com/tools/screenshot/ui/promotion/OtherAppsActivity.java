/*
 * Promotion screen with three tappable entries. Each tap maps the tapped view's id to a package
 * name, opens that package's page through the injected IntentProvider, and records the click with
 * the injected Analytics.
 */
package com.tools.screenshot.ui.promotion;

import ab.intents.IntentProvider;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.ui.DaggerUIComponent;
import com.tools.screenshot.ui.common.BackNavigableActivity;

import javax.inject.Inject;

/**
 * Lists the maker's other apps; a tap opens the app's store page.
 */
public class OtherAppsActivity extends BackNavigableActivity {
    @Inject
    IntentProvider intentProvider;
    @Inject
    Analytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);
        // Injection runs after the layout is set and before the click handler is bound, so both
        // fields are filled before any tap can arrive.
        DaggerUIComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .inject(this);
        // Binds openApp to the three ids. It must follow setContentView because the views are
        // looked up in the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.screen_recorder, R.id.digimage, R.id.app_locker})
    void openApp(View view) {
        final String packageName;
        final int id = view.getId();
        if (id == R.id.screen_recorder) {
            packageName = "ab.screenrecorder";
        } else if (id == R.id.digimage) {
            packageName = "ab.ephoto";
        } else {
            packageName = "com.appstorm.android.tools.applock";
        }
        startActivity(intentProvider.openAndroidAppWebPage(packageName));
        // Logged after startActivity, so if starting the activity throws, no click is recorded.
        analytics.logInstallClick(packageName);
    }
}
