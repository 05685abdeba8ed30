package com.RenlaLin.top_widgets_photo_icon_changer.rm.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.ActionUtils;

public class RmUtils {
    /**
     * Opens the store page of pkg in the store app, or in a browser when there is none.
     */
    public static void ratePkg(Context context, String pkg) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            ActionUtils.openLink(context, "https://play.google.com/store/apps/details?id=" + pkg);
        }
    }
}
