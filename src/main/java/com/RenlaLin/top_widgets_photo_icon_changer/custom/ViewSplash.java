/*
 * Builds the splash layout in code: a full-size ViewBg behind a vertical column centred in the
 * parent, which holds the launcher icon and the app name. Sizes come from the screen width w, so
 * the icon is w / 4 square and the name sits w / 25 below it. A 1080 px screen gives a 270 px icon
 * and a 43 px gap.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

/**
 * Full-screen splash: the app background with the launcher icon and the app name in the centre.
 */
public class ViewSplash extends RelativeLayout {
    public ViewSplash(Context context) {
        super(context);
        int w = OtherUtils.getWidthScreen(context);
        // It is added first, so it is drawn under the column.
        addView(new ViewBg(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(ll, params);

        ImageView imIcon = new ImageView(context);
        imIcon.setImageResource(R.mipmap.ic_launcher);
        ll.addView(imIcon, w / 4, w / 4);

        TextW tvName = new TextW(context);
        tvName.setupText(600, 6, 0);
        tvName.setText(R.string.app_name);
        tvName.setPadding(0, w / 25, 0, 0);
        ll.addView(tvName, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
