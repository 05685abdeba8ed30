/*
 * Gson model for one group in the icon asset: a name and its icons, which getIconData flattens
 * across all groups.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemData {

    @SerializedName("name")
    public String name;

    @SerializedName("icons")
    public ArrayList<ItemIcon> icons;
}
