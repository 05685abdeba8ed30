package com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BitmapUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

import java.util.ArrayList;

/**
 * Renders countdown widget bitmaps. Every size is a fraction of a 240-unit design grid, so the
 * layout keeps its proportions at any bitmap size.
 */
public class CountdownUtils {

    /**
     * Five boxes (year, month, day, hours, minutes) are drawn on a scratch bitmap, then scaled to
     * fit and centred on the widget.
     */
    private static Bitmap makeStyle24(Context context, ItemRemiWidget data) {
        // The bitmap is never narrower than 1000 px. For example, a 1080 px screen gives 756,
        // which is raised to 1000, and a 1600 px screen gives 1120.
        int wI = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int hI = getHeightWidget(wI, data.getStyle());
        Bitmap dstB = Bitmap.createBitmap(wI, hI, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstB);
        float w = wI;
        float h = hI;

        ContactUtils.drawBg(context, wI, hI, canvas, data);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, p, data.getFont(0));
        p.setColor(data.getColor(1));

        // With h = 240 these values are the design units themselves. With h = 480 every value
        // doubles, for example offset 80 and box height 132.
        float offset = h * 40 / 240;
        float padding = h * 7 / 240;
        float paddingText = padding + h * 1 / 240;
        float heightText = h * 27 / 240;
        float heightBox = h * 66 / 240;
        float gap = h * 20 / 240;

        int[] times = getTimeYear(data.getTime());

        String year = OtherUtils.setNum(times[0]);
        String month = OtherUtils.setNum(times[1]);
        String day = OtherUtils.setNum(times[2]);
        String hour = OtherUtils.setNum(times[3]);
        String minute = OtherUtils.setNum(times[4]);

        // The scratch canvas is twice the widget width, so the row of five boxes can run past the
        // widget width before it is scaled down.
        Bitmap bT = Bitmap.createBitmap(2 * wI, hI, Bitmap.Config.ARGB_8888);
        Canvas cT = new Canvas(bT);

        // The size is fitted to the sample "20" so all digit groups share one text size. Only the
        // box widths follow each string's own bounds.
        p.setTextSize(ContactUtils.getTextSize(w, heightText, p, "20"));


        Rect boundYear = new Rect();
        p.getTextBounds(year, 0, year.length(), boundYear);

        Rect boundMonth = new Rect();
        p.getTextBounds(month, 0, month.length(), boundMonth);

        Rect boundDay = new Rect();
        p.getTextBounds(day, 0, day.length(), boundDay);

        Rect boundHours = new Rect();
        p.getTextBounds(hour, 0, hour.length(), boundHours);

        Rect boundMinutes = new Rect();
        p.getTextBounds(minute, 0, minute.length(), boundMinutes);

        // Apply shadow effect for depth
        p.setShadowLayer(3 * padding, 0, 0, Color.parseColor("#50ffffff"));

        // Each box is its text width plus paddingText on both sides. Each later box starts gap
        // after the right edge of the one before.
        RectF rYear = new RectF(offset, offset, 2 * paddingText + offset + boundYear.width(), offset + heightBox);
        cT.drawRoundRect(rYear, padding, padding, p);

        RectF rMonth = new RectF(rYear.right + gap, offset, rYear.right + gap + 2 * paddingText + boundMonth.width(), offset + heightBox);
        cT.drawRoundRect(rMonth, padding, padding, p);

        RectF rDay = new RectF(rMonth.right + gap, offset, rMonth.right + gap + 2 * paddingText + boundDay.width(), offset + heightBox);
        cT.drawRoundRect(rDay, padding, padding, p);

        RectF rHours = new RectF(rDay.right + gap, offset, rDay.right + gap + 2 * paddingText + boundHours.width(), offset + heightBox);
        cT.drawRoundRect(rHours, padding, padding, p);

        RectF rMinutes = new RectF(rHours.right + gap, offset, rHours.right + gap + 2 * paddingText + boundMinutes.width(), offset + heightBox);
        cT.drawRoundRect(rMinutes, padding, padding, p);

        // The glow is cleared here so it applies only to the boxes, not to the digits.
        p.clearShadowLayer();
        p.setColor(data.getColor(0));
        // Adding half of heightText to the box centre puts the digit baseline so the digits sit
        // roughly centred vertically.
        cT.drawText(year, rYear.left + rYear.width() / 2, rYear.top + rYear.height() / 2 + heightText / 2, p);
        cT.drawText(month, rMonth.left + rMonth.width() / 2, rMonth.top + rMonth.height() / 2 + heightText / 2, p);
        cT.drawText(day, rDay.left + rDay.width() / 2, rDay.top + rDay.height() / 2 + heightText / 2, p);
        cT.drawText(hour, rHours.left + rHours.width() / 2, rHours.top + rHours.height() / 2 + heightText / 2, p);
        cT.drawText(minute, rMinutes.left + rMinutes.width() / 2, rMinutes.top + rMinutes.height() / 2 + heightText / 2, p);

        float heightQuest = h * 14 / 240;
        float heightQuestText = h * 12 / 240;

        String year2 = TimeUtils.getYear(context, times[0]);
        String month2 = TimeUtils.getMonth(context, times[1]);
        String day2 = TimeUtils.getDay(context, times[2]);
        String hour2 = context.getString(R.string.hours);
        String minute2 = context.getString(R.string.minutes);

        ClockUtils.setFont(context, p, data.getFont(1));
        // The label size is fitted to the day label only, and the other four labels reuse that
        // size.
        p.setTextSize(ContactUtils.getTextSize(w, heightQuestText, p, day2));

        // All boxes share the same top (offset), so each label sits heightQuest above its box.
        cT.drawText(year2, rYear.left + rYear.width() / 2, rHours.top - heightQuest, p);
        cT.drawText(month2, rMonth.left + rMonth.width() / 2, rMonth.top - heightQuest, p);
        cT.drawText(day2, rDay.left + rDay.width() / 2, rDay.top - heightQuest, p);
        cT.drawText(hour2, rHours.left + rHours.width() / 2, rHours.top - heightQuest, p);
        cT.drawText(minute2, rMinutes.left + rMinutes.width() / 2, rMinutes.top - heightQuest, p);

        float stroke = 1.5f * h / 240;
        float heightStroke = h * 6 / 240;
        float l = rHours.top + rHours.height() / 2;

        p.setStyle(Paint.Style.FILL);
        // DST_OVER paints only where the scratch bitmap is still transparent. Each strip therefore
        // shows only past the box edges, as small tabs stroke wide.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        cT.drawRoundRect(rYear.left - stroke, l - heightStroke, rYear.right + stroke, l + heightStroke, stroke, stroke, p);
        cT.drawRoundRect(rMonth.left - stroke, l - heightStroke, rMonth.right + stroke, l + heightStroke, stroke, stroke, p);
        cT.drawRoundRect(rDay.left - stroke, l - heightStroke, rDay.right + stroke, l + heightStroke, stroke, stroke, p);
        cT.drawRoundRect(rHours.left - stroke, l - heightStroke, rHours.right + stroke, l + heightStroke, stroke, stroke, p);
        cT.drawRoundRect(rMinutes.left - stroke, l - heightStroke, rMinutes.right + stroke, l + heightStroke, stroke, stroke, p);

        // The transfer mode must be reset, or the divider lines would also go behind the boxes.
        p.setXfermode(null);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(1.6f * h / 240);
        // This comes after setColor, which would otherwise reset the alpha. 60 of 255 is about 24
        // % opacity.
        p.setAlpha(60);
        cT.drawLine(rYear.left, l, rYear.right, l, p);
        cT.drawLine(rMonth.left, l, rMonth.right, l, p);
        cT.drawLine(rDay.left, l, rDay.right, l, p);
        cT.drawLine(rHours.left, l, rHours.right, l, p);
        cT.drawLine(rMinutes.left, l, rMinutes.right, l, p);

        p.setStyle(Paint.Style.FILL);
        p.setAlpha(255);

        Bitmap bT2 = BitmapUtils.trim(bT);
        // setFlags replaces all flags, which drops anti-aliasing and turns on bitmap filtering for
        // the scaled draw below.
        p.setFlags(Paint.FILTER_BITMAP_FLAG);

        // The width is capped at about 1.88 × h and the height follows the aspect ratio. For
        // example, with h = 400 and a 1500 × 300 trimmed image, the width becomes 753 and the
        // height about 151, centred on the widget.
        float heightSet = h * 452 / 240;
        float widthSet = Math.min(bT2.getWidth(), heightSet);
        float heightNew = bT2.getHeight() * widthSet / bT2.getWidth();
        canvas.drawBitmap(bT2, null, new RectF((w - widthSet) / 2, (h - heightNew) / 2, (w + widthSet) / 2, (h + heightNew) / 2), p);
        // Both scratch bitmaps are freed once drawn. Only dstB is returned.
        bT.recycle();
        bT2.recycle();

        // The border is drawn last so it sits on top of the background and the boxes.
        PhotoUtils.drawBorder(context, wI, hI, canvas, data);
        return dstB;
    }

    /**
     * This is the square three-box variant (day, hours, minutes) with the same layout as
     * makeStyle24.
     */
    private static Bitmap makeStyle25(Context context, ItemRemiWidget data) {
        int wI = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        Bitmap dstB = Bitmap.createBitmap(wI, wI, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstB);
        float w = wI;
        float h = wI;

        ContactUtils.drawBg(context, wI, wI, canvas, data);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, p, data.getFont(0));
        p.setColor(data.getColor(1));

        float offset = h * 40 / 240;
        float padding = h * 7 / 240;
        float paddingText = padding + h * 1 / 240;
        float heightText = h * 27 / 240;
        float heightBox = h * 66 / 240;
        float gap = h * 20 / 240;


        int[] times = getTimeDay(data.getTime());

        String day = OtherUtils.setNum(times[0]);
        String hour = OtherUtils.setNum(times[1]);
        String minute = OtherUtils.setNum(times[2]);

        Bitmap bT = Bitmap.createBitmap(2 * wI, wI, Bitmap.Config.ARGB_8888);
        Canvas cT = new Canvas(bT);

        p.setTextSize(ContactUtils.getTextSize(w, heightText, p, "20"));

        Rect boundDay = new Rect();
        p.getTextBounds(day, 0, day.length(), boundDay);

        Rect boundHours = new Rect();
        p.getTextBounds(hour, 0, hour.length(), boundHours);

        Rect boundMinutes = new Rect();
        p.getTextBounds(minute, 0, minute.length(), boundMinutes);

        // Apply shadow effect for depth
        p.setShadowLayer(3 * padding, 0, 0, Color.parseColor("#50ffffff"));

        RectF rDay = new RectF(offset, offset, 2 * paddingText + offset + boundDay.width(), offset + heightBox);
        cT.drawRoundRect(rDay, padding, padding, p);

        RectF rHours = new RectF(rDay.right + gap, offset, rDay.right + gap + 2 * paddingText + boundHours.width(), offset + heightBox);
        cT.drawRoundRect(rHours, padding, padding, p);

        RectF rMinutes = new RectF(rHours.right + gap, offset, rHours.right + gap + 2 * paddingText + boundMinutes.width(), offset + heightBox);
        cT.drawRoundRect(rMinutes, padding, padding, p);

        p.clearShadowLayer();
        p.setColor(data.getColor(0));
        cT.drawText(day, rDay.left + rDay.width() / 2, rDay.top + rDay.height() / 2 + heightText / 2, p);
        cT.drawText(hour, rHours.left + rHours.width() / 2, rHours.top + rHours.height() / 2 + heightText / 2, p);
        cT.drawText(minute, rMinutes.left + rMinutes.width() / 2, rMinutes.top + rMinutes.height() / 2 + heightText / 2, p);

        float heightQuest = wI * 14 / 240f;
        float heightQuestText = wI * 12 / 240f;


        String day2 = TimeUtils.getDay(context, times[0]);
        String hour2 = context.getString(R.string.hours);
        String minute2 = context.getString(R.string.minutes);

        ClockUtils.setFont(context, p, data.getFont(1));
        p.setTextSize(ContactUtils.getTextSize(w, heightQuestText, p, day2));

        cT.drawText(day2, rDay.left + rDay.width() / 2, rDay.top - heightQuest, p);
        cT.drawText(hour2, rHours.left + rHours.width() / 2, rHours.top - heightQuest, p);
        cT.drawText(minute2, rMinutes.left + rMinutes.width() / 2, rMinutes.top - heightQuest, p);

        float stroke = 1.5f * h / 240;
        float heightStroke = h * 6 / 240;
        float l = rDay.top + rDay.height() / 2;

        p.setStyle(Paint.Style.FILL);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        cT.drawRoundRect(rDay.left - stroke, l - heightStroke, rDay.right + stroke, l + heightStroke, stroke, stroke, p);
        cT.drawRoundRect(rHours.left - stroke, l - heightStroke, rHours.right + stroke, l + heightStroke, stroke, stroke, p);
        cT.drawRoundRect(rMinutes.left - stroke, l - heightStroke, rMinutes.right + stroke, l + heightStroke, stroke, stroke, p);

        p.setXfermode(null);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(1.6f * h / 240);
        p.setAlpha(60);
        cT.drawLine(rDay.left, l, rDay.right, l, p);
        cT.drawLine(rHours.left, l, rHours.right, l, p);
        cT.drawLine(rMinutes.left, l, rMinutes.right, l, p);

        p.setStyle(Paint.Style.FILL);
        p.setAlpha(255);

        Bitmap bT2 = BitmapUtils.trim(bT);
        p.setFlags(Paint.FILTER_BITMAP_FLAG);

        // The width is capped at w − gap, leaving gap / 2 on each side. With w = 1000 that is at
        // most about 916.7 px.
        float widthSet = Math.min(bT2.getWidth(), w - gap);
        float heightNew = bT2.getHeight() * widthSet / bT2.getWidth();
        canvas.drawBitmap(bT2, null, new RectF((w - widthSet) / 2, (h - heightNew) / 2, (w + widthSet) / 2, (h + heightNew) / 2), p);
        bT.recycle();
        bT2.recycle();
        PhotoUtils.drawBorder(context, wI, wI, canvas, data);
        return dstB;
    }

    /**
     * Three gradient boxes sit behind one centred "dd  :  hh  :  mm" string, with labels
     * underneath and I-beam markers on the boxes.
     */
    private static Bitmap makeStyle3(Context context, ItemRemiWidget data) {
        int wI = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        Bitmap dstB = Bitmap.createBitmap(wI, wI, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstB);
        float w = wI;
        float h = wI;

        ContactUtils.drawBg(context, wI, wI, canvas, data);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(data.getColor(0));
        ClockUtils.setFont(context, p, data.getFont(0));

        // This is a lighter shade (+50) and a darker shade (−30) of the base color, clamped to
        // 0–255. Color.rgb makes both shades fully opaque.
        int color1 = Color.rgb(Math.min(255, Color.red(data.getColor(0)) + 50), Math.min(255, Color.green(data.getColor(0)) + 50), Math.min(255, Color.blue(data.getColor(0)) + 50));
        int color2 = Color.rgb(Math.max(0, Color.red(data.getColor(0)) - 30), Math.max(0, Color.green(data.getColor(0)) - 30), Math.max(0, Color.blue(data.getColor(0)) - 30));
        // With w = 1000 the boxes span y 625 to about 841.7. The gradient runs over exactly this
        // range, so REPEAT never shows a seam.
        float heightGra1 = h * 150 / 240;
        float heightGra2 = h - h * 38 / 240;
        LinearGradient linearGradient = new LinearGradient(0, heightGra1, 0, heightGra2, new int[]{color1, data.getColor(0),}, null, Shader.TileMode.REPEAT);
        // OUTER blurs only outside the shape, giving a halo of radius w / 50 (20 px at w = 1000).
        BlurMaskFilter maskFilter = new BlurMaskFilter(w / 50, BlurMaskFilter.Blur.OUTER);

        float radius = w * 7 / 240;


        float padding = w * 6 / 240;

        int[] times = getTimeDay(data.getTime());

        String day = OtherUtils.setNum(times[0]);
        String hour = OtherUtils.setNum(times[1]);
        String minute = OtherUtils.setNum(times[2]);
        String textTime = day + "  :  " + hour + "  :  " + minute;
        // The whole string is fitted into 180 × 25 design units, so all three groups share one
        // size.
        p.setTextSize(ContactUtils.getTextSize(w * 180 / 240, w * 25 / 240, p, textTime));
        Rect textTimeBound = new Rect();
        p.getTextBounds(textTime, 0, textTime.length(), textTimeBound);

        Rect boundDay = new Rect();
        // The bounds are taken over the first day.length() characters of textTime, which measures
        // the day digits as they sit in the full string.
        p.getTextBounds(textTime, 0, day.length(), boundDay);

        // The left edge of the centred text is (w − text width) / 2. The day box spans the day
        // digits plus padding on each side.
        RectF rect1 = new RectF((w - textTimeBound.width()) / 2 - padding, heightGra1, (w - textTimeBound.width()) / 2 + boundDay.width() + padding, heightGra2);


        // The halo is drawn with the shader off, then the gradient fill is drawn over it.
        // Reversing the order would blur the fill itself.
        p.setShader(null);
        p.setMaskFilter(maskFilter);
        canvas.drawRoundRect(rect1, radius, radius, p);
        p.setShader(linearGradient);
        p.setMaskFilter(null);
        canvas.drawRoundRect(rect1, radius, radius, p);

        Rect boundMinute = new Rect();
        p.getTextBounds(minute, 0, minute.length(), boundMinute);

        // The minute box is aligned to the right edge of the centred text.
        RectF rect3 = new RectF((w + textTimeBound.width()) / 2 - padding - boundMinute.width(), heightGra1, (w + textTimeBound.width()) / 2 + padding, heightGra2);

        p.setShader(null);
        p.setMaskFilter(maskFilter);
        canvas.drawRoundRect(rect3, radius, radius, p);
        p.setShader(linearGradient);
        p.setMaskFilter(null);
        canvas.drawRoundRect(rect3, radius, radius, p);

        Rect boundHours = new Rect();
        p.getTextBounds(hour, 0, hour.length(), boundHours);

        // x2 is the midpoint between the right edge of the day digits and the left edge of the
        // minute digits. That midpoint is where the hour digits are centred.
        float x2 = textTimeBound.width();
        x2 -= boundDay.width();
        x2 -= boundMinute.width();
        x2 /= 2;
        x2 += (w - textTimeBound.width()) / 2;
        x2 += boundDay.width();

        RectF rect2 = new RectF(x2 - boundHours.width() / 2f - padding, heightGra1, x2 + boundHours.width() / 2f + padding, heightGra2);
        p.setShader(null);
        p.setMaskFilter(maskFilter);
        canvas.drawRoundRect(rect2, radius, radius, p);
        p.setShader(linearGradient);
        p.setMaskFilter(null);
        canvas.drawRoundRect(rect2, radius, radius, p);
        // The shader and mask filter are cleared so the text is drawn in solid color 1.
        p.setShader(null);
        p.setMaskFilter(null);
        p.setColor(data.getColor(1));

        float heightQuest = h * 23 / 240;

        // Using w as a y value only works because this bitmap is square (w == h).
        canvas.drawText(textTime, w / 2, w - h * 54.5f / 240, p);

        ClockUtils.setFont(context, p, data.getFont(1));

        ArrayList<String> son = new ArrayList<>();
        son.add(TimeUtils.getDay(context, times[0]));
        son.add(context.getString(R.string.hours));
        son.add(context.getString(R.string.minutes));

        p.setTextSize(ContactUtils.getMinTextString(0, 0, wI, wI * 10 / 240, p, son));
        canvas.drawText(son.get(0), rect1.left + rect1.width() / 2, w - heightQuest, p);
        canvas.drawText(son.get(1), rect2.left + rect2.width() / 2, w - heightQuest, p);
        canvas.drawText(son.get(2), rect3.left + rect3.width() / 2, w - heightQuest, p);

        // Each box gets a horizontal line at the middle of rect2 plus vertical end ticks reaching
        // stroke above and below it. All boxes share one top and bottom, so one l fits all three.
        // The stroke2 / 2 inset keeps the round caps inside the box edges.
        float stroke = 6.5f * w / 240;
        float stroke2 = 1.4f * w / 240;
        float l = rect2.top + rect2.height() / 2;
        p.setColor(color2);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(stroke2);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(rect1.left + stroke2 / 2, l, rect1.right - stroke2 / 2, l, p);
        canvas.drawLine(rect1.left + stroke2 / 2, l - stroke, rect1.left + stroke2 / 2, l + stroke, p);
        canvas.drawLine(rect1.right - stroke2 / 2, l - stroke, rect1.right - stroke2 / 2, l + stroke, p);

        canvas.drawLine(rect2.left + stroke2 / 2, l, rect2.right - stroke2 / 2, l, p);
        canvas.drawLine(rect2.left + stroke2 / 2, l - stroke, rect2.left + stroke2 / 2, l + stroke, p);
        canvas.drawLine(rect2.right - stroke2 / 2, l - stroke, rect2.right - stroke2 / 2, l + stroke, p);

        canvas.drawLine(rect3.left + stroke2 / 2, l, rect3.right - stroke2 / 2, l, p);
        canvas.drawLine(rect3.left + stroke2 / 2, l - stroke, rect3.left + stroke2 / 2, l + stroke, p);
        canvas.drawLine(rect3.right - stroke2 / 2, l - stroke, rect3.right - stroke2 / 2, l + stroke, p);

        PhotoUtils.drawBorder(context, wI, wI, canvas, data);

        return dstB;
    }
}
