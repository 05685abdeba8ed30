/*
 * Shows a two-column grid of twelve battery widget style previews; picking one fills the shared
 * itemRemiWidget with that style's defaults and opens ActivityCustomBattery with the item
 * serialized as JSON. When the base activity reports an edit of an existing widget (isChange),
 * onCreate skips the grid and goes straight to onItemClick with the stored style. In that case
 * initData is not run, so the saved settings are kept. initData first resets the colours, fonts,
 * border and background to a baseline, then each style case overrides only the fields it needs.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.battery;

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
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemPreviewWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.battery.utils.BatteryUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter.AdapterContactWidget;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActivityBattery extends BaseActivityWidget {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edit mode reuses the saved style and never builds the picker, so type and title are only
        // set for a new widget.
        if (isChange) {
            onItemClick(itemRemiWidget.getStyle());
        } else {
            itemRemiWidget.setType(6);
            viewBase.setTitle(R.string.battery_widget);
            ArrayList<ItemPreviewWidget> list = new ArrayList<>();
            // Two null entries lead the list. getSpanSize gives any null item both spans, so each
            // one takes a whole row ahead of the style previews.
            list.add(null);
            list.add(null);
            // The second argument is the style number that the click lambda reads back through
            // getStyle, and initData's switch matches it. It must stay within the cases 0 to 11.
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_0, 0, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_1, 1, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_2, 2, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_3, 3, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_4, 4, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_5, 5, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_6, 6, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_7, 7, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_8, 8, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_9, 9, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_10, 10, true));
            list.add(new ItemPreviewWidget(R.drawable.im_battery_style_11, 11, true));
            RecyclerView recyclerView = new RecyclerView(this);
            // The adapter is given whether the user has paid and the premium style list. A tap on
            // a preview forwards that preview's style to onItemClick.
            final AdapterContactWidget adapterContactWidget = new AdapterContactWidget(RmSave.getPay(this), BatteryUtils.styleIsPremium(), 2, R.string.battery_title, R.string.battery_content, list, preview -> ActivityBattery.this.onItemClick(preview.getStyle()));
            recyclerView.setAdapter(adapterContactWidget);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With two columns, small previews take one span each so two sit side by side,
                    // while nulls and non-small items fill the row. For example, position 0 is
                    // null and gets 2.
                    ItemPreviewWidget it = adapterContactWidget.getItem(position);
                    return it != null && it.isSmall() ? 1 : 2;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            // The side margin is one fiftieth of the screen width by integer division, so a 1080
            // px wide screen gives 21 px on the left and right.
            int margin = getResources().getDisplayMetrics().widthPixels / 50;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            params.setMargins(margin, 0, margin, 0);
            viewBase.addToView(recyclerView, params);
        }
    }

    /**
     * initData must run before toJson so the chosen defaults travel in the "data_widget" extra. In
     * edit mode the item is sent unchanged, and "data_widget_change" tells the next screen which
     * case applies.
     */
    private void onItemClick(int style) {
        if (!isChange) {
            initData(style);
        }
        Intent intent = new Intent(ActivityBattery.this, ActivityCustomBattery.class);
        intent.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        intent.putExtra("data_widget_change", isChange);
        onOpenEdit(intent);
    }

    /**
     * Writes the defaults for one style into the itemRemiWidget field that is shared with
     * onItemClick.
     */
    private void initData(int style) {
        itemRemiWidget.setStyle(style);
        // The baseline runs before the switch because the same itemRemiWidget is reused on every
        // pick. Without it, a field that a case leaves alone would keep the value from an earlier
        // pick, for example style 3's border image after choosing style 4.
        itemRemiWidget.setItemBackground(null);
        itemRemiWidget.setRound(15.2F);
        itemRemiWidget.setAlphaShadow(122);
        itemRemiWidget.addColor(0, Color.WHITE);
        itemRemiWidget.addColor(1, Color.BLACK);
        itemRemiWidget.setGradient(null);
        itemRemiWidget.addFont(0, "");
        itemRemiWidget.addFont(1, "");
        itemRemiWidget.setItemBorder(null);
        itemRemiWidget.setBorder(10);
        // This ItemBorder becomes the background. Cases 3 and 8 then make a new one for the image
        // frame, so the background and the border never share an object.
        ItemBorder items = new ItemBorder();
        // A style outside 0 to 11 matches no case and keeps only the baseline, with a null
        // background and gradient.
        switch (style) {
            case 0:
                items.addColor(Color.parseColor("#1F397B"), Color.parseColor("#1E2A4A"));
                items.angle = 1;
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.setGradient(new ItemColorDefault(Color.parseColor("#1CD6FF"), 0, Color.parseColor("#26E3AB")));
                break;
            case 1:
                items.addColor(Color.parseColor("#FFFFFF"));
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.addColor(0, Color.parseColor("#6D6D6D"));
                itemRemiWidget.setGradient(new ItemColorDefault(Color.parseColor("#1CFF69"), 0, Color.parseColor("#26E372")));
                itemRemiWidget.addFont(0, "Quicksand_1.ttf");
                break;
            case 2:
                // Some cases give colours as packed ARGB ints rather than through parseColor; both
                // forms produce the same kind of colour int.
                items.addColor(-7124817);
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.setGradient(new ItemColorDefault(-11152764, 0, -864505));
                itemRemiWidget.addFont(0, "LeoRoundedPro-Extrabold.otf");
                break;
            case 3:
                items.addColor(-940047, -339772);
                items.angle = 3;
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.setGradient(new ItemColorDefault(-1477208, 0, -9278216));
                items = new ItemBorder();
                items.path = "heart11.jpg";
                itemRemiWidget.setItemBorder(items);
                // The framed styles raise the border from the baseline 10 to 22 here and to 18 in
                // case 8.
                itemRemiWidget.setBorder(22);
                break;
            // Styles 4, 5 and 7 set no gradient and keep the baseline null; ActivityCustomBattery
            // likewise shows no gradient editor for these three styles.
            case 4:
                items.addColor(Color.parseColor("#000000"));
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.addFont(0, "LED.ttf");
                break;
            case 5:
                items.addColor(-10242664);
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.addFont(0, "Akrobat-Bold.ttf");
                break;
            case 6:
                items.addColor(Color.parseColor("#272A2F"));
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.addFont(0, "LED.ttf");
                // Only this case uses the one-colour ItemColorDefault constructor; the others pass
                // two colours with 0 between them.
                itemRemiWidget.setGradient(new ItemColorDefault(Color.parseColor("#02FFFF")));
                break;
            case 7:
                items.addColor(-1477208, -9278216);
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                break;
            case 8:
                itemRemiWidget.addFont(0, "Quantico_2.ttf");
                items.addColor(-15260894);
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.setGradient(new ItemColorDefault(-8323214, 0, -8460038));
                items = new ItemBorder();
                items.path = "blue4.jpg";
                itemRemiWidget.setItemBorder(items);
                itemRemiWidget.setBorder(18);
                break;
            case 9:
                itemRemiWidget.addColor(0, -8814482);
                itemRemiWidget.addColor(1, Color.BLACK);
                items.addColor(-2515255, -593724);
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.setGradient(new ItemColorDefault(-8323214, 0, -8460038));
                itemRemiWidget.addFont(0, "f57.ttf");
                break;
            case 10:
                items.addColor(-7362305);
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.setGradient(new ItemColorDefault(-662554, 0, -2497291));
                itemRemiWidget.addColor(0, -13665383);
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.addFont(0, "Akrobat-Black.ttf");
                break;
            case 11:
                items.angle = 3;
                items.addColor(-16693135, -6231089);
                itemRemiWidget.setItemBackground(items);
                itemRemiWidget.setGradient(new ItemColorDefault(-1382967, 0, -9648437));
                itemRemiWidget.addColor(0, -10190473);
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.addFont(0, "quicksand.ttf");
                break;
        }
    }
}
