/*
 * Draws one selectable weather icon style: a square preview, a "download" overlay laid exactly
 * over the preview, and a premium badge in its top end corner. The constructor takes every size
 * from the screen width. setImage decides from an ItemStyle which overlays show and picks the
 * preview background for dark or light mode. onTop can be called to add a leading margin to the
 * preview.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item.ItemStyle;
import com.bumptech.glide.Glide;

public class ViewItemTheme extends RelativeLayout {
    private final ImageView im, imPro;
    private final TextW tvDownload;

    public ViewItemTheme(Context context) {
        super(context);
        int w = OtherUtils.getWidthScreen(context);
        // For a width of 1080 the preview is 378 px with 36 px padding and a 43 px trailing
        // margin; the badge later uses 21 px padding inside an 84 px square.
        int wBg = w * 35 / 100;
        int padding = w / 30;

        im = new ImageView(context);
        im.setId(1222);
        im.setScaleType(ImageView.ScaleType.FIT_CENTER);
        im.setPadding(padding, padding,padding, padding);
        LayoutParams lpIm = new LayoutParams(wBg, wBg);
        lpIm.setMargins(0, 0, w / 25, 0);
        addView(im, lpIm);

        tvDownload = new TextW(context);
        tvDownload.setupText(300, 4.4f, 0);
        tvDownload.setGravity(Gravity.CENTER);
        tvDownload.setText(R.string.download);
        tvDownload.setBackground(OtherUtils.bgStyleIconWeather(context, Color.BLACK, false));
        // MATCH_PARENT is bounded by the four align rules, so the overlay takes exactly the
        // preview's bounds.
        LayoutParams lpTv = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lpTv.addRule(RelativeLayout.ALIGN_START, im.getId());
        lpTv.addRule(RelativeLayout.ALIGN_TOP, im.getId());
        lpTv.addRule(RelativeLayout.ALIGN_END, im.getId());
        lpTv.addRule(RelativeLayout.ALIGN_BOTTOM, im.getId());
        addView(tvDownload, lpTv);

        padding = w / 50;
        imPro = new ImageView(context);
        imPro.setBackgroundResource(R.drawable.bg_im_item_pro);
        imPro.setImageResource(R.drawable.ic_go_premium);
        imPro.setPadding(padding, padding, padding, padding);
        LayoutParams lpImPro = new LayoutParams(padding * 4, padding * 4);
        lpImPro.setMargins(padding, padding, padding, padding);
        lpImPro.addRule(RelativeLayout.ALIGN_END, im.getId());
        addView(imPro, lpImPro);
    }

    /**
     * Replaces the preview's margins, giving it equal leading and trailing space of a twenty-fifth
     * of the width instead of trailing space only.
     */
    public void onTop() {
        int w = OtherUtils.getWidthScreen(getContext());
        LayoutParams lp = (LayoutParams) im.getLayoutParams();
        lp.setMargins(w / 25, 0, w / 25, 0);
        im.setLayoutParams(lp);
    }

    public void setImage(int resId, ItemStyle style, boolean dark, boolean isPro) {
        if (style == null) {
            // Clearing first cancels any earlier Glide load into this reused view, so that load
            // cannot overwrite the resource image set next.
            Glide.with(getContext()).clear(im);
            im.setImageResource(resId);
            tvDownload.setVisibility(GONE);
            imPro.setVisibility(GONE);
        } else {
            Glide.with(getContext()).load(style.getThumb()).into(im);
            // Only styles with a non-empty link get the download overlay; the badge also needs a
            // non-zero price and a user who is not pro. Styles built with ItemStyle(path, name)
            // have no link, so both overlays stay hidden for them.
            if (style.getLink() != null && !style.getLink().isEmpty()) {
                tvDownload.setVisibility(VISIBLE);
                if (style.getPrice() == 0 || isPro) {
                    imPro.setVisibility(GONE);
                } else {
                    imPro.setVisibility(VISIBLE);
                }
            } else {
                imPro.setVisibility(GONE);
                tvDownload.setVisibility(GONE);
            }
        }

        if (dark) {
            im.setBackground(OtherUtils.bgStyleIconWeather(getContext(), Color.parseColor("#231C4F"), true));
        } else {
            im.setBackground(OtherUtils.bgStyleIconWeather(getContext(), Color.parseColor("#B9B9B9"), false));
        }
    }
}
