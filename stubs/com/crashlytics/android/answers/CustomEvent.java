package com.crashlytics.android.answers;

/**
 * Stand-in for the Answers custom event: a name chosen by the app plus its attributes.
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {
    public CustomEvent(String eventName) {
        super(eventName);
    }
}
