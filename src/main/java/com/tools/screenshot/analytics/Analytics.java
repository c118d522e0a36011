/*
 * Lists the app's usage events, one method per kind of event, with plain string labels as
 * arguments. Most events take the screen or way they came from (from, method, what), and some take
 * only a type and a name. Only logContentView takes a label that may be null. The listed methods
 * have no return value, so callers get nothing back from logging.
 */
package com.tools.screenshot.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * The app's usage events. AnalyticsModule binds AnswersAnalytics to it; the arguments are plain
 * labels such as the screen an action came from.
 */
public interface Analytics {
    void logInstallClick(@NonNull String what);

    void logAdClick(@NonNull String network, @NonNull String placement);

    void logPlusOneApp();

    void logCopyEvent(@NonNull String what);

    void logOpenEvent(@NonNull String type, @NonNull String name);

    void logServiceStarted(@NonNull String method);

    void logStartScreenshotService(@NonNull String from);

    void logToggleOverlayTriggerEvent();

    void logResumeEvent(@NonNull String what, @NonNull String from);

    void logStartEvent(@NonNull String what, @NonNull String from);

    void logStopEvent(@NonNull String what, @NonNull String from);

    void logPauseEvent(@NonNull String what, @NonNull String from);

    void logRenameEvent(@NonNull String what);

    void logPlayVideoEvent(@NonNull String from);

    void logRecordEvent(@NonNull String from);

    void logOpenGalleryEvent();

    void logPickImage();

    void logStopScreenshotService(@NonNull String from);

    /**
     * The new favorite status, with how it was changed.
     */
    void logUpdateFavoriteStatusEvent(@NonNull String to, @NonNull String method);

    void logMergeEvent(@NonNull String what);

    void logTrimEvent(@NonNull String what);

    void logShareEvent(@NonNull String type, @NonNull String method);

    void logCameraNotSupported();

    void logGoForward();

    void logEnterEvent(@NonNull String into);

    /**
     * The kind of purchase and its id.
     */
    void logPurchaseEvent(@NonNull String type, @NonNull String id);

    void logSaveImageEvent(@NonNull String method, @NonNull String option);

    /**
     * Which setting changed, and the value it now has.
     */
    void logSettingChanged(@NonNull String which, @NonNull String to);

    void logStopLoadingWebPage();

    void logDeleteEvent(@NonNull String type, @NonNull String method);

    void logExitEvent(@NonNull String from);

    void logLoadUrl(@NonNull String method);

    void logSelectEvent(@NonNull String type, @NonNull String name);

    void logDeselectEvent(@NonNull String type, @NonNull String name);

    void logRemoveEvent(@NonNull String type, @NonNull String name);

    void logCancelEvent(@NonNull String what);

    /**
     * Use when there is no source screen; the three-argument form takes one that may be null.
     */
    void logContentView(@NonNull String type, @NonNull String name);

    /**
     * Like the two-argument form, with a source screen that may be null.
     */
    void logContentView(@NonNull String type, @NonNull String name, @Nullable String from);

    void logServiceStartFailed(@NonNull String method);

    void logServiceStopped(@NonNull String method);

    void logServiceStopFailed(@NonNull String method);

    /**
     * What was captured, and how the capture was started.
     */
    void logCaptureEvent(@NonNull String what, @NonNull String method);

    void logTileAdded();

    void logTileRemoved();

    void logImageNotSaved(@NonNull String reason);

    /**
     * The item the user asked not to be shown again, by type and name.
     */
    void logDontShowAgain(@NonNull String type, @NonNull String name);

    /**
     * An event known only by its name, for cases no named method covers.
     */
    void logEvent(@NonNull String name);
}
