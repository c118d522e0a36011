package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for the Crashlytics Answers analytics service, which no registry serves. It sends
 * nothing anywhere: each event is written to the log, so the calls the app makes still run.
 */
public class Answers {
    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    private static void log(AnswersEvent<?> event) {
        Log.d(TAG, event.toString());
    }
}
