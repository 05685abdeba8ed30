/*
 * Shows a grid of contact widget style previews. Tapping one fills itemRemiWidget with that
 * style's default settings and opens ActivityCustomContact to edit it. When isChange is set, the
 * grid is skipped and the existing widget's style goes straight to the editor without resetting
 * its settings. Otherwise the contacts read permission is checked after the grid is built, and the
 * screen closes if the user denies it.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.StyleWidgetResult;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemPreviewWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter.AdapterContactWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;

public class ActivityContact extends BaseActivityWidget {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Editing an existing widget: the return skips building the grid and the permission check,
        // and onItemClick leaves the saved settings untouched.
        if (isChange) {
            onItemClick(itemRemiWidget.getStyle());
            return;
        }

        // Set before any style is picked, so the type is part of the JSON handed to the editor.
        itemRemiWidget.setType(7);

        viewBase.setTitle(R.string.contact_widget);

        ArrayList<ItemPreviewWidget> arr = new ArrayList<>();
        // Two leading null entries; the span lookup below gives them the full row width.
        arr.add(null);
        arr.add(null);
        // List order is display order and differs from the style numbers; the number, not the
        // position, is what reaches onItemClick and initData.
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_11, 11, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_12, 12, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_10, 10, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_7, 7, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_9, 9, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_0, 0, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_1, 1, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_2, 2, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_3, 3, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_4, 4, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_5, 5, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_6, 6, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_8, 8, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_contact_style_13, 13, true));

        RecyclerView recyclerView = new RecyclerView(this);
        // The purchase state from RmSave and the premium style set from ContactUtils are handed to
        // the adapter along with the preview list.
        AdapterContactWidget adapter = new AdapterContactWidget(RmSave.getPay(this), ContactUtils.styleIsPremium(),
                2, R.string.contacts, R.string.contact_content, arr, new StyleWidgetResult() {
            @Override
            public void onStyleResult(ItemPreviewWidget item) {
                onItemClick(item.getStyle());
            }
        });
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // In the two-column grid, small previews take one column so two can share a row, while
        // null or non-small entries take both.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                ItemPreviewWidget item = adapter.getItem(pos);
                return item != null && item.isSmall() ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(manager);
        // The side margin is a fiftieth of the screen width, for example 21 pixels on a display
        // 1080 pixels wide.
        int w = getResources().getDisplayMetrics().widthPixels / 50;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(w, 0, w, 0);
        viewBase.addToView(recyclerView, params);
        //end recycler view

        checkPer();
    }

    private void checkPer() {
        // The request runs only when the permission is not already held; a grant needs no action
        // because the grid is already shown.
        int per = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        if (per != PackageManager.PERMISSION_GRANTED) {
            Dexter.withContext(getApplicationContext())
                    .withPermission(Manifest.permission.READ_CONTACTS)
                    .withListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                            // A denial shows a toast and closes the screen, so the picker is never
                            // used without contact access.
                            Toast.makeText(ActivityContact.this,
                                    getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest,
                                                                       PermissionToken permissionToken) {
                            // Continues the request directly instead of showing an explanation
                            // first.
                            permissionToken.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    private void onItemClick(int style) {
        // Defaults are applied only to a new widget; when editing, the existing values are kept
        // and only the serialized widget and the change flag are passed on.
        if (!isChange) initData(style);

        Intent intent = new Intent(this, ActivityCustomContact.class);
        intent.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        intent.putExtra("data_widget_change", isChange);
        onOpenEdit(intent);
    }

    private void initData(int style) {
        // Every style first gets the same base values, and the switch then overrides only what
        // differs. For example, style 2 ends with shadow alpha 35, round 8.25, color slot 0 black
        // and the Acumin-BdPro font, while it keeps color slot 1 black and border 10.
        itemRemiWidget.setStyle(style);
        itemRemiWidget.setAlphaShadow(60);
        itemRemiWidget.setRound(12.25f);
        itemRemiWidget.addColor(0, Color.parseColor("#454545"));
        itemRemiWidget.addColor(1, Color.BLACK);
        // Background and border are reset to null, so a style only has one if its case sets it.
        itemRemiWidget.setItemBackground(null);
        itemRemiWidget.addFont(0, "");
        itemRemiWidget.setItemBorder(null);
        itemRemiWidget.setBorder(10);

        // Style 0 and any number without a case keep the base values unchanged.
        switch (style) {
            case 1:
                itemRemiWidget.addFont(0, "Quicksand_2.ttf");
                break;
            case 2:
                itemRemiWidget.setAlphaShadow(35);
                itemRemiWidget.setRound(8.25f);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                break;
            case 3:
                // Styles 3, 6, 7, 9 and 10 get a single-color background, while style 8 gets a
                // black border instead.
                itemRemiWidget.setItemBackground(new ItemBorder(Color.WHITE));
                itemRemiWidget.setRound(8.25f);
                itemRemiWidget.addColor(0, Color.parseColor("#5C5C5C"));
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.addFont(0, "Sen_2.ttf");
                break;
            case 4:
                itemRemiWidget.setAlphaShadow(35);
                break;
            case 5:
                itemRemiWidget.setAlphaShadow(35);
                itemRemiWidget.setRound(8.25f);
                break;
            case 6:
                itemRemiWidget.setAlphaShadow(35);
                itemRemiWidget.setItemBackground(new ItemBorder(Color.parseColor("#D9D9D9")));
                break;
            case 7:
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.setItemBackground(new ItemBorder(Color.parseColor("#D9D9D9")));
                break;
            case 8:
                itemRemiWidget.setItemBorder(new ItemBorder(Color.BLACK));
                itemRemiWidget.addColor(0, Color.WHITE);
                break;
            case 9:
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#7305FF"));
                itemRemiWidget.setItemBackground(new ItemBorder(Color.parseColor("#272A2F")));
                itemRemiWidget.setAlphaShadow(109);
                break;
            case 10:
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#7305FF"));
                itemRemiWidget.setItemBackground(new ItemBorder(Color.parseColor("#272A2F")));
                itemRemiWidget.setAlphaShadow(109);
                itemRemiWidget.setRound(8.25f);
                break;
            case 11: {
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#05A5FF"));
                // Styles 11 to 13 build the background from an ItemBorder given two colors rather
                // than the one-color constructor.
                ItemBorder borderItem = new ItemBorder();
                borderItem.addColor(Color.parseColor("#293241"), Color.parseColor("#151B26"));
                itemRemiWidget.setItemBackground(borderItem);
                itemRemiWidget.setAlphaShadow(109);
                itemRemiWidget.addFont(0, "Ailerons-Regular.otf");
                break;
            }
            case 12: {
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#00FF66"));
                ItemBorder borderItem = new ItemBorder();
                borderItem.addColor(Color.parseColor("#293241"), Color.parseColor("#151B26"));
                itemRemiWidget.setItemBackground(borderItem);
                itemRemiWidget.setAlphaShadow(40);
                break;
            }
            case 13: {
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#FF00F5"));
                ItemBorder borderItem = new ItemBorder();
                borderItem.addColor(Color.parseColor("#231D2F"), Color.parseColor("#151B26"));
                itemRemiWidget.setItemBackground(borderItem);
                // Control continues into default after this case, so anything added to default
                // would also apply to style 13.
                itemRemiWidget.setAlphaShadow(129);
            }
            default:
        }
    }
}
