/*
 * Callback that receives the flattened icon list from GetData.getIconData.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils.icon;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemIcon;

import java.util.ArrayList;

public interface IconResult {

    void onResult(ArrayList<ItemIcon> arrIcon);
}
