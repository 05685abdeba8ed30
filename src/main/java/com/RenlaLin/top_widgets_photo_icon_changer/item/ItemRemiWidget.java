/*
 * Holds one widget's settings as a Gson-mapped object, with each field tied to a JSON key of the
 * same name. Several fields serve more than one accessor pair. str backs both the weather theme
 * and the sticker. stepPhoto backs both the photo step and the text size. arrColors holds either
 * two colour slots or a photo's width and height. Some lists are created on first use, and each
 * getter handles absence differently, so check the getter before assuming a list is non-null.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.item;

import android.graphics.Color;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemPaths;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemRemiWidget {
    @SerializedName("idWidget")
    private int idWidget;

    @SerializedName("type")
    private int type;

    @SerializedName("style")
    private int style;

    @SerializedName("shadow")
    private boolean shadow;

    @SerializedName("enbSound")
    private boolean enbSound;

    @SerializedName("itemBackground")
    private ItemBorder itemBackground;

    @SerializedName("itemBorder")
    private ItemBorder itemBorder;

    /**
     * The round and border defaults apply through the no-argument constructor, which Gson uses
     * when it is present, so JSON without these keys keeps 7.25 and 10.
     */
    @SerializedName("round")
    private float round = 7.25f;

    @SerializedName("border")
    private int border = 10;

    @SerializedName("time")
    private long time;


    @SerializedName("arrBgWeather")
    private ArrayList<ItemBgWeather> arrBgWeather = null;

    @SerializedName("link")
    private String link;

    @SerializedName("arrPhoto")
    private ArrayList<String> arrPhoto = null;

    @SerializedName("stepPhoto")
    private int stepPhoto;

    @SerializedName("arrMask")
    private ArrayList<String> arrMask;

    @SerializedName("alphaShadow")
    private int alphaShadow;

    @SerializedName("arrContact")
    private ArrayList<ItemContact> arrContact;

    @SerializedName("gradient")
    private ItemColorDefault gradient;

    /**
     * This list starts as two white slots, filled in the constructor.
     */
    @SerializedName("arrColors")
    private ArrayList<Integer> arrColors = new ArrayList<>();

    @SerializedName("arrFonts")
    private ArrayList<String> arrFonts = null;

    @SerializedName("arrIcon")
    private ArrayList<ItemPaths> arrIcon;

    @SerializedName("arrClock")
    private ArrayList<ItemTimeShow> arrClock;

    @SerializedName("str")
    private String str;

    @SerializedName("shadowValue")
    private int shadowValue;

    @SerializedName("note")
    private String note;

    /**
     * Seeding two entries is what lets getColor and addColor use indexes 0 and 1 straight away;
     * index 2 or above throws.
     */
    public ItemRemiWidget() {
        arrColors.add(Color.WHITE);
        arrColors.add(Color.WHITE);
    }

    public ItemBorder getItemBackground() {
        return itemBackground;
    }

    public void setItemBackground(ItemBorder itemBackground) {
        this.itemBackground = itemBackground;
    }

    public ItemBorder getItemBorder() {
        return itemBorder;
    }

    public void setItemBorder(ItemBorder itemBorder) {
        this.itemBorder = itemBorder;
    }

    public int getBorder() {
        return border;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public float getRound() {
        return round;
    }

    public void setRound(float round) {
        this.round = round;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIdWidget() {
        return idWidget;
    }

    public void setIdWidget(int idWidget) {
        this.idWidget = idWidget;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public boolean isShadow() {
        return shadow;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    /**
     * The theme and the sticker share str, so setting one overwrites the other.
     */
    public String getThemeWeather() {
        return str;
    }

    public void setThemeWeather(String theme) {
        this.str = theme;
    }

    public String getSticker() {
        return str;
    }

    public void setSticker(String sticker) {
        this.str = sticker;
    }

    public ArrayList<ItemBgWeather> getArrBgWeather() {
        return arrBgWeather;
    }

    public void setArrBgWeather(ArrayList<ItemBgWeather> arrBgWeather) {
        this.arrBgWeather = arrBgWeather;
    }

    public int getShadowValue() {
        return shadowValue;
    }

    public void setShadowValue(int shadowValue) {
        this.shadowValue = shadowValue;
    }

    public void addFont(int index, String font) {
        // Creates two empty-string slots on first use; index must be 0 or 1, or set throws.
        if (arrFonts == null) {
            arrFonts = new ArrayList<>();
            arrFonts.add("");
            arrFonts.add("");
        }
        arrFonts.set(index, font);
    }

    public String getFont(int index) {
        // Returns null when no fonts were ever stored; otherwise an index beyond the size throws.
        if (arrFonts == null || arrFonts.size() == 0) return null;
        return arrFonts.get(index);
    }

    public ArrayList<String> getArrPhoto() {
        // Never returns null: the new list is stored, so the caller's additions persist.
        if (arrPhoto == null) {
            arrPhoto = new ArrayList<>();
        }
        return arrPhoto;
    }

    public void addColor(int index, int color) {
        // Uses set, not add, so index must already exist (0 or 1 after construction).
        arrColors.set(index, color);
    }

    public int getColor(int index) {
        return arrColors.get(index);
    }

    public int getStepPhoto() {
        return stepPhoto;
    }

    public void setStepPhoto(int stepPhoto) {
        this.stepPhoto = stepPhoto;
    }

    public ArrayList<String> getArrMask() {
        return arrMask;
    }

    public void setArrMask(ArrayList<String> arrMask) {
        this.arrMask = arrMask;
    }

    public ArrayList<ItemContact> getArrContact() {
        return arrContact;
    }

    public void setArrContact(ArrayList<ItemContact> arrContact) {
        // Copies the entries into a list owned by this object instead of keeping the caller's
        // list; a null argument throws in addAll.
        if (this.arrContact == null) {
            this.arrContact = new ArrayList<>();
        } else this.arrContact.clear();
        this.arrContact.addAll(arrContact);
    }

    public int getAlphaShadow() {
        return alphaShadow;
    }

    public void setAlphaShadow(int alphaShadow) {
        this.alphaShadow = alphaShadow;
    }

    public ArrayList<ItemPaths> getArrIcon() {
        return arrIcon;
    }

    public void setArrIcon(ArrayList<ItemPaths> arrIcon) {
        this.arrIcon = arrIcon;
    }

    public ItemColorDefault getGradient() {
        return gradient;
    }

    public void setGradient(ItemColorDefault gradient) {
        this.gradient = gradient;
    }

    public ArrayList<ItemTimeShow> getArrClock() {
        // When no list is stored, this returns a new empty list without storing it, so anything
        // added to it is lost.
        return arrClock == null ? new ArrayList<>() : arrClock;
    }

    public void setArrClock(ArrayList<ItemTimeShow> arrClock) {
        this.arrClock = arrClock;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getTextSize(){
        // The text size shares stepPhoto and is never below 1: a stored 0 reads back as 1.
        return Math.max(1, stepPhoto);
    }

    public void setTextSize(int ts){
        // Values above 65 are ignored rather than clamped (70 leaves the old value), while zero
        // and negative values are stored.
        if(ts > 65)return;
        stepPhoto = ts;
    }

    public String getLinkBg(){
        return link;
    }

    public void setLinkBg(String s){
        link = s;
    }

    public long getTime(){
        return time;
    }

    public void setTime(long t){
        time = t;
    }

    public boolean isEnbSound() {
        return enbSound;
    }

    public void setEnbSound(boolean enbSound) {
        this.enbSound = enbSound;
    }

    public ArrayList<Integer> getArrColors() {
        return arrColors;
    }

    /**
     * Reuses arrColors for a width and a height, replacing both colour slots: after
     * setRatioPhoto(4, 3), getColor(0) returns 4.
     */
    public void setRatioPhoto(int w, int h) {
        if (arrColors == null) arrColors = new ArrayList<>();
        else arrColors.clear();
        arrColors.add(w);
        arrColors.add(h);
    }

    public boolean checkPhotoIsSquare() {
        // The values are compared with intValue because two boxed Integers with the same value
        // need not be the same object. The two default white entries also count as square.
        return arrColors != null && arrColors.size() >= 2 && arrColors.get(0).intValue() == arrColors.get(1).intValue();
    }
}
