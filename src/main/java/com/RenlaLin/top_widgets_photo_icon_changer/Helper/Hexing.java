package com.RenlaLin.top_widgets_photo_icon_changer.Helper;

/**
 * Hands the ad unit string of MANDOR on to the ad stand-in as it is; nothing is decoded here.
 */
public class Hexing {

    public static String getStrings(String value) {
        return value;
    }
}
