/*
 * Draws one bitmap scaled to fit the view while keeping its aspect ratio. It is centred with an
 * inset of screen width / 70 on every side.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class MyImage extends View {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bm;
    private RectF rect;
    public MyImage(Context context) {
        super(context);
    }

    public void setBm(Bitmap bm) {
        this.bm = bm;
        // Clearing rect makes the next onDraw recompute the target area for the new bitmap's
        // shape.
        rect = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bm == null) return;
        if (rect == null) {
            float pi = OtherUtils.getWidthScreen(getContext()) / 70f;
            float ratioV = (getWidth() - 2 * pi) / (getHeight() - 2 * pi);
            float ratioI = (float) bm.getWidth() / bm.getHeight();
            // Compares the ratio of the free area with the bitmap's. A 1000x500 view on a 1400 px
            // screen has inset 20 and ratio 960/460 ≈ 2.09, while an 800x600 bitmap has 1.33.
            // Height limits it, so w = 460*800/600 = 613, spanning x 193.5 to 806.5 and y 20 to
            // 480.
            if (ratioV >= ratioI) {
                int w = (int) ((getHeight() - 2 * pi) * bm.getWidth() / bm.getHeight());
                rect = new RectF((getWidth() - w) / 2f, pi, (getWidth() + w) / 2f, getHeight() - pi);
            } else {
                int h = (int) ((getWidth() - 2 * pi) * bm.getHeight() / bm.getWidth());
                rect = new RectF(pi, (getHeight() - h) / 2f, getWidth() - pi, (getHeight() + h) / 2f);
            }
        }
        canvas.drawBitmap(bm, null, rect, paint);
    }
}
