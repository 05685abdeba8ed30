/*
 * Reads the device contacts on a background thread and returns the list on the caller's thread; it
 * also opens a content URI as a bitmap. Only rows with a non-empty id and name are kept, and they
 * are then shuffled or sorted by name before the result is posted.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LoadAllContact {

    public static void loadContacts(final Context context, final boolean isRandom, final ContactResult contactResult) {
        final ArrayList<ItemContact> listContact=new ArrayList<>();
        // The Handler binds to the calling thread's Looper, so loadContacts must be called from a
        // thread that has one, such as the main thread, and resultContacts runs on that thread.
        final Handler handler=new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                contactResult.resultContacts(listContact);
                return true;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor=null;
                try {
                    cursor= context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                            null, null, null, null);
                    int contactsCount =(cursor!=null)?cursor.getCount():0;
                    if(contactsCount>0){
                        while (cursor.moveToNext()) {
                            String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                            String photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                            if (contactName != null && contactId != null&&!contactName.isEmpty()&&!contactId.isEmpty()) {
                                listContact.add(new ItemContact(contactId,contactName,photoUri));
                            }
                        }
                    }
                    if(cursor!=null){
                        cursor.close();
                    }
                }catch (SecurityException e){
                }
                // The message is sent only when at least one contact was kept, so with no
                // permission or no usable rows the callback is never called.
                if(listContact.size()>0){
                    if(isRandom){
                        Collections.shuffle(listContact);
                    }else{
                        Collections.sort(listContact, new Comparator<ItemContact>() {
                            @Override
                            public int compare(ItemContact o1, ItemContact o2) {
                                // The filter has already made names non-null. String.compareTo
                                // makes the order case-sensitive, with ASCII uppercase letters
                                // before lowercase.
                                if (o1.name != null && o2.name != null) {
                                    return o1.name.compareTo(o2.name);
                                } else {
                                    return 0;
                                }
                            }
                        });
                    }
                handler.sendEmptyMessage(1);
                }
            }
        }).start();

    }


    /**
     * Returns null when the stream is null, when any exception is thrown, or when BitmapFactory
     * cannot decode the data.
     */
    public static Bitmap getBitmapWithUri(Context context,String uri){
        try{
            Bitmap bm;
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(uri));
            if(in!=null){
                bm = BitmapFactory.decodeStream(in);
                in.close();
                return bm;
            }
        }catch (Exception e){
        }
        return null;
    }

}
