/*
 * Drives the app's screens under Robolectric with native graphics to check four things: the
 * contact picker, the editor's styling tools, colour lists filled off the main thread, and the
 * settings screen. Each widget test passes a lambda to addThroughScreens, which works on the open
 * editor and then hands back the saved item and the bitmap shown for it. That bitmap is then
 * compared with a fresh BaseProvider drawing of the item. Editor steps chain preview snapshots, so
 * each tool must change the image compared with the step before it. The private helpers lay out a
 * list tall enough for a wanted row, drag a slider past its end, snapshot the preview and answer a
 * settings choice dialog.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.addThroughScreens;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findAll;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findList;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findText;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.idle;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.imageOf;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.start;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterBackground;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorGradient;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterFonts;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterIcon;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewSeekbar;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBorder;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.service.MyServiceNotification;
import com.RenlaLin.top_widgets_photo_icon_changer.setting.ActivitySetting;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BaseProvider;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.GetWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter.AdapterAllContact;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import stubs.server.StandInServer;

/**
 * The contact picker and icons (job 16), the editor's tools (job 20) and the settings that the
 * widgets follow (job 32).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorSettingsTest {
    /**
     * Robolectric's application, used by every test for resources, assets, permissions and
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The device's contacts; the picker leaves the nameless row out.
     */
    public static class FakeContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and sort order, so every query gets the same four
         * rows in unsorted id order; the expected count of three below relies on the row with no
         * display name being dropped.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_URI});
            cursor.addRow(new Object[]{"3", "Eve Fox", null});
            cursor.addRow(new Object[]{"1", "Anna Bell", null});
            cursor.addRow(new Object[]{"4", null, null});
            cursor.addRow(new Object[]{"2", "Carl Dunn", null});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes change nothing: insert gives null and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactsAreSearchedChosenAndShownWithThePickedIcon() throws Exception {
        // Registers the fake under the contacts authority so the picker's resolver queries reach
        // it.
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        // Grants the read permission the picker's query needs before any screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Type 7 with the style 12 preview; the lambda runs against the editor that
        // addThroughScreens opens.
        Object[] added = addThroughScreens(7, R.drawable.im_contact_style_12, editor -> {
            // The editor has already started the all-contacts screen for a result; its intent is
            // kept so that screen's result can be fed back to the editor at the end.
            Intent toAll = shadowOf(editor).getNextStartedActivityForResult().intent;
            Activity all = start(toAll);
            RecyclerView rows = findList(all, AdapterAllContact.class);
            // Asking for position 2 waits until at least three rows exist and lays them out before
            // the count is read.
            row(rows, 2);
            // Four provider rows minus the nameless one leaves three.
            assertEquals(3, rows.getAdapter().getItemCount());
            EditText search = findAll(all.getWindow().getDecorView(), EditText.class).get(0);
            // Filtering on the search text leaves one matching row, whose first child is tapped to
            // choose it.
            search.setText("Carl");
            assertEquals(1, rows.getAdapter().getItemCount());
            ((ViewGroup) row(rows, 0)).getChildAt(0).performClick();
            // Style 12 takes one contact: a second is refused.
            search.setText("");
            ((ViewGroup) row(rows, 0)).getChildAt(0).performClick();
            // After the search is cleared, tapping another row is refused with the "full" toast,
            // so the chosen list stays at one entry.
            assertEquals(app.getString(R.string.full), ShadowToast.getTextOfLatestToast());
            // The done icon finishes the picker with its result, which is then handed to the
            // editor by hand.
            imageOf(all.getWindow().getDecorView(), R.drawable.ic_done).performClick();
            shadowOf(editor).receiveResult(toAll, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());

            // Once the contact is back, the icon list's first row shows an image in its colour
            // view, and tapping it sets that icon on the contact.
            ImageView icon = row(findList(editor, AdapterIcon.class), 0).findViewById(R.id.v_color);
            assertNotNull(icon.getDrawable());
            icon.performClick();
        });
        // The array holds the saved item first and the widget's bitmap second.
        ItemRemiWidget contact = (ItemRemiWidget) added[0];
        Bitmap shown = (Bitmap) added[1];
        assertEquals(1, contact.getArrContact().size());
        assertEquals("Carl Dunn", contact.getArrContact().get(0).name);
        // The chosen icon is stored as path data, and only its opening characters are compared.
        assertTrue(contact.getArrIcon().get(0).data.startsWith("M12,1A11,11"));
        assertTrue(shown.sameAs(BaseProvider.getBitmap(app, contact)));
        // Clearing the icon changes the contact drawing, which shows that the icon is part of what
        // is drawn.
        contact.setArrIcon(null);
        assertFalse(shown.sameAs(ContactUtils.getBmContact(app, contact)));
    }

    @Test
    public void eachEditorToolChangesThePreviewAndTheAppliedWidget() throws Exception {
        // First entries of the border and fonts asset folders, compared with what the saved item
        // keeps at the end.
        String border = app.getAssets().list("border")[0];
        String font = app.getAssets().list("fonts")[0];
        Object[] added = addThroughScreens(5, R.drawable.im_note_preview_3, editor -> {
            // Starting snapshot; each assertChanged returns the new image, so the next step is
            // compared with the previous one.
            Bitmap before = preview(editor);
            row(findList(editor, AdapterBackground.class), 9).performClick();
            // Row 9 sets a solid colour, stored as the first entry of the background's colour
            // list.
            assertEquals(Color.parseColor("#F44336"), (int) editor.itemRemiWidget.getItemBackground().arrColor.get(0));
            before = assertChanged(editor, before);

            // Row 2 opens the gradient dialog, and confirming it with OK gives the two-colour list
            // with its first colour checked at the end.
            row(findList(editor, AdapterBackground.class), 2).performClick();
            Dialog gradient = ShadowDialog.getLatestDialog();
            findText(gradient.getWindow().getDecorView(), app.getString(R.string.ok)).performClick();
            before = assertChanged(editor, before);

            // A border row changes the preview; the stored path is checked against the first asset
            // name at the end.
            row(findList(editor, AdapterBorder.class), 3).performClick();
            before = assertChanged(editor, before);
            // The style's own font, then the plain one, then the first of assets/fonts.
            row(findList(editor, AdapterFonts.class), 0).performClick();
            before = assertChanged(editor, before);
            row(findList(editor, AdapterFonts.class), 1).performClick();
            before = assertChanged(editor, before);
            // Dragging the rounding panel's first slider to its end gives the round value of 24
            // asserted below.
            drag(findAll(editor.llRound, ViewSeekbar.class).get(0));
            before = assertChanged(editor, before);
            // The shadow's strength shows only once the shadow is on.
            CheckBox shadow = findAll(editor.llSetting, CheckBox.class).get(0);
            // The shadow's slider sits under the checkbox's parent; it is moved while the shadow
            // is still off.
            drag(findAll((View) shadow.getParent(), ViewSeekbar.class).get(0));
            // The preview is unchanged, but the value is kept: it reads 100 after the box is
            // ticked.
            assertTrue(preview(editor).sameAs(before));
            shadow.performClick();
            assertChanged(editor, before);
        });
        // The applied item and its widget bitmap, as returned by addThroughScreens.
        ItemRemiWidget note = (ItemRemiWidget) added[0];
        assertEquals(2, note.getItemBackground().arrColor.size());
        assertEquals(Color.parseColor("#1CD6FF"), (int) note.getItemBackground().arrColor.get(0));
        assertEquals(border, note.getItemBorder().path);
        assertEquals(font, note.getFont(0));
        assertEquals(24f, note.getRound(), 0.01f);
        assertTrue(note.isShadow());
        assertEquals(100, note.getShadowValue());
        assertTrue(((Bitmap) added[1]).sameAs(BaseProvider.getBitmap(app, note)));
    }

    @Test
    public void colourListsLoadedOffTheMainThreadChangeOnlyWhenItIsTold() throws Exception {
        // A bare activity is enough as context, since the adapters are not attached to any list
        // here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemColorDefault white = new ItemColorDefault(Color.WHITE);
        // No-op callbacks, because only the item count is observed.
        AdapterColorText.OnColorResult none = color -> {
        };
        AdapterBackground.OnBackgroundResult noBackground = new AdapterBackground.OnBackgroundResult() {
            @Override public void onBackgroundResult(ItemBorder itemBorder) { }
            @Override public void onPickPhoto() { }
        };
        // The same check runs for the text colour, background and gradient adapters in turn.
        for (int list = 0; list < 3; list++) {
            RecyclerView.Adapter<?> adapter = list == 0 ? new AdapterColorText(activity, white, none)
                    : list == 1 ? new AdapterBackground(activity, noBackground) : new AdapterColorGradient(activity, white, none);
            // Count taken right after construction, before the loader's result has reached the
            // main thread.
            int before = adapter.getItemCount();
            // until the loader has posted to the main thread
            for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
            // The queued task has not run yet, so the count is unchanged; the list changes only on
            // the main thread.
            assertEquals(before, adapter.getItemCount());
            // Running the queued task grows the list.
            idle();
            assertTrue(adapter.getItemCount() > before);
        }
    }

    @Test
    public void settingsSetThePhotoIntervalAndWindUnitAndOpenTheirLinks() throws Exception {
        // Built and made visible so the decor view can be searched and its rows clicked.
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().visible().get();
        View root = setting.getWindow().getDecorView();
        // The interval row shows 5 minutes; choosing 30 stores 30.
        choose(findText(root, "5 Minute"), "30 Minute");
        assertEquals(30, MyShare.getTimeChangePhoto(app));

        // A weather item drawn directly by BaseProvider, with no saved widget id.
        ItemRemiWidget weather = new ItemRemiWidget();
        weather.setType(1);
        weather.setStyle(16);
        // Stores the forecast from fetchWeather so the drawing has data to show.
        MyShare.putItemWeather(app, fetchWeather(), true);
        Bitmap kmh = BaseProvider.getBitmap(app, weather);
        choose(findText(root, "km/h"), "mph");
        // The mph choice is stored as 2.
        assertEquals(2, MyShare.getWindSpeed(app));
        assertFalse(kmh.sameAs(BaseProvider.getBitmap(app, weather)));
        choose(findText(root, "mph"), "km/h");
        // Switching back restores the first drawing exactly, so the unit alone made the
        // difference.
        assertTrue(kmh.sameAs(BaseProvider.getBitmap(app, weather)));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // With no notification listener enabled, starting the widget service schedules an alarm.
        OtherUtils.startServiceWidget(app);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        // The allow row opens the system notification-listener screen, passing this app's listener
        // component as the fragment-args extra.
        findText(root, app.getString(R.string.allow)).performClick();
        Intent access = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", access.getAction());
        assertEquals(app.getPackageName() + "/" + MyServiceNotification.class.getName(), access.getStringExtra(":settings:fragment_args_key"));
        // access granted there; the system screen answers RESULT_CANCELED all the same, and the
        // listener takes over the minute refresh from the alarm
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", access.getStringExtra(":settings:fragment_args_key"));
        // The cancelled result still leads the settings screen to check access again; finding the
        // listener enabled, the scheduled alarm is gone.
        shadowOf(setting).receiveResult(access, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        Set<String> links = new HashSet<>();
        for (int row : new int[]{R.string.other_apps, R.string.instagram, R.string.facebook, R.string.policy}) {
            ((View) findText(root, app.getString(row)).getParent()).performClick();
            // Each link row's parent opens a view intent; the four addresses are collected in a
            // set.
            Intent link = shadowOf(setting).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertTrue(link.getDataString().startsWith("https://"));
            links.add(link.getDataString());
        }
        // A set size of four shows that no two rows share an address.
        assertEquals(4, links.size());
        assertTrue(links.contains("https://policy-site.example/2022/09/privacy-policy.html"));
    }

    /**
     * Taps the settings value, then the dialog row that shows the choice.
     */
    private static void choose(View value, String choice) {
        // Opens the choice dialog for this setting.
        value.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((View) findText(dialog.getWindow().getDecorView(), choice).getParent()).performClick();
        // Picking a row closes the dialog.
        assertFalse(dialog.isShowing());
        // Searching the settings window again requires the row to show the new choice.
        findText(value.getRootView(), choice);
    }

    /**
     * The forecast that the stand-in server gives for Paris.
     */
    private static ItemWeather fetchWeather() throws Exception {
        // Installs the server that answers the weather request before it is made.
        StandInServer.install();
        // One-slot array so the handler lambda can hand back the message object.
        Object[] reply = new Object[1];
        // Coordinates and a place label; the reply arrives as a message on the main looper.
        GetWeather.getWeather(48.85, 2.35, "here", new Handler(Looper.getMainLooper(), message -> {
            reply[0] = message.obj;
            return true;
        }));
        // Waits up to 1000 rounds of 20 ms (20 s), idling the paused main looper each round so the
        // posted message is delivered; returns null if no reply arrives.
        for (int i = 0; i < 1000 && reply[0] == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return (ItemWeather) reply[0];
    }

    /**
     * The row at the position, with the list laid out large enough to hold it.
     */
    private static View row(RecyclerView list, int position) {
        try {
            // Blocks until the adapter holds at least position + 1 rows.
            waitFor(list, position + 1);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // An exact 40000 by 4000 size lays out enough rows that the wanted position gets a bound
        // view holder; rows left outside the layout have none, and the lookup below would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 40000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Drags the slider to its end.
     */
    private static void drag(ViewSeekbar bar) {
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp; the move and up land at twice the width, past the
        // slider's end.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() * 2, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * 2, 1, 0));
    }

    /**
     * What the editor's preview shows now, which must differ from before.
     */
    private static Bitmap assertChanged(BaseActivityCustom editor, Bitmap before) {
        // Fails if the preview is unchanged; the new snapshot is returned so steps can be chained.
        Bitmap now = preview(editor);
        assertFalse(now.sameAs(before));
        return now;
    }

    private static Bitmap preview(BaseActivityCustom editor) {
        // Draws the preview into a bitmap the size of its current layout, so myImage must already
        // be laid out with a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(editor.myImage.getWidth(), editor.myImage.getHeight(), Bitmap.Config.ARGB_8888);
        editor.myImage.draw(new Canvas(bitmap));
        return bitmap;
    }
}
