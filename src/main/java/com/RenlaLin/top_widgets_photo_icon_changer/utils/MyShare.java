package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The app's stored settings and data, kept in SharedPreferences; lists and items as Gson JSON.
 */
public class MyShare {
    private static final Gson GSON = new Gson();

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences("my_share", Context.MODE_PRIVATE);
    }

    /**
     * The saved widgets, never null.
     */
    public static ArrayList<ItemRemiWidget> getArrWidget(Context context) {
        ArrayList<ItemRemiWidget> arr = null;
        try {
            arr = GSON.fromJson(get(context).getString("arr_widget", null), new TypeToken<ArrayList<ItemRemiWidget>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arr == null ? new ArrayList<>() : arr;
    }

    public static void putArrWidget(Context context, ArrayList<ItemRemiWidget> arr) {
        get(context).edit().putString("arr_widget", GSON.toJson(arr)).apply();
    }

    /**
     * The last weather loaded, or null when none was.
     */
    public static ItemWeather getItemWeather(Context context) {
        try {
            return GSON.fromJson(get(context).getString("item_weather", null), ItemWeather.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * isLoad marks a fresh download: its time is kept for getTimeLoadWeather. A place change
     * alone keeps the old time.
     */
    public static void putItemWeather(Context context, ItemWeather itemWeather, boolean isLoad) {
        SharedPreferences.Editor editor = get(context).edit().putString("item_weather", GSON.toJson(itemWeather));
        if (isLoad) editor.putLong("time_load_weather", System.currentTimeMillis());
        editor.apply();
    }

    public static long getTimeLoadWeather(Context context) {
        return get(context).getLong("time_load_weather", 0);
    }

    /**
     * True when weather is saved and was loaded in the current hour of the current day.
     */
    public static boolean checkWeather(Context context) {
        if (getItemWeather(context) == null) return false;
        Calendar now = Calendar.getInstance();
        Calendar load = Calendar.getInstance();
        load.setTimeInMillis(getTimeLoadWeather(context));
        return now.get(Calendar.YEAR) == load.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == load.get(Calendar.DAY_OF_YEAR)
                && now.get(Calendar.HOUR_OF_DAY) == load.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * The status bar height in px, 0 until the splash has measured it.
     */
    public static int getSizeNotification(Context context) {
        return get(context).getInt("size_notification", 0);
    }

    public static void putSizeNotification(Context context, int size) {
        get(context).edit().putInt("size_notification", size).apply();
    }

    /**
     * True until the guide has been passed once.
     */
    public static boolean isGuild(Context context) {
        return get(context).getBoolean("guild", true);
    }

    public static void putGuild(Context context) {
        get(context).edit().putBoolean("guild", false).apply();
    }

    public static boolean isRate(Context context) {
        return get(context).getBoolean("rate", false);
    }

    public static void rated(Context context) {
        get(context).edit().putBoolean("rate", true).apply();
    }

    /**
     * True until the user has rated to unlock a premium style.
     */
    public static boolean isRateGetWidget(Context context) {
        return get(context).getBoolean("rate_get_widget", true);
    }

    public static void putRateGetWidget(Context context) {
        get(context).edit().putBoolean("rate_get_widget", false).apply();
    }

    /**
     * True for Celsius, false for Fahrenheit.
     */
    public static boolean getTemp(Context context) {
        return get(context).getBoolean("temp", true);
    }

    public static void putTemp(Context context, boolean isC) {
        get(context).edit().putBoolean("temp", isC).apply();
    }

    /**
     * True for 24 h, false for 12 h.
     */
    public static boolean getTimeFormat(Context context) {
        return get(context).getBoolean("time_format", true);
    }

    public static void putTimeFormat(Context context, boolean is24) {
        get(context).edit().putBoolean("time_format", is24).apply();
    }

    /**
     * 0 km/h, 1 m/s, 2 mph.
     */
    public static int getWindSpeed(Context context) {
        return get(context).getInt("wind_speed", 0);
    }

    public static void putWindSpeed(Context context, int mode) {
        get(context).edit().putInt("wind_speed", mode).apply();
    }

    public static String getWindSpeedEnd(Context context, int mode) {
        if (mode == 0) return "km/h";
        if (mode == 1) return "m/s";
        return "mph";
    }

    /**
     * Minutes between two photos of a photo widget.
     */
    public static int getTimeChangePhoto(Context context) {
        return get(context).getInt("time_change_photo", 5);
    }

    public static void putTimeChangePhoto(Context context, int minutes) {
        get(context).edit().putInt("time_change_photo", minutes).apply();
    }

    /**
     * True, and the change is recorded, once getTimeChangePhoto minutes have passed since the
     * last change.
     */
    public static synchronized boolean isChangePhoto(Context context) {
        long now = System.currentTimeMillis();
        if (now - get(context).getLong("time_change", 0) < getTimeChangePhoto(context) * 60000L) {
            return false;
        }
        get(context).edit().putLong("time_change", now).apply();
        return true;
    }
}
