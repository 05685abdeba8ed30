/*
 * Builds a non-cancelable dialog where the user picks a gradient for an ItemBorder, then passes
 * that object back through ColorGradientResult when OK is tapped. Every control changes the one
 * itemBorder field (sweep or linear flag, angle index, colors) and then calls updateLayout.
 * updateLayout redraws the circular preview and restyles the mode buttons. The views exist only
 * after onCreate, so updateLayout must not run before it; the click handlers can only fire after
 * it.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorGradient;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterGradientMode;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class DialogColorGradient extends Dialog {
    /**
     * Receives the chosen itemBorder when OK is tapped; never called on Cancel.
     */
    private final ColorGradientResult colorGradientResult;

    private RecyclerView rvMode;
    private TextW tvSweep, tvGradient;
    private ViewPreview viewPreview;
    /**
     * The single model every control edits; the same instance is handed to the callback, not a
     * copy.
     */
    private final ItemBorder itemBorder;

    public interface ColorGradientResult{
        void onGradientResult(final ItemBorder itemBorder);
    }
    public DialogColorGradient(@NonNull Context context, final ColorGradientResult colorGradientResult) {
        super(context);
        this.colorGradientResult = colorGradientResult;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        itemBorder = new ItemBorder();
        // Seeds two colors because the gradient shaders built in ViewPreview.setData need at least
        // two colors to draw.
        itemBorder.addColor(Color.parseColor("#1CD6FF"), Color.parseColor("#26E3AB"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int widthScreen = OtherUtils.getWidthScreen(getContext());

        LinearLayout parent = new LinearLayout(getContext());
        parent.setGravity(Gravity.CENTER);

        LinearLayout layoutDialog = new LinearLayout(getContext());
        layoutDialog.setLayoutTransition(new LayoutTransition());
        layoutDialog.setOrientation(LinearLayout.VERTICAL);
        layoutDialog.setGravity(Gravity.CENTER_HORIZONTAL);

        // The dialog body is 90% of screen width, centered by parent; e.g. a 1080 px wide screen
        // gives 972 px.
        parent.addView(layoutDialog, widthScreen * 9/10, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(parent);

        int paddingScreen = widthScreen / 25;
        layoutDialog.setBackground(OtherUtils.bgLayout(getContext(), Color.WHITE));

        TextW tvTitle = new TextW(getContext());
        tvTitle.setTextColor(Color.parseColor("#454545"));
        tvTitle.setupText(400, 4, 0);
        tvTitle.setPadding(paddingScreen, paddingScreen, paddingScreen, paddingScreen);
        tvTitle.setText(R.string.color_gradient);
        layoutDialog.addView(tvTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        viewPreview = new ViewPreview(getContext());
        // Must equal the w that ViewPreview.setData computes (screen width / 3), so the shader
        // coordinates span exactly this view.
        int sizePreview = widthScreen / 3;
        layoutDialog.addView(viewPreview, sizePreview, sizePreview);

        int padding = widthScreen / 50;
        LinearLayout layoutChoose = new LinearLayout(getContext());
        layoutChoose.setOrientation(LinearLayout.HORIZONTAL);
        // Zero-width spacers with weight 1 placed before, between and after the two mode buttons
        // split the spare width into three equal gaps.
        layoutChoose.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 10, 1));

        tvSweep = new TextW(getContext());
        tvSweep.setText(R.string.sweep);
        tvSweep.setTextColor(Color.parseColor("#231C4F"));
        tvSweep.setPadding(padding*3, padding, padding*3, padding);
        tvSweep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sweep mode; updateLayout also hides the direction list, because a sweep gradient
                // has no direction.
                itemBorder.radian = true;
                updateLayout();
            }
        });
        layoutChoose.addView(tvSweep, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutChoose.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 10, 1));
        tvGradient = new TextW(getContext());
        tvGradient.setText(R.string.linear);
        tvGradient.setTextColor(Color.parseColor("#231C4F"));
        tvGradient.setPadding(padding*3, padding, padding*3, padding);
        tvGradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemBorder.radian = false;
                updateLayout();
            }
        });

        layoutChoose.addView(tvGradient, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutChoose.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 10, 1));
        layoutDialog.addView(layoutChoose, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //mode
        rvMode  = new RecyclerView(getContext());
        // The adapter gets the current angle as its starting selection; a tap on the angle already
        // set is ignored, so nothing is redrawn.
        rvMode.setAdapter(new AdapterGradientMode(itemBorder.angle, new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                if(itemBorder.angle != position){
                    itemBorder.setAngle(position);
                    updateLayout();
                }
            }
        }));
        rvMode.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        LinearLayout.LayoutParams paramsRV = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRV.setMargins(paddingScreen, 0, paddingScreen, padding*2);
        layoutDialog.addView(rvMode, paramsRV);

        RecyclerView rvColor = new RecyclerView(getContext());
        rvColor.setAdapter(new AdapterColorGradient(new AdapterColorText.OnColorResult() {
            @Override
            public void onItemColorClick(ItemColorDefault itemColor) {
                itemBorder.addColor(itemColor.getColors());
                updateLayout();
            }
        }));
        // Two rows that scroll sideways.
        rvColor.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.HORIZONTAL, false));
        LinearLayout.LayoutParams paramsRV1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRV1.setMargins(paddingScreen, 0, paddingScreen, padding);
        layoutDialog.addView(rvColor, paramsRV1);

        LinearLayout layoutButton = new LinearLayout(getContext());
        layoutButton.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsLinear.setMargins(padding, 0, padding, padding);
        layoutDialog.addView(layoutButton, paramsLinear);

        int paddingLinear = widthScreen / 35;
        TextW tvCancel = new TextW(getContext());
        tvCancel.setupText(400, 4.3f, 0.0f);
        tvCancel.setPadding(0, paddingLinear, 0, paddingLinear);
        tvCancel.setGravity(Gravity.CENTER_HORIZONTAL);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
        tvCancel.setText(R.string.cancel);
        tvCancel.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#b0b0b0")));
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        paramsTv.setMargins(0, 0, padding, 0);
        layoutButton.addView(tvCancel, paramsTv);

        TextW tvOk = new TextW(getContext());
        tvOk.setupText(400, 4.3f, 0.0f);
        tvOk.setPadding(0, paddingLinear, 0, paddingLinear);
        tvOk.setGravity(Gravity.CENTER_HORIZONTAL);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChooseClick();
            }
        });
        tvOk.setText(R.string.ok);
        tvOk.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#231C4F")));
        layoutButton.addView(tvOk, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Draws the seeded gradient and highlights the current mode once all views exist.
        updateLayout();
    }

    /**
     * Redraws the preview, then highlights the active mode button and clears the other. The
     * direction list is shown only in linear mode, and layoutDialog's LayoutTransition animates
     * that change.
     */
    private void updateLayout() {
        viewPreview.setData(itemBorder);
        if(itemBorder.radian) {
            tvSweep.setBackground(OtherUtils.bgStyleIconWeather(getContext(), Color.parseColor("#231C4F"), true));
            tvGradient.setBackgroundColor(Color.TRANSPARENT);
            rvMode.setVisibility(View.GONE);
        }else {
            tvGradient.setBackground(OtherUtils.bgStyleIconWeather(getContext(), Color.parseColor("#231C4F"), true));
            tvSweep.setBackgroundColor(Color.TRANSPARENT);
            rvMode.setVisibility(View.VISIBLE);
        }
    }

    private void onCancelClick() {
        cancel();
    }


    /**
     * Closes the dialog first, then delivers the shared itemBorder, so the receiver gets the state
     * at the moment OK was tapped.
     */
    private void onChooseClick() {
        cancel();
        colorGradientResult.onGradientResult(itemBorder);
    }

    /**
     * Fills a circle with a shader built from itemBorder; setData must be called before the first
     * draw or the paint has no shader.
     */
    class ViewPreview extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public ViewPreview(Context context) {
            super(context);
            paint.setStyle(Paint.Style.FILL);
        }

        public void setData(ItemBorder itemBorder) {
            // Shader coordinates use screen width / 3 rather than the view's measured size, so
            // they are valid before layout has run.
            int w = OtherUtils.getWidthScreen(getContext()) / 3;
            // Copies the boxed color list into the int[] the shader constructors require.
            int[] integers = new int[itemBorder.arrColor.size()];
            for(int i=0; i< itemBorder.arrColor.size(); i++){
                integers[i] = itemBorder.arrColor.get(i);
            }
            if (itemBorder.radian) {
                // Colors are passed through changeColorGradient first. With null positions they
                // are spaced evenly around the center (w/2, w/2).
                paint.setShader(new SweepGradient( w/2f, w/2f, OtherUtils.changeColorGradient(integers), null));
            } else {
                // Each angle index turns the gradient direction 45 degrees clockwise: 0 runs top
                // to bottom, 2 runs right to left, 4 bottom to top, 6 left to right, and odd
                // indexes are the diagonals between them. Any other index leaves the previous
                // shader in place.
                switch (itemBorder.angle){
                    case 0:
                        paint.setShader(new LinearGradient( 0, 0, 0, w, integers, null, Shader.TileMode.CLAMP));
                        break;
                    case 1:
                        paint.setShader(new LinearGradient( w, 0, 0, w, integers, null, Shader.TileMode.CLAMP));
                        break;
                    case 2:
                        paint.setShader(new LinearGradient( w, 0, 0, 0, integers, null, Shader.TileMode.CLAMP));
                        break;
                    case 3:
                        paint.setShader(new LinearGradient( w, w, 0, 0, integers, null, Shader.TileMode.CLAMP));
                        break;
                    case 4:
                        paint.setShader(new LinearGradient( 0, w, 0, 0, integers, null, Shader.TileMode.CLAMP));
                        break;
                    case 5:
                        paint.setShader(new LinearGradient( 0, w, w, 0, integers, null, Shader.TileMode.CLAMP));
                        break;
                    case 6:
                        paint.setShader(new LinearGradient( 0, 0, w, 0, integers, null, Shader.TileMode.CLAMP));
                        break;
                    case 7:
                        paint.setShader(new LinearGradient( 0, 0, w, w, integers, null, Shader.TileMode.CLAMP));
                        break;
                }
            }
            invalidate();
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            super.onDraw(canvas);
            // The radius is 45% of the width, leaving a margin; for a 360 px view the circle is
            // centered at 180 with radius 162.
            canvas.drawCircle(getWidth()/2f, getHeight()/2f, getWidth()*9f/20f, paint);
        }
    }
}
