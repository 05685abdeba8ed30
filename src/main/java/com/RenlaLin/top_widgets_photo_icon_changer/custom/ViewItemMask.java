/*
 * Wraps one ViewMaskPreview as a square 14% of the screen wide, set in by margins based on a
 * fiftieth of the screen, and hands the list from setMask straight to its setData.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.widget.RelativeLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

import java.util.ArrayList;

public class ViewItemMask extends RelativeLayout {
    private final ViewMaskPreview im;

    public ViewItemMask(Context context) {
        super(context);
        int w = OtherUtils.getWidthScreen(context);
        int m = w / 50;
        int size = w * 14 / 100;
        setPadding(m, 0, 0, 0);
        LayoutParams p = new LayoutParams(size, size);
        // On a 1080px screen m is 21, so the margins are 21, 21, 10 and 15.
        p.setMargins(m, m, m / 2, m * 3 / 4);

        im = new ViewMaskPreview(context);
        addView(im, p);
    }

    public void setMask(ArrayList<String> arr) {
        im.setData(arr);
    }
}
