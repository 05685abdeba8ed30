/*
 * Shows a grid of day-counter style previews and, when one is picked, fills itemRemiWidget with
 * that style's defaults. It then opens ActivityCustomDayCounter, passing the widget serialized as
 * JSON. When the screen is opened to change an existing widget (isChange), it skips the grid,
 * keeps the stored settings and forwards the stored style straight to the editor. The grid has
 * three columns: null entries fill a whole row, small previews take one column and the rest take
 * two. initData first resets the shared fields to common values and then applies the overrides for
 * the chosen style.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.day_counter;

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
import com.RenlaLin.top_widgets_photo_icon_changer.widget.day_counter.utils.DayCounterUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

public class ActivityDayCounter extends BaseActivityWidget {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In change mode the method returns before the type, title and grid are set up, so the
        // widget keeps its saved type and contents.
        if (isChange) {
            onItemClick(itemRemiWidget.getStyle());
            return;
        }

        // The type must be set before any style is picked, because initData passes getType to
        // ItemBorder.setNameBgOnline.
        itemRemiWidget.setType(10);
        viewBase.setTitle(R.string.day_counter);
        ArrayList<ItemPreviewWidget> itemContactWidgets = new ArrayList<>();
        // The two null entries are given a span of 3 by the lookup below, so each one fills a full
        // grid row.
        itemContactWidgets.add(null);
        itemContactWidgets.add(null);
        // The list order is the display order, not the style number order; for example, style 15
        // is shown second among the previews and style 1 much later.
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_0, 0, false));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_15, 15, true));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_2, 2, true));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_3, 3, false));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_19, 19, true));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_5, 5, false));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_6, 6, false));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_7, 7, true));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_8, 8, true));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_9, 9, false));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_10, 10, false));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_11, 11, true));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_12, 12, true));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_13, 13, false));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_14, 14, false));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_1, 1, true));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_16, 16, true));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_17, 17, false));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_18, 18, false));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_4, 4, true));
        itemContactWidgets.add(new ItemPreviewWidget(R.drawable.im_day_preview_20, 20, false));


        RecyclerView recyclerView = new RecyclerView(this);
        // The adapter receives the paid flag, the premium style list, the column count and two
        // strings. Its callback sends every picked preview's style to onItemClick.
        final AdapterContactWidget adapterContactWidget = new AdapterContactWidget(RmSave.getPay(this), DayCounterUtils.styleIsPremium(), 3, R.string.special_days, R.string.day_counter_content, itemContactWidgets, new StyleWidgetResult() {
            @Override
            public void onStyleResult(ItemPreviewWidget itemPreviewWidget) {
                onItemClick(itemPreviewWidget.getStyle());
            }
        });
        recyclerView.setAdapter(adapterContactWidget);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        // The span values add up per row of three columns: a null entry uses 3, a small item uses
        // 1 and any other item uses 2. This lets one small and one large preview share a row (1 +
        // 2 = 3).
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ItemPreviewWidget item = adapterContactWidget.getItem(position);

                if (item == null)
                    return 3;

                return item.isSmall() ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // The side margins are a fiftieth of the screen width, using integer division; a 1080 px
        // screen gives 21 px on each side.
        int padding = getResources().getDisplayMetrics().widthPixels / 50;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(padding, 0, padding, 0);
        viewBase.addToView(recyclerView, layoutParams);
    }

    /**
     * Rebuilds itemRemiWidget from scratch for the given style. Every shared field is reset first,
     * so nothing from a style picked earlier carries over, and the switch then overrides only what
     * differs for that style.
     */
    private void initData(int style) {
        Calendar from = Calendar.getInstance();
        // The default start time is 100 days before now. Cases that add a further offset count
        // from this already-shifted calendar rather than from today.
        from.add(Calendar.DAY_OF_YEAR, -100);
        itemRemiWidget.setTime(from.getTimeInMillis());
        itemRemiWidget.setStyle(style);
        // Background, gradient, border and clock data are cleared here. Any style that does not
        // set them again in the switch keeps them null.
        itemRemiWidget.setItemBackground(null);
        itemRemiWidget.setRound(15.04f);
        itemRemiWidget.setAlphaShadow(10);
        itemRemiWidget.addColor(0, Color.WHITE);
        itemRemiWidget.addColor(1, Color.BLACK);
        itemRemiWidget.setGradient(null);
        // Both font slots start as empty names. Styles that never set slot 1 (for example 0, 15
        // and 16) keep the empty name there.
        itemRemiWidget.addFont(0, "");
        itemRemiWidget.addFont(1, "");
        itemRemiWidget.setItemBorder(null);
        itemRemiWidget.setArrClock(null);

        // One ItemBorder is built per call, named from the widget type and style, and then used as
        // the background by every listed case.
        ItemBorder itemBorder = new ItemBorder();
        itemBorder.setNameBgOnline(itemRemiWidget.getType(), style);

        // Anything a case leaves unset keeps the reset value: round 15.04f, colour 0 white and
        // colour 1 black. For example, case 16 sets no colour at all, so it stays white on black
        // with the default round.
        switch (style) {
            case 0:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "Akrobat-Black.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/it76zj4fhw5rzvo/0.jpg?dl=0");
                itemRemiWidget.setNote("We are together");
                itemRemiWidget.setRound(6f);
                break;
            case 1:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FD334C"));
                itemRemiWidget.addFont(0, "Sen_1.ttf");
                itemRemiWidget.addFont(1, "Acumin-BdPro.otf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/iuhzijd6v7eayzx/1.jpg?dl=0");
                itemRemiWidget.setNote("Wedding memories");
                break;
            case 2:
                // Added on top of the earlier -100, this puts the start 999 days before now (-100
                // - 899).
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FF4278"));

                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/8y1hzq93r6kvuhw/2.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                break;
            case 3:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FF7F8D"));
                itemRemiWidget.addFont(0, "Jura_1.ttf");
                itemRemiWidget.addFont(1, "Akrobat-Black.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/sizkcqtpg18m0m6/3.jpg?dl=0");
                itemRemiWidget.setNote("Wedding memories");
                itemRemiWidget.setRound(6f);
                break;
            case 4:
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#6F4200"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/h00ho1qeomc4h8s/4.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                break;
            case 5:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#74526A"));
                itemRemiWidget.addFont(0, "font_25.ttf");
                itemRemiWidget.addFont(1, "font_25.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/ov1316y8vu7xomz/5.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                itemRemiWidget.setRound(6f);
                break;
            case 6:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FC9590"));
                itemRemiWidget.addFont(0, "Brand New Retro.ttf");
                itemRemiWidget.addFont(1, "Berkeley Oldstyle Book.otf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/unu7ow1pkvf8tz0/6.jpg?dl=0");
                itemRemiWidget.setNote("Wedding memories");
                itemRemiWidget.setRound(6f);
                break;

            case 7:
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#D3644A"));
                itemRemiWidget.addColor(1, Color.parseColor("#237171"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/0g32dvvwv5vrwu5/7.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                break;
            case 8:
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FB8F4D"));
                itemRemiWidget.addColor(1, Color.parseColor("#41848D"));
                itemRemiWidget.addFont(0, "Sen_2.ttf");
                itemRemiWidget.addFont(1, "Quicksand_1.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/dlutb79pf1qdeg5/8.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                break;
            case 9:
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FF818C"));
                itemRemiWidget.addFont(0, "f45.ttf");
                itemRemiWidget.addFont(1, "Sen_0.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/oatlub6ch6622jj/9.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                itemRemiWidget.setRound(6f);
                break;
            case 10:
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#2B2918"));
                itemRemiWidget.addFont(0, "Spartan_2.ttf");
                itemRemiWidget.addFont(1, "Sen_0.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/cp3uo7rk1542uuy/10.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                itemRemiWidget.setRound(6f);
                break;
            case 11:
                // Together with the earlier -100, the start lands 888 days before now (-100 -
                // 788).
                from.add(Calendar.DAY_OF_YEAR, -788);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#C86357"));
                itemRemiWidget.addFont(0, "Papernotes.ttf");
                itemRemiWidget.addFont(1, "f54.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/27cj9uzoo6drpsg/11.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                break;
            case 12:
                from.add(Calendar.DAY_OF_YEAR, -788);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#942132"));
                itemRemiWidget.addFont(0, "f65.ttf");
                itemRemiWidget.addFont(1, "bruxi.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/kc1anw9frzcjy5x/12.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                break;
            case 13:
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#2B2918"));
                itemRemiWidget.addFont(0, "f121.ttf");
                itemRemiWidget.addFont(1, "f54.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/rnmu4nkw0ufvtd7/13.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                itemRemiWidget.setRound(6f);
                break;
            case 14:
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#CF8C23"));
                itemRemiWidget.addFont(0, "quicksand.ttf");
                itemRemiWidget.addFont(1, "Poppins-ExtraLight.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/jezlo54jk78ba6i/14.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                itemRemiWidget.setRound(6f);
                break;
            case 15:
                from.add(Calendar.DAY_OF_YEAR, -788);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addFont(0, "Quicksand_2.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/y8ao7vt1i74cx56/15.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                break;
            case 16:
                from.add(Calendar.DAY_OF_YEAR, -788);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addFont(0, "Quicksand_2.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/rv8isan64y4r98z/16.jpg?dl=0");
                itemRemiWidget.setNote("Wedding Day");
                break;
            case 17:
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#EE1453"));
                itemRemiWidget.addFont(0, "LeoRoundedPro-Extrabold.otf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/ejn7ma56aejyoz5/17.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                itemRemiWidget.setRound(6f);
                break;
            case 18:
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FF2F55"));
                itemRemiWidget.addFont(0, "LeoRoundedPro-Extrabold.otf");
                itemRemiWidget.addFont(1, "Berkeley Oldstyle Book.otf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/80t5bqy9foxqmji/18.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                itemRemiWidget.setRound(6f);
                break;
            case 19:
                // Unlike the other cases, this one sets an absolute date and time instead of an
                // offset. Calendar.set with these fields leaves seconds and milliseconds at the
                // values taken from getInstance.
                from.set(2019, 9, 30, 2, 45);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FB8F4D"));
                itemRemiWidget.addColor(1, Color.parseColor("#41848D"));
                itemRemiWidget.addFont(0, "Jura_1.ttf");
                itemRemiWidget.addFont(1, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/cz44q7o4aqh95uq/19.jpg?dl=0");
                itemRemiWidget.setNote("Born");
                break;
            case 20:
                from.add(Calendar.DAY_OF_YEAR, -899);
                itemRemiWidget.setTime(from.getTimeInMillis());
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#C98600"));
                itemRemiWidget.addColor(1, Color.parseColor("#003955"));
                itemRemiWidget.addFont(0, "font_7.ttf");
                itemRemiWidget.addFont(1, "Akrobat-Regular.ttf");
                itemRemiWidget.setLinkBg("https://www.dropbox.com/s/aujbbftu9cxzl55/20.jpg?dl=0");
                itemRemiWidget.setNote("Memories Widget");
                itemRemiWidget.setRound(6f);
                break;
                // An unlisted style keeps only the reset values and a null background.
                default:
                    break;
        }
    }


    /**
     * Opens the editor for a style. Defaults are filled only for a new widget; in change mode the
     * loaded settings are kept as they are.
     */
    private void onItemClick(int style) {
        if (!isChange) {
            initData(style);
        }

        Intent intent = new Intent(this, ActivityCustomDayCounter.class);
        // The widget is serialized after initData, so the editor receives the style's defaults.
        // The isChange flag is sent alongside it so the editor knows which mode it is in.
        intent.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        intent.putExtra("data_widget_change", isChange);
        // The prepared intent is handed to onOpenEdit, which receives the widget JSON and the
        // change flag together.
        onOpenEdit(intent);
    }

}
