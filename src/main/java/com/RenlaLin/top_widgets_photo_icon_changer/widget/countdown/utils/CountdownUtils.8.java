package com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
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
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TextRect;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.utils.NoteUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

import java.util.ArrayList;

public class CountdownUtils {

    /**
     * This is a square layout with every position given in 240ths of the side. It draws the day
     * count, the days-left label, an optional note and then the border.
     */
    private static Bitmap makeStyle4(Context context, ItemRemiWidget w) {
        // The bitmap is at least 1000 px wide, otherwise 70% of the screen width. A 1080 px screen
        // gives 756, raised to 1000; a 1440 px screen gives 1008.
        int width = Math.max(1000, (OtherUtils.getWidthScreen(context) * 7) / 10);
        int height = width;
        Bitmap bmMain = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // The background goes first and the border last, so the border overlays everything.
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
        ContactUtils.drawRectTextFit(canvas, paintPr, Paint.Align.RIGHT, arr[0] + "",
                19 * height / 240f, 170 * height / 240f, height - 85 * height / 240f, height - 10 * height / 240f);
        // font
        ClockUtils.setFont(context, paintPr, w.getFont(1));
        // With a shader set, Paint takes only this colour's alpha. The hue comes from the
        // gradient.
        paintPr.setColor(w.getColor(1));

        int color1 = w.getColor(0);
        // This lightens every channel by 50, capped at 255. For example, rgb(220, 100, 30) becomes
        // rgb(255, 150, 80). Color.rgb makes it opaque even if color1 carries alpha.
        int color2 = Color.rgb(Math.min(255, Color.red(color1) + 50), Math.min(255, Color.green(color1) + 50), Math.min(255, Color.blue(color1) + 50));
        // The gradient runs from 2/3 of the width to 1.5 times the width, so the right edge only
        // gets about 40% of the way to color2. At width 1000 it spans 666.7 to 1500, and x = 1000
        // gives (1000 - 666.7) / 833.3 = 0.4. The label box starts at 163/240 (about 679), inside
        // the first tile, so REPEAT never wraps behind it.
        Shader shader = new LinearGradient(160 * height / 240f, 0f, width * 3 / 2f, 0, new int[]{color1, color2}, null, Shader.TileMode.REPEAT);
        paintPr.setShader(shader);
        ContactUtils.drawRectTextFit(canvas, paintPr, Paint.Align.LEFT, TimeUtils.getDayLeft(context, arr[0]),
                163 * height / 240f, 214 * height / 240f, height - 5 * width / 240f, height - 10 * height / 240f);

        // note
        if (w.getNote() != null && !w.getNote().isEmpty()) {
            color1 = w.getColor(0);
            color2 = Color.rgb(Math.min(255, Color.red(color1) + 50), Math.min(255, Color.green(color1) + 50), Math.min(255, Color.blue(color1) + 50));
            // This gradient spans the note area, from 16/240 to the right edge.
            shader = new LinearGradient(16 * height / 240f, 0f, height, 0f, new int[]{color1, color2}, null, Shader.TileMode.REPEAT);
            paintPr.setShader(shader);

            paintPr.setTextAlign(Paint.Align.LEFT);
            // The stored text size is scaled by width / 240 before NoteUtils adjusts it.
            paintPr.setTextSize(NoteUtils.getSizeText(width * w.getTextSize() / 240f,paintPr));
            TextRect textRect = new TextRect(paintPr);

            // Integer arithmetic truncates here: width 1000 gives 206000 / 240 = 858.
            textRect.prepare(w.getNote(),206*width/240,108*width/240);
            textRect.draw(canvas,(int) (17 * height / 240f),(int) (12 * height / 240f));
        }
        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

    private static Bitmap makeStyle5(Context context, ItemRemiWidget w) {
        int width = Math.max(1000, (OtherUtils.getWidthScreen(context) * 7) / 10);
        // The height comes from the style. Here x positions are in 512ths of the width and y
        // positions in 240ths of the height.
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

        // Three colours with null positions are spaced evenly, so the blend finishes halfway along
        // and the rest is flat color2. At width 1000 the span is 625 to 1000, and color2 is
        // reached at 812.5.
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

            ContactUtils.drawRectTextFit(canvas, paintPr, Paint.Align.LEFT, w.getNote(),
                    32 * width / 512f, 16 * height / 240f, width - 32 * width / 512f, height - 184 * height / 240f);
        }
        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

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
        ContactUtils.drawRectTextFit(canvas, paintPr, TimeUtils.getDayLeft(context, arr[0]),
                0, 117 * height / 240f, width, height - 106 * height / 240f);
        // note
        if (w.getNote() != null && !w.getNote().isEmpty())
            ContactUtils.drawRectTextFit(canvas, paintPr, w.getNote(),
                    35 * width / 240f, 159 * height / 240f, width - 35 * width / 240f, height - 52 * height / 240f);

        // This darkens every channel by 50, floored at 0. For example, rgb(30, 100, 220) becomes
        // rgb(0, 50, 170).
        paintPr.setColor(Color.rgb(Math.max(0, Color.red(w.getColor(0)) - 50),
                Math.max(0, Color.green(w.getColor(0)) - 50),
                Math.max(0, Color.blue(w.getColor(0)) - 50)));

        paintPr.setStrokeCap(Paint.Cap.ROUND);
        paintPr.setStrokeJoin(Paint.Join.ROUND);
        // Stroke style is set only after all text is drawn. Any text drawn after this would come
        // out outlined.
        paintPr.setStyle(Paint.Style.STROKE);
        paintPr.setStrokeWidth(2 * width / 240f);

        // The horizontal rule sits at 148/240, between the day label and the note.
        canvas.drawLine(41 * width / 240f, 148 * height / 240f, width - 41 * width / 240f, 148 * height / 240f, paintPr);

        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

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

            textRect.prepare(w.getNote(),174*width/512,123*height/240);
            textRect.draw(canvas,(int) (284 * width / 512f),(int) (66*height/240));
        }

        paintPr.setColor(Color.rgb(Math.max(0, Color.red(w.getColor(0)) - 50),
                Math.max(0, Color.green(w.getColor(0)) - 50),
                Math.max(0, Color.blue(w.getColor(0)) - 50)));

        paintPr.setStrokeCap(Paint.Cap.ROUND);
        paintPr.setStrokeJoin(Paint.Join.ROUND);
        paintPr.setStyle(Paint.Style.STROKE);
        paintPr.setStrokeWidth(2 * height / 240f);
        // The vertical divider sits at 268/512, between the count column (80 to 262) and the note,
        // which starts at 284.
        canvas.drawLine(268 * width / 512f, 41 * height / 240f, 268 * width / 512f, height - 41 * height / 240f, paintPr);

        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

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
        // The names are shifted. By the labels drawn under the boxes (day, hours, minutes),
        // arr[0], arr[1] and arr[2] hold days, hours and minutes.
        String hours = OtherUtils.setNum(arr[0]);
        String minutes = OtherUtils.setNum(arr[1]);
        String seconds = OtherUtils.setNum(arr[2]);

        ArrayList<String> list = new ArrayList<>();
        list.add(hours);
        list.add(minutes);
        list.add(seconds);
        // All three strings share one size, so the three boxes come out the same height.
        paintPr.setTextSize(ContactUtils.getMinTextString(0, 0, width, 37 * height / 240, paintPr, list));

        // An OUTER blur paints only outside the shape, so the translucent black fill becomes a
        // soft shadow around each box. The radius is width / 50, which is 20 px at width 1000.
        BlurMaskFilter mf = new BlurMaskFilter(width / 50f, BlurMaskFilter.Blur.OUTER);

        float paddingWidth = 10 * width / 512f;
        float paddingHeight = 20 * height / 240f;
        float padding = 10 * height / 240f;
        float paddingW = 28 * width / 512f;

        Rect txtRect = new Rect();
        paintPr.getTextBounds(minutes, 0, minutes.length(), txtRect);

        float left = (width - txtRect.width()) / 2f - paddingWidth;
        float right = (width + txtRect.width()) / 2f + paddingWidth;
        float top = (height - txtRect.height()) / 2f - padding - paddingHeight;
        float bottom = (height + txtRect.height()) / 2f - padding + paddingHeight;
        // The baseline is the bottom of the vertically centred digits, raised by padding. The
        // boxes above use the same shift plus paddingHeight.
        float baseline = (height + txtRect.height()) / 2f - padding;
        RectF rectF = new RectF(left, top, right, bottom);

        paintPr.setColor(Color.parseColor("#50000000"));
        paintPr.setMaskFilter(mf);
        // Shadow first with the mask, then the mask is cleared for the solid fill. If the mask
        // were still set, the box itself would render as a glow.
        canvas.drawRoundRect(rectF, paddingWidth, paddingWidth, paintPr);
        paintPr.setMaskFilter(null);
        paintPr.setColor(w.getColor(0));
        canvas.drawRoundRect(rectF, paddingWidth, paddingWidth, paintPr);
        paintPr.setColor(Color.WHITE);
        canvas.drawText(minutes, width / 2f, baseline, paintPr);

        paintPr.getTextBounds(seconds, 0, seconds.length(), txtRect);
        // The right box starts paddingW past the middle box, and the colons are drawn in the
        // middle of those gaps.
        left = right + paddingW;
        right = left + txtRect.width() + 2 * paddingWidth;
        RectF rectH = new RectF(left, top, right, bottom);
        paintPr.setColor(Color.parseColor("#50000000"));
        paintPr.setMaskFilter(mf);
        canvas.drawRoundRect(rectH, paddingWidth, paddingWidth, paintPr);
        paintPr.setMaskFilter(null);
        paintPr.setColor(w.getColor(0));
        canvas.drawRoundRect(rectH, paddingWidth, paddingWidth, paintPr);
        paintPr.setColor(Color.WHITE);
        canvas.drawText(seconds, rectH.left + rectH.width() / 2f, baseline, paintPr);

        paintPr.getTextBounds(hours, 0, hours.length(), txtRect);
        left = rectF.left - paddingW;
        // Here left ends up the larger coordinate, so rectM is inverted and width() is negative;
        // rectM.left + rectM.width() / 2 still lands on the box's midpoint.
        right = left - txtRect.width() - 2 * paddingWidth;
        RectF rectM = new RectF(left, top, right, bottom);
        paintPr.setColor(Color.parseColor("#50000000"));
        paintPr.setMaskFilter(mf);
        canvas.drawRoundRect(rectM, paddingWidth, paddingWidth, paintPr);
        paintPr.setMaskFilter(null);
        paintPr.setColor(w.getColor(0));
        canvas.drawRoundRect(rectM, paddingWidth, paddingWidth, paintPr);
        paintPr.setColor(Color.WHITE);
        canvas.drawText(hours, rectM.left + rectM.width() / 2f, baseline, paintPr);

        paintPr.setColor(w.getColor(0));
        // The colons use the box colour, not the white digit colour.
        canvas.drawText(":", rectF.left - paddingW / 2f, baseline, paintPr);
        canvas.drawText(":", rectF.right + paddingW / 2f, baseline, paintPr);

        // The list is reused for the labels once the digit size is fixed.
        list.clear();
        list.add(TimeUtils.getDay(context, arr[0]));
        list.add(context.getString(R.string.hours));
        list.add(context.getString(R.string.minutes));

        ClockUtils.setFont(context, paintPr, w.getFont(1));

        paintPr.setColor(w.getColor(1));

        paintPr.setTextSize(ContactUtils.getMinTextString(0, 0, width, 16 * height / 240, paintPr, list));
        // draw first row
        canvas.drawText(list.get(0), rectM.left + rectM.width() / 2, height - 67 * height / 240f, paintPr);
        canvas.drawText(list.get(1), rectF.left + rectF.width() / 2, height - 67 * height / 240f, paintPr);
        canvas.drawText(list.get(2), rectH.left + rectH.width() / 2, height - 67 * height / 240f, paintPr);

        // border
        PhotoUtils.drawBorder(context, width, height, canvas, w);
        return bmMain;
    }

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
        float paddingW = 6 * width / 240f;
        // This shifts the boxes and labels up by 63/240 of the width. With height equal to width,
        // the boxes span 87/240 to 139/240 and the labels sit at 158/240.
        float padding = 63 * width / 240f;
        int[] arr = getTimeDay(w.getTime());
        //time
        String hours = OtherUtils.setNum(arr[0]);
        String minutes = OtherUtils.setNum(arr[1]);
        String seconds = OtherUtils.setNum(arr[2]);
        // The spaces around each colon set the gaps. The whole string is measured so the outer
        // boxes sit at its two ends.
        String text = hours + "  :  " + minutes + "  :  " + seconds;

        paintPr.setTextSize(ContactUtils.getTextSize(200 * width / 240f, 30 * width / 240f, paintPr, text));
        Rect rectText = new Rect();
        paintPr.getTextBounds(text, 0, text.length(), rectText);
        Rect oneChar = new Rect();
        // These are the bounds of only the first hours.length() characters, which is the width of
        // the hours part of the joined string.
        paintPr.getTextBounds(text, 0, hours.length(), oneChar);
        RectF rectF = new RectF((width - rectText.width()) / 2f - paddingW,
                150 * width / 240f - padding,
                (width - rectText.width()) / 2f + oneChar.width() + paddingW,
                height - 38 * width / 240f - padding);

        paintPr.setMaskFilter(mf);
        paintPr.setColor(Color.parseColor("#50000000"));
        canvas.drawRoundRect(rectF, radius, radius, paintPr);
        paintPr.setColor(w.getColor(0));
        paintPr.setMaskFilter(null);
        canvas.drawRoundRect(rectF, radius, radius, paintPr);

        Rect rect1 = new Rect();
        paintPr.getTextBounds(seconds, 0, seconds.length(), rect1);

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
        paintPr.getTextBounds(minutes, 0, minutes.length(), rect2);

        // This is the centre of the gap between the hours and seconds text inside the measured
        // string. With text 800, hours 150, seconds 150 at width 1000: (800 - 300) / 2 + 100 + 150
        // = 500, so the middle box is centred.
        float midCenter = (rectText.width() - oneChar.width() - rect1.width()) / 2f
                + (width - rectText.width()) / 2f + oneChar.width();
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

        // This baseline centres the digit height inside the box: top plus half of (box height +
        // text height).
        float center = rectF.top + (rectF.height() + oneChar.height()) / 2f;
        paintPr.setColor(Color.WHITE);
        canvas.drawText(hours, rectF.left + rectF.width() / 2f, center, paintPr);
        canvas.drawText(minutes, rectF3.left + rectF3.width() / 2f, center, paintPr);
        canvas.drawText(seconds, rectF2.left + rectF2.width() / 2f, center, paintPr);

        paintPr.setColor(w.getColor(0));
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
     * This builds a new array on each call, so a caller that edits it changes no shared state.
     */
    public static int[] styleIsPremium() {
        return new int[]{1, 3, 5, 6, 8, 11, 14, 15, 17, 18, 25};
    }

}
