/*
 * Pairs a colour string with a temperature; both are fixed at construction, since there are no
 * setters.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.item;

public class ItemColorWeather {
    private String color;

    private int temp;

    public ItemColorWeather(String color, int temp) {
        this.color = color;
        this.temp = temp;
    }

    public int getTemp() {
        return temp;
    }

    public String getColor() {
        return color;
    }
}
