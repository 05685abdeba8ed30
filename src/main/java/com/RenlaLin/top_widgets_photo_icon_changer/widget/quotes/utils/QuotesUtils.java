/*
 * Draws a quote widget into a bitmap. The canvas width comes from the screen and the height from
 * the style. ContactUtils paints the background, then the note text is drawn centred inside a
 * padding in colour 0 and font 0. PhotoUtils adds the border last, so it sits over the text.
 * getHeightWidget gives the height for a style and styleIsPremium lists style numbers; neither
 * keeps any state.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.quotes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.utils.NoteUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

/**
 * Renders quote widget bitmaps: the quote centred on the style's background, in colour 0 and
 * font 0 at the chosen text size.
 */
public class QuotesUtils {

    public static Bitmap getBitmapQuotes(Context context, ItemRemiWidget i) {
        // Width is 70% of the screen width but never under 1000 px: a 1080 px screen gives 756, so
        // 1000 is used, while a 1600 px screen gives 1120.
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        // The same width feeds the height, so wide styles keep their 15:32 shape at any width.
        int height = getHeightWidget(width, i.getStyle());
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        ContactUtils.drawBg(context, width, height, canvas, i);

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(i.getColor(0));
        ClockUtils.setFont(context, p, i.getFont(0));
        // Text size scales with the bitmap, taking the item's size per 240 px of width: size 20 on
        // a 1000 px bitmap gives 83.3, which is then passed through NoteUtils.getSizeText with
        // this paint.
        p.setTextSize(NoteUtils.getSizeText(width * i.getTextSize() / 240f, p));
        // Padding is 20/240 of the shorter side. A 1000 px wide style is 468 px high, so it gets
        // 39 px on every side.
        float pad = Math.min(width, height) * 20f / 240;
        NoteUtils.drawText(bm, canvas, p, Layout.Alignment.ALIGN_CENTER, i.getNote(), pad, pad, width - pad, height - pad);

        // The border is drawn after the text so it covers any text near the edges.
        PhotoUtils.drawBorder(context, width, height, canvas, i);
        return bm;
    }

    /**
     * The wide styles of the pick screen use a 15:32 height; the others are square.
     */
    public static int getHeightWidget(int widthWidget, int style) {
        // Integer division floors the result (1000 gives 468). Any style not listed, including
        // unknown numbers, falls through to the square default.
        switch (style) {
            case 3:
            case 5:
            case 8:
            case 9:
            case 12:
            case 13:
            case 16:
            case 17:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 27:
            case 28:
            case 31:
                return widthWidget * 15 / 32;
            default:
                return widthWidget;
        }
    }

    /**
     * A new array is built on each call, so a caller that changes it does not affect later calls.
     */
    public static int[] styleIsPremium() {
        return new int[]{1, 3, 6, 8, 11, 13, 16, 18, 21, 23, 26, 28, 31};
    }
}
