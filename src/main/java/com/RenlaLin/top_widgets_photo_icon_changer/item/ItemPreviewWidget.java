/*
 * An immutable preview entry: an image value, a style value and a flag marking small previews.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.item;

public class ItemPreviewWidget {
    private final int image, style;
    private final boolean small;

    public ItemPreviewWidget(int image, int style, boolean small) {
        this.image = image;
        this.style = style;
        this.small = small;
    }

    public int getImage() {
        return image;
    }

    public int getStyle() {
        return style;
    }

    public boolean isSmall() {
        return small;
    }
}
