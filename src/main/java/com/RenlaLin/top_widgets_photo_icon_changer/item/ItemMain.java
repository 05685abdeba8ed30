package com.RenlaLin.top_widgets_photo_icon_changer.item;

/**
 * One tile of the main screen: a preview drawable and its caption string.
 */
public class ItemMain {
    private final int image;
    private final int text;

    public ItemMain(int image, int text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public int getText() {
        return text;
    }
}
