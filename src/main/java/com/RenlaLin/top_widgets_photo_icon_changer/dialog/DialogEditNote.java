/*
 * Shows a dialog for editing multi-line text, prefilled with the given note. On OK it hands the
 * entered text to DialogStickerResult. Both buttons share one click handler, which tells them
 * apart by reference. OK with an empty field shows a toast and leaves the dialog open. Cancel, and
 * OK with text, close it.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class DialogEditNote extends Dialog implements View.OnClickListener {
    /**
     * Initial text; null or empty leaves the field blank so its hint shows.
     */
    private final String note;
    private final DialogStickerResult stickerResult;
    private EditText edt;
    private TextW tvAction;

    public DialogEditNote(@NonNull Context context, final String note, final DialogStickerResult stickerResult) {
        super(context);
        this.stickerResult = stickerResult;
        this.note = note;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog stays cancelable, so back or an outside tap closes it without calling
        // stickerResult.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int widthScreen = OtherUtils.getWidthScreen(getContext());
        int padding = widthScreen/25;

        LinearLayout parent = new LinearLayout(getContext());
        parent.setGravity(Gravity.CENTER);
        LinearLayout layoutMain = new LinearLayout(getContext());
        layoutMain.setOrientation(LinearLayout.VERTICAL);
        layoutMain.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutMain.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#f1ffffff")));
        // Width is 75% of screen width; e.g. 1080 px gives 810 px.
        parent.addView(layoutMain, widthScreen*75/100, ViewGroup.LayoutParams.WRAP_CONTENT);

        setContentView(parent);

        TextW tvTitle = new TextW(getContext());
        tvTitle.setText(R.string.edit_text);
        tvTitle.setTextColor(Color.parseColor("#454545"));
        tvTitle.setupText(600, 4, 0.0f);
        int paddingTitle = widthScreen/50;
        tvTitle.setPadding(0, paddingTitle, 0, paddingTitle);
        layoutMain.addView(tvTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        edt = new EditText(getContext());
        // Numeric font weights exist only from API 28; older versions fall back to the normal
        // style.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            edt.setTypeface(Typeface.create(Typeface.SANS_SERIF, 400, false));
        }else {
            edt.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        }
        // Text size is 4% of screen width in raw pixels, e.g. 43.2 px on a 1080 px screen.
        edt.setTextSize(TypedValue.COMPLEX_UNIT_PX, widthScreen*4f/100);
        // Fixes the field height at seven lines whatever the text length.
        edt.setLines(7);
        edt.setBackgroundColor(Color.TRANSPARENT);
        edt.setHint(R.string.enter_text);
        edt.setGravity(Gravity.TOP);
        edt.setHintTextColor(Color.parseColor("#C7C7C7"));
        edt.setTextColor(Color.parseColor("#454545"));
        edt.setEllipsize(TextUtils.TruncateAt.START);
        if(note != null && !note.isEmpty()) {
            edt.setText(note);
        }
        LinearLayout.LayoutParams paramsEdt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsEdt.setMargins(padding, widthScreen/100, padding, padding);
        layoutMain.addView(edt, paramsEdt);

        LinearLayout layoutAction = new LinearLayout(getContext());
        layoutAction.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, 0, padding, padding);
        layoutMain.addView(layoutAction, params);

        // Integer math: with padding 43, 2*43/3 gives 28.
        int paddingButton = 2*padding/3;
        TextW tvCancel = new TextW(getContext());
        tvCancel.setupText(400, 4.3f, 0.0f);
        tvCancel.setPadding(0, paddingButton, 0, paddingButton);
        tvCancel.setGravity(Gravity.CENTER_HORIZONTAL);
        tvCancel.setText(R.string.cancel);
        tvCancel.setOnClickListener(this);
        tvCancel.setBackground(OtherUtils.bgSel(Color.parseColor("#D9D9D9"), widthScreen/10f));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params1.setMargins(0, 0, padding, 0);
        layoutAction.addView(tvCancel, params1);

        tvAction = new TextW(getContext());
        tvAction.setupText(400, 4.3f, 0.0f);
        tvAction.setPadding(0, paddingButton, 0, paddingButton);
        tvAction.setGravity(Gravity.CENTER_HORIZONTAL);
        tvAction.setOnClickListener(this);
        tvAction.setText(R.string.ok);
        tvAction.setBackground(OtherUtils.bgSel(Color.parseColor("#231C4F"), widthScreen/10f));
        layoutAction.addView(tvAction, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void onClick(View v) {
        // Only the OK view is matched; any other view, here Cancel, falls through to cancel().
        if(v == tvAction) {
            String note = edt.getText().toString();
            // Only a string of length zero is rejected; whitespace-only text is passed on as is.
            if(note.isEmpty()) {
                // keep the dialog open so the user can enter text
                Toast.makeText(getContext(), R.string.empty, Toast.LENGTH_SHORT).show();
                return;
            }
            stickerResult.onStickerPickResult(note);
        }
        cancel();
    }
}
