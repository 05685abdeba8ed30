package com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemTimeShow;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Renders clock widget bitmaps: the time of the device, or of the chosen cities, and loads the
 * widget fonts.
 */
public class ClockUtils {
    /**
     * Styles whose editor offers a second colour.
     */
    private static final int[] STYLE_COLOR_2 = {5, 17, 20, 23, 24, 29, 30, 31, 39, 42, 43, 44};
    /**
     * Styles whose editor offers no font: they show a clock face instead of digits.
     */
    private static final int[] STYLE_ANALOG = {14, 17, 19, 35, 38};
    /**
     * Styles whose editor offers a second font.
     */
    private static final int[] STYLE_FONT_2 = {2, 5, 6, 10, 12, 13, 15, 20, 21, 23, 24, 26};

    public static Bitmap getBitmapClock(Context context, ItemRemiWidget item) {
        int style = item.getStyle();
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int height = getHeightClock(width, style);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ContactUtils.drawBg(context, width, height, canvas, item);

        // The city list may hold null slots; a style with one city shows the first one chosen.
        ArrayList<ItemTimeShow> cities = new ArrayList<>();
        for (ItemTimeShow c : item.getArrClock()) {
            if (c != null) cities.add(c);
        }
        ItemTimeShow city = getMaxCity(style) == 1 && cities.size() > 0 ? cities.get(0) : null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(item.getColor(0));
        // Styles 18 and 19 glow in their shadow colour.
        if (style == 18 || style == 19) {
            int c = item.getColor(1);
            paint.setShadowLayer(width / 30f, 0, 0, Color.argb(item.getAlphaShadow(), Color.red(c), Color.green(c), Color.blue(c)));
        }
        int color2 = contains(STYLE_COLOR_2, style) ? item.getColor(1) : item.getColor(0);

        if (contains(STYLE_ANALOG, style)) {
            float r = Math.min(width, height) * 0.4f;
            drawFace(canvas, paint, color2, width / 2f, height / 2f, r, getCalendar(city), true);
        } else {
            // The time, of the chosen city if there is one, on top; the world styles add a row with
            // each city's face below.
            boolean world = getMaxCity(style) > 1;
            float pad = width / 12f;
            float bottom = world ? height * 0.5f : height;
            Calendar calendar = getCalendar(city);
            setFont(context, paint, item.getFont(contains(STYLE_FONT_2, style) ? 1 : 0));
            paint.setColor(color2);
            if (city != null) {
                ContactUtils.drawRectTextFit(bitmap, canvas, paint, Paint.Align.CENTER, city.shortname, pad, bottom * 0.08f, width - pad, bottom * 0.2f);
            }
            String date = TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + ", " + calendar.get(Calendar.DAY_OF_MONTH) + " " + TimeUtils.monthToString(context, calendar.get(Calendar.MONTH));
            ContactUtils.drawRectTextFit(bitmap, canvas, paint, Paint.Align.CENTER, date, pad, bottom * 0.7f, width - pad, bottom * 0.84f);
            setFont(context, paint, item.getFont(0));
            paint.setColor(item.getColor(0));
            ContactUtils.drawRectTextFit(bitmap, canvas, paint, Paint.Align.CENTER, getTime(context, calendar), pad, bottom * 0.26f, width - pad, bottom * 0.64f);
            if (world) {
                float size = Math.min(width / 3f, height - bottom) * 0.9f;
                for (int i = 0; i < cities.size() && i < 3; i++) {
                    Bitmap face = bmBgClock((int) size, size / 10f, Color.luminance(item.getColor(0)) > 0.5f, false, false, cities.get(i), true);
                    float left = width / 6f * (2 * i + 1) - size / 2;
                    canvas.drawBitmap(face, left, bottom + (height - bottom - size) / 2, null);
                }
            }
        }
        PhotoUtils.drawBorder(context, width, height, canvas, item);
        return bitmap;
    }

    /**
     * A city's clock face with its name under it, on a plain rounded card unless transparent.
     * numbers adds 12, 3, 6 and 9 to the dial.
     */
    public static Bitmap bmBgClock(int size, float padding, boolean dark, boolean numbers, boolean transparent, ItemTimeShow item, boolean name) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (!transparent) {
            paint.setColor(dark ? Color.parseColor("#2B2B2B") : Color.WHITE);
            canvas.drawRoundRect(new RectF(0, 0, size, size), padding, padding, paint);
        }
        int color = dark ? Color.WHITE : Color.BLACK;
        paint.setColor(color);
        float textH = name ? size / 6f : 0;
        float r = (size - textH) / 2f - padding;
        Calendar calendar = getCalendar(item);
        if (numbers) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(r / 4);
            for (int i = 0; i < 4; i++) {
                double a = Math.toRadians(i * 90);
                canvas.drawText(String.valueOf(i == 0 ? 12 : i * 3), size / 2f + (float) Math.sin(a) * r * 0.72f, padding + r - (float) Math.cos(a) * r * 0.72f + r / 11, paint);
            }
        }
        drawFace(canvas, paint, color, size / 2f, padding + r, r, calendar, !numbers);
        if (name && item != null) {
            paint.setShadowLayer(0, 0, 0, 0);
            ContactUtils.drawRectTextFit(canvas, paint, item.shortname, padding, size - textH - padding / 2, size - padding, size - padding / 2);
        }
        return bitmap;
    }

    /**
     * Dial ticks, then the hour and minute hands for the calendar's time.
     */
    private static void drawFace(Canvas canvas, Paint paint, int colorHand, float cx, float cy, float r, Calendar calendar, boolean ticks) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(r / 25);
        canvas.drawCircle(cx, cy, r, paint);
        if (ticks) {
            for (int i = 0; i < 12; i++) {
                double a = Math.toRadians(i * 30);
                float in = i % 3 == 0 ? 0.8f : 0.88f;
                canvas.drawLine(cx + (float) Math.sin(a) * r * in, cy - (float) Math.cos(a) * r * in, cx + (float) Math.sin(a) * r * 0.94f, cy - (float) Math.cos(a) * r * 0.94f, paint);
            }
        }
        int oldColor = paint.getColor();
        paint.setColor(colorHand);
        float minute = calendar.get(Calendar.MINUTE);
        double aH = Math.toRadians((calendar.get(Calendar.HOUR) + minute / 60) * 30);
        double aM = Math.toRadians(minute * 6);
        paint.setStrokeWidth(r / 11);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(aH) * r * 0.5f, cy - (float) Math.cos(aH) * r * 0.5f, paint);
        paint.setStrokeWidth(r / 16);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(aM) * r * 0.75f, cy - (float) Math.cos(aM) * r * 0.75f, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, r / 12, paint);
        paint.setColor(oldColor);
    }

    /**
     * The current time in the city's zone, or the device's zone without a city.
     */
    private static Calendar getCalendar(ItemTimeShow city) {
        return city == null ? Calendar.getInstance() : Calendar.getInstance(TimeZone.getTimeZone(city.name));
    }

    /**
     * "14:05" in 24-hour mode, "2:05 PM" otherwise, as set in Settings.
     */
    private static String getTime(Context context, Calendar calendar) {
        if (MyShare.getTimeFormat(context)) {
            return OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + OtherUtils.setNum(calendar.get(Calendar.MINUTE));
        }
        int h = calendar.get(Calendar.HOUR);
        return (h == 0 ? 12 : h) + ":" + OtherUtils.setNum(calendar.get(Calendar.MINUTE)) + (calendar.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM");
    }

    /**
     * Whether a style list holds the style.
     */
    public static boolean contains(int[] arr, int value) {
        for (int i : arr) {
            if (i == value) return true;
        }
        return false;
    }

    /**
     * Wide styles use a 15:32 height; all other styles are square.
     */
    public static int getHeightClock(int width, int style) {
        switch (style) {
            case 2:
            case 5:
            case 6:
            case 9:
            case 10:
            case 11:
            case 12:
            case 15:
            case 16:
            case 21:
            case 23:
            case 28:
            case 30:
            case 33:
            case 34:
            case 40:
                return width * 15 / 32;
            default:
                return width;
        }
    }

    /**
     * Styles 1 and 9 show three cities; every other style shows one.
     */
    public static int getMaxCity(int style) {
        return style == 1 || style == 9 ? 3 : 1;
    }

    public static int[] styleIsPremium() {
        return new int[]{1, 3, 5, 7, 10, 12, 14, 17, 19, 21, 24, 26, 29, 31, 33, 36, 38, 41, 43};
    }

    /**
     * A null or empty name sets the default typeface; any other name loads fonts/name from the
     * assets.
     */
    public static void setFont(Context context, Paint paint, String name) {
        if (name == null || name.isEmpty()) {
            paint.setTypeface(Typeface.DEFAULT);
        } else {
            paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + name));
        }
    }
}
