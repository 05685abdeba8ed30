/*
 * Draws a decorative background on a dark fill: a translucent circle centred on the right edge, a
 * rounded random polygon and a scaled, rotated cosine wave. Both paths are built once in the
 * constructor from the screen width, so the random shape stays fixed across redraws but differs
 * between instances. onDraw reuses one Paint, changing its colour and stroke width and restoring
 * the stroke afterwards.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

import java.util.Random;

public class ViewBg extends View {
    private final int screenWidth;
    private final Paint paint;
    private final Path path;
    private final Path pathBot;
    private float stroke;

    public ViewBg(Context context) {
        super(context);
        screenWidth = OtherUtils.getWidthScreen(context);
        // Stroke width scales with the screen but never drops below 2 px; a 1080 px screen gives
        // 1080/290 ≈ 3.72.
        stroke = Math.max(screenWidth / 290f, 2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A corner radius of a quarter of the screen width (270 px on 1080 px) rounds the
        // polygon's sharp turns into smooth curves.
        paint.setPathEffect(new CornerPathEffect(screenWidth / 4f));
        // The seed differs per instance, so each ViewBg gets its own polygon, which is kept for
        // its lifetime.
        Random random = new Random();
        path = new Path();
        path.moveTo(-this.screenWidth / 5f, screenWidth / 5f);
        // Random.nextInt needs a positive bound, so the screen width must be at least 25 px or
        // these calls throw IllegalArgumentException.
        path.lineTo(random.nextInt(this.screenWidth / 10), random.nextInt(this.screenWidth / 25));
        path.lineTo(random.nextInt(this.screenWidth / 4) + screenWidth / 4f, random.nextInt(this.screenWidth / 25));
        path.lineTo(random.nextInt(this.screenWidth / 25) + screenWidth / 2f, random.nextInt(this.screenWidth / 25) + screenWidth / 4f);
        path.lineTo(random.nextInt(this.screenWidth / 25) + screenWidth / 4f, random.nextInt(this.screenWidth / 25) + screenWidth / 2f);
        path.lineTo(random.nextInt(this.screenWidth / 25) + screenWidth / 4f, random.nextInt(this.screenWidth / 25) + screenWidth / 2f);
        path.lineTo(random.nextInt(this.screenWidth / 25), random.nextInt(this.screenWidth / 25) + screenWidth / 5f);
        path.lineTo(-this.screenWidth / 5f, screenWidth / 5f);
        float r = screenWidth * 15 / 100f;
        pathBot = new Path();
        pathBot.moveTo(0, screenWidth / 2f + r);
        // This traces 720 points with x running from 0 to just under twice the screen width and y
        // = w/2 + r·cos(i°), giving two full wave periods of amplitude 0.15·w around mid-height.
        // The moveTo above matches the first point, since cos(0) is 1.
        for (int i = 0; i < 360 * 2; i++) {
            pathBot.lineTo((screenWidth * i / 360f), (float) (screenWidth / 2 + r * Math.cos(Math.toRadians(i))));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#231C4F"));
        paint.setColor(Color.parseColor("#60ffffff"));
        canvas.drawCircle(screenWidth, 100, screenWidth * 40 / 100f, paint);
        paint.setColor(Color.parseColor("#60FFD32E"));
        canvas.drawPath(path, paint);
        canvas.save();
        // The stroke is divided by the 0.4 scale first so the wave is drawn with the same
        // on-screen thickness as the other shapes.
        paint.setStrokeWidth(paint.getStrokeWidth() / 0.4f);
        canvas.scale(0.4f, 0.4f);
        canvas.rotate(90, screenWidth * 3 / 4f, screenWidth / 4f);
        canvas.translate(screenWidth / 2f, -screenWidth * 5 / 4f);
        canvas.drawPath(pathBot, paint);
        canvas.restore();
        // save/restore undoes the canvas transforms, but the paint is not part of that state, so
        // the stroke width is reset by hand for the next frame.
        paint.setStrokeWidth(stroke);
    }
}
