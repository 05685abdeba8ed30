package com.RenlaLin.top_widgets_photo_icon_changer.utils;

/**
 * Result of one location request, delivered on the main thread.
 */
public interface LocationResult {

    /**
     * latLng[0] is the latitude and latLng[1] the longitude.
     */
    void onResult(double[] latLng);

    void onShowError();
}
