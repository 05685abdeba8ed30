/*
 * Lets the user pick one of 32 quote-widget styles from a grid of previews, loads that style's
 * preset into the shared widget model, and hands the model to the quote editor. onCreate does one
 * of two things. When an existing widget is being edited (isChange), it goes straight to the
 * editor. Otherwise it builds a three-column RecyclerView whose entries report a style number back
 * through StyleWidgetResult. Both paths leave through onItemClick, which runs initData only for a
 * new widget, serializes the inherited itemRemiWidget with Gson, and passes it to
 * ActivityCustomQuotes through onOpenEdit. initData first resets the common fields and then
 * applies a per-style switch, so the reset must come before the switch.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.quotes;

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
import com.RenlaLin.top_widgets_photo_icon_changer.widget.quotes.utils.QuotesUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Relies on state inherited from BaseActivityWidget: isChange, itemRemiWidget and viewBase are
 * used here but not declared, and the editor is started through the inherited onOpenEdit.
 */
public class ActivityQuotes extends BaseActivityWidget {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate to run first in an Activity's onCreate; the code below
        // then reads the inherited isChange and itemRemiWidget and adds views through viewBase.
        super.onCreate(savedInstanceState);
        if (isChange) {
            // Editing an existing widget skips the picker entirely. The stored style goes to
            // onItemClick, which leaves itemRemiWidget untouched because isChange is true, so the
            // saved colors, fonts and note reach the editor unchanged and no grid is built.
            onItemClick(itemRemiWidget.getStyle());
        } else {
            // Type 9 is set before any preview is tapped. initData later reads it back through
            // getType when it builds the ItemBorder for the chosen style.
            itemRemiWidget.setType(9);
            viewBase.setTitle(R.string.quotes_widget);
            // The list order decides only where each preview appears, not which preset it applies.
            // The second ItemPreviewWidget argument is the style number that comes back in
            // onStyleResult. That is why 21, 22 and 23 sit among the low numbers and 24 to 31 come
            // last.
            ArrayList<ItemPreviewWidget> arr = new ArrayList<>();
            // The two leading null entries carry no style. The span lookup gives each a full row
            // of 3 columns, so the first real preview always starts on a fresh row.
            arr.add(null);
            arr.add(null);
            // The boolean third argument alternates in pairs. If it is what isSmall returns, each
            // row pairs a one-span and a two-span preview: style 0 (1 span) plus 21 (2 spans)
            // fills 3 columns, then 22 (2) plus 1 (1) fills the next row.
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_0, 0, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_21, 21, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_22, 22, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_1, 1, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_2, 2, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_23, 23, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_3, 3, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_4, 4, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_5, 5, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_6, 6, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_7, 7, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_8, 8, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_9, 9, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_10, 10, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_11, 11, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_12, 12, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_13, 13, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_14, 14, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_15, 15, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_16, 16, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_17, 17, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_18, 18, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_19, 19, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_20, 20, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_24, 24, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_25, 25, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_26, 26, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_27, 27, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_28, 28, false));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_29, 29, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_30, 30, true));
            arr.add(new ItemPreviewWidget(R.drawable.im_quotes_preview_31, 31, false));
            RecyclerView recyclerView = new RecyclerView(this);
            // The adapter receives the values from RmSave.getPay and QuotesUtils.styleIsPremium,
            // the number 3 (matching the grid's span count), the title and content string
            // resources, and the list. Its callback forwards only the style number of the tapped
            // preview.
            AdapterContactWidget adapter = new AdapterContactWidget(RmSave.getPay(this), QuotesUtils.styleIsPremium(), 3, R.string.quotes_title, R.string.quotes_content, arr, new StyleWidgetResult() {
                @Override
                public void onStyleResult(ItemPreviewWidget item) {
                    // On this path isChange is false, so every tap makes initData overwrite
                    // itemRemiWidget with the tapped style's preset before it is serialized.
                    onItemClick(item.getStyle());
                }
            });
            recyclerView.setAdapter(adapter);
            // Three spans per row, vertical, not reversed; the values getSpanSize returns below
            // must never exceed this 3.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // The lookup captures the adapter local declared above and asks it for the
                    // entry at each adapter position i.
                    ItemPreviewWidget item = adapter.getItem(i);
                    // null entries take the whole row
                    if (item == null) {
                        return 3;
                    }
                    // A small preview takes one of the three spans and any other preview takes
                    // two. A row therefore fits three small previews or one small and one large.
                    // Two large previews need 4 spans, so the second wraps to the next row.
                    return item.isSmall() ? 1 : 2;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
            // Side padding is one fiftieth of the screen width in pixels, using integer division:
            // a 1080 px wide screen gives 1080 / 50 = 21 px, with the .6 dropped.
            int pad = getResources().getDisplayMetrics().widthPixels / 50;
            // Only the left and right margins are set, so the list still runs the full height.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(pad, 0, pad, 0);
            // The grid and its margined layout parameters go to viewBase, the same view that
            // received the quotes title above.
            viewBase.addToView(recyclerView, params);
        }
    }

    /**
     * Writes the preset for style into the shared itemRemiWidget in two passes: a reset of common
     * fields, then the switch. The reset does not touch text size or note, so those come only from
     * a matching case. A style number with no case keeps the previous text size and note, leaves
     * background and link null, and keeps the round at 15.04.
     */
    private void initData(int style) {
        itemRemiWidget.setStyle(style);
        itemRemiWidget.setItemBackground(null);
        // 15.04 is the corner round kept by every style that does not later call setRound(6.0F),
        // for example styles 0, 1, 2, 4 and 30.
        itemRemiWidget.setRound(15.04F);
        itemRemiWidget.setAlphaShadow(10);
        // Slots 0 and 1 start white and black. Every case sets slot 0 again and none sets slot 1,
        // so slot 1 is black for every style.
        itemRemiWidget.addColor(0, Color.WHITE);
        itemRemiWidget.addColor(1, Color.BLACK);
        itemRemiWidget.setGradient(null);
        // Both font slots start as empty names. Each case fills slot 0 only, so slot 1 stays empty
        // for every style.
        itemRemiWidget.addFont(0, "");
        itemRemiWidget.addFont(1, "");
        // Border, background link and clock list are cleared here, so nothing from a style chosen
        // earlier in the same activity carries into this one.
        itemRemiWidget.setItemBorder(null);
        itemRemiWidget.setLinkBg(null);
        itemRemiWidget.setArrClock(null);
        // One ItemBorder is built per call and used by whichever case matches. setNameBgOnline
        // receives the widget type (9 on the picker path) and the style number.
        ItemBorder itemBorder = new ItemBorder();
        itemBorder.setNameBgOnline(itemRemiWidget.getType(), style);
        // Each case attaches the border as the item background, then sets color slot 0, font slot
        // 0, text size and note text; all but case 30 also set a background link, and some lower
        // the round to 6.0.
        switch (style) {
            case 0:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.setTextSize(23);
                itemRemiWidget.addFont(0, "Oriya MN.ttc");
                itemRemiWidget.setLinkBg("https://i.ibb.co/FHQZ4bZ/image.jpg");
                itemRemiWidget.setNote("Life is the flower for which love is the honey");
                break;
            case 1:
                itemRemiWidget.setItemBackground(itemBorder);
                // Color.parseColor turns the #RRGGBB string into an opaque color int and throws
                // IllegalArgumentException on a malformed string, so a typo here fails only when
                // this style is picked.
                itemRemiWidget.addColor(0, Color.parseColor("#595656"));
                itemRemiWidget.addFont(0, "Papernotes.ttf");
                itemRemiWidget.setTextSize(28);
                itemRemiWidget.setLinkBg("https://i.ibb.co/X7J2qMC/1.jpg");
                itemRemiWidget.setNote("Make your dream become your reality");
                break;
            case 2:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addFont(0, "Satisfy-Regular.ttf");
                itemRemiWidget.setTextSize(28);
                itemRemiWidget.setLinkBg("https://i.ibb.co/s1Rshbb/3.jpg");
                itemRemiWidget.setNote("Tomorrow will be beautiful");
                break;
            case 3:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FFA51D"));
                itemRemiWidget.addFont(0, "f20.ttf");
                itemRemiWidget.setTextSize(19);
                itemRemiWidget.setLinkBg("https://i.ibb.co/3FJvP9L/4.jpg");
                itemRemiWidget.setNote("Don’t give up God will keep you from all danger");
                // This overrides the 15.04 default from the top of the method, which works only
                // because the reset runs before the switch.
                itemRemiWidget.setRound(6.0F);
                break;
            case 4:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "LondrinaSolid-Light.ttf");
                itemRemiWidget.setTextSize(20);
                itemRemiWidget.setLinkBg("https://i.ibb.co/3d5JyJz/5.jpg");
                itemRemiWidget.setNote("I am stronger than i think");
                break;
            case 5:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "Oriya MN.ttc");
                itemRemiWidget.setTextSize(14);
                itemRemiWidget.setLinkBg("https://i.ibb.co/54tq2D6/6.jpg");
                // The \n forces a line break inside the quote. Case 15 holds the same sentence on
                // one line with a different font and size 33.
                itemRemiWidget.setNote("One is loved because one is loved.\nNo reason is needed for loving.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 6:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#106481"));
                itemRemiWidget.addFont(0, "Satisfy-Regular.ttf");
                itemRemiWidget.setTextSize(30);
                itemRemiWidget.setLinkBg("https://i.ibb.co/ZLCMsjm/7.jpg");
                itemRemiWidget.setNote("The best view comes after the hardest climb");
                break;
            case 7:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#C46257"));
                itemRemiWidget.setTextSize(18);
                itemRemiWidget.addFont(0, "Quicksand_1.ttf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/9TczpqC/8.jpg");
                itemRemiWidget.setNote("Have a sweet\nbirthday");
                break;
            case 8:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.setTextSize(14);
                itemRemiWidget.addFont(0, "f120.ttf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/r6StQSn/9.jpg");
                itemRemiWidget.setNote("A friend is someone who knows all about you and still loves you.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 9:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.setTextSize(14);
                itemRemiWidget.addFont(0, "f24.ttf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/KKMpbSk/10.jpg");
                itemRemiWidget.setNote("Everything you can imagine is real.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 10:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#29654F"));
                itemRemiWidget.setTextSize(17);
                itemRemiWidget.addFont(0, "LondrinaSolid-Light.ttf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/j3kLhpc/11.jpg");
                // Another note split across two lines with \n, like cases 5, 7 and 12.
                itemRemiWidget.setNote("Good things\ntake time");
                break;
            case 11:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#3C94FF"));
                itemRemiWidget.setTextSize(26);
                itemRemiWidget.addFont(0, "f106.ttf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/xYn88LQ/12.jpg");
                itemRemiWidget.setNote("You must be the change you want to see in the world");
                break;
            case 12:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#484848"));
                itemRemiWidget.setTextSize(26);
                itemRemiWidget.addFont(0, "f81.ttf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/Qfbtn5B/13.jpg");
                // Same quote as case 19, which drops the line break and uses size 37 instead of 26
                // with the default round.
                itemRemiWidget.setNote("So many book,\nso little time.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 13:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.setTextSize(14);
                itemRemiWidget.addFont(0, "Oriya MN.ttc");
                itemRemiWidget.setLinkBg("https://i.ibb.co/NS3VNht/14.jpg");
                itemRemiWidget.setNote("Those who dare to fail miserably can achieve greatly.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 14:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#FFA51D"));
                itemRemiWidget.addFont(0, "f149.ttf");
                itemRemiWidget.setTextSize(34);
                itemRemiWidget.setLinkBg("https://i.ibb.co/NpzSVC1/15.jpg");
                // Same note and color as case 3, but with a different font, size 34 instead of 19,
                // and the default round instead of 6.0.
                itemRemiWidget.setNote("Don’t give up God will keep you from all danger");
                break;
            case 15:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "ActiveRegular.otf");
                itemRemiWidget.setTextSize(33);
                itemRemiWidget.setLinkBg("https://i.ibb.co/jVCZ2wy/16.jpg");
                itemRemiWidget.setNote("One is loved because one is loved. No reason is needed for loving.");
                break;
            case 16:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "SouthernAire_Personal_Use_Only.ttf");
                itemRemiWidget.setTextSize(26);
                itemRemiWidget.setLinkBg("https://i.ibb.co/L9mKqBx/17.jpg");
                itemRemiWidget.setNote("Success is the best revenge.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 17:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "dancing.ttf");
                itemRemiWidget.setTextSize(24);
                itemRemiWidget.setLinkBg("https://i.ibb.co/CnyDrqh/18.jpg");
                itemRemiWidget.setNote("Be yourself, everyone else is already taken.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 18:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#4D4D4D"));
                itemRemiWidget.addFont(0, "f43.ttf");
                itemRemiWidget.setTextSize(37);
                itemRemiWidget.setLinkBg("https://i.ibb.co/j3dNMPk/19.jpg");
                itemRemiWidget.setNote("A friend is someone who knows all about you and still loves you.");
                break;
            case 19:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#9C562F"));
                itemRemiWidget.addFont(0, "font_4.ttf");
                itemRemiWidget.setTextSize(37);
                itemRemiWidget.setLinkBg("https://i.ibb.co/PzzMQbT/20.jpg");
                itemRemiWidget.setNote("So many book, so little time.");
                break;
            case 20:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addFont(0, "font_12.ttf");
                itemRemiWidget.setTextSize(24);
                itemRemiWidget.setLinkBg("https://i.ibb.co/tDQpY32/21.jpg");
                itemRemiWidget.setNote("Love is when he gives you a piece of your soul, that you never knew was missing.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 21:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addFont(0, "f66.ttf");
                itemRemiWidget.setTextSize(14);
                itemRemiWidget.setLinkBg("https://i.ibb.co/5RBFnbc/22.jpg");
                itemRemiWidget.setNote("Let us always meet each other with smile, for the smile is the beginning of love.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 22:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#2F2F2D"));
                // f43.ttf is also used by case 18. Fonts are named by file string, so a name
                // change has to be made in every case that lists it.
                itemRemiWidget.addFont(0, "f43.ttf");
                itemRemiWidget.setTextSize(27);
                itemRemiWidget.setLinkBg("https://i.ibb.co/qCT09T3/23.jpg");
                itemRemiWidget.setNote("I’m not lazy. I’m just on my energy saving mode.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 23:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.parseColor("#2F2F2D"));
                itemRemiWidget.addFont(0, "f73.ttf");
                itemRemiWidget.setTextSize(15);
                itemRemiWidget.setLinkBg("https://i.ibb.co/wMT0kVX/24.jpg");
                itemRemiWidget.setNote("Not how long, but how well you have lived is the main thing.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 24:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "f73.ttf");
                itemRemiWidget.setTextSize(15);
                itemRemiWidget.setLinkBg("https://i.ibb.co/m8tFZVw/25.jpg");
                itemRemiWidget.setNote("Keep your eyes on the stars and your feet on the ground.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 25:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "f30.ttf");
                itemRemiWidget.setTextSize(35);
                itemRemiWidget.setLinkBg("https://i.ibb.co/KLMkL38/26.jpg");
                itemRemiWidget.setNote("Everything you can imagine is real.");
                break;
            case 26:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "PlayfairDisplay-BoldItalic.ttf");
                itemRemiWidget.setTextSize(31);
                itemRemiWidget.setLinkBg("https://i.ibb.co/NTS3RFj/27.jpg");
                itemRemiWidget.setNote("A day without sunshine is like, you know, night.");
                break;
            case 27:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "Berkeley Oldstyle Book.otf");
                itemRemiWidget.setTextSize(14);
                itemRemiWidget.setLinkBg("https://i.ibb.co/F6Z2HHt/28.jpg");
                itemRemiWidget.setNote("Good friends, good books, and a sleepy conscience: this is the ideal life.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 28:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "Oriya MN.ttc");
                itemRemiWidget.setTextSize(14);
                itemRemiWidget.setLinkBg("https://i.ibb.co/7SBfqXr/29.jpg");
                itemRemiWidget.setNote("It does not do to dwell on dreams and forget to live.");
                itemRemiWidget.setRound(6.0F);
                break;
            case 29:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "f149.ttf");
                itemRemiWidget.setTextSize(39);
                itemRemiWidget.setLinkBg("https://i.ibb.co/FxxLTng/30.jpg");
                itemRemiWidget.setNote("Keep calm and carry on");
                break;
            case 30:
                // Case 30 alone calls resetBgOnline on the border, undoing what setNameBgOnline
                // set on it, and adds the flat color #C4C4C4 to the border instead.
                itemBorder.resetBgOnline();
                itemBorder.addColor(Color.parseColor("#C4C4C4"));
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "font_3.ttf");
                // Case 30 sets no background link, so linkBg stays null from the reset. At 53 it
                // has the largest text size of any case; the smallest, used by several, is 14.
                itemRemiWidget.setTextSize(53);
                itemRemiWidget.setNote("Beautiful");
                break;
            case 31:
                itemRemiWidget.setItemBackground(itemBorder);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "f31.ttf");
                itemRemiWidget.setTextSize(19);
                itemRemiWidget.setLinkBg("https://i.ibb.co/yYPmq4h/31.jpg");
                // Case 31 is the last preset and the last preview in the grid. A new style needs
                // both a case here and an ItemPreviewWidget in onCreate carrying the same number,
                // or a tap on it would match no case.
                itemRemiWidget.setNote("To live is the rarest thing in the world. Most people exist, that is all.");
                itemRemiWidget.setRound(6.0F);
                break;
        }
    }

    /**
     * Both branches of onCreate reach the editor through here. For a new widget, initData must run
     * before toJson, otherwise the JSON would hold the state from before the tap. In change mode
     * the style argument is not used and the widget is sent as it stood.
     */
    private void onItemClick(int style) {
        if (!isChange) {
            initData(style);
        }
        Intent intent = new Intent(this, ActivityCustomQuotes.class);
        // Gson writes every non-static, non-transient field of itemRemiWidget into one JSON
        // string. The editor therefore gets a fixed copy: later changes to this activity's model
        // do not reach it.
        intent.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        // The same isChange value travels under its own key next to the JSON, so the receiver gets
        // both the data and the mode from one intent.
        intent.putExtra("data_widget_change", isChange);
        // Starting the editor is left to the inherited onOpenEdit rather than a direct
        // startActivity call here.
        onOpenEdit(intent);
    }
}
