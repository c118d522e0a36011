/*
 * Square countdown bubble for a small centered window. It styles itself as bold, centered 16sp
 * text on a drawable background, forces its measured size to a square and shifts drawing so the
 * text stays centered. The nested CountdownTimer's tick posts itself on this view once a second
 * and shows the remaining count; when the count reaches zero it calls the timer's listener
 * instead.
 */
package com.tools.screenshot.recorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;

import com.tools.screenshot.R;
import com.tools.screenshot.utils.TypefaceUtils;

import java.util.concurrent.TimeUnit;

@SuppressLint("ViewConstructor")
final class CountdownView extends AppCompatTextView {

    final int seconds;

    @Nullable
    CountdownListener listener;

    private int offsetX;

    private int offsetY;

    @TargetApi(16)
    private CountdownView(Context context, int seconds) {
        super(context);

        this.seconds = seconds;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setGravity(Gravity.CENTER);

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics);
        setPadding(padding, padding, padding, padding);

        setTextColor(ContextCompat.getColor(context, R.color.md_dark_primary_text));
        setTypeface(TypefaceUtils.getRobotoBold(context));

        setBackground(ContextCompat.getDrawable(context, R.drawable.background_countdown));
    }

    static WindowManager.LayoutParams createLayoutParams(Context context) {
        // An 80dp square window, e.g. 160 px at density 2; not focusable, so key input stays with
        // the app underneath.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                size,
                size,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    @NonNull
    static CountdownView create(Context context, CountdownListener listener, int seconds) {
        CountdownView view = new CountdownView(context, seconds);
        view.listener = listener;
        return view;
    }

    @Override
    public void draw(Canvas canvas) {
        // Moves content by half the size added in onMeasure, which centers the original text box
        // inside the square.
        canvas.translate(offsetX / 2, offsetY / 2);
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The shorter side is stretched to match the longer and the difference is stored, e.g.
        // width 120 and height 80 give a 120 square with offsetY 40, so draw shifts the text 20 px
        // down.
        int size = Math.max(width, height);
        if (width > height) {
            offsetY = width - height;
            offsetX = 0;
        } else {
            offsetY = 0;
            offsetX = height - width;
        }

        setMeasuredDimension(size, size);
    }

    final class CountdownTimer {

        private final long initialSeconds;

        final long interval;

        @Nullable
        CountdownListener listener;

        /**
         * Starts at initialSeconds; the timer keeps its own listener, separate from the view's.
         */
        long remaining;

        CountdownTimer(long seconds, @Nullable CountdownListener listener) {
            initialSeconds = seconds;
            interval = 1;
            this.listener = listener;
            remaining = initialSeconds;
        }

        final Runnable tick = new Runnable() {
            @Override
            public void run() {
                // The count is shown before it is decremented, so with 3 seconds the text reads 3,
                // 2, 1, and the fourth run, about three seconds after the first, calls onFinished
                // instead of posting again.
                if (remaining > 0) {
                    CountdownView.this.setText(String.valueOf(remaining--));
                    CountdownView.this.postDelayed(this, TimeUnit.SECONDS.toMillis(interval));
                } else {
                    if (listener != null) listener.onFinished();
                }
            }
        };

    }

    interface CountdownListener {

        void onFinished();

    }

}
