/*
 * Holds one icon style, either filled by Gson from the JSON keys shown or built locally from a
 * folder. For path "p" and name "n" the local constructor sets thumb to "p/n/thumb.png" and leaves
 * link null and price 0.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item;

import com.google.gson.annotations.SerializedName;

public class ItemStyle {
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private int price;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("link")
    private String link;

    public ItemStyle() {
    }

    public ItemStyle(String path, String name) {
        this.name = name;
        this.thumb = path + "/" + name + "/" + "thumb.png";
    }

    public String getLink() {
        return link;
    }

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
