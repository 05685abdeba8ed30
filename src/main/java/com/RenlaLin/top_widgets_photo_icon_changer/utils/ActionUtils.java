/*
 * Every method sends an implicit intent with FLAG_ACTIVITY_NEW_TASK, which lets callers pass any
 * Context, not only an Activity. The three link methods all go through openLink and its browser
 * toast.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.RenlaLin.top_widgets_photo_icon_changer.R;

/**
 * Outgoing links of the settings and rate screens. Each one toasts when no app can take it.
 */
public class ActionUtils {
    public static void feedback(Context context) {
        // ACTION_SENDTO with a bare mailto: URI lets only email apps take the intent. No recipient
        // is set, only a subject made of the app name and the feedback string joined by " - ".
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - " + context.getString(R.string.feedback));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            OtherUtils.myToast(context, R.string.no_email);
        }
    }

    public static void openOtherApps(Context context) {
        // This is a web link, so whichever app handles such links opens it.
        openLink(context, "https://play.google.com/store/apps/developer?id=RenlaLin");
    }

    public static void openInstagram(Context context) {
        openLink(context, "https://www.instagram.com/");
    }

    public static void openFacebook(Context context) {
        openLink(context, "https://www.facebook.com/");
    }

    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            OtherUtils.myToast(context, R.string.no_browser);
        }
    }
}
