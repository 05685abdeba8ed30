/*
 * Finds one position for each getLocation call and hands it to a LocationResult. The steps run in
 * order: OtherUtils.checkLocation, then the cached fixes of every enabled provider, then one live
 * request with a 30 second timeout. Every answer is delivered on the main looper after getLocation
 * has returned.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Finds the device's position with the LocationManager for one request.
 */
public class LocationUtils {
    /**
     * The activity is used for the location check and to get the LocationManager.
     */
    private final Activity activity;

    public LocationUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers exactly once, on the main thread and never inside this call: the newest last known
     * position of an enabled provider, else the next fix. It is an error when no GPS or network
     * provider is on, the permission is missing, or no fix comes within 30 seconds.
     */
    @SuppressLint("MissingPermission")
    public void getLocation(final LocationResult locationResult) {
        // One handler carries both the posted answers and the timeout, so onLocationChanged can
        // cancel the timeout by clearing all of its callbacks.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable error = new Runnable() {
            @Override
            public void run() {
                locationResult.onShowError();
            }
        };
        if (!OtherUtils.checkLocation(activity)) {
            handler.post(error);
            return;
        }
        final LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                // The newest fix by getTime wins. For example, a network fix from a minute ago
                // beats a GPS fix from an hour ago.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                final double[] latLng = new double[]{last.getLatitude(), last.getLongitude()};
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        locationResult.onResult(latLng);
                    }
                });
                // A cached fix ends the call with no live request and no timeout.
                return;
            }
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Clearing the timeout and the update request before answering keeps the
                    // caller from hearing both a result and an error.
                    handler.removeCallbacksAndMessages(null);
                    lm.removeUpdates(this);
                    locationResult.onResult(new double[]{location.getLatitude(), location.getLongitude()});
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // The network provider is used when it is enabled, and GPS otherwise.
            String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            lm.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The pending request is stopped first, so a late fix cannot arrive after the
                    // error.
                    lm.removeUpdates(listener);
                    locationResult.onShowError();
                }
            }, 30000);
        } catch (SecurityException e) {
            handler.post(error);
        }
    }
}
