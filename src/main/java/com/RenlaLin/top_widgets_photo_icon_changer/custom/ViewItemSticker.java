/*
 * Shows one sticker slot as a white card in a horizontal row. The card is a quarter of the screen
 * wide and 7/15 of that tall, and it holds a grey text label with an ImageView stacked over it.
 * setData shows one of them: a Glide-loaded preview for a real sticker, a "Default" or "Store"
 * label for types 0 and 2, or the add icon for any other type when no sticker is given. onTop
 * widens the left margin for the first slot.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.bumptech.glide.Glide;

public class ViewItemSticker extends LinearLayout {
    private final TextW tvDefault;
    private final ImageView im;
    private final CardView cardView;

    public ViewItemSticker(Context context) {
        super(context);
        int sizeItem = OtherUtils.getWidthScreen(context) / 4;
        // On a 1080px screen the card is 270x126, with a 12.6px corner radius and 6.3px elevation.
        int h = sizeItem * 7 / 15;

        int m = OtherUtils.getWidthScreen(getContext()) / 50;

        cardView = new CardView(context);
        cardView.setRadius(h / 10.0f);
        cardView.setCardElevation(h / 20.0f);
        cardView.setCardBackgroundColor(Color.WHITE);

        RelativeLayout r = new RelativeLayout(context);
        cardView.addView(r);
        LinearLayout.LayoutParams p = new LayoutParams(sizeItem, h);
        p.setMargins(m, m / 2, m, m);
        addView(cardView, p);

        tvDefault = new TextW(context);
        tvDefault.setupText(400, 4.0f, 0);
        tvDefault.setTextColor(Color.parseColor("#A5A5A5"));
        tvDefault.setGravity(Gravity.CENTER);
        r.addView(tvDefault, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        im = new ImageView(context);
        im.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is added after the label so it draws above it; setData toggles visibility so
        // that only one of them shows.
        r.addView(im, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    public void onTop() {
        LinearLayout.LayoutParams p = (LayoutParams) cardView.getLayoutParams();
        int m = OtherUtils.getWidthScreen(getContext()) / 50;
        // The first slot gets twice the usual left margin.
        p.setMargins(m * 2, m / 2, m, m);
        cardView.setLayoutParams(p);
    }

    public void setData(ItemSticker itemSticker, int type) {
        if (itemSticker != null) {
            tvDefault.setVisibility(View.GONE);
            im.setVisibility(View.VISIBLE);
            // preview is passed to Glide as given, and Glide loads it into the image
            // asynchronously.
            Glide.with(getContext()).load(itemSticker.preview).into(im);
        } else {
            // With no sticker, types 0 and 2 show a text label and every other type shows the add
            // icon.
            if (type == 0 || type == 2) {
                tvDefault.setVisibility(View.VISIBLE);
                im.setVisibility(View.GONE);
                if (type == 0) {
                    tvDefault.setText("Default");
                } else {
                    tvDefault.setText("Store");
                }
            } else {
                tvDefault.setVisibility(View.GONE);
                im.setVisibility(View.VISIBLE);
                im.setImageResource(R.drawable.ic_add_sticker);
            }
        }
    }
}
