/*
 * Runs a recorder's lifecycle around hooks that a subclass supplies. Prepare, start, stop, pause
 * and resume each call the matching abstract method, then report success or failure through the
 * private callbacks relay, which updates running and forwards the event to the optional listener.
 * An exception from a hook is logged with the configuration and becomes a failure callback, so
 * none of these methods throws an Exception to its caller.
 */
package com.tools.screenshot.recorder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.tools.screenshot.setup.Configuration;

import timber.log.Timber;

abstract class BaseRecorder {

    protected final Context context;
    protected final Configuration configuration;
    /**
     * Optional receiver of events; every relay method checks it for null, so events raised while
     * it is unset are dropped.
     */
    @Nullable
    RecorderListener listener;
    /**
     * Stored by setData and setResultCode and only read by subclasses, e.g. to obtain a
     * MediaProjection in prepareRecorder.
     */
    protected Intent data;
    protected int resultCode;
    /**
     * Relay between the lifecycle methods and listener: onStarted and onResumed set running true,
     * onPaused and onStopped set it false, and the flag changes before the listener is called;
     * failures and onPrepared leave it unchanged.
     */
    private RecorderListener callbacks = new RecorderListener() {

        @Override
        public final void onError(Throwable throwable) {
            if (listener != null) BaseRecorder.this.listener.onError(throwable);
        }

        @Override
        public final void onPauseFailed(Throwable throwable) {
            if (listener != null) BaseRecorder.this.listener.onPauseFailed(throwable);
        }

        @Override
        public final void onPaused() {
            Timber.d("recorder paused");
            running = false;
            if (listener != null) BaseRecorder.this.listener.onPaused();
        }

        @Override
        public final void onPrepareFailed(Throwable throwable) {
            if (listener != null) BaseRecorder.this.listener.onPrepareFailed(throwable);
        }

        @Override
        public final void onPrepared() {
            Timber.d("recorder prepared");
            if (listener != null) BaseRecorder.this.listener.onPrepared();
        }

        @Override
        public final void onResumeFailed(Throwable throwable) {
            if (listener != null) BaseRecorder.this.listener.onResumeFailed(throwable);
        }

        @Override
        public final void onResumed() {
            Timber.d("recorder resumed");
            running = true;
            if (listener != null) BaseRecorder.this.listener.onResumed();
        }

        @Override
        public final void onStartFailed(Throwable throwable) {
            if (listener != null) BaseRecorder.this.listener.onStartFailed(throwable);
        }

        @Override
        public final void onStarted() {
            Timber.d("recorder started for configuration=%s", configuration);
            running = true;
            if (listener != null) BaseRecorder.this.listener.onStarted();
        }

        @Override
        public final void onStopFailed(Throwable throwable) {
            if (listener != null) BaseRecorder.this.listener.onStopFailed(throwable);
        }

        @Override
        public final void onStopped() {
            Timber.d("recorder stopped");
            running = false;
            if (listener != null) BaseRecorder.this.listener.onStopped();
        }

    };
    /**
     * Within this class it is written only by the relay, so it reflects the last successful start,
     * resume, pause or stop.
     */
    boolean running = false;

    BaseRecorder(@NonNull Context context, @NonNull Configuration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    abstract void prepareRecorder() throws Exception;

    abstract void startRecording() throws Exception;

    abstract void stopRecording() throws Exception;

    abstract void pauseRecording() throws Exception;

    abstract void resumeRecording() throws Exception;

    /**
     * Lets a subclass report an error outside the lifecycle calls; it reaches onError without
     * changing running.
     */
    final void reportError(Throwable throwable) {
        callbacks.onError(throwable);
    }

    abstract void release();

    /**
     * Reports failure instead of throwing, so a caller that goes on to start must rely on the
     * listener to learn that prepare failed.
     */
    final void prepare() {
        try {
            prepareRecorder();
            callbacks.onPrepared();
        } catch (Exception e) {
            // The wrapper carries the configuration into the log; the listener receives the
            // original exception.
            Timber.e(new RuntimeException(String.format("prepare failed for configuration=%s", configuration), e));
            callbacks.onPrepareFailed(e);
        }
    }

    @NonNull
    public Configuration getConfiguration() {
        return configuration;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * As with start, stop and resume, only a hook that returns normally leads to onPaused, so a
     * subclass that cannot pause simply throws from pauseRecording.
     */
    public void pause() {
        try {
            pauseRecording();
            callbacks.onPaused();
        } catch (Exception e) {
            Timber.e(new RuntimeException(String.format("pause failed for configuration=%s", configuration), e));
            callbacks.onPauseFailed(e);
        }
    }

    public void resume() {
        try {
            resumeRecording();
            callbacks.onResumed();
        } catch (Exception e) {
            Timber.e(new RuntimeException(String.format("resume failed for configuration=%s", configuration), e));
            callbacks.onResumeFailed(e);
        }
    }

    public void setData(Intent data) {
        this.data = data;
    }

    /**
     * The relay reads this field on each event, so a replaced or cleared listener takes effect
     * from the next event.
     */
    public void setListener(@Nullable RecorderListener listener) {
        this.listener = listener;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void start() {
        try {
            startRecording();
            callbacks.onStarted();
        } catch (Exception e) {
            Timber.e(new RuntimeException(String.format("start failed for configuration=%s", configuration), e));
            callbacks.onStartFailed(e);
        }
    }

    public void stop() {
        try {
            stopRecording();
            callbacks.onStopped();
        } catch (Exception e) {
            Timber.e(new RuntimeException(String.format("stop failed for configuration=%s", configuration), e));
            callbacks.onStopFailed(e);
        }
    }

    interface RecorderListener {

        void onError(Throwable throwable);

        void onPauseFailed(Throwable throwable);

        void onPaused();

        void onPrepareFailed(Throwable throwable);

        void onPrepared();

        void onResumeFailed(Throwable throwable);

        void onResumed();

        void onStartFailed(Throwable throwable);

        void onStarted();

        void onStopFailed(Throwable throwable);

        void onStopped();

    }
}
