/*
 * An immutable value for one help page: the displayed step number, a string resource id for its
 * text and a drawable resource id for its image. ActivityHelp reads the step and the content, and
 * AdapterHelp reads the image.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.help.item;

public class ItemHelp {
    private final int step, content, image;

    public ItemHelp(int step, int content, int image) {
        this.step = step;
        this.content = content;
        this.image = image;
    }

    public int getStep() {
        return step;
    }

    public int getContent() {
        return content;
    }

    public int getImage() {
        return image;
    }
}
