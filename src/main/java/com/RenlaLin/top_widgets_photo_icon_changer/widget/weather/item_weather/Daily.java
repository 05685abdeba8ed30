/*
 * Holds one day of a forecast as Gson fills it from JSON by the serialized names. It carries the
 * day's time, sunrise and sunset, day, min and max temperatures in Temp, the conditions list and
 * pop. There are only getters, so values come only from parsing. Fields missing from the JSON keep
 * Java defaults: 0 for numbers and null for temp and weather.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One daily forecast entry; times are in seconds.
 */
public class Daily {

    @SerializedName("dt")
    private long dt;
    @SerializedName("sunrise")
    private long sunrise;
    @SerializedName("sunset")
    private long sunset;
    @SerializedName("temp")
    private Temp temp;
    /**
     * The list is null when the JSON has no weather array and empty when the array is empty.
     */
    @SerializedName("weather")
    private List<Weather> weather;
    @SerializedName("pop")
    private float pop;

    public long getDt() {
        return dt;
    }

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }

    public Temp getTemp() {
        return temp;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public float getPop() {
        return pop;
    }

    /**
     * Temp is nested static, so Gson can build it without an outer Daily instance. A missing temp
     * object leaves Daily.temp null.
     */
    public static class Temp {
        @SerializedName("day")
        private float day;
        @SerializedName("min")
        private float min;
        @SerializedName("max")
        private float max;

        public float getDay() {
            return day;
        }

        public float getMin() {
            return min;
        }

        public float getMax() {
            return max;
        }
    }
}
