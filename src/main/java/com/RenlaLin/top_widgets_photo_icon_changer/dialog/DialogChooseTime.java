/*
 * Lets the user pick a time in minutes from a fixed list of 1, 3, 5, 10, 30, 60 and 90, shown as
 * ViewTimeItem rows built in code. The row whose value equals MyShare.getTimeChangePhoto shows a
 * check mark; if the stored value is not in the list, no row does. A tap stores the minutes with
 * MyShare.putTimeChangePhoto, passes them to the caller's OnItemClick and closes the dialog.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class DialogChooseTime extends Dialog {
    /**
     * Receives the chosen minute value itself, e.g. 30, not its row index 4.
     */
    private final OnItemClick onItemClick;

    public DialogChooseTime(@NonNull Context context, OnItemClick onItemClick) {
        super(context);
        this.onItemClick = onItemClick;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width = OtherUtils.getWidthScreen(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);

        LinearLayout linearLayout1 = new LinearLayout(getContext());
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);

        // The panel is 75% of the width value, e.g. 810 px for 1080; the horizontal padding below
        // is padding * 2, 86 px for 1080.
        linearLayout.addView(linearLayout1, width * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(linearLayout);

        int padding = width / 25;
        linearLayout1.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#f1ffffff")));
        linearLayout1.setPadding(padding * 2, padding, padding * 2, padding);
        int timeNow = MyShare.getTimeChangePhoto(getContext());
        // Row values in display order; each is both the number in the label and the value stored.
        int[] arr = new int[]{1, 3, 5, 10, 30, 60, 90};
        for (int i = 0; i < arr.length; i++) {

            ViewTimeItem view = new ViewTimeItem(getContext());
            if (i == 0) {
                // Each row's divider sits at its top, so hiding the first one leaves lines only
                // between rows.
                view.goneDivider();
            }

            view.setData(arr[i], arr[i] == timeNow, new OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    // Stored before the caller is notified, so the caller can read the new value
                    // from MyShare.
                    MyShare.putTimeChangePhoto(getContext(), position);
                    DialogChooseTime.this.onItemClick.onItemClick(position);
                    cancel();
                }
            });
            linearLayout1.addView(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * One tappable row: a centered "N Minute" label, a check image at the end and a 2 px top
     * divider. setData must be called before use to set the value, the check state and the tap
     * handler.
     */
    class ViewTimeItem extends RelativeLayout {
        private final TextW tv;
        private final ImageView vChoose;
        private int time;
        private final View vDivider;

        public ViewTimeItem(Context context) {
            super(context);
            int width = OtherUtils.getWidthScreen(context);

            tv = new TextW(context);
            // A fixed id lets the check image's rules align to the label; reusing 123 in every row
            // works because the rules only look inside one RelativeLayout.
            tv.setId(123);
            tv.setTextColor(Color.BLACK);
            tv.setupText(500, 4.3f, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The vertical margin around the label, e.g. 1080 / 35 = 30 px.
            int pad = width / 35;
            params.setMargins(0, pad, 0, pad);
            params.addRule(CENTER_HORIZONTAL);
            addView(tv, params);

            vChoose = new ImageView(context);
            vChoose.setImageResource(R.drawable.ic_choose);

            // The width is width / 20, e.g. 54 px for 1080; the top and bottom rules stretch the
            // image to the label's height.
            RelativeLayout.LayoutParams paramsChoose = new RelativeLayout.LayoutParams(width / 20, MarginLayoutParams.MATCH_PARENT);
            paramsChoose.addRule(ALIGN_TOP, tv.getId());
            paramsChoose.addRule(ALIGN_BOTTOM, tv.getId());
            paramsChoose.addRule(ALIGN_PARENT_END);

            addView(vChoose, paramsChoose);

            vDivider = new View(context);
            vDivider.setBackgroundColor(Color.parseColor("#454545"));
            // With no position rules, the 2 px divider lies along the row's top edge.
            addView(vDivider, MarginLayoutParams.MATCH_PARENT, 2);
        }

        public void goneDivider() {
            vDivider.setVisibility(GONE);
        }

        public void setData(int timeChange, boolean isChoose, OnItemClick onItemClick) {
            this.time = timeChange;
            if (isChoose) {
                vChoose.setVisibility(VISIBLE);
            } else {
                vChoose.setVisibility(GONE);
            }

            tv.setText(timeChange + " Minute");

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the stored minutes, not a position.
                    onItemClick.onItemClick(getTime());
                }
            });
        }

        public int getTime() {
            return time;
        }
    }
}
