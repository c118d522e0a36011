/*
 * Checks two values the billing module provides, each built by hand from the generated Dagger
 * factories over a Robolectric application: whether the user is premium, and which product is
 * offered. The fields give both tests one application module and one singleton context. The second
 * test chains shared preferences, the root status preference, isRooted and canRecord into the sku
 * provider. Only the two preference providers are scoped, so writing the stored preference changes
 * what every provider after them returns on its next get.
 */
package com.tools.screenshot.ui.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_ContextFactory;
import com.tools.screenshot.application.ApplicationModule_SharedPreferencesFactory;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.setup.SetupModule;
import com.tools.screenshot.setup.SetupModule_CanRecordFactory;
import com.tools.screenshot.setup.SetupModule_IsRootedFactory;
import com.tools.screenshot.setup.SetupModule_RootStatusPreferenceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Premium and the product offered, wired as DaggerUIComponent wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingModuleTest {
    private final ApplicationModule applicationModule = new ApplicationModule(RuntimeEnvironment.getApplication());
    /**
     * DoubleCheck.provider turns the factory into a lazily created singleton, as a scoped binding
     * in the component would be, so every provider built from it sees one Context.
     */
    private final Provider<Context> context = DoubleCheck.provider(ApplicationModule_ContextFactory.create(applicationModule));
    private final BillingModule billingModule = new BillingModule();

    /**
     * There is no billing service here, so nothing is owned.
     */
    @Test
    public void theUserIsNotPremium() {
        // The billing processor factory is not wrapped in DoubleCheck, so each get of
        // isPremiumUser builds a fresh processor from the context before asking it.
        final Provider<Boolean> isPremiumUser = BillingModule_IsPremiumUserFactory.create(
                billingModule, BillingModule_BillingProcessorFactory.create(billingModule, context));

        assertFalse(isPremiumUser.get());
    }

    /**
     * A device that captures by itself can record from Lollipop on and is offered the full
     * product; once the device check stores "not capable", only the buttons combo product is.
     */
    @Test
    public void theProductFollowsWhatTheDeviceCanDo() {
        final SetupModule setupModule = new SetupModule();
        final Provider<SharedPreferences> sharedPreferences = DoubleCheck.provider(ApplicationModule_SharedPreferencesFactory.create(applicationModule));
        // Wrapped in DoubleCheck so every get returns the same BoolPreference, and the write
        // further down goes through the instance isRooted reads.
        final Provider<BoolPreference> rootStatus = DoubleCheck.provider(SetupModule_RootStatusPreferenceFactory.create(setupModule, sharedPreferences));
        // These three are plain factories, so they re-read their inputs on every get instead of
        // keeping the first answer.
        final Provider<Boolean> isRooted = SetupModule_IsRootedFactory.create(setupModule, rootStatus);
        final Provider<Boolean> canRecord = SetupModule_CanRecordFactory.create(setupModule, isRooted);
        final Provider<String> sku = BillingModule_SkuFactory.create(billingModule, isRooted, canRecord);

        // Both must hold before the write, or the first sku check would not be testing the
        // full-product case.
        assertTrue(isRooted.get() && canRecord.get());
        assertEquals(BillingModule.SKU_PREMIUM, sku.get());

        // Stores false in the shared preference; because isRooted, canRecord and sku are unscoped,
        // the next gets recompute from it and the offered product changes.
        rootStatus.get().set(false);
        assertFalse(canRecord.get());
        assertEquals(BillingModule.SKU_PREMIUM_BUTTONS_COMBO, sku.get());
    }
}
