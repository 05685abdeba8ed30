/*
 * Checks the note, quotes, day counter and battery renderers. Tests that add a widget drive the
 * editor in the addThroughScreens callback (editNote opens the note dialog and confirms it), then
 * compare the host's bitmap with NoteUtils, QuotesUtils, DayCounterUtils or BatteryUtils for the
 * returned item, and change one input. Battery state is set by sticky ACTION_BATTERY_CHANGED
 * broadcasts from battery, sent before each rendering that needs it. The remaining tests call
 * helpers directly: day counting, text sizing, widget heights and sticker masks.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.addThroughScreens;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.count;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findAll;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.idle;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.imageOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.LayoutQuotes;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.battery.utils.BatteryUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.day_counter.utils.DayCounterUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.utils.NoteUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.quotes.utils.QuotesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import stubs.server.StandInServer;

/**
 * Note (job 14), battery (15), quotes (18) and day counter (19) widgets: configured from the home
 * screen through the app's screens, each shows in the host what its input computes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderersNoteQuotesDayBatteryTest {
    /**
     * The Robolectric application, used for rendering, broadcasts and file paths.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the text in the editor's note dialog, opened from its top bar icon.
     */
    private static void editNote(BaseActivityCustom editor, String text) {
        imageOf(editor.getWindow().getDecorView(), R.drawable.ic_edit_note).performClick();
        // The dialog just shown by the icon's click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        findAll(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(text);
        // The OK button is found by its text, and every TextView whose text equals R.string.ok is
        // clicked.
        for (TextView tv : findAll(dialog.getWindow().getDecorView(), TextView.class)) {
            if (editor.getString(R.string.ok).contentEquals(tv.getText())) tv.performClick();
        }
    }

    @Test
    public void noteShowsItsText() throws Exception {
        Object[] added = addThroughScreens(5, R.drawable.im_note_preview_0, editor -> editNote(editor, "Buy milk"));
        ItemRemiWidget note = (ItemRemiWidget) added[0];
        Bitmap shown = (Bitmap) added[1];
        assertEquals("Buy milk", note.getNote());
        assertTrue(shown.sameAs(NoteUtils.getBitmapNote(context, note)));
        note.setNote("Call the bank");
        assertFalse(shown.sameAs(NoteUtils.getBitmapNote(context, note)));
    }

    @Test
    public void quotesShowsTheQuotePickedFromTheList() throws Exception {
        Object[] added = addThroughScreens(9, R.drawable.im_quotes_preview_30, editor -> {
            // Clicks every view with a click listener in LayoutQuotes, which opens the quote list
            // dialog.
            LayoutQuotes layout = findAll(editor.getWindow().getDecorView(), LayoutQuotes.class).get(0);
            for (View v : findAll(layout, View.class)) if (v.hasOnClickListeners()) v.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView list = findAll(dialog.getWindow().getDecorView(), RecyclerView.class).get(0);
            // Gives the list a size so it binds its rows; otherwise row 1 has no view holder.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 4000);
            // Clicks row 1's clickable views; the test then expects quote 1 of arr_quote_sentence
            // as the note.
            for (View v : findAll(list.findViewHolderForAdapterPosition(1).itemView, View.class)) if (v.hasOnClickListeners()) v.performClick();
        });
        ItemRemiWidget quote = (ItemRemiWidget) added[0];
        Bitmap shown = (Bitmap) added[1];
        assertEquals(context.getResources().getStringArray(R.array.arr_quote_sentence)[1], quote.getNote());
        assertTrue(shown.sameAs(QuotesUtils.getBitmapQuotes(context, quote)));
        quote.setNote("Another quote");
        assertFalse(shown.sameAs(QuotesUtils.getBitmapQuotes(context, quote)));
    }

    @Test
    public void quotesShowsItsPresetOnlineBackgroundOnceDownloaded() throws Exception {
        // StandInServer.install() runs before the widget is added, so the background download is
        // answered by it.
        StandInServer.install();
        File[] file = new File[1];
        Object[] added = addThroughScreens(9, R.drawable.im_quotes_preview_0, editor -> {
            // The downloaded background lands in the online background folder under the item's
            // background path.
            file[0] = new File(OtherUtils.makePathBackgroundOnline(editor), editor.itemRemiWidget.getItemBackground().path);
            try {
                // Polls up to 300 rounds of 20 ms, about 6 s, until the file has bytes; the
                // further 200 ms and idle give work that follows the download time to finish.
                for (int i = 0; i < 300 && file[0].length() == 0; i++) {
                    Thread.sleep(20);
                    idle();
                }
                Thread.sleep(200);
                idle();
            } catch (InterruptedException e) {
                // Rethrown unchecked because the callback cannot throw InterruptedException.
                throw new AssertionError(e);
            }
        });
        Bitmap served = BitmapFactory.decodeFile(file[0].getPath());
        // The centre pixel of the served image is the reference colour.
        int colour = served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
        Bitmap shown = (Bitmap) added[1];
        int near = 0;
        // Samples every tenth pixel in each direction, about width * height / 100 samples.
        for (int x = 0; x < shown.getWidth(); x += 10) {
            for (int y = 0; y < shown.getHeight(); y += 10) {
                int c = shown.getPixel(x, y);
                // Near means a summed red, green and blue difference under 24.
                if (Math.abs(Color.red(c) - Color.red(colour)) + Math.abs(Color.green(c) - Color.green(colour)) + Math.abs(Color.blue(c) - Color.blue(colour)) < 24) near++;
            }
        }
        // near * 100 > w * h / 2 means more than half the samples match; for 1000x1000 that is
        // over 5,000 of 10,000.
        assertTrue(near * 100 > shown.getWidth() * shown.getHeight() / 2);
    }

    @Test
    public void dayCounterShowsTheDaysSinceItsDate() throws Exception {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_YEAR, -12);
        Object[] added = addThroughScreens(10, R.drawable.im_day_preview_19, editor -> {
            // The date is set straight on the editor's item, 12 days back.
            editor.itemRemiWidget.setTime(date.getTimeInMillis());
            editNote(editor, "Moved in");
        });
        ItemRemiWidget counter = (ItemRemiWidget) added[0];
        Bitmap shown = (Bitmap) added[1];
        assertEquals("Moved in", counter.getNote());
        assertTrue(shown.sameAs(DayCounterUtils.getBitmapDayCounter(context, counter)));
        // Moving the date one more day back, to 13 days, must change the drawing.
        date.add(Calendar.DAY_OF_YEAR, -1);
        counter.setTime(date.getTimeInMillis());
        assertFalse(shown.sameAs(DayCounterUtils.getBitmapDayCounter(context, counter)));
    }

    @Test
    public void batteryShowsTheDeviceLevel() throws Exception {
        // 30 of 100, discharging.
        battery(30, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        Object[] added = addThroughScreens(6, R.drawable.im_battery_style_2, editor -> editor.itemRemiWidget.addColor(0, Color.BLUE));
        ItemRemiWidget widget = (ItemRemiWidget) added[0];
        Bitmap shown = (Bitmap) added[1];
        assertEquals(Color.BLUE, widget.getColor(0));
        assertTrue(shown.sameAs(BatteryUtils.getBgBattery(context, widget)));
        battery(80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertFalse(shown.sameAs(BatteryUtils.getBgBattery(context, widget)));
    }

    @Test
    public void batteryReadsScaleAndChargingState() {
        ItemRemiWidget ring = item(6, 0);
        // 50 of 200 is 25%, like 25 of 100, so equal pictures show the renderer uses level divided
        // by scale.
        battery(50, 200, BatteryManager.BATTERY_STATUS_DISCHARGING);
        Bitmap quarter = BatteryUtils.getBgBattery(context, ring);
        battery(25, 100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertTrue(quarter.sameAs(BatteryUtils.getBgBattery(context, ring)));
        // Charging and full must each draw differently from discharging and from each other.
        battery(25, 100, BatteryManager.BATTERY_STATUS_CHARGING);
        Bitmap charging = BatteryUtils.getBgBattery(context, ring);
        battery(25, 100, BatteryManager.BATTERY_STATUS_FULL);
        Bitmap complete = BatteryUtils.getBgBattery(context, ring);
        assertFalse(charging.sameAs(quarter));
        assertFalse(charging.sameAs(complete));
        assertFalse(complete.sameAs(quarter));
    }

    @Test
    public void daysAreCountedInCalendarDays() {
        Calendar date = Calendar.getInstance();
        // A date today counts 0 days.
        assertEquals(0, DayCounterUtils.getDaySince(date.getTimeInMillis()));
        date.add(Calendar.DAY_OF_YEAR, -1);
        // Yesterday at 23:59 counts as 1 even when less than 24 hours have passed, so days are
        // counted by calendar date, not in 24-hour blocks.
        date.set(Calendar.HOUR_OF_DAY, 23);
        date.set(Calendar.MINUTE, 59);
        assertEquals(1, DayCounterUtils.getDaySince(date.getTimeInMillis()));
        // Calendar months start at 0, so MARCH here matches month 3 in LocalDate, and the current
        // month gets + 1.
        date.set(1965, Calendar.MARCH, 1, 0, 0);
        Calendar today = Calendar.getInstance();
        long expected = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(1965, 3, 1),
                java.time.LocalDate.of(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));
        assertEquals(expected, DayCounterUtils.getDaySince(date.getTimeInMillis()));
        date.setTimeInMillis(System.currentTimeMillis() + 3 * 86400000L);
        // A date three days ahead counts 0, not a negative number.
        assertEquals(0, DayCounterUtils.getDaySince(date.getTimeInMillis()));
    }

    @Test
    public void textSizeFollowsTheTypefaceAndWideStylesAreShorter() {
        Paint plain = new Paint();
        // With the default typeface, the size for 100 stays 100 within 0.5.
        assertEquals(100, NoteUtils.getSizeText(100, plain), 0.5f);
        Paint font = new Paint();
        // With this font, the returned size must give "H" the same height as the default typeface
        // at 100, within 2 pixels.
        ClockUtils.setFont(context, font, "Satisfy-Regular.ttf");
        font.setTextSize(NoteUtils.getSizeText(100, font));
        plain.setTextSize(100);
        Rect r = new Rect();
        Rect rPlain = new Rect();
        font.getTextBounds("H", 0, 1, r);
        plain.getTextBounds("H", 0, 1, rPlain);
        assertEquals(rPlain.height(), r.height(), 2);

        // Style 3 is wide, 468 high (1000 * 15 / 32), while style 0 is 1000 high.
        assertEquals(1000 * 15 / 32, NoteUtils.getBitmapNote(context, item(5, 3)).getHeight());
        assertEquals(1000, NoteUtils.getBitmapNote(context, item(5, 0)).getHeight());
        assertEquals(1000 * 15 / 32, QuotesUtils.getHeightWidget(1000, 21));
        assertEquals(1000 * 15 / 32, DayCounterUtils.getHeightWidget(1000, 0));
        assertEquals(1000, DayCounterUtils.getHeightWidget(1000, 19));
    }

    @Test
    public void stickerIsDrawnAndOwnPhotoIsCutByItsMask() throws Exception {
        // A red PNG saved in the sticker folder becomes the note's sticker.
        File file = new File(OtherUtils.makePathSticker(context), "own.png");
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ItemRemiWidget note = item(5, 0);
        // Without a sticker, no red appears.
        assertEquals(0, count(NoteUtils.getBitmapNote(context, note), Color.RED, 1));
        note.setSticker(file.getPath());
        int whole = count(NoteUtils.getBitmapNote(context, note), Color.RED, 1);
        // Over 40,000 red pixels, 200 x 200.
        assertTrue(whole > 200 * 200);
        ArrayList<String> mask = new ArrayList<>();
        // A triangle over half of a 10 x 10 square; the cut red area must be between a third and
        // two thirds of the whole.
        mask.add("M0,0 L10,0 L0,10 Z");
        note.setArrMask(mask);
        int cut = count(NoteUtils.getBitmapNote(context, note), Color.RED, 1);
        assertTrue(cut > whole / 3 && cut < whole * 2 / 3);
    }

    private void battery(int level, int scale, int status) {
        // Sticky, so a later registerReceiver for ACTION_BATTERY_CHANGED with a null receiver
        // returns this intent; each call replaces the previous one.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    /**
     * Colour 0 is black, colour 1 dark grey, with a white border background and no font entry.
     */
    private static ItemRemiWidget item(int type, int style) {
        ItemRemiWidget item = new ItemRemiWidget();
        item.setType(type);
        item.setStyle(style);
        item.addColor(0, Color.BLACK);
        item.addColor(1, Color.DKGRAY);
        item.setItemBackground(new ItemBorder(Color.WHITE));
        return item;
    }
}
