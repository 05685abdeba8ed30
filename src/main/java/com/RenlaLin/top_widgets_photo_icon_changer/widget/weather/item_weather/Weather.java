package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather;

import com.google.gson.annotations.SerializedName;

/**
 * One weather condition: the service's code, its short label and its icon code ("01d", "10n").
 */
public class Weather {

    @SerializedName("id")
    private int id;
    @SerializedName("main")
    private String main;
    @SerializedName("icon")
    private String icon;

    public Weather() {
    }

    public Weather(String icon, String main) {
        this.icon = icon;
        this.main = main;
    }

    public int getId() {
        return id;
    }

    public String getMain() {
        return main;
    }

    public String getIcon() {
        return icon;
    }
}
