/*
 * Describes a fill as either an image path or a list of colours, plus a radian flag and an angle.
 * All fields are public and Gson-mapped, so callers may also set them directly.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemBorder {
    @SerializedName("path")
    public String path;

    @SerializedName("arrColor")
    public ArrayList<Integer> arrColor;

    @SerializedName("radian")
    public boolean radian;

    @SerializedName("angle")
    public int angle;

    public ItemBorder() {

    }

    public ItemBorder(String pth){
        path = pth;
    }

    /**
     * On a newly built object arrColor is still null, so this always creates a list holding just
     * the one colour.
     */
    public ItemBorder(int color) {
        if (arrColor == null) {
            arrColor = new ArrayList<>();
        } else arrColor.clear();
        arrColor.add(color);
    }

    /**
     * This replaces rather than appends: addColor(a, b) followed by addColor(c) leaves only [c],
     * and a call with no arguments leaves an empty list.
     */
    public void addColor(int... colors) {
        if (arrColor == null) {
            arrColor = new ArrayList<>();
        } else arrColor.clear();
        for (int i : colors) arrColor.add(i);
    }

    public void setRadian(boolean radian) {
        this.radian = radian;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setNameBgOnline(int folder, int item) {
        // folder * 1000 + item gives, for example, folder 2 and item 15 as "online2015.jpg"; names
        // stay distinct only while item is below 1000.
        path = "online" + (folder * 1000 + item) + ".jpg";
    }

    public void resetBgOnline() {
        // Clears the online image name by setting path back to null.
        path = null;
    }
}
