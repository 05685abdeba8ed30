/*
 * A contact record made of an id, a name and a photo, with an optional list of mask paths.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.item;

import java.util.ArrayList;

public class ItemContact {
    public String id, name, photo;
    public ArrayList<String> mask;

    public ItemContact(){}

    public ItemContact(String i, String n, String p){
        id = i;
        name = n;
        photo = p;
    }

    /**
     * Copies the other contact's id, name and photo, then starts a new one-element mask list
     * holding pth; the other contact's masks are not carried over.
     */
    public ItemContact(ItemContact item, String pth){
        id = item.id;
        name = item.name;
        photo = item.photo;
        if(mask == null)  mask = new ArrayList<>();
        mask.add(pth);
    }
}
