package com.RenlaLin.top_widgets_photo_icon_changer.help.item;

/**
 * Holds a step number plus a string resource for the text and a drawable resource for the image.
 */
public class ItemHelp {
    private final int steep, content, image;

    public ItemHelp(int steep, int content, int image) {
        this.steep = steep;
        this.content = content;
        this.image = image;
    }

    public int getSteep() {
        return steep;
    }

    public int getContent() {
        return content;
    }

    public int getImage() {
        return image;
    }
}
