/*
 * Builds the app's home screen as a RelativeLayout of ViewItemMain tiles under a top card, and
 * reports which tile was tapped. The constructor does all the layout work: a full-width card and
 * weather tile, then rows of two tiles split by a centred anchor view, a full-width calendar tile,
 * and more paired rows. Each tile carries a type number from 1 to 10, and every click handler
 * forwards that number to the single OnItemMainClickResult. The caller must register that listener
 * through setItemMainClickResult before the user can tap a tile.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemMain;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.nativenew.ViewNative;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ViewAllMain extends RelativeLayout {
    public ViewAllMain(Context context) {
        super(context);
        // LayoutTransition makes this layout animate children that are added, removed, moved or
        // have their visibility changed.
        this.setLayoutTransition(new LayoutTransition());
        int w = OtherUtils.getWidthScreen(context);
        // All margins derive from the screen width, so spacing scales with the device; for a 1080
        // px wide screen, space is 54, half-space margins are 27.
        int space = w / 20;
        // 1x1 anchor centred horizontally, splitting the grid into two columns
        View phantom = new View(context);
        // Ids are set only on views that later serve as anchors for BELOW, START_OF or END_OF
        // rules; RelativeLayout resolves those rules by id, so the ids must be distinct within
        // this layout.
        phantom.setId(999);
        LayoutParams pm = new LayoutParams(1, 1);
        pm.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.addView(phantom, pm);

        CardView cardNative = new CardView(context);
        cardNative.setId(990);
        cardNative.setCardBackgroundColor(Color.WHITE);
        // For a 1080 px screen the card gets an elevation of 13.5 px and a corner radius of 27 px.
        cardNative.setCardElevation(w / 80f);
        cardNative.setRadius(w / 40f);
        LayoutParams nativeParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        nativeParams.setMargins(space, space / 2, space, 0);
        this.addView(cardNative, nativeParams);

        // When RmSave.getPay is false, the card hosts a ViewNative; otherwise it becomes
        // INVISIBLE, which keeps it in the layout, so the weather tile's BELOW rule still measures
        // from it.
        if (!RmSave.getPay(context)) {
            ViewNative viewNative = new ViewNative(context);
            cardNative.addView(viewNative, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } else {
            cardNative.setVisibility(View.INVISIBLE);
        }

        ViewItemMain itemWeather = new ViewItemMain(context);
        itemWeather.setId(1000);
        itemWeather.setCardBackgroundColor(Color.parseColor("#41BA81"));
        // The second argument is the tile's type, which getType later returns to the click
        // listener: weather 1, clock 2, photo 3, calendar 4, note 5, battery 6, contact 7,
        // countdown 8, quotes 9, day counter 10.
        itemWeather.setItemMain(new ItemMain(R.drawable.im_preview_weather, R.string.weather), 1);
        itemWeather.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // itemMainClickResult is read at click time without a null check, so a tap before
                // setItemMainClickResult has been called throws a NullPointerException.
                itemMainClickResult.onItemMainClick(itemWeather.getType());
            }
        });
        LayoutParams weatherParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        weatherParams.setMargins(space, space / 2, space, 0);
        // The weather tile spans the full width directly under the top card and is the anchor for
        // the first two-column row.
        weatherParams.addRule(RelativeLayout.BELOW, cardNative.getId());
        this.addView(itemWeather, weatherParams);

        ViewItemMain itemClock = new ViewItemMain(context);
        itemClock.setId(1001);
        itemClock.setItemMain(new ItemMain(R.drawable.im_preview_clock, R.string.clock), 2);
        itemClock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemMainClickResult.onItemMainClick(itemClock.getType());
            }
        });
        LayoutParams clockParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        clockParams.addRule(RelativeLayout.BELOW, itemWeather.getId());
        // With MATCH_PARENT width plus START_OF the phantom, the tile stretches from the parent's
        // start edge to the centre anchor. Its end margin of space/2 plus the right tile's start
        // margin of space/2 leaves a gap of one space, or 54 px on a 1080 px screen.
        clockParams.addRule(RelativeLayout.START_OF, phantom.getId());
        clockParams.setMargins(space, space, space / 2, 0);
        this.addView(itemClock, clockParams);

        // No id is needed here: later rows anchor below the left-hand tile of each row, never the
        // right-hand one.
        ViewItemMain itemPhoto = new ViewItemMain(context);
        itemPhoto.setItemMain(new ItemMain(R.drawable.im_preview_photo, R.string.photo), 3);
        itemPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemMainClickResult.onItemMainClick(itemPhoto.getType());
            }
        });
        LayoutParams photoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        photoParams.addRule(RelativeLayout.BELOW, itemWeather.getId());
        // END_OF the phantom plus MATCH_PARENT width fills from the centre anchor to the parent's
        // end edge, mirroring the left tile's margins.
        photoParams.addRule(RelativeLayout.END_OF, phantom.getId());
        photoParams.setMargins(space / 2, space, space, 0);
        this.addView(itemPhoto, photoParams);

        ViewItemMain itemCalendar = new ViewItemMain(context);
        itemCalendar.setId(1002);
        itemCalendar.setCardBackgroundColor(Color.parseColor("#7C72F5"));
        itemCalendar.setItemMain(new ItemMain(R.drawable.im_preview_calendar, R.string.calendar), 4);
        itemCalendar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemMainClickResult.onItemMainClick(itemCalendar.getType());
            }
        });
        LayoutParams c = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The calendar tile anchors below the clock tile only, so the vertical position of this
        // row follows the left-hand tile's height.
        c.addRule(RelativeLayout.BELOW, itemClock.getId());
        c.setMargins(space, space, space, 0);
        this.addView(itemCalendar, c);

        ViewItemMain itemNote = new ViewItemMain(context);
        itemNote.setId(1003);
        itemNote.setItemMain(new ItemMain(R.drawable.im_preview_note, R.string.note), 5);
        itemNote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemMainClickResult.onItemMainClick(itemNote.getType());
            }
        });
        LayoutParams noteParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        noteParams.addRule(RelativeLayout.BELOW, itemCalendar.getId());
        noteParams.addRule(RelativeLayout.START_OF, phantom.getId());
        noteParams.setMargins(space, space, space / 2, 0);
        this.addView(itemNote, noteParams);

        ViewItemMain itemBattery = new ViewItemMain(context);
        itemBattery.setItemMain(new ItemMain(R.drawable.im_preview_pin, R.string.battery), 6);
        itemBattery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemMainClickResult.onItemMainClick(itemBattery.getType());
            }
        });
        LayoutParams batteryParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        batteryParams.addRule(RelativeLayout.BELOW, itemCalendar.getId());
        batteryParams.addRule(RelativeLayout.END_OF, phantom.getId());
        batteryParams.setMargins(space / 2, space, space, 0);
        this.addView(itemBattery, batteryParams);

        ViewItemMain itemContact = new ViewItemMain(context);
        itemContact.setId(1004);
        itemContact.setItemMain(new ItemMain(R.drawable.im_contact_style_11, R.string.contact), 7);
        itemContact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemMainClickResult.onItemMainClick(itemContact.getType());
            }
        });
        LayoutParams contactParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each paired row repeats the same pattern: BELOW the previous row's left tile, with
        // START_OF or END_OF the phantom choosing the column.
        contactParams.addRule(RelativeLayout.BELOW, itemNote.getId());
        contactParams.addRule(RelativeLayout.START_OF, phantom.getId());
        contactParams.setMargins(space, space, space / 2, 0);
        this.addView(itemContact, contactParams);

        ViewItemMain itemCountDown = new ViewItemMain(context);
        itemCountDown.setItemMain(new ItemMain(R.drawable.im_countdown_preview_3, R.string.countdown), 8);
        itemCountDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemMainClickResult.onItemMainClick(itemCountDown.getType());
            }
        });
        LayoutParams countDownParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        countDownParams.addRule(RelativeLayout.BELOW, itemNote.getId());
        countDownParams.addRule(RelativeLayout.END_OF, phantom.getId());
        countDownParams.setMargins(space / 2, space, space, 0);
        this.addView(itemCountDown, countDownParams);

        ViewItemMain itemQuotes = new ViewItemMain(context);
        itemQuotes.setItemMain(new ItemMain(R.drawable.im_preview_quoter, R.string.quotes), 9);
        itemQuotes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemMainClickResult.onItemMainClick(itemQuotes.getType());
            }
        });
        LayoutParams qParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        qParams.addRule(RelativeLayout.BELOW, itemContact.getId());
        qParams.addRule(RelativeLayout.START_OF, phantom.getId());
        // Only the last row adds a bottom margin of space, so the grid ends with the same gap it
        // uses between rows.
        qParams.setMargins(space, space, space / 2, space);
        this.addView(itemQuotes, qParams);

        ViewItemMain itemDayCounter = new ViewItemMain(context);
        itemDayCounter.setItemMain(new ItemMain(R.drawable.im_day_preview_19, R.string.day_counter), 10);
        itemDayCounter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                itemMainClickResult.onItemMainClick(itemDayCounter.getType());
            }
        });
        LayoutParams dcParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dcParams.addRule(RelativeLayout.BELOW, itemContact.getId());
        dcParams.addRule(RelativeLayout.END_OF, phantom.getId());
        dcParams.setMargins(space / 2, space, space, space);
        this.addView(itemDayCounter, dcParams);
    }

    /**
     * Receives the type number of the tapped tile, from 1 to 10 as assigned through
     * setItemMainClickResult-routed handlers.
     */
    public interface OnItemMainClickResult {
        void onItemMainClick(int type);
    }

    /**
     * Stays null until setItemMainClickResult is called; all ten click handlers share this one
     * reference.
     */
    private OnItemMainClickResult itemMainClickResult;

    /**
     * Replaces any earlier listener, and the new one takes effect on the next tap because handlers
     * read the field at click time.
     */
    public void setItemMainClickResult(OnItemMainClickResult itemMainClickResult) {
        this.itemMainClickResult = itemMainClickResult;
    }
}
