/*
 * Holds the rain amount under the JSON key "1h", which is not a valid Java name, so the field is
 * _1h.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather;

import com.google.gson.annotations.SerializedName;

public class Rain {

    @SerializedName("1h")
    private double _1h;

    public double get1h() {
        return _1h;
    }

    public void set1h(double _1h) {
        this._1h = _1h;
    }

}
