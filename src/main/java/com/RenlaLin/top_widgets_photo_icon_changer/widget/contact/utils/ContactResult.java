/*
 * Callback that receives the contact list built by LoadAllContact.loadContacts.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;

import java.util.ArrayList;

public interface ContactResult {
    void resultContacts(ArrayList<ItemContact> list);
}
