/*
 * Shows a row of up to four city clock previews that slides up and fades in when any city is set,
 * and slides back out when all are cleared. setCity pushes each array slot to the matching
 * preview. A preview's delete button reports to onDelClick, which nulls that slot in the stored
 * array, runs setCity again, and then notifies the outer listener. setCity must be called before
 * any delete tap, because deletions index into the stored array.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.animation.LayoutTransition;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemTimeShow;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewPickCity extends LinearLayout implements ViewPreviewCity.OnDelClick {
    private final ViewPreviewCity[] vPre;
    private ItemTimeShow[] arrTime;
    private OnDelClick onDelClick;

    public ViewPickCity(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Animates the row as previews switch between VISIBLE and GONE.
        setLayoutTransition(new LayoutTransition());

        setBackgroundResource(R.drawable.bg_view_choose_city);
        // Setting a listener makes the row clickable, so taps on its padding are consumed instead
        // of reaching views behind it.
        setOnClickListener(v -> {
        });

        int width = OtherUtils.getWidthScreen(context);
        int pad = width / 25;
        // Four squares and five paddings share the width. A 1000 px screen gives a pad of 40 and
        // children of 200; with three 40 px gaps the row spans 920 px, centred.
        int childWidth = (width - pad * 5) / 4;
        setPadding(0, pad, 0, pad);

        vPre = new ViewPreviewCity[4];
        vPre[0] = new ViewPreviewCity(context);
        vPre[0].setOnDelClick(this);
        addView(vPre[0], childWidth, childWidth);

        vPre[1] = new ViewPreviewCity(context);
        vPre[1].setOnDelClick(this);
        LayoutParams lp = new LayoutParams(childWidth, childWidth);
        lp.setMargins(pad, 0, 0, 0);
        addView(vPre[1], lp);

        vPre[2] = new ViewPreviewCity(context);
        vPre[2].setOnDelClick(this);
        lp = new LayoutParams(childWidth, childWidth);
        lp.setMargins(pad, 0, 0, 0);
        addView(vPre[2], lp);

        vPre[3] = new ViewPreviewCity(context);
        vPre[3].setOnDelClick(this);
        lp = new LayoutParams(childWidth, childWidth);
        lp.setMargins(pad, 0, 0, 0);
        addView(vPre[3], lp);

        // Starts hidden and shifted down by its own height (child plus top and bottom padding), so
        // the first non-empty setCity can slide it up.
        setAlpha(0f);
        setTranslationY(childWidth + pad * 2f);
    }

    public void setOnDelClick(OnDelClick onDelClick) {
        this.onDelClick = onDelClick;
    }

    @Override
    public void onDelClick(View view) {
        for (int i = 0; i < vPre.length; i++) {
            // An identity comparison finds which slot's delete button was pressed.
            if (vPre[i] == view) {
                // This also changes the caller's array, because the array is stored by reference.
                arrTime[i] = null;
                setCity(arrTime);
                break;
            }
        }
        // Called even when the view matched no slot.
        if (onDelClick != null) onDelClick.onDelClick();
    }

    public void setCity(ItemTimeShow[] arg) {
        // The array passed last is kept, so deletions clear and redraw the current cities.
        arrTime = arg;
        boolean isEmpty = true;
        // arg may hold at most four entries; previews past arg.length keep their previous content.
        for (int i = 0; i < arg.length; i++) {
            vPre[i].setItemTimeShow(arg[i]);
            if (arg[i] != null) isEmpty = false;
        }

        if (!isEmpty) {
            // Already shown or nearly so, so the show animation is not restarted.
            if (getAlpha() >= 0.9f) return;
            animate().alpha(1f).translationY(0f).setDuration(400).start();
        } else {
            // Hides by sliding down by its measured height, but only when the row is mostly
            // visible.
            if (getAlpha() > 0.9f) animate().alpha(0f).translationY(getHeight()).setDuration(400).start();
        }
    }

    public interface OnDelClick {
        void onDelClick();
    }
}
