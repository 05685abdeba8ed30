/*
 * Supplies a RecyclerView with border choices: a color-picker entry, a default entry, a gradient
 * entry, then one entry per file in the assets folder "border". getItemViewType maps these to
 * three cell kinds: ViewItemColorBorder draws the first three, and ViewItemBorderAssets shows an
 * asset image under a white mask with a round window. The selected entry is tracked by the path
 * string. A click reports to borderResult, moves path and redraws the old and new cells. The
 * gradient entry does this only after DialogColorGradient returns, and the picker entry reports a
 * color without moving path.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogColorGradient;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.bumptech.glide.Glide;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.IOException;
import java.util.ArrayList;

public class AdapterBorder extends RecyclerView.Adapter<AdapterBorder.Holder> {
    /**
     * Fixed order built in the constructor: index 0 is null (the picker), 1 is "border_default", 2
     * is "border_gradient", then asset file names; getItemViewType and the click handler rely on
     * this.
     */
    private final ArrayList<ItemBorder> arrBorder;
    private final BorderResult borderResult;
    /**
     * Path of the selected entry, compared with equals in onBindViewHolder and the click loops; if
     * it matches no entry, no cell is drawn selected.
     */
    private String path;

    public AdapterBorder(Context context, String path, BorderResult borderResult) {
        this.borderResult = borderResult;
        this.path = path;
        arrBorder = new ArrayList<>();
        // first item opens the custom color picker
        arrBorder.add(null);
        arrBorder.add(new ItemBorder("border_default"));
        arrBorder.add(new ItemBorder("border_gradient"));
        String[] list;
        try {
            // Each name listed under assets/border becomes one ItemBorder; on an IOException or an
            // empty list only the three fixed entries remain.
            list = context.getAssets().list("border");
            if (list == null || list.length <= 0)
                return;
            for (String s : list) {
                arrBorder.add(new ItemBorder(s));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {
        ItemBorder b = arrBorder.get(position);
        if (b == null) {
            return 0;
        }
        return b.path.equals("border_default") || b.path.equals("border_gradient") ? 1 : 2;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HolderTop(new ViewItemColorBorder(parent.getContext()));
        }
        if (viewType == 1) {
            return new Holder(new ViewItemColorBorder(parent.getContext()));
        }
        return new Holder(new ViewItemBorderAssets(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ItemBorder b = arrBorder.get(position);
        if (b != null) {
            holder.baseView.setData(b.path, b.path.equals(path));
        } else {
            // The picker entry has no path, so it is never drawn selected.
            holder.baseView.setData(null, false);
        }
    }

    @Override
    public int getItemCount() {
        return arrBorder.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        BaseView baseView;

        public Holder(BaseView v) {
            super(v);
            baseView = v;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemBorder item = arrBorder.get(getLayoutPosition());
                    if (item != null) {
                        if (item.path.equals("border_default")) {
                            // Choosing the default border reports null rather than an ItemBorder.
                            borderResult.onBorderResult(null);
                            // The old selection's index must be found before path is reassigned,
                            // or its cell could not be redrawn; the null picker entry is skipped
                            // because it has no path.
                            int index = -1;
                            for (ItemBorder i : arrBorder) {
                                if (i == null) {
                                    continue;
                                }
                                if (i.path.equals(path)) {
                                    index = arrBorder.indexOf(i);
                                    break;
                                }
                            }
                            path = "border_default";
                            if (index != -1) {
                                notifyItemChanged(index);
                            }
                            notifyItemChanged(getLayoutPosition());
                        } else if (item.path.equals("border_gradient")) {
                            // For the gradient entry, the result, the path change and the redraws
                            // all happen inside onGradientResult, so nothing changes until the
                            // dialog returns a value.
                            new DialogColorGradient(baseView.getContext(), new DialogColorGradient.ColorGradientResult() {
                                @Override
                                public void onGradientResult(ItemBorder colorBorder) {
                                    borderResult.onBorderResult(colorBorder);
                                    int index = -1;
                                    for (ItemBorder i : arrBorder) {
                                        if (i == null) {
                                            continue;
                                        }
                                        if (i.path.equals(path)) {
                                            index = arrBorder.indexOf(i);
                                            break;
                                        }
                                    }
                                    path = "border_gradient";
                                    if (index != -1) {
                                        notifyItemChanged(index);
                                    }
                                    // getLayoutPosition is read when the dialog result arrives,
                                    // not when the cell was clicked.
                                    notifyItemChanged(getLayoutPosition());
                                }
                            }).show();
                        } else {
                            // An asset border reports its own list item.
                            borderResult.onBorderResult(item);
                            int index = -1;
                            for (ItemBorder i : arrBorder) {
                                if (i == null) {
                                    continue;
                                }
                                if (i.path.equals(path)) {
                                    index = arrBorder.indexOf(i);
                                    break;
                                }
                            }
                            path = item.path;
                            if (index != -1) {
                                notifyItemChanged(index);
                            }
                            notifyItemChanged(getLayoutPosition());
                        }
                    } else {
                        ColorPickerDialogBuilder
                                .with(baseView.getContext())
                                .setTitle(baseView.getContext().getString(R.string.choose_color))
                                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                                .density(12)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {
                                    }
                                })
                                .setPositiveButton(baseView.getContext().getString(R.string.ok), new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                        // The chosen color becomes a new ItemBorder that is
                                        // reported directly; path and the highlighted cell stay as
                                        // they were.
                                        ItemBorder item = new ItemBorder(selectedColor);
                                        borderResult.onBorderResult(item);
                                    }
                                })
                                .setNegativeButton(baseView.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).build().show();
                    }
                }
            });
        }
    }

    class HolderTop extends Holder {

        public HolderTop(BaseView v) {
            super(v);
            // Only the picker entry gets a HolderTop, so only its view receives the onTop layout
            // change.
            v.onTop();
        }
    }

    class BaseView extends RelativeLayout {
        /**
         * Selection-ring paint shared by the inner views of both subclasses; its stroke is the
         * stroke_sel dimension times 1.4.
         */
        final Paint pChoose;

        public BaseView(Context context) {
            super(context);
            pChoose = new Paint(Paint.ANTI_ALIAS_FLAG);
            pChoose.setStyle(Paint.Style.STROKE);
            pChoose.setColor(Color.parseColor("#231C4F"));
            pChoose.setStrokeWidth(getResources().getDimension(R.dimen.stroke_sel) * 1.4f);
        }

        /**
         * No-op in the base class; each subclass overrides it to pass the entry to its inner view.
         */
        public void setData(String path, boolean isChoose) {

        }

        public void onTop() {

        }
    }

    class ViewItemBorderAssets extends BaseView {
        private final ImageView im;
        private final ViewTop viewTop;

        public ViewItemBorderAssets(Context context) {
            super(context);
            // Square cell side of 14% of the screen width in integer math, e.g. 1080 * 14 / 100 =
            // 151.
            int size = OtherUtils.getWidthScreen(context) * 14 / 100;
            im = new ImageView(context);
            addView(im, size, size);

            viewTop = new ViewTop(context);
            addView(viewTop, size, size);
        }

        @Override
        public void setData(String path, boolean isChoose) {
            super.setData(path, isChoose);
            Glide.with(getContext()).load("file:///android_asset/border/" + path).into(im);
            viewTop.setChoose(isChoose);
        }

        class ViewTop extends View {
            private final Paint p;
            /**
             * Mask outline built once, at the size of the first onDraw.
             */
            private Path path;
            private boolean choose;

            public ViewTop(Context context) {
                super(context);
                p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setColor(Color.WHITE);
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
                invalidate();
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                if (path == null) {
                    path = new Path();
                    // The rectangle runs clockwise and the circle counter-clockwise, so under the
                    // default winding fill the circle is a hole: white covers the corners and
                    // leaves a round window of radius 0.36 of the width, e.g. 54.36 for width 151.
                    path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                    path.addCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 7.2f / 20f, Path.Direction.CCW);
                }
                canvas.drawPath(path, p);
                if (choose) {
                    // The ring radius of 0.425 of the width lies outside the window, e.g. 64.175
                    // for width 151.
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 8.5f / 20f, pChoose);
                }
            }
        }
    }

    class ViewItemColorBorder extends BaseView {
        private final int size;
        private final ViewColor viewColor;

        public ViewItemColorBorder(Context context) {
            super(context);
            // Kept as a field because setData centers the sweep shader at size / 2, which is the
            // middle of the size-by-size ViewColor.
            size = OtherUtils.getWidthScreen(context) * 14 / 100;

            viewColor = new ViewColor(context);
            addView(viewColor, size, size);
        }

        @Override
        public void onTop() {
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) viewColor.getLayoutParams();
            // Only the picker cell gets a left margin of a 45th of the screen width, e.g. 24 px at
            // 1080.
            l.setMargins(OtherUtils.getWidthScreen(getContext()) / 45, 0, 0, 0);
            viewColor.setLayoutParams(l);
        }

        @Override
        public void setData(String path, boolean isChoose) {
            super.setData(path, isChoose);
            viewColor.setData(path, isChoose);
        }

        class ViewColor extends View {
            private final Paint paint;
            private boolean choose;
            private String path;

            public ViewColor(Context context) {
                super(context);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                // Label size is a 48th of the screen width, e.g. 22.5 px at 1080.
                paint.setTextSize(OtherUtils.getWidthScreen(context) / 48f);
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                if (path == null) {
                    paint.setStyle(Paint.Style.FILL);
                    // Picker entry: a filled disk of radius 0.36 of the width, painted with the
                    // shader set in setData.
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 7.2f / 20f, paint);
                } else {
                    if (path.equals("border_gradient")) {
                        paint.setStyle(Paint.Style.STROKE);
                        // The gradient ring's stroke is a 15th of the width, and the radius is
                        // reduced by half the stroke so the outer edge stays at 0.36 of the width,
                        // e.g. width 151 gives stroke 10.07 and radius 54.36 - 5.03 = 49.33.
                        float stroke = getWidth() / 15f;
                        paint.setStrokeWidth(stroke);
                        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 7.2f / 20f - stroke / 2f, paint);
                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                        // The default entry is a thin grey ring of the same outer radius with the
                        // label "Default" drawn at 55% of the height.
                        float stroke = getResources().getDimension(R.dimen.stroke_sel) * 1.4f;
                        paint.setStrokeWidth(stroke);
                        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 7.2f / 20f - stroke / 2f, paint);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawText("Default", getWidth() / 2f, getHeight() * 55 / 100f, paint);
                    }
                }
                if (choose) {
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 8.5f / 20f, pChoose);
                }
            }

            /**
             * The shader and color set here persist on paint until the next setData, and onDraw
             * only changes its style and stroke.
             */
            public void setData(String p, boolean choose) {
                this.choose = choose;
                path = p;
                // the color picker item (null) and the gradient item are drawn with a rainbow sweep
                if (path == null || path.equals("border_gradient")) {
                    paint.setShader(new SweepGradient(size / 2f, size / 2f,
                            new int[]{Color.parseColor("#FF0000"), Color.parseColor("#FFE600"),
                                    Color.parseColor("#00FF38"), Color.parseColor("#207691"),
                                    Color.parseColor("#A72E8D"), Color.parseColor("#FF0000")}, null));
                } else {
                    paint.setShader(null);
                    paint.setColor(Color.parseColor("#B0B0B0"));
                }
                invalidate();
            }
        }
    }
}
