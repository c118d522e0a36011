/*
 * Implements the Analytics interface by turning each call into one event sent through the
 * Crashlytics Answers kit. Most methods build a CustomEvent under a fixed snake_case name and
 * attach the caller's strings as attributes under fixed keys. Share, purchase and content-view
 * calls use the dedicated ShareEvent, PurchaseEvent and ContentViewEvent types instead. The only
 * state is the Answers reference taken at construction, so the methods need no call order, and
 * each makes exactly one Answers logging call.
 */
package com.tools.screenshot.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PurchaseEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.tools.screenshot.utils.StringUtils;

final class AnswersAnalytics implements Analytics {
    /**
     * Obtained once from Answers.getInstance() when the object is built and reused by every log
     * method; the class never replaces it.
     */
    private final Answers answers = Answers.getInstance();

    /**
     * Shared helper for the resume, start, stop and pause events, which differ only in name; for
     * example logPauseEvent("video", "notification") logs a "pause" event with what=video and
     * from=notification.
     */
    private void logCustomEvent(String name, String what, String from) {
        this.answers.logCustom(new CustomEvent(name).putCustomAttribute("what", what).putCustomAttribute("from", from));
    }

    @Override
    public final void logInstallClick(@NonNull String what) {
        // Stores its argument under the key "app" rather than "what", unlike the other
        // single-subject events such as copy or rename.
        this.answers.logCustom(new CustomEvent("install_clicked").putCustomAttribute("app", what));
    }

    @Override
    public final void logAdClick(@NonNull String network, @NonNull String placement) {
        // One ad_clicked event carries both network and placement, so clicks can be split either
        // way from a single record.
        this.answers.logCustom(new CustomEvent("ad_clicked").putCustomAttribute("network", network).putCustomAttribute("placement", placement));
    }

    @Override
    public final void logPlusOneApp() {
        // No-argument events carry only their name; the toggle, gallery, pick-image, camera, tile
        // and web-view events follow the same pattern.
        this.answers.logCustom(new CustomEvent("plus_one"));
    }

    @Override
    public final void logCopyEvent(@NonNull String what) {
        this.answers.logCustom(new CustomEvent("copy").putCustomAttribute("what", what));
    }

    @Override
    public final void logOpenEvent(@NonNull String type, @NonNull String name) {
        // The type and name keys are also used by the select, deselect, remove and dont_show_again
        // events, which gives them a common shape.
        this.answers.logCustom(new CustomEvent("open").putCustomAttribute("type", type).putCustomAttribute("name", name));
    }

    @Override
    public final void logServiceStarted(@NonNull String method) {
        // Service outcomes are split across four event names (service_started,
        // service_start_failed, service_stopped, service_stop_failed), and each is tagged with the
        // same method key, so successes and failures of one method can be compared.
        this.answers.logCustom(new CustomEvent("service_started").putCustomAttribute("method", method));
    }

    @Override
    public final void logStartScreenshotService(@NonNull String from) {
        // Paired with logStopScreenshotService; both record the origin under from.
        this.answers.logCustom(new CustomEvent("start_screenshot_service").putCustomAttribute("from", from));
    }

    @Override
    public final void logToggleOverlayTriggerEvent() {
        this.answers.logCustom(new CustomEvent("toggle_overlay_trigger"));
    }

    @Override
    public final void logResumeEvent(@NonNull String what, @NonNull String from) {
        logCustomEvent("resume", what, from);
    }

    @Override
    public final void logStartEvent(@NonNull String what, @NonNull String from) {
        logCustomEvent("start", what, from);
    }

    @Override
    public final void logStopEvent(@NonNull String what, @NonNull String from) {
        logCustomEvent("stop", what, from);
    }

    @Override
    public final void logPauseEvent(@NonNull String what, @NonNull String from) {
        logCustomEvent("pause", what, from);
    }

    @Override
    public final void logRenameEvent(@NonNull String what) {
        this.answers.logCustom(new CustomEvent("rename").putCustomAttribute("what", what));
    }

    @Override
    public final void logPlayVideoEvent(@NonNull String from) {
        this.answers.logCustom(new CustomEvent("play_video").putCustomAttribute("from", from));
    }

    @Override
    public final void logRecordEvent(@NonNull String from) {
        // The record and play_video events carry only from, with no what key.
        this.answers.logCustom(new CustomEvent("record").putCustomAttribute("from", from));
    }

    @Override
    public final void logOpenGalleryEvent() {
        this.answers.logCustom(new CustomEvent("open_gallery"));
    }

    @Override
    public final void logPickImage() {
        this.answers.logCustom(new CustomEvent("pick_image"));
    }

    @Override
    public final void logStopScreenshotService(@NonNull String from) {
        this.answers.logCustom(new CustomEvent("stop_screenshot_service").putCustomAttribute("from", from));
    }

    @Override
    public final void logUpdateFavoriteStatusEvent(@NonNull String to, @NonNull String method) {
        // Records both arguments as attributes named to and method on one update_favorite_status
        // event.
        this.answers.logCustom(new CustomEvent("update_favorite_status").putCustomAttribute("to", to).putCustomAttribute("method", method));
    }

    @Override
    public final void logMergeEvent(@NonNull String what) {
        this.answers.logCustom(new CustomEvent("merge").putCustomAttribute("what", what));
    }

    @Override
    public final void logTrimEvent(@NonNull String what) {
        this.answers.logCustom(new CustomEvent("trim").putCustomAttribute("what", what));
    }

    @Override
    public final void logShareEvent(@NonNull String type, @NonNull String method) {
        // Uses the library's built-in share event, so type and method fill its content-type and
        // method fields instead of custom attributes, and the event name is not one of the fixed
        // strings used elsewhere here.
        this.answers.logShare(new ShareEvent().putContentType(type).putMethod(method));
    }

    @Override
    public final void logCameraNotSupported() {
        this.answers.logCustom(new CustomEvent("camera_not_supported"));
    }

    @Override
    public final void logGoForward() {
        this.answers.logCustom(new CustomEvent("go_forward_in_web_view"));
    }

    @Override
    public final void logEnterEvent(@NonNull String into) {
        this.answers.logCustom(new CustomEvent("enter").putCustomAttribute("into", into));
    }

    @Override
    public final void logPurchaseEvent(@NonNull String type, @NonNull String id) {
        // Built-in purchase event with only the item type and id; no price, currency or success
        // flag is set.
        this.answers.logPurchase(new PurchaseEvent().putItemType(type).putItemId(id));
    }

    @Override
    public final void logSaveImageEvent(@NonNull String method, @NonNull String option) {
        this.answers.logCustom(new CustomEvent("save_image").putCustomAttribute("method", method).putCustomAttribute("option", option));
    }

    @Override
    public final void logSettingChanged(@NonNull String which, @NonNull String to) {
        this.answers.logCustom(new CustomEvent("setting_changed").putCustomAttribute("which", which).putCustomAttribute("to", to));
    }

    @Override
    public final void logStopLoadingWebPage() {
        this.answers.logCustom(new CustomEvent("stop_loading_web_page"));
    }

    @Override
    public final void logDeleteEvent(@NonNull String type, @NonNull String method) {
        this.answers.logCustom(new CustomEvent("delete").putCustomAttribute("type", type).putCustomAttribute("method", method));
    }

    @Override
    public final void logExitEvent(@NonNull String from) {
        this.answers.logCustom(new CustomEvent("exit").putCustomAttribute("from", from));
    }

    @Override
    public final void logLoadUrl(@NonNull String method) {
        this.answers.logCustom(new CustomEvent("load_url").putCustomAttribute("method", method));
    }

    @Override
    public final void logSelectEvent(@NonNull String type, @NonNull String name) {
        this.answers.logCustom(new CustomEvent("select").putCustomAttribute("type", type).putCustomAttribute("name", name));
    }

    @Override
    public final void logDeselectEvent(@NonNull String type, @NonNull String name) {
        this.answers.logCustom(new CustomEvent("deselect").putCustomAttribute("type", type).putCustomAttribute("name", name));
    }

    @Override
    public final void logRemoveEvent(@NonNull String type, @NonNull String name) {
        this.answers.logCustom(new CustomEvent("remove").putCustomAttribute("type", type).putCustomAttribute("name", name));
    }

    @Override
    public final void logCancelEvent(@NonNull String what) {
        this.answers.logCustom(new CustomEvent("cancel").putCustomAttribute("what", what));
    }

    @Override
    public final void logContentView(@NonNull String type, @NonNull String name) {
        // Passes null as the origin, so the three-argument overload leaves the from attribute off
        // and both overloads log the same event shape apart from that key.
        logContentView(type, name, null);
    }

    @Override
    public final void logContentView(@NonNull String type, @NonNull String name, @Nullable String from) {
        ContentViewEvent contentViewEvent = new ContentViewEvent().putContentType(type).putContentName(name);
        // from is attached only when StringUtils.isEmpty(from) is false; otherwise the event has
        // just a content type and a name.
        if (!StringUtils.isEmpty(from)) {
            contentViewEvent.putCustomAttribute("from", from);
        }
        this.answers.logContentView(contentViewEvent);
    }

    @Override
    public final void logServiceStartFailed(@NonNull String method) {
        this.answers.logCustom(new CustomEvent("service_start_failed").putCustomAttribute("method", method));
    }

    @Override
    public final void logServiceStopped(@NonNull String method) {
        this.answers.logCustom(new CustomEvent("service_stopped").putCustomAttribute("method", method));
    }

    @Override
    public final void logServiceStopFailed(@NonNull String method) {
        this.answers.logCustom(new CustomEvent("service_stop_failed").putCustomAttribute("method", method));
    }

    @Override
    public final void logCaptureEvent(@NonNull String what, @NonNull String method) {
        this.answers.logCustom(new CustomEvent("capture").putCustomAttribute("what", what).putCustomAttribute("method", method));
    }

    @Override
    public final void logTileAdded() {
        this.answers.logCustom(new CustomEvent("tile_added"));
    }

    @Override
    public final void logTileRemoved() {
        this.answers.logCustom(new CustomEvent("tile_removed"));
    }

    @Override
    public final void logImageNotSaved(@NonNull String reason) {
        // Only a reason string is attached, so the failure cause is the one dimension this event
        // offers.
        this.answers.logCustom(new CustomEvent("image_not_saved").putCustomAttribute("reason", reason));
    }

    @Override
    public final void logDontShowAgain(@NonNull String type, @NonNull String name) {
        this.answers.logCustom(new CustomEvent("dont_show_again").putCustomAttribute("type", type).putCustomAttribute("name", name));
    }

    @Override
    public final void logEvent(@NonNull String name) {
        // The caller's string becomes the event name with no attributes, so logEvent("tile_added")
        // would be counted together with logTileAdded().
        this.answers.logCustom(new CustomEvent(name));
    }
}
