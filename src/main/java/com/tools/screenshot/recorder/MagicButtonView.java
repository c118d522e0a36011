/*
 * Small always-on-top button window whose gestures go to a MagicButtonListener. A touch listener
 * on the inner button feeds every event to a GestureDetector, which tells single taps from double
 * taps. createLayoutParams builds the matching window parameters, and create is the only way to
 * construct the view.
 */
package com.tools.screenshot.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tools.screenshot.R;

import java.util.Locale;

/**
 * Overlay button. A double tap always reaches onDoubleTap, while a single tap reaches onSingleTap
 * only when singleTapEnabled is set.
 */
@SuppressLint("ViewConstructor")
final class MagicButtonView extends FrameLayout {

    private MagicButtonView(Context context, final MagicButtonListener listener, boolean highlighted, final boolean singleTapEnabled) {
        super(context);

        inflate(context, R.layout.view_overlay_magic_button, this);

        View playView = findViewById(R.id.record_overlay_stop);

        if (highlighted)
            playView.setBackgroundResource(R.drawable.background_magic_button);

        // onSingleTapConfirmed fires only after the double-tap timeout passes without a second
        // tap, so a double tap never also triggers onSingleTap.
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onDoubleTap();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Returns true even when single taps are disabled, so the tap is consumed either
                // way.
                if (singleTapEnabled) listener.onSingleTap();
                return true;
            }

        });

        playView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true claims the whole gesture from ACTION_DOWN onward, and the
                // detector needs that to recognize taps.
                detector.onTouchEvent(event);
                return true;
            }
        });

    }

    static WindowManager.LayoutParams createLayoutParams(@NonNull Context context) {
        int width = context.getResources().getDimensionPixelSize(R.dimen.overlay_width);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);

        // 24dp tall in real display pixels, e.g. 48 px at density 2.
        int height = (int) (24.0f * metrics.density);
        // System overlay window that takes no key focus, lets touches outside it reach other
        // windows, and may be laid out over screen decorations such as the status bar.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                width,
                height,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT
        );
        Locale locale = Locale.getDefault();
        // Pinned to the top edge, on the left for right-to-left locales and on the right
        // otherwise.
        lp.gravity = Gravity.TOP | ((TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL) ? Gravity.LEFT : Gravity.RIGHT);
        return lp;
    }

    static MagicButtonView create(@NonNull Context context, @NonNull MagicButtonListener listener, boolean highlighted, boolean singleTapEnabled) {
        return new MagicButtonView(context, listener, highlighted, singleTapEnabled);
    }

    interface MagicButtonListener {
        void onDoubleTap();

        void onSingleTap();
    }

}
