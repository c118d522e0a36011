/*
 * Runs once as the process starts, before any component. It plants a Timber debug tree unless one
 * is already planted, then builds the Flurry agent with its ads module and a session listener.
 * Then onCreate blocks, polling until the ads module instance exists or the timeout ends. The
 * listener reports back through onFlurrySessionStarted, which only logs.
 */
package com.tools.screenshot.application;

import android.app.Application;

import com.flurry.android.FlurryAdModule;
import com.flurry.android.FlurryAgent;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Sets up what the whole app relies on before any screen, service or receiver runs: the log that
 * Timber writes to, and the Flurry SDK with its ads module, which FlurryNativeAd needs.
 */
public class ScreenshotCaptureApplication extends Application {
    /**
     * Placeholder: the app's Flurry key is not part of this source, like the ad placement ids in
     * ApplicationModule.
     */
    private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    /**
     * Upper bound for awaitFlurryAdModule; 3000 ms becomes 3,000,000,000 ns when added to
     * nanoTime.
     */
    private static final long FLURRY_INIT_TIMEOUT_MS = 3000;

    @Override
    public void onCreate() {
        super.onCreate();
        // On a device the application is created once per process; a test host may create it for
        // each test, and Timber keeps its trees across them.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        new FlurryAgent.Builder()
                .withModule(new FlurryAdModule())
                .withListener(SessionStartListener.listener)
                .build(this, FLURRY_API_KEY);
        // Runs on the main thread inside onCreate, so app start is delayed by up to the timeout.
        awaitFlurryAdModule();
    }

    /**
     * Flurry registers its ads module on a thread of its own, and FlurryNativeAd throws ("Flurry
     * SDK must be initialized before starting a session") until it has. The first screen may
     * build an ad at once, so the start waits for the module, for a few seconds at most.
     */
    private static void awaitFlurryAdModule() {
        // nanoTime is monotonic, so wall-clock changes during startup cannot stretch or cut the
        // wait.
        final long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(FLURRY_INIT_TIMEOUT_MS);
        try {
            while (FlurryAdModule.getInstance() == null && System.nanoTime() < end) {
                // Polling every 5 ms gives at most about 600 checks within the 3000 ms limit.
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared, so later code can still see the
            // interrupt.
            Thread.currentThread().interrupt();
        }
        // Checked again because the loop also ends on timeout or interrupt; startup goes on either
        // way, with only this log.
        if (FlurryAdModule.getInstance() == null) {
            Timber.e("Flurry ads module not ready");
        }
    }

    /**
     * Called by SessionStartListener when Flurry has started a session.
     */
    static void onFlurrySessionStarted() {
        Timber.d("Flurry session started");
    }
}
