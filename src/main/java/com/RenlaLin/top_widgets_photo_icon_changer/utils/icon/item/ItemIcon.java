/*
 * Gson model for one icon: a name, an integer size and a list of path records read from the paths
 * array.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemIcon {

    @SerializedName("name")
    public String name;

    @SerializedName("size")
    public int size;

    @SerializedName("paths")
    public ArrayList<ItemPaths> paths;

}
