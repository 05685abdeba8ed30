package com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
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

import java.util.ArrayList;

// Helpers that paint the countdown widget's bitmaps.
public class CountdownUtils {

    private static Bitmap makeStyle19(Context context, ItemRemiWidget itemRemiWidget){
        // Width is 70% of the screen width but never under 1000 px. Style 19 is square.
        int widthWidget = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int heightWidget = widthWidget;
        final Bitmap bitmap = Bitmap.createBitmap(widthWidget, heightWidget, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        ContactUtils.drawBg(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(0));

        // Sizes are on a 240-unit grid scaled by width. At widthWidget 1000, coordinateFirst is
        // about 166.7 px.
        float coordinateFirst = 40f * widthWidget / 240f;
        float roundRecor = 5f * widthWidget / 240;
        float offset = 8f * widthWidget / 240;
        float textSize = 27 * widthWidget / 240f;

        final int[] time = getTimeDay(itemRemiWidget.getTime());
        final String day = OtherUtils.setNum(time[0]);
        final String hours = OtherUtils.setNum(time[1]);

        // A darker shade of colour 0 for the dashed outline, 30 less per channel and clamped at 0.
        // For example, (20, 100, 250) becomes (0, 70, 220). Color.rgb makes it fully opaque.
        int colorRec = Color.rgb(Math.max(0, Color.red(itemRemiWidget.getColor(0)) - 30),
                Math.max(0, Color.green(itemRemiWidget.getColor(0)) - 30),
                Math.max(0, Color.blue(itemRemiWidget.getColor(0)) - 30));


        // Drawn on a wider scratch bitmap first, then trimmed and scaled into the widget
        final Bitmap bitmapTrim = Bitmap.createBitmap(widthWidget * 2, heightWidget, Bitmap.Config.ARGB_8888);
        final Canvas canvasTrim = new Canvas(bitmapTrim);

        // The size is fitted to the fixed sample "20", not to the values drawn, so it does not
        // change with the countdown.
        paint.setTextSize(ContactUtils.getTextSize(widthWidget, textSize, paint, "20"));

        Rect bounds = new Rect();
        paint.getTextBounds(day, 0, day.length(), bounds);
        Rect bounds1 = new Rect();
        paint.getTextBounds(hours, 0, hours.length(), bounds1);

        // This is the card's right edge: left margin, padding on both sides, and the digit width.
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
        canvasTrim.drawRoundRect(rec1, roundRecor, roundRecor, paint);
        // Corner icons overhang the card by 12 left and 24 up in design units. coordinateFirst is
        // 40 units, so the top-left icon still starts inside the scratch bitmap.
        drawableBd1.setBounds((int) (rec1.left - 12 * widthWidget / 240), (int) (rec1.top - 24 * widthWidget / 240),
                (int) (rec1.left - 12 * widthWidget / 240 + iconWidth), (int) (rec1.top - 24 * widthWidget / 240 + iconHeight));
        drawableBd1.draw(canvasTrim);
        // The second icon hangs off the bottom-right corner, shifted 23 units left and 29 units up
        // from that corner.
        drawableBd2.setBounds((int) (rec1.right - 23 * widthWidget / 240), (int) (rec1.bottom - 29 * widthWidget / 240),
                (int) (rec1.right - 23 * widthWidget / 240 + iconWidth1), (int) (rec1.bottom - 29 * widthWidget / 240 + iconHeight1));
        drawableBd2.draw(canvasTrim);

        float xRec2 = widthRec1 + 43 * widthWidget / 240f;
        RectF rec2 = new RectF(xRec2, coordinateFirst, xRec2 + offset * 2 + bounds1.width(), coordinateFirst + 72f * widthWidget / 240);
        canvasTrim.drawRoundRect(rec2, roundRecor, roundRecor, paint);
        drawableBd1.setBounds((int) (rec2.left - 12 * widthWidget / 240), (int) (rec2.top - 24 * widthWidget / 240),
                (int) (rec2.left - 12 * widthWidget / 240 + iconWidth), (int) (rec2.top - 24 * widthWidget / 240 + iconHeight));
        drawableBd1.draw(canvasTrim);
        drawableBd2.setBounds((int) (rec2.right - 23 * widthWidget / 240), (int) (rec2.bottom - 29 * widthWidget / 240),
                (int) (rec2.right - 23 * widthWidget / 240 + iconWidth1), (int) (rec2.bottom - 29 * widthWidget / 240 + iconHeight1));
        drawableBd2.draw(canvasTrim);

        paint.setStyle(Paint.Style.FILL);
        // The dash effect is cleared so it does not apply to the digit fill.
        paint.setPathEffect(null);
        paint.setColor(itemRemiWidget.getColor(0));
        // The baseline uses the nominal textSize rather than the size actually set, so vertical
        // centring is approximate.
        canvasTrim.drawText(day, rec1.left + rec1.width() / 2, rec1.top + rec1.height() / 2 + textSize / 2, paint);
        canvasTrim.drawText(hours, rec2.left + rec2.width() / 2, rec2.top + rec2.height() / 2 + textSize / 2, paint);

        String strDay = TimeUtils.getDay(context, time[0]);

        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(1));
        // The size is fitted to the day label only. The hours label uses the same size.
        paint.setTextSize(ContactUtils.getTextSize(widthWidget, 13f * widthWidget / 240, paint, strDay));
        canvasTrim.drawText(strDay, rec1.left + rec1.width() / 2, rec1.top + rec1.height() + 31f * widthWidget / 240, paint);
        canvasTrim.drawText(context.getString(R.string.hours), rec2.left + rec2.width() / 2, rec2.top + rec2.height() + 31f * widthWidget / 240, paint);

        final Bitmap trim = BitmapUtils.trim(bitmapTrim);

        // setFlags replaces every flag, so anti-aliasing is dropped here and only bitmap filtering
        // is kept for the scaled drawBitmap below.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // Width is capped so the trimmed image is never scaled up and leaves a side margin. At
        // widthWidget 1000, 20 * 1000 / 240 is integer division giving 83, so the cap is 917. The
        // height keeps the trimmed aspect ratio.
        float widthDrawTrim = Math.min(trim.getWidth(), widthWidget - 20 * widthWidget / 240);
        float heightDrawTrim = widthDrawTrim * trim.getHeight() / trim.getWidth();
        float yDraw = 10 * widthWidget / 240f;
        // The image is centred horizontally, with its top 10/240 of the width below the widget's
        // top edge.
        canvas.drawBitmap(trim, null, new RectF((widthWidget - widthDrawTrim) / 2, yDraw,
                (widthWidget + widthDrawTrim) / 2, yDraw + heightDrawTrim), paint);
        bitmapTrim.recycle();
        trim.recycle();

        PhotoUtils.drawBorder(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        return bitmap;
    }

    private static Bitmap makeStyle2(Context context, ItemRemiWidget itemRemiWidget) {
        int widthWidget = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int heightWidget = getHeightWidget(widthWidget, itemRemiWidget.getStyle());
        final Bitmap bitmap = Bitmap.createBitmap(widthWidget, heightWidget, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        ContactUtils.drawBg(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        float roundCorner = 7f * widthWidget / 512;
        float offset = 10f * widthWidget / 512;
        final int[] time = getTimeDay(itemRemiWidget.getTime());

        // A lighter shade, 40 more per channel and clamped at 255, for the top of the card
        // gradient.
        int colorKontur = Color.rgb(Math.min(255, Color.red(itemRemiWidget.getColor(0)) + 40),
                Math.min(255, Color.green(itemRemiWidget.getColor(0)) + 40),
                Math.min(255, Color.blue(itemRemiWidget.getColor(0)) + 40));

        int colorRec1 = Color.rgb(Math.max(0, Color.red(itemRemiWidget.getColor(0)) - 30),
                Math.max(0, Color.green(itemRemiWidget.getColor(0)) - 30),
                Math.max(0, Color.blue(itemRemiWidget.getColor(0)) - 30));

        // Cards span vertically from 121.01/240 of the height down to 40.76/240 above the bottom.
        float startRect = 121.01f * heightWidget / 240;
        float endRect = heightWidget - 40.76f * heightWidget / 240;

        // Gradient coordinates are absolute canvas positions, so all three cards share one
        // vertical fade from colorKontur at startRect to the base colour at endRect.
        Shader shaderRec = new LinearGradient(0f, startRect,
                0f, endRect,
                new int[]{colorKontur, itemRemiWidget.getColor(0)},
                null,
                Shader.TileMode.REPEAT);


        BlurMaskFilter blurMaskFilter = new BlurMaskFilter((float) widthWidget / 50, BlurMaskFilter.Blur.OUTER);

        float strokeWidth = 1.8f * heightWidget / 240;

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(itemRemiWidget.getColor(0));

        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(0));
        // Hours and minutes share one size, the smaller of the two fits. The day digits are drawn
        // at this same size too, and their card is sized from them.
        paint.setTextSize(Math.min(
                ContactUtils.getTextSize(54f * widthWidget / 512, 34f * heightWidget / 240, paint, OtherUtils.setNum(time[1])),
                ContactUtils.getTextSize(54f * widthWidget / 512, 34f * heightWidget / 240, paint, OtherUtils.setNum(time[2]))));

        paint.setTextAlign(Paint.Align.CENTER);

        float startRec2 = 221f * widthWidget / 512;
        float endRec2 = 291f * widthWidget / 512;

        RectF rec2 = new RectF(startRec2, startRect, endRec2, endRect);

        // The OUTER blur paints only the glow outside the shape, so it is drawn first. The mask is
        // removed before the gradient fill so the card edge stays sharp, and the shader is cleared
        // before the digits so they use the plain colour.
        paint.setMaskFilter(blurMaskFilter);
        canvas.drawRoundRect(rec2, roundCorner, roundCorner, paint);
        paint.setMaskFilter(null);
        paint.setShader(shaderRec);
        canvas.drawRoundRect(rec2, roundCorner, roundCorner, paint);
        paint.setShader(null);

        paint.setColor(itemRemiWidget.getColor(1));
        // widthWidget / 2 is the centre of rec2, since (221 + 291) / 2 = 256 of 512.
        canvas.drawText(OtherUtils.setNum(time[1]), widthWidget / 2f, heightWidget - 63.76f * heightWidget / 240, paint);

        paint.setColor(colorRec1);
        float centreDash = rec2.top + rec2.height() / 2;
        // Half-length of the vertical end ticks, which span centreDash ± widthDash.
        float widthDash = 7.5f * heightWidget / 240;

        paint.setStyle(Paint.Style.STROKE);
        // The ends are inset by half the stroke width so the round caps stay inside the card
        // edges.
        canvas.drawLine(rec2.left + strokeWidth / 2, centreDash, rec2.right - strokeWidth / 2, centreDash, paint);
        canvas.drawLine(rec2.left + strokeWidth / 2, centreDash - widthDash, rec2.left + strokeWidth / 2, centreDash + widthDash, paint);
        canvas.drawLine(rec2.right - strokeWidth / 2, centreDash - widthDash, rec2.right - strokeWidth / 2, centreDash + widthDash, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(itemRemiWidget.getColor(0));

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
        // 349.85 is the centre of rec3: (314.85 + 384.85) / 2.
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

        float start1Rec = 197f * widthWidget / 512;
        // The day card is laid out leftwards from a fixed right edge at 197/512, so more day
        // digits widen it to the left and the gap before the first colon stays fixed.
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

        // Colons sit 2/240 of the height above the digit baseline at 63.76.
        float yTwoPoint = heightWidget - heightWidget * 65.76f / 240;
        // Colon x values are the midpoints of the gaps between cards: (197 + 221) / 2 = 209, and
        // (291 + 314.85) / 2 ≈ 303.
        canvas.drawText(":", 209f * widthWidget / 512, yTwoPoint, paint);
        canvas.drawText(":", widthWidget * 303f / 512, yTwoPoint, paint);

        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(1));

        ArrayList<String> metrics = new ArrayList<>();
        metrics.add(TimeUtils.getDay(context, time[0]));
        metrics.add(context.getString(R.string.hours));
        metrics.add(context.getString(R.string.minutes));

        // 13 * heightWidget / 240 is integer division, so the target size is truncated to whole
        // pixels.
        paint.setTextSize(ContactUtils.getMinTextString(0, 0, widthWidget, 13 * heightWidget / 240,
                paint, metrics));

        canvas.drawText(metrics.get(0), rec1.left + rec1.width() / 2, heightWidget - 21f * heightWidget / 240, paint);
        canvas.drawText(metrics.get(1), rec2.left + rec2.width() / 2, heightWidget - 21f * heightWidget / 240, paint);
        canvas.drawText(metrics.get(2), rec3.left + rec3.width() / 2, heightWidget - 21f * heightWidget / 240, paint);

        PhotoUtils.drawBorder(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        return bitmap;
    }

    private static Bitmap makeStyle20(Context context, ItemRemiWidget itemRemiWidget){
        int widthWidget = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int heightWidget = getHeightWidget(widthWidget, itemRemiWidget.getStyle());
        final Bitmap bitmap = Bitmap.createBitmap(widthWidget, heightWidget, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        ContactUtils.drawBg(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        ClockUtils.setFont(context, paint, itemRemiWidget.getFont(0));

        // Style 20 scales its grid by height, not by width as style 19 does.
        float coordinateFirst = 4f * heightWidget / 240f;
        float roundRecor = 9f * heightWidget / 240f;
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
        canvasTrim.drawRoundRect(rec1, roundRecor, roundRecor, paint);

        float xRec2 = widthRec1 + 45f * heightWidget / 240f;
        RectF rec2 = new RectF(xRec2, coordinateFirst, xRec2 + offset * 2 + bounds1.width(), coordinateFirst + 91f * heightWidget / 240);
        canvasTrim.drawRoundRect(rec2, roundRecor, roundRecor, paint);

        // This equals rec2.right plus the same 45-unit gap used between the first two cards.
        float xRec3 = xRec2 + 45f * heightWidget / 240f + offset * 2 + bounds1.width();
        RectF rec3 = new RectF(xRec3, coordinateFirst, xRec3 + offset * 2 + bounds2.width(), coordinateFirst + 91f * heightWidget / 240);
        canvasTrim.drawRoundRect(rec3, roundRecor, roundRecor, paint);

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
        // DST_OVER paints behind what is already on the scratch bitmap, so these strips show only
        // where it is still transparent. The result is small tabs in getColor(1) poking out past
        // each card's left and right edge by radius, while cards and digits stay on top.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvasTrim.drawRoundRect(rec1.left - radius, yDB - heightRadius, rec1.right + widthRadius, yDB + heightRadius, radius, widthRadius, paint);
        canvasTrim.drawRoundRect(rec2.left - radius, yDB - heightRadius, rec2.right + widthRadius, yDB + heightRadius, radius, widthRadius, paint);
        canvasTrim.drawRoundRect(rec3.left - radius, yDB - heightRadius, rec3.right + widthRadius, yDB + heightRadius, radius, widthRadius, paint);
        paint.setXfermode(null);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.6f * heightWidget / 240);
        // The colour is still getColor(1) from the digits; alpha 130 of 255 makes the split line
        // about half transparent.
        paint.setAlpha(130);
        canvasTrim.drawLine(rec1.left, yDB, rec1.right, yDB, paint);
        canvasTrim.drawLine(rec2.left, yDB, rec2.right, yDB, paint);
        canvasTrim.drawLine(rec3.left, yDB, rec3.right, yDB, paint);

        paint.setStyle(Paint.Style.FILL);
        // The paint is reused for drawBitmap, which applies the paint's alpha; leaving it at 130
        // would fade the whole trimmed image.
        paint.setAlpha(255);

        final Bitmap trim = BitmapUtils.trim(bitmapTrim);

        // setFlags replaces every flag, so anti-aliasing is dropped here and only bitmap filtering
        // is kept for the scaled drawBitmap below.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        // Width is capped at 452/240 of the height so the image is never scaled up. The height
        // keeps the aspect ratio, and the image is centred on y = 167/240 of the height.
        float widthDrawTrim = Math.min(trim.getWidth(), 452f * heightWidget / 240);
        float heightDrawTrim = widthDrawTrim * trim.getHeight() / trim.getWidth();
        float yDraw = 167f * heightWidget / 240f;
        canvas.drawBitmap(trim, null, new RectF((widthWidget - widthDrawTrim) / 2, yDraw - heightDrawTrim / 2,
                (widthWidget + widthDrawTrim) / 2, yDraw + heightDrawTrim / 2), paint);
        bitmapTrim.recycle();
        trim.recycle();

        PhotoUtils.drawBorder(context, widthWidget, heightWidget, canvas, itemRemiWidget);

        return bitmap;
    }
}
