/*
 * Holds one calendar event as plain data that Gson reads and writes under the keys given in each
 * annotation. The six-argument constructor fills every field. The two-argument constructor sets
 * only the title and color and marks allDay as -1, so the description stays null and both dates
 * stay 0.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar.item;

import com.google.gson.annotations.SerializedName;

public class ItemEvent {
    @SerializedName("title")
    private String title;
    /**
     * This key is capitalized, unlike the others, so JSON that spells it "description" in
     * lowercase leaves this field null when Gson reads it.
     */
    @SerializedName("Description")
    private String Description;
    @SerializedName("startDate")
    private long startDate;
    @SerializedName("endDate")
    private long endDate;
    @SerializedName("allDay")
    private int allDay;
    @SerializedName("color")
    private int color;

    public ItemEvent(String title, String description, long startDate, long endDate, int allDay, int color) {
        this.title = title;
        Description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.allDay = allDay;
        this.color = color;
    }

    public ItemEvent(String title, int color) {
        this.title = title;
        // -1 is not a value the full constructor is given here, so code reading getAllDay() can
        // tell an entry built from only a title and color.
        this.allDay = -1;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return Description;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public int getAllDay() {
        return allDay;
    }

    public int getColor() {
        return color;
    }
}
