/*
 * Shows one round swatch in a picker row: an outer horizontal LinearLayout holds a single square
 * ViewColor, 14% of the screen width on each side, and passes both setColor overloads on to it.
 * The ItemColorDefault overload sets mode 1 and fills a circle with a solid colour, a diagonal
 * gradient or a rainbow sweep. The ItemBorder overload sets mode 2 and can instead show a cropped
 * photo from the background folder, a ring or a filled circle. Each setter only changes paint
 * state and calls invalidate; onDraw reads that state and adds a selection ring when choose is
 * set.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewItemColor extends LinearLayout {
    class ViewColor extends View {
        private final Paint paint, pChoose;
        private Bitmap bmPhoto;
        /**
         * 1 after the ItemColorDefault setter and 2 after the ItemBorder setter; it picks the
         * branch taken in onDraw.
         */
        private int mode;
        private boolean choose;
        private ItemBorder itemBorder;
        /**
         * Clip circle and photo target square, built on the first photo draw from the width at
         * that moment and reused on later draws.
         */
        private Path path;
        private RectF rect;
        private Rect rBm;

        public ViewColor(Context context) {
            super(context);
            int w = OtherUtils.getWidthScreen(context);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            // The blur radius is 1% of the screen width with no offset, so the faint shadow
            // spreads evenly around the circle.
            paint.setShadowLayer(w / 100.0f, 0, 0, Color.parseColor("#20000000"));
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);

            pChoose = new Paint(Paint.ANTI_ALIAS_FLAG);
            pChoose.setStyle(Paint.Style.STROKE);
            pChoose.setColor(Color.parseColor("#231C4F"));
            // The selection ring is 1.4 times the stroke_sel dimension.
            pChoose.setStrokeWidth(1.4f * getResources().getDimension(R.dimen.stroke_sel));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mode == 1) {
                // A radius of 7.2/20 of the width is 0.36w, about 54.4px for a 151px view, which
                // leaves room for the shadow and for the 0.425w selection ring.
                canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() * 7.2f / 20.0f, paint);
            } else {
                // No border at all, or a border with at least one colour, is drawn as a filled
                // circle; otherwise angle 1 shows a photo and any other angle shows a ring.
                if (itemBorder == null || (itemBorder.arrColor != null && itemBorder.arrColor.size() > 0)) {
                    canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() * 7.2f / 20.0f, paint);
                } else {
                    if (itemBorder.angle == 1) {
                        if (path == null) {
                            path = new Path();
                            path.addCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() * 7.2f / 20.0f, Path.Direction.CW);
                            // The square runs from 0.14w to 0.86w, which is exactly the bounding
                            // box of the 0.36w circle, so the photo fills the clipped disc.
                            rect = new RectF(getWidth() * 2.8f / 20.0f, getWidth() * 2.8f / 20.0f, getWidth() * 17.2f / 20.0f, getWidth() * 17.2f / 20.0f);
                        }
                        // save and restore bracket the clip so the selection ring drawn later is
                        // not cut off.
                        canvas.save();
                        canvas.clipPath(path);
                        if (bmPhoto == null || bmPhoto.isRecycled()) {
                            // Placeholder when there is no usable photo: a grey disc with a plus
                            // sign. The shadow is removed so the cross is drawn flat, and it is
                            // set again afterwards so later circles keep it.
                            canvas.drawColor(Color.parseColor("#D9D9D9"));
                            paint.clearShadowLayer();

                            paint.setStrokeWidth(getWidth() / 15.0f);
                            paint.setColor(Color.parseColor("#A5A5A5"));

                            // Each stroke runs from one third to two thirds of the view, and the
                            // two cross at the centre.
                            canvas.drawLine(getWidth() / 2.0f, getHeight() / 3.0f, getWidth() / 2.0f, getHeight() * 2 / 3.0f, paint);
                            canvas.drawLine(getWidth() / 3.0f, getHeight() / 2.0f, getWidth() * 2 / 3.0f, getHeight() / 2.0f, paint);
                            paint.setShadowLayer(OtherUtils.getWidthScreen(getContext()) / 100.0f, 0, 0, Color.parseColor("#20000000"));
                        } else {
                            if (rBm == null) {
                                // Centre-square crop of the photo, kept until a new photo is
                                // loaded. For example, 400x300 gives Rect(50, 0, 350, 300), and
                                // 300x400 gives Rect(0, 50, 300, 350).
                                int side = Math.min(bmPhoto.getWidth(), bmPhoto.getHeight());
                                rBm = new Rect((bmPhoto.getWidth() - side) / 2, (bmPhoto.getHeight() - side) / 2, (bmPhoto.getWidth() + side) / 2, (bmPhoto.getHeight() + side) / 2);
                            }
                            canvas.drawBitmap(bmPhoto, rBm, rect, null);
                        }
                        canvas.restore();
                    } else {
                        // Draws a ring w/15 thick, then switches back to FILL because the other
                        // branches expect a filled style.
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(getWidth() / 15.0f);
                        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() * 7.2f / 20.0f, paint);
                        paint.setStyle(Paint.Style.FILL);
                    }
                }
            }
            if (choose) {
                // The radius is 8.5/20 = 0.425w, just outside the 0.36w swatch.
                canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, getWidth() * 8.5f / 20.0f, pChoose);
            }
        }

        /**
         * Uses the outer field size, which the outer constructor sets before it creates this view.
         */
        public void setColor(ItemColorDefault itemColor, boolean choose) {
            mode = 1;
            this.choose = choose;
            if (itemColor != null) {
                if (!itemColor.single) {
                    // Diagonal gradient from the top-left to the bottom-right corner of the size
                    // square; passing null positions spreads getColors evenly.
                    paint.setShader(new LinearGradient(0, 0, size, size, itemColor.getColors(), null, Shader.TileMode.CLAMP));
                } else {
                    paint.setColor(itemColor.cS);
                    // The shader is cleared because it would otherwise paint over the plain
                    // colour.
                    paint.setShader(null);
                }
            } else {
                // Without an item the swatch becomes a rainbow sweep; red at both ends closes the
                // circle without a seam.
                paint.setShader(new SweepGradient(size / 2.0f, size / 2.0f, new int[]{Color.parseColor("#FF0000"), Color.parseColor("#FFE600"), Color.parseColor("#00FF38"), Color.parseColor("#207691"), Color.parseColor("#A72E8D"), Color.parseColor("#FF0000")}, null));
            }
            invalidate();
        }

        public void setColor(ItemBorder itemBorder, boolean choose) {
            mode = 2;
            this.choose = choose;
            this.itemBorder = itemBorder;
            // The previous photo is recycled on every call, before the new border is read, so at
            // most one decoded bitmap is held.
            if (bmPhoto != null) {
                bmPhoto.recycle();
                bmPhoto = null;
            }
            if (itemBorder != null) {
                if (itemBorder.angle == 1) {
                    paint.setShader(null);
                    if (itemBorder.path != null && !itemBorder.path.isEmpty()) {
                        // Clearing the crop makes onDraw work it out again for the new bitmap's
                        // size. If decodeFile returns null, onDraw draws the placeholder.
                        rBm = null;
                        bmPhoto = BitmapFactory.decodeFile(OtherUtils.makePathBackground(getContext()) + "/" + itemBorder.path);
                    }
                } else if (itemBorder.angle == 2) {
                    paint.setShader(new SweepGradient(size / 2.0f, size / 2.0f, new int[]{Color.parseColor("#FF0000"), Color.parseColor("#FFE600"), Color.parseColor("#00FF38"), Color.parseColor("#207691"), Color.parseColor("#A72E8D"), Color.parseColor("#FF0000")}, null));
                } else {
                    paint.setShader(null);
                    // Only the first entry of arrColor is used.
                    paint.setColor(itemBorder.arrColor.get(0));
                }
            } else {
                // A null border is never shown as selected, whatever choose says.
                this.choose = false;
                paint.setShader(new SweepGradient(size / 2.0f, size / 2.0f, new int[]{Color.parseColor("#FF0000"), Color.parseColor("#FFE600"), Color.parseColor("#00FF38"), Color.parseColor("#207691"), Color.parseColor("#A72E8D"), Color.parseColor("#FF0000")}, null));
            }
            invalidate();
        }


    }

    private final ViewColor viewColor;
    private final int size;

    public ViewItemColor(@NonNull Context context) {
        super(context);
        int w = OtherUtils.getWidthScreen(context);
        size = w * 14 / 100;

        viewColor = new ViewColor(context);
        addView(viewColor, size, size);
    }

    public void setColor(ItemColorDefault itemColor, boolean choose) {
        viewColor.setColor(itemColor, choose);
    }

    public void setColor(ItemBorder itemBorder, boolean choose) {
        viewColor.setColor(itemBorder, choose);
    }

    public void onTop() {
        LinearLayout.LayoutParams p = (LayoutParams) viewColor.getLayoutParams();
        // Gives the first item a left margin of 1/45 of the screen width.
        p.setMargins(OtherUtils.getWidthScreen(getContext()) / 45, 0, 0, 0);
        viewColor.setLayoutParams(p);
    }

}
