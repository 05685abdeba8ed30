/*
 * Gson model for one path record of an icon, with id, opacity and data all kept as strings; it has
 * a no-argument constructor and one that sets all three fields.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item;

import com.google.gson.annotations.SerializedName;

public class ItemPaths {

    @SerializedName("id")
    public String id;

    @SerializedName("opacity")
    public String opacity;

    @SerializedName("data")
    public String data;

    public ItemPaths() {
    }

    public ItemPaths(String id, String opacity, String data) {
        this.id = id;
        this.data = data;
        this.opacity = opacity;
    }

}
