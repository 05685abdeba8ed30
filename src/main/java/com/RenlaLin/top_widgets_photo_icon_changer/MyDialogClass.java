package com.RenlaLin.top_widgets_photo_icon_changer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen loading dialog shown while an ad loads.
 */
public class MyDialogClass {

    Context context;

    private AppCompatActivity activity;
    private android.app.Dialog alertDialog;

    public MyDialogClass(Context context) {
        this.context = context;
    }

    /**
     * Each call creates a new dialog and replaces the stored reference. The dialog cannot be
     * cancelled, so dismissDialog is the only way to close it.
     */
    public void startLoadingDialog() {
        android.app.Dialog alertDialog = new android.app.Dialog(context);
        this.alertDialog=alertDialog;

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setContentView(R.layout.mydialog);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Call this only after startLoadingDialog; before that, alertDialog is null.
     */
    public void dismissDialog() {
        alertDialog.dismiss();

    }
}
