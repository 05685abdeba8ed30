/*
 * Shows a font choice as the word "Font" drawn in that typeface and scaled to fill its box. The
 * outer LinearLayout holds one ViewTextFit 16% of the screen wide. setFont loads the typeface from
 * the fonts asset folder, clears the cached layout and redraws, and the next onDraw calls makeSize
 * to fit the text to the current size. The selected state swaps the background drawable and is
 * kept so that isChoose can report it.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewItemFont extends LinearLayout {
    class ViewTextFit extends View {
        private float x, y;
        private Rect rect;
        private final Paint paint;
        private final String text;

        public ViewTextFit(Context context) {
            super(context);
            text = "Font";
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // A null rect means the layout has to be worked out again: on the first draw and after
            // each font change.
            if (rect == null) {
                makeSize();
            }
            canvas.drawText(text, x, y, paint);
        }

        private void makeSize() {
            int pad = OtherUtils.getWidthScreen(getContext()) / 25;
            // The text box is inset by 1/25 of the screen width on each side and uses the full
            // height.
            rect = new Rect(pad, 0, getWidth() - pad, getHeight());

            paint.setTextSize(100);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);

            // Measured at 100px and scaled linearly to 95% of the tighter side. For example, a
            // 200x120 box with 160x70 bounds at 100px gives min(118.75, 162.9), so 118.75px.
            paint.setTextSize(Math.min(100.0f * rect.width() * 0.95f / bounds.width(), 100.0f * rect.height() * 0.95f / bounds.height()));
            paint.getTextBounds(text, 0, text.length(), bounds);
            // The baseline sits half the measured text height below the box centre, which roughly
            // centres the text vertically.
            y = (rect.top + rect.height() / 2.0f) + bounds.height() / 2.0f;
            x = rect.exactCenterX();
        }

        public void setFont(String path) {
            // path must not be null; an empty string selects the default typeface.
            if (!path.isEmpty()) {
                paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + path));
            } else {
                paint.setTypeface(null);
            }
            rect = null;
            invalidate();
        }


    }

    private boolean choose;
    private final ViewTextFit tv;

    public ViewItemFont(Context context) {
        super(context);
        int w = OtherUtils.getWidthScreen(context);
        int pad = w / 20;

        tv = new ViewTextFit(context);
        tv.setPadding(pad, 0, pad, 0);
        addView(tv, w * 16 / 100, LayoutParams.MATCH_PARENT);
    }

    public void onTop() {
        LinearLayout.LayoutParams p = (LayoutParams) tv.getLayoutParams();
        p.setMargins(OtherUtils.getWidthScreen(getContext()) / 25, 0, 0, 0);
        tv.setLayoutParams(p);
    }

    public void setFont(String path, boolean choose) {
        this.choose = choose;
        tv.setFont(path);
        if (choose) {
            tv.setBackgroundResource(R.drawable.bg_font_choose);
        } else {
            tv.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public boolean isChoose() {
        return choose;
    }
}
