/*
 * Callback that receives the chosen sticker's id as a string.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

public interface DialogStickerResult {
    void onStickerPickResult(String stickerID);
}
