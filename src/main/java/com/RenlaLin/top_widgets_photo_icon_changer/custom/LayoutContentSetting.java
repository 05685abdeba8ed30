/*
 * A vertical LinearLayout that paints its own white panel behind its children. The panel has a
 * rounded, softly shadowed top and squared-off lower corners.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class LayoutContentSetting extends LinearLayout {
    private final Paint paint;

    public LayoutContentSetting(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // A view group skips onDraw unless told otherwise, and the panel is drawn there.
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = OtherUtils.getWidthScreen(getContext());
        // The shadow blur is screen width / 60, clamped to 3..20 px, so 1080 px gives 18 and 1440
        // px gives 24, cut to 20. The rounded rect starts px down so the blur above it stays
        // inside the view.
        float px = (float) width / 60;
        if (px > 20) {
            px = 20;
        } else if (px < 3) {
            px = 3;
        }
        paint.setShadowLayer(px, 0, 0, Color.parseColor("#20000000"));
        float dpPx = (float) width / 21;
        canvas.drawRoundRect(0f, px, getWidth(),
                getHeight() / 2f, dpPx, dpPx, paint);
        paint.clearShadowLayer();
        // This rect is drawn without shadow from a third of the height down. It overlaps the
        // rounded rect's lower half and hides its bottom corners, so only the top corners look
        // round.
        canvas.drawRect(0f, getHeight() / 3f, getWidth(), getHeight(), paint);
        super.onDraw(canvas);
    }
}
