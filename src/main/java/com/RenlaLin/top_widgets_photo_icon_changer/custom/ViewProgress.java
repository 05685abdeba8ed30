/*
 * Draws a pill-shaped horizontal progress bar: an outlined rounded track, and inside it a filled
 * bar whose length follows a 0 to 1 fraction set by setPro.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewProgress extends View {
    private final Paint paint;
    private float pro;

    public ViewProgress(Context context) {
        super(context);
        float stroke = Math.max((OtherUtils.getWidthScreen(context) / 250f), 3);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#231C4F"));
        paint.setStrokeWidth(stroke);
    }

    public void setPro(float pro) {
        this.pro = pro;
        // Clamped to the 0 to 1 range: 1.4 becomes 1 and -0.2 becomes 0.
        if (pro < 0f) this.pro = 0f;
        else if (pro > 1f) this.pro = 1f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        // Inset by half the stroke so the outline stays inside the bounds; a corner radius of half
        // the height gives round ends.
        canvas.drawRoundRect(stroke, stroke, getWidth() - stroke, getHeight() - stroke, getHeight() / 2f, getHeight() / 2f, paint);
        paint.setStyle(Paint.Style.FILL);
        stroke *= 3;
        // The fill is inset by three half-strokes. With a stroke of 4 and a width of 300 the inset
        // is 6, and a pro of 0.5 puts the right edge at 6 + 288 × 0.5 = 150.
        canvas.drawRoundRect(stroke, stroke, stroke + (getWidth() - stroke * 2) * pro, getHeight() - stroke, getHeight() / 2f, getHeight() / 2f, paint);
    }
}
