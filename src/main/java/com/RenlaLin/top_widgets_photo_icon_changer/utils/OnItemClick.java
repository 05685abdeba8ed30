/*
 * Callback interface that reports a clicked item's index to its listener.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils;

public interface OnItemClick {
    void onItemClick(int index);
}
