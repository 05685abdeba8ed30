package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.PathParser;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemPaths;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Renders contact widget bitmaps, and holds the background and text fitting helpers that the
 * other widget renderers share.
 */
public class ContactUtils {
    /**
     * The mask a contact gets when none was chosen: a circle in a 60 unit box.
     */
    private static final String MASK_CIRCLE = "M30,30m-30,0a30,30 0,1 1,60 0a30,30 0,1 1,-60 0";

    /**
     * Each contact is a photo, or initials, in its mask with the name under it. Wide styles set
     * the contacts in one row, square ones in a grid of two columns.
     */
    public static Bitmap getBmContact(Context context, ItemRemiWidget item) {
        int style = item.getStyle();
        int width = Math.max(1000, OtherUtils.getWidthScreen(context) * 7 / 10);
        int height = getHeightPhoto(width, style);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawBg(context, width, height, canvas, item);

        ArrayList<ItemContact> contacts = item.getArrContact() == null ? new ArrayList<>() : item.getArrContact();
        int n = Math.max(1, Math.min(contacts.size(), getNumberContact(style)));
        int cols = height != width ? n : Math.min(n, 2);
        int rows = (n + cols - 1) / cols;
        float pad = width / 20f;
        float cellW = (width - pad * 2) / cols;
        float cellH = (height - pad * 2) / rows;
        float size = Math.min(cellW, cellH * 0.74f) * 0.86f;
        // Styles 7 and 8 offer no shadow colour.
        boolean shadow = style != 7 && style != 8;
        int colorShadow = Color.argb(item.getAlphaShadow(), Color.red(item.getColor(1)), Color.green(item.getColor(1)), Color.blue(item.getColor(1)));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ClockUtils.setFont(context, paint, item.getFont(0));

        for (int i = 0; i < contacts.size() && i < n; i++) {
            ItemContact contact = contacts.get(i);
            float cx = pad + cellW * (i % cols + 0.5f);
            float top = pad + cellH * (i / cols) + cellH * 0.03f;
            RectF rect = new RectF(cx - size / 2, top, cx + size / 2, top + size);
            // Styles without a mask choice always show a circle.
            boolean noMask = style == 6 || style == 7 || style == 8 || style == 9 || style == 12 || style == 13;
            ArrayList<String> mask = new ArrayList<>();
            if (noMask || contact.mask == null || contact.mask.isEmpty()) mask.add(MASK_CIRCLE);
            else mask.addAll(contact.mask);
            Path path = makePath(mask, rect);

            if (shadow) {
                paint.setColor(colorShadow);
                canvas.save();
                canvas.translate(size / 30, size / 30);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
            canvas.save();
            canvas.clipPath(path);
            Bitmap photo = contact.photo == null ? null : LoadAllContact.getBitmapWithUri(context, contact.photo);
            if (photo != null) {
                canvas.drawBitmap(photo, null, rect, new Paint(Paint.FILTER_BITMAP_FLAG));
            } else {
                canvas.drawColor(Color.parseColor("#757575"));
                paint.setColor(Color.WHITE);
                drawRectTextFit(canvas, paint, OtherUtils.getInitials(contact.name), rect.left + size / 4, rect.top + size / 3, rect.right - size / 4, rect.bottom - size / 3);
            }
            canvas.restore();

            if (item.getArrIcon() != null && !item.getArrIcon().isEmpty() && (style == 7 || style == 12 || style == 13)) {
                float r = size / 7;
                paint.setColor(item.getColor(1));
                canvas.drawCircle(rect.right - r, rect.bottom - r, r, paint);
                paint.setColor(item.getColor(0));
                ArrayList<String> icon = new ArrayList<>();
                for (ItemPaths p : item.getArrIcon()) icon.add(p.data);
                canvas.drawPath(makePath(icon, new RectF(rect.right - r * 1.6f, rect.bottom - r * 1.6f, rect.right - r * 0.4f, rect.bottom - r * 0.4f)), paint);
            }

            paint.setColor(item.getColor(0));
            if (shadow) paint.setShadowLayer(size / 40, size / 80, size / 80, colorShadow);
            drawRectTextFit(bitmap, canvas, paint, Paint.Align.CENTER, contact.name, cx - cellW * 0.45f, top + size + cellH * 0.04f, cx + cellW * 0.45f, top + cellH * 0.94f);
            paint.clearShadowLayer();
        }
        PhotoUtils.drawBorder(context, width, height, canvas, item);
        return bitmap;
    }

    /**
     * The union of the path data, scaled to fit rect and centred in it.
     */
    private static Path makePath(ArrayList<String> data, RectF rect) {
        Path path = new Path();
        for (String s : data) {
            if (s != null && !s.isEmpty()) path.addPath(PathParser.createPathFromPathData(s));
        }
        RectF b = new RectF();
        path.computeBounds(b, true);
        if (b.width() <= 0 || b.height() <= 0) return path;
        float scale = Math.min(rect.width() / b.width(), rect.height() / b.height());
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postTranslate(-b.centerX(), -b.centerY());
        matrix.postScale(scale, scale);
        matrix.postTranslate(rect.centerX(), rect.centerY());
        path.transform(matrix);
        return path;
    }

    /**
     * A "2/4" badge: how many contacts or cities are chosen of how many the style needs.
     */
    public static Bitmap bmCount(int num, int max) {
        Bitmap bitmap = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#454545"));
        canvas.drawRoundRect(new RectF(20, 30, 220, 130), 50, 50, paint);
        paint.setColor(Color.WHITE);
        drawRectTextFit(canvas, paint, num + "/" + max, 60, 55, 180, 105);
        return bitmap;
    }

    /**
     * How many contacts a style shows: styles 6 and 8 a grid of four, the wide styles a row of
     * two to four, the others one.
     */
    public static int getNumberContact(int style) {
        switch (style) {
            case 3:
            case 5:
            case 6:
            case 8:
                return 4;
            case 2:
            case 10:
                return 3;
            case 4:
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Wide styles use a 15:32 height; all other styles are square.
     */
    public static int getHeightPhoto(int width, int style) {
        switch (style) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
                return width * 15 / 32;
            default:
                return width;
        }
    }

    public static int[] styleIsPremium() {
        return new int[]{2, 4, 7, 9, 11, 13};
    }

    /**
     * Draws the photo over dst, scaled to cover it and centred, the way an ImageView's centre crop
     * would: the photo keeps its ratio. Nothing is drawn for null.
     */
    public static void drawCentreCrop(Canvas canvas, Bitmap photo, Rect dst) {
        if (photo == null) {
            return;
        }
        float scale = Math.max(dst.width() / (float) photo.getWidth(), dst.height() / (float) photo.getHeight());
        float w = dst.width() / scale, h = dst.height() / scale;
        Rect src = new Rect((int) ((photo.getWidth() - w) / 2), (int) ((photo.getHeight() - h) / 2), (int) ((photo.getWidth() + w) / 2), (int) ((photo.getHeight() + h) / 2));
        canvas.drawBitmap(photo, src, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    /**
     * Fills the item's background inside its rounded rect: a photo (own or online), one colour or
     * a gradient. A null background leaves the bitmap transparent.
     */
    public static void drawBg(Context context, int w, int h, Canvas canvas, ItemRemiWidget item) {
        ItemBorder bg = item.getItemBackground();
        if (bg == null) return;
        canvas.save();
        float round = w * item.getRound() / 100f;
        Path clip = new Path();
        clip.addRoundRect(new RectF(0, 0, w, h), round, round, Path.Direction.CW);
        canvas.clipPath(clip);
        if (bg.path != null && !bg.path.isEmpty()) {
            String folder = bg.path.startsWith("online") ? OtherUtils.makePathBackgroundOnline(context) : OtherUtils.makePathBackground(context);
            // Decoded only once there: checkImageBg takes an existing file for a finished download.
            File file = new File(folder, bg.path);
            Bitmap bm = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bm != null) {
                drawCentreCrop(canvas, bm, new Rect(0, 0, w, h));
                bm.recycle();
            }
        } else if (bg.arrColor != null && bg.arrColor.size() > 0) {
            PhotoUtils.drawBorder(context, canvas, w, h, bg);
        }
        canvas.restore();
    }

    /**
     * The largest size at which text fits maxW by maxH. The paint's own size is left unchanged.
     */
    public static float getTextSize(float maxW, float maxH, Paint paint, String text) {
        if (text == null || text.isEmpty()) return maxH;
        float old = paint.getTextSize();
        paint.setTextSize(100);
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        float wText = Math.max(r.width(), paint.measureText(text));
        paint.setTextSize(old);
        if (wText <= 0 || r.height() <= 0) return maxH;
        return Math.min(maxW * 100 / wText, maxH * 100 / r.height());
    }

    /**
     * One shared size at which every string fits the box, less the given horizontal and vertical
     * margins.
     */
    public static float getMinTextString(int marginW, int marginH, int w, int h, Paint paint, ArrayList<String> arr) {
        return getMinTextString(marginW, marginH, w, h, paint, arr.toArray(new String[0]));
    }

    public static float getMinTextString(int marginW, int marginH, int w, int h, Paint paint, String[] arr) {
        float size = h - marginH;
        for (String s : arr) {
            size = Math.min(size, getTextSize(w - marginW, h - marginH, paint, s));
        }
        return size;
    }

    /**
     * Fits the text to the rect, sets that size on the paint and draws it centred.
     */
    public static void drawRectTextFit(Canvas canvas, Paint paint, String text, float left, float top, float right, float bottom) {
        drawRectTextFit(canvas, paint, Paint.Align.CENTER, text, left, top, right, bottom);
    }

    /**
     * Fits the text to the rect and draws it vertically centred, against the side that align
     * names. The size and the alignment stay set on the paint.
     */
    public static void drawRectTextFit(Canvas canvas, Paint paint, Paint.Align align, String text, float left, float top, float right, float bottom) {
        drawRectTextFit(null, canvas, paint, align, text, left, top, right, bottom);
    }

    /**
     * The same; where bitmap, the canvas's own, is given, a plate goes under the text first
     * wherever the text would not read on it (see drawPlate).
     */
    public static void drawRectTextFit(Bitmap bitmap, Canvas canvas, Paint paint, Paint.Align align, String text, float left, float top, float right, float bottom) {
        if (text == null || text.isEmpty()) return;
        paint.setTextSize(getTextSize(right - left, bottom - top, paint, text));
        paint.setTextAlign(align);
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        float x = align == Paint.Align.LEFT ? left : align == Paint.Align.RIGHT ? right : (left + right) / 2;
        float y = (top + bottom) / 2f - r.exactCenterY();
        if (bitmap != null) drawPlate(bitmap, canvas, paint, text, x, y);
        canvas.drawText(text, x, y, paint);
    }

    /**
     * A plate, where needed (see below), under the text as the paint would draw it at x and y.
     */
    public static void drawPlate(Bitmap bitmap, Canvas canvas, Paint paint, String text, float x, float y) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        Paint.Align align = paint.getTextAlign();
        float start = x - paint.measureText(text) * (align == Paint.Align.LEFT ? 0 : align == Paint.Align.RIGHT ? 1 : 0.5f);
        float margin = r.height() / 4f;
        drawPlate(bitmap, canvas, paint.getColor(), new RectF(start + r.left - margin, y + r.top - margin, start + r.right + margin, y + r.bottom + margin));
    }

    /**
     * Lays a plate of white or black, whichever reads better with color, over box when a tenth or
     * more of what bitmap, the canvas's own, holds there is too close to color (under 3:1) for
     * text or lines of that colour to read. Transparent pixels don't count.
     */
    public static void drawPlate(Bitmap bitmap, Canvas canvas, int color, RectF box) {
        int n = 0, close = 0;
        float step = Math.max(1, Math.min(box.width(), box.height()) / 16);
        for (float x = Math.max(0, box.left); x < Math.min(bitmap.getWidth(), box.right); x += step) {
            for (float y = Math.max(0, box.top); y < Math.min(bitmap.getHeight(), box.bottom); y += step) {
                int c = bitmap.getPixel((int) x, (int) y);
                if (Color.alpha(c) == 0) continue;
                n++;
                if (getContrast(color, c) < 3) close++;
            }
        }
        if (n == 0 || close * 10 < n) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContrast(color, Color.WHITE) >= getContrast(color, Color.BLACK) ? Color.WHITE : Color.BLACK);
        float round = Math.min(box.width(), box.height()) / 4;
        canvas.drawRoundRect(box, round, round, paint);
    }

    /**
     * The contrast ratio of two colours, as WCAG reckons it, their alpha left aside: 1 for one
     * colour, 21 for black and white.
     */
    public static double getContrast(int color1, int color2) {
        double l1 = ColorUtils.calculateLuminance(color1 | 0xFF000000);
        double l2 = ColorUtils.calculateLuminance(color2 | 0xFF000000);
        return (Math.max(l1, l2) + 0.05) / (Math.min(l1, l2) + 0.05);
    }
}
