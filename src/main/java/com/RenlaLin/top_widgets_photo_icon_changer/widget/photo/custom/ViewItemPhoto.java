/*
 * Builds one thumbnail cell in code: a rounded, elevated card holding a center-cropped image, with
 * a small delete button laid over the card's top end corner. Every size is a fraction of the
 * screen width, so cells scale with the device. Callers fill the cell through setPhoto and hook
 * the delete button through setOnDelClick.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.bumptech.glide.Glide;

/**
 * Photo item view with a delete button for the photo widget.
 */
public class ViewItemPhoto extends RelativeLayout {

    private final View vDel;
    private final ImageView im;

    public ViewItemPhoto(Context mContext) {
        super(mContext);
        int widthScreen = OtherUtils.getWidthScreen(mContext);
        // On a 1080-pixel-wide screen pd is 21 and the card side w is 172, both by integer
        // division.
        int pd = widthScreen / 50;
        int w = widthScreen * 16 / 100;
        setPadding(pd, 0, 0, 0);
        RelativeLayout rlCard = new RelativeLayout(mContext);
        // The id lets the delete button's ALIGN_END rule below refer to this container.
        rlCard.setId(565656);
        addView(rlCard, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        CardView cardView = new CardView(mContext);
        cardView.setCardElevation(pd / 5f);
        cardView.setRadius(w / 7f);
        LayoutParams layoutParams = new LayoutParams(w, w);
        layoutParams.setMargins(pd, pd, pd, pd * 3 / 4);
        rlCard.addView(cardView, layoutParams);

        im = new ImageView(mContext);
        im.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cardView.addView(im, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        vDel = new View(mContext);
        vDel.setBackgroundResource(R.drawable.ic_del);
        LayoutParams layoutParamsDel = new LayoutParams(pd * 2, pd * 2);
        // With no vertical rule the button sits at the top, and its end edge matches the
        // container's, so it overlaps the card's corner margin.
        layoutParamsDel.addRule(RelativeLayout.ALIGN_END, rlCard.getId());
        addView(vDel, layoutParamsDel);

    }

    public void setPhoto(String name) {
        // A null or empty name turns the cell into an add placeholder and hides the delete button.
        if (name == null || name.isEmpty()) {
            im.setImageResource(R.drawable.ic_add_photo);
            vDel.setVisibility(GONE);
        } else {
            // The name is resolved inside the folder from OtherUtils.makePathPhoto, and Glide
            // loads the file into the image view.
            Glide.with(im).load(OtherUtils.makePathPhoto(getContext()) + "/" + name).into(im);
            vDel.setVisibility(VISIBLE);
        }
    }

    public void setOnDelClick(OnClickListener onDelClick) {
        vDel.setOnClickListener(onDelClick);

    }
}
