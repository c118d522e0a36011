/*
 * Drives the premium offer through Robolectric: each test starts the home screen, clicks the
 * drawer's premium item and opens the activity it launched for a result. The tests then check what
 * the offer shows, the buy and up flows, and the results passed back to the screen that asked.
 * Premium state is read through a freshly built DaggerUIComponent on every call, so it follows
 * whatever the billing processor has stored. The last test makes that state true by handing a
 * purchase result to a new BillingProcessor, then checks the drawer, the native ad triggers and
 * the share text.
 */
package com.tools.screenshot.ui.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.mikepenz.fastadapter.FastAdapter;
import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.ApplicationModule_AdFactoryFactory;
import com.tools.screenshot.application.ApplicationModule_GenericNativeAdTriggersFactory;
import com.tools.screenshot.domainmodel.Image;
import com.tools.screenshot.receivers.DaggerReceiverComponent;
import com.tools.screenshot.ui.DaggerUIComponent;
import com.tools.screenshot.ui.Home;
import com.tools.screenshot.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Go premium from the home screen's drawer, and the purchase, which cannot go through here: no
 * billing service exists, so the user stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class GoPremiumActivityTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Consumes the next started-for-result record and asserts it targets GoPremiumActivity;
     * callers keep the record so they can open its intent and later deliver a result for the same
     * intent.
     */
    private static IntentForResult clickGoPremium(MainActivity home) {
        Home.click(home, R.id.drawer_item_type_premium);
        final IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(GoPremiumActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly; a match that is
     * not shown returns false for that branch, and the loop goes on to later siblings, so any
     * shown match gives true.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        // A view that neither matches nor has children ends at the final false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A new component is built on every call, so no premium answer is cached between the steps of
     * a test.
     */
    private boolean isPremiumUser() {
        return DaggerUIComponent.builder().applicationModule(new ApplicationModule(application)).build().isPremiumUser();
    }

    @Test
    public void theDrawerOpensTheOffer() {
        final Activity offer = Home.open(clickGoPremium(Home.start()).intent);

        final View window = offer.getWindow().getDecorView();
        assertTrue(shows(window, offer.getString(R.string.go_premium)));
        assertTrue(shows(window, offer.getString(R.string.premium_offer)));
        // The buy button must be visible too, not just present in the layout.
        assertTrue(offer.findViewById(R.id.buy).isShown());
    }

    @Test
    public void buyingFailsCleanlyAndTheUserStaysUnpaid() {
        final MainActivity home = Home.start();
        final IntentForResult goPremium = clickGoPremium(home);
        final Activity offer = Home.open(goPremium.intent);

        // Buy starts BillingActivity for a result; opening it runs its start-up, which here ends
        // at once with RESULT_CANCELED and the purchase_failed toast.
        offer.findViewById(R.id.buy).performClick();
        final IntentForResult billing = shadowOf(offer).getNextStartedActivityForResult();
        final Activity purchase = Home.open(billing.intent);
        assertTrue(purchase instanceof BillingActivity);
        assertTrue(purchase.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(purchase).getResultCode());
        assertEquals(offer.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());

        // Hands the purchase's own result code and intent back to the offer as the framework
        // would; the offer must stay open so the user can retry.
        shadowOf(offer).receiveResult(billing.intent, shadowOf(purchase).getResultCode(), shadowOf(purchase).getResultIntent());
        assertFalse(offer.isFinishing());
        assertFalse(isPremiumUser());
    }

    @Test
    public void upReturnsHomeWithoutARestart() {
        final MainActivity home = Home.start();
        final IntentForResult goPremium = clickGoPremium(home);
        final Activity offer = Home.open(goPremium.intent);

        // Up finishes the offer with RESULT_CANCELED, and delivering that to home must not finish
        // or restart it.
        shadowOf(offer).clickMenuItem(android.R.id.home);
        assertTrue(offer.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(offer).getResultCode());
        shadowOf(home).receiveResult(goPremium.intent, shadowOf(offer).getResultCode(), null);
        assertFalse(home.isFinishing());
    }

    /**
     * What premium changes. Only this test's own call makes the billing processor report the
     * product as bought, handing it the result the store's purchase flow would.
     */
    @Test
    public void aPremiumUserGetsNoOfferNoAdsAndNoPromotionInShares() {
        final Image image = new Image(new java.io.File(Environment.getExternalStorageDirectory(), "shot.png"));
        // Before any purchase, an image share carries promotional text in EXTRA_TEXT, the baseline
        // the last assertion compares against.
        assertNotNull(DaggerReceiverComponent.builder().applicationModule(new ApplicationModule(application)).build()
                .intentFactory().share(image).getStringExtra(Intent.EXTRA_TEXT));

        // The result carries a purchase of SKU_PREMIUM with response code 0; the assertion that
        // follows shows the processor stored it, so later processors on the same application
        // report the product as owned.
        new BillingProcessor(application, null, null).handleActivityResult(32459, Activity.RESULT_OK, new Intent()
                .putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + BillingModule.SKU_PREMIUM
                        + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"token\"}")
                .putExtra("INAPP_DATA_SIGNATURE", ""));
        assertTrue(isPremiumUser());

        final MainActivity home = Home.start();
        final RecyclerView drawer = home.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        // getPosition returns -1 when no drawer item has that identifier, so the premium entry is
        // gone while the triggers entry keeps a real position.
        assertEquals(-1, ((FastAdapter<?>) drawer.getAdapter()).getPosition(R.id.drawer_item_type_premium));
        assertTrue(((FastAdapter<?>) drawer.getAdapter()).getPosition(R.id.drawer_item_type_triggers) > 0);

        final ApplicationModule module = new ApplicationModule(application);
        // The factory reads premium state through this::isPremiumUser, so after the purchase it
        // yields null, meaning no native ad triggers are made.
        assertNull(ApplicationModule_GenericNativeAdTriggersFactory.create(module, this::isPremiumUser,
                ApplicationModule_AdFactoryFactory.create(module, () -> application)).get());
        // With premium owned the share intent has no EXTRA_TEXT at all, unlike the check before
        // the purchase.
        assertNull(DaggerReceiverComponent.builder().applicationModule(module).build()
                .intentFactory().share(image).getStringExtra(Intent.EXTRA_TEXT));
    }
}
