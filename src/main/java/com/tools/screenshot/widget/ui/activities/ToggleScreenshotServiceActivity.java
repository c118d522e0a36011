/*
 * The activity wires itself to a presenter: onCreate builds the presenter, injects it through a
 * fresh widget component and starts a toggle, activity results are passed to the presenter, and
 * onDestroy releases it. The presenter calls back into showAd or finish once the manager reports
 * the outcome.
 */
package com.tools.screenshot.widget.ui.activities;

import ab.ads.GenericNativeAd;
import ab.ads.NativeAdListener;
import ab.ads.NativeViewProvider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.widget.DaggerWidgetComponent;

/**
 * Opened by the home-screen widget and the quick-settings tile. It is transparent: it toggles the
 * screenshot service and closes, unless an ad is shown after a start; a tap anywhere closes it.
 * An activity is needed because media projection asks for consent through an activity result.
 */
public class ToggleScreenshotServiceActivity extends AppCompatActivity {

    /**
     * Created and injected in onCreate; every lifecycle method below assumes that has happened.
     */
    private ToggleScreenshotServiceActivityPresenter presenter;

    @NonNull
    public static Intent intentStart(@NonNull Context context) {
        return new Intent(context, ToggleScreenshotServiceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toggle_screenshot_service);
        // A tap on the root layout closes the screen at once, even while an ad is still loading.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The presenter must be injected before toggle runs, since toggle reads the screenshot
        // manager.
        presenter = new ToggleScreenshotServiceActivityPresenter(this);
        DaggerWidgetComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .inject(presenter);

        // A recreated screen is already waiting for the consent result.
        if (savedInstanceState == null) {
            presenter.toggle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded for every request code; the presenter registers itself as listener again
        // before the manager checks the result.
        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Clears the manager's listener and destroys the ad before the activity goes, so no later
        // outcome reaches this closed screen.
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Closes the screen when the ad cannot be loaded or is clicked.
     */
    final void showAd(@NonNull final GenericNativeAd nativeAd) {
        // The listener is set before loadAd so that no load callback can be missed.
        nativeAd.setListener(new NativeAdListener() {
            @Override
            public void onAdClicked() {
                finish();
            }

            @Override
            public void onAdImpressionLogged() {
                // Not used
            }

            @Override
            public void onAdLoadFailed(@NonNull String err) {
                finish();
            }

            @Override
            public void onAdLoaded() {
                // The user may have tapped to close before the ad arrived; then nothing is
                // rendered.
                if (isFinishing()) return;

                // The ad container is made visible only once there is content to render into it.
                final View adView = findViewById(R.id.native_ad);
                adView.setVisibility(View.VISIBLE);
                nativeAd.render(new NativeViewProvider(adView)
                        .withIconId(R.id.native_ad_icon)
                        .withTitleId(R.id.native_ad_title)
                        .withSubtitleId(R.id.native_ad_subtitle)
                        .withCallToActionId(R.id.native_ad_call_to_action));
            }

            @Override
            public void onLoggingAdImpression() {
                // Not used
            }
        });
        nativeAd.loadAd();
    }
}
