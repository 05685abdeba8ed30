/*
 * Callback that a picker dialog fires after storing its chosen time.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils;

public interface TimePickerResult {
    void onTimeResult();
}
