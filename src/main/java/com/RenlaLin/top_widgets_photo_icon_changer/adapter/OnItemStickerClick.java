/*
 * Callback for a sticker row tap, given the item (null for placeholders) and its position.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemSticker;

public interface OnItemStickerClick {
    void onItemClick(ItemSticker itemSticker, int pos);
}
