/*
 * One square slot that shows a rendered clock bitmap for a city, with a small delete button in its
 * top end corner. A null item hides the slot and clears the image. A tap on the delete button is
 * forwarded together with this view, so the owner can tell which slot was hit.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemTimeShow;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;

public class ViewPreviewCity extends RelativeLayout {
    private final ImageView vDel;
    private final int size;
    private final ImageView viewPre;

    public ViewPreviewCity(Context context) {
        super(context);
        int w = OtherUtils.getWidthScreen(context);
        // Matches the slot size ViewPickCity computes: on a 1000 px screen, (1000 - 200) / 4 =
        // 200.
        size = (w - w / 5) / 4;

        viewPre = new ImageView(context);
        addView(viewPre, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        vDel = new ImageView(context);
        vDel.setImageResource(R.drawable.ic_del);
        int pad = size / 5;
        vDel.setPadding(pad, 0, 0, pad);
        // A half-size button aligned to the end edge. Left and bottom padding of size/5 push the
        // icon into the corner: a 100 px button with 40 px padding draws the icon in a 60 px area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size / 2, size / 2);
        lp.addRule(ALIGN_PARENT_END);
        addView(vDel, lp);
    }

    public void setItemTimeShow(ItemTimeShow arg) {
        if (arg != null) {
            setVisibility(VISIBLE);
            // Rendered at the slot's pixel size, so the bitmap needs no scaling.
            viewPre.setImageBitmap(ClockUtils.bmBgClock(size, size / 10f, false, false, false, arg, true));
        } else {
            // GONE lets the parent row collapse the slot.
            setVisibility(GONE);
            // Resource id 0 clears the previous bitmap.
            viewPre.setImageResource(0);
        }
    }

    public void setOnDelClick(OnDelClick onDelClick) {
        vDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing this view lets the parent match it against its slots.
                onDelClick.onDelClick(ViewPreviewCity.this);
            }
        });
    }

    public interface OnDelClick {
        void onDelClick(View view);
    }
}
