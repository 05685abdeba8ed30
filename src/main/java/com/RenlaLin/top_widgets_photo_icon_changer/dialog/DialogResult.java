/*
 * Callback pair a dialog reports its chosen button through.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

public interface DialogResult{
    void onAction();
    void onCancel();
}
