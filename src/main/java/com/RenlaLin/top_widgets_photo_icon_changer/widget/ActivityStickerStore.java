/*
 * Shows a scrollable store of sticker packs that combines packs already on the device with remote
 * ones, and lets the user download a remote pack or delete a local one. The activity's layout is
 * one inner view that builds a title, a background, a content area and a RecyclerView, then asks
 * GetData for the merged list and appends it if the activity is still alive. Tapping a priced
 * entry confirms, saves the pack's thumbnail into its folder, then downloads and unzips the pack
 * and swaps the entry for a local one. Tapping an unpriced entry confirms and deletes the folder.
 * List changes run on the main thread; file work and image loading run on worker threads.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivity;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterStickerStore;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewBg;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewContent;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogLoad;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogNotification;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogResult;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.service.FileDownloadService;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.SaveUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.GetData;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.StickerResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.util.ArrayList;

public class ActivityStickerStore extends BaseActivity {
    /**
     * The only content view, created in onCreate.
     */
    private ViewStickerMain viewMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewMain = new ViewStickerMain(this);
        setContentView(viewMain);
    }

    /**
     * An inner class, so it can call the activity's isDestroyed, isFinishing and runOnUiThread
     * directly. arrSticker is handed to the adapter, and each change to it here is followed by a
     * notify call.
     */
    class ViewStickerMain extends RelativeLayout {
        private final DialogLoad dialogLoad;
        private final ArrayList<ItemSticker> arrSticker;
        private final AdapterStickerStore adapterStickerStore;
        /**
         * Premium flag read from RmSave in checkPremium and passed to the adapter; it is true only
         * until that first read.
         */
        private boolean pay = true;
        /**
         * The list exactly as GetData delivered it; later set() calls on arrSticker leave it
         * unchanged, so deleteSticker can still look up entries by name here.
         */
        private ArrayList<ItemSticker> arrThemeOnline;

        public ViewStickerMain(Context context) {
            super(context);

            dialogLoad = new DialogLoad(context);

            // The shared spacing unit is one twentieth of the screen width, for example 54 on a
            // width of 1080.
            int padding = OtherUtils.getWidthScreen(context) / 20;

            ViewBg viewBg = new ViewBg(context);
            addView(viewBg, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            ViewContent viewContent = new ViewContent(context);


            TextW textW = new TextW(context);
            // An id is set so that the content view and the list can be placed BELOW this title.
            textW.setId(124);
            textW.setText(R.string.sticker_store);
            textW.setupText(600, 7.0f, 0.0f);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The top margin adds half a padding to the MyShare.getSizeNotification height. The
            // bottom margin subtracts the content top margin that the list adds back, so the list
            // starts one padding below the title: with padding 54 and marTop 20, 34 plus 20 gives
            // 54.
            params.setMargins(padding, MyShare.getSizeNotification(context) + padding / 2, 0, (int) (padding - viewContent.getMarTop()));
            addView(textW, params);


            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(BELOW, textW.getId());
            addView(viewContent, params);

            // Runs before the adapter exists, so its null check skips setPay here and the value
            // read now reaches the adapter through its constructor.
            checkPremium();

            final RecyclerView recyclerView = new RecyclerView(context);
            arrSticker = new ArrayList<>();
            adapterStickerStore = new AdapterStickerStore(pay, arrSticker, new OnItemClick() {
                @Override
                public void onItemClick(int postion) {
                    // A non-empty price marks a remote pack to download; anything else goes to
                    // deletion, and the entries GetData builds from local folders set no price
                    // themselves.
                    if (arrSticker.get(postion).price != null && !arrSticker.get(postion).price.isEmpty())
                        onlineSticker(arrSticker.get(postion));
                    else {
                        deleteSticker(arrSticker.get(postion));
                    }
                }
            });
            recyclerView.setAdapter(adapterStickerStore);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(BELOW, textW.getId());
            params.setMargins(0, (int) viewContent.getMarTop(), 0, 0);
            addView(recyclerView, params);

            // The result arrives on the main thread through GetData's Handler, which is why it can
            // touch the list and adapter directly.
            GetData.getAllStickerOnline(context, new StickerResult() {

                @Override
                public void onStickerResult(ArrayList<ItemSticker> arr) {
                    // The worker may finish after the activity is gone or is being recreated;
                    // skipping then avoids updating a dead adapter or showing a toast.
                    if (isDestroyed() || isFinishing() || isChangingConfigurations())
                        return;
                    arrThemeOnline = arr;
                    // The new entries are appended, not swapped in, so anything already in
                    // arrSticker stays ahead of them.
                    arrSticker.addAll(arr);
                    // An empty list means neither the local folders nor the remote list gave any
                    // entry.
                    if (arrSticker.size() == 0) {
                        Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();
                    } else {
                        adapterStickerStore.notifyDataSetChanged();
                    }
                }
            });
        }


        private void checkPremium() {
            pay = RmSave.getPay(getContext());

            if (adapterStickerStore != null) {
                adapterStickerStore.setPay(pay);
            }
        }


        /**
         * Asks for confirmation, then removes the pack folder on a worker thread. In the same step
         * on the main thread, it replaces the tapped entry with the first arrThemeOnline entry
         * whose name matches ignoring case. The list update does not wait for the deletion to
         * finish.
         */
        private void deleteSticker(ItemSticker itemSticker) {
            new DialogNotification(getContext(), R.string.delete, R.string.content_del_sticker, R.string.delete, new DialogResult() {
                @Override
                public void onAction() {
                    final String nameSticker = itemSticker.name;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OtherUtils.deleteAllFileInFolder(OtherUtils.makePathPackSticker(getContext()) + "/" + nameSticker, true);
                        }
                    }).start();
                    // put the online entry back in place of the deleted local pack
                    if (arrThemeOnline != null && arrThemeOnline.size() > 0)
                        for (int i = 0; i < arrThemeOnline.size(); i++) {
                            if (arrThemeOnline.get(i).name.equalsIgnoreCase(nameSticker)) {
                                // indexOf goes through ItemSticker.equals, so the tapped object
                                // must still be in arrSticker.
                                int index = arrSticker.indexOf(itemSticker);
                                arrSticker.set(index, arrThemeOnline.get(i));
                                adapterStickerStore.notifyItemChanged(index);
                                break;
                            }
                        }
                }

                @Override
                public void onCancel() {

                }
            }).show();
        }


        /**
         * Confirms the download, then shows the load dialog, which stays up until saveThumb or the
         * download reports success or failure.
         */
        private void onlineSticker(final ItemSticker sticker) {
            new DialogNotification(ActivityStickerStore.this, sticker.name, R.string.download_sticker, R.string.download, new DialogResult() {
                @Override
                public void onAction() {
                    dialogLoad.onShowDialog(R.string.loading);
                    saveThumb(sticker);
                }

                @Override
                public void onCancel() {

                }
            }).show();
        }

        /**
         * First step of a download: loads the preview bitmap through Glide, creates the pack
         * folder, writes thumb.png into it, then hands over to downloadSticker on the main thread.
         * Any failure cancels the load dialog and shows an error toast instead, so downloadSticker
         * runs only after the thumbnail is on disk.
         */
        private void saveThumb(final ItemSticker itemSticker) {
            // Created here on the main thread, so handleMessage, and with it downloadSticker, runs
            // there.
            final Handler handle = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                        return true;
                    }
                    downloadSticker(itemSticker);
                    return true;
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap();
                        // The same host substring is rewritten in the pack url in downloadSticker
                        // before use.
                        FutureTarget<Bitmap> futureBitmap = requestBuilder.load(itemSticker.preview.replace("www.dropbox", "dl.dropboxusercontent")).submit();
                        // get() blocks until Glide finishes, which is why this runs on its own
                        // thread; a load error surfaces as an exception caught below.
                        Bitmap bitmap = futureBitmap.get();
                        String destination = OtherUtils.makePathPackSticker(getContext()) + "/" + itemSticker.name;
                        File file = new File(destination);
                        // mkdirs also creates the parent pack folder if it is missing.
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        String pathThumb = destination + "/thumb.png";
                        if (SaveUtils.saveFile(pathThumb, bitmap)) {
                            handle.sendEmptyMessage(1);
                        } else {
                            // The dialog and toast are touched on the main thread, hence
                            // runOnUiThread.
                            ActivityStickerStore.this.runOnUiThread(() -> {
                                dialogLoad.cancel();
                                Toast.makeText(ActivityStickerStore.this, R.string.error, Toast.LENGTH_SHORT).show();
                            });
                        }
                    } catch (Exception ex) {
                        if (ActivityStickerStore.this == null)
                            return;
                        ActivityStickerStore.this.runOnUiThread(() -> {
                            dialogLoad.cancel();
                            Toast.makeText(ActivityStickerStore.this, R.string.error, Toast.LENGTH_SHORT).show();
                        });
                    }
                }
            }).start();
        }

        /**
         * Downloads the pack as name.zip into the pack folder, unzips it there and removes the
         * zip. On completion, the remote entry is replaced in place by a local entry built the
         * same way GetData builds local packs. On failure, the pack folder, including the thumb
         * saved earlier, is deleted in the background.
         */
        private void downloadSticker(final ItemSticker itemSticker) {
            final String destination = OtherUtils.makePathPackSticker(getContext());
            String url = itemSticker.url.replace("www.dropbox", "dl.dropboxusercontent");
            FileDownloadService.DownloadRequest request = new FileDownloadService.DownloadRequest(url, destination + "/" + itemSticker.name + ".zip");
            request.setRequiresUnzip(true);
            request.setDeleteZipAfterExtract(true);
            request.setUnzipAtFilePath(destination);

            // Each status callback first checks that the activity is still alive, as the fetch
            // result does.
            FileDownloadService.FileDownloader fileDownloader = FileDownloadService.FileDownloader.getInstance(request, new FileDownloadService.OnDownloadStatusListener() {
                @Override
                public void onDownloadStarted() {
                    if (isDestroyed() || isFinishing() || isChangingConfigurations())
                        return;
                    dialogLoad.setText(itemSticker.name);
                }

                @Override
                public void onDownloadCompleted() {
                    if (isDestroyed() || isFinishing() || isChangingConfigurations())
                        return;
                    if (dialogLoad.isShowing())
                        dialogLoad.cancel();

                    // Looked up by the remote object, which is still in arrSticker because only
                    // this completion replaces it.
                    int index = arrSticker.indexOf(itemSticker);

                    ItemSticker itemLocal = new ItemSticker();
                    itemLocal.name = itemSticker.name;
                    itemLocal.url = destination + "/" + itemLocal.name;
                    itemLocal.preview = itemLocal.url + "/thumb.png";
                    String[] files = new File(itemLocal.url).list();
                    if (files != null) {
                        // Same count rule as GetData: 13 entries in the folder give "12".
                        itemLocal.number = files.length - 1 + "";
                    }

                    arrSticker.set(index, itemLocal);
                    adapterStickerStore.notifyItemChanged(index);
                }

                @Override
                public void onDownloadFailed() {
                    if (isDestroyed() || isFinishing() || isChangingConfigurations())
                        return;

                    if (dialogLoad.isShowing())
                        dialogLoad.cancel();

                    Toast.makeText(getContext(), R.string.error, Toast.LENGTH_SHORT).show();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Removes the folder saveThumb created, so a failed pack does not show
                            // up as local the next time GetData scans the pack folder.
                            OtherUtils.deleteAllFileInFolder(destination + "/" + itemSticker.name, true);
                        }
                    }).start();

                }

                @Override
                public void onDownloadProgress(int progress) {
                    if (isDestroyed() || isFinishing() || isChangingConfigurations())
                        return;
                    // Passes the progress value straight to the dialog's int overload of setText.
                    dialogLoad.setText(progress);
                }

            });
            fileDownloader.download(getContext());
        }
    }
}
