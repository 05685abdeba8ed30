/*
 * Callback that receives the merged local and remote packs from GetData.getAllStickerOnline.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils.icon;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemSticker;

import java.util.ArrayList;

public interface StickerResult {

    void onStickerResult(ArrayList<ItemSticker> arr);
}
