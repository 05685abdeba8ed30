/*
 * Card for one main-menu entry: a white CardView whose corner radius and elevation scale with the
 * screen width. It holds a full-width preview image with a white caption pinned to the image's
 * bottom-right corner. setItemMain fills the image and caption from an ItemMain and stores an int
 * type, which getType returns.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemMain;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewItemMain extends CardView {
    private int type;
    private final TextW tvContent;
    private final ImageView imPreview;

    public ViewItemMain(@NonNull Context context) {
        super(context);
        int w = OtherUtils.getWidthScreen(context);
        setCardBackgroundColor(Color.WHITE);
        setCardElevation(w / 80.0f);
        setRadius(w / 50.0f);

        RelativeLayout r = new RelativeLayout(context);
        addView(r, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        imPreview = new ImageView(context);
        // The id is needed so the caption's ALIGN_BOTTOM rule can refer to the image.
        imPreview.setId(111);
        // With wrap_content height, adjustViewBounds makes the image height follow its aspect
        // ratio, so the card's height follows the image.
        imPreview.setAdjustViewBounds(true);
        r.addView(imPreview, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        tvContent = new TextW(context);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
        tvContent.setupText(400, 3.75f, 0);
        tvContent.setBackgroundResource(R.drawable.bg_tv_item_main);
        int pad = w / 120;
        tvContent.setPadding(0, pad, 0, pad);

        // The caption is a quarter of the screen wide, sits at the end edge and is bottom-aligned
        // with the image.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(w / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_END);
        p.addRule(RelativeLayout.ALIGN_BOTTOM, imPreview.getId());
        r.addView(tvContent, p);
    }

    public void setItemMain(ItemMain itemMain, int type) {
        this.type = type;
        imPreview.setImageResource(itemMain.getImage());
        tvContent.setText(itemMain.getText());
    }

    public int getType() {
        return type;
    }
}
