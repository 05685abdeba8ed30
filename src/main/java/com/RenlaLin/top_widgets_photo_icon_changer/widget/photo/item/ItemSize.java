/*
 * Holds a width-to-height ratio pair, read by ViewSize to shape its preview box.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.item;

/**
 * Photo widget size/ratio options.
 */
public class ItemSize {

    public int ratioX;
    public int ratioY;

    public ItemSize(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

}
