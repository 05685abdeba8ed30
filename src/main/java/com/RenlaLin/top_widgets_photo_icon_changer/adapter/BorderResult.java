/*
 * Callback that receives the ItemBorder the user picked.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;

public interface BorderResult {
    void onBorderResult(ItemBorder itemBorder);
}
