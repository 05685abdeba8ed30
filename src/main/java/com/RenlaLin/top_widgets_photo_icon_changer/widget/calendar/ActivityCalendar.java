/*
 * Shows a three-column grid of calendar widget style previews and turns a chosen style number into
 * a full set of colors, fonts, corner radius and backgrounds on the inherited itemRemiWidget. It
 * then hands that object to the calendar editor as JSON. onCreate builds the preview list and the
 * grid, then requests calendar read access through Dexter if it is not already granted; a denial
 * closes the screen. Every selection, from the grid or from the edit path, goes through
 * onItemClick, which calls initData only when the screen is not editing an existing widget.
 * initData first resets part of the shared itemRemiWidget to common defaults and then applies the
 * overrides for that style.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar;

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
import com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar.utils.CalendarUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter.AdapterContactWidget;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;

/**
 * Reads isChange, itemRemiWidget and viewBase inherited from BaseActivityWidget, and uses them in
 * onCreate only after super.onCreate has run.
 */
public class ActivityCalendar extends BaseActivityWidget {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In edit mode this returns before the gallery is built, before the type is assigned and
        // before the permission request. The current style goes straight to onItemClick, which in
        // this mode keeps the widget's saved settings instead of reapplying the style preset.
        if (isChange) {
            onItemClick(itemRemiWidget.getStyle());
            return;
        }
        // The type is set before any style is chosen because the online-background cases in
        // initData pass itemRemiWidget.getType() to setNameBgOnline, so they read 4 here.
        itemRemiWidget.setType(4);
        viewBase.setTitle(R.string.calendar_widget);
        // Each entry pairs a preview drawable with the style number passed to initData and a small
        // flag that decides its grid width. The list order is not numeric: 14 and 15 come first,
        // and 16 and 17 follow 13. Clicks use the stored style number, never the list position.
        ArrayList<ItemPreviewWidget> itemPreviewWidgets = new ArrayList<>();
        // The two null entries carry no preview, and the span lookup below gives any null entry
        // the full width of three columns.
        itemPreviewWidgets.add(null);
        itemPreviewWidgets.add(null);
        // With three columns, a small entry takes one span and a large one takes two. The flags
        // are ordered so that consecutive entries fill each row exactly: 14 (1) + 15 (2) = 3, then
        // 0, 1 and 2 (1 each) = 3, then 3 (2) + 4 (1) = 3, and so on in pairs down to 37 (1) + 38
        // (2). Flipping a flag or moving an entry makes GridLayoutManager wrap the item that no
        // longer fits, which leaves a gap at the end of a row.
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_14, 14, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_15, 15, false));

        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_0, 0, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_1, 1, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_2, 2, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_3, 3, false));

        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_4, 4, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_5, 5, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_6, 6, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_7, 7, false));

        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_8, 8, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_9, 9, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_10, 10, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_11, 11, true));

        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_12, 12, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_13, 13, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_16, 16, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_17, 17, true));

        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_18, 18, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_19, 19, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_20, 20, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_21, 21, true));

        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_22, 22, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_23, 23, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_24, 24, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_25, 25, true));

        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_26, 26, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_27, 27, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_28, 28, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_29, 29, true));

        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_30, 30, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_31, 31, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_32, 32, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_33, 33, true));

        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_34, 34, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_35, 35, false));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_36, 36, true));
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_37, 37, true));

        // Style 38 is the last entry, so 39 previews, numbered 0 to 38 with each number used once,
        // follow the two null rows.
        itemPreviewWidgets.add(new ItemPreviewWidget(R.drawable.im_calendar_preview_38, 38, false));

        // The RecyclerView is created in code rather than inflated, so its size comes only from
        // the layout params passed to viewBase.addToView below.
        RecyclerView rv = new RecyclerView(this);
        // Along with the preview list, the adapter receives the value of RmSave.getPay(this), the
        // result of CalendarUtils.styleIsPremium(), a count of 3 and two string resources.
        AdapterContactWidget adapterContactWidget = new AdapterContactWidget(RmSave.getPay(this), CalendarUtils.styleIsPremium(), 3, R.string.calendar, R.string.calendar_content, itemPreviewWidgets, new StyleWidgetResult() {
            @Override
            public void onStyleResult(ItemPreviewWidget itemPreviewWidget) {
                // The callback passes the preview's stored style number, so the chosen style does
                // not depend on where the preview sits in the list.
                onItemClick(itemPreviewWidget.getStyle());
            }
        });
        rv.setAdapter(adapterContactWidget);
        // Three columns, vertical scrolling and no reversal; the span sizes returned below (1, 2
        // or 3) are counted out of these 3.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup asks the adapter for the item at each position, so the adapter must
                // index the same list that was passed in above; a null item spans the whole row.
                ItemPreviewWidget item = adapterContactWidget.getItem(position);
                if (item == null) {
                    return 3;
                }
                // Large previews (isSmall false) take two of the three columns and small ones take
                // one; for example, the row holding style 3 (large) and style 4 (small) uses 2 + 1
                // = 3 spans.
                if (!item.isSmall()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        // The lookup reads the adapter captured in the anonymous class, not rv's current adapter,
        // so both must stay the same object.
        rv.setLayoutManager(layoutManager);
        // The side margin is one fiftieth of the screen width in pixels, by integer division; on a
        // 1080-pixel-wide screen it is 1080 / 50 = 21 pixels, with the fraction dropped.
        int margin = getResources().getDisplayMetrics().widthPixels / 50;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The margin applies only on the left and right; top and bottom stay 0 so the grid fills
        // the container's full height.
        layoutParams.setMargins(margin, 0, margin, 0);
        viewBase.addToView(rv, layoutParams);
        // If calendar read access is already granted, the method ends here. The grid is on screen
        // either way, so the request below only decides whether the screen stays open.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Dexter gets the application context for the request, while the callbacks use
        // ActivityCalendar.this for the toast and finish.
        Dexter.withContext(this.getApplicationContext())
                .withPermission(Manifest.permission.READ_CALENDAR)
                .withListener(new PermissionListener() {
            // A grant needs no action because the grid has already been added above.
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
            }

            // A denial shows a short toast and closes this screen, so no style can be picked
            // without calendar access.
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                Toast.makeText(ActivityCalendar.this, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
                finish();
            }

            // The request goes on to the system prompt without showing any explanation of the
            // app's own first.
            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Writes a preset for one style number into the shared itemRemiWidget and is called only from
     * onItemClick outside edit mode. The first block resets the background, radius, shadow alpha,
     * both color and font slots, gradient, border item and clock array. The switch then overrides
     * some of these for the given style.
     */
    private void initData(int style) {
        // The style number is stored first, so the editor receives it in the JSON together with
        // the preset values.
        itemRemiWidget.setStyle(style);
        itemRemiWidget.setItemBackground(null);
        itemRemiWidget.setRound(15.04f);
        // The default corner radius of 15.04 and shadow alpha of 10 stay for any style whose case
        // does not call setRound, such as styles 0, 1, 8 and 11.
        itemRemiWidget.setAlphaShadow(10);
        // Slot 0 defaults to white and slot 1 to black. The addColor and addFont calls below
        // reuse these same two slots.
        itemRemiWidget.addColor(0, Color.WHITE);
        itemRemiWidget.addColor(1, Color.BLACK);
        itemRemiWidget.setGradient(null);
        // Both font slots start as empty names. Cases that set only slot 0 (2, 4, 5, 6, 7, 8, 9,
        // 11, 26, 27 and 30) leave slot 1 empty, and style 1 sets neither slot.
        itemRemiWidget.addFont(0, "");
        itemRemiWidget.addFont(1, "");
        // The border item is reset to null, so only style 20, the one case that calls
        // setItemBorder, ends with one.
        itemRemiWidget.setItemBorder(null);
        itemRemiWidget.setArrClock(null);
        switch (style) {
            // Style 0 replaces only slot 0's color, so slot 1 keeps the black default.
            case 0:
                itemRemiWidget.addColor(0, Color.parseColor("#FF5959"));
                ItemBorder itemBorder0 = new ItemBorder();
                itemBorder0.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder0);
                itemRemiWidget.addFont(0, "Spartan_1.ttf");
                itemRemiWidget.addFont(1, "Spartan_2.ttf");
                break;
            // Style 1 sets no fonts and no radius, so both font slots stay empty and the radius
            // stays at 15.04.
            case 1:
                itemRemiWidget.addColor(0, Color.parseColor("#FFB6B6"));
                itemRemiWidget.addColor(1, Color.parseColor("#B6D3FF"));
                ItemBorder itemBorder1 = new ItemBorder();
                itemBorder1.addColor(Color.parseColor("#FFC888"));
                itemRemiWidget.setItemBackground(itemBorder1);
                break;
            case 2:
                ItemBorder itemBorder2 = new ItemBorder();
                itemBorder2.addColor(Color.parseColor("#FFD48A"));
                itemRemiWidget.setItemBackground(itemBorder2);
                itemRemiWidget.addColor(0, Color.parseColor("#F90000"));
                itemRemiWidget.addColor(1, Color.parseColor("#9C5224"));
                itemRemiWidget.addFont(0, "Papernotes.ttf");
                // Styles 2, 4 and 5 use a radius of 10.04. Styles 3, 6, 7, 9, 10, 12 and 13 use
                // 6.04, and many later styles use 7.
                itemRemiWidget.setRound(10.04f);
                break;
            case 3:
                ItemBorder itemBorder3 = new ItemBorder();
                itemBorder3.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder3);
                itemRemiWidget.addColor(0, Color.parseColor("#FF9DA3"));
                itemRemiWidget.addColor(1, Color.WHITE);
                itemRemiWidget.addFont(0, "Papernotes.ttf");
                itemRemiWidget.addFont(1, "f22.ttf");
                itemRemiWidget.setRound(6.04f);
                break;
            case 4:
                ItemBorder itemBorder4 = new ItemBorder();
                itemBorder4.addColor(Color.parseColor("#FFD089"));
                itemRemiWidget.setItemBackground(itemBorder4);
                itemRemiWidget.addColor(0, Color.parseColor("#C47D00"));
                itemRemiWidget.addColor(1, Color.WHITE);
                itemRemiWidget.addFont(0, "Papernotes.ttf");
                itemRemiWidget.setRound(10.04f);
                break;
            // Style 5's background item gets two raw color ints and an angle of 5 instead of a
            // single parsed color, and style 9 does the same with an angle of 3. The negative
            // numbers are color ints of the same kind that Color.parseColor returns.
            case 5:
                ItemBorder itemBorder5 = new ItemBorder();
                itemBorder5.addColor(-106635, -223166);
                itemBorder5.angle = 5;
                itemRemiWidget.setItemBackground(itemBorder5);
                itemRemiWidget.addColor(0, -13680748);
                itemRemiWidget.addColor(1, Color.WHITE);
                itemRemiWidget.addFont(0, "Oriya MN.ttc");
                itemRemiWidget.setRound(10.04f);
                break;
            case 6:
                ItemBorder itemBorder6 = new ItemBorder();
                itemBorder6.addColor(Color.parseColor("#FFEEEE"));
                itemRemiWidget.setItemBackground(itemBorder6);
                itemRemiWidget.addColor(0, Color.parseColor("#FF8585"));
                itemRemiWidget.addColor(1, Color.parseColor("#535353"));
                itemRemiWidget.addFont(0, "Acumin-BdPro.otf");
                itemRemiWidget.setRound(6.04f);
                break;
            // Style 7 never calls setItemBackground, so its background stays at the null set by
            // the reset above.
            case 7:
                itemRemiWidget.addColor(0, Color.parseColor("#FBFF38"));
                itemRemiWidget.addColor(1, Color.parseColor("#4770FF"));
                itemRemiWidget.addFont(0, "DePixelBreit.otf");
                itemRemiWidget.setRound(6.04f);
                break;
            case 8:
                ItemBorder itemBorder8 = new ItemBorder();
                itemBorder8.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder8);
                itemRemiWidget.addColor(0, Color.parseColor("#FF7D7D"));
                itemRemiWidget.addColor(1, Color.parseColor("#6973CB"));
                itemRemiWidget.addFont(0, "Acumin-RPro.otf");
                break;
            // Style 9 sets only slot 0's color, so slot 1 keeps the black default; styles 13, 29,
            // 32, 33 and 37 do the same.
            case 9:
                ItemBorder itemBorder9 = new ItemBorder();
                itemBorder9.addColor(-940047, -339772);
                itemBorder9.angle = 3;
                itemRemiWidget.setItemBackground(itemBorder9);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addFont(0, "Papernotes.ttf");
                itemRemiWidget.setRound(6.04f);
                break;
            case 10:
                ItemBorder itemBorder10 = new ItemBorder();
                itemBorder10.addColor(Color.parseColor("#FFD48A"));
                itemRemiWidget.setItemBackground(itemBorder10);
                itemRemiWidget.addColor(0, Color.parseColor("#FFB652"));
                itemRemiWidget.addColor(1, Color.parseColor("#2F4219"));
                itemRemiWidget.addFont(0, "LondrinaSolid-Regular.ttf");
                itemRemiWidget.addFont(1, "Spartan_1.ttf");
                itemRemiWidget.setRound(6.04f);
                break;
            // The online-background styles (11, 12, 13, 16, 17, 21, 22, 29 to 32 and 34 to 38) add
            // no color to their ItemBorder. Instead they call setNameBgOnline with the widget type
            // and the style number and set a remote image address with setLinkBg before attaching
            // the item.
            case 11:
                ItemBorder itemBorder11 = new ItemBorder();
                itemBorder11.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/xYntGBT/1.jpg");
                itemRemiWidget.setItemBackground(itemBorder11);
                itemRemiWidget.addColor(1, Color.parseColor("#FFB636"));
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addFont(0, "Papernotes.ttf");
                break;
            case 12:
                ItemBorder itemBorder12 = new ItemBorder();
                itemBorder12.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/GsfWRDw/2.jpg");
                itemRemiWidget.setItemBackground(itemBorder12);
                itemRemiWidget.addColor(0, Color.parseColor("#C84C16"));
                itemRemiWidget.addColor(1, Color.parseColor("#C84C16"));
                itemRemiWidget.addFont(0, "Papernotes.ttf");
                itemRemiWidget.addFont(1, "f22.ttf");
                itemRemiWidget.setRound(6.04f);
                break;
            case 13:
                ItemBorder itemBorder13 = new ItemBorder();
                itemBorder13.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/g43ycQw/3.jpg");
                itemRemiWidget.setItemBackground(itemBorder13);
                itemRemiWidget.addColor(0, Color.parseColor("#4542C1"));
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Ephesis-Regular.ttf");
                itemRemiWidget.setRound(6.04f);
                break;
            // Styles 14 and 15 differ only in corner radius: 15 sets 7 while 14 keeps 15.04. Both
            // set a text size of 20, and 15 is the large preview of the pair.
            case 14:
                ItemBorder itemBorder14 = new ItemBorder();
                itemBorder14.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder14);
                itemRemiWidget.addColor(0, Color.parseColor("#ea4e3d"));
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.addFont(0, "HelveticaNeue Medium.ttf");
                itemRemiWidget.addFont(1, "HelveticaNeue Light.ttf");
                itemRemiWidget.setTextSize(20);
                break;
            case 15:
                ItemBorder itemBorder15 = new ItemBorder();
                itemBorder15.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder15);
                itemRemiWidget.addColor(0, Color.parseColor("#ea4e3d"));
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.addFont(0, "HelveticaNeue Medium.ttf");
                itemRemiWidget.addFont(1, "HelveticaNeue Light.ttf");
                itemRemiWidget.setTextSize(20);
                itemRemiWidget.setRound(7f);
                break;
            case 16:
                ItemBorder itemBorder16 = new ItemBorder();
                itemBorder16.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/N3WN9Rt/4.jpg");
                itemRemiWidget.setItemBackground(itemBorder16);
                itemRemiWidget.addColor(0, Color.parseColor("#575757"));
                itemRemiWidget.addColor(1, Color.parseColor("#DE0000"));
                itemRemiWidget.addFont(0, "HelveticaNeue Medium.ttf");
                itemRemiWidget.addFont(1, "HelveticaNeue Medium.ttf");
                break;
            // Style 17 uses the same remote image address as style 16 but passes its own style
            // number to setNameBgOnline.
            case 17:
                ItemBorder itemBorder17 = new ItemBorder();
                itemBorder17.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/N3WN9Rt/4.jpg");
                itemRemiWidget.setItemBackground(itemBorder17);
                itemRemiWidget.addColor(0, Color.parseColor("#A265F0"));
                itemRemiWidget.addColor(1, Color.parseColor("#FF7C7C"));
                itemRemiWidget.addFont(0, "Papernotes.ttf");
                itemRemiWidget.addFont(1, "f20.ttf");
                break;
            case 18:
                ItemBorder itemBorder18 = new ItemBorder();
                itemBorder18.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder18);
                itemRemiWidget.addColor(0, Color.parseColor("#FF5959"));
                itemRemiWidget.addColor(1, Color.parseColor("#535353"));
                itemRemiWidget.addFont(0, "HelveticaNeueHv.ttf");
                itemRemiWidget.addFont(1, "Acumin-RPro.otf");
                itemRemiWidget.setRound(7f);
                break;
            case 19:
                ItemBorder itemBorder19 = new ItemBorder();
                itemBorder19.addColor(Color.parseColor("#DCBE90"));
                itemRemiWidget.setItemBackground(itemBorder19);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#CE8839"));
                itemRemiWidget.addFont(0, "Papernotes.ttf");
                itemRemiWidget.addFont(1, "LeoRoundedPro-Extrabold.otf");
                itemRemiWidget.setRound(7f);
                // Style 19 is the only case that sets a note text, and its text size is 9; apart
                // from it, only styles 14 and 15 call setTextSize.
                itemRemiWidget.setNote("Every day is a day you've never seen before");
                itemRemiWidget.setTextSize(9);
                break;
            // Style 20 uses two ItemBorder objects: one set as the background, and a second with a
            // single color passed to setItemBorder together with setBorder(10). It is the only
            // style that sets either of these.
            case 20:
                ItemBorder itemBorder20 = new ItemBorder();
                itemBorder20.addColor(Color.parseColor("#EE7859"));
                itemRemiWidget.setItemBackground(itemBorder20);
                itemRemiWidget.addColor(0, Color.parseColor("#672717"));
                itemRemiWidget.addColor(1, Color.parseColor("#FFBB8A"));
                itemRemiWidget.addFont(0, "LondrinaSolid-Light.ttf");
                itemRemiWidget.addFont(1, "Ephesis-Regular.ttf");
                itemRemiWidget.setBorder(10);
                ItemBorder itemBorder = new ItemBorder();
                itemBorder.addColor(-7195352);
                itemRemiWidget.setItemBorder(itemBorder);
                break;
            case 21:
                ItemBorder itemBorder21 = new ItemBorder();
                itemBorder21.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/8cTyGrW/6.jpg");
                itemRemiWidget.setItemBackground(itemBorder21);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addColor(1, Color.parseColor("#FFAB5E"));
                itemRemiWidget.addFont(0, "HelveticaNeue Medium.ttf");
                itemRemiWidget.addFont(1, "f3.ttf");
                break;
            case 22:
                ItemBorder itemBorder22 = new ItemBorder();
                itemBorder22.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/qdb9Fd0/7.jpg");
                itemRemiWidget.setItemBackground(itemBorder22);
                itemRemiWidget.addColor(0, Color.parseColor("#FF7676"));
                itemRemiWidget.addColor(1, Color.parseColor("#535353"));
                itemRemiWidget.addFont(0, "Acumin-RPro.otf");
                itemRemiWidget.addFont(1, "Akrobat-Black.ttf");
                itemRemiWidget.setRound(7f);
                break;
            case 23:
                ItemBorder itemBorder23 = new ItemBorder();
                itemBorder23.addColor(Color.parseColor("#ECD5B3"));
                itemRemiWidget.setItemBackground(itemBorder23);
                itemRemiWidget.addColor(0, Color.parseColor("#6D542F"));
                itemRemiWidget.addColor(1, Color.parseColor("#E8BE7F"));
                itemRemiWidget.addFont(0, "Oriya MN.ttc");
                itemRemiWidget.addFont(1, "Quantico_2.ttf");
                itemRemiWidget.setRound(7f);
                break;
            case 24:
                ItemBorder itemBorder24 = new ItemBorder();
                itemBorder24.addColor(Color.WHITE);
                itemRemiWidget.setItemBackground(itemBorder24);
                itemRemiWidget.addColor(0, Color.parseColor("#FFAB5E"));
                itemRemiWidget.addColor(1, Color.parseColor("#7A93BC"));
                itemRemiWidget.addFont(0, "f91.ttf");
                itemRemiWidget.addFont(1, "HelveticaNeue Medium.ttf");
                break;
            case 25:
                ItemBorder itemBorder25 = new ItemBorder();
                itemBorder25.addColor(Color.parseColor("#ECD5B3"));
                itemRemiWidget.setItemBackground(itemBorder25);
                itemRemiWidget.addColor(0, Color.BLACK);
                itemRemiWidget.addColor(1, Color.parseColor("#FFAB5E"));
                itemRemiWidget.addFont(0, "Oriya MN.ttc");
                itemRemiWidget.addFont(1, "font_7.ttf");
                break;
            case 26:
                ItemBorder itemBorder26 = new ItemBorder();
                itemBorder26.addColor(Color.parseColor("#74D0ED"));
                itemRemiWidget.setItemBackground(itemBorder26);
                itemRemiWidget.addColor(0, Color.parseColor("#181A1C"));
                itemRemiWidget.addColor(1, Color.parseColor("#3EB2D7"));
                itemRemiWidget.addFont(0, "playlist.ttf");
                itemRemiWidget.setRound(7f);
                break;
            case 27:
                ItemBorder itemBorder27 = new ItemBorder();
                itemBorder27.addColor(Color.parseColor("#EBE2D5"));
                itemRemiWidget.setItemBackground(itemBorder27);
                itemRemiWidget.addColor(0, Color.parseColor("#525252"));
                itemRemiWidget.addColor(1, Color.parseColor("#FF0000"));
                itemRemiWidget.addFont(0, "HelveticaNeue Medium.ttf");
                itemRemiWidget.setRound(7f);
                break;
            case 28:
                ItemBorder itemBorder28 = new ItemBorder();
                itemBorder28.addColor(Color.parseColor("#ECD5B3"));
                itemRemiWidget.setItemBackground(itemBorder28);
                itemRemiWidget.addColor(0, Color.parseColor("#5E81FF"));
                itemRemiWidget.addColor(1, Color.BLACK);
                itemRemiWidget.addFont(0, "LeoRoundedPro-Extrabold.otf");
                itemRemiWidget.addFont(1, "Oriya MN.ttc");
                break;
            case 29:
                ItemBorder itemBorder29 = new ItemBorder();
                itemBorder29.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/yYfPDWb/8.jpg");
                itemRemiWidget.setItemBackground(itemBorder29);
                itemRemiWidget.addColor(0, Color.parseColor("#FF23C1"));
                itemRemiWidget.addFont(0, "Poppins-Black.ttf");
                itemRemiWidget.addFont(1, "f58.ttf");
                break;
            case 30:
                ItemBorder itemBorder30 = new ItemBorder();
                itemBorder30.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/ssn4vt1/9.jpg");
                itemRemiWidget.setItemBackground(itemBorder30);
                itemRemiWidget.addColor(0, Color.parseColor("#181A1C"));
                itemRemiWidget.addColor(1, Color.parseColor("#738E7B"));
                itemRemiWidget.addFont(0, "SpecialElite-Regular.ttf");
                itemRemiWidget.setRound(7f);
                break;
            case 31:
                ItemBorder itemBorder31 = new ItemBorder();
                itemBorder31.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/TWCT3qw/10.jpg");
                itemRemiWidget.setItemBackground(itemBorder31);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addColor(1, Color.parseColor("#FF7171"));
                itemRemiWidget.addFont(0, "Oriya MN.ttc");
                itemRemiWidget.addFont(1, "HelveticaNeue Light.ttf");
                itemRemiWidget.setRound(7f);
                break;
            case 32:
                ItemBorder itemBorder32 = new ItemBorder();
                itemBorder32.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/GpXgVQw/11.jpg");
                itemRemiWidget.setItemBackground(itemBorder32);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "Ailerons-Regular.otf");
                itemRemiWidget.addFont(1, "Oriya MN.ttc");
                break;
            case 33:
                ItemBorder itemBorder33 = new ItemBorder();
                itemBorder33.addColor(Color.parseColor("#BEB3EC"));
                itemRemiWidget.setItemBackground(itemBorder33);
                itemRemiWidget.addColor(0, Color.WHITE);
                itemRemiWidget.addFont(0, "LondrinaSolid-Regular.ttf");
                itemRemiWidget.addFont(1, "PlayfairDisplay-BoldItalic.ttf");
                break;
            case 34:
                ItemBorder itemBorder34 = new ItemBorder();
                itemBorder34.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/s9Fcwm8/12.jpg");
                itemRemiWidget.setItemBackground(itemBorder34);
                itemRemiWidget.addColor(0, Color.parseColor("#AC6AFF"));
                itemRemiWidget.addColor(1, Color.parseColor("#AC6AFF"));
                itemRemiWidget.addFont(0, "HelveticaNeue-CondensedBlack-10.ttf");
                itemRemiWidget.addFont(1, "Quicksand_2.ttf");
                itemRemiWidget.setRound(7f);
                break;
            case 35:
                ItemBorder itemBorder35 = new ItemBorder();
                itemBorder35.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/HdnqWDZ/13.jpg");
                itemRemiWidget.setItemBackground(itemBorder35);
                itemRemiWidget.addColor(0, Color.parseColor("#40545B"));
                itemRemiWidget.addColor(1, Color.parseColor("#C77C0F"));
                itemRemiWidget.addFont(0, "LondrinaSolid-Regular.ttf");
                itemRemiWidget.addFont(1, "Quicksand_2.ttf");
                itemRemiWidget.setRound(7f);
                break;
            // Styles 36 and 38 set the same colors and fonts; they differ in the image address and
            // in 38's radius of 7.
            case 36:
                ItemBorder itemBorder36 = new ItemBorder();
                itemBorder36.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/QPCCBpH/14.jpg");
                itemRemiWidget.setItemBackground(itemBorder36);
                itemRemiWidget.addColor(0, Color.parseColor("#E8B859"));
                itemRemiWidget.addColor(1, Color.parseColor("#EE5656"));
                itemRemiWidget.addFont(0, "LondrinaSolid-Regular.ttf");
                itemRemiWidget.addFont(1, "LondrinaSolid-Light.ttf");
                break;
            case 37:
                ItemBorder itemBorder37 = new ItemBorder();
                itemBorder37.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/qM4ZJhr/15.jpg");
                itemRemiWidget.setItemBackground(itemBorder37);
                itemRemiWidget.addColor(0, Color.parseColor("#FFE921"));
                itemRemiWidget.addFont(0, "Spartan_2.ttf");
                itemRemiWidget.addFont(1, "f30.ttf");
                break;
            case 38:
                ItemBorder itemBorder38 = new ItemBorder();
                itemBorder38.setNameBgOnline(itemRemiWidget.getType(), style);
                itemRemiWidget.setLinkBg("https://i.ibb.co/Tk9B6C5/16.jpg");
                itemRemiWidget.setItemBackground(itemBorder38);
                itemRemiWidget.addColor(0, Color.parseColor("#E8B859"));
                itemRemiWidget.addColor(1, Color.parseColor("#EE5656"));
                itemRemiWidget.addFont(0, "LondrinaSolid-Regular.ttf");
                itemRemiWidget.addFont(1, "LondrinaSolid-Light.ttf");
                itemRemiWidget.setRound(7f);
                // There is no default branch, so a style number with no case keeps only the values
                // from the reset block at the top of the method.
                break;
        }
    }

    /**
     * Opens the calendar editor for a style. Outside edit mode it first applies the style's preset
     * through initData; in edit mode it sends itemRemiWidget unchanged. The widget is serialized
     * with Gson at this point, so the editor receives a JSON snapshot, and later changes to
     * itemRemiWidget in this activity do not reach it.
     */
    private void onItemClick(int style) {
        if (!isChange) {
            initData(style);
        }
        Intent intent = new Intent(this, ActivityCustomCalendar.class);
        // The editor side has to read the extras under the same key strings, "data_widget" and
        // "data_widget_change".
        intent.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        intent.putExtra("data_widget_change", isChange);
        // The intent goes to the inherited onOpenEdit only after both extras are set.
        onOpenEdit(intent);
    }


}
