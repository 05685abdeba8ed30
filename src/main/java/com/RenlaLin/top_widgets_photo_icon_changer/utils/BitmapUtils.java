package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class BitmapUtils {
    /**
     * Crops away the fully transparent rows and columns around the content. A bitmap with no
     * visible pixel gives a 1 x 1 bitmap.
     */
    public static Bitmap trim(Bitmap bm) {
        int w = bm.getWidth(), h = bm.getHeight();
        int[] px = new int[w * h];
        bm.getPixels(px, 0, w, 0, 0, w, h);
        int left = w, top = h, right = -1, bottom = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Color.alpha(px[y * w + x]) != 0) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0) return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        return Bitmap.createBitmap(bm, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Draws the path scaled so that its larger side is size, with its top left at (left, top).
     * The caller's path is left as it is.
     */
    public static void drawIconWithPath(Canvas canvas, Path path, Paint paint, float size, float left, float top) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        float max = Math.max(bounds.width(), bounds.height());
        if (max <= 0) return;
        Matrix matrix = new Matrix();
        matrix.postTranslate(-bounds.left, -bounds.top);
        matrix.postScale(size / max, size / max);
        matrix.postTranslate(left, top);
        Path p = new Path(path);
        p.transform(matrix);
        canvas.drawPath(p, paint);
    }

    /**
     * The widget shadow: a blurred dark copy of the bitmap's shape drawn under it, in a margin
     * around it. value 0..100 sets the blur; 0 leaves the bitmap as it is.
     */
    public static Bitmap makeHighlightImage(Bitmap bm, int value) {
        float radius = Math.max(0, value) * bm.getWidth() / 2000f;
        if (radius < 1) return bm;
        int margin = (int) Math.ceil(radius * 2);
        Bitmap out = Bitmap.createBitmap(bm.getWidth() + margin * 2, bm.getHeight() + margin * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paintBlur = new Paint();
        paintBlur.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        int[] offset = new int[2];
        Bitmap shadow = bm.extractAlpha(paintBlur, offset);
        Paint paintShadow = new Paint();
        paintShadow.setColor(Color.parseColor("#90000000"));
        canvas.drawBitmap(shadow, margin + offset[0], margin + offset[1] + radius / 2, paintShadow);
        canvas.drawBitmap(bm, margin, margin, null);
        return out;
    }
}
