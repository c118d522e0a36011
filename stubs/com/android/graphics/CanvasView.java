package com.android.graphics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-CanvasView's CanvasView (a drawing view; the library is not served here):
 * each touch from down to up draws one stroke over the base colour, with the stroke colour and
 * width set at its down. Undo hides the last shown stroke, redo shows it again; a new stroke drops
 * the undone ones.
 */
public class CanvasView extends View {

    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    /**
     * Strokes 0 .. shown - 1 are drawn; the ones after them are undone and wait for redo.
     */
    private int shown;
    private int baseColor = Color.WHITE;
    private int paintStrokeColor = Color.BLACK;
    private float paintStrokeWidth = 3f;

    public CanvasView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(baseColor);
        for (int i = 0; i < shown; i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                paths.subList(shown, paths.size()).clear();
                paints.subList(shown, paints.size()).clear();
                Path path = new Path();
                path.moveTo(x, y);
                // A tap alone leaves a dot.
                path.lineTo(x, y);
                paths.add(path);
                paints.add(createPaint());
                shown = paths.size();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (shown > 0) {
                    paths.get(shown - 1).lineTo(x, y);
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(paintStrokeColor);
        paint.setStrokeWidth(paintStrokeWidth);
        return paint;
    }

    /**
     * Does nothing when no stroke is shown.
     */
    public void undo() {
        if (shown > 0) {
            shown--;
            invalidate();
        }
    }

    /**
     * Does nothing when no stroke is undone.
     */
    public void redo() {
        if (shown < paths.size()) {
            shown++;
            invalidate();
        }
    }

    public void setBaseColor(int color) {
        baseColor = color;
        invalidate();
    }

    /**
     * Applies to the strokes drawn from now on.
     */
    public void setPaintStrokeColor(int color) {
        paintStrokeColor = color;
    }

    /**
     * Applies to the strokes drawn from now on.
     */
    public void setPaintStrokeWidth(float width) {
        paintStrokeWidth = width;
    }
}
