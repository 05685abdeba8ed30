package com.RenlaLin.top_widgets_photo_icon_changer.widget.note.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.graphics.PathParser;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

/**
 * Renders note widget bitmaps, and the wrapped text and sticker helpers that the quotes and day
 * counter widgets share.
 */
public class NoteUtils {

    /**
     * Styles 2, 8 and 10 draw the note alone in colour 0. Styles with a second font draw the
     * "Note" heading in font 0 and colour 0 above the note in font 1 and colour 1; the others mark
     * the note with a bar in colour 0 and write it in font 0 and colour 1.
     */
    public static Bitmap getBitmapNote(Context context, ItemRemiWidget i) {
        int style = i.getStyle();
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int height = getHeightNote(width, style);
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        ContactUtils.drawBg(context, width, height, canvas, i);

        float pad = Math.min(width, height) * 16f / 240;
        float top = pad;
        float left = pad;
        boolean single = style == 2 || style == 8 || style == 10;
        boolean heading = style == 1 || style == 3 || style == 4 || style == 6 || style == 9 || style == 11 || style == 12 || style == 13 || style == 14;
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(i.getColor(0));
        ClockUtils.setFont(context, p, i.getFont(0));
        if (heading) {
            ContactUtils.drawRectTextFit(bm, canvas, p, Paint.Align.LEFT, context.getString(R.string.note), pad, pad, width - pad, pad + height * 36f / 240);
            top = pad * 1.5f + height * 36f / 240;
            ClockUtils.setFont(context, p, i.getFont(1));
        } else if (!single) {
            canvas.drawRoundRect(new RectF(pad / 2, pad, pad, height - pad), pad / 4, pad / 4, p);
            left = pad * 1.5f;
        }
        if (!single) p.setColor(i.getColor(1));

        float bottom = height - pad;
        boolean sticker = style <= 7 || style == 10 || style == 12 || style == 13 || style == 15;
        if (sticker && drawSticker(context, canvas, i, Math.min(width, height) / 4f, width - pad, height - pad))
            bottom -= Math.min(width, height) / 4f + pad / 2;
        p.setTextSize(getSizeText(width * i.getTextSize() / 240f, p));
        drawText(bm, canvas, p, Layout.Alignment.ALIGN_NORMAL, i.getNote(), left, top, width - pad, bottom);

        PhotoUtils.drawBorder(context, width, height, canvas, i);
        return bm;
    }

    /**
     * Styles 3, 5, 11 and 12 are wide, with a 15:32 height; the others are square.
     */
    public static int getHeightNote(int widthWidget, int style) {
        if (style == 3 || style == 5 || style == 11 || style == 12)
            return widthWidget * 15 / 32;
        return widthWidget;
    }

    public static int[] styleIsPremium() {
        return new int[]{1, 4, 6, 9, 11, 13, 15};
    }

    /**
     * Scales a size so that the paint's typeface shows capitals as tall as the default typeface
     * does at that size.
     */
    public static float getSizeText(float size, Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(size);
        Rect r = new Rect();
        p.getTextBounds("H", 0, 1, r);
        Rect rDefault = new Rect();
        p.setTypeface(Typeface.DEFAULT);
        p.getTextBounds("H", 0, 1, rDefault);
        if (r.height() <= 0 || rDefault.height() <= 0) return size;
        return size * rDefault.height() / r.height();
    }

    /**
     * Wraps the text to the box width and centres it in the box vertically, shrinking the paint's
     * size until all lines fit. A plate goes under the lines wherever they would not read on
     * bitmap, the canvas's own (see ContactUtils.drawPlate).
     */
    public static void drawText(Bitmap bitmap, Canvas canvas, Paint paint, Layout.Alignment align, String text, float left, float top, float right, float bottom) {
        if (text == null || text.isEmpty() || right <= left || bottom <= top) return;
        TextPaint tp = new TextPaint(paint);
        tp.setTextAlign(Paint.Align.LEFT);
        StaticLayout layout = new StaticLayout(text, tp, (int) (right - left), align, 1f, 0f, false);
        while (layout.getHeight() > bottom - top && tp.getTextSize() > 2) {
            tp.setTextSize(tp.getTextSize() * 0.9f);
            layout = new StaticLayout(text, tp, (int) (right - left), align, 1f, 0f, false);
        }
        float y = top + Math.max(0, (bottom - top - layout.getHeight()) / 2f);
        float lineLeft = right - left, lineRight = 0;
        for (int n = 0; n < layout.getLineCount(); n++) {
            lineLeft = Math.min(lineLeft, layout.getLineLeft(n));
            lineRight = Math.max(lineRight, layout.getLineRight(n));
        }
        float margin = tp.getTextSize() / 4;
        ContactUtils.drawPlate(bitmap, canvas, tp.getColor(), new RectF(left + lineLeft - margin, y - margin, left + lineRight + margin, Math.min(bottom, y + layout.getHeight()) + margin));
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        canvas.translate(left, y);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Draws the item's sticker file as a square of the given size ending at (right, bottom). An
     * own photo sticker is cut by the mask picked for it. Returns false when there is nothing to
     * draw.
     */
    public static boolean drawSticker(Context context, Canvas canvas, ItemRemiWidget i, float size, float right, float bottom) {
        if (i.getSticker() == null || i.getSticker().isEmpty()) return false;
        Bitmap bmSticker = BitmapFactory.decodeFile(i.getSticker());
        if (bmSticker == null) return false;
        RectF rect = new RectF(right - size, bottom - size, right, bottom);
        canvas.save();
        if (i.getArrMask() != null && !i.getArrMask().isEmpty() && i.getSticker().contains(OtherUtils.makePathSticker(context))) {
            Path path = new Path();
            for (String s : i.getArrMask()) path.addPath(PathParser.createPathFromPathData(s));
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            float scale = size / Math.max(bounds.width() + bounds.left * 2, bounds.height() + bounds.top * 2);
            canvas.translate(rect.left, rect.top);
            canvas.scale(scale, scale);
            canvas.clipPath(path);
            canvas.scale(1 / scale, 1 / scale);
            canvas.translate(-rect.left, -rect.top);
        }
        canvas.drawBitmap(bmSticker, null, rect, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.restore();
        bmSticker.recycle();
        return true;
    }
}
