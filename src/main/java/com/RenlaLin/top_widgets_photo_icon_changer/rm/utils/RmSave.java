package com.RenlaLin.top_widgets_photo_icon_changer.rm.utils;

import android.content.Context;

/**
 * The stored purchase state. No purchase can be made in this build, so it stays unpaid.
 */
public class RmSave {
    public static boolean getPay(Context context) {
        return context.getSharedPreferences("rm_save", Context.MODE_PRIVATE).getBoolean("pay", false);
    }
}
