/*
 * A Gson-mapped clock entry made of five public strings, each set by the constructor and stored
 * under a JSON key of the same name; offset is kept as text, not as a number. ItemRemiWidget keeps
 * a list of these in arrClock.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.item;

import com.google.gson.annotations.SerializedName;

public class ItemTimeShow {
    @SerializedName("alpha3")
    public String alpha3;

    @SerializedName("nameCountry")
    public String nameCountry;

    @SerializedName("name")
    public String name;

    @SerializedName("offset")
    public String offset;

    @SerializedName("shortname")
    public String shortname;

    public ItemTimeShow(String alpha3, String nameCountry, String name, String offset, String shortname) {
        this.alpha3 = alpha3;
        this.nameCountry = nameCountry;
        this.name = name;
        this.offset = offset;
        this.shortname = shortname;
    }
}
