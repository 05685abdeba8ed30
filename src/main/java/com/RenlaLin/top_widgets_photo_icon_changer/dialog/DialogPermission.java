/*
 * Fills the shared BaseDialog layout with a permission prompt: fixed Cancel and OK labels on
 * colored selectable backgrounds, a title, and a centered message added into llContent. The title
 * and content fields hold string resource ids, which setText(int) resolves only when onCreate
 * runs.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class DialogPermission extends BaseDialog {
    private final int title;
    private final int content;

    public DialogPermission(@NonNull Context context, int title, int content, DialogResult dialogResult) {
        super(context, dialogResult);
        this.title = title;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The inherited tvCancel, tvAction, tvTitle and llContent are used only after
        // super.onCreate has run.
        super.onCreate(savedInstanceState);
        // size is a tenth of the screen width, 108 px at 1080. It is reused for both button
        // backgrounds and for the message padding of 36 px on the sides and 21 px above and below.
        int size = getContext().getResources().getDisplayMetrics().widthPixels / 10;
        tvCancel.setText(R.string.cancel);
        tvCancel.setBackground(OtherUtils.bgSel(Color.parseColor("#aaaaaa"), size));
        tvAction.setText(R.string.ok);
        tvAction.setBackground(OtherUtils.bgSel(Color.parseColor("#231C4F"), size));
        tvTitle.setText(title);

        TextW textW = new TextW(getContext());
        textW.setTextColor(Color.BLACK);
        textW.setupText(400, 4.1f, 0);
        textW.setGravity(Gravity.CENTER_HORIZONTAL);
        textW.setText(content);
        textW.setPadding(size / 3, size / 5, size / 3, size / 5);
        llContent.addView(textW, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
