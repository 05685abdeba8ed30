/*
 * Edits a photo widget's photo list, mask and display modes, and keeps the photo folder on disk in
 * step with the user's choices. The opening list is copied into arrOrg, so arrOrg can be compared
 * with the live arrPhoto: photos added in this session are deleted on back, and originals that
 * were removed are deleted on apply. Adding a photo runs in order: the picker through
 * launcherPick, then actionCrop starting UCrop, then onActivityResult appending the cropped file's
 * name. The requestCode field carries which of those steps is expected next.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.photo;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityCustom;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterMask;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.GetData;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.MaskResult;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.adapter.AdapterPhoto;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

public class ActivityCustomPhoto extends BaseActivityCustom {

    /**
     * Snapshot of the photo names present when the screen opened; arrOrg is filled by copying and
     * is never changed afterwards.
     */
    private ArrayList<String> arrOrg;
    private ArrayList<String> arrPhoto;
    private AdapterPhoto adapterPhoto;
    private AdapterMask adapterMask;

    private String name;
    private int requestCode;

    /**
     * Handles the photo picker result, but only when the pick was started from the add slot
     * (requestCode 11); a cancelled pick does nothing.
     */
    public final ActivityResultLauncher<Intent> launcherPick = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK && requestCode == 11) {
                        if (result.getData() == null) {
                            OtherUtils.myToast(ActivityCustomPhoto.this, R.string.error);
                        } else {
                            actionCrop(result.getData().getData());
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updatePreview();
        addTitleCustom(R.string.photos);


        // Copying before anything can change arrPhoto is what later lets deletes tell original
        // photos from new ones.
        RecyclerView rvPhoto = addList(RecyclerView.LayoutParams.WRAP_CONTENT);
        arrOrg = new ArrayList<>();
        arrOrg.addAll(itemRemiWidget.getArrPhoto());
        arrPhoto = itemRemiWidget.getArrPhoto();
        adapterPhoto = new AdapterPhoto(arrPhoto, new AdapterPhoto.PhotoResult() {
            @Override
            public void onDeletePhoto(int position) {
                // position is an index into arrPhoto, since AdapterPhoto already subtracts its add
                // slot.
                String str = arrPhoto.get(position);
                // Photos added in this session can be removed from disk right away
                boolean isNew = true;
                for (String s : arrOrg) {
                    if (str.equals(s)) {
                        isNew = false;
                        break;
                    }
                }
                // Originals are not deleted here, so a back press can still leave them on disk;
                // onApplyClick deletes them.
                if (isNew) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            OtherUtils.deleteFile(OtherUtils.makePathPhoto(ActivityCustomPhoto.this) + "/" + str);
                        }
                    }).start();
                }
                arrPhoto.remove(position);
                // The adapter row is one past the list index because row 0 is the add slot.
                adapterPhoto.notifyItemRemoved(position + 1);
                // Keeps the current photo in step with the shifted list, never going below 0. With
                // stepPhoto 2, deleting index 0 gives step 1, which is the same photo. Deleting
                // index 2 gives step 1, the previous photo.
                if (position <= itemRemiWidget.getStepPhoto()) {
                    if (itemRemiWidget.getStepPhoto() > 0) {
                        itemRemiWidget.setStepPhoto(itemRemiWidget.getStepPhoto() - 1);
                    }
                    updatePreview();
                }
            }

            @Override
            public void onPickPhoto(int position) {
                // Row 0 opens the picker; any other row selects photo row-1 as the current one.
                if (position == 0) {
                    requestCode = 11;
                    OtherUtils.pickPhoto(launcherPick);
                } else {
                    itemRemiWidget.setStepPhoto(position - 1);
                    updatePreview();
                }
            }
        });
        rvPhoto.setAdapter(adapterPhoto);

        // Mask choices are offered only for style 0 or when the photo is square.
        if (itemRemiWidget.getStyle() == 0 || itemRemiWidget.checkPhotoIsSquare()) {
            addTitleCustom(R.string.mask);
            RecyclerView rvMask = addList(RecyclerView.LayoutParams.WRAP_CONTENT);
            adapterMask = new AdapterMask(new AdapterMask.MaskResult() {
                @Override
                public void onMaskResult(ArrayList arrMask) {
                    itemRemiWidget.setArrMask(arrMask);
                    checkMask();
                    updatePreview();
                }
            });
            rvMask.setAdapter(adapterMask);
            rvMask.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            GetData.getMaskData(this, new MaskResult() {
                @Override
                public void onMaskResult(ArrayList arrMask) {
                    // Mask data arrives through a callback, so it is skipped if the screen is
                    // closing or being recreated by then.
                    if (!isDestroyed() && !isFinishing() && !isChangingConfigurations()) {
                        adapterMask.addData(arrMask);
                    }
                }
            });
        }

        addModeBorder();
        addModeRound();
        addModeShadow();
        // Sets the first visibility of the round and border rows from whatever mask the widget
        // already has.
        checkMask();
    }

    @Override
    public void onApplyClick() {
        // Original photos no longer in the list are removed from disk
        ArrayList<String> arrDel = new ArrayList<>();
        // Finds originals that are no longer in the list; their files are deleted before the base
        // class applies the widget.
        for (String s : arrOrg) {
            boolean isDel = true;
            for (String s1 : arrPhoto) {
                if (s.equals(s1)) {
                    isDel = false;
                    break;
                }
            }
            if (isDel) {
                arrDel.add(s);
            }
        }
        deletePhoto(arrDel);
        super.onApplyClick();
    }

    @Override
    public void onBackPressed() {
        // Photos added in this session are discarded
        ArrayList<String> arrDel = new ArrayList<>();
        // The reverse of onApplyClick: names in arrPhoto that were not in arrOrg are files created
        // in this session, so they are deleted.
        for (String s : arrPhoto) {
            boolean isDel = true;
            for (String s1 : arrOrg) {
                if (s.equals(s1)) {
                    isDel = false;
                    break;
                }
            }
            if (isDel) {
                arrDel.add(s);
            }
        }
        deletePhoto(arrDel);
        super.onBackPressed();
    }

    /**
     * Deletes each named file under the photo folder on a background thread; an empty list starts
     * no thread.
     */
    private void deletePhoto(ArrayList<String> arrayList) {
        if (arrayList.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Object o : arrayList) {
                        OtherUtils.deleteFile(OtherUtils.makePathPhoto(ActivityCustomPhoto.this) + "/" + o);
                    }
                }
            }).start();
        }
    }

    /**
     * A set mask hides the round and border options, and a null mask shows them.
     */
    private void checkMask() {
        if (itemRemiWidget.getArrMask() == null) {
            llRound.setVisibility(View.VISIBLE);
            llBorder.setVisibility(View.VISIBLE);
        } else {
            llRound.setVisibility(View.GONE);
            llBorder.setVisibility(View.GONE);
        }
    }

    private void actionCrop(Uri uri) {
        // Reused as the UCrop request code. onActivityResult accepts only REQUEST_CROP.
        requestCode = UCrop.REQUEST_CROP;
        // The timestamp name becomes both the crop output file and, once the crop succeeds, the
        // entry added to arrPhoto.
        name = System.currentTimeMillis() + ".jpg";
        String pathOut = OtherUtils.makePathPhoto(this) + "/" + name;
        // The crop frame is 320 wide by a height PhotoUtils derives for this widget, and the
        // output is capped at 1500 by 1500 pixels.
        int sizeY = PhotoUtils.getHeightPhoto(320, itemRemiWidget);
        try {
            UCrop.of(uri, Uri.fromFile(new File(pathOut)))
                    .withAspectRatio(320, sizeY)
                    .withMaxResultSize(1500, 1500)
                    .start(this, requestCode);
        } catch (Exception e) {
            // Retry with a MediaStore content uri built from the picked item's id
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media._ID}, null, null, null);
            // With no cursor or no row there is no id to build a uri from, so the cursor is closed
            // and an error is shown.
            if (cursor == null || !cursor.moveToFirst()) {
                if (cursor != null) cursor.close();
                OtherUtils.myToast(this, R.string.error);
                return;
            }
            // Rebuilds the source as an external images content uri from the item's _ID, then
            // starts the crop again with the same settings.
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            cursor.close();
            UCrop.of(uri, Uri.fromFile(new File(pathOut)))
                    .withAspectRatio(320, sizeY)
                    .withMaxResultSize(1500, 1500)
                    .start(this, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode parameter hides the field here; only an OK result from UCrop adds the
        // photo.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            arrPhoto.add(name);
            // After adding a third photo the size is 3, and the new photo sits at row 3 because
            // row 0 is the add slot.
            adapterPhoto.notifyItemInserted(arrPhoto.size());
            updatePreview();
        }
    }
}
