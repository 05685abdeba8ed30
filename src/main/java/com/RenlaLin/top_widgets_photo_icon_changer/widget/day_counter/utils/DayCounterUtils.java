package com.RenlaLin.top_widgets_photo_icon_changer.widget.day_counter.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.utils.NoteUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

import java.util.TimeZone;

/**
 * Renders day counter widget bitmaps: the note as a title, the days since the item's date, and
 * the day/days word under the count.
 */
public class DayCounterUtils {

    /**
     * The count uses font 0 and colour 0. The title and the word use font 1, except in styles 0
     * and 15 which offer one font, and colour 1 in the styles that offer a second colour.
     */
    public static Bitmap getBitmapDayCounter(Context context, ItemRemiWidget i) {
        int style = i.getStyle();
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int height = getHeightWidget(width, style);
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        ContactUtils.drawBg(context, width, height, canvas, i);

        float pad = Math.min(width, height) * 16f / 240;
        float right = width - pad;
        float size = Math.min(width, height) / 5f;
        if ((style == 15 || style == 19) && NoteUtils.drawSticker(context, canvas, i, size, width - pad, pad + size))
            right -= size + pad / 2;

        int days = getDaySince(i.getTime());
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(i.getColor(0));
        ClockUtils.setFont(context, p, i.getFont(0));
        ContactUtils.drawRectTextFit(canvas, p, String.valueOf(days), pad, height * 72f / 240, width - pad, height * 168f / 240);

        if (style == 7 || style == 8 || style == 19 || style == 20) p.setColor(i.getColor(1));
        if (style != 0 && style != 15) ClockUtils.setFont(context, p, i.getFont(1));
        ContactUtils.drawRectTextFit(canvas, p, TimeUtils.getDay(context, days), pad, height * 176f / 240, width - pad, height * 214f / 240);
        if (i.getNote() != null && !i.getNote().isEmpty())
            ContactUtils.drawRectTextFit(canvas, p, i.getNote(), pad, height * 22f / 240, right, height * 62f / 240);

        PhotoUtils.drawBorder(context, width, height, canvas, i);
        return bm;
    }

    /**
     * Whole calendar days from the item's date to today in the local time zone, 0 for a date
     * still to come.
     */
    public static int getDaySince(long time) {
        TimeZone tz = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        double days = Math.floor((now + tz.getOffset(now)) / 86400000d) - Math.floor((time + tz.getOffset(time)) / 86400000d);
        return (int) Math.max(0, days);
    }

    /**
     * The wide styles of the pick screen use a 15:32 height; the others are square.
     */
    public static int getHeightWidget(int widthWidget, int style) {
        switch (style) {
            case 0:
            case 3:
            case 5:
            case 6:
            case 9:
            case 10:
            case 13:
            case 14:
            case 17:
            case 18:
            case 20:
                return widthWidget * 15 / 32;
            default:
                return widthWidget;
        }
    }

    public static int[] styleIsPremium() {
        return new int[]{1, 3, 6, 8, 10, 13, 15, 17, 20};
    }
}
