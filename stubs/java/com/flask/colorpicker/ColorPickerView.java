// Small working replacement for the QuadFlask colour picker: a grid of swatches (a grey row, then each hue from light to dark), density swatches a row; a tap chooses one.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    /**
     * This view draws a swatch grid rather than a wheel, whatever the type; QuadFlask's enum also
     * has CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private static final float[][] SHADES = {{0.3f, 1f}, {0.6f, 1f}, {1f, 1f}, {1f, 0.7f}, {1f, 0.45f}};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selected;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
    }

    /**
     * Here density is the number of swatches per row, at least 2, not the density of QuadFlask's
     * drawn wheel.
     */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        requestLayout();
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return colorAt(selected);
    }

    private int colorAt(int index) {
        int row = index / density, col = index % density;
        if (row == 0)
            return Color.HSVToColor(new float[]{0f, 0f, 1f - col / (density - 1f)});
        return Color.HSVToColor(new float[]{360f * col / density, SHADES[row - 1][0], SHADES[row - 1][1]});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED)
            width = (int) (getResources().getDisplayMetrics().density * 32 * density);
        setMeasuredDimension(width, width * (SHADES.length + 1) / density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int i = 0; i < density * (SHADES.length + 1); i++) {
            float left = (i % density) * cell, top = (i / density) * cell;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colorAt(i));
            canvas.drawRect(left, top, left + cell, top + cell, paint);
            if (i == selected) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.luminance(colorAt(i)) > 0.5f ? Color.BLACK : Color.WHITE);
                canvas.drawRect(left + cell / 6, top + cell / 6, left + cell * 5 / 6, top + cell * 5 / 6, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = (float) getWidth() / density;
            int col = Math.min(density - 1, Math.max(0, (int) (event.getX() / cell)));
            int row = Math.min(SHADES.length, Math.max(0, (int) (event.getY() / cell)));
            selected = row * density + col;
            invalidate();
            if (listener != null)
                listener.onColorSelected(getSelectedColor());
        }
        return true;
    }
}
