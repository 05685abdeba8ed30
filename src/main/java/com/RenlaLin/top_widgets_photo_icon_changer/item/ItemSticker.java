package com.RenlaLin.top_widgets_photo_icon_changer.item;

/**
 * A sticker pack, filled by Gson from the store list or built from a local pack folder. url is the
 * zip (online) or the folder (local), number the sticker count, and a non-empty price marks a pack
 * that is still online.
 */
public class ItemSticker {
    public String name;
    public String url;
    public String preview;
    public String number;
    public String price;
}
