/*
 * Draws one gradient-direction button: a grey arrow inside a circle, with the arrow turned in
 * 45-degree steps by angle and the circle drawn dark when chosen. The outer vertical LinearLayout
 * holds one square ViewMode 14% of the screen wide. setData passes angle and choose to setAngle,
 * which stores them and calls invalidate so that onDraw reads them.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewItemModeGradient extends LinearLayout {
    class ViewMode extends View {
        private final Paint paint;
        private Path path;
        private boolean choose;
        private int angle;

        public ViewMode(Context context) {
            super(context);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (path == null) {
                int w = getWidth();
                path = new Path();
                // A downward arrow: the shaft runs from w/4 to 3w/4 down the centre line, and the
                // two head strokes go w/20 back on each side, each returning to the tip so the
                // lines join there.
                path.moveTo(w / 2f, w / 4.0f);
                path.lineTo(w / 2f, w * 3 / 4.0f);
                path.lineTo(w / 2f - w / 20.0f, w * 3 / 4.0f - w / 20.0f);
                path.lineTo(w / 2f, w * 3 / 4.0f);
                path.lineTo(w / 2f + w / 20.0f, w * 3 / 4.0f - w / 20.0f);
                path.lineTo(w / 2f, w * 3 / 4.0f);

                float stroke = w / 40.0f;
                // The stroke is w/40 but at least 3px: w=151 gives 3.775, while w=100 gives 2.5,
                // which is raised to 3.
                if (stroke < 3) {
                    stroke = 3;
                }
                paint.setStrokeWidth(stroke);
            }

            // Reset to grey on each draw, because the previous draw may have left the dark
            // selected colour.
            paint.setColor(Color.parseColor("#B0B0B0"));
            canvas.save();
            // An angle k from 1 to 7 turns the arrow by 45k degrees about the centre; 0 or any
            // other value leaves it pointing down.
            switch (angle) {
                case 1:
                    canvas.rotate(45, getWidth() / 2f, getHeight() / 2f);
                    break;
                case 2:
                    canvas.rotate(90, getWidth() / 2f, getHeight() / 2f);
                    break;
                case 3:
                    canvas.rotate(135, getWidth() / 2f, getHeight() / 2f);
                    break;
                case 4:
                    canvas.rotate(180, getWidth() / 2f, getHeight() / 2f);
                    break;
                case 5:
                    canvas.rotate(225, getWidth() / 2f, getHeight() / 2f);
                    break;
                case 6:
                    canvas.rotate(270, getWidth() / 2f, getHeight() / 2f);
                    break;
                case 7:
                    canvas.rotate(315, getWidth() / 2f, getHeight() / 2f);
                    break;
            }
            canvas.drawPath(path, paint);
            // Undoes the rotation so the circle is drawn in normal canvas space.
            canvas.restore();

            if (choose) {
                paint.setColor(Color.parseColor("#231C4F"));
            }
            // The circle has the same 0.36w radius as the colour swatches and is stroked with the
            // same paint, grey or dark.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 7.2f / 20.0f, paint);
        }

        public void setAngle(int angle, boolean choose) {
            this.angle = angle;
            this.choose = choose;
            invalidate();
        }
    }

    private final ViewMode viewMode;

    public ViewItemModeGradient(Context context) {
        super(context);
        setOrientation(VERTICAL);
        viewMode = new ViewMode(context);

        int s = OtherUtils.getWidthScreen(context) * 14 / 100;
        addView(viewMode, s, s);
    }

    /**
     * angle is the index of the direction, 0 to 7.
     */
    public void setData(int angle, boolean choose) {
        viewMode.setAngle(angle, choose);
    }

}
