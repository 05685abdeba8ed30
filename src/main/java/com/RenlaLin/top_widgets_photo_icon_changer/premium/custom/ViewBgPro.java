/*
 * Paints a decorative VIP backdrop sized from the screen width rather than from the view's own
 * size. A wide green triangle spans the top, two pale blobs lie along the right and left edges,
 * and the large word "VIP" is drawn over them. All paths are built once in the constructor, and
 * onDraw only sets colours and paints them.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.premium.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewBgPro extends View {
    private final Paint paint, paintText;
    private final Path pathTop;
    private final Path path;
    private final int screenWidth;

    public ViewBgPro(Context context) {
        super(context);
        screenWidth = OtherUtils.getWidthScreen(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // CornerPathEffect with a radius of a quarter of the screen width rounds every polygon
        // corner. The straight-edged paths therefore render as soft curves.
        paint.setPathEffect(new CornerPathEffect(screenWidth / 4f));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(screenWidth / 10f);

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(35 * screenWidth / 100f);
        paintText.setColor(Color.parseColor("#C3ECDA"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Weight 800 is only available through this Typeface.create overload from API 28.
            // Older devices fall back to a normal-weight sans serif.
            paintText.setTypeface(Typeface.create(Typeface.SANS_SERIF, 800, false));
        } else {
            paintText.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        }
        pathTop = new Path();
        // The triangle runs from −w/2 to 1.5w along the top edge, well beyond the view, so only
        // its sides and rounded apex show. For w = 1080 the apex is at (540, 729).
        pathTop.moveTo(-screenWidth / 2f, 0);
        pathTop.lineTo(screenWidth / 2f + screenWidth, 0);
        pathTop.lineTo(screenWidth / 2f, 27 * screenWidth / 40f);
        pathTop.lineTo(-screenWidth / 2f, 0);

        path = new Path();
        // The first blob spans x from 0.46w to 1.1w and y from 0.575w to 1.375w. Its right part
        // lies off-screen, so it appears attached to the right edge.
        path.moveTo(11 * screenWidth / 10f, 23 * screenWidth / 40f);
        path.lineTo(9 * screenWidth / 10f, 24 * screenWidth / 40f);
        path.lineTo(7 * screenWidth / 10f, 34 * screenWidth / 40f);
        path.lineTo(4.6f * screenWidth / 10f, 37 * screenWidth / 40f);
        path.lineTo(6 * screenWidth / 10f, 55 * screenWidth / 40f);
        path.lineTo(9 * screenWidth / 10f, 51 * screenWidth / 40f);
        path.lineTo(11 * screenWidth / 10f, 53 * screenWidth / 40f);
        path.lineTo(11 * screenWidth / 10f, 23 * screenWidth / 40f);

        // The second blob starts at x = −0.1w and reaches 0.5w, between y = 1.3w and 1.9w, so it
        // hugs the left edge.
        path.moveTo(-screenWidth / 10f, 70 * screenWidth / 50f);
        path.lineTo(2 * screenWidth / 10f, 65 * screenWidth / 50f);
        path.lineTo(3 * screenWidth / 10f, 70 * screenWidth / 50f);
        path.lineTo(4 * screenWidth / 10f, 73 * screenWidth / 50f);
        path.lineTo(5 * screenWidth / 10f, 78 * screenWidth / 50f);
        path.lineTo(5 * screenWidth / 10f, 84 * screenWidth / 50f);
        path.lineTo(4 * screenWidth / 10f, 85 * screenWidth / 50f);
        path.lineTo(2 * screenWidth / 10f, 95 * screenWidth / 50f);
        path.lineTo(-screenWidth / 10f, 95 * screenWidth / 50f);
        path.lineTo(-screenWidth / 10f, 70 * screenWidth / 50f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#38B780"));
        canvas.drawPath(pathTop, paint);
        paint.setColor(Color.parseColor("#D6F9EA"));
        canvas.drawPath(path, paint);
        // The text is 35% of the screen width tall, with its baseline at 44% of the width. For w =
        // 1080 that is a 378 px "VIP" with its baseline at y = 475.
        canvas.drawText("VIP", getWidth() / 2f, 44 * screenWidth / 100f, paintText);
    }
}
