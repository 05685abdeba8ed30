/*
 * Builds an alert-style card entirely in code: a marquee title, a centered message, an optional
 * action row and a cancel row, with thin dividers between them. The constructors turn string
 * resources into the title, content and action fields. Only the two that receive an action set
 * withAction, and onCreate reads that flag to decide whether the action row exists. Both rows
 * share one click handler, which tells them apart by view id, reports to the optional DialogResult
 * and then cancels the dialog.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class DialogNotification extends Dialog {

    private final String title;
    private final String content;
    private String action;
    private final DialogResult dialogResult;
    /**
     * True only from the two constructors that receive an action resource; onCreate adds the
     * action row and its divider just when it is set.
     */
    private final boolean withAction;


    public DialogNotification(@NonNull Context context, int title, int content, int action, DialogResult dialogResult) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        this.withAction = true;
        this.dialogResult = dialogResult;
        this.title = context.getString(title);
        this.content = context.getString(content);
        this.action = context.getString(action);
    }

    /**
     * Same as the first constructor, except the title arrives as ready text rather than a resource
     * id.
     */
    public DialogNotification(@NonNull Context context, String title, int content, int action, DialogResult dialogResult) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        this.withAction = true;
        this.dialogResult = dialogResult;
        this.title = title;
        this.content = context.getString(content);
        this.action = context.getString(action);
    }

    /**
     * Builds a title-and-message notice with only the cancel row; action stays null and is never
     * read, since withAction is false. This path does not request the no-title feature, set the
     * transparent background or call setCancelable(false), so the window keeps its defaults.
     */
    public DialogNotification(@NonNull Context context, int title, int content, DialogResult dialogResult) {
        super(context);
        this.dialogResult = dialogResult;
        this.title = context.getString(title);
        this.content = context.getString(content);
        withAction = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All sizes scale from the screen width in pixels: at 1080 px the card is 777 px wide
        // (72%) and pg is 43 px.
        int size = getContext().getResources().getDisplayMetrics().widthPixels;
        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setGravity(Gravity.CENTER);
        setContentView(rootView);

        LinearLayout mLayout = new LinearLayout(getContext());
        mLayout.setOrientation(LinearLayout.VERTICAL);
        mLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.addView(mLayout, size * 72 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
        int pg = size / 25;
        mLayout.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#efffffff")));

        TextW textW = new TextW(getContext());
        textW.setTextColor(Color.BLACK);
        textW.setupText(600, 4.3f, 0);
        LinearLayout.LayoutParams layoutPr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // At 1080 px width the title gets 43 px side margins, 57 px on top (pg * 4 / 3) and 7 px
        // below (pg / 6).
        layoutPr.setMargins(pg, pg * 4 / 3, pg, pg / 6);
        mLayout.addView(textW, layoutPr);
        textW.setText(title);
        textW.setSingleLine();
        textW.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee scrolls only while its view is selected, so long titles scroll on one line
        // instead of being cut off.
        textW.setSelected(true);

        textW = new TextW(getContext());
        textW.setText(this.content);
        textW.setGravity(Gravity.CENTER_HORIZONTAL);
        textW.setTextColor(Color.BLACK);
        textW.setEllipsize(TextUtils.TruncateAt.END);
        textW.setupText(400, 3.3f, 0);
        layoutPr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With no top margin the message sits close under the title, and its 57 px bottom margin
        // spaces it from the first divider.
        layoutPr.setMargins(pg, 0, pg, pg * 4 / 3);
        mLayout.addView(textW, layoutPr);

        mLayout.addView(vDivider(), ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if (withAction) {
            textW = new TextW(getContext());
            // onClick recognises the action row by id 123 and treats any other id as cancel.
            textW.setId(123);
            textW.setupText(600, 4.3f, 0);
            textW.setTextColor(Color.parseColor("#3478f6"));
            textW.setText(action);
            textW.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogNotification.this.onClick(v);
                }
            });
            textW.setGravity(Gravity.CENTER);
            // Button rows are 11.5% of screen width, 124 px at 1080 px. MATCH_PARENT fills the card
            // width, and dividers are 1 px tall.
            mLayout.addView(textW, ViewGroup.LayoutParams.MATCH_PARENT, (int) (size * 11.5f / 100));
            mLayout.addView(vDivider(), ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }

        textW = new TextW(getContext());
        // onClick never checks id 124; any click whose id is not 123 counts as cancel.
        textW.setId(124);
        textW.setupText(400, 4.3f, 0);
        textW.setTextColor(Color.parseColor("#3478f6"));
        textW.setText(R.string.cancel);
        textW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogNotification.this.onClick(v);
            }
        });
        textW.setGravity(Gravity.CENTER);
        // The cancel row is always added last, so it sits at the bottom whether or not the action
        // row exists.
        mLayout.addView(textW, ViewGroup.LayoutParams.MATCH_PARENT, (int) (size * 11.5f / 100));
    }

    /**
     * With a null dialogResult nothing is reported, but cancel() still runs on every click, so
     * either row closes the dialog. The else pairs with the inner id check.
     */
    private void onClick(View v) {
        if (dialogResult != null)
            if (v.getId() == 123) dialogResult.onAction();
            else dialogResult.onCancel();
        cancel();
    }

    /**
     * Returns a translucent black view; callers give it the full card width and a height of 1 px.
     */
    private View vDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.parseColor("#30000000"));
        return divider;
    }
}
