/*
 * Builds a rounded search field from a single-line text box and a trailing icon button. Each edit
 * passes the full text to the registered OnTextChange and switches the icon to search when the
 * text is empty or to close when it is not. Tapping the icon clears the text, which runs the same
 * callback with an empty string.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewSearch extends LinearLayout implements TextWatcher {
    private final EditText editText;
    private final ImageView imDel;
    private OnTextChange onTextChange;

    public ViewSearch(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        int w = OtherUtils.getWidthScreen(context);
        setBackground(OtherUtils.bgLayout(Color.parseColor("#DDDDDD"), w / 5));

        editText = new EditText(context);
        // The weight-based Typeface.create needs API 28, and 400 is the regular weight; older
        // versions fall back to the plain NORMAL style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            editText.setTypeface(Typeface.create(Typeface.SANS_SERIF, 400, false));
        else
            editText.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        // Text size in raw pixels, set to 4.1% of the screen width: 41 px on a 1000 px screen.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, w * 4.1f / 100f);
        editText.setBackgroundColor(Color.TRANSPARENT);
        int pad = w / 25;
        int pad2 = w / 50;
        editText.setPadding(pad, pad2, pad, pad2);
        editText.setSingleLine();
        editText.setEllipsize(TextUtils.TruncateAt.START);
        editText.setHintTextColor(Color.parseColor("#B8B8B8"));
        editText.setHint(R.string.search);
        // Zero width with a weight lets the field take all the space left by the fixed-size icon.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));

        // pad is reused here as the icon's smaller inner padding; pad2 stays as the icon's right
        // margin.
        pad = w / 100;
        int size = w * 6 / 100;
        imDel=new ImageView(context);
        imDel.setImageResource(R.drawable.ic_search);
        imDel.setPadding(pad,pad,pad,pad);
        imDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text whichever icon is showing; the resulting text change resets the
                // icon and notifies the listener.
                editText.setText("");
            }
        });
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.setMargins(0, 0, pad2, 0);
        addView(imDel, layoutParams);

        editText.addTextChangedListener(this);
    }

    public void setOnTextChange(OnTextChange onTextChange) {
        this.onTextChange = onTextChange;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String txt = s.toString();
        // The listener is optional. It is notified before the icon is updated, for every edit,
        // including clearing.
        if (onTextChange != null) onTextChange.onTextChanged(txt);
        if (txt.isEmpty()) imDel.setImageResource(R.drawable.ic_search);
        else imDel.setImageResource(R.drawable.ic_close);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public interface OnTextChange {
        void onTextChanged(String txt);
    }
}
