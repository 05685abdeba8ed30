/*
 * Runs whole widget jobs under Robolectric. A test creates a widget id on a shadow host, launches
 * MainActivity with it, walks the pick and editor screens, and hands each activity's result back
 * up the chain to MainActivity.onLauncherResult. Saved widgets are read back from MyShare, and the
 * host's drawn bitmap is compared with what the matching utility draws for the saved item. Other
 * tests call MyTimerBroadcast and both refresh services directly and check notifications, stored
 * steps and scheduled main-looper tasks. Helpers write single-colour PNGs, feed a picked photo
 * through the crop screen and tap the editor's add row.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.drawnBitmap;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findAll;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findList;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findText;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.idle;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.imageOf;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.openNoteEditor;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.start;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterMask;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.help.ActivityHelp;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.service.MyService;
import com.RenlaLin.top_widgets_photo_icon_changer.service.MyServiceNotification;
import com.RenlaLin.top_widgets_photo_icon_changer.service.MyTimerBroadcast;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BaseProvider;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.ActivityCustomCountdown;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils.CountdownUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.ActivityCustomNote;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.adapter.AdapterPhoto;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.custom.ViewSize;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The jobs that the other tests leave out: the photo and countdown widgets from pick screen to
 * home screen, the countdown alert, stickers from a local pack, pinning from inside the app with
 * its help screen, rating to unlock a style, and the refresh services' screen-on redraw.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsMoreTest {
    /**
     * Robolectric's application, used for resources, files, preferences and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the widget manager: it creates widget ids and records what is drawn into them.
     */
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    @Test
    public void photoWidgetGetsCroppedPhotosAMaskAndShowsTheChosenOne() throws Exception {
        // A fresh widget id, passed to MainActivity as the appwidget extra so the finished widget
        // is bound to it.
        int id = host.createWidget(BaseProvider.class, R.layout.layout_photo);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).create().get();
        // Type 3 opens the photo style picker, started for a result.
        main.showTypeWidgetNotShowAds(3);
        Intent toPick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity pick = start(toPick);
        // the first size, 1:1
        findAll(findList(pick, RecyclerView.Adapter.class).findViewHolderForAdapterPosition(2).itemView, ViewSize.class).get(0).performClick();
        // Runs the work the size tap posted, after which the editor's start is recorded.
        idle();
        Intent toEditor = shadowOf(pick).getNextStartedActivityForResult().intent;
        BaseActivityCustom editor = (BaseActivityCustom) start(toEditor);

        // Position 0 of the photo list is the add slot, so after two additions red is row 1 and
        // blue is row 2.
        RecyclerView photos = findList(editor, AdapterPhoto.class);
        String red = addPhoto(editor, photos, Color.RED);
        Thread.sleep(5);
        String blue = addPhoto(editor, photos, Color.BLUE);
        idle();
        // Choosing row 2 (blue) gives the stored step of 1 asserted below.
        photos.findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView masks = findList(editor, AdapterMask.class);
        waitFor(masks, 2);
        // Picking the second mask hides the rounding and border panels.
        masks.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, editor.llRound.getVisibility());
        assertEquals(View.GONE, editor.llBorder.getVisibility());
        tapAdd(editor);

        // Results go back by hand: editor to picker, then picker to MainActivity's launcher
        // callback.
        shadowOf(pick).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        main.onLauncherResult(new ActivityResult(shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent()));
        ItemRemiWidget saved = MyShare.getArrWidget(app).get(0);
        assertEquals(id, saved.getIdWidget());
        assertEquals(2, saved.getArrPhoto().size());
        assertEquals(red, saved.getArrPhoto().get(0));
        assertEquals(blue, saved.getArrPhoto().get(1));
        // Step 1 is the index of the blue photo chosen above.
        assertEquals(1, saved.getStepPhoto());
        assertNotNull(saved.getArrMask());
        Bitmap shown = drawnBitmap(id);
        assertTrue(shown.sameAs(PhotoUtils.makePhoto(app, saved)));
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The centre pixel is mostly blue with little red, so the chosen photo is the one drawn
        // inside the mask.
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 50);
    }

    @Test
    public void countdownShowsTheTimeLeftAndAlertsOnceAtItsEnd() throws Exception {
        int id = host.createWidget(BaseProvider.class, R.layout.layout_photo);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).create().get();
        // Type 8 opens the countdown style picker.
        main.showTypeWidgetNotShowAds(8);
        Intent toPick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity pick = start(toPick);
        RecyclerView styles = findList(pick, RecyclerView.Adapter.class);
        // A tall exact layout binds enough rows for the first countdown preview image to be found.
        styles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        styles.layout(0, 0, 1000, 40000);
        imageOf(styles, R.drawable.im_countdown_preview_0).performClick();
        idle();
        Intent toEditor = shadowOf(pick).getNextStartedActivityForResult().intent;
        ActivityCustomCountdown editor = (ActivityCustomCountdown) start(toEditor);

        // The clock icon opens the date picker; its fragment is looked up by tag after idling.
        imageOf(editor.getWindow().getDecorView(), R.drawable.ic_clock).performClick();
        idle();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 3);
        DatePickerDialog date = (DatePickerDialog) editor.getSupportFragmentManager().findFragmentByTag("Datepickerdialog");
        // Calls the listener directly with a date three days ahead.
        date.getOnDateSetListener().onDateSet(date, end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        // Lets the time picker, shown after a delay, appear before its tag is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TimePickerDialog time = (TimePickerDialog) editor.getSupportFragmentManager().findFragmentByTag("Timepickerdialog");
        time.getOnTimeSetListener().onTimeSet(time, 10, 30, 0);
        end.set(Calendar.HOUR_OF_DAY, 10);
        end.set(Calendar.MINUTE, 30);
        end.set(Calendar.SECOND, 0);
        // Compared in whole seconds, since the calendar keeps the current milliseconds that the
        // test never clears.
        assertEquals(end.getTimeInMillis() / 1000, editor.itemRemiWidget.getTime() / 1000);
        tapAdd(editor);

        shadowOf(pick).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        main.onLauncherResult(new ActivityResult(shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent()));
        ArrayList<ItemRemiWidget> list = MyShare.getArrWidget(app);
        ItemRemiWidget saved = list.get(0);
        assertEquals(8, saved.getType());
        // A new countdown has its alert armed.
        assertTrue(saved.isEnbSound());
        Bitmap shown = drawnBitmap(id);
        assertTrue(shown.sameAs(CountdownUtils.getBitmapCountdown(app, saved)));
        // Moving the end a day later changes the drawing, so the time left is part of what is
        // drawn.
        saved.setTime(saved.getTime() + 86400000L);
        assertFalse(shown.sameAs(CountdownUtils.getBitmapCountdown(app, saved)));

        // the end is reached: the minute refresh posts the alert once
        saved.setTime(System.currentTimeMillis() - 1000);
        // Stores the past end so the broadcast reads it from preferences.
        MyShare.putArrWidget(app, list);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Called directly, as the minute tick would call it.
        new MyTimerBroadcast().onReceive(app, new Intent(app, MyTimerBroadcast.class));
        assertEquals(app.getString(R.string.countdown_widget),
                shadowOf(notifications).getNotification(800).extras.getString("android.title"));
        // Posting the alert disarms it in storage.
        assertFalse(MyShare.getArrWidget(app).get(0).isEnbSound());
        notifications.cancelAll();
        // A second tick posts nothing because the alert is disarmed.
        new MyTimerBroadcast().onReceive(app, new Intent(app, MyTimerBroadcast.class));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void stickerFromALocalPackGoesOnTheWidgetAndIsCleared() throws Exception {
        // A pack folder under the sticker path holding a thumbnail and one sticker image.
        File pack = new File(OtherUtils.makePathPackSticker(app), "Dots");
        pack.mkdirs();
        writeImage(new File(pack, "thumb.png"), Color.GRAY);
        File dot = new File(pack, "dot.png");
        writeImage(dot, Color.MAGENTA);
        ActivityCustomNote editor = openNoteEditor();
        RecyclerView stickers = findList(editor, AdapterSticker.class);
        // The drawing before any sticker, kept for both comparisons below.
        Bitmap plain = BaseProvider.getBitmap(app, editor.itemRemiWidget);

        // The row at position 3 is the local pack and opens its chooser dialog.
        stickers.findViewHolderForAdapterPosition(3).itemView.performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView inPack = findAll(choose.getWindow().getDecorView(), RecyclerView.class).get(0);
        // the folder is read on a worker; the grid's rows change on the main thread alone
        Thread.sleep(300);
        // The count is still 0 because the worker's update is queued on the paused main looper.
        assertEquals(0, inPack.getAdapter().getItemCount());
        // Lets the update run until two items show; the first item is tapped and checked to be the
        // sticker file.
        waitFor(inPack, 2);
        inPack.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(dot.getPath(), editor.itemRemiWidget.getSticker());
        assertFalse(choose.isShowing());
        assertFalse(plain.sameAs(BaseProvider.getBitmap(app, editor.itemRemiWidget)));

        // Row 0 clears the sticker, restoring the plain drawing exactly.
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(editor.itemRemiWidget.getSticker());
        assertTrue(plain.sameAs(BaseProvider.getBitmap(app, editor.itemRemiWidget)));
    }

    @Test
    public void widgetAddedFromTheAppIsPinnedSavedAndDrawnOrHelpOpens() {
        ItemRemiWidget note = new ItemRemiWidget();
        note.setType(5);
        // An editor result carrying a type-5 item as JSON under data_widget.
        ActivityResult fromEditor = new ActivityResult(Activity.RESULT_OK, new Intent().putExtra("data_widget", new Gson().toJson(note)));

        // With pin requests supported, the result asks the launcher to pin a widget and saves it
        // at once.
        host.setRequestPinAppWidgetSupported(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onLauncherResult(fromEditor);
        idle();
        ItemRemiWidget saved = MyShare.getArrWidget(app).get(0);
        assertTrue(saved.getIdWidget() > 0);
        assertEquals(5, saved.getType());
        // the launcher answers through a broadcast that names this app
        assertNotNull(PendingIntent.getBroadcast(app, 0, new Intent("action_added").setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE));
        // MainActivity stays open until the delayed draw.
        assertFalse(main.isFinishing());
        // After 500 ms the widget is drawn, the "added" toast shows and the activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(drawnBitmap(saved.getIdWidget()));
        assertEquals(app.getString(R.string.widget_added), ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());

        // Without pin support, the same result opens the help screen instead, and the stored list
        // keeps only the first widget.
        host.setRequestPinAppWidgetSupported(false);
        MainActivity unsupported = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears the start made during setup so the next one read is the help screen.
        shadowOf(unsupported).getNextStartedActivity();
        unsupported.onLauncherResult(fromEditor);
        Intent help = shadowOf(unsupported).getNextStartedActivity();
        assertEquals(ActivityHelp.class.getName(), help.getComponent().getClassName());
        assertTrue(unsupported.isFinishing());
        assertEquals(1, MyShare.getArrWidget(app).size());

        Activity steps = start(help);
        ViewPager2 pager = findAll(steps.getWindow().getDecorView(), ViewPager2.class).get(0);
        // Six help steps; moving to the last one without smooth scrolling shows step 6 and its
        // text.
        assertEquals(6, pager.getAdapter().getItemCount());
        assertNotNull(findText(steps.getWindow().getDecorView(), steps.getString(R.string.step) + " 1"));
        pager.setCurrentItem(5, false);
        idle();
        assertNotNull(findText(steps.getWindow().getDecorView(), steps.getString(R.string.step) + " 6"));
        assertNotNull(findText(steps.getWindow().getDecorView(), steps.getString(R.string.help_6)));
    }

    @Test
    public void ratingUnlocksAPremiumStyleOnce() {
        ItemRemiWidget item = new ItemRemiWidget();
        item.setType(8);
        // The first premium countdown style, so the editor offers both premium and rate rows.
        item.setStyle(CountdownUtils.styleIsPremium()[0]);
        Intent intent = new Intent(app, ActivityCustomCountdown.class).putExtra("data_widget", new Gson().toJson(item));
        ActivityController<ActivityCustomCountdown> controller = Robolectric.buildActivity(ActivityCustomCountdown.class, intent).setup().visible();
        View root = controller.get().getWindow().getDecorView();
        assertNotNull(findText(root, app.getString(R.string.go_premium)));
        TextView rateRow = findText(root, app.getString(R.string.rate_get_widget));

        rateRow.performClick();
        // Confirming the rate dialog opens a store page through a market link.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_create).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(MyShare.isRateGetWidget(app));
        // The unlock shows once the editor resumes: the add row appears and the rate row is
        // hidden.
        controller.pause().resume();
        assertNotNull(findText(root, app.getString(R.string.add_widget)));
        assertEquals(View.GONE, rateRow.getVisibility());

        // A fresh editor for the same style shows no rate row, so the offer is made once.
        Activity next = Robolectric.buildActivity(ActivityCustomCountdown.class, intent).setup().get();
        assertTrue(findAll(next.getWindow().getDecorView(), TextView.class).stream()
                .noneMatch(tv -> app.getString(R.string.rate_get_widget).contentEquals(tv.getText())));
    }

    @Test
    public void refreshServicesAdvanceAndRedrawWhenTheScreenTurnsOn() throws Exception {
        // Two photos in the app's photo folder, under the names the item refers to.
        writeImage(new File(OtherUtils.makePathPhoto(app), "red.jpg"), Color.RED);
        writeImage(new File(OtherUtils.makePathPhoto(app), "blue.jpg"), Color.BLUE);
        // Round 0 uses the alarm-driven service and round 1 the notification listener.
        for (int service = 0; service < 2; service++) {
            int id = host.createWidget(BaseProvider.class, R.layout.layout_photo);
            ItemRemiWidget photo = new ItemRemiWidget();
            photo.setType(3);
            photo.setIdWidget(id);
            photo.getArrPhoto().add("red.jpg");
            photo.getArrPhoto().add("blue.jpg");
            ArrayList<ItemRemiWidget> list = new ArrayList<>();
            list.add(photo);
            MyShare.putArrWidget(app, list);
            // Removes the time_change preference left by the previous round, so both rounds start
            // from the same state.
            app.getSharedPreferences("my_share", Context.MODE_PRIVATE).edit().remove("time_change").commit();

            ServiceController<?> started;
            if (service == 0) {
                started = Robolectric.buildService(MyService.class).create();
            } else {
                started = Robolectric.buildService(MyServiceNotification.class).create();
                ((MyServiceNotification) started.get()).onListenerConnected();
            }
            // Starting the service draws the first photo, red.
            idle();
            assertEquals(Color.RED, centre(drawnBitmap(id)));
            // Screen-on advances to step 1 and redraws the widget in blue.
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            idle();
            assertEquals(1, MyShare.getArrWidget(app).get(0).getStepPhoto());
            assertEquals(Color.BLUE, centre(drawnBitmap(id)));
            // Destroying the service must leave no scheduled task on the main looper.
            started.destroy();
            idle();
            // no minute tick outlives the service
            assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        }
    }

    /**
     * Taps the add slot, answers the chooser with a photo of one colour and runs the crop screen
     * that the editor starts; returns the name of the photo that was added.
     */
    private String addPhoto(BaseActivityCustom editor, RecyclerView photos, int color) throws Exception {
        // Settles pending work so the add slot's holder exists.
        idle();
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        File file = new File(app.getCacheDir(), "pick.png");
        writeImage(file, color);
        // Answers the chooser with a file URI; the editor then starts its crop screen.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity cropScreen = start(crop);
        // The crop screen's result is handed back to the editor by hand.
        shadowOf(editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        ArrayList<String> names = editor.itemRemiWidget.getArrPhoto();
        // The last stored name is the photo just added, and its file must exist in the photo
        // folder.
        String name = names.get(names.size() - 1);
        assertTrue(new File(OtherUtils.makePathPhoto(app), name).isFile());
        return name;
    }

    private static void tapAdd(BaseActivityCustom editor) {
        ((View) findText(editor.getWindow().getDecorView(), editor.getString(R.string.add_widget)).getParent()).performClick();
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void writeImage(File file, int color) throws Exception {
        // A 200 by 200 PNG of one colour; try-with-resources closes the stream.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
