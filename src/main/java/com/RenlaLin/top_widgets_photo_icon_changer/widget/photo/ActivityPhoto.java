/*
 * Entry screen for the photo widget: a new widget first picks an aspect ratio from a 3-column
 * grid, and an existing widget goes straight to ActivityCustomPhoto. Either path ends in
 * onEditPhoto, which passes the widget state on as JSON.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.photo;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.adapter.AdapterWidgetPhoto;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.item.ItemSize;
import com.google.gson.Gson;

public class ActivityPhoto extends BaseActivityWidget {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In edit mode the size picker is skipped and the saved widget is opened for editing.
        if (isChange) {
            onEditPhoto();
            return;
        }
        itemRemiWidget.setType(3);
        viewBase.setTitle(R.string.photo_widget);
        RecyclerView rvSize = new RecyclerView(this);
        rvSize.setAdapter(new AdapterWidgetPhoto(new AdapterWidgetPhoto.SizeResult() {
            @Override
            public void onSizeResult(ItemSize size) {
                ActivityPhoto.this.onSizeResult(size);
            }
        }));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and ad rows take the full width
                if (position <= 1) {
                    return 3;
                }
                return 1;
            }
        });
        rvSize.setLayoutManager(gridLayoutManager);
        // Side margins of a fiftieth of the screen width; AdapterWidgetPhoto's cell size also
        // subtracts two paddings for these.
        int padding = getResources().getDisplayMetrics().widthPixels / 50;
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setMargins(padding, 0, padding, 0);
        viewBase.addToView(rvSize, layout);
    }

    private void onSizeResult(ItemSize itemSize) {
        // A chosen size gives style -1 and the picked ratio before the editor opens.
        itemRemiWidget.setStyle(-1);
        itemRemiWidget.setRatioPhoto(itemSize.ratioX, itemSize.ratioY);
        onEditPhoto();
    }

    private void onEditPhoto() {
        Intent intent = new Intent(this, ActivityCustomPhoto.class);
        // The editor gets the whole widget serialized with Gson under "data_widget", plus whether
        // this is an edit.
        intent.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        intent.putExtra("data_widget_change", isChange);
        onOpenEdit(intent);
    }
}
