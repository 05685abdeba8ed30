package com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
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

/**
 * Renders countdown widget styles into bitmaps. Each style paints its background first, draws its
 * content offscreen, scales that content into place and paints the border last, so the border sits
 * over everything else.
 */
public class CountdownUtils {

    private static Bitmap makeStyle22(Context context, ItemRemiWidget item) {
        // The square side is 70% of the screen width, but never under 1000 px. A 1080 px screen
        // gives 756, so the side is 1000. A 1600 px screen gives 1120. Every size below is in
        // 240ths of this side, so at 1000 px one unit is about 4.17 px and the 35-unit text is
        // about 145.8 px.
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

        // The first five entries are read as year, month, day, hour and minute, so the array must
        // hold at least five values.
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

        // The size is fitted to the sample "20" rather than to each value, so every number is
        // drawn at one size.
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


        float l = widthScreen * 64 / 240f;
        RectF rectYF = new RectF(0, 0, rectY.width() + padding * 2, l);
        RectF rectMF = new RectF(rectYF.right, 0, rectYF.right + padding * 2 + rectM.width(), l);
        RectF rectDF = new RectF(rectMF.right, 0, rectMF.right + padding * 2 + rectD.width(), l);
        RectF rectHF = new RectF(0, 0, rectY.width() + padding * 2, l);
        RectF rectMiF = new RectF(rectHF.right, 0, rectHF.right + padding * 2 + rectMi.width(), l);

        // The baseline is the cell centre plus half of textSize, which is the nominal size rather
        // than the fitted one.
        canvas1.drawText(year, rectYF.left + rectYF.width() / 2, rectYF.top + rectYF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(month, rectMF.left + rectMF.width() / 2, rectMF.top + rectMF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(day, rectDF.left + rectDF.width() / 2, rectDF.top + rectDF.height() / 2 + textSize / 2, paint);
        canvas2.drawText(hour, rectHF.left + rectHF.width() / 2, rectHF.top + rectHF.height() / 2 + textSize / 2, paint);
        canvas2.drawText(minute, rectMiF.left + rectMiF.width() / 2, rectMiF.top + rectMiF.height() / 2 + textSize / 2, paint);

        float textBottom = widthScreen * 10 / 240f;
        String itemYear = TimeUtils.getYear(context, time[0]);
        String itemMonth = TimeUtils.getMonth(context, time[1]);
        String itemDay = TimeUtils.getDay(context, time[2]);
        String itemHour = context.getString(R.string.hours);
        String itemMinute = context.getString(R.string.minutes);

        float bottomTextSize = textBottom;
        ClockUtils.setFont(context, paint, item.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(widthScreen, bottomTextSize, paint, itemDay));

        // Each label sits bottomTextSize below its 64-unit cell. The dividers below run to 82
        // units, so they reach down past the labels too.
        canvas1.drawText(itemYear, rectYF.left + rectYF.width() / 2, rectYF.bottom + bottomTextSize, paint);
        canvas1.drawText(itemMonth, rectMF.left + rectMF.width() / 2, rectMF.bottom + bottomTextSize, paint);
        canvas1.drawText(itemDay, rectDF.left + rectDF.width() / 2, rectDF.bottom + bottomTextSize, paint);

        canvas2.drawText(itemHour, rectHF.left + rectHF.width() / 2, rectHF.bottom +  bottomTextSize, paint);
        canvas2.drawText(itemMinute, rectMiF.left + rectMiF.width() / 2, rectMiF.bottom + bottomTextSize, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(widthScreen / 240f);
        // A divider is drawn only on the right of each cell except the last, so none trails the
        // final cell.
        canvas1.drawLine(rectYF.right, 0, rectYF.right, widthScreen * 82 / 240f, paint);
        canvas1.drawLine(rectMF.right, 0, rectMF.right, widthScreen * 82 / 240f, paint);
        canvas2.drawLine(rectHF.right, 0, rectHF.right, widthScreen * 82 / 240f, paint);

        paint.setStyle(Paint.Style.FILL);

        float textYSize = widthScreen * 8 / 240f;

        Bitmap bitmap3 = BitmapUtils.trim(bitmap1);
        // setFlags replaces every flag, which drops anti-aliasing. The text is already drawn, so
        // only the bitmap filtering used when scaling matters from here on.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // The width is capped at 220/240 of the side and the height follows the trimmed bitmap's
        // aspect ratio.
        float width = Math.min(bitmap3.getWidth(), widthScreen * 220 / 240f);
        float height = bitmap3.getHeight() * width / bitmap3.getWidth();
        // The first row is centred in the top half and moved down by textYSize. The second row is
        // centred in the bottom half and moved up by the same amount, which pulls the two rows
        // together.
        canvas.drawBitmap(bitmap3, null, new RectF((widthScreen - width) / 2, (widthScreen / 2f - height) / 2 + textYSize , (widthScreen + width) / 2, (widthScreen / 2f + height) / 2 + textYSize ), paint);
        bitmap1.recycle();
        bitmap3.recycle();

        Bitmap bitmap4 = BitmapUtils.trim(bitmap2);
        width = Math.min(bitmap4.getWidth(), widthScreen * 220 / 240f);
        height = bitmap4.getHeight() * width / bitmap4.getWidth();
        canvas.drawBitmap(bitmap4, null, new RectF((widthScreen - width) / 2, (widthScreen / 2f - height) / 2 + widthScreen / 2f - textYSize, (widthScreen + width) / 2, (widthScreen / 2f + height) / 2 + widthScreen / 2f - textYSize), paint);
        bitmap2.recycle();
        bitmap4.recycle();

        PhotoUtils.drawBorder(context, widthScreen, widthScreen, canvas, item);
        return bitmap;
    }

    private static Bitmap makeStyle23(Context context, ItemRemiWidget item) {
        int widthScreen = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        // In this style every size scales with the widget height rather than the width. Only the
        // text fitting below still receives widthScreen.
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


        float l = heightWidget * 64 / 240f;
        RectF rectYF = new RectF(0, 0, rectY.width() + padding * 2, l);
        RectF rectMF = new RectF(rectYF.right, 0, rectYF.right + padding * 2 + rectM.width(), l);
        RectF rectDF = new RectF(rectMF.right, 0, rectMF.right + padding * 2 + rectD.width(), l);
        // All five cells are chained into a single row on one offscreen bitmap.
        RectF rectHF = new RectF(rectDF.right, 0, rectDF.right + padding * 2 + rectH.width(), l);
        RectF rectMiF = new RectF(rectHF.right, 0, rectHF.right + padding * 2 + rectMi.width(), l);

        canvas1.drawText(year, rectYF.left + rectYF.width() / 2, rectYF.top + rectYF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(month, rectMF.left + rectMF.width() / 2, rectMF.top + rectMF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(day, rectDF.left + rectDF.width() / 2, rectDF.top + rectDF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(hour, rectHF.left + rectHF.width() / 2, rectHF.top + rectHF.height() / 2 + textSize / 2, paint);
        canvas1.drawText(minute, rectMiF.left + rectMiF.width() / 2, rectMiF.top + rectMiF.height() / 2 + textSize / 2, paint);

        float textBottom = heightWidget * 10 / 240f;
        String itemYear = TimeUtils.getYear(context, time[0]);
        String itemMonth = TimeUtils.getMonth(context, time[1]);
        String itemDay = TimeUtils.getDay(context, time[2]);
        String itemHour = context.getString(R.string.hours);
        String itemMinute = context.getString(R.string.minutes);

        float bottomTextSize = textBottom;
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
        // The row may grow to 452/240 of the height before it is limited by its own trimmed width.
        float width = Math.min(bitmap3.getWidth(), heightWidget * 452 / 240f);
        float height = bitmap3.getHeight() * width / bitmap3.getWidth();
        canvas.drawBitmap(bitmap3, null, new RectF((widthScreen - width) / 2, (heightWidget - height) / 2, (widthScreen + width) / 2, (heightWidget + height) / 2), paint);
        bitmap1.recycle();
        bitmap3.recycle();

        PhotoUtils.drawBorder(context, widthScreen, heightWidget, canvas, item);
        return bitmap;
    }

    private static Bitmap makeStyle21(Context context, ItemRemiWidget item) {
        int widthScreen = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        Bitmap bitmap = Bitmap.createBitmap(widthScreen, widthScreen, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        ContactUtils.drawBg(context, widthScreen, widthScreen, canvas, item);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);


        ClockUtils.setFont(context, paint, item.getFont(0));

        float padding = 4.0f * widthScreen / 240f;
        float r = 9.0f * widthScreen / 240f;
        float c = 12.5f * widthScreen / 240f;
        float textSize = widthScreen * 36 / 240f;

        // Only the first three entries are read, as days, hours and minutes.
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
        // Each box is 91 units tall, inset by padding, and boxes are 20 units apart. c is the
        // horizontal margin on each side of the digits.
        RectF rectDF = new RectF(padding, padding, padding + c * 2 + rectD.width(), padding + widthScreen * 91 / 240f);
        RectF rectHF = new RectF(rectDF.right + widthScreen * 20 / 240f, padding, rectDF.right + widthScreen * 20 / 240f + c * 2 + rectH.width(), padding + widthScreen * 91 / 240f);
        RectF rectMiF = new RectF(rectHF.right + widthScreen * 20 / 240f, padding, rectHF.right + widthScreen * 20 / 240f + c * 2 + rectMi.width(), padding + widthScreen * 91 / 240f);
        // Color 0 fills the boxes. Color 1 is used for the digits, labels, bands and centre line.
        paint.setColor(item.getColor(0));
        canvas2.drawRoundRect(rectDF, r, r, paint);
        canvas2.drawRoundRect(rectHF, r, r, paint);
        canvas2.drawRoundRect(rectMiF, r, r, paint);

        paint.setColor(item.getColor(1));
        canvas2.drawText(day, rectDF.left + rectDF.width() / 2, rectDF.top + rectDF.height() / 2 + textSize / 2, paint);
        canvas2.drawText(hour, rectHF.left + rectHF.width() / 2, rectHF.top + rectHF.height() / 2 + textSize / 2, paint);
        canvas2.drawText(minute, rectMiF.left + rectMiF.width() / 2, rectMiF.top + rectMiF.height() / 2 + textSize / 2, paint);

        String itemDay = TimeUtils.getDay(context, time[0]);
        ClockUtils.setFont(context, paint, item.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(widthScreen, widthScreen * 16 / 240f, paint, itemDay));
        // Labels sit 24 units below the bottom of each box.
        canvas2.drawText(itemDay, rectDF.left + rectDF.width()/2, rectDF.top + rectDF.height() + widthScreen * 24 / 240f, paint);
        canvas2.drawText(context.getString(R.string.hours), rectHF.left  + rectHF.width() / 2, rectHF.top + rectHF.height() + widthScreen * 24 / 240f, paint);
        canvas2.drawText(context.getString(R.string.minutes), rectMiF.left  + rectMiF.width() / 2, rectMiF.top + rectMiF.height() + widthScreen * 24 / 240f, paint);

        paint.setStyle(Paint.Style.FILL);
        float padding2 = 1.5f * widthScreen / 240f;
        float c2 = widthScreen * 9 / 240f;
        float top = rectDF.top + rectDF.height() / 2;

        // bands across the middle of each box, drawn behind what is already there
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas2.drawRoundRect(rectDF.left - padding2, top - c2, rectDF.right + padding2, top + c2, padding2, padding2, paint);
        canvas2.drawRoundRect(rectHF.left - padding2, top - c2, rectHF.right + padding2, top + c2, padding2, padding2, paint);
        canvas2.drawRoundRect(rectMiF.left - padding2, top - c2, rectMiF.right + padding2, top + c2, padding2, padding2, paint);
        // Cleared so the centre lines draw over the boxes and digits in the normal way.
        paint.setXfermode(null);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.6f * widthScreen / 240f);
        // 130 of 255 is roughly half opacity for the line through the middle of each box.
        paint.setAlpha(130);
        canvas2.drawLine(rectDF.left, top, rectDF.right, top, paint);
        canvas2.drawLine(rectHF.left, top, rectHF.right, top, paint);
        canvas2.drawLine(rectMiF.left, top, rectMiF.right, top, paint);
        paint.setStyle(Paint.Style.FILL);
        // This must be restored before drawBitmap, because the paint's alpha also fades the bitmap
        // being drawn.
        paint.setAlpha(255);

        float textYSize = widthScreen * 20 / 240f;

        Bitmap bitmap3 = BitmapUtils.trim(bitmap2);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // With a 1000 px side, textYSize is about 83.3 px. The content is then at most about 916.7
        // px wide and is centred, then moved down by that same amount.
        float width = Math.min(bitmap3.getWidth(), widthScreen - textYSize);
        float height = bitmap3.getHeight() * width / bitmap3.getWidth();
        canvas.drawBitmap(bitmap3, null, new RectF((widthScreen - width) / 2, (widthScreen - height) / 2 + textYSize, (widthScreen + width) / 2, (widthScreen + height) / 2 + textYSize), paint);
        bitmap2.recycle();
        bitmap3.recycle();

        PhotoUtils.drawBorder(context, widthScreen, widthScreen, canvas, item);
        return bitmap;
    }


}
