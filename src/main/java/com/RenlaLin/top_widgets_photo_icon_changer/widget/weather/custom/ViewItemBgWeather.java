/*
 * Builds one tile of a weather-background picker: a square thumbnail, a small delete button pinned
 * to the thumbnail's end edge, and a two-line caption under it. The constructor sizes every child
 * from the screen width and places the button and caption with rules anchored to the image's id.
 * setBg then fills the tile from an ItemBgWeather, and setOnDelClick wires the delete button,
 * which setBg shows only for items backed by a stored file.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBgWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ViewItemBgWeather extends RelativeLayout {
    private final ImageView im;
    private final TextW tv;
    private final View vDel;

    public ViewItemBgWeather(Context context) {
        super(context);

        int w = OtherUtils.getWidthScreen(context);
        // The tile is a fifth of the width and the padding a fiftieth; for a width of 1080 that
        // gives a 216 px square, 21 px padding and a 42 px delete button.
        int widthBg = w * 20 / 100;

        int padding = w / 50;
        setPadding(padding, 0, 0, 0);

        im = new ImageView(context);
        // The delete button and caption rules below anchor to this id, so it must be set before
        // those rules are built.
        im.setId(565656);
        im.setScaleType(ImageView.ScaleType.CENTER_CROP);
        im.setPadding(padding, padding,padding, padding * 3/4);

        addView(im, widthBg, widthBg);

        vDel = new View(context);
        vDel.setBackgroundResource(R.drawable.ic_del);
        LayoutParams lpDel = new LayoutParams(padding * 2, padding * 2);
        lpDel.addRule(RelativeLayout.ALIGN_END, im.getId());
        addView(vDel, lpDel);

        tv = new TextW(context);
        tv.setTextColor(Color.BLACK);
        tv.setupText(400, 2.7f, 0);
        tv.setLines(2);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setPadding(padding / 2, 0, padding / 2, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, im.getId());
        lp.addRule(RelativeLayout.ALIGN_START, im.getId());
        lp.addRule(RelativeLayout.ALIGN_END, im.getId());
        addView(tv, lp);
    }

    public void setBg(ItemBgWeather item) {
        RequestOptions options = new RequestOptions().override(200, 200).transform(new RoundedCorners(30));
        // A non-empty name means an image file in the weather background folder, which the user
        // can delete; otherwise a colour swatch is drawn from the weather code and night flag, and
        // the delete button is hidden.
        if (item.getName() != null && !item.getName().isEmpty()) {
            Glide.with(im).load(OtherUtils.makePathBgWeather(getContext())+ "/" + item.getName()).apply(options).into(im);
            vDel.setVisibility(View.VISIBLE);
        } else {
            Glide.with(im).load(OtherUtils.bgLayoutNoRound(OtherUtils.getColorBg(item.getCode(), item.isNight()))).apply(options).into(im);
            vDel.setVisibility(View.GONE);
        }

        String strCode = OtherUtils.codeToStringWeather(getContext(), item.getCode());
        if (item.isNight()) {
            strCode += "\n" + getContext().getString(R.string.night_s);
        }
        tv.setText(strCode);
    }

    public void setOnDelClick(OnClickListener click) {
        vDel.setOnClickListener(click);
    }
}
