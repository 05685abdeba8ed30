/*
 * Draws calendar widget bitmaps at least 1000 px wide. Square styles hold only the month grid.
 * Wide styles add a left panel with the weekday, the day number, an optional sticker, and either
 * the coming device events or the item's note. getBitmapCalendar sizes the bitmap through this
 * class's getHeightClock, draws the background and panel, then drawMonth, then the square-style
 * sticker, and the border last. getEvents queries calendar instances, drawEvents lays out up to
 * three of them, and getDayEvent names each event's day relative to today. One Paint is passed
 * down through these calls, so its colour, font and size carry from one step to the next.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.CalendarContract;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TextRect;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar.item.ItemEvent;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Renders calendar widget bitmaps: this month with today marked, and on the wide styles today's
 * date with the coming events of the device's calendar (or the note, for style 19).
 */
public class CalendarUtils {
    /**
     * Styles whose editor offers only colour 0.
     */
    private static final int[] STYLE_ONE_COLOR = {9, 13, 29, 32, 33, 34, 37};
    /**
     * Styles whose editor offers a sticker.
     */
    private static final int[] STYLE_STICKER = {5, 6, 18, 23, 26, 27, 35};

    public static Bitmap getBitmapCalendar(Context context, ItemRemiWidget item) {
        int style = item.getStyle();
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        // This class's own style list, not ClockUtils'. Wide styles get 15/32 of the width; for
        // example, 1000 gives 468.
        int height = getHeightClock(width, style);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        ContactUtils.drawBg(context, width, height, canvas, item);

        int color0 = item.getColor(0);
        // Colour 1 writes today's number on its mark; one-colour styles take black or white there.
        int color1 = ClockUtils.contains(STYLE_ONE_COLOR, style) ? (Color.luminance(color0) > 0.5f ? Color.BLACK : Color.WHITE) : item.getColor(1);
        // Styles without a second font use font 0 for the weekday, the events and the grid days.
        String font1 = hasFont2(style) ? item.getFont(1) : item.getFont(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float pad = width / 24f;
        Calendar now = Calendar.getInstance();
        Bitmap sticker = null;
        // A sticker needs both a sticker style and a stored file path. A file that fails to decode
        // leaves sticker null, and then none is drawn.
        if (ClockUtils.contains(STYLE_STICKER, style) && item.getSticker() != null && !item.getSticker().isEmpty()) {
            sticker = BitmapFactory.decodeFile(item.getSticker());
        }

        RectF month;
        // height == width tells square styles from wide ones.
        if (height == width) {
            month = new RectF(pad, pad, width - pad, height - pad);
        } else {
            // Today's date and the events (or the note) on the left, the month on the right.
            float right = width * 0.42f;
            // The sticker takes 30% of the height and narrows the weekday and date boxes by that
            // much on their right.
            float sizeSticker = sticker == null ? 0 : height * 0.3f;
            ContactUtils.drawPlate(bitmap, canvas, color0, new RectF(pad / 2, pad / 2, right + pad / 2, height - pad / 2));
            paint.setColor(color0);
            ClockUtils.setFont(context, paint, font1);
            ContactUtils.drawRectTextFit(canvas, paint, Paint.Align.LEFT, TimeUtils.dayToString(context, now.get(Calendar.DAY_OF_WEEK)), pad, height * 0.08f, right - sizeSticker, height * 0.19f);
            ClockUtils.setFont(context, paint, item.getFont(0));
            ContactUtils.drawRectTextFit(canvas, paint, Paint.Align.LEFT, String.valueOf(now.get(Calendar.DAY_OF_MONTH)), pad, height * 0.23f, right - sizeSticker, height * 0.5f);
            if (sticker != null) {
                canvas.drawBitmap(sticker, null, new RectF(right - sizeSticker, height * 0.2f, right, height * 0.2f + sizeSticker), new Paint(Paint.FILTER_BITMAP_FLAG));
            }
            ClockUtils.setFont(context, paint, font1);
            // Style 19 shows the note instead of events, in the lower 45% of the panel. The text
            // size scales with width; for example, size 30 at width 1000 gives 100 px.
            if (style == 19) {
                if (item.getNote() != null && !item.getNote().isEmpty()) {
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(item.getTextSize() * width / 300f);
                    TextRect textRect = new TextRect(paint);
                    // Lines beyond the height are dropped, so a long note is cut off rather than
                    // shrunk.
                    textRect.prepare(item.getNote(), (int) (right - pad), (int) (height * 0.45f - pad));
                    textRect.draw(canvas, (int) pad, (int) (height * 0.55f));
                }
            } else {
                // Events fill the band from 56% of the height down to the bottom padding.
                drawEvents(context, canvas, paint, getEvents(context), pad, height * 0.56f, right, height - pad);
            }
            month = new RectF(width * 0.46f, pad, width - pad, height - pad);
        }
        drawMonth(context, bitmap, canvas, paint, item, month, color0, color1, font1, now);
        // Square styles put the sticker in the top-right corner at 14% of the height, drawn over
        // the month grid.
        if (sticker != null && height == width) {
            float s = height * 0.14f;
            canvas.drawBitmap(sticker, null, new RectF(width - pad - s, pad, width - pad, pad + s), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        PhotoUtils.drawBorder(context, width, height, canvas, item);
        return bitmap;
    }

    /**
     * Month and year as a title, the short day names, then the days in week rows with today in a
     * circle of colour 0 and written in colour 1, each on a plate where it would not read.
     */
    private static void drawMonth(Context context, Bitmap bitmap, Canvas canvas, Paint paint, ItemRemiWidget item, RectF r, int color0, int color1, String font1, Calendar now) {
        // Working on a clone means moving to the 1st leaves now on today for the title and the
        // today mark.
        Calendar c = (Calendar) now.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Counts the blank cells before the 1st from the locale's first weekday. For example, a
        // month starting on Wednesday (4) with Sunday first gives (4 - 1 + 7) % 7 = 3.
        int offset = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Week rows round up. For example, 3 blanks plus 31 days gives (3 + 31 + 6) / 7 = 5.
        int rows = (offset + days + 6) / 7;
        float cellW = r.width() / 7;
        float titleH = r.height() * 0.16f;
        // One extra row under the title is reserved for the day names.
        float cellH = (r.height() - titleH) / (rows + 1);
        ContactUtils.drawPlate(bitmap, canvas, color0, new RectF(r.left - cellW / 8, r.top - cellW / 8, r.right + cellW / 8, r.bottom + cellW / 8));

        paint.setColor(color0);
        ClockUtils.setFont(context, paint, item.getFont(0));
        ContactUtils.drawRectTextFit(canvas, paint, Paint.Align.LEFT, TimeUtils.monthToStringFull(context, now.get(Calendar.MONTH)) + " " + now.get(Calendar.YEAR), r.left + cellW * 0.2f, r.top, r.right - cellW * 0.2f, r.top + titleH * 0.75f);

        ClockUtils.setFont(context, paint, font1);
        // One size serves every cell: the smaller of the size that fits all short day names and
        // the size that fits "30", both in 80% by 45% of a cell.
        paint.setTextSize(Math.min(getMinTextDays(cellW * 0.8f, cellH * 0.45f, paint, context), ContactUtils.getTextSize(cellW * 0.8f, cellH * 0.45f, paint, "30")));
        paint.setTextAlign(Paint.Align.CENTER);
        float y = r.top + titleH + cellH * 0.7f;
        for (int i = 0; i < 7; i++) {
            // Day names are dimmed to alpha 150, and alpha is restored to full before the numbers.
            paint.setAlpha(150);
            // Maps column i to a Calendar weekday starting at the first day of the week. For
            // example, with Monday first (2), column 0 gives 2 and column 6 gives (2 - 1 + 6) % 7
            // + 1 = 1, Sunday.
            canvas.drawText(TimeUtils.getCurrentDayWeekCamel((c.getFirstDayOfWeek() - 1 + i) % 7 + 1, context), r.left + cellW * (i + 0.5f), y, paint);
        }
        paint.setAlpha(255);
        int today = now.get(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            int pos = offset + d - 1;
            float x = r.left + cellW * (pos % 7 + 0.5f);
            // Row 0 holds the day names, so day rows start one cellH below y.
            float yy = y + cellH * (pos / 7 + 1);
            if (d == today) {
                // y is the text baseline, so the circle is raised by about a third of the text
                // size to sit on the number.
                canvas.drawCircle(x, yy - paint.getTextSize() * 0.36f, Math.min(cellW, cellH) * 0.45f, paint);
                paint.setColor(color1);
                // Today's number uses colour 1 over the circle. The paint goes back to colour 0
                // for the remaining days.
                ContactUtils.drawPlate(bitmap, canvas, paint, String.valueOf(d), x, yy);
                canvas.drawText(String.valueOf(d), x, yy, paint);
                paint.setColor(color0);
            } else {
                canvas.drawText(String.valueOf(d), x, yy, paint);
            }
        }
    }

    /**
     * Up to three events, each as "day · title", or no_event when there are none.
     */
    private static void drawEvents(Context context, Canvas canvas, Paint paint, ArrayList<ItemEvent> events, float left, float top, float right, float bottom) {
        // The band splits into three equal slots whether or not there are three events.
        float lineH = (bottom - top) / 3;
        if (events.isEmpty()) {
            ContactUtils.drawRectTextFit(canvas, paint, Paint.Align.LEFT, context.getString(R.string.no_event), left, top + lineH * 0.2f, right, top + lineH * 0.75f);
            return;
        }
        ArrayList<String> lines = new ArrayList<>();
        for (int i = 0; i < events.size() && i < 3; i++) {
            lines.add(getDayEvent(context, events.get(i).getStartDate()) + " · " + events.get(i).getTitle());
        }
        // One text size makes every line fit the slot width, minus the dot's room, and 55% of the
        // slot height.
        float size = ContactUtils.getMinTextString(0, 0, (int) (right - left - lineH * 0.5f), (int) (lineH * 0.55f), paint, lines);
        for (int i = 0; i < lines.size(); i++) {
            int color = paint.getColor();
            // An event colour of 0 keeps the paint's colour for that event's dot. The text itself
            // always uses the paint's colour.
            paint.setColor(events.get(i).getColor() == 0 ? color : events.get(i).getColor());
            float cy = top + lineH * (i + 0.5f);
            canvas.drawCircle(left + lineH * 0.15f, cy, lineH * 0.12f, paint);
            paint.setColor(color);
            paint.setTextSize(size);
            paint.setTextAlign(Paint.Align.LEFT);
            // The baseline is lowered by 35% of the size so the text sits roughly centred on the
            // dot.
            canvas.drawText(lines.get(i), left + lineH * 0.45f, cy + size * 0.35f, paint);
        }
    }

    /**
     * today, tomorrow, yesterday, or the day and month for other days.
     */
    private static String getDayEvent(Context context, long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        Calendar today = Calendar.getInstance();
        // Both times are compared at midnight, and rounding absorbs a daylight-saving hour. For
        // example, 23 hours between midnights still counts as 1 day.
        int diff = (int) Math.round((startOfDay(c) - startOfDay(today)) / 86400000.0);
        if (diff == 0) return context.getString(R.string.today);
        if (diff == 1) return context.getString(R.string.tomorrow);
        if (diff == -1) return context.getString(R.string.yesterday);
        return c.get(Calendar.DAY_OF_MONTH) + " " + TimeUtils.monthToString(context, c.get(Calendar.MONTH));
    }

    private static long startOfDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d.getTimeInMillis();
    }

    /**
     * The device calendar's events of the coming month, those under way included, soonest first.
     * Without calendar access the list is empty.
     */
    private static ArrayList<ItemEvent> getEvents(Context context) {
        ArrayList<ItemEvent> arr = new ArrayList<>();
        long now = System.currentTimeMillis();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // The instances URI takes the window's begin and end as path segments: from now to 31 days
        // ahead.
        ContentUris.appendId(builder, now);
        ContentUris.appendId(builder, now + 31 * 86400000L);
        String[] projection = {CalendarContract.Instances.TITLE, CalendarContract.Instances.DESCRIPTION, CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END, CalendarContract.Instances.ALL_DAY, CalendarContract.Instances.DISPLAY_COLOR};
        try (Cursor cursor = context.getContentResolver().query(builder.build(), projection, null, null, CalendarContract.Instances.BEGIN + " ASC")) {
            // Stops after three rows, the most drawEvents shows. A null cursor leaves the list
            // empty.
            while (cursor != null && cursor.moveToNext() && arr.size() < 3) {
                arr.add(new ItemEvent(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getInt(4), cursor.getInt(5)));
            }
        } catch (SecurityException ignored) {
        }
        return arr;
    }

    /**
     * The largest size at which each of the 7 short day names fits w by h.
     */
    public static float getMinTextDays(float w, float h, Paint paint, Context context) {
        // Starting at h caps the size, and each day name can only lower it.
        float size = h;
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            size = Math.min(size, ContactUtils.getTextSize(w, h, paint, TimeUtils.getCurrentDayWeekCamel(day, context)));
        }
        return size;
    }

    private static boolean hasFont2(int style) {
        return style == 0 || style == 3 || style == 10 || (style >= 12 && style <= 25) || (style >= 28 && style <= 38);
    }

    /**
     * Wide styles use a 15:32 height; all other styles are square.
     */
    public static int getHeightClock(int width, int style) {
        switch (style) {
            case 3:
            case 6:
            case 7:
            case 9:
            case 12:
            case 13:
            case 15:
            case 18:
            case 19:
            case 22:
            case 23:
            case 26:
            case 27:
            case 30:
            case 31:
            case 34:
            case 35:
            case 38:
                return width * 15 / 32;
            default:
                return width;
        }
    }

    public static int[] styleIsPremium() {
        return new int[]{1, 3, 6, 8, 11, 13, 16, 18, 21, 23, 26, 28, 31, 33, 36, 38};
    }
}
