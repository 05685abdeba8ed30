/*
 * Draws a grey rounded rectangle of a chosen aspect ratio, fitted and centered inside the view, as
 * a size preview; setItemSize swaps the ratio and triggers a redraw, and nothing is drawn until a
 * ratio is set.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.item.ItemSize;

/**
 * Custom view that draws a rounded rectangle preview of an aspect ratio.
 */
public class ViewSize extends View {

    private final Paint paint;
    private final RectF rectF;
    private ItemSize itemSize;

    public ViewSize(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#b0b0b0"));
        rectF = new RectF();
    }

    public void setItemSize(ItemSize itemSize) {
        this.itemSize = itemSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemSize == null) {
            return;
        }
        // When the view is relatively wider than the ratio, the box takes the full height and
        // derives its width; a 300x100 view with 1:1 gives a 100-wide box from x 100 to 200.
        // Otherwise the width fills and the height is centered.
        if (getWidth() / (float) getHeight() >= itemSize.ratioX / (float) itemSize.ratioY) {
            int w = getHeight() * itemSize.ratioX / itemSize.ratioY;
            rectF.set((getWidth() - w) / 2f, 0f, (getWidth() + w) / 2f, getHeight());
        } else {
            int h = getWidth() * itemSize.ratioY / itemSize.ratioX;
            rectF.set(0f, (getHeight() - h) / 2f, getWidth(), (getHeight() + h) / 2f);
        }
        // The corner radius follows the view width, not the box.
        float r = getWidth() / 10f;
        canvas.drawRoundRect(rectF, r, r, paint);
    }

}
