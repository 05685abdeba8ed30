/*
 * Lays out one row in code at construction and fills it later through setData, so the same view
 * can show different packs. Every size comes from the screen width w: the padding is w / 50, the
 * preview w * 20 / 100, and the label's background gets w / 10.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.bumptech.glide.Glide;

/**
 * Sticker store row: the pack preview, its name and sticker count, and a Download label for an
 * online pack or a Delete label for a stored one. A 1080 px screen gives a 216 px preview.
 */
public class ViewStickerStore extends LinearLayout {
    private final ImageView im;
    private final TextW tvName, tvNumber, tvAction;

    public ViewStickerStore(Context context) {
        super(context);
        int w = OtherUtils.getWidthScreen(context);
        int padding = w / 50;
        // A row fills the list's width, so the label sits at its end.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding * 2, padding, padding * 2, padding);

        im = new ImageView(context);
        im.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(im, w * 20 / 100, w * 20 / 100);

        LinearLayout llText = new LinearLayout(context);
        llText.setOrientation(VERTICAL);
        llText.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 gives the text column all the space left between the preview and
        // the label. This pushes the label to the row's end at its own width.
        LayoutParams lpText = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(llText, lpText);

        tvName = new TextW(context);
        tvName.setupText(600, 4.4f, 0);
        tvName.setTextColor(Color.BLACK);
        llText.addView(tvName, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        tvNumber = new TextW(context);
        tvNumber.setupText(400, 3.4f, 0);
        tvNumber.setTextColor(Color.parseColor("#666666"));
        llText.addView(tvNumber, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        tvAction = new TextW(context);
        tvAction.setupText(500, 3.6f, 0);
        tvAction.setGravity(Gravity.CENTER);
        tvAction.setPadding(padding * 2, padding, padding * 2, padding);
        addView(tvAction, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public void setData(ItemSticker itemSticker) {
        // Glide loads the preview asynchronously into the image, while the texts below are set
        // right away.
        Glide.with(getContext()).load(itemSticker.preview).into(im);
        tvName.setText(itemSticker.name);
        // A null count shows an empty line. Any other count is joined to the sticker string with a
        // space, for example "12 " followed by that string.
        tvNumber.setText(itemSticker.number == null ? "" : itemSticker.number + " " + getContext().getString(R.string.sticker));
        // h is a tenth of the screen width, 108 on a 1080 px screen. Both labels pass it to
        // bgLayout, so they differ only in text and colour.
        int h = OtherUtils.getWidthScreen(getContext()) / 10;
        // The price chooses the label: a non-empty price offers the pack for download, while a
        // null or empty one offers it for deletion.
        if (itemSticker.price != null && !itemSticker.price.isEmpty()) {
            tvAction.setText(R.string.download);
            tvAction.setBackground(OtherUtils.bgLayout(Color.parseColor("#2E7D5B"), h));
        } else {
            tvAction.setText(R.string.delete);
            tvAction.setBackground(OtherUtils.bgLayout(Color.parseColor("#C0392B"), h));
        }
    }
}
