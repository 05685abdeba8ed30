/*
 * Draws a square battery widget bitmap. It starts with the shared background and reads the charge
 * level and status from the last battery broadcast. It then draws either a ring or a battery body
 * filled to that level, the percentage and any state text, and the border last. setFill chooses
 * the fill paint's gradient or flat colour for the filled area, and styleIsPremium lists the
 * styles marked premium.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.battery.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.BatteryManager;

import androidx.core.graphics.ColorUtils;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

/**
 * Renders battery widget bitmaps from the device's last battery broadcast: the level as a ring
 * (styles 0, 3, 6, 9) or a battery (the others) filled with the item's gradient, the percentage,
 * and charging or complete while plugged in.
 */
public class BatteryUtils {

    public static Bitmap getBgBattery(Context context, ItemRemiWidget i) {
        // The bitmap is 70% of the screen width but never under 1000 px. For example, a 1080 px
        // screen gives 756, which is raised to 1000.
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        Bitmap bm = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        ContactUtils.drawBg(context, width, width, canvas, i);

        // Registering a null receiver for this sticky action only returns the last broadcast. That
        // result may be null, which leaves level 0 and no state text.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = 0;
        String state = "";
        if (battery != null) {
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // The level becomes a percentage of the reported scale. For example, level 45 of scale
            // 50 gives 90. A scale of zero or less is treated as 100, and a negative result clamps
            // to 0.
            level = Math.max(0, battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100));
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) state = context.getString(R.string.charging);
            else if (status == BatteryManager.BATTERY_STATUS_FULL) state = context.getString(R.string.complete);
        }

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(i.getColor(0));
        ClockUtils.setFont(context, p, i.getFont(0));
        Paint pFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only style 0 gives the fill a glow, in colour 1 at the item's shadow alpha.
        if (i.getStyle() == 0)
            pFill.setShadowLayer(width / 25f, 0, 0, ColorUtils.setAlphaComponent(i.getColor(1), i.getAlphaShadow()));
        // About 67 px at a width of 1000.
        float pad = width * 16f / 240;
        RectF rectText;
        RectF rectState;
        // Styles divisible by 3 draw a track in translucent colour 0, then an arc from 12 o'clock
        // clockwise at 3.6 degrees per percent. For example, 25% sweeps 90 degrees.
        if (i.getStyle() % 3 == 0) {
            RectF ring = new RectF(width * 0.14f, width * 0.14f, width * 0.86f, width * 0.86f);
            setFill(pFill, i, ring);
            Paint pTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
            pTrack.setStyle(Paint.Style.STROKE);
            pTrack.setStrokeWidth(width * 0.07f);
            pTrack.setColor(ColorUtils.setAlphaComponent(i.getColor(0), 60));
            canvas.drawOval(ring, pTrack);
            pFill.setStyle(Paint.Style.STROKE);
            pFill.setStrokeWidth(width * 0.07f);
            pFill.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(ring, -90, 360f * level / 100, false, pFill);
            rectText = new RectF(width * 0.27f, width * 0.36f, width * 0.73f, width * 0.56f);
            rectState = new RectF(width * 0.3f, width * 0.59f, width * 0.7f, width * 0.67f);
        } else {
            // The level, the battery and the state share one plate where they would not read.
            ContactUtils.drawPlate(bm, canvas, i.getColor(0), new RectF(pad, width * 0.06f, width - pad, width * 0.92f));
            RectF body = new RectF(width * 0.18f, width * 0.38f, width * 0.76f, width * 0.7f);
            float stroke = width * 0.025f;
            // The fill sits 1.5 strokes inside the outline. The next line sets its right edge in
            // proportion to the level, so 0% has zero width and 100% reaches the inner right edge.
            RectF fill = new RectF(body.left + stroke * 1.5f, body.top + stroke * 1.5f, 0, body.bottom - stroke * 1.5f);
            fill.right = fill.left + (body.right - stroke * 1.5f - fill.left) * level / 100;
            setFill(pFill, i, fill);
            canvas.drawRoundRect(fill, stroke, stroke, pFill);
            // The terminal nub is drawn filled with the text paint before that paint switches to
            // stroke for the body outline.
            canvas.drawRoundRect(new RectF(body.right + stroke, width * 0.48f, body.right + stroke * 3, width * 0.6f), stroke / 2, stroke / 2, p);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
            canvas.drawRoundRect(body, stroke * 2, stroke * 2, p);
            // Back to fill so the percentage and state text are drawn solid.
            p.setStyle(Paint.Style.FILL);
            rectText = new RectF(pad, width * 0.1f, width - pad, width * 0.32f);
            rectState = new RectF(pad, width * 0.76f, width - pad, width * 0.88f);
        }
        ContactUtils.drawRectTextFit(bm, canvas, p, Paint.Align.CENTER, level + "%", rectText.left, rectText.top, rectText.right, rectText.bottom);
        // State text is drawn only while charging or full.
        if (!state.isEmpty())
            ContactUtils.drawRectTextFit(bm, canvas, p, Paint.Align.CENTER, state, rectState.left, rectState.top, rectState.right, rectState.bottom);

        // The border is drawn last, over everything else.
        PhotoUtils.drawBorder(context, width, width, canvas, i);
        return bm;
    }

    /**
     * The item's gradient runs across the rect; a one-colour choice fills flat, and no choice
     * falls back to the text colour.
     */
    private static void setFill(Paint paint, ItemRemiWidget i, RectF rect) {
        // A null gradient falls back to colour 0, and a gradient whose cC and cE are both 0 fills
        // flat with cS. Otherwise the gradient runs diagonally from the rect's top-left to its
        // bottom-right, and CLAMP keeps the end colours beyond it. For the ring, the rect is the
        // ring's bounds, not the arc drawn.
        ItemColorDefault gradient = i.getGradient();
        if (gradient == null) {
            paint.setColor(i.getColor(0));
        } else if (gradient.cC == 0 && gradient.cE == 0) {
            paint.setColor(gradient.cS);
        } else {
            paint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, gradient.getColors(), null, Shader.TileMode.CLAMP));
        }
    }

    public static int[] styleIsPremium() {
        return new int[]{1, 4, 6, 9, 11};
    }
}
