/*
 * Rasterizes an icon's vector path strings into one square bitmap tinted a single colour. Each
 * path string is parsed with PathParser, scaled from the icon's own unit square to the pixel size,
 * and painted onto one ARGB bitmap, which the returned BitmapDrawable wraps.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemIcon;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemPaths;

public class VectorDrawableCreator {
    /**
     * Draws the icon's paths, whose viewport is icon.size units square, into a sizePx square in
     * color, each path at its own opacity.
     */
    public static Drawable getVector(Context context, ItemIcon icon, int sizePx, int color) {
        Bitmap bm = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        // Maps viewport units to pixels. For example, icon.size 24 and sizePx 96 give scale 4. A
        // size of zero or less gives scale 1, so the paths are then read as pixel units.
        float scale = sizePx / (float) (icon.size > 0 ? icon.size : sizePx);
        canvas.scale(scale, scale);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (icon.paths != null) {
            for (ItemPaths item : icon.paths) {
                if (item.data == null || item.data.isEmpty()) continue;
                Path path = PathParser.createPathFromPathData(item.data);
                float opacity = 1f;
                try {
                    // An opacity string that doesn't parse as a float leaves the path fully
                    // opaque.
                    if (item.opacity != null) opacity = Float.parseFloat(item.opacity);
                } catch (NumberFormatException ignored) {
                }
                paint.setColor(color);
                // setColor sets the colour's own alpha, so this line must come after it to take
                // effect on each path. Opacity is clamped to 0..1 first; for example, 0.5 gives
                // alpha 127.
                paint.setAlpha((int) (255 * Math.max(0, Math.min(1, opacity))));
                canvas.drawPath(path, paint);
            }
        }
        return new BitmapDrawable(context.getResources(), bm);
    }
}
