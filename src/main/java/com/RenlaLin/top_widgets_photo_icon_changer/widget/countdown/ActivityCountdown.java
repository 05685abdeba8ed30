/*
 * Shows a grid of countdown widget style previews and, when one is tapped, fills the shared
 * itemRemiWidget with that style's preset and opens ActivityCustomCountdown with it. If isChange
 * is already set when the screen starts, the grid is never built and the widget's stored style
 * goes straight to the editor. In that case initData is skipped, so the saved settings reach the
 * editor unchanged. For a new widget, onItemClick must run initData before it serializes
 * itemRemiWidget, because the JSON sent in the intent is the only copy the editor receives.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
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
import com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils.CountdownUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

public class ActivityCountdown extends BaseActivityWidget {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edit mode jumps straight to the editor with the saved style. The early return leaves
        // type, title and grid untouched, and onItemClick will not run initData, so none of the
        // stored values are reset.
        if (isChange) {
            onItemClick(itemRemiWidget.getStyle());
            return;
        }
        // The type must be set before any tap, because initData passes getType() to
        // ItemBorder.setNameBgOnline when it names the background.
        itemRemiWidget.setType(8);
        viewBase.setTitle(R.string.countdown_widget);

        ArrayList<ItemPreviewWidget> listStyle = new ArrayList<>();
        // The two leading nulls are not styles. The span lookup below gives every null entry all
        // three spans, so each one fills a whole row ahead of the previews.
        listStyle.add(null);
        listStyle.add(null);
        // Each preview's getStyle() value is handed to onItemClick when it is tapped, and
        // initData's switch has a case for every style from 0 to 25 listed here. A preview with a
        // style outside that range would get only the reset defaults.
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_0, 0, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_1, 1, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_2, 2, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_3, 3, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_4, 4, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_5, 5, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_6, 6, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_7, 7, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_8, 8, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_9, 9, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_10, 10, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_11, 11, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_12, 12, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_13, 13, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_14, 14, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_15, 15, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_16, 16, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_17, 17, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_18, 18, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_19, 19, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_20, 20, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_21, 21, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_22, 22, true));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_23, 23, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_24, 24, false));
        listStyle.add(new ItemPreviewWidget(R.drawable.im_countdown_preview_25, 25, true));

        RecyclerView recyclerView = new RecyclerView(this);
        // A tapped preview comes back through onStyleResult, which passes only its style number on
        // to onItemClick. The purchase flag and the premium style list are read once, when the
        // adapter is built.
        final AdapterContactWidget adapter = new AdapterContactWidget(
                RmSave.getPay(this), CountdownUtils.styleIsPremium(), 3,
                R.string.countdown, R.string.countdown_content, listStyle, new StyleWidgetResult() {
            @Override
            public void onStyleResult(ItemPreviewWidget item) {
                onItemClick(item.getStyle());
            }
        });
        recyclerView.setAdapter(adapter);

        // The grid has three columns, so each row holds three spans. A small preview takes one
        // span, a large preview takes two, and a null entry takes all three.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a small preview followed by a large one fills a row exactly (1 + 2 =
                // 3). Two large previews in a row would need 4 spans, so the second one wraps onto
                // the next row.
                ItemPreviewWidget item = adapter.getItem(position);
                if (item == null)
                    return 3;
                else if (item.isSmall())
                    return 1;
                else
                    return 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        // The side margin is 1/50 of the screen width, using integer division. A 1080 px wide
        // screen gives 21 px on each side, since 21.6 is truncated.
        int margin = getResources().getDisplayMetrics().widthPixels / 50;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margin, 0, margin, 0);
        viewBase.addToView(recyclerView, params);
    }

    /**
     * Fills itemRemiWidget for a newly picked style. Shared fields are first reset to defaults so
     * a previously picked style leaves no colours, fonts, border, clock data, note or text size
     * behind. The switch then overrides per style, and a style with no case keeps only the
     * defaults and no background.
     */
    private void initData(int style) {
        // The sample target date starts from the current time and overrides only the month, day,
        // HOUR and MINUTE fields. Calendar months are zero-based, so 9 is October. HOUR is the
        // 12-hour field, so the current AM/PM, the year and the current seconds all carry through
        // into the saved millis.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, 9);
        calendar.set(Calendar.DAY_OF_MONTH, 30);
        calendar.set(Calendar.HOUR, 2);
        calendar.set(Calendar.MINUTE, 45);
        itemRemiWidget.setTime(calendar.getTimeInMillis());
        // The style is stored on the widget because ActivityCustomCountdown reads getStyle() to
        // decide which controls it offers.
        itemRemiWidget.setStyle(style);
        itemRemiWidget.setItemBackground(null);
        // Styles 0, 9, 10, 12, 15, 16, 19, 21, 22 and 25 never call setRound, so they keep this
        // default radius. All other styles override it with 6.04 or 12.04.
        itemRemiWidget.setRound(15.04f);
        itemRemiWidget.setAlphaShadow(10);
        // Colour slots 0 and 1 always receive a value here. Styles 6, 7, 14, 15, 18, 19, 22 and 23
        // set only slot 0 below, so they keep black in slot 1.
        itemRemiWidget.addColor(0, Color.WHITE);
        itemRemiWidget.addColor(1, Color.BLACK);
        itemRemiWidget.setGradient(null);
        // Styles 0 to 3 and 8 to 10 set only font slot 0 below, so font slot 1 keeps the reset
        // value for them.
        itemRemiWidget.addFont(0, "");
        itemRemiWidget.addFont(1, "");
        itemRemiWidget.setItemBorder(null);
        itemRemiWidget.setArrClock(null);
        itemRemiWidget.setNote(null);
        // Only styles 4 and 5 (size 40) and style 7 (size 17) change the text size. Every other
        // style keeps 0.
        itemRemiWidget.setTextSize(0);

        // A single ItemBorder is built for each pick, named from the widget type and the style,
        // and every case from 0 to 25 attaches it as the background.
        final ItemBorder itemBg = new ItemBorder();
        itemBg.setNameBgOnline(itemRemiWidget.getType(), style);
        // Neighbouring cases often form pairs that share colours and fonts and differ only in
        // background link and corner radius. For example, styles 0 and 1 differ only in the link
        // and in style 1's radius of 6.04.
        switch (style) {
            case 0:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#47473D"));
                itemRemiWidget.addColor(1, Color.parseColor("#A1752A"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                // setLinkBg is not part of the reset block above, so the only thing that replaces
                // a previous pick's link is a case setting its own. Each of the 26 cases does so.
                itemRemiWidget.setLinkBg("https://i.ibb.co/8rBxxCc/1.jpg");
                break;
            case 1:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#47473D"));
                itemRemiWidget.addColor(1, Color.parseColor("#A1752A"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/wMNrm4Y/2.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 2:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#730008"));
                itemRemiWidget.addColor(1, Color.WHITE);
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/3Cb65qg/3.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 3:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#730008"));
                itemRemiWidget.addColor(1, Color.WHITE);
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/LR8Tf1q/4.jpg");
                itemRemiWidget.setRound(12.04f);
                break;
            case 4:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#F94C76"));
                itemRemiWidget.addColor(1, Color.parseColor("#D52D56"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "Akrobat-ExtraBold.ttf");
                // Styles 4 to 7 are the only ones given a note. ActivityCustomCountdown shows the
                // note editor icon for exactly these four styles.
                itemRemiWidget.setNote("Valentine's Day");
                // Of the three styles that set a text size (4, 5 and 7), the editor adds the text
                // size control only for 4 and 7.
                itemRemiWidget.setTextSize(40);
                itemRemiWidget.setLinkBg("https://i.ibb.co/Z185gJn/5.jpg");
                itemRemiWidget.setRound(12.04f);
                break;
            case 5:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#F94C76"));
                itemRemiWidget.addColor(1, Color.parseColor("#D52D56"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "Akrobat-ExtraBold.ttf");
                itemRemiWidget.setNote("Valentine's Day");
                itemRemiWidget.setTextSize(40);
                itemRemiWidget.setLinkBg("https://i.ibb.co/WVXFqq8/6.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 6:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#E0BE88"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "Akrobat-ExtraBold.ttf");
                itemRemiWidget.setNote("Valentine's Day");
                itemRemiWidget.setLinkBg("https://i.ibb.co/1vnCTGy/7.jpg");
                itemRemiWidget.setRound(12.04f);
                break;
            case 7:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#E0BE88"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "Akrobat-ExtraBold.ttf");
                itemRemiWidget.setNote("Valentine's Day");
                itemRemiWidget.setLinkBg("https://i.ibb.co/LpvGdtj/8.jpg");
                itemRemiWidget.setRound(6.04f);
                itemRemiWidget.setTextSize(17);
                break;
            case 8:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#E358A0"));
                itemRemiWidget.addColor(1, Color.parseColor("#840044"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/xDH8kT4/9.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 9:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#E358A0"));
                itemRemiWidget.addColor(1, Color.parseColor("#840044"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/dD5Pvqw/10.jpg");
                break;
            case 10:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#F4AB00"));
                itemRemiWidget.addColor(1, Color.parseColor("#595959"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/WvM1m94/11.jpg");
                break;
            case 11:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#F4AB00"));
                itemRemiWidget.addColor(1, Color.parseColor("#595959"));
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/bdPgKcJ/12.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 12:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#3F3F3F"));
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/vvJf17K/13.jpg");
                break;
            case 13:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#3F3F3F"));
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/3kKdJMn/14.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 14:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/gPN8wtB/15.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 15:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/PNDFBNW/16.jpg");
                break;
            case 16:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#3F4140"));
                itemRemiWidget.addColor(1, Color.WHITE);
                itemRemiWidget.addFont(0, "MajorMonoDisplay-Regular.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/cFkZwGS/17.jpg");
                break;
            case 17:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#3F4140"));
                itemRemiWidget.addColor(1, Color.WHITE);
                itemRemiWidget.addFont(0, "MajorMonoDisplay-Regular.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/DGv5xTD/18.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 18:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#FF0F3C"));
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/LJfp9qW/19.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 19:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#FF0F3C"));
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/sRngFvX/20.jpg");
                break;
            case 20:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#FFD521"));
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/zm90Kxp/21.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 21:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.parseColor("#FFD521"));
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/JrZbc2P/22.jpg");
                break;
            case 22:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "HelveticaNeueBd.ttf");
                itemRemiWidget.addFont(1, "Ailerons-Regular.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/QdWrJJn/23.jpg");
                break;
            case 23:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "HelveticaNeueBd.ttf");
                itemRemiWidget.addFont(1, "Ailerons-Regular.otf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/dPXGPXy/24.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 24:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.addFont(0, "HelveticaNeueBd.ttf");
                itemRemiWidget.addFont(1, "HelveticaNeue Medium.ttf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/YRjfxCn/25.jpg");
                itemRemiWidget.setRound(6.04f);
                break;
            case 25:
                itemRemiWidget.setItemBackground(itemBg);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.addFont(0, "HelveticaNeueBd.ttf");
                itemRemiWidget.addFont(1, "HelveticaNeue Medium.ttf");
                itemRemiWidget.setLinkBg("https://i.ibb.co/SxfKvfg/26.jpg");
                break;
        }
    }

    private void onItemClick(int style) {
        // In edit mode the widget already carries its saved settings, so running initData here
        // would overwrite them with the style's defaults.
        if (!isChange)
            initData(style);
        Intent intent = new Intent(this, ActivityCustomCountdown.class);
        // Gson serializes the object at this moment into a string. Changes made to itemRemiWidget
        // after this line do not reach the editor through this intent.
        intent.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        intent.putExtra("data_widget_change", isChange);
        onOpenEdit(intent);
    }
}
