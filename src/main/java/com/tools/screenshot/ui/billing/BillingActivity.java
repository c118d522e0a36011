/*
 * Purchase screen. onCreate injects itself through a newly built component, and only on a first
 * creation either starts the purchase or, without the billing service, fails at once. purchase
 * polls the processor through a handler until it is initialized or the attempts run out, then
 * starts the billing flow, whose result comes back in onActivityResult. Every failure path shows a
 * toast, sets RESULT_CANCELED and finishes. onDestroy cancels any pending poll and releases the
 * processor.
 */
package com.tools.screenshot.ui.billing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.ui.DaggerUIComponent;
import com.tools.screenshot.ui.common.ThemedActivity;

import javax.inject.Inject;

/**
 * Buys the premium product through Google Play's billing service. It waits for the service to
 * connect, starts the purchase, and returns RESULT_OK only when the billing processor then reports
 * the product as purchased. Without the service, or when the purchase does not go through, it
 * says so and returns RESULT_CANCELED.
 */
public class BillingActivity extends ThemedActivity {
    /**
     * The processor binds the billing service when it is built; this is how long the purchase
     * waits for the connection, in steps of CONNECT_WAIT_MS.
     */
    private static final int CONNECT_ATTEMPTS = 20;
    /**
     * With 20 attempts 250 ms apart, the purchase gives up after about 5 seconds of waiting.
     */
    private static final long CONNECT_WAIT_MS = 250;

    @Inject
    BillingProcessor billingProcessor;
    @Inject
    Analytics analytics;
    /**
     * The product offered on this device.
     */
    @Inject
    String sku;

    private final Handler handler = new Handler();
    /**
     * Kept as one instance so that removeCallbacks in onDestroy matches the runnable that was
     * posted; a new lambda made at removal would not match it.
     */
    private final Runnable purchase = this::purchase;
    private int attempts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        DaggerUIComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build()
                .inject(this);
        // Skipped when the activity is re-created, so a re-created screen does not start a second
        // purchase.
        if (savedInstanceState == null) {
            if (BillingProcessor.isIabServiceAvailable(this)) {
                purchase();
            } else {
                onPurchaseFailed();
            }
        }
    }

    private void purchase() {
        if (billingProcessor.isInitialized()) {
            if (!billingProcessor.purchase(this, sku)) {
                onPurchaseFailed();
            }
        } else if (attempts++ < CONNECT_ATTEMPTS) {
            handler.postDelayed(purchase, CONNECT_WAIT_MS);
        } else {
            onPurchaseFailed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        billingProcessor.handleActivityResult(requestCode, resultCode, data);
        // Success is judged by the processor's record of the sku, not by resultCode. Any result
        // that reaches here ends the screen, with OK only if the sku now shows as purchased.
        if (billingProcessor.isPurchased(sku)) {
            analytics.logPurchaseEvent("premium", sku);
            setResult(RESULT_OK);
            finish();
        } else {
            onPurchaseFailed();
        }
    }

    private void onPurchaseFailed() {
        Toast.makeText(this, R.string.purchase_failed, Toast.LENGTH_LONG).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending poll first keeps purchase from running against a released processor
        // after the activity is gone.
        handler.removeCallbacks(purchase);
        billingProcessor.release();
        super.onDestroy();
    }
}
