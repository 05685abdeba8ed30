/*
 * Renders weather widgets as bitmaps. Each styleN method sizes a canvas from the screen width with
 * a 1000 px floor and checks that the data has a current condition and non-empty daily and hourly
 * lists. It then draws its layout or, when the check fails, a flat #efefef rounded placeholder.
 * getWidgetWeather picks the renderer from a style number. drawBg clips to the card shape and
 * paints the condition gradient plus an optional photo, getThemeIcon loads condition icons with an
 * asset fallback, and makeArrHour splices sunrise and sunset markers into a copy of the hourly
 * list. Within a renderer one Paint carries colour, alpha, style and alignment from step to step,
 * so call order shapes each element.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.core.graphics.PathParser;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBgWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BitmapUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.NotificationUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar.utils.CalendarUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.Daily;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.Hourly;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.Weather;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Has no fields. Every method is static and draws into a Bitmap it creates itself, so renderers
 * can be called in any order and share nothing between calls.
 */
public class WidgetWeatherUtils {

    /**
     * Square card with a large centred icon above the temperature, the condition text and the
     * place name. Every size and position is a fraction of width, so the layout scales with the
     * bitmap; at width 1000 the icon is 515 px wide and starts 35 px from the top.
     */
    public static Bitmap style1(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        // Seventy percent of the screen width, raised to at least 1000. A 1080 px screen gives
        // 756, so 1000 is used, while a 1600 px screen gives 1120.
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *7/10);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context, itemRemiWidget.getFont(0));

        // The guard needs itemWeather, its current block, at least one current Weather and
        // non-empty daily and hourly lists. A null or partial object takes the placeholder branch
        // instead of being dereferenced. This renderer reads only the first current Weather.
        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            // _____ bg _____
            drawBg(context, canvas, paint, width, width, itemWeather, itemRemiWidget);

            // _____ Draw _____
            paint.setColor(itemRemiWidget.getColor(0));

            // icon
            float sizeIcon = width * 103 / 200f;
            Bitmap iconBitmap = getThemeIcon(context, itemRemiWidget, itemWeather.getCurrent().getWeather().get(0));
            // The destination RectF stretches the icon into a sizeIcon square centred
            // horizontally; at width 1000 it is (242.5, 35, 757.5, 550). FILTER_BITMAP_FLAG
            // smooths the scaling.
            canvas.drawBitmap(iconBitmap, null, new RectF((width - sizeIcon) / 2f, width * 7 / 200f, (width + sizeIcon) / 2f, width * 7 / 200f + sizeIcon), new Paint(Paint.FILTER_BITMAP_FLAG));

            // temp
            String temp = " " + OtherUtils.getTemp(context, itemWeather.getCurrent().getTemp());
            NotificationUtils.drawRectText(canvas, paint, temp, width * 74 / 300f, width / 2f, width * 153 / 200f, Paint.Align.CENTER);

            // main info
            paint.setAlpha(220);
            // Alpha 220, set just above, stays on the paint, so both the condition text and the
            // location below are drawn slightly translucent while the temperature was drawn
            // opaque.
            String main = itemWeather.getCurrent().getWeather().get(0).getMain();
            NotificationUtils.drawRectText(canvas, paint, main, width * 17 / 300f, width / 2f, width * 178 / 200f, Paint.Align.CENTER);

            // location
            String location = itemWeather.getName();
            // A missing or empty place name falls back to the timezone string of the response.
            // Most renderers repeat this fallback before drawing the place.
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }
            NotificationUtils.drawRectText(canvas, paint, location, width * 11 / 300f, width / 2f, width * 189 / 200f, Paint.Align.CENTER);

        }else{
            // Placeholder. The ARGB_8888 bitmap starts fully transparent, so the rounded rect with
            // radius width/16 (62.5 at width 1000) leaves see-through corners.
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,width),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Square clock-and-temperature card. It draws the icon on top, the current temperature with
     * the day's min in blue to the left and max in red to the right, the condition, a local clock,
     * the place and the date. A 270° ring shows where the current temperature sits between the
     * day's min and max.
     */
    public static Bitmap style9(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        // Sixty percent of the screen width, with the same 1000 px floor.
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *3/5);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context, itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            // _____ bg _____
            drawBg(context, canvas, paint, width, width, itemWeather, itemRemiWidget);

            // _____ Draw _____
            paint.setColor(itemRemiWidget.getColor(0));

            // icon
            float sizeIcon = width * 73 / 200f;
            Bitmap iconBitmap = getThemeIcon(context, itemRemiWidget, itemWeather.getCurrent().getWeather().get(0));
            canvas.drawBitmap(iconBitmap, null, new RectF((width - sizeIcon) / 2, width * 6 / 200f, (width + sizeIcon) / 2, width * 6 / 200f + sizeIcon), new Paint(Paint.FILTER_BITMAP_FLAG));

            // temp
            String temp = " " + OtherUtils.getTemp(context, itemWeather.getCurrent().getTemp());
            NotificationUtils.drawRectText(canvas, paint, temp, width * 30 / 300f, width / 2f, width * 98 / 200f, Paint.Align.CENTER);

            // max min
            paint.setColor(Color.parseColor("#3160DA"));
            // Min and max come from the first daily entry. Min is centred at 31% of width and max
            // at 68.5%, both at the same vertical fraction (103/200).
            String min = " " + OtherUtils.getTemp(context, itemWeather.getDaily().get(0).getTemp().getMin());
            NotificationUtils.drawRectText(canvas, paint, min, width * 26 / 300f, width * 62 / 200f, width * 103 / 200f, Paint.Align.CENTER);
            paint.setColor(Color.parseColor("#CD2424"));
            String max = " " + OtherUtils.getTemp(context, itemWeather.getDaily().get(0).getTemp().getMax());
            NotificationUtils.drawRectText(canvas, paint, max, width * 26 / 300f, width * 137 / 200f, width * 103 / 200f, Paint.Align.CENTER);

            // setColor replaced the widget colour with red for the max, so it is restored here;
            // without this the condition, clock and place text would stay red.
            paint.setColor(itemRemiWidget.getColor(0));

            // main info
            String main = itemWeather.getCurrent().getWeather().get(0).getMain();
            NotificationUtils.drawRectText(canvas, paint, main, width * 12 / 300f, width / 2f, width * 114 / 200f, Paint.Align.CENTER);


            // clock
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("UTC");
            // Moves the clock to the location's offset. The offset is in seconds and setRawOffset
            // takes milliseconds, so 19800 s becomes 19 800 000 ms (UTC+5:30). UTC has no daylight
            // saving of its own to add on top.
            tz.setRawOffset(itemWeather.getTimezoneOffset() * 1000);
            calendar.setTimeZone(tz);

            String hour = OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + OtherUtils.setNum(calendar.get(Calendar.MINUTE));

            NotificationUtils.drawRectText(canvas, paint, hour, width * 40 / 300f, width / 2f, width * 148 / 200f, Paint.Align.CENTER);

            // location
            String location = itemWeather.getName();
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }
            NotificationUtils.drawRectText(canvas, paint, location, width * 11 / 300f, width / 2f, width * 163 / 200f, Paint.Align.CENTER);

            // day
            paint.setAlpha(190);
            // Calendar.MONTH is zero-based, hence the + 1: a date in March gives 2, shown as month
            // 3. All fields are read in the offset zone set above, so weekday and date follow the
            // location rather than the device.
            String day = TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1);

            NotificationUtils.drawRectText(canvas, paint, day, width * 10 / 300f, width / 2f, width * 174 / 200f, Paint.Align.CENTER);


            // Ring thickness is width/50 with a floor of 3 px. Because width is at least 1000, the
            // computed value is at least 20 and the floor does not take effect.
            float stroke = width / 50f;
            if (stroke < 3) {
                stroke = 3;
            }
            paint.setStrokeWidth(stroke);
            paint.setStyle(Paint.Style.STROKE);

            // arc spans the clock text
            float sizeArc = width * 148 / 200f;
            Path path = new Path();
            // Android measures arc angles clockwise from three o'clock. Starting at -45° and
            // sweeping 270° therefore runs from upper right down through the bottom to upper left,
            // leaving the top quarter open. At width 1000 the ring's square runs from x 130 to 870
            // and from y 220 to 960.
            path.arcTo(new RectF((width - sizeArc) / 2f, width * 22 / 100f, (width + sizeArc) / 2f, width * 22 / 100f + sizeArc), -45f, 270);
            // The track is drawn white at alpha 100. setAlpha must follow setColor, because
            // setColor overwrites the whole ARGB value including alpha.
            paint.setColor(Color.WHITE);
            paint.setAlpha(100);
            canvas.drawPath(path, paint);

            // Alpha is reset first here, but the opaque colour set right after makes the progress
            // arc opaque anyway.
            paint.setAlpha(255);
            paint.setColor(Color.parseColor("#FFC328"));
            // reset clears the track arc so the same Path object holds only the progress arc;
            // otherwise the track would be redrawn in the progress colour.
            path.reset();

            float start = itemWeather.getDaily().get(0).getTemp().getMin();
            float end = itemWeather.getDaily().get(0).getTemp().getMax();
            float mid = itemWeather.getCurrent().getTemp();

            // Maps the current temperature onto the 270° sweep. With min 10, max 20 and current 15
            // the value is (15-10)*270/10 = 135°, half the ring. Readings outside the day's range
            // are clamped to 0 or 270. When min equals max and current differs, the quotient is
            // infinite and the clamp still yields 0 or 270.
            float percent = (mid - start) * 270 / (end - start);
            if (percent < 0) {
                percent = 0;
            } else if (percent > 270) {
                percent = 270;
            }

            // The progress arc shares the track's rectangle and start angle, so it fills the track
            // from its upper-right end by percent degrees.
            path.arcTo(new RectF((width - sizeArc) / 2f, width * 22 / 100f, (width + sizeArc) / 2f, width * 22 / 100f + sizeArc), -45f, percent);

            canvas.drawPath(path, paint);

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,width),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Square card. The current temperature and the min~max range sit at the lower left, and the
     * place, date and a large clock are right-aligned near the top. The icon fills the lower-right
     * corner.
     */
    public static Bitmap style7(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        // Half the screen width, floored at 1000, so any screen narrower than 2000 px yields
        // exactly 1000.
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) /2);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            // _____ bg _____
            drawBg(context, canvas, paint, width, width, itemWeather, itemRemiWidget);

            // _____ Draw _____
            paint.setColor(itemRemiWidget.getColor(0));

            // temp
            String temp = OtherUtils.getTemp(context, itemWeather.getCurrent().getTemp());
            NotificationUtils.drawRectText(canvas, paint, temp, width * 44 / 200f,  width * 15 / 200f, width * 157 / 200f, Paint.Align.LEFT);

            // Alpha 190 carries through the range, the place and the date. It is raised back to
            // 255 only before the clock.
            paint.setAlpha(190);
            // max min
            String min = OtherUtils.getTemp(context, itemWeather.getDaily().get(0).getTemp().getMin()) +"~"+OtherUtils.getTemp(context, itemWeather.getDaily().get(0).getTemp().getMax());
            NotificationUtils.drawRectText(canvas, paint, min, width * 19 / 300f,  width * 15 / 200f, width * 177 / 200f, Paint.Align.LEFT);

            // location
            String location = itemWeather.getName();
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }
            NotificationUtils.drawRectText(canvas, paint, location, width * 12 / 300f, width *188/200f, width * 83 / 200f, Paint.Align.RIGHT);

            // clock
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("UTC");
            tz.setRawOffset(itemWeather.getTimezoneOffset() * 1000);
            calendar.setTimeZone(tz);
            String day = TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1);
            NotificationUtils.drawRectText(canvas, paint, day, width * 15 / 300f, width *188/200f, width * 71 / 200f, Paint.Align.RIGHT);

            String hour = OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + OtherUtils.setNum(calendar.get(Calendar.MINUTE));
            paint.setAlpha(255);
            NotificationUtils.drawRectText(canvas, paint, hour, width * 53 / 300f, width *188.5f/200f, width * 56 / 200f, Paint.Align.RIGHT);

            // icon
            float sizeIcon = width * 94 / 200f;
            Bitmap iconBitmap = getThemeIcon(context, itemRemiWidget, itemWeather.getCurrent().getWeather().get(0));
            // The icon is anchored by its bottom-right corner at 189/200 of width on both axes. At
            // width 1000, sizeIcon is 470 and the rect is (475, 475, 945, 945).
            canvas.drawBitmap(iconBitmap, null, new RectF(width *189/200f - sizeIcon, width *189/200f - sizeIcon, width *189/200f, width *189/200f), new Paint(Paint.FILTER_BITMAP_FLAG));

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,width),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Wide card. Place, date, a big clock and the condition run down the left, with a translucent
     * strip of wind, humidity and precipitation figures below them. The range and current
     * temperature sit at the lower right and the icon at the upper right.
     */
    public static Bitmap style3(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        // Integer arithmetic runs before the float assignment and truncates: width 1000 gives 470,
        // and width 1015 gives 477 (47705/100). The bitmap height and drawBg both use this
        // truncated value.
        float height = width *47/100;
        Bitmap bitmap = Bitmap.createBitmap(width, (int)height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            // _____ bg _____
            drawBg(context, canvas, paint, width, (int)height, itemWeather, itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));
            // Place and date are drawn at alpha 190. Alpha goes to 255 before the clock and stays
            // there for the condition text.
            paint.setAlpha(190);

            String location = itemWeather.getName();
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }
            NotificationUtils.drawRectText(canvas, paint, location, width * 9 / 300f, width * 12 / 200f, width * 13 / 200f, Paint.Align.LEFT);

            // Calendar.getInstance holds the current moment. Switching its zone to UTC with the
            // response's raw offset only changes how fields such as HOUR_OF_DAY are read, not the
            // instant itself.
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("UTC");
            tz.setRawOffset(itemWeather.getTimezoneOffset() * 1000);
            calendar.setTimeZone(tz);

            String day = TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1);
            NotificationUtils.drawRectText(canvas, paint, day, width * 7.5f / 200f, width * 12 / 200f, width * 46 / 200f, Paint.Align.LEFT);

            paint.setAlpha(255);
            String hour = OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + OtherUtils.setNum(calendar.get(Calendar.MINUTE));
            NotificationUtils.drawRectText(canvas, paint, hour, width * 24 / 200f, width * 10 / 200f, width * 36 / 200f, Paint.Align.LEFT);

            NotificationUtils.drawRectText(canvas, paint, itemWeather.getCurrent().getWeather().get(0).getMain(), width * 7.5f / 200f, width * 12 / 200f, width * 62 / 200f, Paint.Align.LEFT);

            paint.setAlpha(50);
            // Stats strip in the widget colour at alpha 50. At width 1000 it spans x 60 to about
            // 586.7 and y 330 to 437.5, with corner radius 20.
            canvas.drawRoundRect(new RectF(width * 12 / 200f, width * 66 / 200f, width * 158 / 300f + width * 12 / 200f, width * 66 / 200f + width * 43 / 400f),width/50f,width/50f,paint);
            paint.setAlpha(200);
            String arr[] = {"Wind","Humidity","Precipitation"};
            int pos = 0;
            NotificationUtils.drawRectText(canvas, paint,arr[pos], width * 5 / 200f, width *27/200f, width *72/200f, Paint.Align.CENTER);
            pos++;
            NotificationUtils.drawRectText(canvas, paint,arr[pos], width * 5 / 200f, width *56/200f, width *72/200f, Paint.Align.CENTER);
            pos++;
            NotificationUtils.drawRectText(canvas, paint,arr[pos], width * 5 / 200f, width *93/200f, width *72/200f, Paint.Align.CENTER);

            paint.setAlpha(255);
            // Wind units follow the stored preference. Index 0 multiplies by 3.6 and index 2 by
            // 2.2369363, the standard factors from metres per second to kilometres and miles per
            // hour; index 1 shows the raw figure. A raw 5 becomes 18, 5 or 11 after rounding. Any
            // index other than 0 or 1 takes the last branch.
            int posUnit = MyShare.getWindSpeed(context);

            String unit = MyShare.getWindSpeedEnd(context,posUnit);
            String val = "";
            if(posUnit == 0){
                val = ""+ Math.round(itemWeather.getCurrent().getWindSpeed()*3.6f);
            }else if(posUnit==1){
                val = ""+ Math.round(itemWeather.getCurrent().getWindSpeed());
            }else{
                val = ""+ Math.round(itemWeather.getCurrent().getWindSpeed()*2.2369363f);
            }

            // Each value is right-aligned and its unit left-aligned half a percent further right
            // of its label's centre (13.5%, 28% or 46.5% of width). Number and unit therefore meet
            // at one point whatever their lengths.
            NotificationUtils.drawRectText(canvas, paint,val, width * 17 / 400f, width *27/200f, width *83/200f, Paint.Align.RIGHT);
            NotificationUtils.drawRectText(canvas, paint,unit, width * 8 / 400f, width *27.5f/200f, width *83/200f, Paint.Align.LEFT);
            NotificationUtils.drawRectText(canvas, paint,""+ itemWeather.getCurrent().getHumidity(), width * 17 / 400f, width *59/200f, width *83/200f, Paint.Align.RIGHT);
            NotificationUtils.drawRectText(canvas, paint,"%", width * 8.7f / 400f, width *59.5f/200f, width *83/200f, Paint.Align.LEFT);

            // Precipitation probability of the first day, multiplied by 100 and rounded to a whole
            // percent: 0.35 becomes 35.
            int percent = Math.round(itemWeather.getDaily().get(0).getPop()*100);
            NotificationUtils.drawRectText(canvas, paint,""+ percent, width * 17 / 400f, width *96/200f, width *83/200f, Paint.Align.RIGHT);
            NotificationUtils.drawRectText(canvas, paint,"%", width * 8.7f / 400f, width *96.5f/200f, width *83/200f, Paint.Align.LEFT);

            paint.setAlpha(190);
            // The day's min~max range sits above the big current temperature at the right, both
            // left-aligned at 66% of width.
            NotificationUtils.drawRectText(canvas, paint,OtherUtils.getTemp(context,itemWeather.getDaily().get(0).getTemp().getMin())+"~"+OtherUtils.getTemp(context,itemWeather.getDaily().get(0).getTemp().getMax()), width * 16 / 400f, width *132/200f, width *174/400f, Paint.Align.LEFT);

            paint.setAlpha(255);
            NotificationUtils.drawRectText(canvas, paint,OtherUtils.getTemp(context,itemWeather.getCurrent().getTemp()), width * 59 / 400f, width *132/200f, width *153/400f, Paint.Align.LEFT);

            float sizeIcon = width *49/200f;
            Bitmap iconBitmap = getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0));
            // At width 1000 the icon is 245 px square, with its top-left corner at (660, 15).
            canvas.drawBitmap(iconBitmap,null, new RectF(width *132/200f,width *3/200f,width *132/200f+sizeIcon,width *3/200f+sizeIcon),new Paint(Paint.FILTER_BITMAP_FLAG));

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,height),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Wide card with place, current temperature and icon across the top and a six-column strip of
     * hourly forecasts below. Sunrise and sunset markers from makeArrHour take columns of their
     * own in the strip.
     */
    public static Bitmap style4(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        float height = width *47/100;
        Bitmap bitmap = Bitmap.createBitmap(width, (int)height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            // _____ bg _____
            drawBg(context, canvas, paint, width, (int)height, itemWeather, itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));
            paint.setAlpha(190);

            String location = itemWeather.getName();
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }
            NotificationUtils.drawRectText(canvas, paint, location, width * 9 / 300f, width * 12 / 200f, width * 13 / 200f, Paint.Align.LEFT);

            paint.setAlpha(255);
            String temp = OtherUtils.getTemp(context, itemWeather.getCurrent().getTemp());
            NotificationUtils.drawRectText(canvas, paint, temp, width * 43 / 300f, width * 10 / 200f, width * 40 / 200f, Paint.Align.LEFT);

            float sizeIcon = width *35/200f;
            Bitmap iconBitmap = getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0));
            canvas.drawBitmap(iconBitmap,null, new RectF(width *152/200f,width *5/200f,width *152/200f+sizeIcon,width *5/200f+sizeIcon),new Paint(Paint.FILTER_BITMAP_FLAG));

            // bottom
            ArrayList<Hourly> arr = makeArrHour(itemWeather);

            // Six equal cells between side margins of width/50. At width 1000 the margin is 20 and
            // each cell is 160 wide, so cell centres fall at 100, 260, 420, 580, 740 and 900.
            float padding = width / 50f;
            float sizeCell = (width - padding * 2) /6;

            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("UTC");
            tz.setRawOffset(itemWeather.getTimezoneOffset() * 1000);
            calendar.setTimeZone(tz);

            // Row positions at width 1000: hour labels at 275, icons 72 px square (45% of a cell)
            // with their bottom at 375, and the value line at 429.
            float hourPos = width * 55 / 200f;
            float iconPos = sizeCell*45/100f;
            float iconY = hourPos+width*50/500f;
            float tempY = hourPos+width*77/500f;

            // arr is the spliced hourly list. The break at i == 5 stops after six columns,
            // matching the six cells, and a shorter list leaves cells empty.
            for (int i = 0; i < arr.size(); i++) {
                Hourly hourly = arr.get(i);
                // Hourly times are epoch seconds, and × 1000L turns them into milliseconds as a
                // long even if dt is an int. The calendar already carries the location's offset
                // zone.
                calendar.setTimeInMillis(hourly.getDt() * 1000L);
                String time = "";
                time += OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY));
                // Entries whose temp equals 111119 are the sunrise/sunset markers added by
                // makeArrHour. Markers show hours and minutes, while ordinary hourly entries show
                // the hour only.
                if (hourly.getTemp() == 111119) {
                    time += ":";
                    time += OtherUtils.setNum(calendar.get(Calendar.MINUTE));
                }

                paint.setAlpha(200);
                NotificationUtils.drawRectText(canvas, paint, time, width *13/400f, sizeCell* i + sizeCell / 2 + padding, hourPos, Paint.Align.CENTER);

                paint.setAlpha(255);
                // Markers carry the Weather object built in makeArrHour, and its icon is resolved
                // through getThemeIcon like a real condition's.
                Bitmap bitmap1 =getThemeIcon(context,itemRemiWidget,hourly.getWeather().get(0));
                canvas.drawBitmap(bitmap1, null, new RectF(sizeCell * i + sizeCell / 2 + padding -iconPos/2f, iconY -iconPos, sizeCell * i + sizeCell / 2 + padding + iconPos/2f,iconY), new Paint(Paint.FILTER_BITMAP_FLAG));
                // A marker's value line shows the main text of its Weather from makeArrHour in
                // place of a temperature.
                NotificationUtils.drawRectText(canvas, paint, hourly.getTemp() == 111119 ? hourly.getWeather().get(0).getMain() : OtherUtils.getTemp(context, hourly.getTemp()), width*7.2f/200f, sizeCell * i + sizeCell / 2 + padding, tempY, Paint.Align.CENTER);

                if (i == 5) {
                    break;
                }
            }

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,height),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Card whose background is only a rounded band through the middle 40% of the height. The icon,
     * temperature, condition, place and date are drawn over and around that band, so the icon can
     * stick out above it.
     */
    public static Bitmap style5(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        float height = width *47/100;
        // The corner radius is a percentage of width: round 5 at width 1000 gives 50 px.
        float round = width*itemRemiWidget.getRound()/100f;
        Bitmap bitmap = Bitmap.createBitmap(width, (int)height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            // _____ bg _____
            Path path = new Path();
            // Band bounds: at height 470 it runs from y 141 to 329, the middle two fifths, across
            // the full width.
            path.addRoundRect(new RectF(0,(height-height*2/5f)/2f,width,(height+height*2/5f)/2f),round,round, Path.Direction.CW);
            // clip to the rounded band
            canvas.save();
            // The save before clipPath and the restore after the background let the later icon and
            // text reach outside the band. drawBg would leave its clip in place, which is why the
            // background is built inline here.
            canvas.clipPath(path);

            Bitmap bgPhoto = null;
            // The photo lookup follows drawBg's rule. Only entries whose night flag matches the
            // current icon are tried, and the first whose condition text matches is decoded.
            if(itemRemiWidget.getArrBgWeather() != null && itemRemiWidget.getArrBgWeather().size()>0){
                boolean isNight = itemWeather.getCurrent().getWeather().get(0).getIcon().contains("n");
                for (ItemBgWeather itemBgWeather : itemRemiWidget.getArrBgWeather()){
                    if(isNight == itemBgWeather.isNight()) {
                        if(OtherUtils.codeToStringWeather(context, itemWeather.getCurrent().getWeather().get(0).getId())
                                .equals(OtherUtils.codeToStringWeather(context, itemBgWeather.getCode()))){
                            bgPhoto = BitmapFactory.decodeFile(OtherUtils.makePathBgWeather(context) + "/" + itemBgWeather.getName());
                            break;
                        }
                    }
                }
            }
            // The gradient runs from y = width up to y = 0, and drawPaint fills the whole clip
            // with it, so only the band's slice of that gradient shows.
            paint.setShader(new LinearGradient(0, width,0, 0, OtherUtils.getColorBg(itemWeather.getCurrent().getWeather().get(0)), null, Shader.TileMode.CLAMP));
            canvas.drawPaint(paint);
            paint.setShader(null);
            // The photo, when one is found, is centre-cropped over the gradient within the clip
            // bounds.
            ContactUtils.drawCentreCrop(canvas, bgPhoto, canvas.getClipBounds());
            canvas.restore();

            paint.setColor(itemRemiWidget.getColor(0));

            //icon
            float sizeIcon = width *61/200f;
            Bitmap iconBitmap = getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0));
            // At width 1000 the icon is 305 px square from (100, 10), so it starts well above the
            // band, which begins at y 141.
            canvas.drawBitmap(iconBitmap,null, new RectF(width *20/200f,width *2/200f,width *20/200f+sizeIcon,width *2/200f+sizeIcon),new Paint(Paint.FILTER_BITMAP_FLAG));

            String temp = OtherUtils.getTemp(context, itemWeather.getCurrent().getTemp());
            NotificationUtils.drawRectText(canvas, paint, temp, width * 43 / 300f, width * 95 / 200f, width * 57.5f / 200f, Paint.Align.LEFT);

            // Condition, place and date are stacked left-aligned at 75% of width. Alpha 190 is set
            // only after the condition, so the condition is opaque and the two lines below are
            // translucent.
            NotificationUtils.drawRectText(canvas, paint, itemWeather.getCurrent().getWeather().get(0).getMain(), width *13/400f, width * 150/200f, width * 46/200f, Paint.Align.LEFT);

            String location = itemWeather.getName();
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }
            paint.setAlpha(190);
            NotificationUtils.drawRectText(canvas, paint, location, width *9/400f, width * 150/200f, width * 52/200f, Paint.Align.LEFT);

            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("UTC");
            tz.setRawOffset(itemWeather.getTimezoneOffset() * 1000);
            calendar.setTimeZone(tz);
            String day = TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1);
            NotificationUtils.drawRectText(canvas, paint, day, width *9/400f, width * 150/200f, width * 58/200f, Paint.Align.LEFT);


        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,height),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Short wide card. A large local clock, the place and the date sit on the left. The condition
     * icon, condition text and current temperature are right-aligned on the right.
     */
    public static Bitmap style8(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        // Integer arithmetic gives 346 at width 1000; style2 uses the same height.
        float height = width *346/1000;
        Bitmap bitmap = Bitmap.createBitmap(width, (int)height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            // _____ bg _____
            drawBg(context, canvas, paint, width, (int)height, itemWeather, itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));

            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("UTC");
            tz.setRawOffset(itemWeather.getTimezoneOffset() * 1000);
            calendar.setTimeZone(tz);

            String hour = OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + OtherUtils.setNum(calendar.get(Calendar.MINUTE));
            NotificationUtils.drawRectText(canvas, paint, hour, width * 48 / 300f, width * 7 / 200f, width * 33 / 200f, Paint.Align.LEFT);

            String location = itemWeather.getName();
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }
            NotificationUtils.drawRectText(canvas, paint, location, width * 13 / 300f, width * 8 / 200f, width * 51 / 200f, Paint.Align.LEFT);

            paint.setAlpha(190);
            String day = TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1);
            NotificationUtils.drawRectText(canvas, paint, day, width *9/300f, width * 8/200f, width *60/200f, Paint.Align.LEFT);

            paint.setAlpha(255);
            NotificationUtils.drawRectText(canvas, paint, OtherUtils.getTemp(context, itemWeather.getCurrent().getTemp()), width * 25 / 300f, width *187/200f, width *59/200f, Paint.Align.RIGHT);
            NotificationUtils.drawRectText(canvas, paint, itemWeather.getCurrent().getWeather().get(0).getMain(), width * 12 / 300f, width *187/200f, width *42/200f, Paint.Align.RIGHT);

            float sizeIcon = width *29/200f;
            Bitmap iconBitmap = getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0));
            // The icon is anchored by its bottom-right corner at (935, 165) for width 1000 and is
            // 145 px square, so it sits above the condition text.
            canvas.drawBitmap(iconBitmap,null, new RectF(width *187/200f - sizeIcon, width *33/200f - sizeIcon,width *187/200f,width *33/200f),new Paint(Paint.FILTER_BITMAP_FLAG));

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,height),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Short wide card with the icon on the left, vertically centred, and the place, date and a
     * large current temperature to its right.
     */
    public static Bitmap style2(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        float height = width *346/1000;
        Bitmap bitmap = Bitmap.createBitmap(width, (int)height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            // _____ bg _____
            drawBg(context, canvas, paint, width, (int)height, itemWeather, itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));
            //icon
            float sizeIcon = width *61/200f;
            Bitmap iconBitmap = getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0));
            // Vertical centring uses the float height. At width 1000, (346 - 305)/2 = 20.5, so the
            // 305 px icon runs from 20.5 to 325.5.
            canvas.drawBitmap(iconBitmap,null, new RectF(width *24/200f,(height - sizeIcon)/2,width *24/200f+sizeIcon,(height+sizeIcon)/2),new Paint(Paint.FILTER_BITMAP_FLAG));

            String temp = OtherUtils.getTemp(context, itemWeather.getCurrent().getTemp());
            NotificationUtils.drawRectText(canvas, paint, temp, width * 45 / 300f, width * 104 / 200f, width * 56 / 200f, Paint.Align.LEFT);

            String location = itemWeather.getName();
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }
            NotificationUtils.drawRectText(canvas, paint, location, width *11/300f, width * 105/200f, width * 17/200f, Paint.Align.LEFT);

            // Alpha 190 applies only to the date; the place and the temperature were drawn before
            // it at full opacity.
            paint.setAlpha(190);
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("UTC");
            tz.setRawOffset(itemWeather.getTimezoneOffset() * 1000);
            calendar.setTimeZone(tz);
            String day = TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1);
            NotificationUtils.drawRectText(canvas, paint, day, width *9/300f, width * 105/200f, width *25.4f/200f, Paint.Align.LEFT);

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,height),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Square card in three parts: a header with place, temperatures, condition and icon; the
     * six-column hourly strip of style4 at other heights; and up to five daily rows. Each row
     * shows weekday, icon, min, max and a coloured bar placing the day's range on the range of the
     * first five days.
     */
    public static Bitmap style6(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        int height = width ;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            // _____ bg _____
            drawBg(context, canvas, paint, width, height, itemWeather, itemRemiWidget);

            String location = itemWeather.getName();
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }
            paint.setColor(itemRemiWidget.getColor(0));
            NotificationUtils.drawRectText(canvas, paint, location, width *3/100f, width * 12/200f, width * 15/200f, Paint.Align.LEFT);

            String temp = OtherUtils.getTemp(context, itemWeather.getCurrent().getTemp());
            NotificationUtils.drawRectText(canvas, paint, temp, width * 31 / 200f, width * 11 / 200f, width * 45 / 200f, Paint.Align.LEFT);

            String temp2 = OtherUtils.getTemp(context, itemWeather.getDaily().get(0).getTemp().getMin())+"~"+OtherUtils.getTemp(context, itemWeather.getDaily().get(0).getTemp().getMax());
            NotificationUtils.drawRectText(canvas, paint, temp2, width * 3.3f / 100f, width * 188 / 200f, width * 44 / 200f, Paint.Align.RIGHT);
            NotificationUtils.drawRectText(canvas, paint, itemWeather.getCurrent().getWeather().get(0).getMain(), width * 9 / 200f, width * 188 / 200f, width * 34 / 200f, Paint.Align.RIGHT);

            float sizeIcon = width *21.5f/200f;
            Bitmap iconBitmap = getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0));
            canvas.drawBitmap(iconBitmap,null, new RectF(width *188/200f - sizeIcon, width *25/200f - sizeIcon,width *188/200f,width *25/200f),new Paint(Paint.FILTER_BITMAP_FLAG));


            // bottom
            ArrayList<Hourly> arr = makeArrHour(itemWeather);

            float padding = width / 50f;
            float sizeCell = (width - padding * 2) /6;

            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("UTC");
            tz.setRawOffset(itemWeather.getTimezoneOffset() * 1000);
            calendar.setTimeZone(tz);

            // At width 1000 the strip's hour labels sit at 305, icons end at 405 and values sit at
            // 455. The daily rows start 50 px further down.
            float hourPos = width * 61 / 200f;
            float iconPos = sizeCell*45/100f;
            float iconY = hourPos+width*50/500f;
            float tempY = hourPos+width*75/500f;

            for (int i = 0; i < arr.size(); i++) {
                Hourly hourly = arr.get(i);
                calendar.setTimeInMillis(hourly.getDt() * 1000L);
                String time = "";
                time += OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY));
                if (hourly.getTemp() == 111119) {
                    time += ":";
                    time += OtherUtils.setNum(calendar.get(Calendar.MINUTE));
                }

                paint.setAlpha(200);
                NotificationUtils.drawRectText(canvas, paint, time, width *6.5f/200f, sizeCell* i + sizeCell / 2 + padding, hourPos, Paint.Align.CENTER);

                paint.setAlpha(255);
                Bitmap bitmap1 =getThemeIcon(context,itemRemiWidget,hourly.getWeather().get(0));
                canvas.drawBitmap(bitmap1, null, new RectF(sizeCell * i + sizeCell / 2 + padding -iconPos/2f, iconY -iconPos, sizeCell * i + sizeCell / 2 + padding + iconPos/2f,iconY), new Paint(Paint.FILTER_BITMAP_FLAG));
                NotificationUtils.drawRectText(canvas, paint, hourly.getTemp() == 111119 ? hourly.getWeather().get(0).getMain() : OtherUtils.getTemp(context, hourly.getTemp()), width*7.2f/200f, sizeCell * i + sizeCell / 2 + padding, tempY, Paint.Align.CENTER);
                if (i == 5) {
                    break;
                }
            }

            // bottom 2

            float startY = tempY + width*25/500f;
            // Daily rows at width 1000 are each 92 px tall from y 505, so five rows end at 965.
            // Icons are 66 px square with their right edge at x 270.
            float sizeRow = width*46/500f;
            float sizeDayIcon = width*33/500f;
            float iconX = width*108/400f;
            float stroke = width*4.1f/300f;
            // The 2 px floor does not take effect, because width ≥ 1000 makes the stroke at least
            // 13.67.
            paint.setStrokeWidth(stroke < 2 ? 2 : stroke);
            int i = 0;
            // i counts rows, and the break at i == 5 caps the list at five, matching the five-day
            // scale computed inside the loop.
            for (Daily itemDaily : itemWeather.getDaily()) {
                float rowY = startY + i*sizeRow;
                float textY = rowY + width*29.5f/500f;

                paint.setColor(itemRemiWidget.getColor(0));
                calendar.setTimeInMillis(itemDaily.getDt() * 1000L);
                NotificationUtils.drawRectText(canvas, paint, TimeUtils.getCurrentDayWeekCamel(calendar.get(Calendar.DAY_OF_WEEK), context), width*7.2f/200f, width * 12/200f, textY , Paint.Align.LEFT);
                // Bottom edge of the icon, which is vertically centred in its row: rowY + (sizeRow
                // + sizeDayIcon)/2. At width 1000 the first icon spans y 518 to 584.
                float iconBottom = startY + (i+1)*sizeRow - (sizeRow - sizeDayIcon)/2f;
                Bitmap iconBitmap1 = getThemeIcon(context,itemRemiWidget,itemDaily.getWeather().get(0));
                canvas.drawBitmap(iconBitmap1,null, new RectF(iconX - sizeDayIcon, iconBottom - sizeDayIcon, iconX, iconBottom),new Paint(Paint.FILTER_BITMAP_FLAG));

                paint.setAlpha(200);
                NotificationUtils.drawRectText(canvas, paint, OtherUtils.getTemp(context, itemDaily.getTemp().getMin()), width * 7.2f / 200f, width *98/300f, textY , Paint.Align.LEFT);

                paint.setAlpha(255);
                NotificationUtils.drawRectText(canvas, paint, OtherUtils.getTemp(context, itemDaily.getTemp().getMax()), width * 7.2f / 200f, width * 188 / 200f, textY, Paint.Align.RIGHT);

                // The track is a translucent black line behind the bar. This setColor also drops
                // the widget colour, which is why the widget colour is set again at the top of
                // each row.
                paint.setColor(Color.parseColor("#20000000"));
                float lineY = rowY + sizeRow/2f;
                // The track runs from 41.3% to 84.5% of width (about 413 to 845 at width 1000) and
                // is centred vertically in its row.
                canvas.drawLine(width *124/300f, lineY, width *169/200f, lineY,paint);


                // A fresh colour list is built for every row. The two scans below stop at the
                // first entry that fails their test, so they trim only the low end and the high
                // end of the table.
                ArrayList<ItemColorWeather>  arrColor = new ArrayList<>();
                ArrayList<ItemColorWeather> arrColorOfTemp = OtherUtils.getArrColorTemp();

                float minAll = 1000;
                float maxAll = -1000;
                int count = 0;
                // The range covers the first five days that have a temp, skipping null temps. It
                // is the same for every row, so all bars share one scale.
                for(Daily daily:itemWeather.getDaily()){
                    if(daily.getTemp() == null){
                        continue;
                    }
                    count++;
                    if(minAll>daily.getTemp().getMin()){
                        minAll = daily.getTemp().getMin();
                    }

                    if(maxAll<daily.getTemp().getMax()){
                        maxAll = daily.getTemp().getMax();
                    }

                    if(count == 5){
                        break;
                    }
                }

                // min ends as the count of leading table entries colder than minAll, which is the
                // index of the first entry at or above it. For a table with temps -10, 0, 10, 20,
                // 30, 40 and minAll 5, min is 2.
                int min = 0;
                int max = 0;
                for(ItemColorWeather itemColorWeather:arrColorOfTemp){
                    if(itemColorWeather.getTemp()<minAll){
                        min++;
                    }else {
                        break;
                    }
                }

                // max starts past the end and steps down over trailing entries hotter than maxAll.
                // It stops at the first entry that is not hotter, or once it reaches min + 2. With
                // the table above and maxAll 25, 40 and 30 are trimmed and max becomes 4; with
                // maxAll 35 only 40 is trimmed and max becomes 5.
                max = arrColorOfTemp.size();
                for(int n = arrColorOfTemp.size()-1; n>=0; n--){
                    if(arrColorOfTemp.get(n).getTemp()>maxAll){
                        max--;
                    }else {
                        break;
                    }
                    if(max==min+2){
                        break;
                    }
                }

                // Indices min through max inclusive are kept, so the hot end keeps one entry above
                // maxAll when there is one. The two cases above give 10, 20, 30 and 10, 20, 30,
                // 40. The min + 2 stop ends trimming from the top once the window is down to
                // indices min to min + 2.
                for(int n=0; n<arrColorOfTemp.size(); n++){
                    if(n>=min && n<=max) {
                        arrColor.add(arrColorOfTemp.get(n));
                    }
                }

                // Colour strings are parsed with Color.parseColor into the int array that
                // LinearGradient takes.
                int[] intArrColor = new int[arrColor.size()];
                for(int m = 0; m<arrColor.size(); m++){
                    intArrColor[m] = Color.parseColor(arrColor.get(m).getColor());
                }

                float start = width *124/300f;
                float end = width *169/200f;
                float length = end-start;
                // The gradient spans the whole track, not just the bar. A bar's colours therefore
                // depend on where it sits on the shared scale: a cold day shows the low end and a
                // hot day the high end.
                paint.setShader(new LinearGradient(start, 0, end, 0, intArrColor, null, Shader.TileMode.CLAMP));

                // Paint alpha multiplies the shader's colours, so the bar is drawn at 235/255
                // opacity.
                paint.setAlpha(235);
                // The bar's ends map the day's min and max onto the track. With minAll 10, maxAll
                // 30, a day of 15 to 25 and width 1000, the track runs from 413.3 to 845. The bar
                // runs from 413.3 + 431.7·0.25 ≈ 521.3 to 413.3 + 431.7·0.75 ≈ 737.1.
                canvas.drawLine(start + length*(itemDaily.getTemp().getMin()-minAll)/(maxAll-minAll), lineY, start + length*(itemDaily.getTemp().getMax()-minAll)/(maxAll-minAll), lineY,paint);
                paint.setAlpha(255);
                // The shader is cleared so the next row's text and track draw in plain colour.
                paint.setShader(null);

                i++;

                // Five rows at most; a daily list with fewer entries ends the loop earlier.
                if(i == 5){
                    break;
                }
            }



        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,height),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Card with two rounded clock tiles for hours and minutes across the top. Below them a rounded
     * card holds the icon, condition, place, date, range and current temperature.
     */
    public static Bitmap style10(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        // At width 1000 the bitmap is 488 tall and the card starts at y 97, so the tiles, 281 px
        // tall from y 2, overlap the card's upper part.
        int height = width *488/1000 ;
        float round = width*itemRemiWidget.getRound()/100f;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            // _____ bg _____
            Path path = new Path();
            path.addRoundRect(new RectF(0,width*9.7f/100,width,height),round,round, Path.Direction.CW);
            // clip to the rounded card below the clock
            canvas.save();
            // The save/restore around the clip leaves the tiles and the text free to draw over the
            // area above the card.
            canvas.clipPath(path);

            Bitmap bgPhoto = null;
            if(itemRemiWidget.getArrBgWeather() != null && itemRemiWidget.getArrBgWeather().size()>0){
                boolean isNight = itemWeather.getCurrent().getWeather().get(0).getIcon().contains("n");
                for (ItemBgWeather itemBgWeather : itemRemiWidget.getArrBgWeather()){
                    if(isNight == itemBgWeather.isNight()) {
                        if(OtherUtils.codeToStringWeather(context, itemWeather.getCurrent().getWeather().get(0).getId())
                                .equals(OtherUtils.codeToStringWeather(context, itemBgWeather.getCode()))){
                            bgPhoto = BitmapFactory.decodeFile(OtherUtils.makePathBgWeather(context) + "/" + itemBgWeather.getName());
                            break;
                        }
                    }
                }
            }
            paint.setShader(new LinearGradient(0, width,0, 0, OtherUtils.getColorBg(itemWeather.getCurrent().getWeather().get(0)), null, Shader.TileMode.CLAMP));
            canvas.drawPaint(paint);
            paint.setShader(null);
            ContactUtils.drawCentreCrop(canvas, bgPhoto, canvas.getClipBounds());
            canvas.restore();

            // clock tiles

            float sizeSquare = width*24.7f/100f;
            float stroke = width*9/200f;

            // An inner blur mask softens the tiles' edges inward; at width 1000 the blur radius is
            // 10.
            paint.setMaskFilter(new BlurMaskFilter(width*3/300f, BlurMaskFilter.Blur.INNER));

            float posX1 = width*48/100f;
            // Tiles at width 1000 are 247 px wide. The left one ends at x 480 and the right one
            // starts at 520, leaving a 40 px gap for the colon. Each runs from y 2 to 283 with
            // corner radius 45 (the value named stroke).
            canvas.drawRoundRect(new RectF(posX1-sizeSquare,2,posX1,width*28.1f/100f+2),stroke,stroke,paint);

            float posX2 = width*52/100f;
            canvas.drawRoundRect(new RectF(posX2,2,posX2+sizeSquare,width*28.1f/100f+2),stroke,stroke,paint);

            // The mask filter must be cleared before text, or the digits and colon would be
            // blurred too.
            paint.setMaskFilter(null);
            paint.setColor(Color.parseColor("#6C6C6C"));
            NotificationUtils.drawRectText(canvas, paint,":",width*37/300f,width/2f,width*37/200f, Paint.Align.CENTER);
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getTimeZone("UTC");
            tz.setRawOffset(itemWeather.getTimezoneOffset() * 1000);
            calendar.setTimeZone(tz);
            // Hour and minute are centred on their tiles, at x 356.5 and 643.5 for width 1000. The
            // hour is read in the location's offset zone and always in 24-hour form.
            NotificationUtils.drawRectText(canvas, paint,OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)),width*48/300f,posX1-sizeSquare/2f,width*40.5f/200f, Paint.Align.CENTER);
            NotificationUtils.drawRectText(canvas, paint,OtherUtils.setNum(calendar.get(Calendar.MINUTE)),width*48/300f,posX2+sizeSquare/2f,width*40.5f/200f, Paint.Align.CENTER);

            // icon
            float sizeIcon = width*14/100f;
            // At width 1000 the icon is 140 px square, centred horizontally, from y 320.
            float iconY = width*32/100f;
            paint.setColor(itemRemiWidget.getColor(0));
            canvas.drawBitmap(getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0)),null,new RectF((width-sizeIcon)/2f,iconY,(width+sizeIcon)/2f,iconY+sizeIcon),new Paint(Paint.FILTER_BITMAP_FLAG));

            NotificationUtils.drawRectText(canvas, paint,itemWeather.getCurrent().getWeather().get(0).getMain(),width*9/300f,width*12/200f,width*44/100f, Paint.Align.LEFT);

            String name = itemWeather.getName();
            if(name == null || name.isEmpty()){
                name = itemWeather.getTimezone();
            }

            NotificationUtils.drawRectText(canvas, paint,name,width*9/300f,width*12/200f,width*39/100f, Paint.Align.LEFT);
            paint.setAlpha(190);

            String day = TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + OtherUtils.setNum(calendar.get(Calendar.DAY_OF_MONTH)) + ", " + OtherUtils.setNum(calendar.get(Calendar.MONTH) + 1);

            NotificationUtils.drawRectText(canvas, paint,day,width*8/300f,width*12/200f,width*35/100f, Paint.Align.LEFT);

            // The range and the current temperature are right-aligned at 93.5% of width, the range
            // at alpha 190 and then the temperature at alpha 255.
            NotificationUtils.drawRectText(canvas, paint,OtherUtils.getTemp(context,itemWeather.getDaily().get(0).getTemp().getMin())+"~"+OtherUtils.getTemp(context,itemWeather.getDaily().get(0).getTemp().getMax()),width*9/300f,width*187/200f,width*44/100f, Paint.Align.RIGHT);
            paint.setAlpha(255);
            NotificationUtils.drawRectText(canvas, paint,OtherUtils.getTemp(context,itemWeather.getCurrent().getTemp()),width*19/300f,width*187/200f,width*38.5f/100f, Paint.Align.RIGHT);

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,height),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Square card with one very large centred icon and, under it, the current temperature and
     * condition, each fitted into a full-width box by drawRectTextFit.
     */
    public static Bitmap style11(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *7/10);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0){
            // _____ bg _____
            drawBg(context,canvas,paint,width,width,itemWeather,itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));

            // icon
            float sizeIcon = width * 100 / 150f;
            Bitmap iconBitmap = getThemeIcon(context, itemRemiWidget, itemWeather.getCurrent().getWeather().get(0));
            // The icon takes two thirds of the width: 666.7 px square at width 1000, centred, from
            // y 13.3.
            canvas.drawBitmap(iconBitmap, null, new RectF((width - sizeIcon) / 2f, width * 2/ 150f, (width + sizeIcon) / 2f, width * 2 / 150f + sizeIcon), new Paint(Paint.FILTER_BITMAP_FLAG));

            // temp
            ContactUtils.drawRectTextFit(canvas,paint," "+OtherUtils.getTemp(context,itemWeather.getCurrent().getTemp()),0,width*103/150f,width,width-width*27/150f);

            // main
            ContactUtils.drawRectTextFit(canvas,paint,itemWeather.getCurrent().getWeather().get(0).getMain(), 0, width*130/150f,width,width-width*10/150f);

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,width),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Square card. The current temperature, condition and place are fitted into boxes on the left,
     * the icon fills the right half, and three forecast columns run across the bottom third.
     */
    public static Bitmap style12(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *7/10);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0){

            // _____ bg _____
            drawBg(context,canvas,paint,width,width,itemWeather,itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));

            Paint iconPaint =  new Paint(Paint.FILTER_BITMAP_FLAG);
            // The icon box runs from 46.7% to 93.3% of width and from 8.7% to 55.3% down, a 466.7
            // px square at width 1000. iconPaint is reused for every icon on this card.
            canvas.drawBitmap(getThemeIcon(context, itemRemiWidget, itemWeather.getCurrent().getWeather().get(0)),null,new RectF(width*70/150f,width*13/150f,width* 140/150f,width*83/150f),iconPaint);

            ContactUtils.drawRectTextFit(canvas,paint,OtherUtils.getTemp(context,itemWeather.getCurrent().getTemp()),3*width/105f,width*20/150f,width-width*81/150f,width-width*109/150f);
            ContactUtils.drawRectTextFit(canvas,paint,itemWeather.getCurrent().getWeather().get(0).getMain(), 3*width/105f,width*49/150f,width-width*81/150f,width-width*92/150f);

            String location = itemWeather.getName();
            if(location == null || location.isEmpty()){
                location = itemWeather.getTimezone();
            }
            ContactUtils.drawRectTextFit(canvas,paint,location, 3*width/105f,width*61/150f,width-width*81/150f,width-width*82/150f);

            // This calendar keeps the device zone. It is used only to turn each daily dt into a
            // weekday name.
            Calendar calendar = Calendar.getInstance();

            float size = width*25/150f;

            // The guard already requires a non-empty daily list, so the first column is drawn
            // whenever this branch runs. The second and third columns need two and three entries.
            if(itemWeather.getDaily().size()>0){
                Daily itemDaily = itemWeather.getDaily().get(0);
                calendar.setTimeInMillis(itemDaily.getDt()*1000L);
                String date = TimeUtils.getCurrentDayWeekCamel(calendar.get(Calendar.DAY_OF_WEEK), context);
                ContactUtils.drawRectTextFit(canvas,paint,date,0,width*94/150f,width/3f,width-width*47/150f);
                // Columns are thirds of the width. Each icon is centred at width/6 plus a third
                // per column (166.7, 500 and 833.3 at width 1000) and is a 166.7 px square from y
                // 740.
                canvas.drawBitmap(getThemeIcon(context,itemRemiWidget,itemDaily.getWeather().get(0)),null,new RectF(width/3f/2f-size/2f,width*111/150f,width/3f/2f+size/2f,width-width*14/150f),iconPaint);
            }

            if(itemWeather.getDaily().size()>1){
                Daily itemDaily = itemWeather.getDaily().get(1);
                calendar.setTimeInMillis(itemDaily.getDt()*1000L);
                String date = TimeUtils.getCurrentDayWeekCamel(calendar.get(Calendar.DAY_OF_WEEK), context);
                ContactUtils.drawRectTextFit(canvas,paint,date,width/3f,width*94/150f,width*2/3f,width-width*47/150f);
                canvas.drawBitmap(getThemeIcon(context,itemRemiWidget,itemDaily.getWeather().get(0)),null,new RectF(width/3f+width/3f/2f-size/2f,width*111/150f,width/3f+width/3f/2f+size/2f,width-width*14/150f),iconPaint);
            }

            if(itemWeather.getDaily().size()>2){
                Daily itemDaily = itemWeather.getDaily().get(2);
                calendar.setTimeInMillis(itemDaily.getDt()*1000L);
                String date = TimeUtils.getCurrentDayWeekCamel(calendar.get(Calendar.DAY_OF_WEEK), context);
                ContactUtils.drawRectTextFit(canvas,paint,date,width*2/3f,width*94/150f,width,width-width*47/150f);
                canvas.drawBitmap(getThemeIcon(context,itemRemiWidget,itemDaily.getWeather().get(0)),null,new RectF(width*2/3f+width/3f/2f-size/2f,width*111/150f,width*2/3f+width/3f/2f+size/2f,width-width*14/150f),iconPaint);
            }

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,width),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Wide card. The icon sits top-centre, the clock and place on the left, and the temperature
     * and condition on the right. Up to seven daily columns below show weekday, icon and day
     * temperature.
     */
    public static Bitmap style13(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        // 150/320 of the width in integer arithmetic, which is 468 at width 1000. The vertical
        // positions below are fractions of this height.
        int height = width*150/320;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0){

            // _____ bg _____
            drawBg(context,canvas,paint,width,height,itemWeather,itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));
            Paint iconPaint =  new Paint(Paint.FILTER_BITMAP_FLAG);
            float sizex = width*135/320f;
            // At width 1000 the icon box spans x 421.9 to 578.1 and y 34.3 to 190.3, about 156 px
            // on each side.
            canvas.drawBitmap(getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0)),null,new RectF(sizex,height*11/150f,width -sizex,height-height*89/150f),iconPaint);

            // This clock reads the device's zone; the location's offset is not applied on this
            // card.
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // When the 24-hour preference is off, HOUR gives 0–11. A 0 in the afternoon is shown
            // as 12, so 12:30 PM reads 12:30, while a 0 in the morning stays 00.
            if(!MyShare.getTimeFormat(context)) {
                hour = calendar.get(Calendar.HOUR);
                if(hour == 0){
                    if(calendar.get(Calendar.AM_PM) == Calendar.PM){
                        hour = 12;
                    }
                }
            }
            String hourText = OtherUtils.setNum(hour) +":"+OtherUtils.setNum(calendar.get(Calendar.MINUTE));
            String temp = " "+OtherUtils.getTemp(context,itemWeather.getCurrent().getTemp());
            int widthRect = width*104/320;
            // One text size is chosen for the clock and temperature together so the pair matches,
            // from a box 104/320 of width by 15/150 of height. The place/condition pair below gets
            // its own shared size.
            paint.setTextSize(ContactUtils.getMinTextString(0,0,widthRect,height*15/150,paint,new String[]{hourText,temp}));
            // Centre alignment makes each drawText x the middle of its text: left items at 17.5%
            // of width and right items at 82.5%. The alignment stays set for the daily columns.
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(hourText,width*56/320f,height*40/150f,paint);
            canvas.drawText(temp,width-width*56/320f,height*40/150f,paint);

            String location = itemWeather.getName();
            if(location == null || location.isEmpty()){
                location = itemWeather.getTimezone();
            }
            String main = itemWeather.getCurrent().getWeather().get(0).getMain();
            paint.setTextSize(ContactUtils.getMinTextString(0,0,widthRect,height*9/150,paint,new String[]{location,main}));
            canvas.drawText(location,width*56/320f,height*53/150f,paint);
            canvas.drawText(main,width-width*56/320f,height*53/150f,paint);


            // The weekday size is fitted to a seventh of the width and 9/150 of the height. The
            // day temperatures use the same size.
            paint.setTextSize(CalendarUtils.getMinTextDays(width/7f,height*9/150f,paint,context));

            float sizeIcon = width*25/320f;
            // Seven columns at most. Indexes past the daily list are skipped, so a three-day list
            // fills the first three columns.
            for (int i = 0; i < 7; i++) {
                if(i<itemWeather.getDaily().size()) {
                    Daily itemDaily = itemWeather.getDaily().get(i);
                    // Column centres are the midpoints of sevenths: width/14 + i·width/7, which is
                    // 71.4, 214.3 … 928.6 at width 1000.
                    float left = width / 14f + width * i / 7f;
                    calendar.setTimeInMillis(itemDaily.getDt() * 1000L);
                    canvas.drawText(TimeUtils.getCurrentDayWeekCamel(calendar.get(Calendar.DAY_OF_WEEK), context), left, height * 87 / 150f, paint);
                    canvas.drawText(" " + OtherUtils.getTemp(context, itemDaily.getTemp().getDay()), left, height * 138 / 150f, paint);
                    Bitmap bitmap1 = getThemeIcon(context, itemRemiWidget, itemDaily.getWeather().get(0));
                    // Icons are sizeIcon wide (78.1 at width 1000) and span 95/150 to 120/150 of
                    // the height, 78 px at height 468.
                    canvas.drawBitmap(bitmap1, null, new RectF(left - sizeIcon / 2f, height * 95 / 150f, left + sizeIcon / 2f, height - height * 30 / 150f), iconPaint);
                }
            }

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,height),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Square card. The icon sits in the top-left corner and the high and low are right-aligned at
     * the top right. Condition, temperature and place are fitted left-aligned down the lower part.
     */
    public static Bitmap style14(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *7/10);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0){
            // _____ bg _____
            drawBg(context,canvas,paint,width,width,itemWeather,itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));

            float padding = width*16/240f;
            // The icon rect runs from padding to sizeBitmap on both axes, 66.7 to 400 at width
            // 1000, which is a 333.3 px square.
            float sizeBitmap = width-width*144/240f;
            canvas.drawBitmap(getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0)),null,new RectF(padding,padding,sizeBitmap,sizeBitmap),new Paint(Paint.FILTER_BITMAP_FLAG));

            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT, OtherUtils.getTemp(context,itemWeather.getCurrent().getTemp()),padding,153*width/240f,width-padding,width-width*50/240f);

            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT,itemWeather.getCurrent().getWeather().get(0).getMain(),padding,103*width/240f,width-padding,width-width*116/240f);

            String location = itemWeather.getName();
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }
            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT,location,padding,202*width/240f,width-padding,width-width*20/240f);

            String high = "H: "+OtherUtils.getTemp(context,itemWeather.getDaily().get(0).getTemp().getMax());
            String low = "L: "+OtherUtils.getTemp(context,itemWeather.getDaily().get(0).getTemp().getMin());
            // High and low share one text size. The box limits use integer division (9·width/10
            // and 13·width/240, which are 900 and 54 at width 1000).
            paint.setTextSize(ContactUtils.getMinTextString(0,0,9*width/(10),13*width/240,paint,new String[]{high,low}));
            // Right alignment ends both lines at width - padding, lining them up with the right
            // margin.
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(high, width-padding, width-width*191/240f,paint);

            canvas.drawText(low, width-padding, width-width*167/240f,paint);

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,width),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Square card listing, from top to bottom, the place, current temperature, a small icon, the
     * condition and the day's high and low, all left-aligned at one margin.
     */
    public static Bitmap style15(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *7/10);
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0){
            // _____ bg _____
            drawBg(context,canvas,paint,width,width,itemWeather,itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));

            String location = itemWeather.getName();
            if (location == null || location.isEmpty()) {
                location = itemWeather.getTimezone();
            }

            // The margin is a tenth of the width: 100 px at width 1000.
            float padding = width*24/240f;
            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT,location,padding,22*width/240f,width-padding,width-width*198/240f);
            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT,OtherUtils.getTemp(context,itemWeather.getCurrent().getTemp()),padding,55*width/240f,width-padding,width-width*138/240f);

            float sizeIcon = width*48/240f;
            // The icon spans x from padding to sizeIcon (100 to 200 at width 1000) and y from
            // 608.3 to 708.3, a 100 px square.
            canvas.drawBitmap(getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0)),null,new RectF(padding,146*width/240f,sizeIcon,width-width*70/240f), new Paint(Paint.FILTER_BITMAP_FLAG));
            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT,itemWeather.getCurrent().getWeather().get(0).getMain(),padding,178*width/240f,width-padding, width-sizeIcon);

            // High and low share one line, separated by two spaces, and are fitted into a single
            // box.
            String hAndL = "H: "+OtherUtils.getTemp(context,itemWeather.getDaily().get(0).getTemp().getMax())+"  "+"L: "+OtherUtils.getTemp(context,itemWeather.getDaily().get(0).getTemp().getMin());
            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT,hAndL,padding,203*width/240f,width-padding,width-width*23/240f);

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,width),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * A new array is built on each call, so a caller can change it without affecting later calls.
     * Its values lie in the same 0–17 range as the style numbers getWidgetWeather switches on.
     */
    public static int[] styleIsPremium(){
        return new int[]{0,2,4,5,6,8,9,15,16,17};
    }

    /**
     * Wide card with temperature, place, condition and icon on top. Below them is an hourly strip
     * of up to eight columns with white tick lines, then a colour bar that marks the current
     * temperature on the five-day scale.
     */
    public static Bitmap style16(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        // 240/512 of the width in integer arithmetic, which is 468 at width 1000.
        int height = width *240/512;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0){

            // _____ bg _____
            drawBg(context,canvas,paint,width,height,itemWeather,itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));

            // temp
            float padding = width*27/512f;
            String temp = OtherUtils.getTemp(context,itemWeather.getCurrent().getTemp());
            ContactUtils.drawRectTextFit(canvas, paint, Paint.Align.LEFT, temp,padding, height*36/240f,width-padding,height-height*165/240f);

            String name = itemWeather.getName();
            if(name == null || name.isEmpty()){
                name = itemWeather.getTimezone();
            }
            String main = itemWeather.getCurrent().getWeather().get(0).getMain();
            // Place and condition share one size and one line. The place is left-aligned at the
            // margin; right alignment is then set for the condition and stays until the strip
            // switches to CENTER.
            paint.setTextSize(ContactUtils.getMinTextString(0,0,width,height*17/240, paint,new String[]{name,main}));

            canvas.drawText(name,padding,height*103/240f, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(main,width-padding,height*103/240f, paint);

            Paint iconPaint =  new Paint(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(getThemeIcon(context, itemRemiWidget, itemWeather.getCurrent().getWeather().get(0)),null,new RectF(width *421/512f,height*16/240f,width -padding,height-height*160/240f),iconPaint);

            // hourly

            Calendar calendar = Calendar.getInstance();

            // Labels 00h to 24h are built only to size text. The size that fits the widest of them
            // is applied to every hourly label and value, so all columns match.
            ArrayList<String> arrHour = new ArrayList<>();
            for(int j=0; j<25; j++){
                arrHour.add(OtherUtils.setNum(j)+"h");
            }

            paint.setTextSize(ContactUtils.getMinTextString(0,0,width,height*12/240, paint,arrHour));
            paint.setTextAlign(Paint.Align.CENTER);

            // makeArrHour splices sunrise/sunset markers into the hourly list, so a column can
            // show a marker's time and text.
            ArrayList<Hourly> arr = makeArrHour(itemWeather);

            float iconHour = width*26/512f;

            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            float strokeWidth = width*2/512f;
            paint.setStrokeWidth(strokeWidth);

            // The break at i == 7 allows eight columns, spaced one seventh of the width apart.
            for (int i = 0; i < arr.size(); i++) {
                Hourly hourly = arr.get(i);
                calendar.setTimeInMillis(hourly.getDt() * 1000L);
                String time = "";
                time += OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY));
                // Markers show hours and minutes. Ordinary entries get an h suffix instead, e.g.
                // 14h.
                if (hourly.getTemp() == 111119) {
                    time += ":";
                    time += OtherUtils.setNum(calendar.get(Calendar.MINUTE));
                }else{
                    time += "h";
                }

                // Column x is width/14 + i·width/7, which is 71.4 for the first column at width
                // 1000 and 142.9 further for each later column.
                float left = width/14f + width * i / 7f;
                canvas.drawText(time,left,height*141/240f,paint);

                String t;
                if(hourly.getTemp() == 111119) {
                    t = hourly.getWeather().get(0).getMain();
                }else{
                    t = OtherUtils.getTemp(context,hourly.getTemp());
                }
                canvas.drawText(t,left,height*220/240f,paint);

                Bitmap iconHourBitmap = getThemeIcon(context,itemRemiWidget,hourly.getWeather().get(0));
                canvas.drawBitmap(iconHourBitmap,null,new RectF(left-iconHour/2,height*169/240f,left+iconHour/2,height*169/240f+iconHour),iconPaint);

                // Each tick is stroked in white from below the hour label down to the bar's centre
                // line. Style and colour are then put back so the next column's text is filled in
                // the widget colour.
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.WHITE);
                canvas.drawLine(left,height*150/240f,left,height-height*83/240f-strokeWidth/2f,paint);
                paint.setColor(itemRemiWidget.getColor(0));
                paint.setStyle(Paint.Style.FILL);

                if (i == 7) {
                    break;
                }
            }

            // temperature color bar

            ArrayList<ItemColorWeather>  arrColor = new ArrayList<>();
            ArrayList<ItemColorWeather> arrColorOfTemp = OtherUtils.getArrColorTemp();

            float minAll = 1000;
            float maxAll = -1000;
            int count = 0;
            for(Daily daily:itemWeather.getDaily()){
                if(daily.getTemp() == null){
                    continue;
                }
                count++;
                if(minAll>daily.getTemp().getMin()){
                    minAll = daily.getTemp().getMin();
                }

                if(maxAll<daily.getTemp().getMax()){
                    maxAll = daily.getTemp().getMax();
                }

                if(count == 5){
                    break;
                }
            }

            // The colour window is trimmed with the same two scans as the daily bars of style6,
            // computed once here for the whole card.
            int min = 0;
            int max = 0;
            for(ItemColorWeather itemColorWeather:arrColorOfTemp){
                if(itemColorWeather.getTemp()<minAll){
                    min++;
                }else {
                    break;
                }
            }

            max = arrColorOfTemp.size();
            for(int n = arrColorOfTemp.size()-1; n>=0; n--){
                if(arrColorOfTemp.get(n).getTemp()>maxAll){
                    max--;
                }else {
                    break;
                }
                if(max==min+2){
                    break;
                }
            }

            for(int n=0; n<arrColorOfTemp.size(); n++){
                if(n>=min && n<=max) {
                    arrColor.add(arrColorOfTemp.get(n));
                }
            }

            int[] intArrColor = new int[arrColor.size()];
            for(int m = 0; m<arrColor.size(); m++){
                intArrColor[m] = Color.parseColor(arrColor.get(m).getColor());
            }

            // Bar geometry at width 1000: it starts at x 39.1 and runs to wL at 960.9, and
            // lineBottom is about 306 at height 468. end holds a y value, the centre of the black
            // baseline.
            float start = width *20/512f;
            float lineBottom = height-height*83/240f;
            float end = lineBottom-strokeWidth/2f;
            float wL = width-width*20/512f;
            // hL equals wL - start (921.9 at width 1000), the full bar length used to place the
            // marker.
            float hL = width-width*40/512f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            // The black baseline runs the full bar width before the colour overlay is drawn.
            canvas.drawLine(start,end,wL,end,paint);

            // The coloured stroke is 1.1× as thick and centred 0.55 strokes above lineBottom. Both
            // lines therefore share their bottom edge at lineBottom, and the coloured one covers
            // the baseline beneath it.
            paint.setStrokeWidth(strokeWidth*1.1f);
            paint.setShader(new LinearGradient(start, 0, wL, 0, intArrColor, null, Shader.TileMode.CLAMP));
            float lineY = lineBottom - strokeWidth*1.1f/2f;
            // Marker x for the current temperature on the five-day scale. With minAll 10, maxAll
            // 30, current 20 and width 1000, posX = 39.1 + 921.9·0.5 ≈ 500. The coloured part runs
            // from start to posX.
            float posX = start + hL*(itemWeather.getCurrent().getTemp()-minAll)/(maxAll-minAll);
            canvas.drawLine(start,lineY,posX,lineY,paint);
            // The shadow is set after the bar, so only the knob drawn next gets it. The knob keeps
            // the gradient shader, so its colour is the gradient's at posX.
            paint.setShadowLayer(width/512f,0,0,Color.parseColor("#90000000"));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(posX,lineY,width*5/512f,paint);

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,height),width/16f,width/16f,paint);
        }

        return bitmap;
    }

    /**
     * Wide card. A translucent left panel holds weekday, date, place, icon, temperature and
     * condition. UV, humidity and wind rows fill the top right, and a second panel below them
     * shows up to four daily forecasts.
     */
    public static Bitmap style17(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        int height = width *240/512;
        // Corner radius as a percentage of width, as in drawBg: round 5 gives 50 px at width 1000.
        float r = width*itemRemiWidget.getRound()/100f;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0) {
            Path path = new Path();
            path.addRoundRect(new RectF(0,0,width,height),r,r, Path.Direction.CW);
            // The clip is not saved or restored, so every later draw stays inside the rounded
            // card.
            canvas.clipPath(path);

            paint.setShader(new LinearGradient(0, width,0, 0, OtherUtils.getColorBg(itemWeather.getCurrent().getWeather().get(0)), null, Shader.TileMode.CLAMP));
            canvas.drawPaint(paint);
            paint.setShader(null);

            // The photo lookup uses drawBg's matching rule but draws the first match straight away
            // instead of after the loop.
            if(itemRemiWidget.getArrBgWeather() != null && itemRemiWidget.getArrBgWeather().size()>0){
                boolean isNight = itemWeather.getCurrent().getWeather().get(0).getIcon().contains("n");
                for (ItemBgWeather itemBgWeather : itemRemiWidget.getArrBgWeather()){
                    if(isNight == itemBgWeather.isNight()) {
                        if(OtherUtils.codeToStringWeather(context, itemWeather.getCurrent().getWeather().get(0).getId())
                                .equals(OtherUtils.codeToStringWeather(context, itemBgWeather.getCode()))){
                            ContactUtils.drawCentreCrop(canvas, BitmapFactory.decodeFile(OtherUtils.makePathBgWeather(context) + "/" + itemBgWeather.getName()), canvas.getClipBounds());
                            break;
                        }
                    }
                }
            }

            // Alpha 50 applies to the paint's current colour, giving a faint panel; the widget
            // colour is set only after the panel is drawn.
            paint.setAlpha(50);

            float roundBg = height*15/240f;
            // The left panel's x range uses height units. At height 468 it runs from -78, off the
            // left edge so only its right corners show rounded, to 390.
            canvas.drawRoundRect(-height*40/240f,0,height*200/240f,height,roundBg,roundBg,paint);

            paint.setAlpha(255);
            paint.setColor(itemRemiWidget.getColor(0));

            // Weekday and date use the device's clock and zone; the location's offset is not
            // applied on this card.
            Calendar calendar = Calendar.getInstance();

            // text 1
            float padding = width*17/512f;
            float width1 = width-width*325/512f;
            float height1 = height*202/240f;
            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT, TimeUtils.dayToString(context, calendar.get(Calendar.DAY_OF_WEEK)),padding,17*height/240f,width1,height-height1);
            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT, calendar.get(Calendar.DAY_OF_MONTH) + ", " + TimeUtils.monthToString(context,calendar.get(Calendar.MONTH)),padding,44*height/240f,width1,height-height*180/240f);

            String location = itemWeather.getName();
            if(location == null || location.isEmpty()){
                location = itemWeather.getTimezone();
            }
            canvas.drawText(location,padding,height*81/240f,paint);

            String sub = itemWeather.getCurrent().getWeather().get(0).getMain();
            canvas.drawText(sub,padding,height*224/240f,paint);

            Paint iconPaint =  new Paint(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(getThemeIcon(context, itemRemiWidget, itemWeather.getCurrent().getWeather().get(0)),null,new RectF(width *16/512f,height*117/240f,width -width*460/512f,height-height*87/240f),iconPaint);

            // text 2
            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT,OtherUtils.getTemp(context,itemWeather.getCurrent().getTemp()),padding,162*height/240f,width1,height-height*42/240f);

            // Row labels come from string resources and are upper-cased, so they follow the app's
            // locale. One size fits all three labels within a height/24 box.
            String textUV = context.getString(R.string.uv_index).toUpperCase();
            String textHumidity = context.getString(R.string.humidity).toUpperCase();
            String textWind = context.getString(R.string.wind).toUpperCase();
            paint.setTextSize(ContactUtils.getMinTextString(0,0,width,height/24,paint,new String[]{textUV,textHumidity,textWind}));
            float padding2 = width*222/512f;
            canvas.drawText(textUV,padding2,height*37/240f,paint);
            canvas.drawText(textHumidity,padding2,height*56/240f,paint);
            canvas.drawText(textWind,padding2,height*75/240f,paint);

            // Values are drawn at 95% of the label size and right-aligned at the right margin. The
            // size is divided back after the wind row, so later text returns to the label size.
            paint.setTextSize(paint.getTextSize()*0.95f);
            paint.setTextAlign(Paint.Align.RIGHT);
            float padding3 = width-width*18/512f;
            // UV comes from the first hourly entry, rounded to a whole number.
            canvas.drawText(""+Math.round(itemWeather.getHourly().get(0).getUvi()),padding3,height*37/240f,paint);
            canvas.drawText(itemWeather.getCurrent().getHumidity()+"%",padding3,height*56/240f,paint);
            // Wind uses the same unit preference and conversion factors as style3, with the unit
            // appended after a space.
            int posUnit = MyShare.getWindSpeed(context);
            String unitWind = MyShare.getWindSpeedEnd(context,posUnit);
            if(posUnit == 0){
                canvas.drawText(Math.round(itemWeather.getCurrent().getWindSpeed()*3.6f)+" "+unitWind,padding3,height*75/240f,paint);
            }else if(posUnit==1){
                canvas.drawText(Math.round(itemWeather.getCurrent().getWindSpeed())+" "+unitWind,padding3,height*75/240f,paint);
            }else{
                canvas.drawText(Math.round(itemWeather.getCurrent().getWindSpeed()*2.2369363f)+" "+unitWind,padding3,height*75/240f,paint);
            }
            paint.setTextSize(paint.getTextSize()/0.95f);

            // day icon
            paint.setAlpha(50);
            // Centre alignment is set before the panel and stays for the daily columns, where each
            // x is a column centre.
            paint.setTextAlign(Paint.Align.CENTER);
            float corner = height*8/240f;
            // At width 1000 and height 468 this panel spans x 431.6 to 533.2, centred on the first
            // daily column at 482.4.
            canvas.drawRoundRect(width*221/512f,height*101/240f,width-width*239/512f,height-height*23/240f,corner,corner,paint);

            paint.setAlpha(255);

            float padding4 = width*78/512f;
            float sizeDayIcon = width*30/512f;

            // Up to four days (break at i == 3), in columns 78/512 of width apart from 247/512:
            // 482.4, 634.8, 787.1 and 939.5 at width 1000.
            for (int i = 0; i < itemWeather.getDaily().size(); i++){
                float cx = width*247/512f+i*padding4;
                Daily itemDaily = itemWeather.getDaily().get(i);
                calendar.setTimeInMillis(itemDaily.getDt() * 1000L);

                canvas.drawText(TimeUtils.getCurrentDayWeekCamel(calendar.get(Calendar.DAY_OF_WEEK), context), cx, height * 125 / 240f, paint);
                canvas.drawText(" " + OtherUtils.getTemp(context, itemDaily.getTemp().getDay()), cx, height1, paint);

                Bitmap bitmapIcon= getThemeIcon(context,itemRemiWidget,itemDaily.getWeather().get(0));
                canvas.drawBitmap(bitmapIcon,null,new RectF(cx-sizeDayIcon/2f,height*144/240f,cx+sizeDayIcon/2f,height*144/240f+sizeDayIcon),iconPaint);

                if(i==3){
                    break;
                }
            }

        } else {
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f, 0f, width, height), width / 16f, width / 16f, paint);
        }

        return bitmap;
    }

    /**
     * Wide card. A gauge on the left has humidity and temperature rings around the icon, with the
     * hour above and the condition below. The temperature and place sit at the top right, above a
     * filled curve of day temperatures for up to five days, with max above and min below each
     * point.
     */
    public static Bitmap style18(Context context, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) *4/5);
        int height = width *240/512;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = NotificationUtils.makePaint(context,itemRemiWidget.getFont(0));

        if (itemWeather != null && itemWeather.getCurrent() != null
                && itemWeather.getCurrent().getWeather() != null
                && itemWeather.getCurrent().getWeather().size() != 0
                && itemWeather.getDaily() != null
                && itemWeather.getDaily().size() != 0
                && itemWeather.getHourly() != null
                && itemWeather.getHourly().size() != 0){

            // _____ bg _____
            drawBg(context,canvas,paint,width,height,itemWeather,itemRemiWidget);

            paint.setColor(itemRemiWidget.getColor(0));

            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT,OtherUtils.getTemp(context,itemWeather.getCurrent().getTemp()),205*width/512f,33*height/240f,width,height-height*172/240f);

            String location = itemWeather.getName();
            if(location == null || location.isEmpty()){
                location = itemWeather.getTimezone();
            }
            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.RIGHT,location,0,31*height/240f,width-width*32/512f,height-height*194/240f);

            paint.setTextAlign(Paint.Align.CENTER);
            String main = itemWeather.getCurrent().getWeather().get(0).getMain();

            canvas.drawText(main,98*width/512f,height*219/240f,paint);

            // temperature curve
            float tempMin = 1000;
            float tempMax = -1000;
            // statusY is the curve's vertical span: points map between 213/240 of the height
            // (coldest) and 154/240 (warmest).
            float statusY = height*59/240f;
            // The range covers the first five days (break at i == 4).
            for (int i = 0; i < itemWeather.getDaily().size(); i++) {
                Daily itemDaily = itemWeather.getDaily().get(i);
                if(itemDaily.getTemp().getMax()>tempMax){
                    tempMax = itemDaily.getTemp().getMax();
                }
                if(itemDaily.getTemp().getMin()<tempMin){
                    tempMin = itemDaily.getTemp().getMin();
                }
                if(i==4){
                    break;
                }
            }

            Path path = new Path();
            paint.setStrokeCap(Paint.Cap.ROUND);

            paint.setStrokeCap(Paint.Cap.ROUND);
            // The text size is fitted to the sample word Mon in a height/24 box and used for every
            // weekday and temperature label on the curve. Alignment is CENTER from just above.
            paint.setTextSize(ContactUtils.getMinTextString(0,0,width,height/24,paint,new String[]{"Mon"}));
            float strokeWidth = width/512f;
            paint.setStrokeWidth(Math.max(strokeWidth,1));

            Calendar calendar = Calendar.getInstance();

            float paddingX = width*64/512f;

            // stays 0 when fewer than five days are available
            float posXT = 0;
            float startX = 0;

            for (int i = 0; i < itemWeather.getDaily().size(); i++){
                // Day columns start at 216/512 of width and step by 64/512: 421.9, 546.9, 671.9,
                // 796.9 and 921.9 at width 1000.
                float cx = width*216/512f+i*paddingX;

                Daily itemDaily = itemWeather.getDaily().get(i);

                calendar.setTimeInMillis(itemDaily.getDt() * 1000L);
                canvas.drawText(TimeUtils.getCurrentDayWeekCamel(calendar.get(Calendar.DAY_OF_WEEK), context), cx, height * 117 / 240f, paint);
                paint.setAlpha(100);
                canvas.drawText(" " + OtherUtils.getTemp(context, itemDaily.getTemp().getMax()), cx, height * 145 / 240f, paint);
                canvas.drawText(" " + OtherUtils.getTemp(context, itemDaily.getTemp().getMin()), cx, height * 231 / 240f, paint);
                paint.setAlpha(255);

                // With tempMin 10, tempMax 30, a day temperature of 20 and height 468, y = 415.35
                // - 115.05·0.5 ≈ 357.8, halfway up the curve's band.
                float y = height*213/240f-statusY*(itemDaily.getTemp().getDay()-tempMin)/(tempMax-tempMin);

                // The first point starts the path and records startX for closing the fill; later
                // points extend the path.
                if(i==0){
                    path.moveTo(cx, y);
                    startX = cx;
                }else {
                    path.lineTo(cx, y);
                }

                if(i==4){
                    path.lineTo(cx, y);
                    posXT = cx;
                    break;
                }
            }

            // The curve is stroked first, in white, with CornerPathEffect rounding each joint at a
            // radius of 40/512 of width. Stroking before any closing segments are added keeps the
            // outline to the curve alone.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setPathEffect(new CornerPathEffect(width*40/512f));
            canvas.drawPath(path,paint);
            // The path is then extended down to the baseline under the last point and across to
            // the baseline under the first point, and filled, giving an area under the curve.
            path.lineTo(posXT, height*213/240f);
            path.lineTo(posXT, height*213/240f);
            path.lineTo(startX, height*213/240f);
            paint.setStyle(Paint.Style.FILL);
            // The fill fades from translucent white at 154/240 of the height, the warmest day's
            // level, to transparent at the baseline. MIRROR repeats the ramp outside that span.
            paint.setShader(new LinearGradient(0, height*154/240f,0, height*213/240f, new int[]{Color.parseColor("#8affffff"),Color.parseColor("#00000000")}, null, Shader.TileMode.MIRROR));
            canvas.drawPath(path,paint);

            // icon
            canvas.drawBitmap(getThemeIcon(context,itemRemiWidget,itemWeather.getCurrent().getWeather().get(0)),null,new RectF(width*58/512f,height*75/240f,width*138/512f,height*155/240f),new Paint(Paint.FILTER_BITMAP_FLAG));

            // Shader and path effect are cleared only after the icon, which uses its own Paint and
            // is unaffected. The rings below need plain colour and straight arcs.
            paint.setShader(null);
            paint.setPathEffect(null);

            // humidity
            float strokeW = width*6/512f;
            paint.setStrokeWidth(strokeW);
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setStrokeJoin(Paint.Join.BEVEL);
            paint.setStyle(Paint.Style.STROKE);

            // Humidity ring of 17 segments (i from 1 to 17), each stepping 18° and drawn 16° long
            // so a 2° gap separates them. The first starts at 118° and the last at 406° (46°), so
            // the skipped indexes leave an open gap at the bottom, from 62° to 118°.
            float angle = 18;
            // The humidity ring's box at width 1000 and height 468: x 64.5 to 318.4, y 97.5 to
            // 351.
            RectF r = new RectF(width*33/512f,height*50/240f,width*163/512f,height*180/240f);

            for(int i=0; i<20; i++){
                if(i==0 || i>=18){
                    continue;
                }
                // A segment is lit when its threshold i·100/17 is at most the humidity. At 50%
                // that holds for i = 1 to 8, so 8 of the 17 segments are blue.
                if(i*100/17f <=itemWeather.getCurrent().getHumidity()){
                    paint.setColor(Color.parseColor("#37D0FF"));
                }else{
                    paint.setColor(Color.BLACK);
                }
                canvas.drawArc(r,18*i +100,angle-2f,false,paint);
            }
            // Temperature ring of 11 segments stepping 30° and each drawn 26° long, from -75°
            // clockwise to a last start of 225°. It sits in a box slightly larger than the
            // humidity ring's.
            angle = 30;
            r.set(21*width/512f,height*38/240f,width-width*335/512f,height-height*46/240f);
            strokeW = width*2/512f;

            paint.setStrokeWidth(strokeW);
            for(int i=0; i<11; i++){
                // Position of the current temperature within the five-day range, in percent: a
                // current 20 with a range of 10–30 gives 50.
                float percent = (itemWeather.getCurrent().getTemp()-tempMin)*100/(tempMax-tempMin);
                // A segment is lit when that percent reaches i·100/11. At 50 the thresholds 0 to
                // 45.5 pass, so segments 0 to 5 (six of eleven) are orange. Segment 0 is lit
                // whenever the current temperature is at or above the range's low end.
                if(percent>=i*100/(11f)) {
                    paint.setColor(Color.parseColor("#FFA841"));
                }else {
                    paint.setColor(Color.BLACK);
                }
                canvas.drawArc(r,30*i-75,angle-4,false,paint);
            }

            // humidity icon
            path.reset();
            // Each string is SVG path data. PathParser turns it into a Path, and addPath merges
            // the pieces into the reset path, which is then passed with sizeIcon and a position to
            // BitmapUtils.drawIconWithPath.
            path.addPath(PathParser.createPathFromPathData("M7.52 14.52c2.66 0 4.81-2.16 4.81-4.81 0-0.82-0.37-1.61-0.76-2.35l-0.2-0.38c-0.64-1.21-1.24-2.36-1.5-3.7C9.7 2.32 9.650 1.5 9.72 0.76c0-0.12-0.08-0.23-0.2-0.24-0.1 0-0.18 0.04-0.22 0.12C9.21 0.72 8.9 0.9 8.75 0.97l-0.17 0.1C7.9 1.54 7.27 2.02 6.68 2.5c-1.19 1-3.97 3.7-3.97 7.2 0 2.66 2.16 4.82 4.81 4.82ZM6.97 2.84c0.57-0.48 1.2-0.95 1.86-1.4l0.14-0.09 0.28-0.15C9.23 1.85 9.3 2.56 9.45 3.36c0.26 1.4 0.88 2.58 1.53 3.820l0.2 0.39c0.37 0.68 0.72 1.42 0.72 2.14 0 2.41-1.97 4.37-4.38 4.37s-4.37-1.96-4.37-4.37c0-3.32 2.67-5.91 3.82-6.87Z".replace("9.650", "9.65").replace("3.820l", "3.82l")));
            path.addPath(PathParser.createPathFromPathData("M12.12 5.99c0.6 0 1.1-0.5 1.1-1.1 0-0.2-0.08-0.39-0.16-0.54l-0.04-0.08c-0.12-0.22-0.23-0.43-0.28-0.66-0.03-0.17-0.04-0.32-0.03-0.44 0.01-0.13-0.08-0.23-0.2-0.24-0.07 0-0.13 0.02-0.18 0.07l-0.06 0.04-0.05 0.03c-0.14 0.09-0.26 0.18-0.38 0.28-0.25 0.21-0.83 0.78-0.83 1.53C11 5.5 11.5 6 12.1 6Z"));
            path.addPath(PathParser.createPathFromPathData("M7.52 13.65c2.17 0 3.94-1.77 3.94-3.940-0.6-0.31-1.26-0.6-1.83-0.03-0.06-0.08-0.1-0.14-0.11-0.06-0.02-0.13 0-0.18 0.02-0.17 0.11-0.33 0.24-0.49 0.38-0.18 0.17-0.46 0.21-0.69 0.1C8.84 8 8.6 7.45 8.6 7.44 8.57 7.36 8.49 7.3 8.4 7.3c-0.73 0-1.06 0.43-1.3 0.74C6.92 8.27 6.82 8.4 6.65 8.4c-0.53 0-0.91-0.56-0.92-0.56C5.7 7.77 5.6 7.73 5.52 7.74 5.04 7.82 4.45 8.11 3.75 8.61 3.7 8.65 3.67 8.7 3.66 8.75 3.61 9.07 3.58 9.4 3.58 9.71c0 2.17 1.77 3.94 3.94 3.94Z".replace("3.940-0.6", "3.94 0-0.6")));
            path.addPath(PathParser.createPathFromPathData("M6.5 6.58c0.03 0.04 0.1 0.07 0.15 0.07 0.05 0 0.1-0.03 0.15-0.07l1.64-1.64c0.09-0.08 0.09-0.22 0-0.3-0.08-0.1-0.22-0.1-0.3 0L6.48 6.26c-0.08 0.09-0.08 0.23 0 0.31Z"));
            path.addPath(PathParser.createPathFromPathData("M6.76 5.33c0.3 0 0.54-0.24 0.54-0.54 0-0.3-0.24-0.55-0.54-0.55-0.3 0-0.55 0.25-0.55 0.55 0 0.3 0.24 0.54 0.55 0.54Zm0-0.65c0.06 0 0.1 0.05 0.1 0.1 0 0.07-0.04 0.12-0.1 0.12-0.06 0-0.11-0.05-0.11-0.11s0.05-0.11 0.1-0.11Z"));
            path.addPath(PathParser.createPathFromPathData("M7.74 6.32c0 0.3 0.25 0.55 0.55 0.55 0.3 0 0.54-0.25 0.54-0.55 0-0.3-0.24-0.55-0.54-0.55-0.3 0-0.55 0.25-0.55 0.55Zm0.66 0c0 0.06-0.05 0.1-0.11 0.1s-0.11-0.04-0.11-0.1c0-0.06 0.05-0.11 0.1-0.11 0.07 0 0.12 0.05 0.12 0.1Z"));

            paint.setColor(Color.parseColor("#37D0FF"));
            paint.setStyle(Paint.Style.FILL);
            float sizeIcon = width*14/512f;
            float iconX = width*73/512f;
            BitmapUtils.drawIconWithPath(canvas,path,paint,sizeIcon,iconX,height*166/240f);

            // temp humidity
            String humidity = itemWeather.getCurrent().getHumidity() +"%";
            paint.setColor(itemRemiWidget.getColor(0));
            // The humidity percent is fitted into a box that starts to the right of the icon, at
            // 95/512 of width.
            ContactUtils.drawRectTextFit(canvas,paint, Paint.Align.LEFT,humidity,95*width/512f,169*height/240f,width,height-statusY);


            // time: the day loop above moved the calendar to a forecast day, so it goes back to now
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Only the hour is shown, in 24-hour form with an h suffix (e.g. 09h), read in the
            // device zone.
            String hour = OtherUtils.setNum(calendar.get(Calendar.HOUR_OF_DAY)) + "h";
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(hour,98*width/512f,height*40/240f,paint);

        }else{
            paint.setColor(Color.parseColor("#efefef"));
            canvas.drawRoundRect(new RectF(0f,0f,width,height),width/16f,width/16f,paint);
        }
        return bitmap;
    }

    /**
     * Clips the canvas to a rounded rectangle the size of the bitmap and fills it with the weather
     * gradient, then with the user's photo for the current condition when one is set. The clip is
     * neither saved nor restored, so every later draw on this canvas stays inside the rounded
     * corners. The corner radius is width·round/100 (round 5 at width 1000
     * gives 50), or width/16 without itemRemiWidget.
     */
    private static void drawBg(Context context, Canvas canvas, Paint paint, int width, int height, ItemWeather itemWeather, ItemRemiWidget itemRemiWidget) {
        // Without an itemRemiWidget the radius stays width/16 and no photo is looked up.
        float round = width/16f;
        Bitmap bgPhoto = null;
        if(itemRemiWidget != null){
            round = width*itemRemiWidget.getRound()/100f;
            if(itemRemiWidget.getArrBgWeather() != null && itemRemiWidget.getArrBgWeather().size()>0){
                // Night is detected by an n anywhere in the current icon code. A photo is tried
                // only when its night flag agrees.
                boolean isNight = itemWeather.getCurrent().getWeather().get(0).getIcon().contains("n");
                for (ItemBgWeather itemBgWeather : itemRemiWidget.getArrBgWeather()){
                    if(isNight == itemBgWeather.isNight()) {
                        // Both codes are compared as codeToStringWeather text, so two codes mapped
                        // to the same text count as a match. The first matching entry wins, and
                        // its file is decoded from the photo folder.
                        if(OtherUtils.codeToStringWeather(context, itemWeather.getCurrent().getWeather().get(0).getId())
                                .equals(OtherUtils.codeToStringWeather(context, itemBgWeather.getCode()))){
                            bgPhoto = BitmapFactory.decodeFile(OtherUtils.makePathBgWeather(context) + "/" + itemBgWeather.getName());
                            break;
                        }
                    }
                }
            }
        }
        Path path = new Path();
        path.addRoundRect(new RectF(0,0,width,height),round,round, Path.Direction.CW);
        canvas.clipPath(path);

        // The gradient always runs from y = width up to y = 0, whatever height is. On a 1000×470
        // card only the top 47% of it shows, the part nearest the last colour.
        paint.setShader(new LinearGradient(0, width,0, 0, OtherUtils.getColorBg(itemWeather.getCurrent().getWeather().get(0)), null, Shader.TileMode.CLAMP));
        // drawPaint fills the whole clipped area with the gradient. The shader is removed right
        // after, so the caller's later text draws in solid colour.
        canvas.drawPaint(paint);
        paint.setShader(null);
        ContactUtils.drawCentreCrop(canvas, bgPhoto, canvas.getClipBounds());
    }

    /**
     * Loads the condition icon, first from the theme folder under makePathStyleWeather when a
     * theme name is set, then from the bundled weather_big assets when that gives nothing.
     */
    public static Bitmap getThemeIcon(Context context, ItemRemiWidget itemRemiWidget, Weather weather) {
        Bitmap bitmapIcon = null;
        if(itemRemiWidget != null && itemRemiWidget.getThemeWeather() != null && !itemRemiWidget.getThemeWeather().isEmpty()){
            String path = OtherUtils.makePathStyleWeather(context) + "/" + OtherUtils.getPathIconWeather(itemRemiWidget.getThemeWeather(), weather);
            bitmapIcon = BitmapFactory.decodeFile(path);
        }
        // BitmapFactory.decodeFile returns null for a missing or unreadable file, which sends the
        // lookup on to the assets.
        if(bitmapIcon == null) {
            bitmapIcon = OtherUtils.getBitmapFromAsset(context,OtherUtils.getPathIconWeather("weather_big",weather));
        }
        return bitmapIcon;
    }

    /**
     * Maps a style number to its renderer. Style 9 and any unknown number draw style8.
     */
    public static Bitmap getWidgetWeather(Context context, ItemWeather itemWeather, int style, ItemRemiWidget itemRemiWidget){
        // Style numbers do not match method names: 0 draws style6, 3 draws style1, 4 draws style9,
        // 8 draws style10, and 10–17 draw style11–style18.
        switch (style){
            case 0:
                return WidgetWeatherUtils.style6(context,itemWeather,itemRemiWidget);
            case 1:
                return WidgetWeatherUtils.style7(context,itemWeather,itemRemiWidget);
            case 2:
                return WidgetWeatherUtils.style3(context,itemWeather,itemRemiWidget);
            case 3:
                return WidgetWeatherUtils.style1(context,itemWeather,itemRemiWidget);
            case 4:
                return WidgetWeatherUtils.style9(context,itemWeather,itemRemiWidget);
            case 5:
                return WidgetWeatherUtils.style4(context,itemWeather,itemRemiWidget);
            case 6:
                return WidgetWeatherUtils.style5(context,itemWeather,itemRemiWidget);
            case 7:
                return WidgetWeatherUtils.style2(context,itemWeather,itemRemiWidget);
            case 8:
                return WidgetWeatherUtils.style10(context,itemWeather,itemRemiWidget);
            case 10:
                return WidgetWeatherUtils.style11(context,itemWeather,itemRemiWidget);
            case 11:
                return WidgetWeatherUtils.style12(context,itemWeather,itemRemiWidget);
            case 12:
                return WidgetWeatherUtils.style13(context,itemWeather,itemRemiWidget);
            case 13:
                return WidgetWeatherUtils.style14(context,itemWeather,itemRemiWidget);
            case 14:
                return WidgetWeatherUtils.style15(context,itemWeather,itemRemiWidget);
            case 15:
                return WidgetWeatherUtils.style16(context,itemWeather,itemRemiWidget);
            case 16:
                return WidgetWeatherUtils.style17(context,itemWeather,itemRemiWidget);
            case 17:
                return WidgetWeatherUtils.style18(context,itemWeather,itemRemiWidget);
        }
        return WidgetWeatherUtils.style8(context,itemWeather,itemRemiWidget);
    }

    // inserts sunrise/sunset markers (temp 111119) after the matching hourly entries
    private static ArrayList<Hourly> makeArrHour(ItemWeather itemWeather){
        // Works on a copy, so inserting markers leaves itemWeather's own hourly list unchanged;
        // the entries themselves are the same objects.
        ArrayList<Hourly> arr = new ArrayList<>(itemWeather.getHourly());
        // Reads sunrise and sunset from daily entries 0 and 1, so the daily list must hold at
        // least two entries.
        long sunrise = itemWeather.getDaily().get(0).getSunrise();
        long sunrise2 = itemWeather.getDaily().get(1).getSunrise();

        long sunset = itemWeather.getDaily().get(0).getSunset();
        long sunset2 = itemWeather.getDaily().get(1).getSunset();

        // calendar2 uses the device's zone for both the sun times and the hourly times, so the
        // matching compares them in one zone.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(sunrise * 1000L);
        int day = calendar2.get(Calendar.DAY_OF_YEAR);
        int hour = calendar2.get(Calendar.HOUR_OF_DAY);
        for (Hourly hourly : arr) {
            calendar2.setTimeInMillis(hourly.getDt() * 1000L);
            int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
            int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
            // A sun time matches the hourly entry with the same day-of-year and hour. A sunrise at
            // 06:42 matches the 06:00 entry, and its marker goes right after that entry carrying
            // the exact sunrise time.
            if (day == day2 && hour == hour2) {
                Hourly sunriseHourly = new Hourly(sunrise, new Weather("ic_sunrise", "Sunrise"), 111119);
                // indexOf finds the entry's position. The break right after add leaves the
                // for-each before its iterator is used again, which on an ArrayList would throw
                // ConcurrentModificationException.
                arr.add(arr.indexOf(hourly) + 1, sunriseHourly);
                break;
            }
        }

        calendar2.setTimeInMillis(sunrise2 * 1000L);
        int day3 = calendar2.get(Calendar.DAY_OF_YEAR);
        int hour3 = calendar2.get(Calendar.HOUR_OF_DAY);
        for (Hourly hourly : arr) {
            // Markers are skipped, so each later marker is placed after a real hourly entry.
            if(hourly.getTemp() == 111119){
                continue;
            }

            calendar2.setTimeInMillis(hourly.getDt() * 1000L);
            int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
            int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
            if (day3 == day2 && hour3 == hour2) {
                Hourly sunriseHourly2 = new Hourly(sunrise2, new Weather("ic_sunrise", "Sunrise"), 111119);
                arr.add(arr.indexOf(hourly) + 1, sunriseHourly2);
                break;
            }
        }

        calendar2.setTimeInMillis(sunset * 1000L);
        int day4 = calendar2.get(Calendar.DAY_OF_YEAR);
        int hour4 = calendar2.get(Calendar.HOUR_OF_DAY);
        for (Hourly hourly : arr) {
            if(hourly.getTemp() == 111119){
                continue;
            }
            calendar2.setTimeInMillis(hourly.getDt() * 1000L);
            int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
            int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
            if (day4 == day2 && hour4 == hour2) {
                Hourly sunsetHourly = new Hourly(sunset, new Weather("ic_sunset", "Sunset"), 111119);
                arr.add(arr.indexOf(hourly) + 1, sunsetHourly);
                break;
            }
        }

        calendar2.setTimeInMillis(sunset2 * 1000L);
        int day5 = calendar2.get(Calendar.DAY_OF_YEAR);
        int hour5 = calendar2.get(Calendar.HOUR_OF_DAY);
        for (Hourly hourly : arr) {
            if(hourly.getTemp() == 111119){
                continue;
            }
            calendar2.setTimeInMillis(hourly.getDt() * 1000L);
            int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
            int hour2 = calendar2.get(Calendar.HOUR_OF_DAY);
            if (day5 == day2 && hour5 == hour2) {
                Hourly sunsetHourly = new Hourly(sunset2, new Weather("ic_sunset", "Sunset"), 111119);
                arr.add(arr.indexOf(hourly) + 1, sunsetHourly);
                break;
            }
        }

        // Up to four markers are added; a sun time whose hour has no hourly entry adds none.
        return arr;
    }
}
