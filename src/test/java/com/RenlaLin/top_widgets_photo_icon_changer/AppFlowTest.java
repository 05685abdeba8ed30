/*
 * Drives the app's screens under Robolectric with native graphics. Each activity is built from the
 * intent the previous one started, and results are handed back by hand with receiveResult. Each
 * test runs on the shared application and a shadow AppWidgetManager set up before it. Saved
 * widgets and drawn bitmaps are read back through MyShare and the Screens helpers. Each test
 * follows one path: first launch, adding or replacing a widget, rating on back, feedback, premium
 * and ads, settings, the minute alarm, contacts and manage-space.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.drawnBitmap;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findAll;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findText;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewItemMain;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.RateDialog;
import com.RenlaLin.top_widgets_photo_icon_changer.guild.ActivityGuild;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.premium.ActivityPreview;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.nativenew.ViewNative;
import com.RenlaLin.top_widgets_photo_icon_changer.service.MyTimerBroadcast;
import com.RenlaLin.top_widgets_photo_icon_changer.setting.ActivitySetting;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BaseProvider;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.ActivityShowContact;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.ActivityCustomNote;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.ActivityNote;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The app's paths from the start to a widget on the home screen, as a user takes them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppFlowTest {
    private Application app;
    /**
     * The shadow widget manager hands out host-side widget ids, so providers have a real id to
     * draw into and drawnBitmap can read it back.
     */
    private ShadowAppWidgetManager host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage is granted by default so main skips its permission prompt. The first test denies
        // it on purpose to reach that prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        host = shadowOf(AppWidgetManager.getInstance(app));
    }

    @Test
    public void launchGoesToTheGuideOnAFirstRunAndToMainAfterIt() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The package's launcher entry must be ActivitySplash.
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
        Intent next = startSplash(launch);
        // On a first run the splash hands off to the guide.
        assertEquals(ActivityGuild.class.getName(), next.getComponent().getClassName());

        ActivityGuild guild = Robolectric.buildActivity(ActivityGuild.class, next).setup().get();
        ((View) findText(guild.getWindow().getDecorView(), guild.getString(R.string.skip))).performClick();
        Intent toMain = shadowOf(guild).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // Skipping clears the guide flag, which is why the later launch in this test goes straight
        // to main.
        assertFalse(MyShare.isGuild(app));

        // without storage access main asks first; its OK starts Dexter's request screen
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class, toMain).setup().visible().get();
        Dialog prompt = ShadowDialog.getLatestDialog();
        findText(prompt.getWindow().getDecorView(), app.getString(R.string.permission_storage));
        ((View) findText(prompt.getWindow().getDecorView(), app.getString(R.string.ok))).performClick();
        // The main looper is advanced 400 ms so any delayed start after the OK click has run
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.karumi.dexter.DexterActivity", request.getComponent().getClassName());
        // The request activity must resolve in the manifest, not only be named in the intent.
        assertNotNull(app.getPackageManager().resolveActivity(request, 0));

        // Once the guide flag is cleared, a second launch of the same intent goes to main.
        assertEquals(MainActivity.class.getName(), startSplash(launch).getComponent().getClassName());

        // the splash under its other name, where no inset is stored yet, goes on to main too
        MyShare.putSizeNotification(app, 0);
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // SplashActivity finishes itself after starting main, so the back stack holds no splash.
        assertTrue(second.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tileStyleAndEditorApplyAddTheWidgetTheHostAskedFor() {
        // createWidget returns a fresh id bound to BaseProvider with the photo layout. Main
        // receives it as the id the host asks to configure.
        int id = host.createWidget(BaseProvider.class, R.layout.layout_photo);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().visible().get();
        Intent splash = shadowOf(main).getNextStartedActivity();
        // Given a widget id, main first shows ActivitySplashOther, which finishes on its own
        // within 4 s of looper time.
        assertEquals(ActivitySplashOther.class.getName(), splash.getComponent().getClassName());
        ActivitySplashOther over = Robolectric.buildActivity(ActivitySplashOther.class, splash).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(over.isFinishing());

        ViewItemMain tile = null;
        // This picks the tile of type 5, which leads to ActivityNote. If no tile matches, tile
        // stays null and the click throws.
        for (ViewItemMain v : findAll(main.getWindow().getDecorView(), ViewItemMain.class))
            if (v.getType() == 5) tile = v;
        tile.performClick();
        idle();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivityNote note = Robolectric.buildActivity(ActivityNote.class, pick).setup().visible().get();
        idle();
        // Adapter position 2 of the first list is a style row; its first ImageView starts the
        // editor for that style with a result expected.
        ViewGroup style0 = (ViewGroup) findAll(note.getWindow().getDecorView(), RecyclerView.class)
                .get(0).findViewHolderForAdapterPosition(2).itemView;
        findAll(style0, ImageView.class).get(0).performClick();
        idle();
        Intent edit = shadowOf(note).getNextStartedActivityForResult().intent;
        ActivityCustomNote editor = Robolectric.buildActivity(ActivityCustomNote.class, edit).setup().visible().get();
        ((View) findText(editor.getWindow().getDecorView(), editor.getString(R.string.add_widget)).getParent()).performClick();

        // Results travel back in reverse order, editor to note and then note to main, each
        // carrying the code and intent the child set.
        shadowOf(note).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(main).receiveResult(pick, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        // Main finishes with RESULT_OK and the host's id. It stores one widget of type 5 under
        // that id and draws a bitmap at least 1000 px wide for it.
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        assertEquals(id, shadowOf(main).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        ItemRemiWidget saved = MyShare.getArrWidget(app).get(0);
        assertEquals(id, saved.getIdWidget());
        assertEquals(5, saved.getType());
        assertTrue(drawnBitmap(id).getWidth() >= 1000);
    }

    @Test
    public void tappingAPlacedWidgetOpensItsEditorAndReplacesIt() {
        int id = host.createWidget(BaseProvider.class, R.layout.layout_photo);
        // Storage is seeded with one note widget for this id, as if it had been added earlier.
        ItemRemiWidget note = new ItemRemiWidget();
        note.setType(5);
        note.setIdWidget(id);
        ArrayList<ItemRemiWidget> list = new ArrayList<>();
        list.add(note);
        MyShare.putArrWidget(app, list);

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("data_widget", id)).setup().get();
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ActivityNote.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("data_widget_change", false));
        note.setStyle(2);
        // The changed widget returns as JSON with style 2. It replaces the stored entry for the
        // same id, so the list stays at one.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("data_widget", new Gson().toJson(note)));

        assertEquals(1, MyShare.getArrWidget(app).size());
        assertEquals(2, MyShare.getArrWidget(app).get(0).getStyle());
        assertNotNull(drawnBitmap(id));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnMainAsksForARatingUntilRated() {
        // The first back press shows the rating dialog instead of finishing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog && rate.isShowing());
        // The create button opens the app's store page, and main finishes after about 200 ms of
        // looper time.
        rate.findViewById(R.id.tv_create).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(main.isFinishing());

        // Once rated, back finishes at once. The latest dialog is still the first one, so no new
        // dialog was made.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedbackWithoutAMailAppSaysSo() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        // With checkActivities(true), a start with no matching activity throws, so nothing can
        // handle the mail intent.
        shadowOf(app).checkActivities(true);
        RateDialog rate = new RateDialog(setting);
        rate.show();
        ((RatingBar) rate.findViewById(R.id.rate_bar)).setRating(2);
        rate.findViewById(R.id.tv_create).performClick();
        assertEquals(app.getString(R.string.no_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidUsersGetThePremiumScreenAndAnEmptyAdCardPaidUsersNeither() {
        // Without the pay flag, main starts ActivityPreview and keeps its ad card hidden.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        Intent premium = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityPreview.class.getName(), premium.getComponent().getClassName());
        ViewNative ad = findAll(main.getWindow().getDecorView(), ViewNative.class).get(0);
        assertEquals(View.GONE, ad.getVisibility());
        ActivityPreview preview = Robolectric.buildActivity(ActivityPreview.class, premium).setup().get();
        ((View) findText(preview.getWindow().getDecorView(), preview.getString(R.string.continue_s))).performClick();
        assertTrue(preview.isFinishing());

        // The pay flag is written straight to the rm_save preferences. commit makes it visible
        // before the next main is built.
        app.getSharedPreferences("rm_save", Context.MODE_PRIVATE).edit().putBoolean("pay", true).commit();
        MainActivity paid = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A paid main starts nothing and has no ad view in its layout at all.
        assertNull(shadowOf(paid).getNextStartedActivity());
        assertTrue(findAll(paid.getWindow().getDecorView(), ViewNative.class).isEmpty());
    }

    @Test
    public void settingsChangeWhatWidgetsDraw() {
        ItemRemiWidget clock = new ItemRemiWidget();
        // A type 2 clock is drawn in black before any setting changes, for comparison.
        clock.setType(2);
        clock.addColor(0, Color.BLACK);
        clock.addColor(1, Color.BLACK);
        Bitmap h24 = BaseProvider.getBitmap(app, clock);

        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        View root = setting.getWindow().getDecorView();
        ((ViewGroup) findText(root, setting.getString(R.string.time_format)).getParent()).getChildAt(2).performClick();
        ((ViewGroup) findText(root, setting.getString(R.string.temperature)).getParent()).getChildAt(2).performClick();

        // Each setting row's third child is clicked. Time format turns off 24-hour time, which
        // changes the clock drawing. Temperature switches to Fahrenheit, so 20 reads 20×9/5+32 =
        // 68°.
        assertFalse(MyShare.getTimeFormat(app));
        assertFalse(h24.sameAs(BaseProvider.getBitmap(app, clock)));
        assertEquals("68°", OtherUtils.getTemp(app, 20));
    }

    @Test
    public void minuteAlarmAdvancesTheSlideshowRedrawsAndReArms() {
        int id = host.createWidget(BaseProvider.class, R.layout.layout_photo);
        ItemRemiWidget photo = new ItemRemiWidget();
        photo.setType(3);
        photo.setIdWidget(id);
        // Two photo paths make a slideshow. One alarm tick moves the step from 0 to 1.
        photo.getArrPhoto().add("1.jpg");
        photo.getArrPhoto().add("2.jpg");
        ArrayList<ItemRemiWidget> list = new ArrayList<>();
        list.add(photo);
        MyShare.putArrWidget(app, list);

        // A single onReceive does the whole tick: advance the step, save, redraw the widget and
        // schedule the next alarm.
        new MyTimerBroadcast().onReceive(app, new Intent(app, MyTimerBroadcast.class));

        assertEquals(1, MyShare.getArrWidget(app).get(0).getStepPhoto());
        assertNotNull(drawnBitmap(id));
        // A scheduled alarm after the tick shows the receiver re-arms itself.
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void contactWidgetShowsItsContactsAndCallsTheOneTapped() {
        ItemRemiWidget contact = new ItemRemiWidget();
        contact.setType(7);
        contact.setIdWidget(42);
        ItemContact friend = new ItemContact();
        friend.id = "7";
        friend.name = "Ada";
        ArrayList<ItemContact> contacts = new ArrayList<>();
        contacts.add(friend);
        contact.setArrContact(contacts);
        ArrayList<ItemRemiWidget> list = new ArrayList<>();
        list.add(contact);
        MyShare.putArrWidget(app, list);

        Intent tap = new Intent(app, ActivityShowContact.class).putExtra("data_widget", 42);
        ActivityShowContact show = Robolectric.buildActivity(ActivityShowContact.class, tap).setup().visible().get();
        idle();
        RecyclerView rows = findAll(show.getWindow().getDecorView(), RecyclerView.class).get(0);
        assertEquals(1, rows.getAdapter().getItemCount());
        ((ViewGroup) rows.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // The tapped row starts an intent whose data ends with the contact's id.
        assertTrue(shadowOf(show).getNextStartedActivity().getData().toString().endsWith("/7"));

        ActivityShowContact unknown = Robolectric.buildActivity(ActivityShowContact.class,
                new Intent(app, ActivityShowContact.class).putExtra("data_widget", 9)).setup().get();
        // An id with no stored widget makes the screen finish at once.
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void manageSpaceScreenExplainsAndExits() {
        SpaceActivity space = Robolectric.buildActivity(SpaceActivity.class).setup().get();
        View root = space.getWindow().getDecorView();
        assertNotNull(findText(root, space.getString(R.string.content_not_clear_cache)));
        ((View) findText(root, space.getString(R.string.exit))).performClick();
        // Exit just finishes the screen.
        assertTrue(space.isFinishing());
    }

    /**
     * Runs the splash, advances 1 s of looper time so its timed hand-off happens, and returns the
     * intent it started.
     */
    private Intent startSplash(Intent launch) {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }
}
