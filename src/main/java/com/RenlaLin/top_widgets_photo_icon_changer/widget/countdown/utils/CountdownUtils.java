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

/**
 * Renders countdown widget bitmaps and splits the remaining time into display fields.
 */
public class CountdownUtils {
    /**
     * Style numbers outside 0 to 25 fall back to style 0.
     */
    public static Bitmap getBitmapNote(Context context, ItemRemiWidget item) {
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
     * Returns the bitmap height for a style at the given width.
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
                // Wide styles use a 15:32 height. Integer division truncates, so a width of 1000
                // gives 468. All other styles are square.
                return widthWidget * 15 / 32;
            default:
                return widthWidget;
        }
    }

    public static int[] getTimeDay(long mTimeMillis) {
        int[] result = new int[3];
        // A target already in the past yields 0 days, 0 hours, 0 minutes rather than negative
        // values.
        if (mTimeMillis < System.currentTimeMillis()) {
            result[0] = 0;
            result[1] = 0;
            result[2] = 0;
            return result;
        }
        // Whole seconds left, split into days, hours and minutes, with leftover seconds dropped.
        // For 90061 s the result is {1, 1, 1}.
        long time = (mTimeMillis - System.currentTimeMillis()) / 1000;
        int d = (int) (time / 86400);
        int h = (int) ((time % 86400) / 3600);
        int m = (int) (time % 3600 / 60);
        result[0] = d;
        result[1] = h;
        result[2] = m;
        return result;
    }

    /**
     * Fields are years, month, day, hours and minutes, all zero unless the target is at least a
     * whole minute away.
     */
    public static int[] getTimeDiff(long mTimeMillis) {
        long m = (mTimeMillis - System.currentTimeMillis()) / 60000;
        if (m <= 0) {
            return new int[]{0, 0, 0, 0, 0};
        }
        int[] result = new int[5];
        // The three moduli are all multiples of 1440, so this equals m % 1440, the minutes past
        // the last whole day. For m = 1500 it gives 60, that is 1 h 0 min.
        int h = (int) (m % 518400 % 43200 % 1440);
        result[3] = h / 60;
        result[4] = h % 60;
        int d = (int) (m / 1440);
        Calendar mNow = Calendar.getInstance();
        // Counting from 1 January keeps the start month at 0 and the start date at 1. So result[1]
        // becomes the month index reached and result[2] the day of month minus one. For d = 40
        // that is February 10, giving 1 and 9.
        mNow.set(Calendar.DAY_OF_YEAR, 1);
        int yyear = mNow.get(Calendar.YEAR);
        int mMonth = mNow.get(Calendar.MONTH);
        int mDay = mNow.get(Calendar.DATE);
        mNow.add(Calendar.DAY_OF_YEAR, d);
        result[0] = (mNow.get(Calendar.YEAR) - yyear > 99 ? 99 : mNow.get(Calendar.YEAR) - yyear);
        result[1] = (mNow.get(Calendar.MONTH) - mMonth);
        result[2] = (mNow.get(Calendar.DATE) - mDay);
        // This replaces the calendar year count with whole 365-day blocks, so leap days are
        // ignored here.
        if (d < 365) {
            result[0] = 0;
        } else {
            result[0] = d / 365;
        }
        return result;
    }

    /**
     * Fields are years, zero-based month, day of month, hour and minute, reached by adding the
     * remaining span to the start of this year.
     */
    public static int[] getTimeYear(long mTimeMillis) {
        int[] result = new int[5];
        long dif = (mTimeMillis - System.currentTimeMillis());
        if (dif <= 0) {
            return new int[]{0, 0, 0, 0, 0};
        }
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Counting starts at midnight on 1 January of the current year, so month and date lengths
        // come from this year's calendar.
        calendar.set(year, 0, 1, 0, 0, 0);
        // The seconds are cast to int, so the span must stay below about 68 years (2^31 seconds)
        // for the addition to move forward.
        calendar.add(Calendar.SECOND, (int) (dif / 1000));
        result[0] = (calendar.get(Calendar.YEAR) - year);
        // MONTH is zero-based and DATE one-based, so a span of 1 day 2 hours yields {0, 0, 2, 2,
        // 0}.
        result[1] = (calendar.get(Calendar.MONTH));
        result[2] = (calendar.get(Calendar.DATE));
        result[3] = (calendar.get(Calendar.HOUR_OF_DAY));
        result[4] = (calendar.get(Calendar.MINUTE));
        return result;
    }

    /**
     * Square bitmap with the digits fitted in a band and a gradient label under each number.
     */
    private static Bitmap makeStyle0(Context context, ItemRemiWidget i) {
        int widthScreen = OtherUtils.getWidthScreen(context);
        // Bitmaps are at least 1000 px wide. Larger screens use 70% of their width, so 1600 px
        // gives 1120.
        int width = Math.max(1000, widthScreen * 7 / 10);
        Bitmap bgBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        ContactUtils.drawBg(context, width, width, canvas, i);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(i.getColor(0));
        ClockUtils.setFont(context, p, i.getFont(0));
        int[] time = getTimeDay(i.getTime());
        String s = OtherUtils.setNum(time[0]) + ":" + OtherUtils.setNum(time[1]) + ":" + OtherUtils.setNum(time[2]);
        // The first pass draws a faint copy (alpha 30 of 255) shifted right and down as a shadow.
        // It must come before the full-alpha pass so the real digits sit on top, and restore
        // undoes the shift.
        canvas.save();
        canvas.translate(3f * width / 240, 2f * width / 240);
        p.setAlpha(30);
        ContactUtils.drawRectTextFit(canvas, p, s, width / 25f, width * 131f / 240, width - width / 25f, width * 166f / 240);
        p.setAlpha(255);
        canvas.restore();
        ContactUtils.drawRectTextFit(canvas, p, s, width / 25f, width * 131f / 240, width - width / 25f, width * 166f / 240);
        Rect r = new Rect();
        // Measured after the fitted draw, so the segment widths follow the paint as it then
        // stands.
        p.getTextBounds(s, 0, s.length(), r);
        int x1 = s.indexOf(":");
        int x2 = s.lastIndexOf(":");
        Rect r1 = new Rect();
        p.getTextBounds(s, 0, x1, r1);
        Rect r2 = new Rect();
        // r2 runs from the first colon through the second, so it covers the hours digits with both
        // colons.
        p.getTextBounds(s, x1, x2 + 1, r2);
        Rect r3 = new Rect();
        p.getTextBounds(s, x2 + 1, s.length(), r3);
        // Labels are centred over their segment: xt1 on the days digits, xt3 on the minutes
        // digits, and xt2 halfway across the gap between them.
        float xt1 = (width - r.width()) / 2f + r1.width() / 2f;
        float xt2 = (width - r.width()) / 2f + r1.width() + ((((width + r.width()) / 2f) - r3.width() - ((width - r.width()) / 2f + r1.width())) / 2);
        float xt3 = (width + r.width()) / 2f - r3.width() / 2f;
        String textDay = TimeUtils.getDay(context, time[0]);
        String textH = context.getString(R.string.hours);
        String textM = context.getString(R.string.minutes);
        // The smallest of the three sizes is used so all labels share one size, each limited by
        // its segment's width.
        float size = Math.min(Math.min(ContactUtils.getTextSize(r1.width(), width * 12f / 240, p, textDay), ContactUtils.getTextSize(r2.width(), width * 12f / 240, p, textH)), ContactUtils.getTextSize(r3.width(), width * 12f / 240, p, textM));
        p.setTextSize(size);
        p.setTextAlign(Paint.Align.CENTER);
        int color1 = i.getColor(1);
        // The second gradient colour is color 1 lightened by 60 per channel and clamped, so (100,
        // 200, 230) gives (160, 255, 255). Color.rgb makes it opaque.
        int color2 = Color.rgb(Math.min(255, Color.red(color1) + 60), Math.min(255, Color.green(color1) + 60), Math.min(255, Color.blue(color1) + 60));
        float y2 = width - (width * 52f / 240);
        p.getTextBounds(textDay, 0, textDay.length(), r1);
        // Each label gets its own gradient spanning twice its width around its centre, so it is
        // rebuilt after each measurement. The shader overrides the paint colour.
        p.setShader(new LinearGradient(xt1 - r1.width(), y2 - r1.height(), xt1 + r1.width(), y2, new int[]{i.getColor(1), color2}, null, Shader.TileMode.REPEAT));
        canvas.drawText(textDay, xt1, y2, p);
        p.getTextBounds(textH, 0, textH.length(), r1);
        p.setShader(new LinearGradient(xt2 - r1.width(), y2 - r1.height(), xt2 + r1.width(), y2, new int[]{i.getColor(1), color2}, null, Shader.TileMode.REPEAT));
        canvas.drawText(textH, xt2, y2, p);
        p.getTextBounds(textM, 0, textM.length(), r1);
        p.setShader(new LinearGradient(xt3 - r1.width(), y2 - r1.height(), xt3 + r1.width(), y2, new int[]{i.getColor(1), color2}, null, Shader.TileMode.REPEAT));
        canvas.drawText(textM, xt3, y2, p);

        // The border is drawn last so it stays above the text.
        PhotoUtils.drawBorder(context, width, width, canvas, i);
        return bgBitmap;
    }

    /**
     * Same layout as style 0 on a shorter bitmap. Vertical offsets scale with height, horizontal
     * ones with width.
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
        // The y offset of the shadow scales with height because this bitmap is not square.
        canvas.translate(3f * width / 512, 2f * height / 240);
        p.setAlpha(30);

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
        float size1 = ContactUtils.getTextSize(r1.width(), width * 12f / 240, p, textDay);
        float size2 = ContactUtils.getTextSize(r2.width(), width * 12f / 240, p, textH);
        float size3 = ContactUtils.getTextSize(r3.width(), width * 12f / 240, p, textM);
        float size = Math.min(Math.min(size1, size2), size3);
        p.setTextSize(size);
        p.setTextAlign(Paint.Align.CENTER);
        int color1 = i.getColor(1);
        int color2 = Color.rgb(Math.min(255, Color.red(color1) + 60), Math.min(255, Color.green(color1) + 60), Math.min(255, Color.blue(color1) + 60));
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
     * Each number sits on its own white rounded box with a halo, with its label beneath.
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
        // Two spaces on each side of the colons leave room for the boxes drawn behind each number.
        String s = s1 + "  :  " + s2 + "  :  " + s3;
        float textSize = ContactUtils.getTextSize(width * 200f / 240, width * 30f / 240, p, s);
        p.setTextSize(textSize);
        Rect r = new Rect();
        p.getTextBounds(s, 0, s.length(), r);
        Rect r1 = new Rect();
        p.getTextBounds(s, 0, s1.length(), r1);
        p.setColor(Color.WHITE);

        // Each box pads its number by 6/240 of the width on both sides. The vertical band runs
        // from 87/240 to 139/240 of the width.
        float left1 = (width - r.width()) / 2f - width * 6f / 240;
        float top1 = width * 150f / 240 - width * 63f / 240;
        float right1 = (width - r.width()) / 2f + r1.width() + width * 6f / 240;
        float bottom1 = width - width * 38f / 240 - width * 63f / 240;
        RectF rectF1 = new RectF(left1, top1, right1, bottom1);
        // A copy scaled by 1.2 around the box centre at alpha 113 forms a translucent halo. The
        // opaque box is drawn over it after restore.
        p.setAlpha(113);
        canvas.save();
        canvas.scale(1 + 0.2f, 1 + 0.2f, rectF1.left + rectF1.width() / 2, rectF1.top + rectF1.height() / 2);
        canvas.drawRoundRect(rectF1, width * 7f / 240, width * 7f / 240, p);
        canvas.restore();
        p.setAlpha(255);
        canvas.drawRoundRect(rectF1, width * 7f / 240, width * 7f / 240, p);
        Rect r2 = new Rect();
        p.getTextBounds(s3, 0, s3.length(), r2);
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
        // The baseline sits at 122.5/240 of the width, inside the boxes' band. The digits are
        // drawn after the boxes so they are not covered.
        canvas.drawText(s, width / 2f, width - width * 54.5f / 240 - width * 63f / 240, p);
        p.setColor(i.getColor(1));
        ClockUtils.setFont(context, p, i.getFont(1));
        ArrayList<String> textString = new ArrayList<>();
        textString.add(TimeUtils.getDay(context, time[0]));
        textString.add(context.getString(R.string.hours));
        textString.add(context.getString(R.string.minutes));
        // width * 13 / 240 uses integer division, so a width of 1000 gives 54. One size is shared
        // by all three labels.
        float size = ContactUtils.getMinTextString(0, 0, width, width * 13 / 240, p, textString);
        p.setTextSize(size);
        // Hours (index 1) go under the middle box rectF3 and minutes (index 2) under the right box
        // rectF2.
        canvas.drawText(textString.get(0), rectF1.left + rectF1.width() / 2, width * 225f / 240 - width * 63f / 240, p);
        canvas.drawText(textString.get(1), rectF3.left + rectF3.width() / 2, width * 225f / 240 - width * 63f / 240, p);
        canvas.drawText(textString.get(2), rectF2.left + rectF2.width() / 2, width * 225f / 240 - width * 63f / 240, p);

        PhotoUtils.drawBorder(context, width, width, canvas, i);
        return bgBitmap;
    }

}
