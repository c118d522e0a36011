package com.crashlytics.android.answers;

/**
 * Stand-in for the Answers share event; content type and method are kept as attributes.
 */
public class ShareEvent extends AnswersEvent<ShareEvent> {
    public ShareEvent() {
        super("share");
    }

    public ShareEvent putContentType(String contentType) {
        // Stored as a custom attribute, unlike the SDK, which keeps predefined attributes
        // separate.
        return putCustomAttribute("contentType", contentType);
    }

    public ShareEvent putMethod(String method) {
        return putCustomAttribute("method", method);
    }
}
