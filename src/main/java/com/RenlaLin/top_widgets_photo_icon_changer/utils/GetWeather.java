package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.os.Handler;
import android.os.Message;

import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;
import com.google.gson.Gson;

/**
 * Fetches the forecast for a position on a worker thread and sends exactly one message to the
 * handler: what 2 with the ItemWeather in obj, or what 1 when the request or the parse fails.
 */
public class GetWeather {

    /**
     * The weather service; metric units, so temperatures arrive in Celsius.
     */
    private static final String URL_WEATHER = "https://weather.example/data/forecast";

    public static void getWeather(final double lat, final double lon, final String name, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                try {
                    String json = OtherUtils.getText(URL_WEATHER + "?lat=" + lat + "&lon=" + lon + "&units=metric");
                    ItemWeather itemWeather = new Gson().fromJson(json, ItemWeather.class);
                    if (itemWeather != null && itemWeather.getCurrent() != null) {
                        itemWeather.setName(name);
                        message.what = 2;
                        message.obj = itemWeather;
                    }
                } catch (Exception ignored) {
                }
                handler.sendMessage(message);
            }
        }).start();
    }
}
