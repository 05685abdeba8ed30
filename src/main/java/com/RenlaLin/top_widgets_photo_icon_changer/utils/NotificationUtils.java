/*
 * Renders weather notification images. Each makeStyle variant sizes an ARGB bitmap to 90% of the
 * screen width, with a height of 13/60 of that width. It clips the bitmap to a rounded rectangle
 * and fills it through drawBg with a colour picked for the current weather. It then places the
 * temperature, condition text, place name, a weather icon and a date with drawRectText. Every
 * variant draws with one white paint from makePaint, and drawRectText changes its size and
 * alignment in place, so stroke width and alpha set earlier carry into later draws. All variants
 * need at least one current weather entry, and every variant except makeStyle needs at least one
 * daily entry.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.Daily;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Static helpers only; each makeStyle call builds and returns a new bitmap and keeps no state
 * between calls.
 */
public class NotificationUtils {

    /**
     * Layout with the icon in the left third, a short vertical divider at width/3, and the
     * temperature centred in the middle third. Condition, place name and date are left-aligned
     * from 2/3 of the width.
     */
    public static Bitmap makeStyle(Context context, ItemWeather item) {
        // Integer arithmetic truncates: a 1080 px wide screen gives width 972 and height 12636/60
        // = 210.
        int width = context.getResources().getDisplayMetrics().widthPixels * 9 / 10;
        int height = width * 13 / 60;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint paintText = NotificationUtils.makePaint(context, null);
        Canvas canvas = new Canvas(bitmap);
        Path rrectPath = new Path();
        // Corner radius is height/8. Clipping before drawBg keeps the drawColor fill inside the
        // rounded shape, leaving transparent corners.
        rrectPath.addRoundRect(new RectF(0, 0, width, height), height / 8f, height / 8f, Path.Direction.CW);
        canvas.clipPath(rrectPath);
        drawBg(canvas, item);
        float stroke = height / 80f;
        // The stroke is height/80 but never below 1 px; height 210 gives 2.625.
        paintText.setStrokeWidth(stroke < 1 ? 1 : stroke);
        // The divider covers the middle fifth of the height; with height 210, height/5 = 42, so it
        // runs from y 84 to 126.
        canvas.drawLine(width / 3, (height - height / 5) / 2f, width / 3, (height + height / 5) / 2f, paintText);
        // The icon is a square of side 0.9 × height, centred in the left third and inset by 5% top
        // and bottom. With width 972 and height 210, the side is 189 and the left edge is
        // (324-189)/2 = 67.5.
        canvas.drawBitmap(OtherUtils.getBitmapFromAsset(context, OtherUtils.getPathIconWeather("weather_big", item.getCurrent().getWeather().get(0))),
                null, new RectF((width / 3 - height * 9 / 10) / 2f, height / 20f, (width / 3 + height * 9 / 10) / 2f, height * 19 / 20f), paint);
        drawRectText(canvas, paintText, OtherUtils.getTemp(context, item.getCurrent().getTemp()), height * 70 / 100f, width / 3 + width / 3 * 55 / 100f, height * 75 / 100f, Paint.Align.CENTER);
        drawRectText(canvas, paintText, item.getCurrent().getWeather().get(0).getMain(), height * 17 / 100f, width / 3 * 2, height * 41 / 100f, Paint.Align.LEFT);
        String nameCity = item.getName();
        // An empty or missing name falls back to the timezone string. If that is empty too,
        // drawRectText draws nothing.
        if(nameCity == null ||nameCity.isEmpty()){
            nameCity = item.getTimezone();
        }
        drawRectText(canvas, paintText, nameCity, height * 14 / 100f, width / 3 * 2, height * 60 / 100f, Paint.Align.LEFT);
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // The offset is in seconds and setRawOffset takes milliseconds, hence ×1000. The calendar
        // keeps the current instant, and only its fields are read in that offset.
        tz.setRawOffset(item.getTimezoneOffset() * 1000);
        calendar.setTimeZone(tz);
        // Day name, then day of month, then month; Calendar.MONTH counts from 0, so 1 is added.
        drawRectText(canvas, paintText, TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1), height * 14 / 100f, width / 3 * 2, height * 78 / 100f, Paint.Align.LEFT);
        return bitmap;
    }

    /**
     * Mirror of makeStyle: the temperature sits in the left third and the icon in the right third.
     * Text starts at width/3 plus a sixth of a third.
     */
    public static Bitmap makeStyle1(Context context, ItemWeather item) {
        int width = context.getResources().getDisplayMetrics().widthPixels * 9 / 10;
        int height = width * 13 / 60;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint paintText = NotificationUtils.makePaint(context, null);
        Canvas canvas = new Canvas(bitmap);
        Path rrectPath = new Path();
        rrectPath.addRoundRect(new RectF(0, 0, width, height), height / 8f, height / 8f, Path.Direction.CW);
        canvas.clipPath(rrectPath);
        drawBg(canvas, item);
        float stroke = height / 80f;
        paintText.setStrokeWidth(stroke < 1 ? 1 : stroke);
        canvas.drawLine(width / 3, (height - height / 5) / 2f, width / 3, (height + height / 5) / 2f, paintText);
        // width/3*55 is integer math before the float divide; width 972 gives 324*55/100f = 178.2
        // as the centre x.
        drawRectText(canvas, paintText, OtherUtils.getTemp(context, item.getCurrent().getTemp()), height * 70 / 100f, width / 3 * 55 / 100f, height * 75 / 100f, Paint.Align.CENTER);
        canvas.drawBitmap(OtherUtils.getBitmapFromAsset(context, OtherUtils.getPathIconWeather("weather_big", item.getCurrent().getWeather().get(0))),
                null, new RectF((width / 3 - height * 9 / 10) / 2f + width / 3 * 2, height / 20f, (width / 3 + height * 9 / 10) / 2f + width / 3 * 2, height * 19 / 20f), paint);
        // Appends today's range from the first daily entry; the minimum is formatted with
        // getTempNotEnd and the maximum with getTemp.
        drawRectText(canvas, paintText, item.getCurrent().getWeather().get(0).getMain() + "  |  " + OtherUtils.getTempNotEnd(context, item.getDaily().get(0).getTemp().getMin()) + "~" + OtherUtils.getTemp(context, item.getDaily().get(0).getTemp().getMax()), height * 165 / 1000f, width / 3 + width / 3 / 6f, height * 41 / 100f, Paint.Align.LEFT);
        String nameCity = item.getName();
        if(nameCity == null ||nameCity.isEmpty()){
            nameCity = item.getTimezone();
        }
        drawRectText(canvas, paintText, nameCity, height * 14 / 100f, width / 3 + width / 3 / 6f, height * 60 / 100f, Paint.Align.LEFT);
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("UTC");
        tz.setRawOffset(item.getTimezoneOffset() * 1000);
        calendar.setTimeZone(tz);
        drawRectText(canvas, paintText, TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1), height * 14 / 100f, width / 3 + width / 3 / 6f, height * 78 / 100f, Paint.Align.LEFT);
        return bitmap;
    }
    /**
     * No divider here. The place name is at the top left, today's min-max range is large below it,
     * and the date follows. The icon and condition are at 47% of the width, and the current
     * temperature is right-aligned at 96%.
     */
    public static Bitmap makeStyle2(Context context, ItemWeather item) {
        int width = context.getResources().getDisplayMetrics().widthPixels * 9 / 10;
        int height = width * 13 / 60;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint paintText = NotificationUtils.makePaint(context, null);
        Canvas canvas = new Canvas(bitmap);
        Path rrectPath = new Path();
        rrectPath.addRoundRect(new RectF(0, 0, width, height), height / 8f, height / 8f, Path.Direction.CW);
        canvas.clipPath(rrectPath);
        drawBg(canvas, item);
        float stroke = height / 80f;
        paintText.setStrokeWidth(stroke < 1 ? 1 : stroke);
        drawRectText(canvas, paintText, OtherUtils.getTemp(context, item.getCurrent().getTemp()), height * 70 / 100f, width * 48 / 50f, height * 75 / 100f, Paint.Align.RIGHT);
        canvas.drawBitmap(OtherUtils.getBitmapFromAsset(context, OtherUtils.getPathIconWeather("weather_big", item.getCurrent().getWeather().get(0))),
                null, new RectF(width * 47 / 100f, (height - height * 9 / 20) / 2f - height * 9 / 20 / 5f, width * 47 / 100f + height * 9 / 20, (height - height * 9 / 20) / 2f + height * 9 / 20 * 4 / 5f), paint);
        drawRectText(canvas, paintText, item.getCurrent().getWeather().get(0).getMain(), height * 16 / 100f, width * 47 / 100f + height * 9 / 20 / 2f, height * 82 / 100f, Paint.Align.CENTER);
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("UTC");
        tz.setRawOffset(item.getTimezoneOffset() * 1000);
        calendar.setTimeZone(tz);
        drawRectText(canvas, paintText, OtherUtils.getTemp(context, item.getDaily().get(0).getTemp().getMin()) + " - " + OtherUtils.getTemp(context, item.getDaily().get(0).getTemp().getMax()), height * 33 / 100f, width * 6 / 100f, height * 59 / 100f, Paint.Align.LEFT);
        // The shared paint keeps alpha 200, so the date and the place name drawn after it are both
        // dimmer.
        paintText.setAlpha(200);
        drawRectText(canvas, paintText, TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1), height * 15 / 100f, width * 6 / 100f, height * 79 / 100f, Paint.Align.LEFT);
        String nameCity = item.getName();
        if(nameCity == null ||nameCity.isEmpty()){
            nameCity = item.getTimezone();
        }
        drawRectText(canvas, paintText, nameCity, height * 13 / 100f, width * 6 / 100f, height * 25 / 100f, Paint.Align.LEFT);
        return bitmap;
    }

    /**
     * A small icon at the top left, a large current temperature at the bottom left, and the
     * condition text after it. The place name, range and date are right-aligned at 96% of the
     * width.
     */
    public static Bitmap makeStyle3(Context context, ItemWeather item) {
        int width = context.getResources().getDisplayMetrics().widthPixels * 9 / 10;
        int height = width * 13 / 60;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint paintText = NotificationUtils.makePaint(context, null);
        Canvas canvas = new Canvas(bitmap);
        Path rrectPath = new Path();
        rrectPath.addRoundRect(new RectF(0, 0, width, height), height / 8f, height / 8f, Path.Direction.CW);
        canvas.clipPath(rrectPath);
        drawBg(canvas, item);
        // Same at-least-1-px rule as the earlier variants, written with Math.max.
        paintText.setStrokeWidth(Math.max(height / 80f, 1));
        float sizeIcon = height * 5 / 19f;
        canvas.drawBitmap(OtherUtils.getBitmapFromAsset(context, OtherUtils.getPathIconWeather("weather_big", item.getCurrent().getWeather().get(0))),
                null, new RectF(width * 3 / 100f, height * 7 / 100f, width * 3 / 100f + sizeIcon, height * 7 / 100f + sizeIcon), paint);
        String temp = OtherUtils.getTemp(context, item.getCurrent().getTemp());
        drawRectText(canvas, paintText, temp, height * 62 / 100f, width * 3 / 100f, height * 87 / 100f, Paint.Align.LEFT);
        Rect bounds = new Rect();
        // Measures the temperature with the text size the previous drawRectText left on the paint.
        // This call must stay after that draw, or the bounds would use a different size.
        paintText.getTextBounds(temp, 0, temp.length(), bounds);
        // The condition's x comes from the measured width of the temperature text, so a longer
        // temperature string pushes it right.
        drawRectText(canvas, paintText, item.getCurrent().getWeather().get(0).getMain(), height * 16 / 100f, bounds.width() - width / 100f, height * 86 / 100f, Paint.Align.LEFT);
        String nameCity = item.getName();
        if(nameCity == null ||nameCity.isEmpty()){
            nameCity = item.getTimezone();
        }
        drawRectText(canvas, paintText, nameCity, height * 16 / 100f, width * 96 / 100f, height * 86 / 100f, Paint.Align.RIGHT);
        drawRectText(canvas, paintText, OtherUtils.getTemp(context, item.getDaily().get(0).getTemp().getMin()) + " - " + OtherUtils.getTemp(context, item.getDaily().get(0).getTemp().getMax()), height * 26 / 100f, width * 96 / 100f, height * 63 / 100f, Paint.Align.RIGHT);
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("UTC");
        tz.setRawOffset(item.getTimezoneOffset() * 1000);
        calendar.setTimeZone(tz);
        drawRectText(canvas, paintText, TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1), height * 16 / 100f, width * 96 / 100f, height * 29 / 100f, Paint.Align.RIGHT);
        return bitmap;
    }
    /**
     * Like makeStyle3, but the temperature is larger (92% of height). The icon follows the
     * temperature text instead of sitting in the corner.
     */
    public static Bitmap makeStyle4(Context context, ItemWeather item) {
        int width = context.getResources().getDisplayMetrics().widthPixels * 9 / 10;
        int height = width * 13 / 60;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint paintText = NotificationUtils.makePaint(context, null);
        Canvas canvas = new Canvas(bitmap);
        Path rrectPath = new Path();
        rrectPath.addRoundRect(new RectF(0, 0, width, height), height / 8f, height / 8f, Path.Direction.CW);
        canvas.clipPath(rrectPath);
        drawBg(canvas, item);
        paintText.setStrokeWidth(Math.max(height / 80f, 1));
        String temp = OtherUtils.getTemp(context, item.getCurrent().getTemp());
        drawRectText(canvas, paintText, temp, height * 92 / 100f, width * 3 / 100f, height * 83 / 100f, Paint.Align.LEFT);
        Rect bounds = new Rect();
        paintText.getTextBounds(temp, 0, temp.length(), bounds);
        drawRectText(canvas, paintText, item.getCurrent().getWeather().get(0).getMain(), height * 21 / 100f, bounds.width() - width * 3 / 100f, height * 83 / 100f, Paint.Align.LEFT);
        // The icon is a square of 7/19 of the height, placed 7% of the width past the measured
        // temperature width.
        float sizeIcon = height * 7 / 19f;
        canvas.drawBitmap(OtherUtils.getBitmapFromAsset(context, OtherUtils.getPathIconWeather("weather_big", item.getCurrent().getWeather().get(0))),
                null, new RectF(bounds.width() + width * 7 / 100f, height * 16 / 100f, bounds.width() + width * 7 / 100f + sizeIcon, height * 16 / 100f + sizeIcon), paint);
        String nameCity = item.getName();
        if(nameCity == null ||nameCity.isEmpty()){
            nameCity = item.getTimezone();
        }
        drawRectText(canvas, paintText, nameCity, height * 16 / 100f, width * 96 / 100f, height * 56 / 100f, Paint.Align.RIGHT);
        drawRectText(canvas, paintText, OtherUtils.getTemp(context, item.getDaily().get(0).getTemp().getMin()) + " - " + OtherUtils.getTemp(context, item.getDaily().get(0).getTemp().getMax()), height * 16 / 100f, width * 96 / 100f, height * 83 / 100f, Paint.Align.RIGHT);
        Calendar calendar = Calendar.getInstance();
        TimeZone tz = TimeZone.getTimeZone("UTC");
        tz.setRawOffset(item.getTimezoneOffset() * 1000);
        calendar.setTimeZone(tz);
        drawRectText(canvas, paintText, TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1), height * 16 / 100f, width * 96 / 100f, height * 28 / 100f, Paint.Align.RIGHT);
        return bitmap;
    }

    /**
     * Shows the current temperature with a colour bar spanning the forecast's overall min-max. A
     * dot on the bar marks where the current temperature falls, and today's min and max are
     * labelled over the bar.
     */
    public static Bitmap makeStyle5(Context context, ItemWeather item) {
        int width = context.getResources().getDisplayMetrics().widthPixels * 9 / 10;
        int height = width * 13 / 60;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint paintText = NotificationUtils.makePaint(context, null);
        Canvas canvas = new Canvas(bitmap);
        Path rrectPath = new Path();
        rrectPath.addRoundRect(new RectF(0, 0, width, height), height / 8f, height / 8f, Path.Direction.CW);
        canvas.clipPath(rrectPath);
        drawBg(canvas, item);
        // A thicker stroke (height/20, so 10.5 at height 210) sets both the bar thickness and the
        // marker radius.
        float stroke = Math.max(height / 20f, 1);
        paintText.setStrokeWidth(stroke);
        drawRectText(canvas, paintText, OtherUtils.getTemp(context, item.getCurrent().getTemp()), height * 92 / 100f, width * 3 / 100f, height * 83 / 100f, Paint.Align.LEFT);
        drawRectText(canvas, paintText, item.getCurrent().getWeather().get(0).getMain(), height * 21 / 100f, width * 86 / 100f, height * 32 / 100f, Paint.Align.RIGHT);
        float sizeIcon = height * 7 / 19f;
        canvas.drawBitmap(OtherUtils.getBitmapFromAsset(context, OtherUtils.getPathIconWeather("weather_big", item.getCurrent().getWeather().get(0))),
                null, new RectF(width * 89 / 100f, height * 6 / 100f, width * 89 / 100f + sizeIcon, height * 6 / 100f + sizeIcon), paint);
        // The pair starts at 1000 and -1000, so the first usable daily entry sets both, also in a
        // winter forecast.
        float tempMin = 1000;
        float tempMax = -1000;
        for (Daily daily : item.getDaily()) {
            // Entries without temperatures are skipped; if none remain, the pair stays at 1000 and
            // -1000.
            if (daily.getTemp() == null) continue;
            if (tempMin > daily.getTemp().getMin()) {
                tempMin = daily.getTemp().getMin();
            }
            if (tempMax < daily.getTemp().getMax()) {
                tempMax = daily.getTemp().getMax();
            }
        }
        // Keep only the colour stops that cover the forecast's temperature range
        List<ItemColorWeather> arrColorWeather = new ArrayList<>();
        ArrayList<ItemColorWeather> cw = OtherUtils.getArrColorTemp();
        int minI = 0;
        // minI counts leading stops colder than tempMin, so it ends on the first stop at or above
        // it. maxI starts one past the end and steps back over stops warmer than tempMax, so it
        // ends on the lowest stop above tempMax.
        int maxI = cw.size();
        for (ItemColorWeather item1 :
                cw) {
            if(item1.getTemp() < tempMin){
                minI++;
                continue;
            }
            break;
        }
        for (int i = cw.size() - 1; i >= 0; i--) {
            if(cw.get(i).getTemp() > tempMax){
                maxI--;
                // Stops trimming once maxI is two past minI, so at least the stops minI..minI+2
                // stay when the list has them. With stop temps -10,0,10,20,30 and range 5..15:
                // minI = 2, and maxI falls from 5 to 4, which hits the guard, so stops 10, 20 and
                // 30 are kept.
                if(maxI == minI + 2)break;
            }else{
                break;
            }
        }
        for (int i = 0; i < cw.size(); i++) {
            // The bounds are inclusive; maxI may equal cw.size(), which the loop limit makes
            // harmless.
            if(i >= minI && i <= maxI){
                arrColorWeather.add(cw.get(i));
            }
        }

        int[] arrInt = new int[arrColorWeather.size()];
        for (int i = 0; i < arrColorWeather.size(); i++) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            arrInt[i] = Color.parseColor(arrColorWeather.get(i).getColor());
        }

        // A horizontal gradient from 40% to 96.3% of the width; passing null positions spaces the
        // colours evenly. CLAMP repeats the end colours beyond that span.
        paintText.setShader(new LinearGradient(width * 40 / 100f, 0, width * 963 / 1000f, 0, arrInt, null, Shader.TileMode.CLAMP));
        paintText.setAlpha(235);
        // The bar sits at 80% of the height with alpha 235. Alpha is restored and the shader
        // cleared afterwards, so the marker and labels draw in solid white.
        canvas.drawLine(width * 40 / 100f, height * 80 / 100f, width * 963 / 1000f, height * 80 / 100f, paintText);
        paintText.setAlpha(255);
        paintText.setShader(null);
        canvas.drawCircle(
                (width * 563 / 1000f  - stroke - 4) * Math.abs(item.getCurrent().getTemp() - tempMin) / (tempMax - tempMin) + stroke/2f + width * 40 / 100f,
                height * 80 / 100f,
                stroke,
                paintText);
        // Today's min and max come from the first daily entry, right-aligned near the bar's start
        // (45.5%) and end (97%) and drawn just above the bar.
        drawRectText(canvas, paintText, OtherUtils.getTemp(context, item.getDaily().get(0).getTemp().getMin()), height * 17 / 100f, width * 455 / 1000f, height * 71 / 100f, Paint.Align.RIGHT);
        drawRectText(canvas, paintText, OtherUtils.getTemp(context, item.getDaily().get(0).getTemp().getMax()), height * 17 / 100f, width * 97 / 100f, height * 71 / 100f, Paint.Align.RIGHT);
        return bitmap;
    }

    /**
     * Builds the white anti-aliased paint used for all text and lines; round caps give the divider
     * and bar rounded ends. A non-empty font name loads a typeface from the "fonts/" asset folder,
     * while null or empty keeps the default.
     */
    public static Paint makePaint(Context context, String fontName) {
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setColor(Color.WHITE);
        if(fontName != null && !fontName.isEmpty()){
            mPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
        }
        return mPaint;
    }

    private static void drawBg(Canvas canvas, ItemWeather item) {
        // Uses the second colour of the array OtherUtils.getColorBg returns for the first
        // current-weather entry. drawColor fills the whole current clip.
        int color = OtherUtils.getColorBg(item.getCurrent().getWeather().get(0))[1];
        canvas.drawColor(color);
    }

    /**
     * Does nothing for null or empty text. Otherwise it sets size and alignment on the caller's
     * paint, and these remain for later measuring and drawing; y is the text baseline.
     */
    public static void drawRectText(Canvas canvas, Paint paint, String text, float text_size, float x, float y, Paint.Align align) {
        if (text == null || text.isEmpty()) return;
        paint.setTextSize(text_size);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }
}
