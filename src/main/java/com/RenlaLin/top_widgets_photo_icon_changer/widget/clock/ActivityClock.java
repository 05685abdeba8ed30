/*
 * Shows clock widget styles as previews in a three-column grid and, when one is picked, fills the
 * inherited itemRemiWidget with that style's preset and opens ActivityClockCustom with it as JSON.
 * The preset covers background, corner round, shadow alpha, two colors, two fonts and, for some
 * styles, a default city list. The flow is onCreate, then the adapter callback, then onItemClick,
 * then initData (which may call makeCityDefault), then the intent. State is shared through fields
 * inherited from BaseActivityWidget: isChange, itemRemiWidget and viewBase. When isChange is set,
 * the grid is skipped and the widget's stored settings go to the editor unchanged.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.clock;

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
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemTimeShow;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter.AdapterContactWidget;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Every method here reads isChange and itemRemiWidget, so super.onCreate must run before anything
 * else in onCreate.
 */
public class ActivityClock extends BaseActivityWidget {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In change mode the widget already carries a style, so the editor opens at once with it,
        // and the return keeps the picker grid from being built.
        if (isChange) {
            onItemClick(itemRemiWidget.getStyle());
            return;
        }
        // The type is set only on the new-widget path, so an edited widget keeps whatever type it
        // was saved with.
        itemRemiWidget.setType(2);
        viewBase.setTitle(R.string.clock_widget);
        // The order of this list is the order on screen, and the style numbers are deliberately
        // not sorted. Each preview pairs a drawable with the style number that initData later
        // switches on, plus a boolean flag. Reordering lines moves tiles in the grid and changes
        // how rows fill, because tile width depends on the span lookup below.
        ArrayList<ItemPreviewWidget> arr = new ArrayList<>();
        // The two leading null entries have no preview; the span lookup gives them the full row
        // width.
        arr.add(null);
        arr.add(null);
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_0, 0, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_1, 1, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_3, 3, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_9, 9, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_4, 4, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_7, 7, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_2, 2, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_5, 5, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_8, 8, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_13, 13, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_6, 6, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_10, 10, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_14, 14, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_18, 18, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_11, 11, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_12, 12, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_17, 17, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_19, 19, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_15, 15, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_16, 16, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_20, 20, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_21, 21, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_22, 22, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_24, 24, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_23, 23, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_25, 25, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_26, 26, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_27, 27, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_28, 28, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_29, 29, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_30, 30, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_31, 31, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_32, 32, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_33, 33, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_34, 34, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_35, 35, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_36, 36, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_37, 37, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_38, 38, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_39, 39, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_40, 40, false));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_41, 41, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_42, 42, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_43, 43, true));
        arr.add(new ItemPreviewWidget(R.drawable.im_clock_preview_44, 44, true));
        // The RecyclerView is built in code rather than inflated, so its margins come only from
        // the layout params set further down.
        RecyclerView rv = new RecyclerView(this);
        // The adapter gets the saved pay state from RmSave and the premium check from ClockUtils,
        // along with two string resources. Its callback hands back the tapped preview, and only
        // that preview's style number is passed on.
        AdapterContactWidget adapterContactWidget = new AdapterContactWidget(RmSave.getPay(this), ClockUtils.styleIsPremium(), 3, R.string.city, R.string.clock_content, arr, new StyleWidgetResult() {
            @Override public void onStyleResult(ItemPreviewWidget widget) {
                onItemClick(widget.getStyle());
            }
        });
        rv.setAdapter(adapterContactWidget);
        // The grid has three spans per row. The lookup returns 3 for full-width rows and 1 or 2
        // for tiles, so changing this count means changing those values too.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                ItemPreviewWidget item = adapterContactWidget.getItem(position);
                // null entries are full-width headers
                if (item == null) return 3;
                // A small tile takes one span and any other tile takes two. For example, three
                // small tiles fill a row, and one large tile plus one small tile also fill it (2 +
                // 1 = 3).
                return item.isSmall() ? 1 : 2;
            }
        });
        rv.setLayoutManager(layoutManager);
        // The side margin is one fiftieth of the screen width, using integer division; for
        // example, 1080 px wide gives 21 px on each side.
        int padding = getResources().getDisplayMetrics().widthPixels / 50;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(padding, 0, padding, 0);
        // Both size parameters are MATCH_PARENT, so the list fills the area viewBase offers, minus
        // the side margins.
        viewBase.addToView(rv, layoutParams);
    }

    /**
     * This method is reached from two places: directly from onCreate in change mode, and from the
     * adapter callback when a preview is tapped. Skipping initData in change mode keeps the user's
     * saved colors, fonts and background instead of resetting them to a preset.
     */
    private void onItemClick(int style) {
        if (!isChange) {
            initData(style);
        }
        Intent intent = new Intent(this, ActivityClockCustom.class);
        // The whole widget is serialized at this point, so the editor receives a snapshot taken
        // after initData. Changes made to itemRemiWidget afterwards do not reach the editor
        // through this extra.
        intent.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        intent.putExtra("data_widget_change", isChange);
        onOpenEdit(intent);
    }

    /**
     * The method first resets every field a preset can touch, then lets the switch override only
     * what that style needs. Without the reset, values left from an earlier pick on the same
     * itemRemiWidget object, such as a city list or a smaller round, would leak into styles that
     * don't set them. Style numbers with no case, such as 25, keep only these defaults.
     */
    private void initData(int style) {
        itemRemiWidget.setStyle(style);
        itemRemiWidget.setItemBackground(null);
        // The default corner round is 15.04; many cases replace it with 7.04, 13.44, 24 or 0.
        itemRemiWidget.setRound(15.04f);
        // The default shadow alpha is 10; only styles 18 and 19 raise it, to 130 and 100.
        itemRemiWidget.setAlphaShadow(10);
        // Cases pass indices 0 and 1 again with their own colors.
        itemRemiWidget.addColor(0, Color.WHITE);
        itemRemiWidget.addColor(1, Color.BLACK);
        itemRemiWidget.setGradient(null);
        // An empty font name is the default for both font slots; styles that set no font, such as
        // 14 and 44, keep it.
        itemRemiWidget.addFont(0, "");
        itemRemiWidget.addFont(1, "");
        itemRemiWidget.setItemBorder(null);
        // Clearing the city list here matters because only styles 1 and 9 fill it again, via
        // makeCityDefault.
        itemRemiWidget.setArrClock(null);
        // A single ItemBorder is built for each call and is attached only by the cases that call
        // setItemBackground. Style 27, and numbers with no case, therefore keep the null
        // background set above.
        ItemBorder itemBorder = new ItemBorder();
        switch (style) {
            case 0: {
                itemBorder.addColor(Color.parseColor("#1c1c1c"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addFont(0, "Quicksand_2.ttf");
                break;
            }
            case 1: {
                // Two colors, here given as raw ARGB ints, make a two-color background. Cases that
                // pass two colors also set angle, except case 37, which sets radian instead.
                itemBorder.addColor(-6842897, -408111);
                itemBorder.angle = 3;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.RED);
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                // Style 1 starts with the three default cities; otherwise its list would stay null
                // from the reset above.
                makeCityDefault();
                break;
            }
            case 2: {
                itemBorder.addColor(-3211377);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#4faa55"));
                itemRemiWidget.addFont(0, "Akrobat-Black.ttf");
                // This style is the first to set font slot 1; styles that never touch slot 1 keep
                // the empty default from the reset.
                itemRemiWidget.addFont(1, "Jura_2.ttf");
                // This overrides the 15.04 default round for this style only.
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 3: {
                itemBorder.addColor(Color.parseColor("#E85B3C"), Color.parseColor("#D04223"));
                itemBorder.angle = 1;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "f27.ttf");
                break;
            }
            case 4: {
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addFont(0, "f59.ttf");
                break;
            }
            case 5: {
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.BLACK);
                // Color index 1 is replaced here, so this style ends up with black in slot 0 and
                // red in slot 1, overriding the defaults of white and black.
                itemRemiWidget.addColor(1, Color.parseColor("#E53935"));
                itemRemiWidget.addFont(0, "f59.ttf");
                itemRemiWidget.addFont(1, "Acumin-BdPro.otf");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 6: {
                itemBorder.addColor(Color.parseColor("#E85B3C"), Color.parseColor("#D04223"));
                itemBorder.angle = 1;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "f97.ttf");
                itemRemiWidget.addFont(1, "dancing.ttf");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 7: {
                itemBorder.addColor(-940047, -339772);
                itemBorder.angle = 3;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "font_25.ttf");
                itemRemiWidget.addFont(1, "dancing.ttf");
                itemRemiWidget.setRound(13.44f);
                break;
            }
            case 8: {
                itemBorder.addColor(Color.parseColor("#7A83DF"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "DS-DIGI.TTF");
                itemRemiWidget.setRound(13.44f);
                break;
            }
            case 9: {
                itemBorder.addColor(Color.parseColor("#221f25"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.RED);
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.setRound(7.04f);
                // Style 9 shares its city list with style 1 but uses a dark single-color
                // background and a smaller round.
                makeCityDefault();
                break;
            }
            case 10: {
                itemBorder.addColor(-940047, -339772);
                itemBorder.angle = 3;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "dancing.ttf");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 11: {
                itemBorder.addColor(Color.parseColor("#7A83DF"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "DS-DIGI.TTF");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 12: {
                itemBorder.addColor(Color.parseColor("#FFC5C5"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "dancing.ttf");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 13: {
                itemBorder.addColor(Color.parseColor("#3CB09B"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Quicksand_1.ttf");
                break;
            }
            case 14: {
                itemBorder.addColor(Color.parseColor("#FF2C96"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#32FF46"));
                break;
            }
            case 15: {
                itemBorder.addColor(Color.parseColor("#3CB09B"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 16: {
                itemBorder.addColor(Color.parseColor("#ffd541"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#ffa741"));
                itemRemiWidget.addFont(0, "DS-DIGI.TTF");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 17: {
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#87D4E7"));
                itemRemiWidget.addColor(1, Color.BLACK);
                break;
            }
            case 18: {
                itemBorder.addColor(Color.BLACK);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(1, Color.parseColor("#55ADFF"));
                // Style 18 raises the shadow alpha from the default 10 to 130, and only color slot
                // 1 changes, so slot 0 keeps the default white.
                itemRemiWidget.setAlphaShadow(130);
                break;
            }
            case 19: {
                itemBorder.addColor(Color.parseColor("#0A1E2D"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#2e6175"));
                itemRemiWidget.addColor(1, Color.parseColor("#0084FF"));
                itemRemiWidget.setAlphaShadow(100);
                break;
            }
            case 20: {
                itemBorder.addColor(Color.parseColor("#0A1E2D"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.WHITE);
                itemRemiWidget.addFont(0, "dancing.ttf");
                break;
            }
            case 21: {
                itemBorder.addColor(Color.parseColor("#ffd92a"), Color.parseColor("#ffc91e"));
                itemBorder.angle = 3;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "Sen_0.ttf");
                itemRemiWidget.addFont(1, "f102.ttf");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 22: {
                itemBorder.addColor(-12669489, -5510707);
                itemBorder.angle = 3;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                break;
            }
            case 23: {
                itemBorder.addColor(-626590, -241002);
                // Angle values used across the cases are 1, 3, 5 and 7; each is stored as given on
                // the border.
                itemBorder.angle = 5;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "f42.ttf");
                itemRemiWidget.addFont(1, "font_8.ttf");
                itemRemiWidget.setRound(7.04f);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.BLACK);
                break;
            }
            case 24: {
                itemBorder.addColor(Color.parseColor("#15302F"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "font_8.ttf");
                itemRemiWidget.addColor(1, Color.parseColor("#FFD50E"));
                break;
            }
            case 26: {
                itemBorder.addColor(-2436365, -284508);
                itemBorder.angle = 1;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Ailerons-Regular.otf");
                break;
            }
            case 27: {
                // No background is attached for this style, so the widget keeps the null
                // background from the reset; only font slot 0 changes.
                itemRemiWidget.addFont(0, "Brand New Retro.ttf");
                break;
            }
            case 28: {
                itemBorder.addColor(Color.parseColor("#2b3632"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "DS-DIGI.TTF");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 29: {
                itemBorder.addColor(-5788455, -6385742);
                itemBorder.angle = 7;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(1, -10994);
                itemRemiWidget.addFont(0, "Acumin-RPro.otf");
                break;
            }
            case 30: {
                itemBorder.addColor(Color.parseColor("#111111"), Color.parseColor("#333333"));
                itemBorder.angle = 7;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#FFD50E"));
                // The font names are passed as plain strings, including ones with spaces and a
                // .ttc extension, so they must match the font file names exactly.
                itemRemiWidget.addFont(0, "Oriya MN.ttc");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 31: {
                itemBorder.addColor(Color.parseColor("#16302f"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#FFD50E"));
                itemRemiWidget.addFont(0, "font_1.ttf");
                break;
            }
            case 32: {
                itemBorder.addColor(Color.parseColor("#205441"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#FFD50E"));
                itemRemiWidget.addFont(0, "Brand New Retro.ttf");
                break;
            }
            case 33: {
                itemBorder.addColor(Color.parseColor("#FFA8A8"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#B65A17"));
                itemRemiWidget.addFont(0, "PortLligatSans-Regular.ttf");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 34: {
                itemBorder.addColor(-9993548, -5128232);
                itemBorder.angle = 3;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, -3211377);
                itemRemiWidget.addFont(0, "DS-DIGI.TTF");
                itemRemiWidget.setRound(7.04f);
                break;
            }
            case 35: {
                itemBorder.addColor(Color.parseColor("#a00000"), Color.parseColor("#f60808"));
                itemBorder.angle = 5;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                break;
            }
            case 36: {
                itemBorder.addColor(Color.parseColor("#4fcada"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#4fcada"));
                break;
            }
            case 37: {
                itemBorder.addColor(Color.parseColor("#322c14"), Color.parseColor("#0f0c03"));
                // Case 37 sets radian instead of angle and is the only case that does so.
                itemBorder.radian = true;
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "Berkeley Oldstyle Book.otf");
                break;
            }
            case 38: {
                itemBorder.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#3AA952"));
                // A round of 0 gives square corners; cases 38, 43 and 44 use it.
                itemRemiWidget.setRound(0f);
                break;
            }
            case 39: {
                itemBorder.addColor(Color.parseColor("#7FD999"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#016D3A"));
                itemRemiWidget.addColor(1, Color.parseColor("#092F14"));
                itemRemiWidget.addFont(0, "Acumin-RPro.otf");
                break;
            }
            case 40: {
                itemBorder.addColor(Color.parseColor("#211A1A"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FADCDD"));
                itemRemiWidget.addFont(0, "Acumin-RPro.otf");
                // At 24, style 40 has the largest round of all the presets.
                itemRemiWidget.setRound(24f);
                break;
            }
            case 41: {
                itemBorder.addColor(Color.parseColor("#c3f8ff"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#e5c518"));
                itemRemiWidget.addColor(1, Color.parseColor("#266daf"));
                itemRemiWidget.addFont(0, "Acumin-RPro.otf");
                break;
            }
            case 42: {
                itemBorder.addColor(Color.parseColor("#242424"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#A56E6E"));
                itemRemiWidget.addColor(1, Color.parseColor("#F3C4C4"));
                itemRemiWidget.addFont(0, "Poppins-Black.ttf");
                break;
            }
            case 43: {
                itemBorder.addColor(Color.parseColor("#242424"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#A56F6F"));
                itemRemiWidget.addColor(1, Color.parseColor("#F3C4C4"));
                itemRemiWidget.addFont(0, "Poppins-Black.ttf");
                itemRemiWidget.setRound(0f);
                break;
            }
            // Style 44 matches style 43 except that it sets no font, so both font slots keep the
            // empty default.
            case 44: {
                itemBorder.addColor(Color.parseColor("#242424"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#A56F6F"));
                itemRemiWidget.addColor(1, Color.parseColor("#F3C4C4"));
                itemRemiWidget.setRound(0f);
                break;
            }
        }
    }

    /**
     * The list starts with a null entry, so the three cities sit at indices 1 to 3. Each
     * ItemTimeShow gets a code, a country name, a time zone ID, a fixed offset string and a city
     * name. A new list is built on each call, so styles 1 and 9 never share one list object.
     */
    private void makeCityDefault() {
        ArrayList<ItemTimeShow> arrayList = new ArrayList<>();
        arrayList.add(null);
        arrayList.add(new ItemTimeShow("FRA", "France", "Europe/Paris", "+0100", "Paris"));
        arrayList.add(new ItemTimeShow("USA", "United States", "America/New_York", "-0400", "New York"));
        arrayList.add(new ItemTimeShow("GBR", "United Kingdom", "Europe/London", "+0000", "London"));
        itemRemiWidget.setArrClock(arrayList);
    }
}
