/*
 * Shows a loading dialog with a spinning ViewLoading and a status text that can be changed while
 * it is showing. Text given before the layout exists is saved in title, and initView applies it
 * once onCreate inflates the views. cancel stops the animation before closing.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewLoading;

public class DialogLoad extends Dialog {
    private String title;
    private TextView tvTitle;
    private ViewLoading loading;

    public DialogLoad(@NonNull Context context) {
        super(context);
    }

    public DialogLoad(@NonNull Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_load);
        initView();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_loading);
        // The first onShowDialog comes before this view exists, so the spinner starts here.
        loading = findViewById(R.id.im_load);
        loading.startAnim();
        tvTitle.setTextColor(Color.parseColor("#666666"));
        if(title != null)
            tvTitle.setText(title);
    }

    /**
     * Sets the message and shows the dialog if hidden. Before the first show the views are null,
     * so the text is saved for initView to apply.
     */
    public void onShowDialog(int resId) {
        if(tvTitle != null)
            tvTitle.setText(resId);
        else
            title = getContext().getString(resId);
        if(loading != null)
            loading.startAnim();
        if(!isShowing())
            show();
    }

    /**
     * Stops the animation only if the views were created; a dialog never shown has no loading
     * view.
     */
    @Override
    public void cancel() {
        if(loading != null)
            loading.stopAnim();
        super.cancel();
    }

    /**
     * Progress updates are dropped unless the dialog is showing; e.g. 42 shows as "42%".
     */
    public void setText(int percent) {
        if(tvTitle != null && isShowing())
            tvTitle.setText(percent+"%");
    }

    public void setText(String text) {
        if(tvTitle != null && isShowing())
            tvTitle.setText(text);
    }
}
