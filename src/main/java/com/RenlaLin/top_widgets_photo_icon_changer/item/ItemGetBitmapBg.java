/*
 * An immutable pairing of a bitmap with the widget id it belongs to, read back through two
 * getters.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.item;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class ItemGetBitmapBg {
    @SerializedName("bm")
    private final Bitmap bm;

    @SerializedName("idWidget")
    private final int idWidget;

    public ItemGetBitmapBg(Bitmap bm, int idWidget) {
        this.bm = bm;
        this.idWidget = idWidget;
    }

    public Bitmap getBm() {
        return bm;
    }

    public int getIdWidget() {
        return idWidget;
    }
}
