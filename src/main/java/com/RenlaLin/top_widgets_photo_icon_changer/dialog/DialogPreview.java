/*
 * Shows a widget preview bitmap inside the shared BaseDialog layout. Its buttons are a custom
 * button and a button to add or change a widget, whose label depends on isChange. The constructor
 * turns cancelability on, so the back key can dismiss the dialog.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class DialogPreview extends BaseDialog {
    private final Bitmap bmPreview;
    private final boolean isChange;

    public DialogPreview(@NonNull Context context, Bitmap preview, boolean isChange, DialogResult dialogResult) {
        super(context, dialogResult);
        this.bmPreview = preview;
        this.isChange = isChange;
        setCancelable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Here size is the full screen width, so bgSel receives size / 10f: 108 at 1080 px, the
        // same value DialogPermission passes.
        int size = getContext().getResources().getDisplayMetrics().widthPixels;
        tvTitle.setText(R.string.preview);
        tvCancel.setText(R.string.custom);
        tvCancel.setBackground(OtherUtils.bgSel(Color.parseColor("#2596FF"), size / 10f));
        // isChange picks the action label: change_widget when true, add_widget otherwise.
        if (isChange) tvAction.setText(R.string.change_widget);
        else tvAction.setText(R.string.add_widget);
        tvAction.setBackground(OtherUtils.bgSel(Color.parseColor("#231C4F"), size / 10f));

        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bmPreview);
        imageView.setAdjustViewBounds(true);
        // The image box is 14/30 of the screen width tall, 504 px at 1080. It has 43 px side
        // margins and 21 px margins above and below.
        LinearLayout.LayoutParams layoutPr = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size * 14 / 30);
        layoutPr.setMargins(size / 25, size / 50, size / 25, size / 50);
        llContent.addView(imageView, layoutPr);
    }
}
