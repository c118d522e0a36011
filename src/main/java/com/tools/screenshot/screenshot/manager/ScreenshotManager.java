/*
 * Declares how callers control the screenshot service. A caller attaches an activity or fragment
 * and a listener, then calls start or stop. It forwards its activity results through
 * handleActivityResult, whose return value tells the caller whether the result was consumed here
 * or still needs handling elsewhere.
 */
package com.tools.screenshot.screenshot.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Starts and stops the screenshot trigger service and tells whether it runs. Start and stop are
 * reported to the Listener and posted on the event bus as an Event.
 */
public interface ScreenshotManager {

    void start();

    void stop();

    boolean isRunning();

    void setListener(@Nullable Listener listener);

    /**
     * The screen that asks for the user's consent when starting needs it.
     */
    void withActivity(Activity activity);

    void withFragment(Fragment fragment);

    /**
     * True when the result belonged to this manager.
     */
    boolean handleActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    /**
     * Paths the service must not take for new screenshots, such as files the app itself writes.
     */
    void ignore(String... path);

    interface Listener {
        /**
         * result tells whether the start succeeded; onStop does the same for stopping.
         */
        void onStart(boolean result);

        void onStop(boolean result);
    }

    /**
     * Posted on the event bus after the service started or stopped.
     */
    class Event {
        /**
         * Tells which of the two transitions happened; final, so an event cannot change after it
         * is posted.
         */
        public final Type event;

        public Event(Type event) {
            this.event = event;
        }

        public enum Type {
            SERVICE_STARTED,
            SERVICE_STOPPED
        }
    }
}
