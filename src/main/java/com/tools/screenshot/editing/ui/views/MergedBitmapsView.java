/*
 * Custom view that joins several bitmaps into one image, stacked top to bottom when portrait and
 * left to right otherwise. add appends bitmaps and recomputes the content size. onMeasure fits
 * that size to the parent's constraints and shrinks bitmaps that are too wide (portrait) or too
 * tall (landscape). onDraw paints the bitmaps end to end, and getBitmap renders the same layout
 * offscreen into a new bitmap.
 */
package com.tools.screenshot.editing.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class MergedBitmapsView extends View {
    /**
     * Bitmaps in drawing order. onMeasure may replace entries with scaled copies, so later draws
     * and getBitmap use the scaled ones.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private boolean portrait = true;

    /**
     * Cached content size from updateDimensions, which onMeasure overwrites with the size the
     * specs allow.
     */
    private int width = 0;
    private int height = 0;

    public MergedBitmapsView(Context context) {
        super(context);
    }

    public MergedBitmapsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MergedBitmapsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sums sizes along the stacking axis and takes the maximum across it: portrait bitmaps of
     * 100x200 and 150x300 give 150x500, while landscape gives 250x300.
     */
    private void updateDimensions() {
        width = 0;
        height = 0;

        for (Bitmap bitmap : bitmaps) {
            if (portrait) {
                if (bitmap.getWidth() > width) {
                    width = bitmap.getWidth();
                }
                height += bitmap.getHeight();
            } else {
                if (bitmap.getHeight() > height) {
                    height = bitmap.getHeight();
                }
                width += bitmap.getWidth();
            }
        }

        requestLayout();
    }

    public void add(Bitmap[] bitmaps) {
        // Null or empty input only logs an error and leaves the list and size unchanged.
        if (bitmaps == null || bitmaps.length == 0) {
            Timber.e("must provide some bitmaps");
            return;
        }

        this.bitmaps.addAll(Arrays.asList(bitmaps));
        updateDimensions();
        requestLayout();
    }

    @Nullable
    public Bitmap getBitmap() {
        Bitmap result = null;

        // Returns null until both dimensions are non-zero, for example before any bitmap is added.
        // Otherwise it lays the view out at that size so draw paints into the new ARGB_8888
        // bitmap.
        if (width > 0 && height > 0) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            layout(0, 0, width, height);
            this.draw(canvas);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x = 0;
        int y = 0;

        for (Bitmap bitmap : bitmaps) {
            canvas.drawBitmap(bitmap, x, y, null);

            if (portrait) {
                y += bitmap.getHeight();
            } else {
                x += bitmap.getWidth();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        // EXACTLY takes the parent's size, AT_MOST only caps a larger content size, and
        // UNSPECIFIED keeps the content size.
        if (specMode == MeasureSpec.EXACTLY) {
            width = specSize;
        } else if (specMode == MeasureSpec.AT_MOST && width > specSize) {
            width = specSize;
        }

        specMode = MeasureSpec.getMode(heightMeasureSpec);
        specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            height = specSize;
        } else if (specMode == MeasureSpec.AT_MOST && height > specSize) {
            height = specSize;
        }

        boolean resized = false;

        int count = bitmaps.size();

        // Scale down bitmaps that exceed the available size along the cross axis
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = bitmaps.get(i);

            Boolean resize = null;

            if (portrait) {
                if (bitmap.getWidth() > width) {
                    resize = true;
                }
            } else {
                if (bitmap.getHeight() > height) {
                    resize = false;
                }
            }

            if (resize != null) {
                Matrix matrix = new Matrix();

                RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

                // ScaleToFit.CENTER keeps the aspect ratio, so a 1080x1920 portrait bitmap fitted
                // to width 540 scales by 0.5 and becomes 540x960.
                if (resize) {
                    RectF dst = new RectF(0, 0, width, bitmap.getHeight());
                    matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                } else {
                    RectF dst = new RectF(0, 0, bitmap.getWidth(), height);
                    matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                }

                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                bitmaps.set(i, transformed);

                resized = true;
            }
        }

        // Recomputes the size from the scaled bitmaps, so the measured size follows the new
        // content rather than the values taken from the specs above.
        if (resized) {
            updateDimensions();
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Only flips the flag and does not recompute the cached size, so call it before add to get
     * matching dimensions.
     */
    public void setOrientationPortrait(boolean orientationPortrait) {
        this.portrait = orientationPortrait;
    }
}
