/*
 * Renders a photo widget into a bitmap: makePhoto picks the bitmap size, clips the canvas to
 * either a set of path-data masks or a rounded rectangle, paints white, stretches the current
 * photo over the whole bitmap, then hands the canvas to drawBorder. The border pass clips again to
 * a ring between the outer and an inset rounded rectangle and fills it with a tiled asset, a solid
 * color or a gradient through the second drawBorder overload. getHeightPhoto derives the height
 * from the style or from a ratio held in the first two color entries. The clip set by makePhoto
 * stays on the canvas, so the border is drawn inside both clips.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import androidx.core.graphics.PathParser;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

/**
 * Bitmap generation utilities for photo widgets.
 */
public class PhotoUtils {

    public static Bitmap makePhoto(Context context, ItemRemiWidget itemRemiWidget) {
        // Width is 4/5 of the screen but never below 1000; a 1080 screen gives 864, so 1000 is
        // used.
        int wP = Math.max(1000, OtherUtils.getWidthScreen(context) * 4 / 5);
        if (itemRemiWidget.getArrColors() != null && itemRemiWidget.getArrColors().size() >= 2) {
            int rX = itemRemiWidget.getArrColors().get(0);
            int rY = itemRemiWidget.getArrColors().get(1);
            // For these pairs in the first two color entries the width drops to a quarter of the
            // screen; with 3 and 10 on a 1080 screen it is 270, and when the style reaches the
            // ratio branch of getHeightPhoto the height is 900.
            if (rX == 15 || (rX == 1 && rY == 2) || (rX == 3 && rY == 10) || (rX == 1 && rY == 4)) {
                wP = OtherUtils.getWidthScreen(context) / 4;
            }
        }
        int hP = getHeightPhoto(wP, itemRemiWidget);

        Bitmap bitmap = Bitmap.createBitmap(wP, hP, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        if (itemRemiWidget.getArrMask() != null && itemRemiWidget.getArrMask().size() > 0) {
            Path pathP = new Path();
            for (String s : itemRemiWidget.getArrMask()) {
                pathP.addPath(PathParser.createPathFromPathData(s));
            }
            RectF bounds = new RectF();
            pathP.computeBounds(bounds, true);
            // The scale maps path units to pixels, taking the path's left or top offset as a
            // margin on both sides; bounds from 10 to 90 count as 100 units, so a 1000-pixel
            // bitmap scales by 10.
            float scale = wP / Math.max(bounds.width() + bounds.left * 2, bounds.height() + bounds.top * 2);

            // The clip is fixed in pixels when it is set, so undoing the scale afterwards keeps
            // the scaled mask while the photo and border below are drawn in plain pixel
            // coordinates.
            canvas.scale(scale, scale);
            canvas.clipPath(pathP);
            canvas.scale(1 / scale, 1 / scale);

        } else {
            // The corner radius is a percentage of the width; a round of 10 on 1000 pixels gives
            // 100.
            float round = wP * itemRemiWidget.getRound() / 100f;
            Path clipPath = new Path();
            RectF rect = new RectF(0, 0, wP, hP);
            clipPath.addRoundRect(rect, round, round, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }

        canvas.drawColor(Color.WHITE);
        if (itemRemiWidget.getArrPhoto().size() > 0) {
            // An out-of-range step wraps to the first photo and is written back, so the caller's
            // widget object is changed.
            if (itemRemiWidget.getStepPhoto() >= itemRemiWidget.getArrPhoto().size()) {
                itemRemiWidget.setStepPhoto(0);
            }
            String path = OtherUtils.makePathPhoto(context) + "/" + itemRemiWidget.getArrPhoto().get(itemRemiWidget.getStepPhoto());
            // A file that fails to decode leaves only the white fill; a decoded bitmap is recycled
            // right after it is drawn.
            Bitmap photo = BitmapFactory.decodeFile(path);
            if (photo != null) {
                // A null source rectangle stretches the whole photo to the bitmap without keeping
                // its aspect ratio.
                canvas.drawBitmap(photo, null, new RectF(0, 0, wP, hP), new Paint(Paint.FILTER_BITMAP_FLAG));
                photo.recycle();
            }
        }
        drawBorder(context, wP, hP, canvas, itemRemiWidget);

        return bitmap;
    }

    /**
     * Clips the canvas to the border ring and fills it. Masked widgets of type 3 get no border,
     * and a null border item or a border value of zero or less draws nothing.
     */
    public static void drawBorder(Context context, int wP, int hP, Canvas canvas, ItemRemiWidget itemRemiWidget) {
        ItemBorder itemBorder = itemRemiWidget.getItemBorder();
        Path pathClip = new Path();
        if (itemRemiWidget.getArrMask() != null && itemRemiWidget.getArrMask().size() > 0 && itemRemiWidget.getType() == 3) {
            return;
        }
        if (itemBorder == null || itemRemiWidget.getBorder() <= 0) {
            return;
        }
        // The border thickness is that percentage of a sixth of the height; a height of 600 with
        // border 50 gives 50 pixels.
        float b = hP / 6f * itemRemiWidget.getBorder() / 100f;

        float round = wP * itemRemiWidget.getRound() / 100f;
        pathClip.addRoundRect(new RectF(0, 0, wP, hP), round, round, Path.Direction.CW);

        // Inner corners shrink by up to half as the border grows; round 100 with border 50 gives
        // 75.
        float round1 = round - (round / 2 * itemRemiWidget.getBorder() / 100f);
        // Outer clockwise and inner counter-clockwise under the default winding fill rule make the
        // inner rectangle a hole, so the clip is only the ring.
        pathClip.addRoundRect(new RectF(b, b, wP - b, hP - b), round1, round1, Path.Direction.CCW);
        canvas.clipPath(pathClip);
        drawBorder(context, canvas, wP, hP, itemBorder);
    }

    /**
     * Fills the current clip, preferring a border asset when a path is set, then the color list;
     * with neither, nothing is drawn.
     */
    public static void drawBorder(Context context, Canvas canvas, int wP, int hP, ItemBorder itemBorder) {
        if (itemBorder.path != null) {
            Bitmap bitmapBorder = OtherUtils.getBitmapFromAsset(context, "border/" + itemBorder.path);
            if (bitmapBorder == null) {
                return;
            }
            // Tiles start at the top-left and run one tile past the edge; with hP 250 and a tile
            // height of 100, rows 0 to 3 are drawn, reaching y 400, and the clip cuts the excess.
            for (int r = 0; (r - 1) * bitmapBorder.getHeight() < hP; r++) {
                for (int c = 0; (c - 1) * bitmapBorder.getWidth() < wP; c++) {
                    float x = (c + 1) * bitmapBorder.getWidth();
                    float y = (r + 1) * bitmapBorder.getHeight();
                    canvas.drawBitmap(bitmapBorder, null, new RectF(x - bitmapBorder.getWidth(), y - bitmapBorder.getHeight(), x, y), null);
                }
            }
            return;
        }
        if (itemBorder.arrColor != null) {
            // A single color needs no shader and floods the clip.
            if (itemBorder.arrColor.size() == 1) {
                canvas.drawColor(itemBorder.arrColor.get(0));
                return;
            }
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int[] arrColor = new int[itemBorder.arrColor.size()];
            for (int i = 0; i < itemBorder.arrColor.size(); i++) {
                arrColor[i] = itemBorder.arrColor.get(i);
            }
            if (itemBorder.radian) {
                // The sweep is centered on the bitmap, and the colors first pass through
                // OtherUtils.changeColorGradient.
                paint.setShader(new SweepGradient(wP / 2f, hP / 2f, OtherUtils.changeColorGradient(arrColor), null));
            } else {
                // Each angle code sets the gradient's start and end: 0 top to bottom, 4 bottom to
                // top, 6 left to right, 2 right to left, 7 and 3 along the top-left diagonal each
                // way, 1 and 5 along the other diagonal. Any other code leaves the paint without a
                // shader, so drawPaint uses its default color.
                switch (itemBorder.angle) {
                    case 1:
                        paint.setShader(new LinearGradient(wP, 0, 0, hP, arrColor, null, Shader.TileMode.CLAMP));
                        break;
                    case 6:
                        paint.setShader(new LinearGradient(0, 0, wP, 0, arrColor, null, Shader.TileMode.CLAMP));
                        break;
                    case 3:
                        paint.setShader(new LinearGradient(wP, hP, 0, 0, arrColor, null, Shader.TileMode.CLAMP));
                        break;
                    case 7:
                        paint.setShader(new LinearGradient(0, 0, wP, hP, arrColor, null, Shader.TileMode.CLAMP));
                        break;
                    case 2:
                        paint.setShader(new LinearGradient(wP, 0, 0, 0, arrColor, null, Shader.TileMode.CLAMP));
                        break;
                    case 5:
                        paint.setShader(new LinearGradient(0, hP, wP, 0, arrColor, null, Shader.TileMode.CLAMP));
                        break;
                    case 4:
                        paint.setShader(new LinearGradient(0, hP, 0, 0, arrColor, null, Shader.TileMode.CLAMP));
                        break;
                    case 0:
                        paint.setShader(new LinearGradient(0, 0, 0, hP, arrColor, null, Shader.TileMode.CLAMP));
                        break;
                }
            }
            canvas.drawPaint(paint);
        }
    }

    /**
     * Style 0 is square, 1 gives w*15/32 (1000 gives 468), 2 gives w*320/512 (1000 gives 625);
     * other styles take the second color entry over the first, so 3 and 10 make the height 10/3 of
     * the width, falling back to square.
     */
    public static int getHeightPhoto(int w, ItemRemiWidget itemRemiWidget) {
        if (itemRemiWidget.getStyle() == 0) {
            return w;
        }
        if (itemRemiWidget.getStyle() == 1) {
            return w * 15 / 32;
        }
        if (itemRemiWidget.getStyle() == 2) {
            return w * 320 / 512;
        }
        if (itemRemiWidget.getArrColors() != null && itemRemiWidget.getArrColors().size() >= 2) {
            return w * itemRemiWidget.getArrColors().get(1) / itemRemiWidget.getArrColors().get(0);
        }
        return w;

    }

}
