package com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BitmapUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

public class CountdownUtils {
    private static Bitmap makeStyle16(Context context, ItemRemiWidget item) {
        // Builds the square countdown image with a day box and an hour box. It is drawn on a
        // scratch bitmap, trimmed, then scaled onto the widget.
        int widthWidget = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        Bitmap imgWidget = Bitmap.createBitmap(widthWidget, widthWidget, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imgWidget);
        ContactUtils.drawBg(context, widthWidget, widthWidget, canvas, item);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, paint, item.getFont(0));
        float tmp = (float)widthWidget;
        // Sizes are in 240ths of the side. At 1000 px: margin 37.5, radius about 20.8, digit size
        // about 237.5.
        float margin = 9 * tmp / 240f;
        float radius = 5 * tmp / 240f;
        float textSize = widthWidget * 57 / 240f;
        // Index 0 goes to the day label, 1 to the hours label and, in the wider styles, 2 to the
        // minutes label.
        int[] timeDay = getTimeDay(item.getTime());
        String numDay = OtherUtils.setNum(timeDay[0]);
        String numHour = OtherUtils.setNum(timeDay[1]);
        // The scratch canvas is twice the widget width, so the row of boxes can run past the
        // widget edge. It is fitted back in after trimming.
        Bitmap imgTmp = Bitmap.createBitmap(widthWidget * 2, widthWidget, Bitmap.Config.ARGB_8888);
        Canvas canvasTmp = new Canvas(imgTmp);
        // The sample "20" is passed instead of the actual numbers, so the size passed on does not
        // change with the digits shown.
        paint.setTextSize(ContactUtils.getTextSize(tmp, textSize, paint, "20"));
        Rect boundsDay = new Rect();
        paint.getTextBounds(numDay, 0, numDay.length(), boundsDay);
        Rect boundsHour = new Rect();
        paint.getTextBounds(numHour, 0, numHour.length(), boundsHour);
        RectF rectDay, rectHour;
        float space = 24 * widthWidget / 240f;
        // Each box is its text width plus one margin of padding on each side. The height is 77/240
        // of the side, and the boxes are separated by space.
        rectDay = new RectF(margin, margin, margin + margin * 2 + boundsDay.width(), 77 * widthWidget / 240f + margin);
        rectHour = new RectF(rectDay.right + space, margin, rectDay.right + margin * 2 + boundsHour.width() + space, 77 * widthWidget / 240f + margin);
        paint.setColor(item.getColor(1));
        canvasTmp.drawRoundRect(rectDay, radius, radius,paint);
        canvasTmp.drawRoundRect(rectHour, radius, radius,paint);
        paint.clearShadowLayer();
        paint.setColor(item.getColor(0));
        // The baseline sits half the requested textSize below the box centre, not half the
        // measured bounds.
        canvasTmp.drawText(numDay, rectDay.left + rectDay.width() / 2, rectDay.top + rectDay.height() / 2 + textSize / 2, paint);
        canvasTmp.drawText(numHour, rectHour.left + rectHour.width() / 2, rectHour.top + rectHour.height() / 2 + textSize / 2, paint);
        String day = TimeUtils.getDay(context, timeDay[0]);
        paint.setColor(item.getColor(1));
        ClockUtils.setFont(context, paint, item.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(tmp, widthWidget * 18 / 240f, paint, day));
        canvasTmp.drawText(day, rectDay.left + rectDay.width() / 2, rectDay.top + rectDay.height() + widthWidget * 34 / 240f, paint);
        canvasTmp.drawText(context.getString(R.string.hours), rectHour.left + rectHour.width() / 2, rectHour.top + rectHour.height() + widthWidget * 34 / 240f, paint);
        // Each channel of the main colour is darkened by 40 and clamped at 0, e.g. (100, 20, 200)
        // becomes (60, 0, 160). Color.rgb makes the result opaque.
        int colorStroke = Color.rgb(Math.max(0, Color.red(item.getColor(0)) - 40),
                Math.max(0, Color.green(item.getColor(0)) - 40),
                Math.max(0, Color.blue(item.getColor(0)) - 40));
        float sizeDot = widthWidget * 3 / 240f;
        float cen = rectDay.top + rectDay.height() / 2;
        paint.setStrokeWidth(1.6f * tmp / 240);
        paint.setColor(item.getColor(0));
        paint.setStyle(Paint.Style.FILL);
        // Small bars sit on the left and right edges of the box, 3/240 wide and 15/240 tall,
        // centred on the middle line.
        canvasTmp.drawRect(rectDay.left, cen - widthWidget * 15 / 240f / 2, rectDay.left + sizeDot, cen + widthWidget * 15 / 240f / 2, paint);
        canvasTmp.drawRect(rectDay.right, cen - widthWidget * 15 / 240f / 2, rectDay.right - sizeDot, cen + widthWidget * 15 / 240f / 2, paint);
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.STROKE);
        // The stroked middle line is drawn after the bars, so it lies over them.
        canvasTmp.drawLine(rectDay.left, cen, rectDay.right, cen, paint);
        paint.setColor(item.getColor(0));
        paint.setStyle(Paint.Style.FILL);
        canvasTmp.drawRect(rectHour.left, cen - widthWidget * 15 / 240f / 2, rectHour.left + sizeDot, cen + widthWidget * 15 / 240f / 2, paint);
        canvasTmp.drawRect(rectHour.right, cen - widthWidget * 15 / 240f / 2, rectHour.right - sizeDot, cen + widthWidget * 15 / 240f / 2, paint);
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.STROKE);
        canvasTmp.drawLine(rectHour.left, cen, rectHour.right, cen, paint);
        // Each channel is lightened by 40 and clamped at 255, e.g. (230, 100, 10) becomes (255,
        // 140, 50).
        int colorLight = Color.rgb(Math.min(255, Color.red(item.getColor(0)) + 40),
                Math.min(255, Color.green(item.getColor(0)) + 40),
                Math.min(255, Color.blue(item.getColor(0)) + 40));
        float ss = 6.5f * tmp / 240;
        float radius2 = widthWidget * 10 / 240f;
        // DST_OVER paints the backing plate behind the boxes and text already on the scratch
        // canvas. The plate must therefore come after them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        paint.setColor(colorStroke);
        paint.setStyle(Paint.Style.FILL);
        // The plate covers every box plus ss on each side, from the first box to the last.
        canvasTmp.drawRoundRect(rectDay.left - ss, rectDay.top - ss, rectHour.right + ss, rectDay.bottom + ss, radius2, radius2, paint);
        // The Xfermode is cleared so the gradient outline draws on top, not behind.
        paint.setXfermode(null);
        // The gradient runs diagonally from the bottom-left to the top-right of a widget-sized
        // square and repeats beyond it.
        paint.setShader(new LinearGradient(0, tmp, tmp, 0, new int[]{item.getColor(0), colorLight}, null, Shader.TileMode.REPEAT));
        paint.setStyle(Paint.Style.STROKE);
        // The outline sits half a 240th outside the plate on every side.
        canvasTmp.drawRoundRect(rectDay.left - ss - 0.5f * tmp / 240, rectDay.top - ss - 0.5f * tmp / 240, rectHour.right + ss + 0.5f * tmp / 240, rectDay.bottom + ss + 0.5f * tmp / 240, radius2, radius2, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        Bitmap imgTmp2 = BitmapUtils.trim(imgTmp);
        // setFlags replaces all flags. Anti-aliasing is dropped, and only bitmap filtering is used
        // for the scaled draw.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // This is integer division: at 1000 px, 20000 / 240 = 83, so widthImg is 917.
        float widthImg = widthWidget - widthWidget * 20 / 240;
        // The trimmed image is only ever shrunk, never enlarged. Its height then follows from the
        // aspect ratio.
        widthImg = Math.min(imgTmp2.getWidth(), widthImg);
        float heightImg = widthImg * imgTmp2.getHeight() / imgTmp2.getWidth();
        canvas.drawBitmap(imgTmp2, null, new RectF((tmp - widthImg) / 2, (tmp - heightImg) / 2, (widthImg + tmp) / 2, (heightImg + tmp) / 2), paint);
        // Both scratch bitmaps are recycled only after drawBitmap has used imgTmp2.
        imgTmp.recycle();
        imgTmp2.recycle();
        // The border is drawn last so it lies over the background and the countdown.
        PhotoUtils.drawBorder(context, widthWidget, widthWidget, canvas, item);
        return imgWidget;
    }

    /**
     * This is the same layout as style 16 with a third minute box. The widget is not square, and
     * every size is taken from the height.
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
        // The 240ths here are of the height. For example, a height of 480 gives margin 18 and
        // digit size 114.
        float tmp = (float)heightWidget;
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
        // Unlike style 16, the gradient spans the full widget width, from the bottom-left to the
        // top-right.
        paint.setShader(new LinearGradient(0, tmp, widthWidget, 0, new int[]{item.getColor(0), colorLight}, null, Shader.TileMode.REPEAT));
        paint.setStyle(Paint.Style.STROKE);
        canvasTmp.drawRoundRect(rectDay.left - ss - 0.5f * tmp / 240, rectDay.top - ss - 0.5f * tmp / 240, rectMinute.right + ss + 0.5f * tmp / 240, rectDay.bottom + ss + 0.5f * tmp / 240, radius2, radius2, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        Bitmap imgTmp2 = BitmapUtils.trim(imgTmp);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // This is integer division: at 1000 px, 40000 / 512 = 78, so widthImg is 922.
        float widthImg = widthWidget - widthWidget * 40 / 512;
        widthImg = Math.min(imgTmp2.getWidth(), widthImg);
        float heightImg = widthImg * imgTmp2.getHeight() / imgTmp2.getWidth();
        // The image is centred horizontally on the width and vertically on the height.
        canvas.drawBitmap(imgTmp2, null, new RectF((widthWidget - widthImg) / 2, (tmp - heightImg) / 2, (widthImg + widthWidget) / 2, (heightImg + tmp) / 2), paint);
        imgTmp.recycle();
        imgTmp2.recycle();
        PhotoUtils.drawBorder(context, widthWidget, heightWidget, canvas, item);
        return imgWidget;
    }

    /**
     * This style draws three dashed-outline boxes with corner decorations. The group is placed
     * off-centre on a widget sized from the height.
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
        float tmp = (float)heightWidget;
        // The outer margin (40/240) and the inner text padding (margin2, 8/240) are separate here.
        // Only margin2 widens the boxes.
        float margin = 40 * tmp / 240f;
        float radius = 5 * tmp / 240f;
        float margin2 = 8 * tmp / 240f;
        float textSize = heightWidget * 27 / 240f;
        int[] timeDay = getTimeDay(item.getTime());
        String numDay = OtherUtils.setNum(timeDay[0]);
        String numHour = OtherUtils.setNum(timeDay[1]);
        String numMinute = OtherUtils.setNum(timeDay[2]);
        // The outline colour is darkened by 30 per channel, clamped at 0.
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
        // The dashes are 8/240 on and 4/240 off, scaled with the height. They apply only to the
        // box outlines and are removed before any text is drawn.
        paint.setPathEffect(new DashPathEffect(new float[]{8 * heightWidget / 240f, 4 * heightWidget / 240f}, 0f));
        Drawable gg1 = context.getDrawable(R.drawable.im_icon_coundown_style_18);
        Drawable gg2 = context.getDrawable(R.drawable.im_icon_coundown_style_18_1);
        // The decoration sizes are cast to int, so fractions of a pixel are dropped.
        int wc1 = (int)(29.43f * tmp / 240);
        int hc1 = (int)(48.31f * tmp / 240);
        int wc2 = (int)(36.96f * tmp / 240);
        int hc2 = (int)(47.63f * tmp / 240);
        canvasTmp.drawRoundRect(rectDay, radius, radius, paint);
        // One Drawable of each kind is reused for all three boxes. Each setBounds is followed at
        // once by draw, so the order must stay paired.
        gg1.setBounds((int)(rectDay.left - 12 * heightWidget / 240), (int)(rectDay.top - 24 * heightWidget / 240), (int)(rectDay.left - 12 * heightWidget / 240 + wc1), (int)(rectDay.top - 24 * heightWidget / 240 + hc1));
        gg1.draw(canvasTmp);
        // The second decoration overlaps the bottom-right corner, starting 23/240 left of and
        // 29/240 above it.
        gg2.setBounds((int)(rectDay.right - 23 * heightWidget / 240), (int)(rectDay.bottom - 29 * heightWidget / 240), (int)(rectDay.right - 23 * heightWidget / 240 + wc2), (int)(rectDay.bottom - 29 * heightWidget / 240 + hc2));
        gg2.draw(canvasTmp);
        canvasTmp.drawRoundRect(rectHour, radius, radius, paint);
        gg1.setBounds((int)(rectHour.left - 12 * heightWidget / 240), (int)(rectHour.top - 24 * heightWidget / 240), (int)(rectHour.left - 12 * heightWidget / 240 + wc1), (int)(rectHour.top - 24 * heightWidget / 240 + hc1));
        gg1.draw(canvasTmp);
        gg2.setBounds((int)(rectHour.right - 23 * heightWidget / 240), (int)(rectHour.bottom - 29 * heightWidget / 240), (int)(rectHour.right - 23 * heightWidget / 240 + wc2), (int)(rectHour.bottom - 29 * heightWidget / 240 + hc2));
        gg2.draw(canvasTmp);
        canvasTmp.drawRoundRect(rectMinute, radius, radius, paint);
        gg1.setBounds((int)(rectMinute.left - 12 * heightWidget / 240), (int)(rectMinute.top - 24 * heightWidget / 240), (int)(rectMinute.left - 12 * heightWidget / 240 + wc1), (int)(rectMinute.top - 24 * heightWidget / 240 + hc1));
        gg1.draw(canvasTmp);
        gg2.setBounds((int)(rectMinute.right - 23 * heightWidget / 240), (int)(rectMinute.bottom - 29 * heightWidget / 240), (int)(rectMinute.right - 23 * heightWidget / 240 + wc2), (int)(rectMinute.bottom - 29 * heightWidget / 240 + hc2));
        gg2.draw(canvasTmp);
        // The style goes back to FILL so the digits are filled rather than outlined.
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(item.getColor(0));
        canvasTmp.drawText(numDay, rectDay.left + rectDay.width() / 2, rectDay.top + rectDay.height() / 2 + textSize / 2, paint);
        canvasTmp.drawText(numHour, rectHour.left + rectHour.width() / 2, rectHour.top + rectHour.height() / 2 + textSize / 2, paint);
        canvasTmp.drawText(numMinute, rectMinute.left + rectMinute.width() / 2, rectMinute.top + rectMinute.height() / 2 + textSize / 2, paint);
        String day = TimeUtils.getDay(context, timeDay[0]);
        // No colour change here, so the labels keep the digit colour.
        ClockUtils.setFont(context, paint, item.getFont(1));
        paint.setTextSize(ContactUtils.getTextSize(widthWidget, heightWidget * 13 / 240f, paint, day));
        canvasTmp.drawText(day, rectDay.left + rectDay.width() / 2, rectDay.top + rectDay.height() + heightWidget * 31 / 240f, paint);
        canvasTmp.drawText(context.getString(R.string.hours), rectHour.left + rectHour.width() / 2, rectHour.top + rectHour.height() + heightWidget * 31 / 240f, paint);
        canvasTmp.drawText(context.getString(R.string.minutes), rectMinute.left + rectMinute.width() / 2, rectMinute.top + rectMinute.height() + heightWidget * 31 / 240f, paint);
        Bitmap imgTmp2 = BitmapUtils.trim(imgTmp);
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // This is integer division; a height of 480 gives 590.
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

}
