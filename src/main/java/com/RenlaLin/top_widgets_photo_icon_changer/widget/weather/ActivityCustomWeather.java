/*
 * Lets the user pick a cropped photo for each weather-code slot, day and night, and set text
 * color, font, corner rounding, shadow and a weather icon style for the widget being edited. A
 * slot click stores its index and opens the photo picker through launcherPick. The picked Uri goes
 * to actionCrop, which starts UCrop writing a timestamp-named file. onActivityResult then puts
 * that name in the clicked slot, and onUpdateArr copies the filled slots into itemRemiWidget
 * before the preview redraws. Styles are gathered off the main thread from local folders plus a
 * remote JSON list, and a remote style is downloaded and unzipped by downloadTheme before it
 * replaces its list entry.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityCustom;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogLoad;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogNotification;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogResult;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBgWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.service.FileDownloadService;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.adapter.AdapterBgWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.adapter.AdapterStyleIcon;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item.ItemStyle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityCustomWeather extends BaseActivityCustom {
    /**
     * File name of the most recently started crop, set in actionCrop and written into the clicked
     * slot by onActivityResult.
     */
    private String name;
    /**
     * pos is the slot last clicked. requestCode is 11 while a photo pick is pending and
     * UCrop.REQUEST_CROP once cropping starts, so launcherPick only acts on a pick that a slot
     * click began.
     */
    private int pos, requestCode;
    /**
     * Fourteen slots: seven weather codes, each listed first with the day flag (false) and then
     * with the night flag (true).
     */
    private ArrayList<ItemBgWeather> arrBgWeather;
    /**
     * Index 0 always holds null, which the adapter shows as the no-theme choice.
     */
    private ArrayList<ItemStyle> arrStyle;
    private AdapterBgWeather adapterBgWeather;
    private AdapterStyleIcon adapterStyleIcon;
    /**
     * Style last clicked; downloadTheme and its download listener read it after the confirmation
     * dialog.
     */
    private ItemStyle itemStyle;
    private DialogLoad dialogLoad;
    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity reaches the STARTED state.
     */
    private final ActivityResultLauncher<Intent> launcherPick = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && requestCode == 11) {
                    if (result.getData() == null) {
                        OtherUtils.myToast(ActivityCustomWeather.this, R.string.error);
                    } else {
                        // The inner getData() is the Uri of the picked image, handed on to
                        // cropping.
                        actionCrop(result.getData().getData());
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws the preview from the stored widget state before any controls are added.
        updatePreview();

        addTitleCustom(R.string.bg_with_style_weather);
        //background per weather code, day and night
        {
            arrBgWeather = new ArrayList<>();
            arrBgWeather.add(new ItemBgWeather(800, false));
            arrBgWeather.add(new ItemBgWeather(800, true));
            arrBgWeather.add(new ItemBgWeather(803, false));
            arrBgWeather.add(new ItemBgWeather(803, true));
            arrBgWeather.add(new ItemBgWeather(700, false));
            arrBgWeather.add(new ItemBgWeather(700, true));
            arrBgWeather.add(new ItemBgWeather(602, false));
            arrBgWeather.add(new ItemBgWeather(602, true));
            arrBgWeather.add(new ItemBgWeather(500, false));
            arrBgWeather.add(new ItemBgWeather(500, true));
            arrBgWeather.add(new ItemBgWeather(300, false));
            arrBgWeather.add(new ItemBgWeather(300, true));
            arrBgWeather.add(new ItemBgWeather(200, false));
            arrBgWeather.add(new ItemBgWeather(200, true));
            // Restores saved images by matching both code and night flag, with the first saved
            // entry that has a name winning; e.g. a saved (500, night, "a.jpg") fills only the
            // night 500 slot and leaves the day one empty.
            if (itemRemiWidget.getArrBgWeather() != null && itemRemiWidget.getArrBgWeather().size() > 0) {
                for (ItemBgWeather item : arrBgWeather) {
                    for (ItemBgWeather itemSave : itemRemiWidget.getArrBgWeather()) {
                        if (item.getCode() == itemSave.getCode() && itemSave.getName() != null && item.isNight() == itemSave.isNight()) {
                            item.setName(itemSave.getName());
                            break;
                        }
                    }
                }
            }

            adapterBgWeather = new AdapterBgWeather(arrBgWeather, new AdapterBgWeather.OnItemBgWeatherListen() {
                @Override
                public void onItemClick(int pos) {
                    // Remembers the slot so the later crop result lands in it, since the picker
                    // and crop callbacks carry no slot index.
                    ActivityCustomWeather.this.pos = pos;
                    requestCode = 11;
                    OtherUtils.pickPhoto(launcherPick);
                }

                @Override
                public void onDelClick(int pos) {
                    // Acts only if the slot has an image: it deletes the file, clears the slot,
                    // rewrites the stored list and redraws.
                    String name = arrBgWeather.get(pos).getName();
                    if (name != null && !name.isEmpty()) {
                        OtherUtils.deleteFile(OtherUtils.makePathBgWeather(ActivityCustomWeather.this) + "/" + name);
                        arrBgWeather.get(pos).setName(null);
                        adapterBgWeather.notifyItemChanged(pos);
                        onUpdateArr();
                        updatePreview();
                    }
                }
            });

            addList(RecyclerView.LayoutParams.WRAP_CONTENT).setAdapter(adapterBgWeather);
        }

        //color text
        addColorList(R.string.text_color, new ItemColorDefault(itemRemiWidget.getColor(0)), new AdapterColorText.OnColorResult() {
            @Override
            public void onItemColorClick(ItemColorDefault item) {
                // Color index 0 holds the text color.
                itemRemiWidget.addColor(0, item.cS);
                updatePreview();
            }
        });
        //font style
        addFontList(R.string.font_style, 0);
        //mode round
        addModeRound();
        //mode shadow
        addModeShadow();

        addTitleCustom(R.string.icon_style);

        //style
        {
            RecyclerView rvStyle = addList(RecyclerView.LayoutParams.WRAP_CONTENT);
            arrStyle = new ArrayList<>();
            arrStyle.add(null);
            adapterStyleIcon = new AdapterStyleIcon(arrStyle, RmSave.getPay(this), itemRemiWidget.getThemeWeather(), new OnItemClick() {
                @Override
                public void onItemClick(int pos) {
                    // Three cases: the null entry clears the theme; an entry without a link is
                    // already on disk and is applied by name; an entry with a link asks before
                    // downloading.
                    itemStyle = arrStyle.get(pos);
                    if (itemStyle == null) {
                        itemRemiWidget.setThemeWeather(null);
                        adapterStyleIcon.setTheme(null);
                        updatePreview();
                    } else if (itemStyle.getLink() == null) {
                        itemRemiWidget.setThemeWeather(itemStyle.getName());
                        adapterStyleIcon.setTheme(itemStyle.getName());
                        updatePreview();
                    } else {
                        new DialogNotification(ActivityCustomWeather.this, itemStyle.getName(), R.string.download_theme, R.string.download, new DialogResult() {
                            @Override
                            public void onAction() {
                                downloadTheme();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).show();
                    }
                }
            });
            rvStyle.setAdapter(adapterStyleIcon);
            // Called after the adapter is attached, because the loader's handler refreshes
            // adapterStyleIcon.
            loadStyleIcon();
        }
    }

    @Override
    public boolean checkStyleIsPremium() {
        return false;
    }

    private void actionCrop(Uri uri) {
        // Passed to UCrop as the request code so onActivityResult can recognise the crop result.
        // It also stops launcherPick from acting on a later result.
        requestCode = UCrop.REQUEST_CROP;
        // A millisecond timestamp gives each crop its own file, so a new image does not overwrite
        // the one already in another slot.
        name = System.currentTimeMillis() + ".jpg";
        String path = OtherUtils.makePathBgWeather(ActivityCustomWeather.this) + "/" + name;
        try {
            // Square crop, scaled down to at most 1500 by 1500 pixels.
            UCrop.of(uri, Uri.fromFile(new File(path)))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(1500, 1500)
                    .start(ActivityCustomWeather.this, requestCode);
        } catch (Exception e) {
            // Fallback if starting the crop with the picked Uri throws: it looks up the image's
            // MediaStore id and retries with a content Uri built under EXTERNAL_CONTENT_URI. If no
            // row comes back, it shows an error toast and no crop starts.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media._ID}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) cursor.close();
                OtherUtils.myToast(ActivityCustomWeather.this, R.string.error);
                return;
            }
            Uri photoUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            cursor.close();

            UCrop.of(photoUri, Uri.fromFile(new File(path)))
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(1500, 1500)
                    .start(ActivityCustomWeather.this, requestCode);
        }
    }

    //save cropped photo and refresh
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled crop leaves the slot unchanged; on success, pos and name still hold the
        // values from the slot click and actionCrop.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            arrBgWeather.get(pos).setName(name);
            adapterBgWeather.notifyItemChanged(pos);
            onUpdateArr();
            updatePreview();
        }
    }

    private void onUpdateArr() {
        // Only slots that have an image are stored. When none are left, the widget's stored list
        // is cleared.
        ArrayList<ItemBgWeather> arr = new ArrayList<>();
        for (ItemBgWeather item : arrBgWeather) {
            if (item.getName() != null && !item.getName().isEmpty()) {
                arr.add(item);
            }
        }
        // Storing null rather than an empty list matches the null-or-empty check onCreate uses
        // when restoring.
        itemRemiWidget.setArrBgWeather(arr.size() > 0 ? arr : null);
    }

    @Override
    public void onBackPressed() {
        // When isChange is false, every image file named in a slot is deleted before leaving,
        // including files restored from the saved widget state.
        if (!isChange) {
            for (ItemBgWeather item : arrBgWeather) {
                if (item.getName() != null && !item.getName().isEmpty()) {
                    OtherUtils.deleteFile(OtherUtils.makePathBgWeather(ActivityCustomWeather.this) + "/" + item.getName());
                }
            }
        }
        super.onBackPressed();
    }

    private void loadStyleIcon() {
        // Created here and later shown by downloadTheme, so a download relies on this method
        // having run first.
        dialogLoad = new DialogLoad(this);
        // Created on the calling thread, so the found styles join the list and the adapter refresh
        // runs there and not on the worker thread.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // message.obj is the list built on the worker thread; adding it after the null
                // entry keeps the default choice first.
                arrStyle.addAll((ArrayList<ItemStyle>) message.obj);
                adapterStyleIcon.notifyDataSetChanged();
                return true;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ItemStyle> found = new ArrayList<>();
                String path = OtherUtils.makePathStyleWeather(ActivityCustomWeather.this);
                File file = new File(path);
                // Each entry in the style folder becomes a local style; list() gives null when the
                // folder is missing, leaving the local part empty.
                String[] folders = file.list();
                if (folders != null && folders.length > 0) {
                    for (String folder : folders) {
                        found.add(new ItemStyle(path, folder));
                    }
                }
                try {
                    // Any failure to fetch or parse the remote list is swallowed, so only local
                    // styles are sent on.
                    ArrayList<ItemStyle> arr = new Gson()
                            .fromJson(OtherUtils.getText("https://weather-styles.example/json.json"),
                                    new TypeToken<ArrayList<ItemStyle>>() {
                                    }.getType());
                    if (arr != null && arr.size() > 0) {
                        for (ItemStyle item : arr) {
                            boolean isAdd = true;
                            // A remote style is skipped when a local folder has the same name, so
                            // an installed copy wins; e.g. local "x" plus remote "x" lists only
                            // the local one.
                            for (ItemStyle item2 : found) {
                                if (item2.getName().equals(item.getName())) {
                                    isAdd = false;
                                    break;
                                }
                            }
                            if (isAdd) {
                                found.add(item);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
                // Sent after a failure to fetch or parse as well, so the local styles still show.
                handler.obtainMessage(1, found).sendToTarget();
            }
        }).start();
    }

    /**
     * Canonicalises both paths and checks the target starts with the base plus a trailing
     * separator; e.g. base "/s" with child "../t" resolves to "/t" and fails. The separator also
     * stops "/s2" from matching "/s". A null child or an IOException gives false, and an empty
     * base is treated as "/".
     */
    private static boolean isInsideFolder(String base, String child) {
        if (child == null) {
            return false;
        }
        try {
            String root = new File(base.isEmpty() ? "/" : base).getCanonicalPath();
            if (!root.endsWith(File.separator)) {
                root = root + File.separator;
            }
            String target = new File(base + "/" + child).getCanonicalPath();
            return target.startsWith(root);
        } catch (IOException e) {
            return false;
        }
    }

    private void downloadTheme() {
        String path = OtherUtils.makePathStyleWeather(this);
        // Both the unzip folder and the zip file must resolve inside the style folder; otherwise
        // an error toast shows and nothing is downloaded.
        if (!isInsideFolder(path, itemStyle.getName()) || !isInsideFolder(path, itemStyle.getName() + ".zip")) {
            Toast.makeText(ActivityCustomWeather.this, R.string.error, Toast.LENGTH_SHORT).show();
            return;
        }
        dialogLoad.show();
        String link = itemStyle.getLink();
        // The archive is saved as name.zip and unzipped into a folder of the same name, which
        // loadStyleIcon will later list as local. The zip is deleted after extraction.
        FileDownloadService.DownloadRequest request = new FileDownloadService.DownloadRequest(link, path + "/" + itemStyle.getName() + ".zip");
        //unzip
        request.setRequiresUnzip(true);
        request.setDeleteZipAfterExtract(true);
        request.setUnzipAtFilePath(path + "/" + itemStyle.getName());

        FileDownloadService.FileDownloader.getInstance(request, new FileDownloadService.OnDownloadStatusListener() {
            @Override
            public void onDownloadStarted() {
                dialogLoad.setText(itemStyle.getName());
            }

            @Override
            public void onDownloadCompleted() {
                // Each listener checks that the activity is still alive and not being recreated
                // before it touches the dialog, the list or a toast.
                if (!isDestroyed() && !isFinishing() && !isChangingConfigurations()) {
                    if (dialogLoad.isShowing()) {
                        dialogLoad.cancel();
                    }
                    // The downloaded entry is replaced at the same index by one built the same way
                    // as local folders in loadStyleIcon, so the list order stays the same.
                    int pos = arrStyle.indexOf(itemStyle);
                    arrStyle.remove(pos);
                    arrStyle.add(pos, new ItemStyle(path, itemStyle.getName()));
                    adapterStyleIcon.notifyItemChanged(pos);
                }
            }

            @Override
            public void onDownloadFailed() {
                if (!isDestroyed() && !isFinishing() && !isChangingConfigurations()) {
                    if (dialogLoad.isShowing()) {
                        dialogLoad.cancel();
                    }
                    Toast.makeText(ActivityCustomWeather.this, R.string.error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                if (!isDestroyed() && !isFinishing() && !isChangingConfigurations()) {
                    // Shows the value reported by the downloader in the loading dialog while the
                    // download runs.
                    dialogLoad.setText(progress);
                }
            }
        }).download(this);
    }
}
