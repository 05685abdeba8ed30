/*
 * Loads three lists off the calling thread and hands each back through a callback: icons flattened
 * from a bundled asset, masks as nested string lists from another asset, and sticker packs merged
 * from local folders with a remote JSON list. Each method builds a Handler on the calling thread,
 * starts a worker thread that reads and parses with Gson, and posts the result as Message.obj, so
 * the callback runs on the caller's Looper thread. Because the Handler binds to the caller's
 * Looper, each method must be called from a thread that has one, such as the main thread.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils.icon;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemData;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemIcon;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class GetData {

    /**
     * Reads the icon asset, parses it as a list of groups and delivers all their icons in one
     * list, group by group in file order. When the asset text is empty or parses to null, nothing
     * is posted and the callback never runs.
     */
    public static void getIconData(final Context context, final IconResult iconResult) {
        final Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // The raw cast relies on the worker having put an ArrayList of ItemIcon in obj.
                iconResult.onResult((ArrayList) msg.obj);
                return true;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = OtherUtils.getTextInAssets(context, "icon.json");
                if (!json.isEmpty()) {
                    Gson gson = new Gson();
                    Type listTypeIcon = new TypeToken<ArrayList<ItemData>>() {
                    }.getType();
                    ArrayList<ItemData> arrItemDatas = gson.fromJson(json, listTypeIcon);
                    if (arrItemDatas == null) return;
                    ArrayList<ItemIcon> arr = new ArrayList<>();
                    for (ItemData item : arrItemDatas) {
                        // Concatenates groups in order, so two groups with 3 and 2 icons yield one
                        // list of 5.
                        arr.addAll(item.icons);
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = arr;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Same flow as getIconData for the mask asset, but the parsed nested list is delivered as is,
     * without flattening.
     */
    public static void getMaskData(final Context context, final MaskResult maskResult) {
        final Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                maskResult.onMaskResult((ArrayList) message.obj);
                return true;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = OtherUtils.getTextInAssets(context, "mask.json");
                if (!json.isEmpty()) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<ArrayList<ArrayList<String>>>() {
                    }.getType();
                    ArrayList<ArrayList<String>> arr = gson.fromJson(json, listType);
                    if (arr == null) return;
                    Message msg = new Message();
                    msg.obj = arr;
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Builds the list in two parts: one entry per subfolder of the local pack folder, then each
     * remote entry whose name is not already present and passes isPackName. The result is posted
     * only if the remote text is non-empty and parses to a non-null list; an empty response, a
     * syntax error or null means the callback never runs, even when local packs exist.
     */
    public static void getAllStickerOnline(final Context context, final StickerResult stickerResult) {
        final Handler mHandler = new Handler(msg -> {
            stickerResult.onStickerResult((ArrayList) msg.obj);
            return true;
        });
        new Thread(() -> {
            ArrayList<ItemSticker> arr = new ArrayList<>();
            String path = OtherUtils.makePathPackSticker(context);
            // list() gives null when the folder is missing or unreadable, which the check below
            // treats as no local packs.
            String[] paths = new File(path).list();

            if (paths != null && paths.length > 0)
                for (String folderSub : paths) {

                    ItemSticker itemTheme = new ItemSticker();
                    itemTheme.name = folderSub;
                    // Local entries get a file path as url and the folder's thumb.png as preview;
                    // no price is set here.
                    itemTheme.url = path + "/" + itemTheme.name;
                    itemTheme.preview = itemTheme.url + "/thumb.png";
                    String[] sticker = new File(itemTheme.url).list();
                    if (sticker != null) {
                        // The count is one less than the folder's entries, so 13 entries give
                        // "12"; if listing fails, number stays unset.
                        itemTheme.number = sticker.length - 1 + "";
                    }

                    arr.add(itemTheme);

                }
            String json = OtherUtils.getText("https://stickers.example/sticker.json");
            if (!json.isEmpty()) {
                Gson gson = new Gson();
                Type listTypeTheme = new TypeToken<ArrayList<ItemSticker>>() {
                }.getType();
                ArrayList<ItemSticker> arrTheme;
                try {
                    arrTheme = gson.fromJson(json, listTypeTheme);
                } catch (JsonSyntaxException e) {
                    return;
                }
                if (arrTheme == null) return;

                // add online packs that are not already stored locally
                for (ItemSticker theme : arrTheme) {
                    // The name match is exact and case-sensitive, so a remote "Cats" is added
                    // beside a local "cats".
                    boolean isNew = true;
                    for (ItemSticker it : arr) {
                        if (it.name.equals(theme.name)) {
                            isNew = false;
                            break;
                        }
                    }
                    // A remote entry with a null name never matches a local one, but isPackName
                    // rejects it; names such as ".." or "a/b" are dropped the same way before they
                    // can become folder paths.
                    if (isNew && isPackName(theme.name)) {
                        arr.add(theme);
                    }
                }

                Message msg = new Message();
                msg.obj = arr;
                // what is set to 1, but the callback does not read it.
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * True only when the name is usable as a single folder name: not null, not empty, not "." or
     * "..", and with no separator.
     */
    private static boolean isPackName(String name) {
        if (name == null) return false;
        // The getName comparison requires the name to equal its own last path component, a final
        // check after the explicit separator tests.
        return !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0
                && new File(name).getName().equals(name);
    }
}
