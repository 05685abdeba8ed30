/*
 * Builds a reusable confirm dialog entirely in code: a title, an empty vertical content area and a
 * row of two equal-width buttons, on a panel centered in a transparent window. The views are
 * created in onCreate and kept in package-visible fields, so code in the same package can set the
 * title, the button labels and the content once the dialog has been created. A click on the action
 * button reports through onAction, any other click reports through onCancel, and the dialog closes
 * either way.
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
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class BaseDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null; onClick then only closes the dialog and reports nothing.
     */
    final DialogResult onActionResult;
    TextW tvTitle;
    TextW tvAction;
    LinearLayout llContent;
    TextW tvCancel;

    public BaseDialog(Context context, DialogResult onActionResult) {
        super(context);
        this.onActionResult = onActionResult;
        // Window features must be requested before any content is set, so this runs here rather
        // than after setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the panel's own background is drawn around
        // the centered panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog, so the two buttons are the only
        // way out.
        setCancelable(false);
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

        // The panel width is 82% of the width from getWidthScreen, e.g. 1080 gives 1080 * 82 / 100
        // = 885 px after integer division.
        linearLayout.addView(linearLayout1, width * 82 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(linearLayout);

        // All spacing is derived from this, e.g. 1080 / 25 = 43 px; the button padding below is
        // then 43 * 2 / 3 = 28 px.
        int padding = width / 25;
        linearLayout1.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#f1ffffff")));

        tvTitle = new TextW(getContext());
        tvTitle.setupText(600, 4.7f, 0);
        tvTitle.setPadding(0, padding / 2, 0, padding / 2);
        tvTitle.setTextColor(Color.BLACK);
        linearLayout1.addView(tvTitle, ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

        llContent = new LinearLayout(getContext());
        llContent.setGravity(Gravity.CENTER_HORIZONTAL);
        llContent.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParam.setMargins(0, 0, 0, padding);
        linearLayout1.addView(llContent, contentParam);

        LinearLayout linearLayout2 = new LinearLayout(getContext());
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams paramButton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramButton.setMargins(padding, 0, padding, padding);
        linearLayout1.addView(linearLayout2, paramButton);

        int pad1 = padding * 2 / 3;
        tvCancel = new TextW(getContext());
        tvCancel.setupText(400, 4.3f, 0);
        tvCancel.setPadding(0, pad1, 0, pad1);
        tvCancel.setGravity(Gravity.CENTER_HORIZONTAL);
        tvCancel.setOnClickListener(this);
        // Width 0 with weight 1 on both buttons splits the row evenly, and the cancel button's end
        // margin leaves a gap between the two.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1);
        params3.setMargins(0, 0, padding, 0);

        linearLayout2.addView(tvCancel, params3);

        tvAction = new TextW(getContext());
        tvAction.setupText(400, 4.3f, 0);
        tvAction.setPadding(0, pad1, 0, pad1);
        tvAction.setGravity(Gravity.CENTER_HORIZONTAL);
        tvAction.setOnClickListener(this);
        linearLayout2.addView(tvAction, new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1));
    }

    @Override
    public void onClick(View v) {
        // Any view other than tvAction counts as cancel; only tvAction and tvCancel get this
        // listener here.
        if (onActionResult != null) {
            if (v == tvAction) {
                onActionResult.onAction();
            } else {
                onActionResult.onCancel();
            }
        }
        // Runs after the callback, whether or not a callback was given.
        cancel();
    }
}
