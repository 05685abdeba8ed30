package com.RenlaLin.top_widgets_photo_icon_changer.item;

/**
 * image receives the constructor argument named id.
 */
public class ItemPreviewWidget {
    private final int image, style;
    private final boolean small;

    public ItemPreviewWidget(int id, int style, boolean small) {
        image = id;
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
