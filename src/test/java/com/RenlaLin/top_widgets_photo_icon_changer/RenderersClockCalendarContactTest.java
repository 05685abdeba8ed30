/*
 * Checks the clock, calendar and contact renderers. Three tests add a widget with
 * addThroughScreens, drive the editor in its callback, and compare the returned bitmap with what
 * ClockUtils, CalendarUtils or ContactUtils draws for the returned item; then they change one
 * input and expect a different picture. The other tests call the renderers directly, with items
 * built by item and city. FakeCalendar serves the static EVENTS list to every query, so the
 * calendar test clears it before adding rows. Clock drawings depend on the current minute, so
 * comparisons are redone when the minute may have turned.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.addThroughScreens;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.count;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findAll;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.idle;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.imageOf;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemTimeShow;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar.utils.CalendarUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Clock (job 11), calendar (job 13) and contact (job 16) widgets: configured from the home screen
 * through the app's screens, each shows in the host what its input computes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenderersClockCalendarContactTest {
    /**
     * The Robolectric application, used both for rendering and for the time-format preference.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Events that the fake device calendar returns, soonest first.
     */
    static final ArrayList<Object[]> EVENTS = new ArrayList<>();

    /**
     * Registered under CalendarContract.AUTHORITY by calendarShowsTheDeviceEvents. Each query
     * ignores the uri, selection, arguments and order and returns every EVENTS row, so each row
     * must hold exactly one value per projected column, in projection order; MatrixCursor.addRow
     * throws when the counts differ. Writes change nothing.
     */
    public static class FakeCalendar extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A new cursor on each query, with the caller's own projection as its columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : EVENTS) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * In the editor, the world icon opens the location screen: search, pick the first city, done.
     */
    private static void pickCity(BaseActivityCustom editor, String search) throws Exception {
        // In Robolectric the click only records the activity start, so the intent is read from the
        // editor's shadow and the location screen is started from it.
        imageOf(editor.getWindow().getDecorView(), R.drawable.ic_world).performClick();
        Intent toPick = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity pick = start(toPick);
        RecyclerView list = findAll(pick.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Waits up to 100 rounds of 50 ms, about 5 s, idling each round, until the list holds more
        // than its four trailing empty rows.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() <= 4; i++) {
            Thread.sleep(50);
            idle();
        }
        // The unfiltered count, kept so the search can be shown to narrow the list.
        int all = list.getAdapter().getItemCount();
        findAll(pick.getWindow().getDecorView(), EditText.class).get(0).setText(search);
        idle();
        // Only the matching cities stay, with the four empty rows at the end.
        assertTrue(list.getAdapter().getItemCount() > 4 && list.getAdapter().getItemCount() < all);
        // RecyclerView binds no view holders before measure and layout, so without this pass
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        imageOf(pick.getWindow().getDecorView(), R.drawable.ic_done).performClick();
        // Hands the picker's result back to the editor by hand, since the result is not delivered
        // on its own here.
        shadowOf(editor).receiveResult(toPick, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
    }

    /**
     * Tries again once when the minute turned between the two drawings being compared.
     */
    private static void assertSameTwice(Callable<Boolean> same) throws Exception {
        // The second call runs only when the first returns false, because || short-circuits.
        assertTrue(same.call() || same.call());
    }

    /**
     * Colour 0 is the one given, colour 1 is black, font 0 is an empty name and the background is
     * a white border; in these tests type 2 draws clocks and type 4 calendars.
     */
    private static ItemRemiWidget item(int type, int style, int color) {
        ItemRemiWidget item = new ItemRemiWidget();
        item.setType(type);
        item.setStyle(style);
        item.addColor(0, color);
        item.addColor(1, Color.BLACK);
        item.addFont(0, "");
        item.setItemBackground(new ItemBorder(Color.WHITE));
        return item;
    }

    /**
     * Builds a city entry from a time zone id and a label.
     */
    private static ItemTimeShow city(String zone, String name) {
        return new ItemTimeShow("XXX", name, zone, "+0000", name);
    }

    @Test
    public void clockShowsTheTimeOfTheCityPickedInTheEditor() throws Exception {
        // The widget shows the minute it was drawn in: a pass that crosses a minute is made again.
        ItemRemiWidget tokyo;
        Bitmap shown;
        boolean same;
        long minute;
        do {
            // Epoch minute, for example 90,000 ms gives minute 1; it tells whether the minute
            // turned during the pass.
            minute = java.util.Calendar.getInstance().getTimeInMillis() / 60000;
            Object[] added = addThroughScreens(2, R.drawable.im_clock_preview_0, editor -> {
                try {
                    pickCity(editor, "Tokyo");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            tokyo = (ItemRemiWidget) added[0];
            shown = (Bitmap) added[1];
            same = shown.sameAs(ClockUtils.getBitmapClock(context, tokyo));
        } while (!same && minute != java.util.Calendar.getInstance().getTimeInMillis() / 60000);
        assertEquals("Asia/Tokyo", tokyo.getArrClock().get(0).name);
        assertTrue(same);
        // This is Tokyo's own entry, so changing its name edits the item in place.
        ItemTimeShow newYork = tokyo.getArrClock().get(0);
        newYork.name = "America/New_York";
        // Tokyo and New York never share a UTC offset, so the drawing must change.
        assertFalse(shown.sameAs(ClockUtils.getBitmapClock(context, tokyo)));
    }

    @Test
    public void clockFollowsTheTimeFormatAndWorldStylesDrawEachCity() throws Exception {
        ItemRemiWidget local = item(2, 4, Color.BLACK);
        // The drawing must differ between the two settings of the time-format preference.
        MyShare.putTimeFormat(context, true);
        Bitmap h24 = ClockUtils.getBitmapClock(context, local);
        MyShare.putTimeFormat(context, false);
        assertSameTwice(() -> !h24.sameAs(ClockUtils.getBitmapClock(context, local)));

        // Style 9 shows local time and three cities; a city in another zone changes the picture.
        ItemRemiWidget world = item(2, 9, Color.BLACK);
        // A null first entry, then three cities, matching the three that getMaxCity(9) allows.
        world.setArrClock(new ArrayList<>(java.util.Arrays.asList(null, city("Europe/Paris", "Paris"), city("Asia/Tokyo", "Tokyo"), city("America/New_York", "New York"))));
        ItemRemiWidget other = item(2, 9, Color.BLACK);
        // Only the second city's zone differs and its label stays the same, so any difference
        // comes from the zone.
        other.setArrClock(new ArrayList<>(java.util.Arrays.asList(null, city("Europe/Paris", "Paris"), city("Asia/Kolkata", "Tokyo"), city("America/New_York", "New York"))));
        assertEquals(3, ClockUtils.getMaxCity(9));
        // 1000 * 15 / 32 is 468 by integer division, not 468.75.
        assertEquals(1000 * 15 / 32, ClockUtils.getBitmapClock(context, world).getHeight());
        assertFalse(ClockUtils.getBitmapClock(context, world).sameAs(ClockUtils.getBitmapClock(context, other)));
    }

    @Test
    public void calendarShowsTheDeviceEvents() throws Exception {
        // Routes calendar queries on the content resolver to FakeCalendar.
        Robolectric.setupContentProvider(FakeCalendar.class, CalendarContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        // 86,400,000 ms is 24 hours, so the event starts a day from now.
        long tomorrow = System.currentTimeMillis() + 86400000L;
        EVENTS.clear();
        // One row: the event lasts 3,600,000 ms, one hour, and its last value is its colour, blue.
        EVENTS.add(new Object[]{"Dentist", null, tomorrow, tomorrow + 3600000L, 0, Color.BLUE});
        Object[] added = addThroughScreens(4, R.drawable.im_calendar_preview_15, editor -> editor.itemRemiWidget.addColor(0, Color.RED));
        ItemRemiWidget calendar = (ItemRemiWidget) added[0];
        Bitmap shown = (Bitmap) added[1];
        assertEquals(Color.RED, calendar.getColor(0));
        assertTrue(shown.sameAs(CalendarUtils.getBitmapCalendar(context, calendar)));
        // With no events, the same item must render differently.
        EVENTS.clear();
        Bitmap none = CalendarUtils.getBitmapCalendar(context, calendar);
        assertFalse(shown.sameAs(none));
        // The event's own colour marks it.
        assertTrue(count(shown, Color.BLUE, 2) > 0);
        assertEquals(0, count(none, Color.BLUE, 2));
    }

    @Test
    public void calendarNoteStyleDrawsTheNote() {
        // Style 19 draws the note text; the test expects changing only the note to change the
        // picture.
        ItemRemiWidget calendar = item(4, 19, Color.RED);
        calendar.setNote("Every day");
        calendar.setTextSize(20);
        Bitmap first = CalendarUtils.getBitmapCalendar(context, calendar);
        calendar.setNote("Another note");
        assertFalse(first.sameAs(CalendarUtils.getBitmapCalendar(context, calendar)));
    }

    @Test
    public void contactShowsPhotoOrInitialsAndName() throws Exception {
        // A plain red 50x50 PNG, so photo pixels are easy to count.
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The contacts provider's photo, whose every stream the renderer must close.
        Uri photo = Uri.parse("content://com.android.contacts/contacts/1/photo");
        ArrayList<InputStream> opened = new ArrayList<>();
        ArrayList<InputStream> closed = new ArrayList<>();
        // Each open returns a new stream over the same bytes and records it; close records the
        // stream too, so comparing the two lists checks that every opened stream was closed, in
        // the order opened.
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(photo, () -> {
            InputStream in = new ByteArrayInputStream(png.toByteArray()) {
                @Override
                public void close() {
                    closed.add(this);
                }
            };
            opened.add(in);
            return in;
        });
        ArrayList<ItemContact> people = new ArrayList<>();
        // The first contact has the photo uri; the other two have none.
        people.add(new ItemContact("1", "Anna Bell", photo.toString()));
        people.add(new ItemContact("2", "Carl Dunn", null));
        people.add(new ItemContact("3", "Eve Fox", null));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The editor opens the contact list for the three contacts that style 10 shows.
        Object[] added = addThroughScreens(7, R.drawable.im_contact_style_10, editor -> {
            Intent toAll = shadowOf(editor).getNextStartedActivityForResult().intent;
            // The editor asks for three contacts through the data_num extra.
            assertEquals(3, ContactUtils.getNumberContact(toAll.getIntExtra("data_num", 0)));
            // Returns the contacts as Gson JSON under data_contact, as the contact list screen
            // would.
            shadowOf(editor).receiveResult(toAll, Activity.RESULT_OK, new Intent().putExtra("data_contact", new Gson().toJson(people)));
        });
        ItemRemiWidget contact = (ItemRemiWidget) added[0];
        Bitmap shown = (Bitmap) added[1];
        assertEquals(3, contact.getArrContact().size());
        assertTrue(shown.sameAs(ContactUtils.getBmContact(context, contact)));
        // The photo fills its mask; the others show initials instead.
        assertTrue(count(shown, Color.RED, 2) > shown.getWidth() * shown.getHeight() / 40);
        // Changing the second contact's name changes its initials, so the picture must differ.
        people.set(1, new ItemContact("2", "Zoe Young", null));
        contact.setArrContact(people);
        assertFalse(shown.sameAs(ContactUtils.getBmContact(context, contact)));
        assertFalse(opened.isEmpty());
        assertEquals(opened, closed);
    }

    @Test
    public void textFitsTheBoxes() {
        android.graphics.Paint paint = new android.graphics.Paint();
        // Fits "12:45" into a box 300 wide and 100 high.
        float size = ContactUtils.getTextSize(300, 100, paint, "12:45");
        paint.setTextSize(size);
        android.graphics.Rect r = new android.graphics.Rect();
        paint.getTextBounds("12:45", 0, 5, r);
        // One pixel of slack absorbs rounding in the measurements.
        assertTrue(r.height() <= 101 && paint.measureText("12:45") <= 301);
        // The box is filled in one direction at least.
        assertTrue(paint.measureText("12:45") > 290 || r.height() > 95);
        // The shared size must equal the fit of the longer label, so the string that needs the
        // smallest size sets the size for all.
        float shared = ContactUtils.getMinTextString(0, 0, 300, 100, paint, new String[]{"12", "a much longer label"});
        assertEquals(ContactUtils.getTextSize(300, 100, paint, "a much longer label"), shared, 0.01f);
    }
}
