/*
 * Draws a slider whose thumb follows progress within 0..max and turns touches into new values.
 * onDraw and onTouchEvent use the same mapping, with a thumb radius of a quarter of the height, so
 * the value the user sets is where the thumb is drawn. While a touch lasts, the attached
 * MyScrollView gets setTouchDis(false), and it gets setTouchDis(true) again on release or cancel.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider from 0 to max (100 by default). A drag reports each new value; lifting the
 * finger reports onUp. While dragging, the enclosing MyScrollView does not take the touch.
 */
public class ViewSeekbar extends View {
    private final Paint paint;
    private MyScrollView myScrollView;
    private OnSeekBarChange onSeekBarChange;
    private boolean modeVolume;
    private long progress;
    private int max = 100;

    public ViewSeekbar(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setMyScrollView(MyScrollView myScrollView) {
        this.myScrollView = myScrollView;
    }

    public void setOnSeekBarChange(OnSeekBarChange onSeekBarChange) {
        this.onSeekBarChange = onSeekBarChange;
    }

    /**
     * A thick track filled up to the value, as a volume bar.
     */
    public void setModeVolume() {
        modeVolume = true;
        invalidate();
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    public long getProgress() {
        return progress;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track runs from r to width - r, so the thumb never hangs past either edge.
        float r = getHeight() / 4f;
        float track = modeVolume ? getHeight() / 6f : getHeight() / 16f;
        float cy = getHeight() / 2f;
        // Progress is clamped before mapping. For example, width 400 and height 40 give r 10, and
        // progress 50 of 100 puts the thumb at 10 + 380 * 50 / 100 = 200.
        float x = r + (getWidth() - 2 * r) * Math.min(Math.max(progress, 0), max) / max;
        paint.setColor(Color.parseColor("#C8C8C8"));
        canvas.drawRoundRect(r, cy - track, getWidth() - r, cy + track, track, track, paint);
        paint.setColor(Color.parseColor("#231C4F"));
        canvas.drawRoundRect(r, cy - track, x, cy + track, track, track, paint);
        canvas.drawCircle(x, cy, r, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (myScrollView != null) myScrollView.setTouchDis(false);
                float r = getHeight() / 4f;
                // This inverts the drawing map: on the same 400 x 40 view, a touch at x 200 gives
                // (200 - 10) / 380 * 100 = 50. Touches past either end clamp to 0 or max.
                long value = Math.round((event.getX() - r) / (getWidth() - 2 * r) * max);
                value = Math.min(Math.max(value, 0), max);
                // A repeated value is skipped, so the listener hears of each new value once and is
                // not called again while the finger stays on the same value.
                if (value != progress) {
                    setProgress(value);
                    if (onSeekBarChange != null) onSeekBarChange.onChangeProgress(this, value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onUp also fires on cancel, so a drag the system cut short still ends with onUp.
                if (myScrollView != null) myScrollView.setTouchDis(true);
                if (onSeekBarChange != null) onSeekBarChange.onUp(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSeekBarChange {
        void onChangeProgress(View v, long progress);

        void onUp(ViewSeekbar viewSeekbar);
    }
}
