/*
 * Builds a fresh SetupComponent around an ApplicationModule made from this activity and injects a
 * new presenter. It then either shows the setup layout while the presenter checks, or forwards
 * straight on. The presenter calls onCheckDone() back when the check ends, which starts
 * MainActivity and closes this activity.
 */
package com.tools.screenshot.setup.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.setup.DaggerSetupComponent;
import com.tools.screenshot.ui.MainActivity;
import com.tools.screenshot.ui.common.ThemedActivity;

/**
 * The app's entry: on the first start it runs the device check, then, and on every later start
 * at once, it opens the home screen with the intent's extras.
 */
public class SetupActivity extends ThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SetupActivityPresenter presenter = new SetupActivityPresenter(this);
        // Injection has to come before needsChecking(), which reads the injected
        // lastCheckedPreference.
        DaggerSetupComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .inject(presenter);

        if (presenter.needsChecking()) {
            setContentView(R.layout.activity_setup);
            presenter.check();
        } else {
            onCheckDone();
        }
    }

    final void onCheckDone() {
        // Below Lollipop the check ends on a background task; if the activity is already finishing
        // by then, no home screen is started.
        if (isFinishing()) return;

        final Intent intent = new Intent(this, MainActivity.class);
        // Copies the launch intent's extras so that whatever started setup reaches MainActivity
        // unchanged.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // finish() removes setup from the back stack, so Back from the home screen does not return
        // here.
        finish();
    }
}
