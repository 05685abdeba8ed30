/*
 * Entry screen for note widgets. For a new widget (isChange false) it sets the widget type to 5
 * and shows a three-column grid of style previews; tapping a preview calls onItemClick. For an
 * existing widget it skips the grid and calls onItemClick straight away with the stored style.
 * onItemClick applies the style's defaults through initData, but only for new widgets. It then
 * serialises itemRemiWidget with Gson and hands an intent for ActivityCustomNote to onOpenEdit, so
 * any change made to itemRemiWidget before that point reaches the editor.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.note;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.StyleWidgetResult;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemPreviewWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter.AdapterContactWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.utils.NoteUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActivityNote extends BaseActivityWidget {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In edit mode the saved settings are passed on unchanged, because onItemClick does not
        // call initData when isChange is true.
        if (isChange) {
            onItemClick(itemRemiWidget.getStyle());
        } else {
            //init view
            itemRemiWidget.setType(5);
            viewBase.setTitle(R.string.note_widget);
            ArrayList<ItemPreviewWidget> arrayList = new ArrayList<>();
            // The list begins with two null entries. getSpanSize gives each null position the full
            // width of 3 spans, so each takes a whole row.
            arrayList.add(null);
            arrayList.add(null);
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_0, 0, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_1, 1, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_2, 2, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_3, 3, false));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_4, 4, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_5, 5, false));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_6, 6, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_7, 7, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_8, 8, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_9, 9, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_10, 10, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_11, 11, false));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_12, 12, false));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_13, 13, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_14, 14, true));
            arrayList.add(new ItemPreviewWidget(R.drawable.im_note_preview_15, 15, true));

            RecyclerView recyclerView = new RecyclerView(this);
            // The adapter receives the purchase status and the premium style list along with the
            // item list. Its selection callback forwards only the picked preview's style number to
            // onItemClick.
            final AdapterContactWidget adapterContactWidget = new AdapterContactWidget(RmSave.getPay(this), NoteUtils.styleIsPremium(), 3, R.string.note, R.string.note_content, arrayList, new StyleWidgetResult() {
                @Override
                public void onStyleResult(ItemPreviewWidget itemPreviewWidget) {
                    onItemClick(itemPreviewWidget.getStyle());
                }
            });
            recyclerView.setAdapter(adapterContactWidget);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    final ItemPreviewWidget item = adapterContactWidget.getItem(position);
                    if (item == null) {
                        return 3;
                    } else if (!item.isSmall()) {
                        return 2;
                    }

                    return 1;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);

            // The side margin is one fiftieth of the screen width, using integer division. For
            // example, a 1080 px wide screen gives 21 px.
            int margin = getResources().getDisplayMetrics().widthPixels / 50;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(margin, 0, margin, 0);
            viewBase.addToView(recyclerView, layoutParams);
        }
    }

    // Applies the default look of the given note style
    private void initData(int style) {
        // Every shared setting is reset before the switch, so nothing from a previously applied
        // style carries over; each case then overrides only what differs. Text size is not reset
        // here, so a style outside 0–15 matches no case and keeps its old text size, along with a
        // null background.
        itemRemiWidget.setStyle(style);
        itemRemiWidget.setItemBackground(null);
        itemRemiWidget.setRound(15.04f);
        itemRemiWidget.setAlphaShadow(10);
        itemRemiWidget.addColor(0, Color.WHITE);
        itemRemiWidget.addColor(1, Color.BLACK);
        itemRemiWidget.setGradient(null);
        itemRemiWidget.addFont(0, "");
        itemRemiWidget.addFont(1, "");
        itemRemiWidget.setItemBorder(null);
        itemRemiWidget.setBorder(10);
        itemRemiWidget.setArrClock(null);
        // A new ItemBorder is made on each call. Every case fills it, with a colour or, for style
        // 14, an online name, and installs it as the background.
        ItemBorder itemBorder = new ItemBorder();

        switch (style) {
            case 0:
                itemBorder.addColor(Color.parseColor("#FFF1C0"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FFBB37"));
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));

                itemRemiWidget.setTextSize(14);

                break;
            case 1:
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#CC8860"));
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));
                itemRemiWidget.addFont(0, "SpecialElite-Regular.ttf");

                itemRemiWidget.setTextSize(14);

                break;
            // Styles 2 and 10 share these defaults. They set only colour slot 0, so slot 1 stays
            // black from the reset above.
            case 2:
            case 10:
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#454545"));

                itemRemiWidget.setTextSize(14);

                break;
            case 3:
                itemBorder.addColor(Color.parseColor("#E2BD79"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#CF2D3A"));
                itemRemiWidget.addColor(1, Color.parseColor("#FFF4E2"));
                itemRemiWidget.addFont(0, "f42.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setRound(6.04f);

                itemRemiWidget.setTextSize(14);

                break;
            case 4:
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));
                itemRemiWidget.addFont(0, "f73.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                // Style 4 uses a second ItemBorder for the frame, kept separate from the
                // background, and a border width of 30 instead of the reset value of 10.
                ItemBorder itemBorder2 = new ItemBorder();
                itemBorder2.addColor(Color.parseColor("#DEDEDE"));
                itemRemiWidget.setItemBorder(itemBorder2);
                itemRemiWidget.setBorder(30);

                itemRemiWidget.setTextSize(14);

                break;
            case 5:
                itemBorder.addColor(Color.parseColor("#FEFBEA"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#F6EEE8"));
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));
                // Style 5, like style 6 below, uses square corners in place of the default round
                // of 15.04.
                itemRemiWidget.setRound(0f);

                itemRemiWidget.setTextSize(19);

                break;
            case 6:
                itemBorder.addColor(Color.parseColor("#EFCCC1"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#4F4F4F"));
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));
                itemRemiWidget.addFont(0, "PlayfairDisplay-BoldItalic.ttf");
                itemRemiWidget.setRound(0);

                itemRemiWidget.setTextSize(14);

                break;
            case 7:
                itemBorder.addColor(Color.parseColor("#EEE7F9"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#B25F67"));
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));
                itemRemiWidget.addFont(0, "PlayfairDisplay-BoldItalic.ttf");

                itemRemiWidget.setTextSize(15);

                break;
            case 8:
                itemBorder.addColor(Color.parseColor("#FFE2E2"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#454545"));
                itemRemiWidget.addFont(0, "Acumin-RPro.otf");

                itemRemiWidget.setTextSize(14);

                break;
            case 9:
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#CCF3FF"));
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));
                itemRemiWidget.addFont(0, "Satisfy-Regular.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");

                itemRemiWidget.setTextSize(14);

                break;
            case 11:
                itemBorder.addColor(Color.parseColor("#FFD771"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#F29332"));
                itemRemiWidget.addFont(0, "Akrobat-Black.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setRound(6.04f);

                itemRemiWidget.setTextSize(15);

                break;
            case 12:
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);

                itemRemiWidget.addColor(0, Color.parseColor("#FFBD15"));
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));
                itemRemiWidget.setRound(6.04f);

                itemRemiWidget.setTextSize(17);

                break;
            case 13:
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#EA5D4A"));
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));
                itemRemiWidget.addFont(0, "Satisfy-Regular.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");

                itemRemiWidget.setTextSize(17);

                // Style 13's frame uses an image path instead of a colour, with a border width of
                // 30.
                itemRemiWidget.setBorder(30);
                ItemBorder itemBorder12 = new ItemBorder();
                itemBorder12.path = "abstract4.jpg";
                itemRemiWidget.setItemBorder(itemBorder12);
                break;
            case 14:
                // Style 14's background is named from the widget type and style number instead of
                // a colour. This case also stores a background link through setLinkBg.
                itemBorder.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));
                itemRemiWidget.addFont(0, "font_20.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");

                itemRemiWidget.setTextSize(17);

                itemRemiWidget.setLinkBg("https://i.ibb.co/VMGQT2S/Yr3f-cjQ.jpg");
                break;
            case 15:
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FCD972"));
                itemRemiWidget.addColor(1, Color.parseColor("#454545"));

                itemRemiWidget.setTextSize(17);

                break;
        }
    }


    private void onItemClick(int style) {
        // Defaults are applied only when creating a widget, so edits to an existing widget start
        // from its saved values.
        if (!isChange) {
            initData(style);
        }
        Intent intent = new Intent(ActivityNote.this, ActivityCustomNote.class);
        // The whole widget goes into the intent as a JSON string under "data_widget", and the edit
        // flag goes under "data_widget_change".
        Gson gson = new Gson();
        intent.putExtra("data_widget", gson.toJson(itemRemiWidget));
        intent.putExtra("data_widget_change", isChange);
        // The launch is left to onOpenEdit in the base class instead of calling startActivity
        // here.
        onOpenEdit(intent);
    }
}
