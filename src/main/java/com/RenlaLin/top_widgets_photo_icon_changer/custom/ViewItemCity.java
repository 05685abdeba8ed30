/*
 * Shows a city as a single padded line of grey text in a vertical LinearLayout, formatted as
 * "shortname, nameCountry" from an ItemTimeShow.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemTimeShow;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewItemCity extends LinearLayout {
    private final TextW textW;

    public ViewItemCity(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Padding is a 25th of the screen width, so 43 px on all four sides for a 1080 px screen.
        int padding = OtherUtils.getWidthScreen(context) / 25;
        this.textW = new TextW(context);
        textW.setupText(400, 4, 0);
        textW.setPadding(padding, padding, padding, padding);
        textW.setTextColor(Color.parseColor("#454545"));
        addView(textW, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null item clears the text instead of failing, so the view can be reused for an empty slot.
     */
    public void setCity(ItemTimeShow itemTimeShow) {
        if (itemTimeShow == null) {
            textW.setText("");
        } else {
            textW.setText(itemTimeShow.shortname + ", " + itemTimeShow.nameCountry);
        }

    }
}
