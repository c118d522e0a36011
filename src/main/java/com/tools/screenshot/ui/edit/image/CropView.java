/*
 * Draws the bitmap through a fit-centre matrix and turns touches into a selection using that
 * matrix's inverse. onSizeChanged and onDraw keep both matrices current. onTouchEvent maps each
 * finger position back into bitmap pixels and rebuilds the rectangle, and onDraw maps the stored
 * rectangle forward to draw its outline. setBitmap clears the selection, so a selection never
 * belongs to an earlier bitmap.
 */
package com.tools.screenshot.ui.edit.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap scaled to fit and lets the user drag out a rectangle on it. The rectangle is kept
 * in the bitmap's pixels, whatever the scale.
 */
final class CropView extends View {
    private final Paint selectionPaint = new Paint();
    /**
     * Maps bitmap coordinates to view coordinates, while inverse holds the reverse mapping used
     * for touch points. Both are meaningful only once a bitmap is set and the view has a size.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    @Nullable
    private Bitmap bitmap;
    /**
     * Null until the user touches the image.
     */
    @Nullable
    private Rect selection;
    /**
     * The point in bitmap space where the current drag began. It is set on ACTION_DOWN and kept
     * across the move events that follow.
     */
    private final float[] start = new float[2];

    CropView(Context context) {
        super(context);
        selectionPaint.setStyle(Paint.Style.STROKE);
        // Three density-independent pixels, for example 9 physical pixels at density 3.
        selectionPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        selectionPaint.setColor(Color.WHITE);
    }

    void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
        selection = null;
        // A new bitmap can change how the view is laid out, and it always changes what is drawn,
        // so both a layout and a redraw are requested.
        requestLayout();
        invalidate();
    }

    @Nullable
    Bitmap getBitmap() {
        return bitmap;
    }

    @Nullable
    Rect getSelection() {
        return selection;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    /**
     * ScaleToFit.CENTER scales uniformly so the bitmap fits the view, then centres it. Example: a
     * 1000x2000 bitmap in a 500x500 view scales by min(0.5, 0.25) = 0.25 to 250x500, offset 125 px
     * horizontally.
     */
    private void updateMatrix() {
        if (bitmap != null) {
            matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            // invert() returns false and leaves inverse unchanged when the matrix cannot be
            // inverted, as with a zero-size view; touches are then mapped through the previous
            // inverse.
            matrix.invert(inverse);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // Recomputed on every draw, so a bitmap set after the last size change is still fitted to
        // the current size.
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        if (selection != null) {
            // The selection is in bitmap pixels, and mapping it forward gives view coordinates.
            // Example: at scale 0.25 and offset 125, bitmap x 400 draws at view x 225.
            final RectF shown = new RectF(selection);
            matrix.mapRect(shown);
            canvas.drawRect(shown, selectionPaint);
        }
    }

    /**
     * The rectangle runs from where the finger went down to where it is now, clipped to the
     * bitmap. A tap gives an empty rectangle.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when there is no bitmap tells the framework this view does not take the
        // gesture.
        if (bitmap == null) {
            return false;
        }
        final float[] point = {event.getX(), event.getY()};
        // Converts the touch from view coordinates into bitmap pixels.
        inverse.mapPoints(point);
        // Only a down event moves the start point; every other action, including move and up,
        // extends the rectangle from that start, so the last event decides the selection.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            start[0] = point[0];
            start[1] = point[1];
        }
        // min and max order the corners whichever way the finger moved, and rounding puts them on
        // whole pixels.
        final Rect rect = new Rect(Math.round(Math.min(start[0], point[0])), Math.round(Math.min(start[1], point[1])),
                Math.round(Math.max(start[0], point[0])), Math.round(Math.max(start[1], point[1])));
        // intersect() clips the rectangle to the bitmap in place. It returns false and leaves rect
        // unchanged when the two do not overlap, so rect is emptied explicitly. Example: a drag
        // from (-50, 10) to (30, 40) on a 100x100 bitmap gives (0, 10, 30, 40).
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            rect.setEmpty();
        }
        selection = rect;
        invalidate();
        return true;
    }
}
