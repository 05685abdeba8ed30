/*
 * Shows one dot per page, with the current page drawn using a separate background drawable.
 * setPageFolder must run first to create the dots, and setPageShowFolder then only swaps
 * backgrounds on those existing dots.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

import java.util.ArrayList;

public class ViewDotPager extends LinearLayout {
    private final ArrayList<View> dots;
    private int dotChoose;
    private int dotDefault;

    public ViewDotPager(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        dots = new ArrayList<>();
        dotChoose = R.drawable.dot_choose;
        dotDefault = R.drawable.dot_default;
    }

    /**
     * Only stores the drawables; dots already on screen keep their old backgrounds until
     * setPageFolder or setPageShowFolder runs again.
     */
    public void setColor(int dotChoose, int dotDefault) {
        this.dotChoose = dotChoose;
        this.dotDefault = dotDefault;
    }

    public void setPageFolder(int position, int size) {
        this.removeAllViews();
        dots.clear();
        float width = OtherUtils.getWidthScreen(getContext());
        // Sizes are percentages of the screen width truncated to int: on a 1080 px screen marSpace
        // is 15 and sizeDot is 20, so each dot takes 50 px including its side margins.
        int marSpace = (int) (width * 1.4f / 100f);
        for (int i = 0; i < size; i++) {
            View view = new View(getContext());
            if (i == position) {
                view.setBackgroundResource(dotChoose);
            } else {
                view.setBackgroundResource(dotDefault);
            }
            int sizeDot = (int) (width * 1.9f / 100f);
            LayoutParams paramLayout = new LayoutParams(sizeDot, sizeDot);
            paramLayout.setMargins(marSpace, 0, marSpace, 0);
            addView(view, paramLayout);
            dots.add(view);
        }
    }
    /**
     * Works only on dots built by setPageFolder; with no dots it does nothing, and a position
     * outside 0..size-1 leaves every dot in the default style.
     */
    public void setPageShowFolder(int position) {
        for (int i = 0; i < dots.size(); i++) {
            if (i == position) {
                dots.get(i).setBackgroundResource(dotChoose);
            } else {
                dots.get(i).setBackgroundResource(dotDefault);
            }
        }

    }
}
