/*
 * Builds the screen where the user turns screenshot triggers on or off and starts or stops the
 * screenshot service. onCreateView binds the views and injects the presenter's dependencies
 * through a Dagger component. It then fills each expansion panel from the stored preferences. When
 * the presenter reports no root, the root-only panels are removed and a dismissible message is
 * inserted instead. The presenter passes service start and stop results back through the
 * TriggersView methods, and an EventBus subscription catches service stops that start elsewhere. A
 * native ad is loaded once the activity exists, and if it fails a native express ad is requested
 * in its place.
 */
package com.tools.screenshot.triggers.ui.fragments;

import ab.ads.GenericNativeAd;
import ab.ads.GoogleAdUtils;
import ab.ads.NativeAdListener;
import ab.ads.NativeViewProvider;
import ab.utils.FragmentUtils;
import ab.utils.ViewUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mikepenz.materialize.util.UIUtils;
import com.tools.screenshot.R;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.preferences.BoolPreference;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.triggers.DaggerTriggersComponent;
import com.tools.screenshot.triggers.TriggersComponent;
import com.tools.screenshot.triggers.ui.views.OnOverlayClickRadioGroup;
import com.tools.screenshot.triggers.ui.views.OnShakeRadioGroup;
import com.tools.screenshot.triggers.ui.views.ShakeForceSpinner;
import com.tools.screenshot.utils.DrawableUtils;
import com.tools.screenshot.utils.EventBusUtils;
import com.tools.screenshot.utils.SizeUtils;
import com.tools.screenshot.widgets.IExpansionPanel;

import hugo.weaving.DebugLog;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class TriggersFragment extends Fragment
        implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, TriggersView {

    /**
     * Child order in this container matters: the express ad goes in at index 0, the
     * missing-triggers message at index 2 and the native ad after the last child.
     */
    @BindView(R.id.main_container)
    ViewGroup containerMain;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.iv_overlay)
    ImageView imageViewOverlay;
    @BindView(R.id.on_shake)
    OnShakeRadioGroup onShakeRadioGroup;
    @BindView(R.id.radio_group_on_overlay_click)
    OnOverlayClickRadioGroup overlayClickRadioGroup;
    /**
     * Expanded automatically when the service starts on a non-rooted device.
     */
    @BindView(R.id.buttons_combo)
    IExpansionPanel panelButtonsCombo;
    /**
     * Only set up when the device is rooted; otherwise its view is removed from the layout in
     * onCreateView.
     */
    @BindView(R.id.overlay_button)
    IExpansionPanel panelOverlayButton;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.sb_opacity)
    SeekBar seekBarOverlayOpacity;
    @BindView(R.id.sb_size)
    SeekBar seekBarOverlaySize;
    @BindView(R.id.btn_service_toggle)
    Button serviceToggleButton;
    @BindView(R.id.spinner_shake_force)
    ShakeForceSpinner spinnerShakeForce;
    @BindView(R.id.switch_hide_notification_icon)
    SwitchCompat switchHideNotificationIcon;

    /**
     * Stays null unless the native ad fails to load, so every lifecycle method checks it before
     * use.
     */
    @Nullable
    private NativeExpressAdView expressAdView;
    /**
     * Created with the fragment, but its injected fields stay null until onCreateView runs
     * component.inject, so no presenter dependency may be touched before that.
     */
    final TriggersFragmentPresenter presenter = new TriggersFragmentPresenter(this);
    /**
     * Only inflated when the device is not rooted and the user has not dismissed the message.
     */
    private View missingTriggersView;
    /**
     * Set by render once a native ad has loaded; removeNativeAd removes it again.
     */
    private View nativeAdView;

    /**
     * Receives the opacity preference converted by getOpacity, not the raw seek bar progress.
     */
    private void setOverlayAlpha(float alpha) {
        imageViewOverlay.setAlpha(alpha);
    }

    /**
     * Applies the same pixel value to width and height so the preview stays square, and sets the
     * params back so the view is laid out again.
     */
    private void setOverlaySize(int size) {
        ViewGroup.LayoutParams layoutParams = imageViewOverlay.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        imageViewOverlay.setLayoutParams(layoutParams);
    }

    /**
     * Returns early when the button is not bound. Otherwise the button always offers the opposite
     * action: a running service shows the stop label on the accent color, and a stopped one shows
     * the start label on the primary color.
     */
    @SuppressLint("PrivateResource")
    private void updateServiceToggle(boolean serviceStatus) {
        if (serviceToggleButton == null) {
            return;
        }
        int label;
        int color;
        if (serviceStatus) {
            label = R.string.stop_service;
            color = UIUtils.getThemeColor(getActivity(), R.attr.colorAccent);
        } else {
            label = R.string.start_service;
            color = UIUtils.getThemeColor(getActivity(), R.attr.colorPrimary);
        }
        serviceToggleButton.setText(label);
        serviceToggleButton.setBackgroundColor(color);
    }

    /**
     * The generated dispatcher calls this only after both storage permissions are granted. The
     * outcome comes back through the presenter's onStart listener callback, not through a return
     * value.
     */
    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    final void startScreenshotService() {
        presenter.screenshotManager.start();
        presenter.analytics.logStartScreenshotService("triggers");
    }

    /**
     * The subtitle shows the current state while the positive button label offers the reverse;
     * only the labels change here, and the button's click listener set in onCreateView stays in
     * place.
     */
    final void updatePanelState(boolean state, IExpansionPanel panel) {
        panel.setSubTitle(state ? getString(R.string.on) : getString(R.string.off));
        panel.setPositiveButtonLabel(state ? getString(R.string.turn_off) : getString(R.string.turn_on));
    }

    /**
     * Fallback path, reached when the native ad listener reports a load failure. It needs an
     * attached fragment because it builds the ad view from getActivity.
     */
    @Override
    public void loadNativeExpressAd() {
        if (FragmentUtils.isAttached(this)) {
            expressAdView = new NativeExpressAdView(getActivity());
            // Full width with a height of 100 dp.
            expressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 100));
            expressAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            expressAdView.setAdListener(new AdListener() {

                // Removes the ad from the layout when it is closed, but only while still attached.
                @Override
                public final void onAdClosed() {
                    super.onAdClosed();
                    if (FragmentUtils.isAttached(TriggersFragment.this)) {
                        ViewUtils.removeView(expressAdView);
                    }
                }

                // The view is only inserted at the top of the container after an ad has loaded, so
                // an empty slot is never shown.
                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    if (FragmentUtils.isAttached(TriggersFragment.this)) {
                        ViewUtils.addView(containerMain, expressAdView, 0);
                    }
                }
            });
            expressAdView.loadAd(GoogleAdUtils.createAdRequestBuilder().build());
        }
    }

    /**
     * Runs after onCreateView, so the native ad listener is already set when loadAd starts.
     * EventBus registration here is paired with the unregister call in onDestroy.
     */
    @DebugLog
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Change activity title
        getActivity().setTitle(R.string.triggers);

        // Load native ad, if available
        if (presenter.triggersAd != null) {
            presenter.triggersAd.loadAd();
        }

        // Register to EventBus
        EventBusUtils.register(this);

        Timber.d("triggers fragment activity created");

    }

    /**
     * Passes every activity result to the screenshot manager, which was given this fragment in
     * onCreateView, so results of requests it started reach it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.screenshotManager.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the hide-notification-icon switch registers this listener. The new value is stored and
     * logged as the string "true" or "false".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.switch_hide_notification_icon) {
            if (isChecked) {
                presenter.hideNotificationIconPreference.set(true);
                presenter.analytics.logSettingChanged("hide_notification_trigger_icon", "true");
            } else {
                presenter.hideNotificationIconPreference.set(false);
                presenter.analytics.logSettingChanged("hide_notification_trigger_icon", "false");
            }
        }
    }

    /**
     * The order matters: views must be bound and the presenter injected before any panel reads a
     * preference or the presenter's status flags.
     */
    @DebugLog
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the view
        View view = inflater.inflate(R.layout.fragment_triggers, container, false);

        // Bind members
        ButterKnife.bind(this, view);

        // Inject dependencies
        TriggersComponent component = DaggerTriggersComponent.builder()
                .applicationModule(new ApplicationModule(getActivity().getApplicationContext()))
                .build();
        // Fills every @Inject field of the presenter; all the presenter calls below depend on
        // this.
        component.inject(presenter);
        // Built by hand from the injected SharedPreferences rather than injected, with a default
        // of false, so the message shows until it is dismissed.
        presenter.dontShowMessagePreference = new BoolPreference(presenter.preferences,
                "dont_show_triggers_message_pref", false);
        // The manager gets the fragment to start its requests from, and gets the presenter as the
        // listener that turns start and stop results into view callbacks.
        presenter.screenshotManager.withFragment(this);
        presenter.screenshotManager.setListener(presenter);
        if (presenter.triggersAd != null) {
            // Every callback goes through the presenter's weak reference, so nothing happens once
            // the fragment has been collected.
            presenter.triggersAd.setListener(new NativeAdListener() {

                @Override
                public final void onAdClicked() {
                    // A clicked ad is taken off the screen.
                    if (presenter.viewRef.get() != null) {
                        presenter.viewRef.get().removeNativeAd();
                    }
                }

                @Override
                public final void onAdImpressionLogged() {
                    // Not implemented
                }

                @Override
                public final void onAdLoadFailed(@NonNull String error) {
                    // A failed native ad falls back to a native express ad.
                    if (presenter.viewRef.get() != null) {
                        presenter.viewRef.get().loadNativeExpressAd();
                    }
                }

                @Override
                public final void onAdLoaded() {
                    // Renders the ad the presenter holds, which is the same object that loaded.
                    if (presenter.viewRef.get() != null) {
                        presenter.viewRef.get().render(presenter.triggersAd);
                    }
                }

                @Override
                public final void onLoggingAdImpression() {
                    // Not implemented
                }
            });
        }

        // Initialize spinners
        spinnerShakeForce.init(component);

        // Initialize radio group, record mode only
        if (!presenter.recordStatus) {
            // The shake and overlay-click radio groups only exist in record mode; otherwise their
            // views are removed from the layout.
            ViewUtils.removeView(onShakeRadioGroup);
            ViewUtils.removeView(overlayClickRadioGroup);
        } else {
            onShakeRadioGroup.init(component);
            overlayClickRadioGroup.init(component);
        }

        // Update service button
        boolean running = presenter.isServiceRunning();
        // Sets the initial button label and color from the actual service state.
        updateServiceToggle(running);

        // Initialize buttons combo panel
        IExpansionPanel panel = (IExpansionPanel) view.findViewById(R.id.buttons_combo);
        // Each panel follows the same steps: title, state subtitle, tutorial video as the negative
        // button, and an on/off toggle as the positive button.
        panel.setTitle(getString(R.string.buttons_combo));
        running = presenter.isButtonsComboEnabled();
        updatePanelState(running, panel);
        panel.setNegativeButton(getString(R.string.watch_video_tutorial),
                ButtonsComboTutorialListener.create(this));
        // Repeats the label choice from updatePanelState because setPositiveButton sets the label
        // and the listener together.
        String label = running
                ? getString(R.string.turn_off)
                : getString(R.string.turn_on);
        // The toggle listener gets the panel so it can refresh the panel's labels after switching
        // the preference.
        panel.setPositiveButton(label,
                ButtonsComboToggleListener.create(this, panel));
        TextView buttonCombo = (TextView) view.findViewById(R.id.trigger_steps);
        // Joins the three instruction strings with a blank line between each, using the device's
        // default locale.
        String steps = String.format(Locale.getDefault(),
                "%s\n\n%s\n\n%s",
                this.getString(R.string.press_and_hold_power_and_volume_down),
                this.getString(R.string.if_that_does_not_work),
                this.getString(R.string.press_and_hold_power_and_home));
        buttonCombo.setText(steps);

        // The overlay button, notification and shake triggers are offered only on rooted devices.
        if (presenter.rootStatus) {

            // Initialize overlay button panel
            panelOverlayButton.setTitle(getString(R.string.overlay_button));
            running = presenter.isOverlayButtonEnabled();
            updatePanelState(running, panelOverlayButton);
            panelOverlayButton.setNegativeButton(getString(R.string.watch_video_tutorial),
                    OverlayButtonTutorialListener.create(this));
            label = running
                    ? getString(R.string.turn_off)
                    : getString(R.string.turn_on);
            panelOverlayButton.setPositiveButton(label, OverlayButtonToggleListener.create(this));
            // Assumes the overlay preview's background is a GradientDrawable and tints it with the
            // theme's primary color.
            GradientDrawable backgroundShape = (GradientDrawable) imageViewOverlay.getBackground();
            backgroundShape.setColor(UIUtils.getThemeColor(getActivity(), R.attr.colorPrimary));
            // The progress is restored before the listener is attached, and onProgressChanged also
            // ignores changes that do not come from the user, so restoring never writes back or
            // logs.
            seekBarOverlaySize.setProgress(presenter.overlaySizePreference.get());
            seekBarOverlaySize.setOnSeekBarChangeListener(this);
            // Sizes the preview from the stored preference, converted from dp to pixels.
            setOverlaySize(presenter.getOverlaySizePx(getActivity()));
            seekBarOverlayOpacity.setProgress(presenter.overlayOpacityPreference.get());
            seekBarOverlayOpacity.setOnSeekBarChangeListener(this);
            // Applies the stored opacity to the preview.
            setOverlayAlpha(presenter.overlayOpacityPreference.getOpacity());

            // Initialize notification panel
            IExpansionPanel notification = (IExpansionPanel) view.findViewById(R.id.notification);
            notification.setTitle(getString(R.string.notification));
            running = presenter.isNotificationEnabled();
            updatePanelState(running, notification);
            notification.setNegativeButton(getString(R.string.watch_video_tutorial),
                    NotificationTutorialListener.create(this));
            label = running
                    ? getString(R.string.turn_off)
                    : getString(R.string.turn_on);
            notification.setPositiveButton(label,
                    NotificationToggleListener.create(this, notification));
            // Set before the listener is attached, so restoring the saved state does not store or
            // log it again.
            switchHideNotificationIcon.setChecked(presenter.hideNotificationIconPreference.get());
            switchHideNotificationIcon.setOnCheckedChangeListener(this);

            // Initialize shake device panel
            IExpansionPanel shakePanel = (IExpansionPanel) view.findViewById(R.id.shake_device);
            shakePanel.setTitle(getString(R.string.shake_device));
            running = presenter.isShakeEnabled();
            updatePanelState(running, shakePanel);
            shakePanel.setNegativeButton(getString(R.string.watch_video_tutorial),
                    ShakeTutorialListener.create(this));
            label = running
                    ? getString(R.string.turn_off)
                    : getString(R.string.turn_on);
            shakePanel.setPositiveButton(label,
                    ShakeToggleListener.create(this, shakePanel));

        } else {

            // Remove unsupported triggers
            ViewUtils.removeView(view.findViewById(R.id.overlay_button));
            ViewUtils.removeView(view.findViewById(R.id.notification));
            ViewUtils.removeView(view.findViewById(R.id.shake_device));

        }

        // The flag is reused here: the message appears only when the device is not rooted and the
        // user has not asked to hide it.
        running = presenter.rootStatus || presenter.dontShowMessagePreference.get();
        if (!running) {

            // Add message
            missingTriggersView = View.inflate(getActivity(), R.layout.message_missing_triggers, null);

            // Find views
            ImageView closeIcon = (ImageView) missingTriggersView.findViewById(R.id.close);
            TextView actionButton = (TextView) missingTriggersView.findViewById(R.id.action);
            TextView reason = (TextView) missingTriggersView.findViewById(R.id.label_reason);

            // Set message style
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // Device does not support root only triggers
                reason.setText(R.string.unsupported_device);
                actionButton.setText(R.string.string_close);
                actionButton.setOnClickListener(CloseMessageClickListener.create(this));
                closeIcon.setVisibility(View.GONE);

            } else {

                // Set messaging label
                reason.setText(R.string.device_not_rooted);

                // setMarginStart is only available from API level 17
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) actionButton
                        .getLayoutParams();
                // Adds a 16 dp left margin, converted to pixels, and copies it to the start margin
                // where API 17 supports it, so layouts that run right to left also get the gap.
                params.leftMargin = (int) SizeUtils.convertDpToPixel(16,
                        missingTriggersView.getContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(params.leftMargin);
                }
                actionButton.setLayoutParams(params);
                actionButton.setText(R.string.how_to_root);
                actionButton.setOnClickListener(RootHelpClickListener.create(this));

                // Make close icon visible
                closeIcon.setVisibility(View.VISIBLE);
                // The white close icon is tinted with the light secondary color before it is
                // shown.
                int color = ContextCompat.getColor(getActivity(), R.color.md_light_secondary);
                Drawable iconCloseWhite = DrawableUtils.getColoredDrawable(getActivity(),
                        R.drawable.ic_close_white_24dp, color);
                closeIcon.setImageDrawable(iconCloseWhite);
                closeIcon.setOnClickListener(CloseIconClickListener.create(this));

            }

            // Handle don't show again view
            missingTriggersView.findViewById(R.id.dont_show_again)
                    .setOnClickListener(DontShowAgainClickListener.create(this));

            // Add view
            containerMain.addView(missingTriggersView, 2);

        }

        Timber.d("triggers fragment view created");

        return view;

    }

    /**
     * Frees the express ad and the native ad and stops receiving EventBus events before the
     * fragment goes away.
     */
    @Override
    public void onDestroy() {

        // Destroy AdMob resources
        if (expressAdView != null) {
            expressAdView.destroy();
        }

        // Unregister from EventBus
        EventBusUtils.unregister(this);

        // Destroy native ad
        if (presenter.triggersAd != null) {
            presenter.triggersAd.destroy();
        }

        super.onDestroy();

    }

    /**
     * Shows the off state and collapses the overlay button panel.
     */
    @Override
    public void onOverlayButtonTriggerDisabled() {
        updatePanelState(false, panelOverlayButton);
        panelOverlayButton.collapse();
    }

    /**
     * Shows the on state and collapses the overlay button panel.
     */
    @Override
    public void onOverlayButtonTriggerEnabled() {
        updatePanelState(true, panelOverlayButton);
        panelOverlayButton.collapse();
    }

    /**
     * Pauses the express ad, if one exists, while the fragment is not visible.
     */
    @Override
    public void onPause() {
        if (expressAdView != null) {
            expressAdView.pause();
        }
        super.onPause();
    }

    /**
     * Only changes made by the user are handled, which keeps the progress values set in
     * onCreateView from being saved again. The new value is stored, logged as a percentage string
     * and applied to the preview right away.
     */
    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        int id = sb.getId();
        if (id == R.id.sb_size) {
            // Reads the stored size value from the bar, then converts it to pixels through the
            // preference's dp value.
            int value = sb.getProgress();
            presenter.overlaySizePreference.set(value);
            presenter.analytics.logSettingChanged("overlay_button_size_percentage", String.valueOf(value));
            setOverlaySize(presenter.getOverlaySizePx(sb.getContext()));
        } else if (id == R.id.sb_opacity) {
            // Stores the opacity value, then converts it to an alpha with getOpacity for the
            // preview.
            int value = sb.getProgress();
            presenter.overlayOpacityPreference.set(value);
            presenter.analytics.logSettingChanged("overlay_button_opacity_percentage", String.valueOf(value));
            setOverlayAlpha(presenter.overlayOpacityPreference.getOpacity());
        }
    }

    /**
     * The generated dispatcher calls startScreenshotService when every requested permission was
     * granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TriggersFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (expressAdView != null) {
            expressAdView.resume();
        }
    }

    /**
     * Runs on the main thread because it updates views. Only SERVICE_STOPPED is handled, which
     * covers stops not started from this screen; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenshotManagerEvent(ScreenshotManager.Event event) {
        switch(event.event) {
            case SERVICE_STOPPED:
                // Update service toggle
                updateServiceToggle(false);
                break;
        }
    }

    /**
     * Only shown while attached, and any exception from building the snackbar is logged rather
     * than thrown.
     */
    @Override
    public void onScreenshotServiceStartFailed() {
        if (FragmentUtils.isAttached(this)) {
            try {
                Snackbar.make(coordinatorLayout, getString(R.string.plz_try_again),
                        Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * On non-rooted devices the buttons combo is the only trigger panel left, so it is expanded to
     * show the user how to take a screenshot.
     */
    @Override
    public void onScreenshotServiceStarted() {
        if (FragmentUtils.isAttached(this)) {

            // Update service button
            updateServiceToggle(true);

            // Expand buttons combo panel on non rooted devices
            if (!presenter.rootStatus) {
                panelButtonsCombo.expand();
            }

            // Show feedback
            try {
                Snackbar.make(coordinatorLayout, getString(R.string.service_started_successfully),
                        Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                Timber.e(e);
            }

        }
    }

    /**
     * Unlike the start paths, this snackbar is not wrapped in a try block.
     */
    @Override
    public void onScreenshotServiceStopFailed() {
        if (FragmentUtils.isAttached(this)) {
            Snackbar.make(coordinatorLayout, getString(R.string.plz_try_again), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onScreenshotServiceStopped() {
        // Resets the button to its start state and confirms the stop.
        if (FragmentUtils.isAttached(this)) {

            // Update service button
            updateServiceToggle(false);

            // Show feedback
            Snackbar.make(coordinatorLayout, getString(R.string.service_stopped_successfully),
                    Snackbar.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Ignore this callback
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Ignore this callback
    }

    /**
     * Takes the missing-triggers message off the screen.
     */
    @Override
    public void removeMissingTriggersMessage() {
        ViewUtils.removeView(missingTriggersView);
    }

    @Override
    public void removeNativeAd() {
        // Only removes the view while the fragment is attached.
        if (FragmentUtils.isAttached(this)) {
            ViewUtils.removeView(nativeAdView);
        }
    }

    @Override
    public void render(@NonNull GenericNativeAd nativeAd) {
        // Needs an attached fragment because the view is inflated and sized from getActivity.
        if (FragmentUtils.isAttached(this)) {

            // Inflate the view
            nativeAdView = View.inflate(getActivity(), R.layout.native_ad_triggers, null);

            // Set padding dynamically
            int paddingSides = (int) SizeUtils.convertDpToPixel(24, getActivity());
            // The padding is 24 dp on the left and right, 8 dp on top and none at the bottom, each
            // converted to pixels.
            int paddingTop = (int) SizeUtils.convertDpToPixel(8, getActivity());
            // The provider then maps each ad element to its view id inside the inflated layout, so
            // the ad fills the view that was just added.
            nativeAdView.setPadding(paddingSides, paddingTop, paddingSides, 0);

            // Add view
            // The native ad is appended after all existing children of the main container.
            ViewUtils.addView(containerMain, nativeAdView, containerMain.getChildCount());

            // Prepare view provider
            NativeViewProvider viewProvider = new NativeViewProvider(nativeAdView)
                    .withIconId(R.id.native_ad_icon)
                    .withTitleId(R.id.native_ad_title)
                    .withSocialContextId(R.id.native_ad_social_context)
                    .withSubtitleId(R.id.native_ad_subtitle)
                    .withAdChoicesId(R.id.native_ad_choices_icon)
                    .withCallToActionId(R.id.native_ad_call_to_action)
                    .withVideoId(R.id.native_ad_video)
                    .withCoverImageId(R.id.native_ad_cover)
                    .withMediaViewId(R.id.media_view);

            // Render ad on view
            nativeAd.render(viewProvider);

        }
    }

    /**
     * Shown when no installed app can open a web page.
     */
    @Override
    public void showNoAppFoundToViewWebPageMessage() {
        Snackbar.make(coordinatorLayout, R.string.no_suitable_app_found, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Decides by the service's current state: a running service is stopped directly, while
     * starting goes through the storage permission check first.
     */
    @OnClick(R.id.btn_service_toggle)
    public void toggleService() {
        boolean running = presenter.isServiceRunning();
        if (running) {
            presenter.screenshotManager.stop();
            presenter.analytics.logStopScreenshotService("triggers");
        } else {
            TriggersFragmentPermissionsDispatcher.startScreenshotServiceWithPermissionCheck(
                    TriggersFragment.this);
        }
    }

}
