/*
 * Callback that receives the ItemPreviewWidget of the chosen widget style.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemPreviewWidget;

public interface StyleWidgetResult {
    void onStyleResult(ItemPreviewWidget iw);
}
