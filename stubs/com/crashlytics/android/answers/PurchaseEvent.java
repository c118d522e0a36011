package com.crashlytics.android.answers;

/**
 * Stand-in for the Answers purchase event; item type and id are kept as attributes.
 */
public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {
    public PurchaseEvent() {
        super("purchase");
    }

    public PurchaseEvent putItemType(String itemType) {
        // Stored as a custom attribute, unlike the SDK, which keeps predefined attributes
        // separate.
        return putCustomAttribute("itemType", itemType);
    }

    public PurchaseEvent putItemId(String itemId) {
        return putCustomAttribute("itemId", itemId);
    }
}
