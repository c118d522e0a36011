/*
 * Runs the app's home screen, which works in one of two modes. When the launch extras ask for a
 * capture, onCreate starts the screenshot manager and closes the activity as soon as capture
 * begins; otherwise it builds a navigation drawer. Each drawer identifier maps to an action in
 * selectDrawerItem: swapping a fragment in the single R.id.fragment container, opening another
 * activity, showing a dialog or opening an outside page, with a content view logged through
 * Analytics. The drawer is kept in the shared DrawerHolder, which back handling and state saving
 * read. A RESULT_OK from the premium or settings screen restarts the activity, and every result is
 * also passed to the screenshot manager and, when present, the plus-one manager.
 */
package com.tools.screenshot.ui;

import ab.dialogs.RateDialogBuilder;
import ab.dialogs.RateViewPresenter;
import ab.dialogs.ShareDialog;
import ab.utils.ActivityUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.helpers.ui.fragments.FaqFragment;
import com.tools.screenshot.localize.TranslateActivity;
import com.tools.screenshot.navigation.ExtrasGetter;
import com.tools.screenshot.navigation.IntentFactory;
import com.tools.screenshot.plusone.PlusOneManager;
import com.tools.screenshot.plusone.PlusOneModule;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.ui.SettingsActivity;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragment;
import com.tools.screenshot.ui.billing.GoPremiumActivity;
import com.tools.screenshot.ui.billing.IsPremiumUser;
import com.tools.screenshot.ui.browser.BrowserActivity;
import com.tools.screenshot.ui.common.ThemedActivity;
import com.tools.screenshot.utils.GoogleApiUtils;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.PromotionUtils;
import com.tools.screenshot.viewer.fragments.ImagesFragment;
import com.tools.screenshot.viewer.fragments.VideosFragment;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class MainActivity extends ThemedActivity implements Drawer.OnDrawerItemClickListener {

    /**
     * Request codes used with startActivityForResult and app invites; onActivityResult restarts
     * the screen only for the premium and settings codes, but hands every code to the screenshot
     * and plus-one managers.
     */
    private static final int GO_PREMIUM_REQUEST = 1;
    private static final int INVITE_REQUEST = 2;
    private static final int SETTINGS_REQUEST = 3;
    /**
     * Bundle key under which onSaveInstanceState stores the drawer's current selection as a long,
     * read back by onCreate on recreation.
     */
    private static final String EXTRA_SELECTED = "EXTRA_SELECTED";

    @Inject
    ScreenshotManager screenshotManager;
    @Inject
    Analytics analytics;
    /**
     * May be injected as null; both uses in this class, in onActivityResult and
     * onCreateOptionsMenu, check for null first.
     */
    @Inject
    @Nullable
    PlusOneManager plusOneManager;
    @Inject
    ShareDialog.Builder shareDialogBuilder;
    @Inject
    RateDialogBuilder rateDialogBuilder;
    @Inject
    RateViewPresenter rateViewPresenter;
    @Inject
    ExtrasGetter extrasGetter;
    /**
     * Text sent as an app invite from the share dialog's invite callback.
     */
    @Inject
    @Named("SHARE")
    String messageToShare;
    @Inject
    IntentFactory intentFactory;
    @Inject
    @Named("ROOT_STATUS")
    boolean isRooted;
    /**
     * Drawer item to show on a fresh start; defaults to triggers and is overwritten by the home
     * arguments from the launch intent.
     */
    private int selectedItemId = R.id.drawer_item_type_triggers;
    /**
     * Taken from the home arguments; when true, onCreate starts a capture instead of building a
     * toolbar and drawer, so drawerHolder.drawer stays null.
     */
    private boolean startCapture = false;
    /**
     * Injected in onCreate; holds the drawer, the tablet flag and the premium and showExtras flags
     * that decide which items are built, and is read by onBackPressed and onSaveInstanceState.
     */
    private final DrawerHolder drawerHolder = new DrawerHolder();
    @IsPremiumUser
    @Inject
    boolean isPremiumUser;
    /**
     * Installed only in capture mode: onStart finishes the activity as soon as a capture starts,
     * and stop events are ignored.
     */
    private final ScreenshotManager.Listener screenshotListener = new ScreenshotManager.Listener() {

        @Override
        public void onStart(final boolean screenshot) {
            finish();
        }

        @Override
        public void onStop(final boolean recorder) {
        }
    };


    /**
     * Puts the fragment into R.id.fragment unless a support fragment of the same class is already
     * there, so picking the current item again keeps the shown instance and drops the new one. Any
     * framework fragment in the same container, such as the FAQ, is removed first, because the
     * support manager's replace only affects its own fragments. A failing commit, for example one
     * made after state was saved, is logged instead of thrown.
     */
    private void replaceFragment(final Fragment fragment) {

        android.app.FragmentManager fm = MainActivity.this.getFragmentManager();
        Fragment frag = MainActivity.this.getSupportFragmentManager().findFragmentById(R.id.fragment);

        if (frag == null || !frag.getClass().equals(fragment.getClass())) {
            android.app.Fragment f = fm.findFragmentById(R.id.fragment);
            if (f != null) {
                fm.beginTransaction().remove(f).commit();
            }
            FragmentManager supportFragmentManager = MainActivity.this.getSupportFragmentManager();
            final FragmentTransaction transaction = supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment, fragment);
            try {
                transaction.commit();
            } catch (Exception e) {
                Timber.e(e);
            }
        }

    }


    /**
     * Acts on a drawer identifier only while ActivityUtils.isActive reports the activity active,
     * and returns false otherwise. Most items return true; triggers, images, settings and browser
     * run their action but fall through to false, as does any unknown identifier.
     */
    @SuppressLint("PrivateResource")
    final boolean selectDrawerItem(final long itemId) {
        if (ActivityUtils.isActive(this)) {

            if (itemId == R.id.drawer_item_type_premium) {

                // Opened for a result, so a RESULT_OK from this screen restarts the activity in
                // onActivityResult.
                startActivityForResult(new Intent(this, GoPremiumActivity.class), GO_PREMIUM_REQUEST);
                analytics.logContentView("screen", "go_premium");
                return true;

            } else if (itemId == R.id.drawer_item_type_triggers) {

                replaceFragment(new TriggersFragment());
                analytics.logContentView("screen", "triggers");

            } else if (itemId == R.id.drawer_item_type_images) {

                replaceFragment(ImagesFragment.newInstance());
                analytics.logContentView("screen", "images");

            } else if (itemId == R.id.drawer_item_type_settings) {

                // Also opened for a result, and RESULT_OK from settings restarts the activity the
                // same way.
                startActivityForResult(new Intent(this, SettingsActivity.class), SETTINGS_REQUEST);
                analytics.logContentView("screen", "settings");

            } else if (itemId == R.id.drawer_item_type_translate) {

                startActivity(new Intent(this, TranslateActivity.class));
                analytics.logContentView("screen", "translate");
                return true;

            } else if (itemId == R.id.drawer_item_type_screen_recorder) {

                // Opens the store page of the package named in this call.
                IntentUtils.viewAndroidAppInPlayStore(this, "ab.screenrecorder");
                analytics.logContentView("market_page", "screen_recorder");
                return true;

            } else if (itemId == R.id.drawer_item_type_our_apps) {

                startActivity(intentFactory.showOtherApps());
                analytics.logContentView("screen", "screen_other_apps");
                return true;

            } else if (itemId == R.id.drawer_item_type_share) {

                shareDialogBuilder.show(this);
                analytics.logContentView("dialog", "share");
                return true;

            } else if (itemId == R.id.drawer_item_type_rate) {

                rateDialogBuilder.buildForcibly(this).show();
                analytics.logContentView("dialog", "rate_dialog");
                return true;

            } else if (itemId == R.id.drawer_item_type_invite) {

                String message = getString(R.string.you_have_to_try);
                // The invite text is the localized message and a link joined by a newline; its
                // result comes back under INVITE_REQUEST.
                GoogleApiUtils.sendAppInvite(this, String.format(Locale.getDefault(), "%s\n%s", message, "https://share.example/app"), INVITE_REQUEST);
                analytics.logContentView("screen", "invite_friends", "home_drawer");
                return true;

            } else if (itemId == R.id.drawer_item_type_release_by) {

                // The release credit item has no action and only reports itself handled.
                return true;

            } else if (itemId == R.id.drawer_item_type_like_our_page) {

                PromotionUtils.viewFacebookPage(this);
                analytics.logContentView("web_page", "facebook");
                return true;

            } else if (itemId == R.id.drawer_item_type_follow_us) {

                PromotionUtils.viewGooglePlusPage(this);
                analytics.logContentView("web_page", "google_plus");
                return true;

            } else if (itemId == R.id.drawer_item_type_browser) {

                startActivity(new Intent(this, BrowserActivity.class));
                analytics.logContentView("screen", "browser", "home_drawer");

            } else if (itemId == R.id.drawer_item_type_videos) {

                replaceFragment(new VideosFragment());
                analytics.logContentView("screen", "videos");
                return true;

            } else if (itemId == R.id.drawer_item_type_faq) {

                // FAQ is a framework fragment, so this repeats replaceFragment with the two
                // managers swapped. It skips the work if a framework fragment of the FAQ class is
                // already shown, removes any support fragment from the container, then replaces
                // through the framework manager and logs a failed commit.
                FaqFragment frag = new FaqFragment();
                android.app.FragmentManager fm = MainActivity.this.getFragmentManager();
                android.app.Fragment fragment = fm.findFragmentById(R.id.fragment);

                if (fragment == null || !fragment.getClass().equals(frag.getClass())) {
                    FragmentManager supportFragmentManager = MainActivity.this.getSupportFragmentManager();
                    Fragment f = supportFragmentManager.findFragmentById(R.id.fragment);
                    if (f != null) {
                        supportFragmentManager.beginTransaction().remove(f).commit();
                    }
                    final android.app.FragmentTransaction transaction = fm
                            .beginTransaction()
                            .replace(R.id.fragment, frag);
                    try {
                        transaction.commit();
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                analytics.logContentView("screen", "faq");
                return true;
            }
        }

        return false;
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // After a RESULT_OK from premium or settings, the activity finishes and
        // ActivityRestarter.create(this) is posted with a 300 ms delay on a Handler bound to the
        // current thread's looper.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GO_PREMIUM_REQUEST:
            case SETTINGS_REQUEST: {
                if (resultCode == RESULT_OK) {
                    finish();
                    new Handler().postDelayed(ActivityRestarter.create(this), 300L);
                }
            }
            break;
        }

        // Placed outside the switch, so every request code and result reaches the screenshot
        // manager. The plus-one manager also receives it when injected, and analytics logs a
        // plus-one only when that manager reports the result as handled.
        screenshotManager.handleActivityResult(requestCode, resultCode, data);
        if (plusOneManager != null) {
            if (plusOneManager.handleActivityResult(requestCode, resultCode)) {
                analytics.logPlusOneApp();
            }
        }

    }


    @Override
    public void onBackPressed() {
        // Any exception while checking or opening the drawer is logged and treated as an exit. A
        // failure in the framework's own back handling is only logged.
        boolean exit = false;
        try {
            // The first press opens the drawer; exit once it is open, pinned on tablets, or when
            // there is none (capture mode).
            if (drawerHolder.tablet || drawerHolder.drawer == null || drawerHolder.drawer.isDrawerOpen()) {
                exit = true;
            } else {
                if (drawerHolder.drawer != null) {
                    drawerHolder.drawer.openDrawer();
                }
                // Shown only on the press that opens the drawer, never on the exiting press.
                Toast.makeText(getApplicationContext(), R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Timber.e(e);
            exit = true;
        }
        if (exit) {
            try {
                super.onBackPressed();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @DebugLog
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        final UIComponent component = DaggerUIComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .plusOneModule(new PlusOneModule(this))
                .build();

        // Both injections must come before any field use, because extrasGetter is read just below
        // and the holder's premium and showExtras flags decide which drawer items exist.
        component.inject(this);
        component.inject(drawerHolder);

        // The pair carries the item to select first and the capture flag second; a null pair keeps
        // the defaults of triggers and no capture.
        final Pair<Integer, Boolean> homeArgs = extrasGetter.getHomeArgs(getIntent());
        if (homeArgs != null) {
            selectedItemId = homeArgs.first;
            startCapture = homeArgs.second;
        }

        if (startCapture) {

            // The listener is set before start, so the finish in onStart can fire for this
            // capture.
            screenshotManager.setListener(screenshotListener);
            screenshotManager.withActivity(this);
            screenshotManager.start();

        } else {

            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            final DrawerHolder holder = drawerHolder;

            // Example: a recreated screen that saved the images item restores images here, while a
            // fresh start launched with home arguments naming videos ends up with videos after the
            // override below.
            long itemId = R.id.drawer_item_type_triggers;
            if (savedInstanceState != null) {
                itemId = savedInstanceState.getLong(EXTRA_SELECTED, R.id.drawer_item_type_triggers);
            }

            // The home arguments pick the item on a new start; a recreated screen keeps the item
            // restored from savedInstanceState.
            final Integer selected = savedInstanceState == null ? selectedItemId : null;
            if (selected != null) {
                itemId = selected;
            }

            final DrawerBuilder drawerBuilder = new DrawerBuilder()
                    .withActivity(this)
                    .withActionBarDrawerToggle(true)
                    .withHeader(View.inflate(this, R.layout.drawer_header, null))
                    .withToolbar(toolbar);

            final List<IDrawerItem> items = new ArrayList<>();

            // The premium entry is added first, and only for users who are not premium.
            if (!holder.premium) {
                @ColorInt final int accentColor = UIUtils.getThemeColor(this, R.attr.colorAccent);
                items.add(DrawerHolder.createItem(this, false)
                        .withIdentifier(R.id.drawer_item_type_premium)
                        .withIconTintingEnabled(true)
                        .withIcon(R.drawable.ic_premium_badge_white_24dp)
                        .withIconColor(accentColor)
                        .withName(R.string.go_premium));
            }

            // Built now but inserted later, in one block placed before the release credit.
            final IDrawerItem ourAppsDivider = new DividerDrawerItem().withIdentifier(R.id.drawer_item_type_divider);
            final IDrawerItem ourApps = DrawerHolder.createItem(this, true)
                    .withIdentifier(R.id.drawer_item_type_our_apps)
                    .withIcon(R.drawable.ic_more_black_24dp)
                    .withSelectable(false)
                    .withName(R.string.our_other_apps);

            items.add(DrawerHolder.createItem(this, true)
                    .withIdentifier(R.id.drawer_item_type_triggers)
                    .withIcon(R.drawable.ic_triggers_black_24dp)
                    .withName(R.string.triggers));

            // Videos and FAQ are listed only when holder.showExtras is set, around the images
            // entry.
            if (holder.showExtras) {
                items.add(DrawerHolder.createItem(this, true)
                        .withIdentifier(R.id.drawer_item_type_videos)
                        .withIcon(R.drawable.ic_video_library_white_24dp)
                        .withName(R.string.videos));
            }

            items.add(DrawerHolder.createItem(this, true)
                    .withIdentifier(R.id.drawer_item_type_images)
                    .withIcon(R.drawable.ic_image_white_24dp)
                    .withName(R.string.images));

            if (holder.showExtras) {
                items.add(DrawerHolder.createItem(this, true)
                        .withIdentifier(R.id.drawer_item_type_faq)
                        .withIcon(R.drawable.ic_help_white_24dp)
                        .withName(R.string.faq));
            }

            items.add(new DividerDrawerItem());

            items.add(DrawerHolder.createItem(this, false)
                    .withIdentifier(R.id.drawer_item_type_browser)
                    .withIconTintingEnabled(true)
                    .withIcon(R.drawable.ic_language_black_24dp)
                    .withIconColorRes(R.color.md_light_secondary)
                    .withName(R.string.browser));

            items.add(DrawerHolder.createItem(this, false)
                    .withIdentifier(R.id.drawer_item_type_settings)
                    .withIconTintingEnabled(true)
                    .withIcon(R.drawable.ic_settings_black_24dp)
                    .withIconColorRes(R.color.md_light_secondary)
                    .withName(R.string.settings));

            items.add(new DividerDrawerItem());

            final IDrawerItem translate = DrawerHolder.createItem(this, false)
                    .withIdentifier(R.id.drawer_item_type_translate)
                    .withIconTintingEnabled(true)
                    .withIcon(R.drawable.ic_translate_black_24dp)
                    .withIconColorRes(R.color.md_light_secondary)
                    .withName(R.string.translate);

            final IDrawerItem share = DrawerHolder.createItem(this, false)
                    .withIdentifier(R.id.drawer_item_type_share)
                    .withIconTintingEnabled(true)
                    .withIcon(R.drawable.ic_share_white_24dp)
                    .withIconColorRes(R.color.md_light_secondary)
                    .withName(R.string.share);

            final IDrawerItem rate = DrawerHolder.createItem(this, false)
                    .withIdentifier(R.id.drawer_item_type_rate)
                    .withIconTintingEnabled(true)
                    .withIcon(R.drawable.ic_star_white_24dp)
                    .withIconColorRes(R.color.md_light_secondary)
                    .withName(R.string.rate);

            final IDrawerItem releaseByDivider = new DividerDrawerItem();
            // Added last so the addAll below, which inserts at size() - 1, puts its block just
            // before this item. For example, for a premium user without extras the list has 7
            // items, the block goes in at index 6, and the credit moves to the end.
            items.add(DrawerHolder.createItem(this, false)
                    .withIdentifier(R.id.drawer_item_type_release_by)
                    .withIcon(R.drawable.ic_gift_24dp)
                    .withName("Release by Alex Sample"));

            final IDrawerItem likePage = DrawerHolder.createItem(this, false)
                    .withIdentifier(R.id.drawer_item_type_like_our_page)
                    .withIcon(R.drawable.ic_facebook_indigo_24dp)
                    .withName(R.string.like_our_page);

            final IDrawerItem followUs = DrawerHolder.createItem(this, false)
                    .withIdentifier(R.id.drawer_item_type_follow_us)
                    .withIcon(R.drawable.ic_google_plus_red_24dp)
                    .withName(R.string.follow_us);

            // The action items and their dividers go before the last item, the release credit.
            items.addAll(items.size() - 1, Arrays.asList(translate, share, rate, ourAppsDivider, ourApps, likePage, followUs, releaseByDivider));

            // withFireOnInitialOnClick(true) makes the drawer fire the click listener for the
            // initially selected item as well, so onItemClick also runs for the item chosen at
            // startup.
            drawerBuilder.withDrawerItems(items)
                    .withOnDrawerItemClickListener(this)
                    .withSelectedItem(itemId == R.id.drawer_item_type_triggers ? R.id.drawer_item_type_triggers : itemId)
                    .withFireOnInitialOnClick(true);
            // If the inflated layout has an R.id.nav_tablet frame, the drawer is built as a plain
            // view, added into that frame and marked as tablet, so back exits directly. Otherwise
            // build() attaches a sliding drawer to the activity and toolbar.
            final ViewGroup frame = (ViewGroup) findViewById(R.id.nav_tablet);
            if (frame != null) {
                holder.drawer = drawerBuilder.buildView();
                frame.addView(holder.drawer.getSlider());
                holder.tablet = true;
            } else {
                holder.drawer = drawerBuilder.build();
            }

            Timber.d("drawer setup done");
        }

        // Registered in both modes. Invite sends messageToShare under INVITE_REQUEST, while share
        // only logs an event.
        shareDialogBuilder.withListener(new ShareDialog.Listener() {
            @Override
            public void onInvite() {
                GoogleApiUtils.sendAppInvite(MainActivity.this, messageToShare, INVITE_REQUEST);
                analytics.logContentView("screen", "screen_invite_others");
            }

            @Override
            public void onShare() {
                analytics.logShareEvent("app", "share_app");
            }
        });

        Timber.d("home activity onCreate done");
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.activity_home, menu);
        // The plus-one button is attached to its menu item only when a manager was injected.
        if (plusOneManager != null) {
            plusOneManager.add(this, menu.findItem(R.id.plus_one));
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onItemClick(final View view, final int position, final IDrawerItem drawerItem) {
        // Returns true only for items that are not selectable, such as the other-apps entry; a
        // null item returns false and does nothing. The item's action is run through
        // runOnUiThread, which runs it at once when called on the UI thread.
        boolean close = false;
        if (drawerItem != null) {
            close = !drawerItem.isSelectable();
            runOnUiThread(DrawerItemAction.create(this, drawerItem));
        }
        return close;
    }


    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // The selection is stored only when a drawer exists and reports something other than -1,
        // so capture mode saves nothing. On recreation, onCreate then falls back to triggers when
        // the key is absent.
        long selected = -1;
        if (drawerHolder.drawer != null) {
            selected = drawerHolder.drawer.getCurrentSelection();
        }
        if (selected != -1) {
            outState.putLong(EXTRA_SELECTED, selected);
        }
        super.onSaveInstanceState(outState);
    }
}
