package com.crashlytics.android.answers;

/**
 * Stand-in for the Answers content-view event; content type and name are kept as attributes.
 */
public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {
    public ContentViewEvent() {
        super("contentView");
    }

    public ContentViewEvent putContentType(String contentType) {
        // Stored as a custom attribute, unlike the SDK, which keeps predefined attributes
        // separate.
        return putCustomAttribute("contentType", contentType);
    }

    public ContentViewEvent putContentName(String contentName) {
        return putCustomAttribute("contentName", contentName);
    }
}
