/*
 * Callback that receives the nested mask lists parsed by GetData.getMaskData.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils.icon;

import java.util.ArrayList;

public interface MaskResult {

    void onMaskResult(ArrayList<ArrayList<String>> arr);
}
