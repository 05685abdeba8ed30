/*
 * Lays out one centred row made of a fixed-size icon and a single-line caption. setData fills both
 * from resource ids.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.premium.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewItemPro extends LinearLayout {
    private final TextW tv;
    private final ImageView im;

    public ViewItemPro(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int width = OtherUtils.getWidthScreen(context);
        // The weight-1 spacer and the weight-2.2 text share the width left after the icon in a 1 :
        // 2.2 ratio. On a 1080 px screen the icon is 54 px square and the text padding is 36 px,
        // and long captions end in an ellipsis.
        addView(new View(context), new LayoutParams(0, 10, 1.0f));
        im = new ImageView(context);
        int s = 5 * width / 100;
        addView(im, s, s);

        tv = new TextW(context);
        tv.setupText(300, 3.6f, 0);
        tv.setTextColor(Color.parseColor("#454545"));
        s = width / 30;
        tv.setPadding(s, 0, s, 0);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.2f));
    }
    public void setData(int icon, int text) {
        im.setImageResource(icon);
        tv.setText(text);
    }
}
