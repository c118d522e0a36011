/*
 * Subclasses supply the view, its preference keys and optionally its size; attach then builds
 * fresh params, installs the drag listener and adds the window, and detach removes it. The view
 * field marks the attached state, while params outlive detach and are what the drag listener moves
 * and passes to updateViewLayout. Saved positions live in the default SharedPreferences of the
 * service.
 */
package com.tools.screenshot.widgets;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.tools.screenshot.ui.notifications.MiscNotificationFactory;
import com.tools.screenshot.utils.StringUtils;
import com.tools.screenshot.utils.WindowManagerUtils;

/**
 * A view floating over other apps, added to the window manager by a service. Each attach creates
 * the view anew; a moveable overlay can be dragged and remembers its position under
 * keyPosX()/keyPosY(), while a tap on it still reaches the view's click listener.
 */
public abstract class AbstractOverlayManager {

    @NonNull
    protected final Service service;
    @NonNull
    private final MiscNotificationFactory miscNotificationFactory;
    @NonNull
    private final SharedPreferences preferences;
    /**
     * Defaults to true, so overlays are draggable unless told otherwise before attaching.
     */
    private boolean moveable = true;
    /**
     * Non-null exactly while the window is added; attach and detach key off this alone.
     */
    @Nullable
    private View view;
    /**
     * Replaced on each attach and left in place after detach; the drag listener reads it through
     * the outer instance on each touch.
     */
    @Nullable
    private WindowManager.LayoutParams params;

    protected AbstractOverlayManager(@NonNull Service service,
                                     @NonNull MiscNotificationFactory miscNotificationFactory) {
        this.service = service;
        this.miscNotificationFactory = miscNotificationFactory;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(service);
    }

    /**
     * Does nothing while attached. The view is made before the params, since some overlays know
     * their size only once the view exists. Without the overlay permission the user is notified
     * and the overlay stays detached.
     */
    public void attach() {
        if (view != null) return;

        final View newView = createView(service);
        params = createParams();
        setupView(newView);
        // The view is recorded only when the add succeeds, so a failed attach can be tried again
        // later; params are set either way.
        if (WindowManagerUtils.addView(service, newView, params, miscNotificationFactory)) {
            view = newView;
        }
    }

    public void detach() {
        if (view != null) {
            // Calling detach again, or before any attach, does nothing.
            WindowManagerUtils.remove(service, view);
            view = null;
        }
    }

    public boolean isAttached() {
        return view != null;
    }

    /**
     * Read when the view is next attached.
     */
    public void setMoveable(boolean moveable) {
        this.moveable = moveable;
    }

    @NonNull
    protected abstract View createView(Context context);

    /**
     * Preference keys of the saved position; "" for overlays that are not moveable.
     */
    @NonNull
    protected abstract String keyPosX();

    @NonNull
    protected abstract String keyPosY();

    /**
     * Called from createParams, after createView, so an override may size the window from the new
     * view.
     */
    protected int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * The overlay takes no focus and lets touches outside it through to the app below.
     */
    @NonNull
    protected WindowManager.LayoutParams createParams() {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                getWidth(),
                getHeight(),
                overlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // With this gravity, x and y are offsets from the top start corner, which is what the
        // saved position holds.
        params.gravity = Gravity.TOP | Gravity.START;
        // When not moveable, or with an empty key, the window starts at offset 0,0; for example a
        // saved 120 and 300 place it 120 pixels from the start edge and 300 from the top.
        if (moveable && !StringUtils.isEmpty(keyPosX())) {
            params.x = preferences.getInt(keyPosX(), 0);
            params.y = preferences.getInt(keyPosY(), 0);
        }
        return params;
    }

    /**
     * An override that does not call this loses dragging and position saving.
     */
    protected void setupView(View view) {
        if (moveable) {
            view.setOnTouchListener(new MoveTouchListener());
        }
    }

    /**
     * From Oreo on, apps may only add windows of the application overlay type over other apps.
     */
    @SuppressWarnings("deprecation")
    private static int overlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * Drags the window once the finger has moved past the touch slop and saves where it was left.
     * A touch that never moved that far is a click.
     */
    private final class MoveTouchListener implements View.OnTouchListener {
        /**
         * The device's scaled touch slop, so a small tremor under it still counts as a tap.
         */
        private final int touchSlop = ViewConfiguration.get(service).getScaledTouchSlop();
        private int startX;
        private int startY;
        private float downRawX;
        private float downRawY;
        private boolean moving;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Read afresh on each event because attach replaces the params object; before any
            // attach it is null and touches pass on.
            final WindowManager.LayoutParams params = AbstractOverlayManager.this.params;
            if (params == null) return false;

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Window and finger positions are taken at the down event in screen
                    // coordinates; raw coordinates don't shift when the window moves under the
                    // finger.
                    startX = params.x;
                    startY = params.y;
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    moving = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas are measured from the down point, not the last move, so rounding
                    // errors don't add up; for example, with the window at 50,60 and the finger
                    // down at 100,200 then at 130,195, the window moves to 80,55 once 30 exceeds
                    // the slop.
                    final float dx = event.getRawX() - downRawX;
                    final float dy = event.getRawY() - downRawY;
                    // Once dragging has begun it continues even if the finger comes back within
                    // the slop.
                    if (moving || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        moving = true;
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE))
                                .updateViewLayout(v, params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (moving) {
                        if (!StringUtils.isEmpty(keyPosX())) {
                            preferences.edit()
                                    .putInt(keyPosX(), params.x)
                                    .putInt(keyPosY(), params.y)
                                    .apply();
                        }
                    } else {
                        // A touch that never passed the slop becomes a click, which also reaches
                        // accessibility services.
                        v.performClick();
                    }
                    break;
                default:
                    break;
            }
            // Every event is consumed so the rest of the gesture keeps coming here; a cancel falls
            // to default, saving nothing and clicking nothing.
            return true;
        }
    }
}
