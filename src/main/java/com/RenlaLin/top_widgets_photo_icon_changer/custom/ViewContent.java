/*
 * Paints a filled panel whose top corners are rounded and shadowed while the lower part is a plain
 * rectangle. The colour starts white and can be changed through setColorBg, which also triggers a
 * redraw.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewContent extends View {
    private final Paint paint;
    private final int w;
    private float marTop;
    public ViewContent(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        w = OtherUtils.getWidthScreen(context);
        marTop = w / 80f;
        // The shadow inset is w/80 clamped to the range 3..20; for example, a 1080 px screen gives
        // 13.5 and a 2000 px screen is capped at 20.
        if (marTop > 20) {
            marTop = 20;
        } else if (marTop < 3) {
            marTop = 3;
        }
    }

    public void setColorBg(int color) {
        paint.setColor(color);
        invalidate();
    }
    public float getMarTop() {
        return marTop;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShadowLayer(marTop, 0, 0, Color.parseColor("#30000000"));
        // The rounded rectangle starts marTop below the top edge so its shadow, blurred by the
        // same radius, stays inside the view bounds.
        canvas.drawRoundRect(0, marTop, getWidth(), getHeight() / 2f, w / 21f, w / 21f, paint);
        paint.clearShadowLayer();
        // This rectangle overlaps the rounded one from h/3 to h/2 and hides its lower rounded
        // corners; it is drawn after clearShadowLayer so it casts no shadow of its own.
        canvas.drawRect(0, getHeight() / 3f, getWidth(), getHeight(), paint);
    }

}
