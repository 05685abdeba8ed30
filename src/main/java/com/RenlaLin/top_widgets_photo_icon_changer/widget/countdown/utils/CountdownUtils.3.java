package com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BitmapUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

// Draws countdown widget bitmaps (styles 14 and 15), each laying out three
// day/hour/minute boxes with their numbers, labels and decorative dots.
public class CountdownUtils {

    /**
     * Builds the style 14 bitmap: three glowing boxes for days, hours and minutes, drawn
     * off-screen, then scaled to fit and centered near the bottom of a w x h widget.
     */
    private static Bitmap makeStyle14(Context context, ItemRemiWidget ir) {
        // Width is 70% of the screen but never under 1000 px. A 1080 px screen gives 756, so w is
        // 1000; a 1440 px screen gives 1008.
        int w = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int h = getHeightWidget(w, ir.getStyle());
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        ContactUtils.drawBg(context, w, h, c, ir);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, p, ir.getFont(0));
        // Sizes are given in units of h/240. With h = 480: space 14, radius 22, pad 16, size 84.
        float space = 7 * h / 240F;
        float radius = 11 * h / 240F;
        float pad = 8 * h / 240F;
        float size = 42 * h / 240F;
        int[] date = getTimeDay(ir.getTime());
        String day = OtherUtils.setNum(date[0]);
        String hour = OtherUtils.setNum(date[1]);
        String min = OtherUtils.setNum(date[2]);
        // Twice as wide as the widget, so a row widened by long numbers is not clipped before it
        // is trimmed and scaled down.
        Bitmap temp = Bitmap.createBitmap(w * 2, h, Bitmap.Config.ARGB_8888);
        Canvas c2 = new Canvas(temp);
        // Fitted against "20" rather than the real digits, so all three numbers share one text
        // size.
        p.setTextSize(ContactUtils.getTextSize(w, size, p, "20"));
        Rect rb1 = new Rect();
        p.getTextBounds(day, 0, day.length(), rb1);
        Rect rb2 = new Rect();
        p.getTextBounds(hour, 0, hour.length(), rb2);
        Rect rb3 = new Rect();
        p.getTextBounds(min, 0, min.length(), rb3);
        float left1 = space + space;
        // Each box is as wide as its own number plus padding, so the boxes widen as the digit
        // count grows.
        float right1 = left1 + (pad * 2) + rb1.width();
        p.setStrokeWidth(1.2f * h / 240F);
        p.setColor(ir.getColor(0));
        // Alpha must come after setColor, which replaces the alpha with that of the color.
        p.setAlpha(48);
        float boxH = 90 * h / 240F;
        float bottom = left1 + boxH;
        // The faint filled box sits one space inside the outline on every side. The outline is
        // space to right1 + space wide and space to boxH + 3*space tall.
        RectF rect1 = new RectF(left1, left1, right1, bottom);
        c2.drawRoundRect(rect1, radius, radius, p);
        float left2 = right1 + space;
        float bottom2 = boxH + (space + space * 2);
        rect1.set(space, space, left2, bottom2);
        float shadow = 7 * space / 10F;
        // repeated shadowed strokes build up the glow around each box
        p.setShadowLayer(shadow, 0, 0, Color.parseColor("#4481FF"));
        p.setColor(Color.parseColor("#4481FF"));
        p.setStyle(Paint.Style.STROKE);
        c2.drawRoundRect(rect1, radius, radius, p);
        c2.drawRoundRect(rect1, radius, radius, p);
        c2.drawRoundRect(rect1, radius, radius, p);
        c2.drawRoundRect(rect1, radius, radius, p);
        p.setColor(Color.WHITE);
        p.clearShadowLayer();
        // A white stroke without shadow drawn last leaves a thin bright core on top of the colored
        // glow.
        c2.drawRoundRect(rect1, radius, radius, p);
        float gap = 34 * h / 240F;
        float left3 = left2 + gap;
        float right2 = left3 + space;
        RectF rect2 = new RectF(right2, left1, right2 + (pad * 2) + rb2.width(), bottom);
        p.setColor(ir.getColor(0));
        p.setAlpha(48);
        p.setStyle(Paint.Style.FILL);
        c2.drawRoundRect(rect2, radius, radius, p);
        float wide = space * 2 + pad * 2;
        float right3 = wide + rb2.width() + left3;
        // Outline width is 2*space + 2*pad + the hour text width, so the fill at right2 ends one
        // space before right3.
        rect2.set(left3, space, right3, bottom2);
        p.setShadowLayer(shadow, 0, 0, Color.parseColor("#FF225D"));
        p.setColor(Color.parseColor("#FF225D"));
        p.setStyle(Paint.Style.STROKE);
        c2.drawRoundRect(rect2, radius, radius, p);
        c2.drawRoundRect(rect2, radius, radius, p);
        c2.drawRoundRect(rect2, radius, radius, p);
        c2.drawRoundRect(rect2, radius, radius, p);
        p.setColor(Color.WHITE);
        p.clearShadowLayer();
        c2.drawRoundRect(rect2, radius, radius, p);
        float right4 = right3 + gap;
        float right5 = right4 + space;
        RectF rect3 = new RectF(right5, left1, (pad * 2) + right5 + rb3.width(), bottom);
        p.setColor(ir.getColor(0));
        p.setAlpha(48);
        p.setStyle(Paint.Style.FILL);
        c2.drawRoundRect(rect3, radius, radius, p);
        rect3.set(right4, space, right4 + wide + rb3.width(), bottom2);
        p.setShadowLayer(shadow, 0, 0, Color.parseColor("#EF7F11"));
        p.setColor(Color.parseColor("#EF7F11"));
        p.setStyle(Paint.Style.STROKE);
        c2.drawRoundRect(rect3, radius, radius, p);
        c2.drawRoundRect(rect3, radius, radius, p);
        c2.drawRoundRect(rect3, radius, radius, p);
        c2.drawRoundRect(rect3, radius, radius, p);
        p.setColor(Color.WHITE);
        p.clearShadowLayer();
        c2.drawRoundRect(rect3, radius, radius, p);
        p.setStyle(Paint.Style.FILL);
        p.clearShadowLayer();
        p.setColor(ir.getColor(0));
        // The baseline drops by half the nominal size so the digits sit roughly centered in the
        // box.
        c2.drawText(day, rect1.left + rect1.width() / 2, rect1.top + rect1.height() / 2 + size / 2F, p);
        c2.drawText(hour, rect2.left + rect2.width() / 2, rect2.top + rect2.height() / 2 + size / 2F, p);
        c2.drawText(min, rect3.left + rect3.width() / 2, rect3.top + rect3.height() / 2 + size / 2F, p);
        String day1 = TimeUtils.getDay(context, date[0]);
        String hour1 = context.getString(R.string.hours);
        String min1 = context.getString(R.string.minutes);
        ClockUtils.setFont(context, p, ir.getFont(1));
        // The label size is fitted to the day label only; the hour and minute labels reuse it.
        p.setTextSize(ContactUtils.getTextSize(w, 18 * h / 240F, p, day1));
        c2.drawText(day1, rect1.left + rect1.width() / 2, rect1.top + rect1.height() + 28 * h / 240F, p);
        c2.drawText(hour1, rect2.left + rect2.width() / 2, rect2.top + rect2.height() + 28 * h / 240F, p);
        c2.drawText(min1, rect3.left + rect3.width() / 2, rect3.top + rect3.height() + 28 * h / 240F, p);
        // Dots and rules scale with w/512 here. With w = 1000: off 15.6, radius 6.8.
        float off = 8 * w / 512F;
        float line = 3.5f * w / 512F;
        p.setColor(Color.parseColor("#7B9EFF"));
        p.setStyle(Paint.Style.FILL);
        // Drawn after the numbers, so the dots and the middle rule lie on top of the digits.
        c2.drawCircle(rect1.left + off, rect1.top + rect1.height() / 2, line, p);
        c2.drawCircle(rect1.left + rect1.width() - off, rect1.top + rect1.height() / 2, line, p);
        p.setStyle(Paint.Style.STROKE);
        // Stroke width is still the 1.2*h/240 set for the box outlines.
        c2.drawLine(rect1.left + off, rect1.top + rect1.height() / 2,
                rect1.left + rect1.width() - off, rect1.top + rect1.height() / 2, p);
        p.setColor(Color.parseColor("#FF4F94"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect2.left + off, rect2.top + rect2.height() / 2, line, p);
        c2.drawCircle(rect2.left + rect2.width() - off, rect2.top + rect2.height() / 2, line, p);
        p.setStyle(Paint.Style.STROKE);
        c2.drawLine(rect2.left + off, rect2.top + rect2.height() / 2,
                rect2.left + rect2.width() - off, rect2.top + rect2.height() / 2, p);
        p.setColor(Color.parseColor("#FF9F6F"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect3.left + off, rect3.top + rect3.height() / 2, line, p);
        c2.drawCircle(rect3.left + rect3.width() - off, rect3.top + rect3.height() / 2, line, p);
        p.setStyle(Paint.Style.STROKE);
        c2.drawLine(rect3.left + off, rect3.top + rect3.height() / 2,
                rect3.left + rect3.width() - off, rect3.top + rect3.height() / 2, p);
        Bitmap trimmed = BitmapUtils.trim(temp);
        // Replaces every flag, anti-aliasing included, with bitmap filtering for the scaled draw
        // below.
        p.setFlags(Paint.FILTER_BITMAP_FLAG);
        // Width is capped at w - w*40/512 in integer math, 922 for w = 1000. A narrower image
        // keeps its own width and is never enlarged.
        float right = Math.min(trimmed.getWidth(), w - (w * 40 / 512));
        // Height keeps the trimmed image's aspect ratio.
        float bot = trimmed.getHeight() * right / trimmed.getWidth();
        // Centered horizontally, with its bottom edge 24*h/240 above the bottom of the widget.
        c.drawBitmap(trimmed, null, new RectF((w - right) / 2, h - 24 * h / 240F - bot,
                (right + w) / 2, h - 24 * h / 240F), p);
        // Both working bitmaps are recycled only after the final draw has read from them.
        temp.recycle();
        trimmed.recycle();
        // The border goes on last so it lies over the content.
        PhotoUtils.drawBorder(context, w, h, c, ir);
        return bm;
    }

    /**
     * Builds the square style 15 bitmap with the same three-box layout as style 14, but the row is
     * always stretched to a fixed width.
     */
    private static Bitmap makeStyle15(Context context, ItemRemiWidget ir) {
        int w = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        // Square widget, so every h/240 unit equals a w/240 unit.
        int h = w;
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        ContactUtils.drawBg(context, w, h, c, ir);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, p, ir.getFont(0));
        float space = 7 * h / 240F;
        float radius = 11 * h / 240F;
        float pad = 8 * h / 240F;
        float size = 42 * h / 240F;
        int[] date = getTimeDay(ir.getTime());
        String day = OtherUtils.setNum(date[0]);
        String hour = OtherUtils.setNum(date[1]);
        String min = OtherUtils.setNum(date[2]);
        Bitmap temp = Bitmap.createBitmap(w * 2, h, Bitmap.Config.ARGB_8888);
        Canvas c2 = new Canvas(temp);
        p.setTextSize(ContactUtils.getTextSize(w, size, p, "20"));
        Rect rb1 = new Rect();
        p.getTextBounds(day, 0, day.length(), rb1);
        Rect rb2 = new Rect();
        p.getTextBounds(hour, 0, hour.length(), rb2);
        Rect rb3 = new Rect();
        p.getTextBounds(min, 0, min.length(), rb3);
        float left1 = space + space;
        float right1 = left1 + (pad * 2) + rb1.width();
        p.setStrokeWidth(1.2f * h / 240F);
        p.setColor(ir.getColor(0));
        p.setAlpha(48);
        float boxH = 90 * h / 240F;
        float bottom = left1 + boxH;
        RectF rect1 = new RectF(left1, left1, right1, bottom);
        c2.drawRoundRect(rect1, radius, radius, p);
        float left2 = right1 + space;
        float bottom2 = boxH + (space + space * 2);
        rect1.set(space, space, left2, bottom2);
        float shadow = 7 * space / 10F;
        // repeated shadowed strokes build up the glow around each box
        p.setShadowLayer(shadow, 0, 0, Color.parseColor("#4481FF"));
        p.setColor(Color.parseColor("#4481FF"));
        p.setStyle(Paint.Style.STROKE);
        c2.drawRoundRect(rect1, radius, radius, p);
        c2.drawRoundRect(rect1, radius, radius, p);
        c2.drawRoundRect(rect1, radius, radius, p);
        c2.drawRoundRect(rect1, radius, radius, p);
        p.setColor(Color.WHITE);
        p.clearShadowLayer();
        c2.drawRoundRect(rect1, radius, radius, p);
        float gap = 34 * h / 240F;
        float left3 = left2 + gap;
        float right2 = left3 + space;
        RectF rect2 = new RectF(right2, left1, right2 + (pad * 2) + rb2.width(), bottom);
        p.setColor(ir.getColor(0));
        p.setAlpha(48);
        p.setStyle(Paint.Style.FILL);
        c2.drawRoundRect(rect2, radius, radius, p);
        float wide = space * 2 + pad * 2;
        float right3 = wide + rb2.width() + left3;
        rect2.set(left3, space, right3, bottom2);
        p.setShadowLayer(shadow, 0, 0, Color.parseColor("#FF225D"));
        p.setColor(Color.parseColor("#FF225D"));
        p.setStyle(Paint.Style.STROKE);
        c2.drawRoundRect(rect2, radius, radius, p);
        c2.drawRoundRect(rect2, radius, radius, p);
        c2.drawRoundRect(rect2, radius, radius, p);
        c2.drawRoundRect(rect2, radius, radius, p);
        p.setColor(Color.WHITE);
        p.clearShadowLayer();
        c2.drawRoundRect(rect2, radius, radius, p);
        float right4 = right3 + gap;
        float right5 = right4 + space;
        RectF rect3 = new RectF(right5, left1, (pad * 2) + right5 + rb3.width(), bottom);
        p.setColor(ir.getColor(0));
        p.setAlpha(48);
        p.setStyle(Paint.Style.FILL);
        c2.drawRoundRect(rect3, radius, radius, p);
        rect3.set(right4, space, right4 + wide + rb3.width(), bottom2);
        p.setShadowLayer(shadow, 0, 0, Color.parseColor("#EF7F11"));
        p.setColor(Color.parseColor("#EF7F11"));
        p.setStyle(Paint.Style.STROKE);
        c2.drawRoundRect(rect3, radius, radius, p);
        c2.drawRoundRect(rect3, radius, radius, p);
        c2.drawRoundRect(rect3, radius, radius, p);
        c2.drawRoundRect(rect3, radius, radius, p);
        p.setColor(Color.WHITE);
        p.clearShadowLayer();
        c2.drawRoundRect(rect3, radius, radius, p);
        p.setStyle(Paint.Style.FILL);
        p.clearShadowLayer();
        p.setColor(ir.getColor(0));
        c2.drawText(day, rect1.left + rect1.width() / 2, rect1.top + rect1.height() / 2 + size / 2F, p);
        c2.drawText(hour, rect2.left + rect2.width() / 2, rect2.top + rect2.height() / 2 + size / 2F, p);
        c2.drawText(min, rect3.left + rect3.width() / 2, rect3.top + rect3.height() / 2 + size / 2F, p);
        String day1 = TimeUtils.getDay(context, date[0]);
        String hour1 = context.getString(R.string.hours);
        String min1 = context.getString(R.string.minutes);
        ClockUtils.setFont(context, p, ir.getFont(1));
        p.setTextSize(ContactUtils.getTextSize(w, 18 * h / 240F, p, day1));
        c2.drawText(day1, rect1.left + rect1.width() / 2, rect1.top + rect1.height() + 28 * h / 240F, p);
        c2.drawText(hour1, rect2.left + rect2.width() / 2, rect2.top + rect2.height() + 28 * h / 240F, p);
        c2.drawText(min1, rect3.left + rect3.width() / 2, rect3.top + rect3.height() + 28 * h / 240F, p);
        // Scales with w/240 rather than w/512. With w = 1000: off 33.3, radius 14.6.
        float off = 8 * w / 240F;
        float line = 3.5f * w / 240F;
        p.setColor(Color.parseColor("#7B9EFF"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect1.left + off, rect1.top + rect1.height() / 2, line, p);
        c2.drawCircle(rect1.left + rect1.width() - off, rect1.top + rect1.height() / 2, line, p);
        p.setStyle(Paint.Style.STROKE);
        c2.drawLine(rect1.left + off, rect1.top + rect1.height() / 2,
                rect1.left + rect1.width() - off, rect1.top + rect1.height() / 2, p);
        p.setColor(Color.parseColor("#FF4F94"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect2.left + off, rect2.top + rect2.height() / 2, line, p);
        c2.drawCircle(rect2.left + rect2.width() - off, rect2.top + rect2.height() / 2, line, p);
        p.setStyle(Paint.Style.STROKE);
        c2.drawLine(rect2.left + off, rect2.top + rect2.height() / 2,
                rect2.left + rect2.width() - off, rect2.top + rect2.height() / 2, p);
        p.setColor(Color.parseColor("#FF9F6F"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect3.left + off, rect3.top + rect3.height() / 2, line, p);
        c2.drawCircle(rect3.left + rect3.width() - off, rect3.top + rect3.height() / 2, line, p);
        p.setStyle(Paint.Style.STROKE);
        c2.drawLine(rect3.left + off, rect3.top + rect3.height() / 2,
                rect3.left + rect3.width() - off, rect3.top + rect3.height() / 2, p);
        Bitmap trimmed = BitmapUtils.trim(temp);
        p.setFlags(Paint.FILTER_BITMAP_FLAG);
        // The target width is w*222/240, 925 for w = 1000, and the height follows the trimmed
        // aspect ratio. The row is enlarged or shrunk to fit.
        float bot = w * 222 / 240F * trimmed.getHeight() / trimmed.getWidth();
        // Side margin of w*9/240. Since h == w, h - side - side equals the 222/240 width used
        // above.
        float side = w * 9 / 240F;
        // The bottom edge sits 40*h/240 above the bottom of the widget.
        c.drawBitmap(trimmed, null, new RectF(side, h - 40f * h / 240F - bot,
                h - side, h - 40f * h / 240F), p);
        temp.recycle();
        trimmed.recycle();
        PhotoUtils.drawBorder(context, w, h, c, ir);
        return bm;
    }
}
