/*
 * Dagger bindings for billing. They provide a processor built from the injected context, a premium
 * flag that is true when either product is owned, and the product id to offer, chosen from the
 * root and record status.
 */
package com.tools.screenshot.ui.billing;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;

import dagger.Provides;

import javax.inject.Named;

/**
 * Google Play billing. The premium answer comes only from the purchases the billing service
 * reports; without that service (or before it connects) nothing is owned, so the user is not
 * premium.
 */
@dagger.Module
public class BillingModule {
    /**
     * The full product, for devices that capture through root or media projection.
     */
    static final String SKU_PREMIUM = "premium";
    /**
     * The product for devices where only the buttons combo works.
     */
    static final String SKU_PREMIUM_BUTTONS_COMBO = "premium_buttons_combo";

    /**
     * Unscoped: each injection binds a new processor, so its purchases are read fresh. No licence
     * key is given, so purchases are not checked against a signature.
     */
    @Provides
    static BillingProcessor billingProcessor(Context context) {
        return new BillingProcessor(context, null, null);
    }

    @Provides
    @IsPremiumUser
    static boolean isPremiumUser(BillingProcessor billingProcessor) {
        // Owning either product makes the user premium, so a buyer of the buttons-combo product
        // still counts as premium after the device gains root.
        return billingProcessor.isPurchased(SKU_PREMIUM) || billingProcessor.isPurchased(SKU_PREMIUM_BUTTONS_COMBO);
    }

    /**
     * The product offered on this device.
     */
    @Provides
    static String sku(@Named("ROOT_STATUS") boolean isRooted, @Named("RECORD_STATUS") boolean canRecord) {
        // Example: a device that is rooted but cannot record gets premium, and a device with
        // neither gets premium_buttons_combo.
        return isRooted || canRecord ? SKU_PREMIUM : SKU_PREMIUM_BUTTONS_COMBO;
    }
}
