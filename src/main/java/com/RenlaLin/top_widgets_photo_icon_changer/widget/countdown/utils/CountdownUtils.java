/*
 * Renders countdown widgets as bitmaps. getBitmapCountdown picks one of 26 drawing routines by the
 * item's style number. Each routine computes the time left until the item's target time and paints
 * background, numbers, unit labels and border onto a new ARGB bitmap. getTimeDay and getTimeYear
 * turn the target millisecond time into day/hour/minute or year/month/day/hour/minute fields,
 * which the routines format with OtherUtils.setNum; getHeightWidget decides whether a style is
 * square or wide. Many routines lay out a row of boxes on a scratch bitmap twice the widget width,
 * pass it through BitmapUtils.trim and scale the result into the widget. Every routine starts with
 * ContactUtils.drawBg and ends with PhotoUtils.drawBorder, and no state is kept between calls.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BitmapUtils;
import android.graphics.DashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.graphics.BlurMaskFilter;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TextRect;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.utils.NoteUtils;

/**
 * Sizes in the drawing routines are fractions of a reference grid: n * size / 240, or / 512 for
 * horizontal positions in some wide styles, places a point n design units along the bitmap, so
 * layouts scale with bitmap size. The bitmap width is max(1000, 70% of screen width): a 1080-px
 * screen gives 756, which is raised to 1000, and a 1600-px screen gives 1120.
 */
public class CountdownUtils {
    /**
     * Values 0 to 25 each map to the routine with the same number, and any other value, including
     * a negative one, falls back to style 0. Every routine returns a newly created bitmap, so the
     * caller owns the result.
     */
    public static Bitmap getBitmapCountdown(Context context, ItemRemiWidget item) {
        switch (item.getStyle()) {
            case 0:
                return makeStyle0(context, item);
            case 1:
                return makeStyle1(context, item);
            case 2:
                return makeStyle2(context, item);
            case 3:
                return makeStyle3(context, item);
            case 4:
                return makeStyle4(context, item);
            case 5:
                return makeStyle5(context, item);
            case 6:
                return makeStyle6(context, item);
            case 7:
                return makeStyle7(context, item);
            case 8:
                return makeStyle8(context, item);
            case 9:
                return makeStyle9(context, item);
            case 10:
                return makeStyle10(context, item);
            case 11:
                return makeStyle11(context, item);
            case 12:
                return makeStyle12(context, item);
            case 13:
                return makeStyle13(context, item);
            case 14:
                return makeStyle14(context, item);
            case 15:
                return makeStyle15(context, item);
            case 16:
                return makeStyle16(context, item);
            case 17:
                return makeStyle17(context, item);
            case 18:
                return makeStyle18(context, item);
            case 19:
                return makeStyle19(context, item);
            case 20:
                return makeStyle20(context, item);
            case 21:
                return makeStyle21(context, item);
            case 22:
                return makeStyle22(context, item);
            case 23:
                return makeStyle23(context, item);
            case 24:
                return makeStyle24(context, item);
            case 25:
                return makeStyle25(context, item);
            default:
                return makeStyle0(context, item);
        }
    }

    /**
     * Returns the bitmap height for a style. The listed styles are wide and get 15/32 of the
     * width; all others are square. The int arithmetic truncates, so width 1000 gives 15000 / 32 =
     * 468.
     */
    public static int getHeightWidget(int widthWidget, int style) {
        switch (style) {
            case 1:
            case 2:
            case 5:
            case 7:
            case 8:
            case 11:
            case 13:
            case 14:
            case 17:
            case 18:
            case 20:
            case 23:
            case 24:
            case 27:
                return widthWidget * 15 / 32;
            default:
                return widthWidget;
        }
    }

    /**
     * Splits the time left until mTimeMillis into whole days, hours and minutes, and drops the
     * seconds. A target already in the past gives {0, 0, 0}. Example: a target 1 day 2 h 3 min 59
     * s ahead is 93839 s, which gives d = 1, h = 7439 / 3600 = 2 and m = (93839 % 3600) / 60 = 3.
     */
    public static int[] getTimeDay(long mTimeMillis) {
        int[] result = new int[3];
        if (mTimeMillis < System.currentTimeMillis()) {
            result[0] = 0;
            result[1] = 0;
            result[2] = 0;
            return result;
        }
        long time = (mTimeMillis - System.currentTimeMillis()) / 1000;
        int d = (int) (time / 86400);
        int h = (int) ((time % 86400) / 3600);
        // time % 3600 is the seconds within the current hour, so the minute field stays between 0
        // and 59.
        int m = (int) (time % 3600 / 60);
        result[0] = d;
        result[1] = h;
        result[2] = m;
        return result;
    }

    /**
     * Returns {years, months, days, hours, minutes} for the time left, working in whole minutes;
     * anything less than one minute ahead, or in the past, gives all zeros. Hours and minutes come
     * from the minute count alone. Months and days come from counting the day total forward from 1
     * January of the current year.
     */
    public static int[] getTimeDiff(long mTimeMillis) {
        long m = (mTimeMillis - System.currentTimeMillis()) / 60000;
        if (m <= 0) {
            return new int[]{0, 0, 0, 0, 0};
        }
        int[] result = new int[5];
        // 518400 and 43200 are both multiples of 1440, so this chain reduces to m % 1440, the
        // minutes past the last whole day. Example: m = 2970 (2 days 1 h 30 min) gives 90, so
        // hours is 1 and minutes is 30.
        int minutesOfDay = (int) (m % 518400 % 43200 % 1440);
        result[3] = minutesOfDay / 60;
        result[4] = minutesOfDay % 60;
        int d = (int) (m / 1440);
        Calendar mNow = Calendar.getInstance();
        // Moving to day 1 of the year keeps the current time of day, so mMonth becomes 0 (January)
        // and mDay becomes 1.
        mNow.set(Calendar.DAY_OF_YEAR, 1);
        int mYear = mNow.get(Calendar.YEAR);
        int mMonth = mNow.get(Calendar.MONTH);
        int mDay = mNow.get(Calendar.DATE);
        // Adding d days to 1 January gives a date whose month index and day of month, minus
        // January and 1, become the months and days. For d = 2 the date is 3 January, giving
        // months 0 and days 2; for d = 40 it is 10 February, giving months 1 and days 9.
        mNow.add(Calendar.DAY_OF_YEAR, d);
        result[0] = (mNow.get(Calendar.YEAR) - mYear > 99 ? 99 : mNow.get(Calendar.YEAR) - mYear);
        result[1] = (mNow.get(Calendar.MONTH) - mMonth);
        result[2] = (mNow.get(Calendar.DATE) - mDay);
        // Years are whole 365-day blocks: d = 800 gives 2, and any d under 365 gives 0.
        if (d < 365) {
            result[0] = 0;
        } else {
            result[0] = d / 365;
        }
        return result;
    }

    /**
     * Returns {years, months, days, hours, minutes} by adding the remaining seconds to midnight on
     * 1 January of the current year and reading that date's fields. Months is the 0-based month
     * index and days the day of month. A target exactly 1 day 2 hours ahead therefore lands on 2
     * January 02:00 and returns {0, 0, 2, 2, 0}. A target at or before now gives all zeros.
     */
    public static int[] getTimeYear(long mTimeMillis) {
        int[] result = new int[5];
        long dif = (mTimeMillis - System.currentTimeMillis());
        if (dif <= 0) {
            return new int[]{0, 0, 0, 0, 0};
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.set(year, 0, 1, 0, 0, 0);
        // The difference is cut to whole seconds and narrowed to int for Calendar.add, so
        // fractions of a second are dropped.
        calendar.add(Calendar.SECOND, (int) (dif / 1000));
        // Because the start is 1 January of the current year, the year difference counts how many
        // year boundaries the addition crossed.
        result[0] = (calendar.get(Calendar.YEAR) - year);
        result[1] = (calendar.get(Calendar.MONTH));
        result[2] = (calendar.get(Calendar.DATE));
        result[3] = (calendar.get(Calendar.HOUR_OF_DAY));
        result[4] = (calendar.get(Calendar.MINUTE));
        return result;
    }

    /**
     * Square style. A fitted days:hours:minutes string runs across the lower middle with a faint
     * offset copy behind it, and a gradient unit label is centred under each of the three number
     * groups.
     */
    private static Bitmap makeStyle0(Context context, ItemRemiWidget i) {
        int widthScreen = OtherUtils.getWidthScreen(context);
        int width = Math.max(1000, widthScreen * 7 / 10);
        Bitmap bgBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        ContactUtils.drawBg(context, width, width, canvas, i);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(i.getColor(0));
        ClockUtils.setFont(context, p, i.getFont(0));
        int[] time = getTimeDay(i.getTime());
        String s = OtherUtils.setNum(time[0]) + ":" + OtherUtils.setNum(time[1]) + ":" + OtherUtils.setNum(time[2]);
        canvas.save();
        // The first pass is shifted 3 units right and 2 units down and drawn at alpha 30, which
        // gives a faint shadow copy. save/restore undoes the shift, so the second, opaque pass
        // lands in the fitted box itself.
        canvas.translate(3f * width / 240, 2f * width / 240);
        p.setAlpha(30);
        // The box runs from about 9.6 units in on each side and from 131 to 166 units down.
        // Everything measured below uses p as drawRectTextFit leaves it.
        ContactUtils.drawRectTextFit(canvas, p, s, width / 25f, width * 131f / 240, width - width / 25f, width * 166f / 240);
        p.setAlpha(255);
        canvas.restore();
        ContactUtils.drawRectTextFit(canvas, p, s, width / 25f, width * 131f / 240, width - width / 25f, width * 166f / 240);
        Rect r = new Rect();
        // r covers the whole string. r1, r2 and r3 cover the days digits, the ':hh:' middle with
        // both colons, and the minutes digits. The label positions are derived from these widths.
        p.getTextBounds(s, 0, s.length(), r);
        int x1 = s.indexOf(":");
        int x2 = s.lastIndexOf(":");
        Rect r1 = new Rect();
        p.getTextBounds(s, 0, x1, r1);
        Rect r2 = new Rect();
        p.getTextBounds(s, x1, x2 + 1, r2);
        Rect r3 = new Rect();
        p.getTextBounds(s, x2 + 1, s.length(), r3);
        // xt1 and xt3 are the centres of the first and last number groups, measured from the
        // string's left and right edges; xt2 is the midpoint of the gap between those groups. With
        // width 1000, r 600 and r1 and r3 each 150, the left edge is 200, xt1 is 275, xt3 is 725
        // and xt2 is 350 + (650 - 350) / 2 = 500.
        float xt1 = (width - r.width()) / 2f + r1.width() / 2f;
        float xt2 = (width - r.width()) / 2f + r1.width() + ((((width + r.width()) / 2f) - r3.width() - ((width - r.width()) / 2f + r1.width())) / 2);
        float xt3 = (width + r.width()) / 2f - r3.width() / 2f;
        String textDay = TimeUtils.getDay(context, time[0]);
        String textH = context.getString(R.string.hours);
        String textM = context.getString(R.string.minutes);
        // All three labels share one size: the smallest that ContactUtils.getTextSize returns for
        // any label fitted to its group's width and 12 units of height. The label that needs the
        // most room sets the size for all three.
        float size = Math.min(Math.min(ContactUtils.getTextSize(r1.width(), width * 12f / 240, p, textDay), ContactUtils.getTextSize(r2.width(), width * 12f / 240, p, textH)), ContactUtils.getTextSize(r3.width(), width * 12f / 240, p, textM));
        p.setTextSize(size);
        p.setTextAlign(Paint.Align.CENTER);
        int color1 = i.getColor(1);
        // color2 lightens colour 1 by 60 per channel, capped at 255, and is fully opaque because
        // Color.rgb sets full alpha. For example, rgb(100, 200, 230) becomes rgb(160, 255, 255).
        int color2 = Color.rgb(Math.min(255, Color.red(color1) + 60), Math.min(255, Color.green(color1) + 60), Math.min(255, Color.blue(color1) + 60));
        float y2 = width - (width * 52f / 240);
        // r1 is reused here and now holds the label's bounds, not the days digits; the digit
        // widths are no longer needed once the size is chosen.
        p.getTextBounds(textDay, 0, textDay.length(), r1);
        // Each label gets its own gradient, spanning twice its width around its centre and its
        // height above the baseline, so every label shows the same colour sweep wherever it sits.
        p.setShader(new LinearGradient(xt1 - r1.width(), y2 - r1.height(), xt1 + r1.width(), y2, new int[]{i.getColor(1), color2}, null, Shader.TileMode.REPEAT));
        canvas.drawText(textDay, xt1, y2, p);
        p.getTextBounds(textH, 0, textH.length(), r1);
        p.setShader(new LinearGradient(xt2 - r1.width(), y2 - r1.height(), xt2 + r1.width(), y2, new int[]{i.getColor(1), color2}, null, Shader.TileMode.REPEAT));
        canvas.drawText(textH, xt2, y2, p);
        p.getTextBounds(textM, 0, textM.length(), r1);
        p.setShader(new LinearGradient(xt3 - r1.width(), y2 - r1.height(), xt3 + r1.width(), y2, new int[]{i.getColor(1), color2}, null, Shader.TileMode.REPEAT));
        canvas.drawText(textM, xt3, y2, p);

        PhotoUtils.drawBorder(context, width, width, canvas, i);
        return bgBitmap;
    }

    /**
     * Wide counterpart of style 0, with the same two-pass digit string and gradient labels.
     * Horizontal positions use a 512-unit grid across the width, and vertical positions use a
     * 240-unit grid down the height from getHeightWidget.
     */
    private static Bitmap makeStyle1(Context context, ItemRemiWidget i) {
        int widthScreen = OtherUtils.getWidthScreen(context);
        int width = Math.max(1000, widthScreen * 7 / 10);
        int height = getHeightWidget(width, i.getStyle());

        Bitmap bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        ContactUtils.drawBg(context, width, height, canvas, i);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(i.getColor(0));
        ClockUtils.setFont(context, p, i.getFont(0));
        String textDay;
        String textH;
        String textM;

        int[] time = getTimeDay(i.getTime());
        String s = OtherUtils.setNum(time[0]) + ":" + OtherUtils.setNum(time[1]) + ":" + OtherUtils.setNum(time[2]);//00:00:00

        canvas.save();
        canvas.translate(3f * width / 512, 2f * height / 240);
        p.setAlpha(30);

        // The fitted box spans 136 to 379 of 512 units across, which keeps the digits in the
        // middle of the wide bitmap, and 132 to 167 of 240 units down.
        ContactUtils.drawRectTextFit(canvas, p, s, width * 136f / 512, height * 132f / 240, width - width * 133f / 512, height * 167f / 240);
        p.setAlpha(255);
        canvas.restore();
        ContactUtils.drawRectTextFit(canvas, p, s, width * 136f / 512, height * 132f / 240, width - width * 133f / 512, height * 167f / 240);
        Rect r = new Rect();
        p.getTextBounds(s, 0, s.length(), r);
        int x1 = s.indexOf(":");
        int x2 = s.lastIndexOf(":");
        Rect r1 = new Rect();
        p.getTextBounds(s, 0, x1, r1);
        Rect r2 = new Rect();
        p.getTextBounds(s, x1, x2 + 1, r2);
        Rect r3 = new Rect();
        p.getTextBounds(s, x2 + 1, s.length(), r3);
        float xt1 = (width - r.width()) / 2f + r1.width() / 2f;
        float xt2 = (width - r.width()) / 2f + r1.width() + ((((width + r.width()) / 2f) - r3.width() - ((width - r.width()) / 2f + r1.width())) / 2);
        float xt3 = (width + r.width()) / 2f - r3.width() / 2f;
        textDay = TimeUtils.getDay(context, time[0]);//1 Ngày
        textH = context.getString(R.string.hours);//2 Giờ
        textM = context.getString(R.string.minutes);//3 Phút
        // The 12-unit label height cap is taken from the width here, while the vertical positions
        // use the height.
        float size1 = ContactUtils.getTextSize(r1.width(), width * 12f / 240, p, textDay);
        float size2 = ContactUtils.getTextSize(r2.width(), width * 12f / 240, p, textH);
        float size3 = ContactUtils.getTextSize(r3.width(), width * 12f / 240, p, textM);
        float size = Math.min(Math.min(size1, size2), size3);
        p.setTextSize(size);
        p.setTextAlign(Paint.Align.CENTER);
        int color1 = i.getColor(1);
        int color2 = Color.rgb(Math.min(255, Color.red(color1) + 60), Math.min(255, Color.green(color1) + 60), Math.min(255, Color.blue(color1) + 60));
        // Label baselines sit 52 units above the bottom of the height grid.
        float y2 = height - (height * 52f / 240);

        p.getTextBounds(textDay, 0, textDay.length(), r1);
        p.setShader(new LinearGradient(xt1 - r1.width(), y2 - r1.height(), xt1 + r1.width(), y2, new int[]{i.getColor(1), color2}, null, Shader.TileMode.REPEAT));
        canvas.drawText(textDay, xt1, y2, p);
        p.getTextBounds(textH, 0, textH.length(), r1);
        p.setShader(new LinearGradient(xt2 - r1.width(), y2 - r1.height(), xt2 + r1.width(), y2, new int[]{i.getColor(1), color2}, null, Shader.TileMode.REPEAT));
        canvas.drawText(textH, xt2, y2, p);
        p.getTextBounds(textM, 0, textM.length(), r1);
        p.setShader(new LinearGradient(xt3 - r1.width(), y2 - r1.height(), xt3 + r1.width(), y2, new int[]{i.getColor(1), color2}, null, Shader.TileMode.REPEAT));
        canvas.drawText(textM, xt3, y2, p);

        PhotoUtils.drawBorder(context, width, height, canvas, i);
        return bgBitmap;
    }

    /**
     * Square style with a white rounded tile behind each number group. Each tile is drawn twice:
     * first a 1.2x enlarged copy at alpha 113 as a soft rim, then the tile at full alpha. Digits
     * use colour 0 and font 0; labels use colour 1 and font 1.
     */
    private static Bitmap makeStyle10(Context context, ItemRemiWidget i) {
        int widthScreen = OtherUtils.getWidthScreen(context);
        int width = Math.max(1000, widthScreen * 7 / 10);
        Bitmap bgBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        ContactUtils.drawBg(context, width, width, canvas, i);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, p, i.getFont(0));

        int[] time = getTimeDay(i.getTime());
        String s1 = OtherUtils.setNum(time[0]);
        String s2 = OtherUtils.setNum(time[1]);
        String s3 = OtherUtils.setNum(time[2]);
        // The two spaces on each side of each colon widen the gaps between groups, and these gaps
        // become the space between the tiles.
        String s = s1 + "  :  " + s2 + "  :  " + s3;
        // The string is fitted to 200 by 30 units, and that one size is used for all measuring
        // below, so the tiles follow the digits' real widths.
        float textSize = ContactUtils.getTextSize(width * 200f / 240, width * 30f / 240, p, s);
        p.setTextSize(textSize);
        Rect r = new Rect();
        p.getTextBounds(s, 0, s.length(), r);
        Rect r1 = new Rect();
        // r1 covers only the first s1.length() characters of s, which is the days digits as laid
        // out in the joined string.
        p.getTextBounds(s, 0, s1.length(), r1);
        // setColor resets alpha to white's alpha, so the setAlpha calls that follow affect only
        // the tile drawing.
        p.setColor(Color.WHITE);

        float left1 = (width - r.width()) / 2f - width * 6f / 240;
        // The tiles run from 87 to 139 of 240 units. The 150 and 38 positions are lifted by 63
        // units, and every vertical position in this style uses the same lift.
        float top1 = width * 150f / 240 - width * 63f / 240;
        float right1 = (width - r.width()) / 2f + r1.width() + width * 6f / 240;
        float bottom1 = width - width * 38f / 240 - width * 63f / 240;
        RectF rectF1 = new RectF(left1, top1, right1, bottom1);
        p.setAlpha(113);
        canvas.save();
        // Scaling about the tile's centre makes the copy extend 10% of the tile size past each
        // side. restore returns the canvas to normal before the full-alpha tile is drawn.
        canvas.scale(1 + 0.2f, 1 + 0.2f, rectF1.left + rectF1.width() / 2, rectF1.top + rectF1.height() / 2);
        canvas.drawRoundRect(rectF1, width * 7f / 240, width * 7f / 240, p);
        canvas.restore();
        p.setAlpha(255);
        canvas.drawRoundRect(rectF1, width * 7f / 240, width * 7f / 240, p);
        Rect r2 = new Rect();
        p.getTextBounds(s3, 0, s3.length(), r2);
        // The minutes tile is placed inward from the right edge of the whole string by the minutes
        // width, mirroring the days tile.
        float left2 = (width + r.width()) / 2f - width * 6f / 240 - r2.width();
        float top2 = width * 150f / 240 - width * 63f / 240;
        float right2 = (width + r.width()) / 2f + width * 6f / 240;
        float bottom2 = width - width * 38f / 240 - width * 63f / 240;
        RectF rectF2 = new RectF(left2, top2, right2, bottom2);
        p.setAlpha(113);
        canvas.save();
        canvas.scale(1 + 0.2f, 1 + 0.2f, rectF2.left + rectF2.width() / 2, rectF2.top + rectF2.height() / 2);
        canvas.drawRoundRect(rectF2, width * 7f / 240, width * 7f / 240, p);
        canvas.restore();
        p.setAlpha(255);
        canvas.drawRoundRect(rectF2, width * 7f / 240, width * 7f / 240, p);
        Rect r3 = new Rect();
        // r3 holds the hours digit bounds and sets only the middle tile's width.
        p.getTextBounds(s2, 0, s2.length(), r3);
        // horizontal centre of the hours block, between the days and minutes blocks
        float center3 = (r.width() - r1.width() - r2.width()) / 2f + (width - r.width()) / 2f + r1.width();
        float top3 = width * 150f / 240 - width * 63f / 240;
        float bottom3 = width - width * 38f / 240 - width * 63f / 240;
        RectF rectF3 = new RectF(center3 - r3.width() / 2f - width * 6f / 240,
                top3,
                center3 + r3.width() / 2f + width * 6f / 240,
                bottom3);
        p.setAlpha(113);
        canvas.save();
        canvas.scale(1 + 0.2f, 1 + 0.2f, rectF3.left + rectF3.width() / 2, rectF3.top + rectF3.height() / 2);
        canvas.drawRoundRect(rectF3, width * 7f / 240, width * 7f / 240, p);
        canvas.restore();
        p.setAlpha(255);
        canvas.drawRoundRect(rectF3, width * 7f / 240, width * 7f / 240, p);

        p.setColor(i.getColor(0));
        // The baseline is at 122.5 units (185.5 lifted by 63). The string is centred, so each
        // number group lands on its tile, because the tiles come from the same measured bounds.
        canvas.drawText(s, width / 2f, width - width * 54.5f / 240 - width * 63f / 240, p);
        p.setColor(i.getColor(1));
        ClockUtils.setFont(context, p, i.getFont(1));
        ArrayList<String> textString = new ArrayList<>();
        textString.add(TimeUtils.getDay(context, time[0]));
        textString.add(context.getString(R.string.hours));
        textString.add(context.getString(R.string.minutes));
        // The height cap width * 13 / 240 is computed in int arithmetic, so it is truncated to
        // whole pixels; the result is one size for all three labels.
        float size = ContactUtils.getMinTextString(0, 0, width, width * 13 / 240, p, textString);
        p.setTextSize(size);
        // Labels are listed in days, hours, minutes order. rectF3 is the hours tile and rectF2 the
        // minutes tile, so index 1 goes under rectF3 and index 2 under rectF2.
        canvas.drawText(textString.get(0), rectF1.left + rectF1.width() / 2, width * 225f / 240 - width * 63f / 240, p);
        canvas.drawText(textString.get(1), rectF3.left + rectF3.width() / 2, width * 225f / 240 - width * 63f / 240, p);
        canvas.drawText(textString.get(2), rectF2.left + rectF2.width() / 2, width * 225f / 240 - width * 63f / 240, p);

        PhotoUtils.drawBorder(context, width, width, canvas, i);
        return bgBitmap;
    }


    /**
     * Wide style with the hours tile centred and the days and minutes tiles a fixed gap to its
     * left and right. Each tile has a translucent enlarged copy behind it, and a colon sits in the
     * middle of each gap.
     */
    private static Bitmap makeStyle11(Context context, ItemRemiWidget itemWidget){
        int width=Math.max(1000, OtherUtils.getWidthScreen(context)*7/10);
        int height=getHeightWidget(width,itemWidget.getStyle());

        Bitmap b= Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(b);
        ContactUtils.drawBg(context,width,height,canvas,itemWidget);

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context,paint,itemWidget.getFont(0));
        int[] timeDay=getTimeDay(itemWidget.getTime());
        String sDay=OtherUtils.setNum(timeDay[0]);
        String sHour=OtherUtils.setNum(timeDay[1]);
        String sMinute=OtherUtils.setNum(timeDay[2]);
        ArrayList<String> listString=new ArrayList<>();
        listString.add(sDay);listString.add(sHour);listString.add(sMinute);
        // One size for all three number strings, from ContactUtils.getMinTextString with a 41-unit
        // height cap based on the bitmap height.
        paint.setTextSize(ContactUtils.getMinTextString(0,0,width,(int)(41f*height/240f),paint,listString));

        // width2 is the padding beside the digits and also the tile corner radius. height2 is the
        // padding above and below, marginText lifts the row above centre, and marginInternal is
        // the gap between tiles.
        float width2=width*10/512f;
        float height2=height*20/240f;
        float marginText=height*10/240f;
        float marginInternal=width*48/512f;


        Rect bound=new Rect();
        // bound is reused for each number in turn. The hours tile is laid out first because the
        // other two tiles are positioned from its edges.
        paint.getTextBounds(sHour,0,sHour.length(),bound);
        float left2=width/2f - bound.width()/2f - width2;
        float right2=width/2f + bound.width()/2f + width2;
        // The tile spans the digit height plus height2 above and below, centred on a row that
        // marginText lifts above the bitmap's middle. y0 is the shared baseline for all digits and
        // colons.
        float top2=height/2f - bound.height()/2f - marginText -height2;
        float bottom2=height/2f + bound.height()/2f - marginText +height2;
        float y0=height/2f + bound.height()/2f - marginText;
        RectF rf2=new RectF(left2,top2,right2,bottom2);
        //绘制底部
        paint.setColor(Color.WHITE);paint.setAlpha(113);
        canvas.save();
        // The copy is scaled 1.15 across and 1.2 down around the tile centre, so it extends past
        // the tile on every side.
        canvas.scale(1.15f,1.2f,rf2.left+rf2.width()/2,rf2.top+rf2.height()/2);
        canvas.drawRoundRect(rf2,width2,width2,paint);
        canvas.restore();
        paint.setAlpha(255);
        canvas.drawRoundRect(rf2,width2,width2,paint);
        //绘制文字
        paint.setColor(itemWidget.getColor(0));
        canvas.drawText(sHour,width/2f,y0,paint);

        paint.getTextBounds(sMinute,0,sMinute.length(),bound);
        // The minutes tile starts marginInternal to the right of the hours tile and is the minutes
        // digits plus width2 on each side wide. It copies top and bottom from rf2, so the three
        // tiles line up.
        float left3=rf2.right + marginInternal;
        float right3=left3+bound.width()+width2*2;
        float top3=rf2.top;
        float bottom3=rf2.bottom;
        RectF rf3=new RectF(left3,top3,right3,bottom3);
        //绘制底部
        paint.setColor(Color.WHITE);paint.setAlpha(113);
        canvas.save();
        canvas.scale(1.15f,1.2f,rf3.left+rf3.width()/2,rf3.top+rf3.height()/2);
        canvas.drawRoundRect(rf3,width2,width2,paint);
        canvas.restore();
        paint.setAlpha(255);
        canvas.drawRoundRect(rf3,width2,width2,paint);
        //绘制文字
        paint.setColor(itemWidget.getColor(0));
        canvas.drawText(sMinute,rf3.left+rf3.width()/2,y0,paint);

        paint.getTextBounds(sDay,0,sDay.length(),bound);
        // left1 is the days tile's right edge, and right1 lies further left, so rf1 is stored with
        // left greater than right. rf1.left + rf1.width() / 2 still gives the tile centre, because
        // width() is negative. Example: rf2.left 400, marginInternal 94, digits 100 and width2 20
        // give left1 306, right1 166 and centre 306 - 70 = 236.
        float left1=rf2.left - marginInternal;
        float right1=left1-bound.width()-width2*2;
        float top1=rf2.top;
        float bottom1=rf2.bottom;
        RectF rf1=new RectF(left1,top1,right1,bottom1);
        //绘制底部
        paint.setColor(Color.WHITE);paint.setAlpha(113);
        canvas.save();
        canvas.scale(1.15f,1.2f,rf1.left+rf1.width()/2,rf1.top+rf1.height()/2);
        canvas.drawRoundRect(rf1,width2,width2,paint);
        canvas.restore();
        paint.setAlpha(255);
        canvas.drawRoundRect(rf1,width2,width2,paint);
        //绘制文字
        paint.setColor(itemWidget.getColor(0));
        canvas.drawText(sDay,rf1.left+rf1.width()/2,y0,paint);
        //绘制 hh
        canvas.drawText(":",left2-marginInternal/2, y0,paint);
        //绘制 mm
        canvas.drawText(":",right2+marginInternal/2, y0,paint);

        // The list is reused for the labels; clearing it first removes the three number strings,
        // so they are not measured again.
        listString.clear();
        listString.add(TimeUtils.getDay(context,timeDay[0]));
        listString.add(context.getString(R.string.hours));
        listString.add(context.getString(R.string.minutes));
        ClockUtils.setFont(context,paint,itemWidget.getFont(1));
        paint.setColor(itemWidget.getColor(1));
        // Labels share one size capped at 16 units of height, in colour 1 and font 1, and sit 60
        // units above the bottom under their tiles.
        paint.setTextSize(ContactUtils.getMinTextString(0,0,width,height*16/240,paint,listString));
        canvas.drawText(listString.get(0),rf1.left+rf1.width()/2,height-60f*height/240f,paint);
        canvas.drawText(listString.get(1),rf2.left+rf2.width()/2,height-60f*height/240f,paint);
        canvas.drawText(listString.get(2),rf3.left+rf3.width()/2,height-60f*height/240f,paint);

        //绘制边
        PhotoUtils.drawBorder(context,width,height,canvas,itemWidget);
        return b;
    }

    /**
     * Square style showing only days and hours. It draws two rounded cards in fixed colours with a
     * soft shadow, the numbers centred in them, a label under each and an outlined two-circle
     * colon between them, all on a scratch bitmap that is then trimmed and scaled into the middle.
     */
    private static Bitmap makeStyle12(Context context, ItemRemiWidget widgetBean){
        int width=Math.max(1000, OtherUtils.getWidthScreen(context)*7/10);
        int height=width;

        Bitmap b= Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(b);
        ContactUtils.drawBg(context,width,height,canvas,widgetBean);

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context,paint,widgetBean.getFont(0));

        // round, shadowRadius and marginText all scale with the width; shadowRadius also sets how
        // far the cards are inset from the scratch bitmap's edge.
        float round=11f*width/240f;//矩形圆角
        float shadowRadius=7f*width/240f;
        float marginText=10f*width/240f;

        int[] timeDay=getTimeDay(widgetBean.getTime());
        String day=OtherUtils.setNum(timeDay[0]);
        String hour=OtherUtils.setNum(timeDay[1]);

        // The scratch bitmap is twice the widget width, which gives the cards room, since their
        // widths follow the digits.
        Bitmap b0= Bitmap.createBitmap(width*2,width, Bitmap.Config.ARGB_8888);
        Canvas canvas1=new Canvas(b0);

        float textHeight=width*36/240f;
        // The size is fitted to the sample "20" in a textHeight-tall box, so it does not change
        // with the actual digits; only the card widths follow the real digit bounds.
        paint.setTextSize(ContactUtils.getTextSize(width,textHeight,paint,"20"));
        Rect bound=new Rect();
        paint.getTextBounds(day,0,day.length(),bound);
        Rect bound1=new Rect();
        paint.getTextBounds(hour,0,hour.length(),bound1);

        // The shadow applies only to the two card fills and is cleared before the digits are
        // drawn.
        paint.setShadowLayer(shadowRadius,0,0, Color.parseColor("#42000000"));

        paint.setColor(Color.parseColor("#0835FF"));
        float left1=shadowRadius;
        // The card starts shadowRadius in from the corner, leaving room for the shadow at the
        // scratch bitmap's edge. Its width is the day digits plus marginText on each side.
        float right1= shadowRadius+marginText*2+bound.width();
        float top1=shadowRadius;
        float bottom1=width*80/240f+shadowRadius;
        RectF rfLeft=new RectF(left1,top1,right1,bottom1);
        canvas1.drawRoundRect(rfLeft,round,round,paint);

        paint.setColor(Color.parseColor("#FF1ECA"));
        float left2=right1+width*28/240f;
        float right2=left2+marginText*2+bound1.width();
        // left1 is passed as the top. It equals top1 (both are shadowRadius), so both cards share
        // the same top.
        RectF rfRight=new RectF(left2,left1,right2,bottom1);
        canvas1.drawRoundRect(rfRight,round,round,paint);

        paint.clearShadowLayer();//清除阴影
        paint.setColor(widgetBean.getColor(0));
        // The baseline is at the card centre plus half of textHeight; since the size was fitted to
        // that height, the digits sit roughly centred.
        canvas1.drawText(day,rfLeft.left+rfLeft.width()/2,rfLeft.top+rfLeft.height()/2+textHeight/2,paint);
        canvas1.drawText(hour,rfRight.left+rfRight.width()/2,rfRight.top+rfRight.height()/2+textHeight/2,paint);

        paint.setColor(widgetBean.getColor(1));
        String stringDay=TimeUtils.getDay(context,timeDay[0]);
        ClockUtils.setFont(context,paint,widgetBean.getFont(1));
        // The label size is fitted once to the day label and reused for the hours label.
        paint.setTextSize(ContactUtils.getTextSize(width,width*13/240f,paint,stringDay));
        canvas1.drawText(stringDay,rfLeft.left+rfLeft.width()/2,rfLeft.top+rfLeft.height()+width*22/240f,paint);
        canvas1.drawText(context.getString(R.string.hours),rfRight.left+rfRight.width()/2,rfRight.top+rfRight.height()+width*22/240f,paint);

        paint.setStyle(Paint.Style.STROKE);//空心
        paint.setStrokeWidth(width/240f);
        // The colon is two stroked circles in colour 1, 14 units right of the day card (the middle
        // of the 28-unit gap), 9 units above and below the card centre.
        canvas1.drawCircle((rfLeft.left+rfLeft.width())+width*14/240f,rfLeft.top+rfLeft.height()/2-width*9/240f,width*5/240f,paint);
        canvas1.drawCircle((rfLeft.left+rfLeft.width())+width*14/240f,rfLeft.top+rfLeft.height()/2+width*9/240f,width*5/240f,paint);
        paint.setStyle(Paint.Style.FILL);//恢复实心

        Bitmap b2=BitmapUtils.trim(b0);
        // setFlags replaces every flag, so anti-aliasing is turned off and only bitmap filtering
        // stays on for the scaled draw.
        paint.setFlags(0|Paint.FILTER_BITMAP_FLAG);//可以加强抗锯齿
        float mWidth=width*190/240f;
        // The height follows the trimmed image's aspect ratio at 190 units wide, and the
        // destination rectangle is centred on the square.
        float mHeight=mWidth*b2.getHeight()/b2.getWidth();
        RectF rf=new RectF(width/2f-mWidth/2,width/2f-mHeight/2,width/2f+mWidth/2,width/2f+mHeight/2);
        canvas.drawBitmap(b2,null,rf,paint);
        // Both scratch bitmaps are released here and must not be used afterwards; only b is
        // returned.
        b0.recycle();b2.recycle();//立即释放内存

        PhotoUtils.drawBorder(context,width,height,canvas,widgetBean);
        return b;
    }

    /**
     * Wide counterpart of style 12 with every size based on the height. The trimmed image is drawn
     * at its own pixel size, centred, without scaling.
     */
    private static Bitmap makeStyle13(Context context, ItemRemiWidget widgetBean){
        int width=Math.max(1000, OtherUtils.getWidthScreen(context)*7/10);
        int height=getHeightWidget(width,widgetBean.getStyle());

        Bitmap b= Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(b);
        ContactUtils.drawBg(context,width,height,canvas,widgetBean);

        Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context,paint,widgetBean.getFont(0));

        float round=11f*height/240f;//矩形圆角
        float shadowRadius=7f*height/240f;
        float marginText=13f*height/240f;

        int[] timeDay=getTimeDay(widgetBean.getTime());
        String day=OtherUtils.setNum(timeDay[0]);
        String hour=OtherUtils.setNum(timeDay[1]);

        Bitmap b0= Bitmap.createBitmap(height*2,height, Bitmap.Config.ARGB_8888);
        Canvas canvas1=new Canvas(b0);

        float textHeight=height*36/240f;
        // The fit box width is the full widget width, so the 36-unit height decides the size of
        // the digits.
        paint.setTextSize(ContactUtils.getTextSize(width,textHeight,paint,"20"));
        Rect bound=new Rect();
        paint.getTextBounds(day,0,day.length(),bound);
        Rect bound1=new Rect();
        paint.getTextBounds(hour,0,hour.length(),bound1);

        paint.setShadowLayer(shadowRadius,0,0, Color.parseColor("#42000000"));

        paint.setColor(Color.parseColor("#0835FF"));
        float left1=shadowRadius;
        float right1= shadowRadius+marginText*2+bound.width();
        float top1=shadowRadius;
        float bottom1=height*80/240f+shadowRadius;
        RectF rfLeft=new RectF(left1,top1,right1,bottom1);
        canvas1.drawRoundRect(rfLeft,round,round,paint);

        paint.setColor(Color.parseColor("#FF1ECA"));
        float gap=height*28/240f;
        float left2=right1+gap;
        float right2=left2+marginText*2+bound1.width();
        RectF rfRight=new RectF(left2,left1,right2,bottom1);
        canvas1.drawRoundRect(rfRight,round,round,paint);

        paint.clearShadowLayer();//清除阴影
        paint.setColor(widgetBean.getColor(0));
        canvas1.drawText(day,rfLeft.left+rfLeft.width()/2,rfLeft.top+rfLeft.height()/2+textHeight/2,paint);
        canvas1.drawText(hour,rfRight.left+rfRight.width()/2,rfRight.top+rfRight.height()/2+textHeight/2,paint);

        paint.setColor(widgetBean.getColor(1));
        String stringDay=TimeUtils.getDay(context,timeDay[0]);
        ClockUtils.setFont(context,paint,widgetBean.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(width,height*15/240f,paint,stringDay));
        // Labels sit one gap, 28 units, below each card's bottom.
        canvas1.drawText(stringDay,rfLeft.left+rfLeft.width()/2,rfLeft.top+rfLeft.height()+gap,paint);
        canvas1.drawText(context.getString(R.string.hours),rfRight.left+rfRight.width()/2,rfRight.top+rfRight.height()+gap,paint);

        paint.setStyle(Paint.Style.STROKE);//空心
        paint.setStrokeWidth(height/240f);
        canvas1.drawCircle((rfLeft.left+rfLeft.width())+height*14/240f,rfLeft.top+rfLeft.height()/2-height*9/240f,height*5/240f,paint);
        canvas1.drawCircle((rfLeft.left+rfLeft.width())+height*14/240f,rfLeft.top+rfLeft.height()/2+height*9/240f,height*5/240f,paint);
        paint.setStyle(Paint.Style.FILL);//恢复实心

        Bitmap b2=BitmapUtils.trim(b0);
        paint.setFlags(0|Paint.FILTER_BITMAP_FLAG);//可以加强抗锯齿
        // No destination rectangle is given, so the trimmed image keeps its pixel size. If it is
        // wider than the widget, the canvas clips it on both sides.
        canvas.drawBitmap(b2,(width - b2.getWidth()) / 2f,(height-b2.getHeight()) / 2f,paint);
        b0.recycle();b2.recycle();//立即释放内存

        PhotoUtils.drawBorder(context,width,height,canvas,widgetBean);
        return b;
    }


    /**
     * Wide style with three framed cells. Each cell has a faint fill in colour 0, an outline built
     * from glowing strokes in a fixed colour plus a white stroke, the number, a label below, and a
     * line with end dots through the middle. The row is drawn on a scratch bitmap, trimmed and
     * placed near the bottom.
     */
    private static Bitmap makeStyle14(Context context, ItemRemiWidget ir) {
        int w = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int h = getHeightWidget(w, ir.getStyle());
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        ContactUtils.drawBg(context, w, h, c, ir);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, p, ir.getFont(0));
        // Every size uses the height grid: space is the gap between fill and outline, radius the
        // corner, pad the padding beside the digits and size the digit height.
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
        // The faint fill starts two spaces in from the scratch bitmap's corner. It is 90 units
        // tall and as wide as the days digits plus pad on each side.
        float left1 = space + space;
        float right1 = left1 + (pad * 2) + rb1.width();
        p.setStrokeWidth(1.2f * h / 240F);
        p.setColor(ir.getColor(0));
        // Alpha 48 is set after setColor because setColor replaces alpha. The later setColor calls
        // with parsed colours bring alpha back to that colour's own value.
        p.setAlpha(48);
        float boxH = 90 * h / 240F;
        float bottom = left1 + boxH;
        RectF rect1 = new RectF(left1, left1, right1, bottom);
        c2.drawRoundRect(rect1, radius, radius, p);
        float left2 = right1 + space;
        float bottom2 = boxH + (space + space * 2);
        // rect1 is reused for the outline, which grows the fill by one space on every side. With h
        // = 468, space is 13.65, so the fill's left edge at 27.3 moves to 13.65 and its bottom
        // moves from 202.8 to 216.45.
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
        // A last white stroke without a shadow draws a sharp edge over the glow.
        c2.drawRoundRect(rect1, radius, radius, p);
        float gap = 34 * h / 240F;
        // The second cell's outline starts gap (34 units) to the right of the first outline's
        // right edge. Its fill starts one space further in, the same inset as the first cell.
        float left3 = left2 + gap;
        float right2 = left3 + space;
        RectF rect2 = new RectF(right2, left1, right2 + (pad * 2) + rb2.width(), bottom);
        p.setColor(ir.getColor(0));
        p.setAlpha(48);
        p.setStyle(Paint.Style.FILL);
        c2.drawRoundRect(rect2, radius, radius, p);
        // wide is the outline width minus the digits: one space and one pad on each side.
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
        // The third cell repeats the pattern one more gap to the right; right4 is its outline's
        // left edge and right5 its fill's left edge.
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
        // Digits are centred on the outline rectangles, which share their centres with the fills,
        // with the baseline half the digit size below the centre.
        c2.drawText(day, rect1.left + rect1.width() / 2, rect1.top + rect1.height() / 2 + size / 2F, p);
        c2.drawText(hour, rect2.left + rect2.width() / 2, rect2.top + rect2.height() / 2 + size / 2F, p);
        c2.drawText(min, rect3.left + rect3.width() / 2, rect3.top + rect3.height() / 2 + size / 2F, p);
        String day1 = TimeUtils.getDay(context, date[0]);
        String hour1 = context.getString(R.string.hours);
        String min1 = context.getString(R.string.minutes);
        ClockUtils.setFont(context, p, ir.getFont(1));
        // All three labels use the size fitted to the day label at 18 units and sit 28 units below
        // each outline's bottom.
        p.setTextSize(ContactUtils.getTextSize(w, 18 * h / 240F, p, day1));
        c2.drawText(day1, rect1.left + rect1.width() / 2, rect1.top + rect1.height() + 28 * h / 240F, p);
        c2.drawText(hour1, rect2.left + rect2.width() / 2, rect2.top + rect2.height() + 28 * h / 240F, p);
        c2.drawText(min1, rect3.left + rect3.width() / 2, rect3.top + rect3.height() + 28 * h / 240F, p);
        // off and dotRadius use the width on a 512 grid, unlike the cell sizes, which use the
        // height.
        float off = 8 * w / 512F;
        float dotRadius = 3.5f * w / 512F;
        p.setColor(Color.parseColor("#7B9EFF"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect1.left + off, rect1.top + rect1.height() / 2, dotRadius, p);
        c2.drawCircle(rect1.left + rect1.width() - off, rect1.top + rect1.height() / 2, dotRadius, p);
        p.setStyle(Paint.Style.STROKE);
        // The line uses the 1.2-unit stroke width set earlier and runs between the two dots
        // through the cell's middle, across the digits.
        c2.drawLine(rect1.left + off, rect1.top + rect1.height() / 2,
                rect1.left + rect1.width() - off, rect1.top + rect1.height() / 2, p);
        p.setColor(Color.parseColor("#FF4F94"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect2.left + off, rect2.top + rect2.height() / 2, dotRadius, p);
        c2.drawCircle(rect2.left + rect2.width() - off, rect2.top + rect2.height() / 2, dotRadius, p);
        p.setStyle(Paint.Style.STROKE);
        c2.drawLine(rect2.left + off, rect2.top + rect2.height() / 2,
                rect2.left + rect2.width() - off, rect2.top + rect2.height() / 2, p);
        p.setColor(Color.parseColor("#FF9F6F"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect3.left + off, rect3.top + rect3.height() / 2, dotRadius, p);
        c2.drawCircle(rect3.left + rect3.width() - off, rect3.top + rect3.height() / 2, dotRadius, p);
        p.setStyle(Paint.Style.STROKE);
        c2.drawLine(rect3.left + off, rect3.top + rect3.height() / 2,
                rect3.left + rect3.width() - off, rect3.top + rect3.height() / 2, p);
        Bitmap trimmed = BitmapUtils.trim(temp);
        p.setFlags(Paint.FILTER_BITMAP_FLAG);
        // The width is capped at the trimmed image's own width and at the widget width less 40 of
        // 512 units (int arithmetic). The height keeps the aspect ratio, and the image's bottom
        // sits 24 units above the widget's bottom.
        float widthImg = Math.min(trimmed.getWidth(), w - (w * 40 / 512));
        float heightImg = trimmed.getHeight() * widthImg / trimmed.getWidth();
        c.drawBitmap(trimmed, null, new RectF((w - widthImg) / 2, h - 24 * h / 240F - heightImg,
                (widthImg + w) / 2, h - 24 * h / 240F), p);
        temp.recycle();
        trimmed.recycle();
        PhotoUtils.drawBorder(context, w, h, c, ir);
        return bm;
    }

    /**
     * Square counterpart of style 14 with the same three framed cells; only the dot sizes and the
     * final placement differ.
     */
    private static Bitmap makeStyle15(Context context, ItemRemiWidget ir) {
        int w = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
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
        // The dot offset and radius use a 240 grid on the width, which makes them roughly twice
        // style 14's size relative to the width.
        float off = 8 * w / 240F;
        float dotRadius = 3.5f * w / 240F;
        p.setColor(Color.parseColor("#7B9EFF"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect1.left + off, rect1.top + rect1.height() / 2, dotRadius, p);
        c2.drawCircle(rect1.left + rect1.width() - off, rect1.top + rect1.height() / 2, dotRadius, p);
        p.setStyle(Paint.Style.STROKE);
        c2.drawLine(rect1.left + off, rect1.top + rect1.height() / 2,
                rect1.left + rect1.width() - off, rect1.top + rect1.height() / 2, p);
        p.setColor(Color.parseColor("#FF4F94"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect2.left + off, rect2.top + rect2.height() / 2, dotRadius, p);
        c2.drawCircle(rect2.left + rect2.width() - off, rect2.top + rect2.height() / 2, dotRadius, p);
        p.setStyle(Paint.Style.STROKE);
        c2.drawLine(rect2.left + off, rect2.top + rect2.height() / 2,
                rect2.left + rect2.width() - off, rect2.top + rect2.height() / 2, p);
        p.setColor(Color.parseColor("#FF9F6F"));
        p.setStyle(Paint.Style.FILL);
        c2.drawCircle(rect3.left + off, rect3.top + rect3.height() / 2, dotRadius, p);
        c2.drawCircle(rect3.left + rect3.width() - off, rect3.top + rect3.height() / 2, dotRadius, p);
        p.setStyle(Paint.Style.STROKE);
        c2.drawLine(rect3.left + off, rect3.top + rect3.height() / 2,
                rect3.left + rect3.width() - off, rect3.top + rect3.height() / 2, p);
        Bitmap trimmed = BitmapUtils.trim(temp);
        p.setFlags(Paint.FILTER_BITMAP_FLAG);
        // The image is stretched from side to h - side, which is 240 - 2 * 9 = 222 units because h
        // equals w, matching the 222 units used for heightImg. Its bottom sits 40 units above the
        // widget's bottom. Unlike style 14, the width is not capped at the image's own width, so a
        // narrow trim is enlarged.
        float heightImg = w * 222 / 240F * trimmed.getHeight() / trimmed.getWidth();
        float side = w * 9 / 240F;
        c.drawBitmap(trimmed, null, new RectF(side, h - 40f * h / 240F - heightImg,
                h - side, h - 40f * h / 240F), p);
        temp.recycle();
        trimmed.recycle();
        PhotoUtils.drawBorder(context, w, h, c, ir);
        return bm;
    }

    /**
     * Square style with day and hour cards in colour 1, joined by a dark panel behind them and
     * wrapped in a gradient outline. Each card has a split line and small edge bars in colour 0.
     * The row is drawn on a scratch bitmap, trimmed and centred.
     */
    private static Bitmap makeStyle16(Context context, ItemRemiWidget item) {
        int widthWidget = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        Bitmap imgWidget = Bitmap.createBitmap(widthWidget, widthWidget, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imgWidget);
        ContactUtils.drawBg(context, widthWidget, widthWidget, canvas, item);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, paint, item.getFont(0));
        // tmp is the widget width as a float; it serves as the grid base and as the extent of the
        // outline gradient.
        float tmp = widthWidget;
        float margin = 9 * tmp / 240f;
        float radius = 5 * tmp / 240f;
        float textSize = widthWidget * 57 / 240f;
        int[] timeDay = getTimeDay(item.getTime());
        String numDay = OtherUtils.setNum(timeDay[0]);
        String numHour = OtherUtils.setNum(timeDay[1]);
        Bitmap imgTmp = Bitmap.createBitmap(widthWidget * 2, widthWidget, Bitmap.Config.ARGB_8888);
        Canvas canvasTmp = new Canvas(imgTmp);
        paint.setTextSize(ContactUtils.getTextSize(tmp, textSize, paint, "20"));
        Rect boundsDay = new Rect();
        paint.getTextBounds(numDay, 0, numDay.length(), boundsDay);
        Rect boundsHour = new Rect();
        paint.getTextBounds(numHour, 0, numHour.length(), boundsHour);
        RectF rectDay, rectHour;
        float space = 24 * widthWidget / 240f;
        // The day card starts at margin and is the day digits plus two margins wide and 77 units
        // tall; the hour card starts space to its right with the same height.
        rectDay = new RectF(margin, margin, margin + margin * 2 + boundsDay.width(), 77 * widthWidget / 240f + margin);
        rectHour = new RectF(rectDay.right + space, margin, rectDay.right + margin * 2 + boundsHour.width() + space, 77 * widthWidget / 240f + margin);
        paint.setColor(item.getColor(1));
        canvasTmp.drawRoundRect(rectDay, radius, radius,paint);
        canvasTmp.drawRoundRect(rectHour, radius, radius,paint);
        paint.clearShadowLayer();
        paint.setColor(item.getColor(0));
        canvasTmp.drawText(numDay, rectDay.left + rectDay.width() / 2, rectDay.top + rectDay.height() / 2 + textSize / 2, paint);
        canvasTmp.drawText(numHour, rectHour.left + rectHour.width() / 2, rectHour.top + rectHour.height() / 2 + textSize / 2, paint);
        String day = TimeUtils.getDay(context, timeDay[0]);
        paint.setColor(item.getColor(1));
        ClockUtils.setFont(context, paint, item.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(tmp, widthWidget * 18 / 240f, paint, day));
        canvasTmp.drawText(day, rectDay.left + rectDay.width() / 2, rectDay.top + rectDay.height() + widthWidget * 34 / 240f, paint);
        canvasTmp.drawText(context.getString(R.string.hours), rectHour.left + rectHour.width() / 2, rectHour.top + rectHour.height() + widthWidget * 34 / 240f, paint);
        // colorStroke darkens colour 0 by 40 per channel, floored at 0, and is fully opaque. It
        // colours the split lines and the joining panel.
        int colorStroke = Color.rgb(Math.max(0, Color.red(item.getColor(0)) - 40),
                Math.max(0, Color.green(item.getColor(0)) - 40),
                Math.max(0, Color.blue(item.getColor(0)) - 40));
        float sizeDot = widthWidget * 3 / 240f;
        float cen = rectDay.top + rectDay.height() / 2;
        paint.setStrokeWidth(1.6f * tmp / 240);
        paint.setColor(item.getColor(0));
        paint.setStyle(Paint.Style.FILL);
        // Bars sizeDot wide and 15 units tall sit at both inner edges of each card, centred on
        // cen, the card's middle line.
        canvasTmp.drawRect(rectDay.left, cen - widthWidget * 15 / 240f / 2, rectDay.left + sizeDot, cen + widthWidget * 15 / 240f / 2, paint);
        canvasTmp.drawRect(rectDay.right, cen - widthWidget * 15 / 240f / 2, rectDay.right - sizeDot, cen + widthWidget * 15 / 240f / 2, paint);
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.STROKE);
        canvasTmp.drawLine(rectDay.left, cen, rectDay.right, cen, paint);
        paint.setColor(item.getColor(0));
        paint.setStyle(Paint.Style.FILL);
        canvasTmp.drawRect(rectHour.left, cen - widthWidget * 15 / 240f / 2, rectHour.left + sizeDot, cen + widthWidget * 15 / 240f / 2, paint);
        canvasTmp.drawRect(rectHour.right, cen - widthWidget * 15 / 240f / 2, rectHour.right - sizeDot, cen + widthWidget * 15 / 240f / 2, paint);
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.STROKE);
        canvasTmp.drawLine(rectHour.left, cen, rectHour.right, cen, paint);
        int colorLight = Color.rgb(Math.min(255, Color.red(item.getColor(0)) + 40),
                Math.min(255, Color.green(item.getColor(0)) + 40),
                Math.min(255, Color.blue(item.getColor(0)) + 40));
        // ss is how far the joining panel reaches beyond the cards on every side.
        float ss = 6.5f * tmp / 240;
        float radius2 = widthWidget * 10 / 240f;
        // DST_OVER paints only under pixels already drawn, so the panel fills the space around and
        // between the cards without covering them. The mode is removed before the outline is
        // drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.FILL);
        canvasTmp.drawRoundRect(rectDay.left - ss, rectDay.top - ss, rectHour.right + ss, rectDay.bottom + ss, radius2, radius2, paint);
        paint.setXfermode(null);
        // The outline gradient runs diagonally from colour 0 at the bottom-left of a widget-sized
        // square to the lighter colour at its top-right, and repeats beyond that square.
        paint.setShader(new LinearGradient(0, tmp, tmp, 0, new int[]{item.getColor(0), colorLight}, null, Shader.TileMode.REPEAT));
        paint.setStyle(Paint.Style.STROKE);
        // The outline sits half a unit outside the panel and is stroked with the 1.6-unit width
        // set for the split lines.
        canvasTmp.drawRoundRect(rectDay.left - ss - 0.5f * tmp / 240, rectDay.top - ss - 0.5f * tmp / 240, rectHour.right + ss + 0.5f * tmp / 240, rectDay.bottom + ss + 0.5f * tmp / 240, radius2, radius2, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        Bitmap imgTmp2 = BitmapUtils.trim(imgTmp);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // The target width is the widget width less 20 units (int arithmetic), capped at the
        // trimmed image's own width, so the image is never enlarged; it is then centred both ways.
        float widthImg = widthWidget - widthWidget * 20 / 240;
        widthImg = Math.min(imgTmp2.getWidth(), widthImg);
        float heightImg = widthImg * imgTmp2.getHeight() / imgTmp2.getWidth();
        canvas.drawBitmap(imgTmp2, null, new RectF((tmp - widthImg) / 2, (tmp - heightImg) / 2, (widthImg + tmp) / 2, (heightImg + tmp) / 2), paint);
        imgTmp.recycle();
        imgTmp2.recycle();
        PhotoUtils.drawBorder(context, widthWidget, widthWidget, canvas, item);
        return imgWidget;
    }

    /**
     * Wide counterpart of style 16 with a third card for minutes. Every size is based on the
     * height, while the fit width and the final width cap use the widget width.
     */
    private static Bitmap makeStyle17(Context context, ItemRemiWidget item) {
        int widthWidget = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int heightWidget = getHeightWidget(widthWidget, item.getStyle());
        Bitmap imgWidget = Bitmap.createBitmap(widthWidget, heightWidget, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imgWidget);
        ContactUtils.drawBg(context, widthWidget, heightWidget, canvas, item);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, paint, item.getFont(0));
        float tmp = heightWidget;
        float margin = 9 * tmp / 240f;
        float radius = 5 * tmp / 240f;
        float textSize = heightWidget * 57 / 240f;
        int[] timeDay = getTimeDay(item.getTime());
        String numDay = OtherUtils.setNum(timeDay[0]);
        String numHour = OtherUtils.setNum(timeDay[1]);
        String numMinute = OtherUtils.setNum(timeDay[2]);
        Bitmap imgTmp = Bitmap.createBitmap(widthWidget * 2, heightWidget, Bitmap.Config.ARGB_8888);
        Canvas canvasTmp = new Canvas(imgTmp);
        paint.setTextSize(ContactUtils.getTextSize(widthWidget, textSize, paint, "20"));
        Rect boundsDay = new Rect();
        paint.getTextBounds(numDay, 0, numDay.length(), boundsDay);
        Rect boundsHour = new Rect();
        paint.getTextBounds(numHour, 0, numHour.length(), boundsHour);
        Rect boundsMinute = new Rect();
        paint.getTextBounds(numMinute, 0, numMinute.length(), boundsMinute);
        RectF rectDay, rectHour, rectMinute;
        float space = 24 * heightWidget / 240f;
        rectDay = new RectF(margin, margin, margin + margin * 2 + boundsDay.width(), 77 * heightWidget / 240f + margin);
        rectHour = new RectF(rectDay.right + space, margin, rectDay.right + margin * 2 + boundsHour.width() + space, 77 * heightWidget / 240f + margin);
        // Each card starts space to the right of the previous card's right edge. All three share
        // top and bottom, so one cen serves every split line.
        rectMinute = new RectF(rectHour.right + space, margin, rectHour.right + margin * 2 + boundsMinute.width() + space, 77 * heightWidget / 240f + margin);
        paint.setColor(item.getColor(1));
        canvasTmp.drawRoundRect(rectDay, radius, radius,paint);
        canvasTmp.drawRoundRect(rectHour, radius, radius,paint);
        canvasTmp.drawRoundRect(rectMinute, radius, radius,paint);
        paint.clearShadowLayer();
        paint.setColor(item.getColor(0));
        canvasTmp.drawText(numDay, rectDay.left + rectDay.width() / 2, rectDay.top + rectDay.height() / 2 + textSize / 2, paint);
        canvasTmp.drawText(numHour, rectHour.left + rectHour.width() / 2, rectHour.top + rectHour.height() / 2 + textSize / 2, paint);
        canvasTmp.drawText(numMinute, rectMinute.left + rectMinute.width() / 2, rectMinute.top + rectMinute.height() / 2 + textSize / 2, paint);
        String day = TimeUtils.getDay(context, timeDay[0]);
        paint.setColor(item.getColor(1));
        ClockUtils.setFont(context, paint, item.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(widthWidget, heightWidget * 18 / 240f, paint, day));
        canvasTmp.drawText(day, rectDay.left + rectDay.width() / 2, rectDay.top + rectDay.height() + heightWidget * 34 / 240f, paint);
        canvasTmp.drawText(context.getString(R.string.hours), rectHour.left + rectHour.width() / 2, rectHour.top + rectHour.height() + heightWidget * 34 / 240f, paint);
        canvasTmp.drawText(context.getString(R.string.minutes), rectMinute.left + rectMinute.width() / 2, rectMinute.top + rectMinute.height() + heightWidget * 34 / 240f, paint);
        int colorStroke = Color.rgb(Math.max(0, Color.red(item.getColor(0)) - 40),
                Math.max(0, Color.green(item.getColor(0)) - 40),
                Math.max(0, Color.blue(item.getColor(0)) - 40));
        float sizeDot = heightWidget * 3 / 240f;
        float cen = rectDay.top + rectDay.height() / 2;
        paint.setStrokeWidth(1.6f * tmp / 240);
        paint.setColor(item.getColor(0));
        paint.setStyle(Paint.Style.FILL);
        canvasTmp.drawRect(rectDay.left, cen - heightWidget * 15 / 240f / 2, rectDay.left + sizeDot, cen + heightWidget * 15 / 240f / 2, paint);
        canvasTmp.drawRect(rectDay.right, cen - heightWidget * 15 / 240f / 2, rectDay.right - sizeDot, cen + heightWidget * 15 / 240f / 2, paint);
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.STROKE);
        canvasTmp.drawLine(rectDay.left, cen, rectDay.right, cen, paint);
        paint.setColor(item.getColor(0));
        paint.setStyle(Paint.Style.FILL);
        canvasTmp.drawRect(rectHour.left, cen - heightWidget * 15 / 240f / 2, rectHour.left + sizeDot, cen + heightWidget * 15 / 240f / 2, paint);
        canvasTmp.drawRect(rectHour.right, cen - heightWidget * 15 / 240f / 2, rectHour.right - sizeDot, cen + heightWidget * 15 / 240f / 2, paint);
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.STROKE);
        canvasTmp.drawLine(rectHour.left, cen, rectHour.right, cen, paint);
        paint.setColor(item.getColor(0));
        paint.setStyle(Paint.Style.FILL);
        canvasTmp.drawRect(rectMinute.left, cen - heightWidget * 15 / 240f / 2, rectMinute.left + sizeDot, cen + heightWidget * 15 / 240f / 2, paint);
        canvasTmp.drawRect(rectMinute.right, cen - heightWidget * 15 / 240f / 2, rectMinute.right - sizeDot, cen + heightWidget * 15 / 240f / 2, paint);
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.STROKE);
        canvasTmp.drawLine(rectMinute.left, cen, rectMinute.right, cen, paint);
        int colorLight = Color.rgb(Math.min(255, Color.red(item.getColor(0)) + 40),
                Math.min(255, Color.green(item.getColor(0)) + 40),
                Math.min(255, Color.blue(item.getColor(0)) + 40));
        float ss = 6.5f * tmp / 240;
        float radius2 = heightWidget * 10 / 240f;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.FILL);
        canvasTmp.drawRoundRect(rectDay.left - ss, rectDay.top - ss, rectMinute.right + ss, rectDay.bottom + ss, radius2, radius2, paint);
        paint.setXfermode(null);
        // The gradient runs from the bottom-left to the top-right of a box the widget's width and
        // height.
        paint.setShader(new LinearGradient(0, tmp, widthWidget, 0, new int[]{item.getColor(0), colorLight}, null, Shader.TileMode.REPEAT));
        paint.setStyle(Paint.Style.STROKE);
        canvasTmp.drawRoundRect(rectDay.left - ss - 0.5f * tmp / 240, rectDay.top - ss - 0.5f * tmp / 240, rectMinute.right + ss + 0.5f * tmp / 240, rectDay.bottom + ss + 0.5f * tmp / 240, radius2, radius2, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        Bitmap imgTmp2 = BitmapUtils.trim(imgTmp);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // widthWidget * 40 / 512 is int division. The result is capped at the trimmed width, and
        // the image is centred vertically within the height.
        float widthImg = widthWidget - widthWidget * 40 / 512;
        widthImg = Math.min(imgTmp2.getWidth(), widthImg);
        float heightImg = widthImg * imgTmp2.getHeight() / imgTmp2.getWidth();
        canvas.drawBitmap(imgTmp2, null, new RectF((widthWidget - widthImg) / 2, (tmp - heightImg) / 2, (widthImg + widthWidget) / 2, (heightImg + tmp) / 2), paint);
        imgTmp.recycle();
        imgTmp2.recycle();
        PhotoUtils.drawBorder(context, widthWidget, heightWidget, canvas, item);
        return imgWidget;
    }

    /**
     * Wide style with three dashed-outline boxes, each decorated with two drawable icons at its
     * top-left and bottom-right corners. Numbers and labels are in colour 0. The trimmed row is
     * placed around a fixed point in the right part of the widget.
     */
    private static Bitmap makeStyle18(Context context, ItemRemiWidget item) {
        int widthWidget = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int heightWidget = getHeightWidget(widthWidget, item.getStyle());
        Bitmap imgWidget = Bitmap.createBitmap(widthWidget, heightWidget, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imgWidget);
        ContactUtils.drawBg(context, widthWidget, heightWidget, canvas, item);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, paint, item.getFont(0));
        float tmp = heightWidget;
        // margin is the first box's offset from the scratch bitmap's corner, which leaves room for
        // the icons that reach above and left of the box; margin2 is the padding beside the
        // digits.
        float margin = 40 * tmp / 240f;
        float radius = 5 * tmp / 240f;
        float margin2 = 8 * tmp / 240f;
        float textSize = heightWidget * 27 / 240f;
        int[] timeDay = getTimeDay(item.getTime());
        String numDay = OtherUtils.setNum(timeDay[0]);
        String numHour = OtherUtils.setNum(timeDay[1]);
        String numMinute = OtherUtils.setNum(timeDay[2]);
        int colorStroke = Color.rgb(Math.max(0, Color.red(item.getColor(0)) - 30),
                Math.max(0, Color.green(item.getColor(0)) - 30),
                Math.max(0, Color.blue(item.getColor(0)) - 30));
        Bitmap imgTmp = Bitmap.createBitmap(widthWidget * 2, heightWidget, Bitmap.Config.ARGB_8888);
        Canvas canvasTmp = new Canvas(imgTmp);
        paint.setTextSize(ContactUtils.getTextSize(widthWidget, textSize, paint, "20"));
        Rect boundsDay = new Rect();
        paint.getTextBounds(numDay, 0, numDay.length(), boundsDay);
        Rect boundsHour = new Rect();
        paint.getTextBounds(numHour, 0, numHour.length(), boundsHour);
        Rect boundsMinute = new Rect();
        paint.getTextBounds(numMinute, 0, numMinute.length(), boundsMinute);
        RectF rectDay, rectHour, rectMinute;
        float space = 43 * heightWidget / 240f;
        rectDay = new RectF(margin, margin, margin + margin2 * 2 + boundsDay.width(), 72 * heightWidget / 240f + margin);
        rectHour = new RectF(rectDay.right + space, margin, rectDay.right + margin2 * 2 + boundsHour.width() + space, 72 * heightWidget / 240f + margin);
        rectMinute = new RectF(rectHour.right + space, margin, rectHour.right + margin2 * 2 + boundsMinute.width() + space, 72 * heightWidget / 240f + margin);
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.3f * tmp / 240);
        // Dashes are 8 units on and 4 units off, stroked at 1.3 units in colorStroke. The effect
        // stays on the paint until it is cleared before the text.
        paint.setPathEffect(new DashPathEffect(new float[]{8 * heightWidget / 240f, 4 * heightWidget / 240f}, 0f));
        Drawable drawableBd1 = context.getDrawable(R.drawable.im_icon_coundown_style_18);
        Drawable drawableBd2 = context.getDrawable(R.drawable.im_icon_coundown_style_18_1);
        // Icon sizes are fixed fractions of the height. The same two Drawable objects are given
        // new bounds and drawn again for every box.
        int iconWidth = (int)(29.43f * tmp / 240);
        int iconHeight = (int)(48.31f * tmp / 240);
        int iconWidth1 = (int)(36.96f * tmp / 240);
        int iconHeight1 = (int)(47.63f * tmp / 240);
        canvasTmp.drawRoundRect(rectDay, radius, radius, paint);
        // The first icon's corner is 12 units left of and 24 units above the box's top-left
        // corner; the offsets use int division inside the casts.
        drawableBd1.setBounds((int)(rectDay.left - 12 * heightWidget / 240), (int)(rectDay.top - 24 * heightWidget / 240), (int)(rectDay.left - 12 * heightWidget / 240 + iconWidth), (int)(rectDay.top - 24 * heightWidget / 240 + iconHeight));
        drawableBd1.draw(canvasTmp);
        // The second icon starts 23 units left of and 29 units above the box's bottom-right
        // corner, so it overlaps that corner.
        drawableBd2.setBounds((int)(rectDay.right - 23 * heightWidget / 240), (int)(rectDay.bottom - 29 * heightWidget / 240), (int)(rectDay.right - 23 * heightWidget / 240 + iconWidth1), (int)(rectDay.bottom - 29 * heightWidget / 240 + iconHeight1));
        drawableBd2.draw(canvasTmp);
        canvasTmp.drawRoundRect(rectHour, radius, radius, paint);
        drawableBd1.setBounds((int)(rectHour.left - 12 * heightWidget / 240), (int)(rectHour.top - 24 * heightWidget / 240), (int)(rectHour.left - 12 * heightWidget / 240 + iconWidth), (int)(rectHour.top - 24 * heightWidget / 240 + iconHeight));
        drawableBd1.draw(canvasTmp);
        drawableBd2.setBounds((int)(rectHour.right - 23 * heightWidget / 240), (int)(rectHour.bottom - 29 * heightWidget / 240), (int)(rectHour.right - 23 * heightWidget / 240 + iconWidth1), (int)(rectHour.bottom - 29 * heightWidget / 240 + iconHeight1));
        drawableBd2.draw(canvasTmp);
        canvasTmp.drawRoundRect(rectMinute, radius, radius, paint);
        drawableBd1.setBounds((int)(rectMinute.left - 12 * heightWidget / 240), (int)(rectMinute.top - 24 * heightWidget / 240), (int)(rectMinute.left - 12 * heightWidget / 240 + iconWidth), (int)(rectMinute.top - 24 * heightWidget / 240 + iconHeight));
        drawableBd1.draw(canvasTmp);
        drawableBd2.setBounds((int)(rectMinute.right - 23 * heightWidget / 240), (int)(rectMinute.bottom - 29 * heightWidget / 240), (int)(rectMinute.right - 23 * heightWidget / 240 + iconWidth1), (int)(rectMinute.bottom - 29 * heightWidget / 240 + iconHeight1));
        drawableBd2.draw(canvasTmp);
        paint.setStyle(Paint.Style.FILL);
        // Clearing the dash effect here keeps it out of the digits and labels.
        paint.setPathEffect(null);
        paint.setColor(item.getColor(0));
        canvasTmp.drawText(numDay, rectDay.left + rectDay.width() / 2, rectDay.top + rectDay.height() / 2 + textSize / 2, paint);
        canvasTmp.drawText(numHour, rectHour.left + rectHour.width() / 2, rectHour.top + rectHour.height() / 2 + textSize / 2, paint);
        canvasTmp.drawText(numMinute, rectMinute.left + rectMinute.width() / 2, rectMinute.top + rectMinute.height() / 2 + textSize / 2, paint);
        String day = TimeUtils.getDay(context, timeDay[0]);
        ClockUtils.setFont(context, paint, item.getFont(1));
        // Labels stay in colour 0, use the size fitted to the day label at 13 units, and sit 31
        // units below each box's bottom.
        paint.setTextSize(ContactUtils.getTextSize(widthWidget, heightWidget * 13 / 240f, paint, day));
        canvasTmp.drawText(day, rectDay.left + rectDay.width() / 2, rectDay.top + rectDay.height() + heightWidget * 31 / 240f, paint);
        canvasTmp.drawText(context.getString(R.string.hours), rectHour.left + rectHour.width() / 2, rectHour.top + rectHour.height() + heightWidget * 31 / 240f, paint);
        canvasTmp.drawText(context.getString(R.string.minutes), rectMinute.left + rectMinute.width() / 2, rectMinute.top + rectMinute.height() + heightWidget * 31 / 240f, paint);
        Bitmap imgTmp2 = BitmapUtils.trim(imgTmp);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // heightWidget * 295 / 240 is int arithmetic; the width cap is the smaller of that value
        // and the trimmed width.
        float widthImg = heightWidget * 295 / 240;
        widthImg = Math.min(imgTmp2.getWidth(), widthImg);
        float heightImg = widthImg * imgTmp2.getHeight() / imgTmp2.getWidth();
        // centred at a fixed point of the widget rather than in its middle
        float cenX = heightWidget * 346 / 240f;
        float cenY = heightWidget * 74 / 240f;
        canvas.drawBitmap(imgTmp2, null, new RectF(cenX - widthImg / 2, cenY - heightImg / 2, cenX + widthImg / 2, cenY + heightImg / 2), paint);
        imgTmp.recycle();
        imgTmp2.recycle();
        PhotoUtils.drawBorder(context, widthWidget, heightWidget, canvas, item);
        return imgWidget;
    }


    /**
     * Square counterpart of style 18 with only the day and hour boxes, on the width grid. The
     * trimmed image is centred across and placed 10 units from the top.
     */
    private static Bitmap makeStyle19(Context context, ItemRemiWidget itemRemiWidget){
        int widthWidget = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int heightWidget = widthWidget;
        final Bitmap bitmap = Bitmap.createBitmap(widthWidget, heightWidget, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        ContactUtils.drawBg(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(0));

        float coordinateFirst = 40f * widthWidget / 240f;
        float roundCorner = 5f * widthWidget / 240;
        float offset = 8f * widthWidget / 240;
        float textSize = 27 * widthWidget / 240f;

        final int[] time = getTimeDay(itemRemiWidget.getTime());
        final String day = OtherUtils.setNum(time[0]);
        final String hours = OtherUtils.setNum(time[1]);

        int colorRec = Color.rgb(Math.max(0, Color.red(itemRemiWidget.getColor(0)) - 30),
                Math.max(0, Color.green(itemRemiWidget.getColor(0)) - 30),
                Math.max(0, Color.blue(itemRemiWidget.getColor(0)) - 30));


        // Drawn on a wider scratch bitmap first, then trimmed and scaled into the widget
        final Bitmap bitmapTrim = Bitmap.createBitmap(widthWidget * 2, heightWidget, Bitmap.Config.ARGB_8888);
        final Canvas canvasTrim = new Canvas(bitmapTrim);

        paint.setTextSize(ContactUtils.getTextSize(widthWidget, textSize, paint, "20"));

        Rect bounds = new Rect();
        paint.getTextBounds(day, 0, day.length(), bounds);
        Rect bounds1 = new Rect();
        paint.getTextBounds(hours, 0, hours.length(), bounds1);

        // widthRec1 is the first box's right edge: its left edge coordinateFirst plus the digits
        // and an offset on each side.
        float widthRec1 = coordinateFirst + offset * 2 + bounds.width();

        paint.setColor(colorRec);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.3f * widthWidget / 240f);
        paint.setPathEffect(new DashPathEffect(new float[]{8 * widthWidget / 240f, 4 * widthWidget / 240f}, 0));

        Drawable drawableBd1 = context.getDrawable(R.drawable.im_icon_coundown_style_18);
        Drawable drawableBd2 = context.getDrawable(R.drawable.im_icon_coundown_style_18_1);

        int iconWidth = (int) (29.43f * widthWidget / 240f);
        int iconHeight = (int) (48.31f * widthWidget / 240f);

        int iconWidth1 = (int) (36.96f * widthWidget / 240f);
        int iconHeight1 = (int) (47.63f * widthWidget / 240f);

        RectF rec1 = new RectF(coordinateFirst, coordinateFirst, widthRec1, coordinateFirst + 72f * widthWidget / 240);
        canvasTrim.drawRoundRect(rec1, roundCorner, roundCorner, paint);
        drawableBd1.setBounds((int) (rec1.left - 12 * widthWidget / 240), (int) (rec1.top - 24 * widthWidget / 240),
                (int) (rec1.left - 12 * widthWidget / 240 + iconWidth), (int) (rec1.top - 24 * widthWidget / 240 + iconHeight));
        drawableBd1.draw(canvasTrim);
        drawableBd2.setBounds((int) (rec1.right - 23 * widthWidget / 240), (int) (rec1.bottom - 29 * widthWidget / 240),
                (int) (rec1.right - 23 * widthWidget / 240 + iconWidth1), (int) (rec1.bottom - 29 * widthWidget / 240 + iconHeight1));
        drawableBd2.draw(canvasTrim);

        // The second box starts 43 units to the right of the first.
        float xRec2 = widthRec1 + 43 * widthWidget / 240f;
        RectF rec2 = new RectF(xRec2, coordinateFirst, xRec2 + offset * 2 + bounds1.width(), coordinateFirst + 72f * widthWidget / 240);
        canvasTrim.drawRoundRect(rec2, roundCorner, roundCorner, paint);
        drawableBd1.setBounds((int) (rec2.left - 12 * widthWidget / 240), (int) (rec2.top - 24 * widthWidget / 240),
                (int) (rec2.left - 12 * widthWidget / 240 + iconWidth), (int) (rec2.top - 24 * widthWidget / 240 + iconHeight));
        drawableBd1.draw(canvasTrim);
        drawableBd2.setBounds((int) (rec2.right - 23 * widthWidget / 240), (int) (rec2.bottom - 29 * widthWidget / 240),
                (int) (rec2.right - 23 * widthWidget / 240 + iconWidth1), (int) (rec2.bottom - 29 * widthWidget / 240 + iconHeight1));
        drawableBd2.draw(canvasTrim);

        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(itemRemiWidget.getColor(0));
        canvasTrim.drawText(day, rec1.left + rec1.width() / 2, rec1.top + rec1.height() / 2 + textSize / 2, paint);
        canvasTrim.drawText(hours, rec2.left + rec2.width() / 2, rec2.top + rec2.height() / 2 + textSize / 2, paint);

        String strDay = TimeUtils.getDay(context, time[0]);

        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(widthWidget, 13f * widthWidget / 240, paint, strDay));
        canvasTrim.drawText(strDay, rec1.left + rec1.width() / 2, rec1.top + rec1.height() + 31f * widthWidget / 240, paint);
        canvasTrim.drawText(context.getString(R.string.hours), rec2.left + rec2.width() / 2, rec2.top + rec2.height() + 31f * widthWidget / 240, paint);

        final Bitmap trim = BitmapUtils.trim(bitmapTrim);

        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // The cap is the widget width less 20 units, in int arithmetic, or the trimmed width if
        // that is smaller.
        float widthDrawTrim = Math.min(trim.getWidth(), widthWidget - 20 * widthWidget / 240);
        float heightDrawTrim = widthDrawTrim * trim.getHeight() / trim.getWidth();
        float yDraw = 10 * widthWidget / 240f;
        canvas.drawBitmap(trim, null, new RectF((widthWidget - widthDrawTrim) / 2, yDraw,
                (widthWidget + widthDrawTrim) / 2, yDraw + heightDrawTrim), paint);
        bitmapTrim.recycle();
        trim.recycle();

        PhotoUtils.drawBorder(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        return bitmap;
    }

    /**
     * Wide style drawn straight onto the widget, without a scratch bitmap. Three cards sit at
     * fixed positions on a 512-unit grid, each with a blurred halo, a shared vertical gradient,
     * its number in colour 1 and a bracket line across its middle; colons and labels follow.
     */
    private static Bitmap makeStyle2(Context context, ItemRemiWidget itemRemiWidget) {
        int widthWidget = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int heightWidget = getHeightWidget(widthWidget, itemRemiWidget.getStyle());
        final Bitmap bitmap = Bitmap.createBitmap(widthWidget, heightWidget, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        ContactUtils.drawBg(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        float roundCorner = 7f * widthWidget / 512;
        float offset = 10f * widthWidget / 512;
        final int[] time = getTimeDay(itemRemiWidget.getTime());

        // colorLight lightens colour 0 by 40 per channel and colorRec1 darkens it by 30, both
        // clamped and opaque; colorRec1 draws the bracket lines.
        int colorLight = Color.rgb(Math.min(255, Color.red(itemRemiWidget.getColor(0)) + 40),
                Math.min(255, Color.green(itemRemiWidget.getColor(0)) + 40),
                Math.min(255, Color.blue(itemRemiWidget.getColor(0)) + 40));

        int colorRec1 = Color.rgb(Math.max(0, Color.red(itemRemiWidget.getColor(0)) - 30),
                Math.max(0, Color.green(itemRemiWidget.getColor(0)) - 30),
                Math.max(0, Color.blue(itemRemiWidget.getColor(0)) - 30));

        // startRect and endRect are the shared top and bottom of all three cards, at about 121 and
        // 199 of 240 units.
        float startRect = 121.01f * heightWidget / 240;
        float endRect = heightWidget - 40.76f * heightWidget / 240;

        // Gradient coordinates are absolute canvas positions, so all three cards share one
        // vertical fade from colorLight at startRect to the base colour at endRect.
        Shader shaderRec = new LinearGradient(0f, startRect,
                0f, endRect,
                new int[]{colorLight, itemRemiWidget.getColor(0)},
                null,
                Shader.TileMode.REPEAT);


        // An OUTER blur draws only the blurred fringe outside each card's shape; the card is then
        // drawn again without the filter to fill its inside.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter((float) widthWidget / 50, BlurMaskFilter.Blur.OUTER);

        // The stroke width is set once for the bracket lines, with round caps and joins.
        float strokeWidth = 1.8f * heightWidget / 240;

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(itemRemiWidget.getColor(0));

        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(0));
        // The text size is the smaller of the sizes that fit the hours digits and the minutes
        // digits into 54 by 34 units. The day number is measured later with this same size.
        paint.setTextSize(Math.min(
                ContactUtils.getTextSize(54f * widthWidget / 512, 34f * heightWidget / 240, paint, OtherUtils.setNum(time[1])),
                ContactUtils.getTextSize(54f * widthWidget / 512, 34f * heightWidget / 240, paint, OtherUtils.setNum(time[2]))));

        paint.setTextAlign(Paint.Align.CENTER);

        // The hour card spans 221 to 291 of 512 units, centred on 256, which is half of 512; that
        // is why its digits are drawn at widthWidget / 2.
        float startRec2 = 221f * widthWidget / 512;
        float endRec2 = 291f * widthWidget / 512;

        RectF rec2 = new RectF(startRec2, startRect, endRec2, endRect);

        paint.setMaskFilter(blurMaskFilter);
        canvas.drawRoundRect(rec2, roundCorner, roundCorner, paint);
        paint.setMaskFilter(null);
        paint.setShader(shaderRec);
        canvas.drawRoundRect(rec2, roundCorner, roundCorner, paint);
        paint.setShader(null);

        paint.setColor(itemRemiWidget.getColor(1));
        // Hour digits are drawn in colour 1 with the baseline about 176 units down.
        canvas.drawText(OtherUtils.setNum(time[1]), widthWidget / 2f, heightWidget - 63.76f * heightWidget / 240, paint);

        paint.setColor(colorRec1);
        // All cards share top and bottom, so centreDash serves every card. The line ends are inset
        // by half the stroke width so the round caps stay inside the card.
        float centreDash = rec2.top + rec2.height() / 2;
        float widthDash = 7.5f * heightWidget / 240;

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(rec2.left + strokeWidth / 2, centreDash, rec2.right - strokeWidth / 2, centreDash, paint);
        canvas.drawLine(rec2.left + strokeWidth / 2, centreDash - widthDash, rec2.left + strokeWidth / 2, centreDash + widthDash, paint);
        canvas.drawLine(rec2.right - strokeWidth / 2, centreDash - widthDash, rec2.right - strokeWidth / 2, centreDash + widthDash, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(itemRemiWidget.getColor(0));

        // The minute card spans 314.85 to 384.85 units, and its digits are drawn at its centre,
        // 349.85.
        float startRec3 = 314.85f * widthWidget / 512;
        float endRec3 = 384.85f * widthWidget / 512;

        RectF rec3 = new RectF(startRec3, startRect, endRec3, endRect);

        paint.setMaskFilter(blurMaskFilter);
        canvas.drawRoundRect(rec3, roundCorner, roundCorner, paint);
        paint.setMaskFilter(null);
        paint.setShader(shaderRec);
        canvas.drawRoundRect(rec3, roundCorner, roundCorner, paint);
        paint.setShader(null);

        paint.setColor(itemRemiWidget.getColor(1));
        canvas.drawText(OtherUtils.setNum(time[2]), 349.85f * widthWidget / 512, heightWidget - 63.76f * heightWidget / 240, paint);

        paint.setColor(colorRec1);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(rec3.left + strokeWidth / 2, centreDash, rec3.right - strokeWidth / 2, centreDash, paint);
        canvas.drawLine(rec3.left + strokeWidth / 2, centreDash - widthDash, rec3.left + strokeWidth / 2, centreDash + widthDash, paint);
        canvas.drawLine(rec3.right - strokeWidth / 2, centreDash - widthDash, rec3.right - strokeWidth / 2, centreDash + widthDash, paint);

        paint.setStyle(Paint.Style.FILL);

        String daySt = OtherUtils.setNum(time[0]);
        Rect bounds = new Rect();
        paint.getTextBounds(daySt, 0, daySt.length(), bounds);

        paint.setColor(itemRemiWidget.getColor(0));

        // The day card is anchored by its right edge at 197 units and grows leftwards with the day
        // digits, so a three-digit count widens it to the left. end1Rec is its left edge.
        float start1Rec = 197f * widthWidget / 512;
        float end1Rec = start1Rec - offset * 2 - bounds.width();

        RectF rec1 = new RectF(end1Rec, startRect, start1Rec, endRect);

        paint.setMaskFilter(blurMaskFilter);
        canvas.drawRoundRect(rec1, roundCorner, roundCorner, paint);
        paint.setMaskFilter(null);
        paint.setShader(shaderRec);
        canvas.drawRoundRect(rec1, roundCorner, roundCorner, paint);
        paint.setShader(null);

        paint.setColor(itemRemiWidget.getColor(1));
        canvas.drawText(daySt, rec1.left + rec1.width() / 2, heightWidget - 63.76f * heightWidget / 240, paint);

        paint.setColor(colorRec1);

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(rec1.left + strokeWidth / 2, centreDash, rec1.right - strokeWidth / 2, centreDash, paint);
        canvas.drawLine(rec1.left + strokeWidth / 2, centreDash - widthDash, rec1.left + strokeWidth / 2, centreDash + widthDash, paint);
        canvas.drawLine(rec1.right - strokeWidth / 2, centreDash - widthDash, rec1.right - strokeWidth / 2, centreDash + widthDash, paint);

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(itemRemiWidget.getColor(1));

        // The colons sit at 209 and 303 units, the middles of the gaps from 197 to 221 and from
        // 291 to about 315, and 2 units above the digit baseline.
        float yTwoPoint = heightWidget - heightWidget * 65.76f / 240;
        canvas.drawText(":", 209f * widthWidget / 512, yTwoPoint, paint);
        canvas.drawText(":", widthWidget * 303f / 512, yTwoPoint, paint);

        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(1));

        ArrayList<String> metrics = new ArrayList<>();
        metrics.add(TimeUtils.getDay(context, time[0]));
        metrics.add(context.getString(R.string.hours));
        metrics.add(context.getString(R.string.minutes));

        // getMinTextString gets 13 * heightWidget / 240, computed in int arithmetic, as its height
        // cap.
        paint.setTextSize(ContactUtils.getMinTextString(0, 0, widthWidget, 13 * heightWidget / 240,
                paint, metrics));

        canvas.drawText(metrics.get(0), rec1.left + rec1.width() / 2, heightWidget - 21f * heightWidget / 240, paint);
        canvas.drawText(metrics.get(1), rec2.left + rec2.width() / 2, heightWidget - 21f * heightWidget / 240, paint);
        canvas.drawText(metrics.get(2), rec3.left + rec3.width() / 2, heightWidget - 21f * heightWidget / 240, paint);

        PhotoUtils.drawBorder(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        return bitmap;
    }

    /**
     * Wide style with three filled cards in colour 0, digits in colour 1 and labels below. Each
     * card has a band behind it and a translucent line across its middle. The row is drawn on a
     * scratch bitmap, trimmed and centred on a point 167 units down.
     */
    private static Bitmap makeStyle20(Context context, ItemRemiWidget itemRemiWidget){
        int widthWidget = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int heightWidget = getHeightWidget(widthWidget, itemRemiWidget.getStyle());
        final Bitmap bitmap = Bitmap.createBitmap(widthWidget, heightWidget, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        ContactUtils.drawBg(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(0));

        // On the height grid, coordinateFirst insets the first card, roundCorner is the corner
        // radius and offset is the padding beside the digits.
        float coordinateFirst = 4f * heightWidget / 240f;
        float roundCorner = 9f * heightWidget / 240f;
        float offset = 12.5f * heightWidget / 240f;
        float textSize = 36 * heightWidget / 240f;

        final int[] time = getTimeDay(itemRemiWidget.getTime());
        final String day = OtherUtils.setNum(time[0]);
        final String hours = OtherUtils.setNum(time[1]);
        final String minutes = OtherUtils.setNum(time[2]);

        // Drawn on a wider scratch bitmap first, then trimmed and scaled into the widget
        final Bitmap bitmapTrim = Bitmap.createBitmap(widthWidget * 2, heightWidget, Bitmap.Config.ARGB_8888);
        final Canvas canvasTrim = new Canvas(bitmapTrim);

        paint.setTextSize(ContactUtils.getTextSize(widthWidget, textSize, paint, "20"));

        Rect bounds = new Rect();
        paint.getTextBounds(day, 0, day.length(), bounds);
        Rect bounds1 = new Rect();
        paint.getTextBounds(hours, 0, hours.length(), bounds1);
        Rect bounds2 = new Rect();
        paint.getTextBounds(minutes, 0, minutes.length(), bounds2);

        float widthRec1 = coordinateFirst + offset * 2 + bounds.width();

        paint.setColor(itemRemiWidget.getColor(0));
        RectF rec1 = new RectF(coordinateFirst, coordinateFirst, widthRec1, coordinateFirst + 91f * heightWidget / 240);
        canvasTrim.drawRoundRect(rec1, roundCorner, roundCorner, paint);

        float xRec2 = widthRec1 + 45f * heightWidget / 240f;
        RectF rec2 = new RectF(xRec2, coordinateFirst, xRec2 + offset * 2 + bounds1.width(), coordinateFirst + 91f * heightWidget / 240);
        canvasTrim.drawRoundRect(rec2, roundCorner, roundCorner, paint);

        // xRec3 equals rec2.right plus the same 45-unit gap.
        float xRec3 = xRec2 + 45f * heightWidget / 240f + offset * 2 + bounds1.width();
        RectF rec3 = new RectF(xRec3, coordinateFirst, xRec3 + offset * 2 + bounds2.width(), coordinateFirst + 91f * heightWidget / 240);
        canvasTrim.drawRoundRect(rec3, roundCorner, roundCorner, paint);

        paint.setColor(itemRemiWidget.getColor(1));
        canvasTrim.drawText(day, rec1.left + rec1.width() / 2, rec1.top + rec1.height() / 2 + textSize / 2, paint);
        canvasTrim.drawText(hours, rec2.left + rec2.width() / 2, rec2.top + rec2.height() / 2 + textSize / 2, paint);
        canvasTrim.drawText(minutes, rec3.left + rec3.width() / 2, rec3.top + rec3.height() / 2 + textSize / 2, paint);

        String strDay = TimeUtils.getDay(context, time[0]);

        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(widthWidget, 14f * heightWidget / 240, paint, strDay));
        canvasTrim.drawText(strDay, rec1.left + rec1.width() / 2, rec1.top + rec1.height() + 24f * heightWidget / 240, paint);
        canvasTrim.drawText(context.getString(R.string.hours), rec2.left + rec2.width() / 2, rec2.top + rec2.height() + 24f * heightWidget / 240, paint);
        canvasTrim.drawText(context.getString(R.string.minutes), rec3.left + rec3.width() / 2, rec3.top + rec3.height() + 24f * heightWidget / 240, paint);

        float radius = 1.5f * heightWidget / 240f;
        float heightRadius = 9f * heightWidget / 240f;
        float widthRadius = radius;
        float yDB = rec1.top + rec1.height() / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        // The bands use the paint's current colour, colour 1 from the digits. DST_OVER puts them
        // under the cards, so they show only where they reach past the card edges.
        canvasTrim.drawRoundRect(rec1.left - radius, yDB - heightRadius, rec1.right + widthRadius, yDB + heightRadius, radius, widthRadius, paint);
        canvasTrim.drawRoundRect(rec2.left - radius, yDB - heightRadius, rec2.right + widthRadius, yDB + heightRadius, radius, widthRadius, paint);
        canvasTrim.drawRoundRect(rec3.left - radius, yDB - heightRadius, rec3.right + widthRadius, yDB + heightRadius, radius, widthRadius, paint);
        paint.setXfermode(null);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.6f * heightWidget / 240);
        // setAlpha(130) keeps colour 1 and makes only the lines translucent; alpha goes back to
        // 255 afterwards.
        paint.setAlpha(130);
        canvasTrim.drawLine(rec1.left, yDB, rec1.right, yDB, paint);
        canvasTrim.drawLine(rec2.left, yDB, rec2.right, yDB, paint);
        canvasTrim.drawLine(rec3.left, yDB, rec3.right, yDB, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);

        final Bitmap trim = BitmapUtils.trim(bitmapTrim);

        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // For a style at 15/32 height, 452 height units are about 88% of the widget width.
        float widthDrawTrim = Math.min(trim.getWidth(), 452f * heightWidget / 240);
        float heightDrawTrim = widthDrawTrim * trim.getHeight() / trim.getWidth();
        // The image's vertical centre is 167 of 240 units down, below the middle.
        float yDraw = 167f * heightWidget / 240f;
        canvas.drawBitmap(trim, null, new RectF((widthWidget - widthDrawTrim) / 2, yDraw - heightDrawTrim / 2,
                (widthWidget + widthDrawTrim) / 2, yDraw + heightDrawTrim / 2), paint);
        bitmapTrim.recycle();
        trim.recycle();

        PhotoUtils.drawBorder(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        return bitmap;
    }


    /**
     * Square style showing years, months and days on one row and hours and minutes on a second, as
     * plain numbers with labels below and thin dividers between cells. Each row is drawn on its
     * own scratch bitmap, trimmed and scaled into the top or bottom half.
     */
    private static Bitmap makeStyle22(Context context, ItemRemiWidget item) {
        int widthScreen = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        Bitmap bitmap = Bitmap.createBitmap(widthScreen, widthScreen, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        ContactUtils.drawBg(context, widthScreen, widthScreen, canvas, item);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, paint, item.getFont(0));
        paint.setColor(item.getColor(0));
        float textSize = widthScreen * 35 / 240f;
        float padding = widthScreen * 16 / 240f;

        // The five fields come from getTimeYear, so the month is a 0-based index and the day is a
        // day of month, both counted from 1 January of this year.
        int time[] = CountdownUtils.getTimeYear(item.getTime());

        String year = OtherUtils.setNum(time[0]);
        String month = OtherUtils.setNum(time[1]);
        String day = OtherUtils.setNum(time[2]);
        String hour = OtherUtils.setNum(time[3]);
        String minute = OtherUtils.setNum(time[4]);

        // year/month/day on the first row, hours/minutes on the second
        Bitmap bitmap1 = Bitmap.createBitmap(widthScreen * 2, widthScreen, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap1);
        Bitmap bitmap2 = Bitmap.createBitmap(widthScreen * 2, widthScreen, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap2);

        paint.setTextSize(ContactUtils.getTextSize(widthScreen, textSize, paint, "20"));

        Rect rectY = new Rect();
        paint.getTextBounds(year, 0, year.length(), rectY);

        Rect rectM = new Rect();
        paint.getTextBounds(month, 0, month.length(), rectM);

        Rect rectD = new Rect();
        paint.getTextBounds(day, 0, day.length(), rectD);

        Rect rectH = new Rect();
        paint.getTextBounds(hour, 0, hour.length(), rectH);

        Rect rectMi = new Rect();
        paint.getTextBounds(minute, 0, minute.length(), rectMi);


        // The cells touch with no gap. Each is its digits plus padding on both sides and 64 units
        // tall, and the hour cells start again at 0 on the second scratch bitmap.
        float heightCell = widthScreen * 64 / 240f;
        RectF rectYF = new RectF(0, 0, rectY.width() + padding * 2, heightCell);
        RectF rectMF = new RectF(rectYF.right, 0, rectYF.right + padding * 2 + rectM.width(), heightCell);
        RectF rectDF = new RectF(rectMF.right, 0, rectMF.right + padding * 2 + rectD.width(), heightCell);
        RectF rectHF = new RectF(0, 0, rectH.width() + padding * 2, heightCell);
        RectF rectMiF = new RectF(rectHF.right, 0, rectHF.right + padding * 2 + rectMi.width(), heightCell);

        canvas1.drawText(year, rectYF.left + rectYF.width() / 2, rectYF.top + rectYF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(month, rectMF.left + rectMF.width() / 2, rectMF.top + rectMF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(day, rectDF.left + rectDF.width() / 2, rectDF.top + rectDF.height() / 2 + textSize / 2, paint);
        canvas2.drawText(hour, rectHF.left + rectHF.width() / 2, rectHF.top + rectHF.height() / 2 + textSize / 2, paint);
        canvas2.drawText(minute, rectMiF.left + rectMiF.width() / 2, rectMiF.top + rectMiF.height() / 2 + textSize / 2, paint);

        float bottomTextSize = widthScreen * 10 / 240f;
        String itemYear = TimeUtils.getYear(context, time[0]);
        String itemMonth = TimeUtils.getMonth(context, time[1]);
        String itemDay = TimeUtils.getDay(context, time[2]);
        String itemHour = context.getString(R.string.hours);
        String itemMinute = context.getString(R.string.minutes);

        ClockUtils.setFont(context, paint, item.getFont(1));
        // Labels share the size fitted to the day label at 10 units. They are drawn in colour 0
        // like the digits, since the colour is not changed, with their baselines 10 units below
        // the cells.
        paint.setTextSize(ContactUtils.getTextSize(widthScreen, bottomTextSize, paint, itemDay));

        canvas1.drawText(itemYear, rectYF.left + rectYF.width() / 2, rectYF.bottom + bottomTextSize, paint);
        canvas1.drawText(itemMonth, rectMF.left + rectMF.width() / 2, rectMF.bottom + bottomTextSize, paint);
        canvas1.drawText(itemDay, rectDF.left + rectDF.width() / 2, rectDF.bottom + bottomTextSize, paint);

        canvas2.drawText(itemHour, rectHF.left + rectHF.width() / 2, rectHF.bottom +  bottomTextSize, paint);
        canvas2.drawText(itemMinute, rectMiF.left + rectMiF.width() / 2, rectMiF.bottom + bottomTextSize, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(widthScreen / 240f);
        // Dividers at the right edges of the year and month cells, and of the hour cell, run from
        // the top down to 82 units, past the label baselines.
        canvas1.drawLine(rectYF.right, 0, rectYF.right, widthScreen * 82 / 240f, paint);
        canvas1.drawLine(rectMF.right, 0, rectMF.right, widthScreen * 82 / 240f, paint);
        canvas2.drawLine(rectHF.right, 0, rectHF.right, widthScreen * 82 / 240f, paint);

        paint.setStyle(Paint.Style.FILL);

        // textYSize moves the first row 8 units down and the second row 8 units up, pulling the
        // two rows closer together.
        float textYSize = widthScreen * 8 / 240f;

        Bitmap bitmap3 = BitmapUtils.trim(bitmap1);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        float width = Math.min(bitmap3.getWidth(), widthScreen * 220 / 240f);
        float height = bitmap3.getHeight() * width / bitmap3.getWidth();
        // Each row is scaled to at most 220 units wide and centred in its half. For width 1000 and
        // a 200-px-tall row, the top row spans y 183.3 to 383.3.
        canvas.drawBitmap(bitmap3, null, new RectF((widthScreen - width) / 2, (widthScreen / 2f - height) / 2 + textYSize , (widthScreen + width) / 2, (widthScreen / 2f + height) / 2 + textYSize ), paint);
        bitmap1.recycle();
        bitmap3.recycle();

        Bitmap bitmap4 = BitmapUtils.trim(bitmap2);
        width = Math.min(bitmap4.getWidth(), widthScreen * 220 / 240f);
        height = bitmap4.getHeight() * width / bitmap4.getWidth();
        // The second row uses the same centring, offset by half the widget height and then moved
        // up by textYSize.
        canvas.drawBitmap(bitmap4, null, new RectF((widthScreen - width) / 2, (widthScreen / 2f - height) / 2 + widthScreen / 2f - textYSize, (widthScreen + width) / 2, (widthScreen / 2f + height) / 2 + widthScreen / 2f - textYSize), paint);
        bitmap2.recycle();
        bitmap4.recycle();

        PhotoUtils.drawBorder(context, widthScreen, widthScreen, canvas, item);
        return bitmap;
    }

    /**
     * Wide counterpart of style 22 with all five cells in a single row; the trimmed row is scaled
     * to at most 452 units and centred.
     */
    private static Bitmap makeStyle23(Context context, ItemRemiWidget item) {
        int widthScreen = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int heightWidget = getHeightWidget(widthScreen, item.getStyle());
        Bitmap bitmap = Bitmap.createBitmap(widthScreen, heightWidget, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        ContactUtils.drawBg(context, widthScreen, heightWidget, canvas, item);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, paint, item.getFont(0));
        paint.setColor(item.getColor(0));
        float textSize = heightWidget * 35 / 240f;
        float padding = heightWidget * 16 / 240f;

        int time[] = CountdownUtils.getTimeYear(item.getTime());

        String year = OtherUtils.setNum(time[0]);
        String month = OtherUtils.setNum(time[1]);
        String day = OtherUtils.setNum(time[2]);
        String hour = OtherUtils.setNum(time[3]);
        String minute = OtherUtils.setNum(time[4]);

        Bitmap bitmap1 = Bitmap.createBitmap(widthScreen * 2, heightWidget, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap1);

        paint.setTextSize(ContactUtils.getTextSize(widthScreen, textSize, paint, "20"));

        Rect rectY = new Rect();
        paint.getTextBounds(year, 0, year.length(), rectY);

        Rect rectM = new Rect();
        paint.getTextBounds(month, 0, month.length(), rectM);

        Rect rectD = new Rect();
        paint.getTextBounds(day, 0, day.length(), rectD);

        Rect rectH = new Rect();
        paint.getTextBounds(hour, 0, hour.length(), rectH);

        Rect rectMi = new Rect();
        paint.getTextBounds(minute, 0, minute.length(), rectMi);


        // Five touching cells on one row, with dividers drawn after the first four.
        float heightCell = heightWidget * 64 / 240f;
        RectF rectYF = new RectF(0, 0, rectY.width() + padding * 2, heightCell);
        RectF rectMF = new RectF(rectYF.right, 0, rectYF.right + padding * 2 + rectM.width(), heightCell);
        RectF rectDF = new RectF(rectMF.right, 0, rectMF.right + padding * 2 + rectD.width(), heightCell);
        RectF rectHF = new RectF(rectDF.right, 0, rectDF.right + padding * 2 + rectH.width(), heightCell);
        RectF rectMiF = new RectF(rectHF.right, 0, rectHF.right + padding * 2 + rectMi.width(), heightCell);

        canvas1.drawText(year, rectYF.left + rectYF.width() / 2, rectYF.top + rectYF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(month, rectMF.left + rectMF.width() / 2, rectMF.top + rectMF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(day, rectDF.left + rectDF.width() / 2, rectDF.top + rectDF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(hour, rectHF.left + rectHF.width() / 2, rectHF.top + rectHF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(minute, rectMiF.left + rectMiF.width() / 2, rectMiF.top + rectMiF.height() / 2 + textSize / 2, paint);

        float bottomTextSize = heightWidget * 10 / 240f;
        String itemYear = TimeUtils.getYear(context, time[0]);
        String itemMonth = TimeUtils.getMonth(context, time[1]);
        String itemDay = TimeUtils.getDay(context, time[2]);
        String itemHour = context.getString(R.string.hours);
        String itemMinute = context.getString(R.string.minutes);

        ClockUtils.setFont(context, paint, item.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(widthScreen, bottomTextSize, paint, itemDay));

        canvas1.drawText(itemYear, rectYF.left + rectYF.width() / 2, rectYF.bottom + bottomTextSize, paint);
        canvas1.drawText(itemMonth, rectMF.left + rectMF.width() / 2, rectMF.bottom + bottomTextSize, paint);
        canvas1.drawText(itemDay, rectDF.left + rectDF.width() / 2, rectDF.bottom + bottomTextSize, paint);
        canvas1.drawText(itemHour, rectHF.left + rectHF.width() / 2, rectHF.bottom +  bottomTextSize, paint);
        canvas1.drawText(itemMinute, rectMiF.left + rectMiF.width() / 2, rectMiF.bottom + bottomTextSize, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(heightWidget / 240f);
        canvas1.drawLine(rectYF.right, 0, rectYF.right, heightWidget * 82 / 240f, paint);
        canvas1.drawLine(rectMF.right, 0, rectMF.right, heightWidget * 82 / 240f, paint);
        canvas1.drawLine(rectDF.right, 0, rectDF.right, heightWidget * 82 / 240f, paint);
        canvas1.drawLine(rectHF.right, 0, rectHF.right, heightWidget * 82 / 240f, paint);

        paint.setStyle(Paint.Style.FILL);

        Bitmap bitmap3 = BitmapUtils.trim(bitmap1);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        float width = Math.min(bitmap3.getWidth(), heightWidget * 452 / 240f);
        float height = bitmap3.getHeight() * width / bitmap3.getWidth();
        canvas.drawBitmap(bitmap3, null, new RectF((widthScreen - width) / 2, (heightWidget - height) / 2, (widthScreen + width) / 2, (heightWidget + height) / 2), paint);
        bitmap1.recycle();
        bitmap3.recycle();

        PhotoUtils.drawBorder(context, widthScreen, heightWidget, canvas, item);
        return bitmap;
    }

    /**
     * Square counterpart of style 20 on the width grid, with three cards in colour 0, digits in
     * colour 1, labels under them, bands and translucent middle lines. The trimmed row is centred
     * and then moved 20 units down.
     */
    private static Bitmap makeStyle21(Context context, ItemRemiWidget item) {
        int widthScreen = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        Bitmap bitmap = Bitmap.createBitmap(widthScreen, widthScreen, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        ContactUtils.drawBg(context, widthScreen, widthScreen, canvas, item);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);


        ClockUtils.setFont(context, paint, item.getFont(0));

        float padding = 4.0f * widthScreen / 240f;
        float radius = 9.0f * widthScreen / 240f;
        float margin = 12.5f * widthScreen / 240f;
        float textSize = widthScreen * 36 / 240f;

        int time[] = CountdownUtils.getTimeDay(item.getTime());

        String day = OtherUtils.setNum(time[0]);
        String hour = OtherUtils.setNum(time[1]);
        String minute = OtherUtils.setNum(time[2]);

        Bitmap bitmap2 = Bitmap.createBitmap(widthScreen * 2, widthScreen, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmap2);

        paint.setTextSize(ContactUtils.getTextSize(widthScreen, textSize, paint, "20"));
        Rect rectD = new Rect();
        paint.getTextBounds(day, 0, day.length(), rectD);
        Rect rectH = new Rect();
        paint.getTextBounds(hour, 0, hour.length(), rectH);
        Rect rectMi = new Rect();
        paint.getTextBounds(minute, 0, minute.length(), rectMi);
        // Each box is 91 units tall, inset by padding, and boxes are 20 units apart. margin is
        // the horizontal space on each side of the digits.
        RectF rectDF = new RectF(padding, padding, padding + margin * 2 + rectD.width(), padding + widthScreen * 91 / 240f);
        RectF rectHF = new RectF(rectDF.right + widthScreen * 20 / 240f, padding, rectDF.right + widthScreen * 20 / 240f + margin * 2 + rectH.width(), padding + widthScreen * 91 / 240f);
        RectF rectMiF = new RectF(rectHF.right + widthScreen * 20 / 240f, padding, rectHF.right + widthScreen * 20 / 240f + margin * 2 + rectMi.width(), padding + widthScreen * 91 / 240f);
        paint.setColor(item.getColor(0));
        canvas2.drawRoundRect(rectDF, radius, radius, paint);
        canvas2.drawRoundRect(rectHF, radius, radius, paint);
        canvas2.drawRoundRect(rectMiF, radius, radius, paint);

        paint.setColor(item.getColor(1));
        canvas2.drawText(day, rectDF.left + rectDF.width() / 2, rectDF.top + rectDF.height() / 2 + textSize / 2, paint);
        canvas2.drawText(hour, rectHF.left + rectHF.width() / 2, rectHF.top + rectHF.height() / 2 + textSize / 2, paint);
        canvas2.drawText(minute, rectMiF.left + rectMiF.width() / 2, rectMiF.top + rectMiF.height() / 2 + textSize / 2, paint);

        String itemDay = TimeUtils.getDay(context, time[0]);
        ClockUtils.setFont(context, paint, item.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(widthScreen, widthScreen * 16 / 240f, paint, itemDay));
        canvas2.drawText(itemDay, rectDF.left + rectDF.width()/2, rectDF.top + rectDF.height() + widthScreen * 24 / 240f, paint);
        canvas2.drawText(context.getString(R.string.hours), rectHF.left  + rectHF.width() / 2, rectHF.top + rectHF.height() + widthScreen * 24 / 240f, paint);
        canvas2.drawText(context.getString(R.string.minutes), rectMiF.left  + rectMiF.width() / 2, rectMiF.top + rectMiF.height() + widthScreen * 24 / 240f, paint);

        paint.setStyle(Paint.Style.FILL);
        float padding2 = 1.5f * widthScreen / 240f;
        float heightBand = widthScreen * 9 / 240f;
        // top is the cards' shared middle line, not a top edge.
        float top = rectDF.top + rectDF.height() / 2;

        // bands across the middle of each box, drawn behind what is already there
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas2.drawRoundRect(rectDF.left - padding2, top - heightBand, rectDF.right + padding2, top + heightBand, padding2, padding2, paint);
        canvas2.drawRoundRect(rectHF.left - padding2, top - heightBand, rectHF.right + padding2, top + heightBand, padding2, padding2, paint);
        canvas2.drawRoundRect(rectMiF.left - padding2, top - heightBand, rectMiF.right + padding2, top + heightBand, padding2, padding2, paint);
        paint.setXfermode(null);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.6f * widthScreen / 240f);
        paint.setAlpha(130);
        canvas2.drawLine(rectDF.left, top, rectDF.right, top, paint);
        canvas2.drawLine(rectHF.left, top, rectHF.right, top, paint);
        canvas2.drawLine(rectMiF.left, top, rectMiF.right, top, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(255);

        float textYSize = widthScreen * 20 / 240f;

        Bitmap bitmap3 = BitmapUtils.trim(bitmap2);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // The width cap is the widget width minus 20 units, and the image is centred and then
        // moved down by the same 20 units.
        float width = Math.min(bitmap3.getWidth(), widthScreen - textYSize);
        float height = bitmap3.getHeight() * width / bitmap3.getWidth();
        canvas.drawBitmap(bitmap3, null, new RectF((widthScreen - width) / 2, (widthScreen - height) / 2 + textYSize, (widthScreen + width) / 2, (widthScreen + height) / 2 + textYSize), paint);
        bitmap2.recycle();
        bitmap3.recycle();

        PhotoUtils.drawBorder(context, widthScreen, widthScreen, canvas, item);
        return bitmap;
    }


    /**
     * Wide style showing all five getTimeYear fields. The boxes are filled with colour 1 and a
     * light glow, the numbers are in colour 0 and the labels sit above the boxes; each box also
     * has a band behind it and a faint line across its middle. The row is drawn on a scratch
     * bitmap, trimmed and centred.
     */
    private static Bitmap makeStyle24(Context context, ItemRemiWidget data) {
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

        float offset = h * 40 / 240;
        float padding = h * 7 / 240;
        // Digits get one unit more side padding than the box corner radius.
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

        Bitmap bT = Bitmap.createBitmap(2 * wI, hI, Bitmap.Config.ARGB_8888);
        Canvas cT = new Canvas(bT);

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

        // Each box starts gap to the right of the previous one. All boxes have top offset and
        // height heightBox, and their widths follow the digits plus paddingText on both sides.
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

        // The glow applies only to the box fills and is cleared before the digits are drawn.
        p.clearShadowLayer();
        p.setColor(data.getColor(0));
        cT.drawText(year, rYear.left + rYear.width() / 2, rYear.top + rYear.height() / 2 + heightText / 2, p);
        cT.drawText(month, rMonth.left + rMonth.width() / 2, rMonth.top + rMonth.height() / 2 + heightText / 2, p);
        cT.drawText(day, rDay.left + rDay.width() / 2, rDay.top + rDay.height() / 2 + heightText / 2, p);
        cT.drawText(hour, rHours.left + rHours.width() / 2, rHours.top + rHours.height() / 2 + heightText / 2, p);
        cT.drawText(minute, rMinutes.left + rMinutes.width() / 2, rMinutes.top + rMinutes.height() / 2 + heightText / 2, p);

        float offsetLabel = h * 14 / 240;
        float heightLabelText = h * 12 / 240;

        String year2 = TimeUtils.getYear(context, times[0]);
        String month2 = TimeUtils.getMonth(context, times[1]);
        String day2 = TimeUtils.getDay(context, times[2]);
        String hour2 = context.getString(R.string.hours);
        String minute2 = context.getString(R.string.minutes);

        ClockUtils.setFont(context, p, data.getFont(1));
        // The label size is fitted to the day label at 12 units and reused for all five labels,
        // which are drawn in colour 0 since the colour has not changed.
        p.setTextSize(ContactUtils.getTextSize(w, heightLabelText, p, day2));

        // All boxes share the same top (offset), so each label sits offsetLabel above its box.
        cT.drawText(year2, rYear.left + rYear.width() / 2, rHours.top - offsetLabel, p);
        cT.drawText(month2, rMonth.left + rMonth.width() / 2, rMonth.top - offsetLabel, p);
        cT.drawText(day2, rDay.left + rDay.width() / 2, rDay.top - offsetLabel, p);
        cT.drawText(hour2, rHours.left + rHours.width() / 2, rHours.top - offsetLabel, p);
        cT.drawText(minute2, rMinutes.left + rMinutes.width() / 2, rMinutes.top - offsetLabel, p);

        float stroke = 1.5f * h / 240;
        float heightStroke = h * 6 / 240;
        float l = rHours.top + rHours.height() / 2;

        p.setStyle(Paint.Style.FILL);
        // The bands, in colour 0, reach stroke past each box side and heightStroke above and below
        // the middle line; DST_OVER keeps them under the boxes.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        cT.drawRoundRect(rYear.left - stroke, l - heightStroke, rYear.right + stroke, l + heightStroke, stroke, stroke, p);
        cT.drawRoundRect(rMonth.left - stroke, l - heightStroke, rMonth.right + stroke, l + heightStroke, stroke, stroke, p);
        cT.drawRoundRect(rDay.left - stroke, l - heightStroke, rDay.right + stroke, l + heightStroke, stroke, stroke, p);
        cT.drawRoundRect(rHours.left - stroke, l - heightStroke, rHours.right + stroke, l + heightStroke, stroke, stroke, p);
        cT.drawRoundRect(rMinutes.left - stroke, l - heightStroke, rMinutes.right + stroke, l + heightStroke, stroke, stroke, p);

        p.setXfermode(null);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(1.6f * h / 240);
        // The lines reuse colour 0 at alpha 60.
        p.setAlpha(60);
        cT.drawLine(rYear.left, l, rYear.right, l, p);
        cT.drawLine(rMonth.left, l, rMonth.right, l, p);
        cT.drawLine(rDay.left, l, rDay.right, l, p);
        cT.drawLine(rHours.left, l, rHours.right, l, p);
        cT.drawLine(rMinutes.left, l, rMinutes.right, l, p);

        p.setStyle(Paint.Style.FILL);
        p.setAlpha(255);

        Bitmap bT2 = BitmapUtils.trim(bT);
        p.setFlags(Paint.FILTER_BITMAP_FLAG);

        // heightSet caps the width at 452 height units, about 88% of the widget width for this
        // 15/32-height style.
        float heightSet = h * 452 / 240;
        float widthSet = Math.min(bT2.getWidth(), heightSet);
        float heightNew = bT2.getHeight() * widthSet / bT2.getWidth();
        canvas.drawBitmap(bT2, null, new RectF((w - widthSet) / 2, (h - heightNew) / 2, (w + widthSet) / 2, (h + heightNew) / 2), p);
        bT.recycle();
        bT2.recycle();

        PhotoUtils.drawBorder(context, wI, hI, canvas, data);
        return dstB;
    }

    /**
     * Square counterpart of style 24 with only days, hours and minutes from getTimeDay. The
     * trimmed row is capped at the widget width less one gap and centred.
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

        // These are the same 14- and 12-unit values as in style 24, written with wI, since w, h
        // and wI are equal here.
        float offsetLabel = wI * 14 / 240f;
        float heightLabelText = wI * 12 / 240f;


        String day2 = TimeUtils.getDay(context, times[0]);
        String hour2 = context.getString(R.string.hours);
        String minute2 = context.getString(R.string.minutes);

        ClockUtils.setFont(context, p, data.getFont(1));
        p.setTextSize(ContactUtils.getTextSize(w, heightLabelText, p, day2));

        cT.drawText(day2, rDay.left + rDay.width() / 2, rDay.top - offsetLabel, p);
        cT.drawText(hour2, rHours.left + rHours.width() / 2, rHours.top - offsetLabel, p);
        cT.drawText(minute2, rMinutes.left + rMinutes.width() / 2, rMinutes.top - offsetLabel, p);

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

        float widthSet = Math.min(bT2.getWidth(), w - gap);
        float heightNew = bT2.getHeight() * widthSet / bT2.getWidth();
        canvas.drawBitmap(bT2, null, new RectF((w - widthSet) / 2, (h - heightNew) / 2, (w + widthSet) / 2, (h + heightNew) / 2), p);
        bT.recycle();
        bT2.recycle();
        PhotoUtils.drawBorder(context, wI, wI, canvas, data);
        return dstB;
    }

    /**
     * Square style with three gradient cards, each with a blurred halo, behind a single centred
     * days:hours:minutes string. Labels sit under the cards, and a darker bracket line runs across
     * each card's middle.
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

        // color1 lightens colour 0 by 50 per channel and color2 darkens it by 30, both clamped and
        // opaque. color1 starts the card gradient, and color2 draws the bracket lines.
        int color1 = Color.rgb(Math.min(255, Color.red(data.getColor(0)) + 50), Math.min(255, Color.green(data.getColor(0)) + 50), Math.min(255, Color.blue(data.getColor(0)) + 50));
        int color2 = Color.rgb(Math.max(0, Color.red(data.getColor(0)) - 30), Math.max(0, Color.green(data.getColor(0)) - 30), Math.max(0, Color.blue(data.getColor(0)) - 30));
        float heightGra1 = h * 150 / 240;
        float heightGra2 = h - h * 38 / 240;
        // The gradient coordinates are absolute and match the cards' top (150 units) and bottom
        // (202 units), so each card fades from color1 at its top to colour 0 at its bottom.
        LinearGradient linearGradient = new LinearGradient(0, heightGra1, 0, heightGra2, new int[]{color1, data.getColor(0),}, null, Shader.TileMode.REPEAT);
        BlurMaskFilter maskFilter = new BlurMaskFilter(w / 50, BlurMaskFilter.Blur.OUTER);

        float radius = w * 7 / 240;


        float padding = w * 6 / 240;

        int[] times = getTimeDay(data.getTime());

        String day = OtherUtils.setNum(times[0]);
        String hour = OtherUtils.setNum(times[1]);
        String minute = OtherUtils.setNum(times[2]);
        String textTime = day + "  :  " + hour + "  :  " + minute;
        // The string is fitted to 180 by 25 units, and the spaces around the colons set the gaps
        // between cards.
        p.setTextSize(ContactUtils.getTextSize(w * 180 / 240, w * 25 / 240, p, textTime));
        Rect textTimeBound = new Rect();
        p.getTextBounds(textTime, 0, textTime.length(), textTimeBound);

        Rect boundDay = new Rect();
        // Measuring textTime over its first day.length() characters gives the width of the days
        // part inside the joined string.
        p.getTextBounds(textTime, 0, day.length(), boundDay);

        // The day card runs from the string's left edge to the end of the day digits, padded by 6
        // units on each side.
        RectF rect1 = new RectF((w - textTimeBound.width()) / 2 - padding, heightGra1, (w - textTimeBound.width()) / 2 + boundDay.width() + padding, heightGra2);


        p.setShader(null);
        // Each card takes two passes. First the halo is drawn with no shader and the OUTER blur in
        // colour 0; then the gradient fill is drawn with the filter removed. The shader is cleared
        // first so the halo uses the plain colour.
        p.setMaskFilter(maskFilter);
        canvas.drawRoundRect(rect1, radius, radius, p);
        p.setShader(linearGradient);
        p.setMaskFilter(null);
        canvas.drawRoundRect(rect1, radius, radius, p);

        Rect boundMinute = new Rect();
        p.getTextBounds(minute, 0, minute.length(), boundMinute);

        RectF rect3 = new RectF((w + textTimeBound.width()) / 2 - padding - boundMinute.width(), heightGra1, (w + textTimeBound.width()) / 2 + padding, heightGra2);

        p.setShader(null);
        p.setMaskFilter(maskFilter);
        canvas.drawRoundRect(rect3, radius, radius, p);
        p.setShader(linearGradient);
        p.setMaskFilter(null);
        canvas.drawRoundRect(rect3, radius, radius, p);

        Rect boundHours = new Rect();
        p.getTextBounds(hour, 0, hour.length(), boundHours);

        // x2 is the centre of the hours digits: the space left after the day and minute widths,
        // halved, plus the string's left edge and the day width. With width 1000, string 700, day
        // 200 and minute 120: (700 - 320) / 2 + 150 + 200 = 540.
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
        p.setShader(null);
        p.setMaskFilter(null);
        p.setColor(data.getColor(1));

        float offsetLabel = h * 23 / 240;

        // Digits are drawn in colour 1 at 185.5 units down, inside the cards.
        canvas.drawText(textTime, w / 2, w - h * 54.5f / 240, p);

        ClockUtils.setFont(context, p, data.getFont(1));

        ArrayList<String> labels = new ArrayList<>();
        labels.add(TimeUtils.getDay(context, times[0]));
        labels.add(context.getString(R.string.hours));
        labels.add(context.getString(R.string.minutes));

        // The label size is capped at 10 units (int arithmetic), and the labels sit 23 units above
        // the bottom.
        p.setTextSize(ContactUtils.getMinTextString(0, 0, wI, wI * 10 / 240, p, labels));
        canvas.drawText(labels.get(0), rect1.left + rect1.width() / 2, w - offsetLabel, p);
        canvas.drawText(labels.get(1), rect2.left + rect2.width() / 2, w - offsetLabel, p);
        canvas.drawText(labels.get(2), rect3.left + rect3.width() / 2, w - offsetLabel, p);

        float stroke = 6.5f * w / 240;
        float stroke2 = 1.4f * w / 240;
        // l is the cards' shared middle line. Each bracket is a horizontal line with vertical
        // ticks 6.5 units up and down at both ends, inset by half the stroke width so the round
        // caps stay inside the card.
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


    /**
     * Square style with a large right-aligned day count and a gradient caption from
     * TimeUtils.getDayLeft beside it. When the item has a note, the note is wrapped into the upper
     * area with a second gradient.
     */
    private static Bitmap makeStyle4(Context context, ItemRemiWidget w) {
        int width = Math.max(1000, (OtherUtils.getWidthScreen(context) * 7) / 10);
        int height = width;
        Bitmap bmMain = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmMain);
        // background
        ContactUtils.drawBg(context, width, height, canvas, w);

        Paint paintPr = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPr.setTextAlign(Paint.Align.CENTER);

        paintPr.setColor(w.getColor(0));
        // font
        ClockUtils.setFont(context, paintPr, w.getFont(0));
        // days
        int[] arr = getTimeDay(w.getTime());
        // The day count is the bare number, right-aligned in the box from 19 to 155 units across
        // and 170 to 230 units down.
        ContactUtils.drawRectTextFit(canvas, paintPr, Paint.Align.RIGHT, arr[0] + "",
                19 * height / 240f, 170 * height / 240f, height - 85 * height / 240f, height - 10 * height / 240f);
        // font
        ClockUtils.setFont(context, paintPr, w.getFont(1));
        paintPr.setColor(w.getColor(1));

        int color1 = w.getColor(0);
        int color2 = Color.rgb(Math.min(255, Color.red(color1) + 50), Math.min(255, Color.green(color1) + 50), Math.min(255, Color.blue(color1) + 50));
        // The horizontal gradient runs from 160 units to one and a half widths, so the caption,
        // which ends at 235 units, covers only the first part of the fade. While a shader is set,
        // the paint colour contributes only its alpha.
        Shader shader = new LinearGradient(160 * height / 240f, 0f, width * 3 / 2f, 0, new int[]{color1, color2}, null, Shader.TileMode.REPEAT);
        paintPr.setShader(shader);
        // The caption box runs from 163 units across to 5 units short of the right edge, and from
        // 214 to 230 units down, sharing its bottom with the day count.
        ContactUtils.drawRectTextFit(canvas, paintPr, Paint.Align.LEFT, TimeUtils.getDayLeft(context, arr[0]),
                163 * height / 240f, 214 * height / 240f, height - 5 * width / 240f, height - 10 * height / 240f);

        // note
        if (w.getNote() != null && !w.getNote().isEmpty()) {
            color1 = w.getColor(0);
            color2 = Color.rgb(Math.min(255, Color.red(color1) + 50), Math.min(255, Color.green(color1) + 50), Math.min(255, Color.blue(color1) + 50));
            shader = new LinearGradient(16 * height / 240f, 0f, height, 0f, new int[]{color1, color2}, null, Shader.TileMode.REPEAT);
            paintPr.setShader(shader);

            paintPr.setTextAlign(Paint.Align.LEFT);
            // The note size comes from NoteUtils.getSizeText, given the item's text size scaled
            // onto the 240 grid.
            paintPr.setTextSize(NoteUtils.getSizeText(width * w.getTextSize() / 240f,paintPr));
            TextRect textRect = new TextRect(paintPr);

            // TextRect is prepared with the note and a 206 by 108 unit area (int arithmetic), then
            // drawn with its corner at 17, 12 units.
            textRect.prepare(w.getNote(),206*width/240,108*width/240);
            textRect.draw(canvas,(int) (17 * height / 240f),(int) (12 * height / 240f));
        }
        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

    /**
     * Wide counterpart of style 4, with the day count on the left, the caption to its right and an
     * optional note fitted into one box along the top.
     */
    private static Bitmap makeStyle5(Context context, ItemRemiWidget w) {
        int width = Math.max(1000, (OtherUtils.getWidthScreen(context) * 7) / 10);
        int height = getHeightWidget(width, w.getStyle());
        Bitmap bmMain = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmMain);
        // background
        ContactUtils.drawBg(context, width, height, canvas, w);

        Paint paintPr = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPr.setTextAlign(Paint.Align.CENTER);

        paintPr.setColor(w.getColor(0));
        // font0
        ClockUtils.setFont(context, paintPr, w.getFont(0));
        // days
        int[] arr = getTimeDay(w.getTime());
        ContactUtils.drawRectTextFit(canvas, paintPr, Paint.Align.RIGHT, arr[0] + "",
                34 * width / 512f, 99 * height / 240f, width - 209 * width / 512f, height - 22 * height / 240f);
        // font1
        ClockUtils.setFont(context, paintPr, w.getFont(1));
        paintPr.setColor(w.getColor(1));

        int color1 = w.getColor(0);
        int color2 = Color.rgb(Math.min(255, Color.red(color1) + 50), Math.min(255, Color.green(color1) + 50), Math.min(255, Color.blue(color1) + 50));

        // With color2 given twice, the gradient fades from colour 0 to the lighter colour over the
        // first half of its span and stays light for the second half.
        Shader shader = new LinearGradient(320 * width / 512f, 0f, width, 0, new int[]{color1, color2, color2}, null, Shader.TileMode.REPEAT);
        paintPr.setShader(shader);

        ContactUtils.drawRectTextFit(canvas, paintPr, Paint.Align.LEFT, TimeUtils.getDayLeft(context, arr[0]),
                322 * width / 512f, 198 * height / 240f, width - 5 * width / 512f, height - 22 * height / 240f);

        // note
        if (w.getNote() != null && !w.getNote().isEmpty()) {
            color1 = w.getColor(0);
            color2 = Color.rgb(Math.min(255, Color.red(color1) + 50), Math.min(255, Color.green(color1) + 50), Math.min(255, Color.blue(color1) + 50));
            shader = new LinearGradient(30 * width / 512f, 0f, width, 0f, new int[]{color1, color2, color2}, null, Shader.TileMode.REPEAT);
            paintPr.setShader(shader);

            // The note box spans 32 to 480 units across and 16 to 56 units down; here the note
            // goes through drawRectTextFit rather than TextRect.
            ContactUtils.drawRectTextFit(canvas, paintPr, Paint.Align.LEFT, w.getNote(),
                    32 * width / 512f, 16 * height / 240f, width - 32 * width / 512f, height - 184 * height / 240f);
        }
        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

    /**
     * Square style with everything centred: the day count at the top, the caption below it, an
     * optional note lower down, and a darker divider line at 148 units.
     */
    private static Bitmap makeStyle6(Context context, ItemRemiWidget w) {
        int width = Math.max(1000, (OtherUtils.getWidthScreen(context) * 7) / 10);
        int height = width;
        Bitmap bmMain = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmMain);
        // background
        ContactUtils.drawBg(context, width, height, canvas, w);

        Paint paintPr = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPr.setTextAlign(Paint.Align.CENTER);

        paintPr.setColor(w.getColor(0));
        // font0
        ClockUtils.setFont(context, paintPr, w.getFont(0));

        // days
        int[] arr = getTimeDay(w.getTime());
        ContactUtils.drawRectTextFit(canvas, paintPr, arr[0] + "",
                37 * width / 240f, 42 * height / 240f, width - 37 * width / 240f, height - 132 * height / 240f);
        // font1
        ClockUtils.setFont(context, paintPr, w.getFont(1));
        // The caption keeps colour 0 while switching to font 1, and spans the full width between
        // 117 and 134 units down.
        ContactUtils.drawRectTextFit(canvas, paintPr, TimeUtils.getDayLeft(context, arr[0]),
                0, 117 * height / 240f, width, height - 106 * height / 240f);
        // note
        if (w.getNote() != null && !w.getNote().isEmpty())
            ContactUtils.drawRectTextFit(canvas, paintPr, w.getNote(),
                    35 * width / 240f, 159 * height / 240f, width - 35 * width / 240f, height - 52 * height / 240f);

        // The divider colour is colour 0 darkened by 50 per channel, floored at 0 and opaque.
        paintPr.setColor(Color.rgb(Math.max(0, Color.red(w.getColor(0)) - 50),
                Math.max(0, Color.green(w.getColor(0)) - 50),
                Math.max(0, Color.blue(w.getColor(0)) - 50)));

        paintPr.setStrokeCap(Paint.Cap.ROUND);
        paintPr.setStrokeJoin(Paint.Join.ROUND);
        paintPr.setStyle(Paint.Style.STROKE);
        paintPr.setStrokeWidth(2 * width / 240f);

        // The divider runs between points 41 units in from each side, between the caption and the
        // note.
        canvas.drawLine(41 * width / 240f, 148 * height / 240f, width - 41 * width / 240f, 148 * height / 240f, paintPr);

        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

    /**
     * Wide style split by a vertical divider at 268 of 512 units, with the day count and caption
     * on the left and an optional wrapped note on the right.
     */
    private static Bitmap makeStyle7(Context context, ItemRemiWidget w) {
        int width = Math.max(1000, (OtherUtils.getWidthScreen(context) * 7) / 10);
        int height = getHeightWidget(width, w.getStyle());
        Bitmap bmMain = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bmMain);
        // background
        ContactUtils.drawBg(context, width, height, canvas, w);

        Paint paintPr = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPr.setTextAlign(Paint.Align.CENTER);

        paintPr.setColor(w.getColor(0));
        // font0
        ClockUtils.setFont(context, paintPr, w.getFont(0));
        // days
        int[] arr = getTimeDay(w.getTime());
        ContactUtils.drawRectTextFit(canvas, paintPr, arr[0] + "",
                80 * width / 512f, 68 * height / 240f, width - 250 * width / 512f, height - 99 * height / 240f);
        // font1
        ClockUtils.setFont(context, paintPr, w.getFont(1));
        ContactUtils.drawRectTextFit(canvas, paintPr, TimeUtils.getDayLeft(context, arr[0]),
                80 * width / 512f, 155 * height / 240f, width - 250 * width / 512f, height - 64 * height / 240f);

        // note
        if (w.getNote() != null && !w.getNote().isEmpty()) {
            paintPr.setTextAlign(Paint.Align.LEFT);
            paintPr.setTextSize(NoteUtils.getSizeText(width * w.getTextSize() / 240f,paintPr));
            TextRect textRect = new TextRect(paintPr);

            // The note area is 174 by 123 units (int arithmetic) and is drawn from 284 units
            // across and 66 units down, to the right of the divider.
            textRect.prepare(w.getNote(),174*width/512,123*height/240);
            textRect.draw(canvas,(int) (284 * width / 512f),66*height/240);
        }

        paintPr.setColor(Color.rgb(Math.max(0, Color.red(w.getColor(0)) - 50),
                Math.max(0, Color.green(w.getColor(0)) - 50),
                Math.max(0, Color.blue(w.getColor(0)) - 50)));

        paintPr.setStrokeCap(Paint.Cap.ROUND);
        paintPr.setStrokeJoin(Paint.Join.ROUND);
        paintPr.setStyle(Paint.Style.STROKE);
        paintPr.setStrokeWidth(2 * height / 240f);
        // The divider runs from 41 units below the top to 41 units above the bottom and is drawn
        // after the text in the darker shade.
        canvas.drawLine(268 * width / 512f, 41 * height / 240f, 268 * width / 512f, height - 41 * height / 240f, paintPr);

        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

    /**
     * Wide style like style 11, but with solid colour-0 tiles and blurred dark halos. The hours
     * tile is centred, the days and minutes tiles sit one gap to its left and right, the digits
     * are white, colons sit in the gaps and labels go underneath.
     */
    private static Bitmap makeStyle8(Context context, ItemRemiWidget w) {
        int width = Math.max(1000, (OtherUtils.getWidthScreen(context) * 7) / 10);
        int height = getHeightWidget(width, w.getStyle());
        Bitmap bmMain = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmMain);
        // background
        ContactUtils.drawBg(context, width, height, canvas, w);

        Paint paintPr = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPr.setTextAlign(Paint.Align.CENTER);
        // font
        ClockUtils.setFont(context, paintPr, w.getFont(0));
        // time
        int[] arr = getTimeDay(w.getTime());
        String days = OtherUtils.setNum(arr[0]);
        String hours = OtherUtils.setNum(arr[1]);
        String minutes = OtherUtils.setNum(arr[2]);

        ArrayList<String> list = new ArrayList<>();
        list.add(days);
        list.add(hours);
        list.add(minutes);
        // All three number strings share the size from getMinTextString with a 37-unit cap (int
        // arithmetic).
        paintPr.setTextSize(ContactUtils.getMinTextString(0, 0, width, 37 * height / 240, paintPr, list));

        BlurMaskFilter mf = new BlurMaskFilter(width / 50f, BlurMaskFilter.Blur.OUTER);

        float paddingWidth = 10 * width / 512f;
        float paddingHeight = 20 * height / 240f;
        float padding = 10 * height / 240f;
        float paddingW = 28 * width / 512f;

        Rect txtRect = new Rect();
        paintPr.getTextBounds(hours, 0, hours.length(), txtRect);

        float left = (width - txtRect.width()) / 2f - paddingWidth;
        float right = (width + txtRect.width()) / 2f + paddingWidth;
        // The hours tile is the digit bounds plus paddingWidth across and paddingHeight up and
        // down, centred on a row lifted by padding. baseline is shared by every digit and colon.
        float top = (height - txtRect.height()) / 2f - padding - paddingHeight;
        float bottom = (height + txtRect.height()) / 2f - padding + paddingHeight;
        float baseline = (height + txtRect.height()) / 2f - padding;
        RectF rectHour = new RectF(left, top, right, bottom);

        // The halo colour is a fixed translucent shade drawn through the OUTER blur, so only the
        // blur outside the tile shows; the tile is then filled with colour 0.
        paintPr.setColor(Color.parseColor("#50000000"));
        paintPr.setMaskFilter(mf);
        canvas.drawRoundRect(rectHour, paddingWidth, paddingWidth, paintPr);
        paintPr.setMaskFilter(null);
        paintPr.setColor(w.getColor(0));
        canvas.drawRoundRect(rectHour, paddingWidth, paddingWidth, paintPr);
        paintPr.setColor(Color.WHITE);
        canvas.drawText(hours, width / 2f, baseline, paintPr);

        paintPr.getTextBounds(minutes, 0, minutes.length(), txtRect);
        // The minutes tile starts paddingW to the right of the hours tile and is its digits plus
        // paddingWidth on each side wide.
        left = right + paddingW;
        right = left + txtRect.width() + 2 * paddingWidth;
        RectF rectMinute = new RectF(left, top, right, bottom);
        paintPr.setColor(Color.parseColor("#50000000"));
        paintPr.setMaskFilter(mf);
        canvas.drawRoundRect(rectMinute, paddingWidth, paddingWidth, paintPr);
        paintPr.setMaskFilter(null);
        paintPr.setColor(w.getColor(0));
        canvas.drawRoundRect(rectMinute, paddingWidth, paddingWidth, paintPr);
        paintPr.setColor(Color.WHITE);
        canvas.drawText(minutes, rectMinute.left + rectMinute.width() / 2f, baseline, paintPr);

        paintPr.getTextBounds(days, 0, days.length(), txtRect);
        left = rectHour.left - paddingW;
        // Here left ends up the larger coordinate, so rectDay is inverted and width() is negative;
        // rectDay.left + rectDay.width() / 2 still lands on the box's midpoint.
        right = left - txtRect.width() - 2 * paddingWidth;
        RectF rectDay = new RectF(left, top, right, bottom);
        paintPr.setColor(Color.parseColor("#50000000"));
        paintPr.setMaskFilter(mf);
        canvas.drawRoundRect(rectDay, paddingWidth, paddingWidth, paintPr);
        paintPr.setMaskFilter(null);
        paintPr.setColor(w.getColor(0));
        canvas.drawRoundRect(rectDay, paddingWidth, paddingWidth, paintPr);
        paintPr.setColor(Color.WHITE);
        canvas.drawText(days, rectDay.left + rectDay.width() / 2f, baseline, paintPr);

        paintPr.setColor(w.getColor(0));
        // The colons, in colour 0, sit in the middle of each paddingW gap.
        canvas.drawText(":", rectHour.left - paddingW / 2f, baseline, paintPr);
        canvas.drawText(":", rectHour.right + paddingW / 2f, baseline, paintPr);

        list.clear();
        list.add(TimeUtils.getDay(context, arr[0]));
        list.add(context.getString(R.string.hours));
        list.add(context.getString(R.string.minutes));

        ClockUtils.setFont(context, paintPr, w.getFont(1));

        paintPr.setColor(w.getColor(1));

        // Labels share one size capped at 16 units (int arithmetic), in colour 1 and font 1, and
        // sit 67 units above the bottom.
        paintPr.setTextSize(ContactUtils.getMinTextString(0, 0, width, 16 * height / 240, paintPr, list));
        // draw first row
        canvas.drawText(list.get(0), rectDay.left + rectDay.width() / 2, height - 67 * height / 240f, paintPr);
        canvas.drawText(list.get(1), rectHour.left + rectHour.width() / 2, height - 67 * height / 240f, paintPr);
        canvas.drawText(list.get(2), rectMinute.left + rectMinute.width() / 2, height - 67 * height / 240f, paintPr);

        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

    /**
     * Square style like style 10, but with solid colour-0 tiles and blurred dark halos placed from
     * one joined days:hours:minutes measurement. White digits are drawn one group per tile, colons
     * sit between the tiles and labels go below.
     */
    private static Bitmap makeStyle9(Context context, ItemRemiWidget w) {
        int width = Math.max(1000, (OtherUtils.getWidthScreen(context) * 7) / 10);
        int height = width;
        Bitmap bmMain = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmMain);
        // background
        ContactUtils.drawBg(context, width, height, canvas, w);
        // paint
        Paint paintPr = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPr.setTextAlign(Paint.Align.CENTER);
        // font
        ClockUtils.setFont(context, paintPr, w.getFont(0));

        BlurMaskFilter mf = new BlurMaskFilter(width / 50f, BlurMaskFilter.Blur.OUTER);
        float radius = 7 * width / 240f;
        // paddingW widens each tile beyond its digits. padding is a 63-unit lift applied to every
        // vertical position, which puts the tiles between 87 and 139 units.
        float paddingW = 6 * width / 240f;
        float padding = 63 * width / 240f;
        int[] arr = getTimeDay(w.getTime());
        //time
        String days = OtherUtils.setNum(arr[0]);
        String hours = OtherUtils.setNum(arr[1]);
        String minutes = OtherUtils.setNum(arr[2]);
        String text = days + "  :  " + hours + "  :  " + minutes;

        paintPr.setTextSize(ContactUtils.getTextSize(200 * width / 240f, 30 * width / 240f, paintPr, text));
        Rect rectText = new Rect();
        paintPr.getTextBounds(text, 0, text.length(), rectText);
        Rect rectDays = new Rect();
        // These are the bounds of only the first days.length() characters, which is the width of
        // the days part of the joined string.
        paintPr.getTextBounds(text, 0, days.length(), rectDays);
        RectF rectF = new RectF((width - rectText.width()) / 2f - paddingW,
                150 * width / 240f - padding,
                (width - rectText.width()) / 2f + rectDays.width() + paddingW,
                height - 38 * width / 240f - padding);

        paintPr.setMaskFilter(mf);
        paintPr.setColor(Color.parseColor("#50000000"));
        canvas.drawRoundRect(rectF, radius, radius, paintPr);
        paintPr.setColor(w.getColor(0));
        paintPr.setMaskFilter(null);
        canvas.drawRoundRect(rectF, radius, radius, paintPr);

        Rect rect1 = new Rect();
        paintPr.getTextBounds(minutes, 0, minutes.length(), rect1);

        // The minutes tile is aligned to the right end of the joined string and is the minutes
        // digits plus paddingW on each side wide.
        RectF rectF2 = new RectF((width + rectText.width()) / 2f - paddingW - rect1.width(),
                150 * width / 240f - padding,
                (width + rectText.width()) / 2f + paddingW,
                height - 38 * width / 240f - padding);
        paintPr.setMaskFilter(mf);
        paintPr.setColor(Color.parseColor("#50000000"));
        canvas.drawRoundRect(rectF2, radius, radius, paintPr);
        paintPr.setColor(w.getColor(0));
        paintPr.setMaskFilter(null);
        canvas.drawRoundRect(rectF2, radius, radius, paintPr);

        Rect rect2 = new Rect();
        paintPr.getTextBounds(hours, 0, hours.length(), rect2);

        // This is the centre of the gap between the days and minutes text inside the measured
        // string. With text 800, days 150, minutes 150 at width 1000: (800 - 300) / 2 + 100 + 150
        // = 500, so the middle box is centred.
        float midCenter = (rectText.width() - rectDays.width() - rect1.width()) / 2f
                + (width - rectText.width()) / 2f + rectDays.width();
        RectF rectF3 = new RectF(midCenter - rect2.width() / 2f - paddingW,
                150 * width / 240f - padding,
                midCenter + rect2.width() / 2f + paddingW,
                height - 38 * width / 240f - padding);
        paintPr.setMaskFilter(mf);
        paintPr.setColor(Color.parseColor("#50000000"));
        canvas.drawRoundRect(rectF3, radius, radius, paintPr);
        paintPr.setColor(w.getColor(0));
        paintPr.setMaskFilter(null);
        canvas.drawRoundRect(rectF3, radius, radius, paintPr);

        // The baseline centres the days digits' height in the first tile, and all three groups use
        // it.
        float center = rectF.top + (rectF.height() + rectDays.height()) / 2f;
        paintPr.setColor(Color.WHITE);
        canvas.drawText(days, rectF.left + rectF.width() / 2f, center, paintPr);
        canvas.drawText(hours, rectF3.left + rectF3.width() / 2f, center, paintPr);
        canvas.drawText(minutes, rectF2.left + rectF2.width() / 2f, center, paintPr);

        paintPr.setColor(w.getColor(0));
        // The colons are centred in the spaces between neighbouring tiles.
        canvas.drawText(":", rectF.right + (rectF3.left - rectF.right) / 2f, center, paintPr);
        canvas.drawText(":", rectF3.right + (rectF2.left - rectF3.right) / 2f, center, paintPr);
        //day & hours minutes
        paintPr.setColor(w.getColor(1));
        // font1
        ClockUtils.setFont(context, paintPr, w.getFont(1));

        ArrayList<String> list = new ArrayList<>();
        list.add(TimeUtils.getDay(context, arr[0]));
        list.add(context.getString(R.string.hours));
        list.add(context.getString(R.string.minutes));

        // Labels share one size capped at 13 units (int arithmetic) and sit 158 units down after
        // the lift.
        paintPr.setTextSize(ContactUtils.getMinTextString(0, 0, width, 13 * width / 240, paintPr, list));
        // draw first row
        canvas.drawText(list.get(0), rectF.left + rectF.width() / 2, height - 19 * width / 240f - padding, paintPr);
        canvas.drawText(list.get(1), rectF3.left + rectF3.width() / 2, height - 19 * width / 240f - padding, paintPr);
        canvas.drawText(list.get(2), rectF2.left + rectF2.width() / 2, height - 19 * width / 240f - padding, paintPr);

        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

    /**
     * Returns a new array of eleven style numbers on each call, so a caller can change it without
     * affecting later calls.
     */
    public static int[] styleIsPremium() {
        return new int[]{1, 3, 5, 6, 8, 11, 14, 15, 17, 18, 25};
    }
}
