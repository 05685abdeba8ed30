/*
 * Draws one selectable subscription tile. The tile has a rounded card, a dark tab carrying the
 * title in white, and a price centred in the card. Clicking the tile only reports its key through
 * SubResult. Selection changes when the owner calls setChoose with the chosen key, which
 * highlights the tile whose key matches and clears the others.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.premium.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewChooseSub extends View {
    private final Paint paint;
    private final float size;
    private String title, price;
    private boolean choose;
    private SubResult subResult;
    private int key;

    public ViewChooseSub(Context context) {
        super(context);
        int screenW = OtherUtils.getWidthScreen(context);
        size = 26 * screenW / 100f;
        // The stroke is the screen width / 230, with a minimum of 3 px. For example, 1080 px gives
        // 4.7 px.
        float stroke = Math.max(screenW / 230f, 3f);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(stroke);
        paint.setTextAlign(Paint.Align.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subResult != null) subResult.onResultKey(key);

            }
        });
    }

    public void setPrice(String price) {
        this.price = price;
        invalidate();
    }

    public void setChoose(int key) {
        // Passing the same selected key to every tile in a group leaves exactly the matching tile
        // highlighted. Keys left at their default 0 would all match a key of 0.
        this.choose = this.key == key;
        invalidate();
    }

    public void setData(int res, boolean choose, int key, SubResult subResult) {
        this.title = getContext().getString(res);
        this.choose = choose;
        this.key = key;
        this.subResult = subResult;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (choose) paint.setColor(Color.parseColor("#D3F1E4"));
        else paint.setColor(Color.WHITE);

        // Shapes are placed from size, which is 26% of the screen width, while the text uses the
        // view's real width and height. The two line up only when the view is laid out at size ×
        // size. For size 280.8, the card inset is 28.1 and the corner radius is 37.9.
        float rec = size / 10;
        float rad = 13.5f * size / 100f;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rec, rec, size - rec, size - rec, rad, rad, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#231C4F"));
        canvas.drawRoundRect(rec, rec, size - rec, size - rec, rad, rad, paint);

        rec = 18.6f * size / 100f;
        rad = 5f * size / 100f;
        paint.setStyle(Paint.Style.FILL);
        // This tab is filled with the outline colour set above, and it spans 18.6% to 81.4% of
        // size across the top 22%.
        canvas.drawRoundRect(rec, 0, size - rec, 22 * size / 100f, rad, rad, paint);

        if (price != null) {
            paint.setTextSize(size / 8f);
            // The price is drawn in the same dark colour. Adding half the text size to the
            // mid-height lowers the baseline so the text sits roughly centred.
            canvas.drawText(price, getWidth() / 2f, getHeight() / 2f + paint.getTextSize() / 2, paint);
        }

        if (title != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(size / 9.7f);
            canvas.drawText(title, getWidth() / 2f, 8.6f * size / 100 + paint.getTextSize() / 2, paint);
        }
    }

    public interface SubResult {
        void onResultKey(int key);
    }
}
