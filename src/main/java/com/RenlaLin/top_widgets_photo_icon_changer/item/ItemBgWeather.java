/*
 * A Gson-mapped background entry keyed by a weather code and a day or night flag. The constructor
 * leaves the name null until setName is called. In JSON the name is stored under the key "path",
 * so the Java name and the JSON key differ.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.item;

import com.google.gson.annotations.SerializedName;

public class ItemBgWeather {
    @SerializedName("code")
    private final int code;

    @SerializedName("isNight")
    private final boolean isNight;

    @SerializedName("path")
    private String name;

    public ItemBgWeather(int code, boolean isNight) {
        this.code = code;
        this.isNight = isNight;
    }

    public boolean isNight() {
        return isNight;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
