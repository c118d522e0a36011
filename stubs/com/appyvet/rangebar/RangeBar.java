package com.appyvet.rangebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for appyvet's material RangeBar (a range slider; the library is not served here): a bar
 * of ticks from tickStart to tickEnd, tickInterval apart, with a left and a right pin on two of
 * them. The user drags the nearer pin; the pins never cross. Each move of a pin, by drag or by
 * setRangePinsByIndices, is reported with the pins' indices and tick values.
 */
public class RangeBar extends View {

    private double tickStart = 0;
    private double tickEnd = 5;
    private double tickInterval = 1;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private float pinRadius = 24f;
    private PinTextFormatter pinTextFormatter = new PinTextFormatter() {
        @Override
        public String getText(String value) {
            return value;
        }
    };
    private OnRangeBarChangeListener listener;
    /**
     * The pin being dragged, while a touch lasts.
     */
    private boolean draggingLeft;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.GRAY);
        barPaint.setStrokeWidth(4f);
        pinPaint.setColor(0xFF0288D1);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(pinRadius / 2);
    }

    public void setTickStart(double tickStart) {
        this.tickStart = tickStart;
        resetPins();
    }

    public void setTickEnd(double tickEnd) {
        this.tickEnd = tickEnd;
        resetPins();
    }

    /**
     * @throws IllegalArgumentException when the interval is not positive or does not fit once
     * between tickStart and tickEnd, so that the bar would have fewer than two ticks
     */
    public void setTickInterval(double tickInterval) {
        if (tickInterval <= 0 || (tickEnd - tickStart) / tickInterval < 1) {
            throw new IllegalArgumentException("tickInterval=" + tickInterval + " does not fit between tickStart="
                    + tickStart + " and tickEnd=" + tickEnd);
        }
        this.tickInterval = tickInterval;
        resetPins();
    }

    public double getTickInterval() {
        return tickInterval;
    }

    /**
     * Ticks lie at tickStart + i * tickInterval up to tickEnd; a last part shorter than the interval
     * has no tick.
     */
    public int getTickCount() {
        return Math.max(1, (int) ((tickEnd - tickStart) / tickInterval) + 1);
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setPinRadius(float pinRadius) {
        this.pinRadius = pinRadius;
        textPaint.setTextSize(pinRadius / 2);
        requestLayout();
        invalidate();
    }

    public void setPinTextFormatter(PinTextFormatter pinTextFormatter) {
        this.pinTextFormatter = pinTextFormatter;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * @throws IllegalArgumentException when an index is not a tick or the left one lies right of
     * the right one
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        if (leftPinIndex < 0 || rightPinIndex >= getTickCount() || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("pins " + leftPinIndex + ".." + rightPinIndex + " are outside 0.."
                    + (getTickCount() - 1));
        }
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        invalidate();
        notifyRangeChange();
    }

    /**
     * New ticks put the pins on the first and the last tick, without a report.
     */
    private void resetPins() {
        leftIndex = 0;
        rightIndex = getTickCount() - 1;
        invalidate();
    }

    private void notifyRangeChange() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, getPinValue(leftIndex), getPinValue(rightIndex));
        }
    }

    /**
     * The tick's value, without decimals when it is whole (a tick at 1500.0 gives "1500").
     */
    private String getPinValue(int index) {
        double value = tickStart + index * tickInterval;
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private float getTickX(int index) {
        float start = getPaddingLeft() + pinRadius;
        float span = getWidth() - getPaddingRight() - pinRadius - start;
        int count = getTickCount();
        return count > 1 ? start + span * index / (count - 1) : start;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (4 * pinRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar runs along the lower half; each pin's text sits in a circle above its tick.
        float barY = getHeight() - getPaddingBottom() - pinRadius;
        canvas.drawLine(getTickX(0), barY, getTickX(getTickCount() - 1), barY, barPaint);
        for (int index : new int[]{leftIndex, rightIndex}) {
            float x = getTickX(index);
            float pinY = barY - 2 * pinRadius;
            canvas.drawCircle(x, barY, pinRadius / 4, pinPaint);
            canvas.drawCircle(x, pinY, pinRadius, pinPaint);
            canvas.drawText(pinTextFormatter.getText(getPinValue(index)), x, pinY + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        int count = getTickCount();
        float step = count > 1 ? (getTickX(count - 1) - getTickX(0)) / (count - 1) : 0;
        int index = step > 0 ? Math.round((x - getTickX(0)) / step) : 0;
        index = Math.max(0, Math.min(count - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer pin is taken; when both sit on one tick, the side of the touch decides.
                float toLeft = Math.abs(x - getTickX(leftIndex));
                float toRight = Math.abs(x - getTickX(rightIndex));
                draggingLeft = toLeft < toRight || (toLeft == toRight && x < getTickX(leftIndex));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: a tap moves the pin too
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int newLeft = draggingLeft ? Math.min(index, rightIndex) : leftIndex;
                int newRight = draggingLeft ? rightIndex : Math.max(index, leftIndex);
                if (newLeft != leftIndex || newRight != rightIndex) {
                    leftIndex = newLeft;
                    rightIndex = newRight;
                    invalidate();
                    notifyRangeChange();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Reports each move of a pin.
     */
    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue,
                String rightPinValue);
    }

    /**
     * Turns a pin's value into the text shown on the pin.
     */
    public interface PinTextFormatter {
        String getText(String value);
    }
}
