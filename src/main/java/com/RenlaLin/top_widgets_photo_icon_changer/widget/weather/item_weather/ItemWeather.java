/*
 * Mirrors the forecast JSON for one place: coordinates, zone name and offset, current conditions,
 * and hourly and daily lists, all filled by Gson through the serialized names. Only lat, lon and
 * name have setters. The app can set these after parsing, while every other field changes only
 * through deserialization. Fields absent from the JSON stay 0 or null.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The forecast for one place as the weather service sends it, plus the place name found on the
 * device. timezone_offset is in seconds from UTC.
 */
public class ItemWeather {

    @SerializedName("lat")
    private double lat;
    @SerializedName("lon")
    private double lon;
    @SerializedName("name")
    private String name;
    @SerializedName("timezone")
    private String timezone;
    /**
     * The offset is an int, so it holds whole seconds; an offset of 3600 places local time one
     * hour ahead of UTC.
     */
    @SerializedName("timezone_offset")
    private int timezoneOffset;
    /**
     * Current conditions reuse the Hourly type of the hourly entries and are null if the JSON has
     * no current object.
     */
    @SerializedName("current")
    private Hourly current;
    @SerializedName("hourly")
    private List<Hourly> hourly;
    @SerializedName("daily")
    private List<Daily> daily;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getName() {
        return name;
    }

    /**
     * This overwrites any name Gson parsed from the JSON.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getTimezone() {
        return timezone;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public Hourly getCurrent() {
        return current;
    }

    public List<Hourly> getHourly() {
        return hourly;
    }

    public List<Daily> getDaily() {
        return daily;
    }
}
