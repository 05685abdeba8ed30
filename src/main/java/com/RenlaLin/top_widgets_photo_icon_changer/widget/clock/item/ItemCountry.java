/*
 * Gson-mapped record of one country: its name, two code fields and the list of its time zones,
 * each parsed as an ItemTimeZone.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemCountry {
    @SerializedName("name")
    public String name;
    @SerializedName("alpha2")
    public String alpha2;
    @SerializedName("alpha3")
    public String alpha3;
    @SerializedName("timezones")
    public ArrayList<ItemTimeZone> timezones;
}
