/*
 * Holds one time zone's name, offset and short name as strings, filled either by Gson through the
 * SerializedName keys or by the three-argument constructor.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.item;

import com.google.gson.annotations.SerializedName;

public class ItemTimeZone {
    @SerializedName("name")
    public String name;
    @SerializedName("offset")
    public String offset;
    @SerializedName("shortname")
    public String shortname;

    public ItemTimeZone(String name, String offset, String shortname) {
        this.name = name;
        this.offset = offset;
        this.shortname = shortname;
    }

    public ItemTimeZone() {
    }
}
