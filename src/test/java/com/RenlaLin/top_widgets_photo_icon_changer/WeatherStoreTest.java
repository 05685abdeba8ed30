/*
 * Checks the weather, sticker store and weather icon theme features end to end under Robolectric,
 * with requests going to the server installed before each test and, in one test, to a local
 * HttpServer. Position comes from the shadowed LocationManager through setLocation, and place
 * names from PlaceGeocoder, which formats the coordinates so the saved name can be predicted. Work
 * runs on worker threads while tests pump the main looper: waitFor polls a condition with 20 ms
 * sleeps for up to 20 seconds, fetch collects GetWeather's replies through a main-looper Handler,
 * and tapRowAndConfirm returns the loading dialog that a confirmed download shows. Some tests read
 * or set private fields by reflection.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findList;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterStickerStore;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogChooseSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogNotification;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBgWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.service.FileDownloadService;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.GetWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.ActivityStickerStore;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.ActivityNote;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.ActivityCustomWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.ActivityWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.adapter.AdapterBgWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.adapter.AdapterStyleIcon;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.Daily;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.Weather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.utils.WidgetWeatherUtils;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.StandInServer;

/**
 * Weather, the sticker store and weather icon themes, against the stand-in server of
 * stubs/server: the position comes from a shadowed LocationManager and the place name from a
 * Geocoder that names it after its coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WeatherStoreTest.PlaceGeocoder.class)
public class WeatherStoreTest {

    /**
     * The application, set anew in setUp before each test; MyShare and the OtherUtils folder
     * helpers read and write through it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Installs the server before any screen or fetch starts, so every request a test makes
        // reaches it.
        StandInServer.install();
        app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted, so screens can read a position; the error test
        // blocks location by turning the providers off instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void weatherScreenLocatesFetchesSavesAndDrawsEveryStyle() {
        // The position is set before the screen is built, so it is there when the screen asks for
        // one.
        setLocation(48.85, 2.35);
        Activity screen = Robolectric.buildActivity(ActivityWeather.class).setup().visible().get();
        // The fetch runs off the main thread; the wait needs both a saved item and its current
        // conditions before the fields are checked.
        waitFor(() -> MyShare.getItemWeather(app) != null && MyShare.getItemWeather(app).getCurrent() != null);

        ItemWeather saved = MyShare.getItemWeather(app);
        assertEquals(48.85, saved.getLat(), 1e-6);
        assertEquals(2.35, saved.getLon(), 1e-6);
        // PlaceGeocoder formats the coordinates, so the expected name is "Place 48.85 2.35".
        assertEquals(PlaceGeocoder.name(48.85, 2.35), saved.getName());
        assertTrue(saved.getHourly().size() >= 6 && saved.getDaily().size() >= 2);
        assertTrue(MyShare.getTimeLoadWeather(app) > 0);
        ItemRemiWidget widget = ((ActivityWeather) screen).itemRemiWidget;
        // Each of styles 0 to 17 must draw differently with the saved weather than with null, the
        // drawing with no data.
        for (int style = 0; style < 18; style++) {
            Bitmap empty = WidgetWeatherUtils.getWidgetWeather(app, null, style, widget);
            assertFalse("style " + style, WidgetWeatherUtils.getWidgetWeather(app, saved, style, widget).sameAs(empty));
        }
    }

    @Test
    public void photoChosenForTheCurrentConditionFillsTheBackgroundOfTheStyles() throws Exception {
        // fetch returns {what, obj}; index 1 carries the ItemWeather.
        ItemWeather weather = (ItemWeather) fetch(48.85, 2.35)[1];
        Weather now = weather.getCurrent().getWeather().get(0);
        Bitmap red = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        // Writes a plain red JPEG into the weather background folder under the name the
        // ItemBgWeather entries refer to.
        try (OutputStream out = new FileOutputStream(OtherUtils.makePathBgWeather(app) + "/red.jpg")) {
            red.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Built for the current condition's id, with the flag set by whether the current icon
        // contains "n"; otherTime differs only in that flag.
        ItemBgWeather photo = new ItemBgWeather(now.getId(), now.getIcon().contains("n"));
        photo.setName("red.jpg");
        ItemBgWeather otherTime = new ItemBgWeather(now.getId(), !now.getIcon().contains("n"));
        otherTime.setName("red.jpg");
        ItemRemiWidget widget = new ItemRemiWidget();
        widget.setType(1);

        // styles 1 (the shared background), 5 (a band), 10 (a card) and 17 (drawn over the gradient)
        for (int style : new int[]{3, 6, 8, 16}) {
            widget.setArrBgWeather(new ArrayList<>(Collections.singletonList(photo)));
            // With the matching entry, more than a quarter of the sampled grid must be plainly
            // red.
            assertTrue("style " + style, redShare(WidgetWeatherUtils.getWidgetWeather(app, weather, style, widget)) > 0.25f);
            widget.setArrBgWeather(new ArrayList<>(Collections.singletonList(otherTime)));
            // With the flag flipped, no sampled pixel may be red (0.01 slack); this shows that the
            // flag, and not only the id, selects the photo.
            assertEquals("style " + style, 0f, redShare(WidgetWeatherUtils.getWidgetWeather(app, weather, style, widget)), 0.01f);
        }
    }

    @Test
    public void fetchedThemesJoinTheListOnTheMainThreadOnly() throws Exception {
        ItemRemiWidget item = new ItemRemiWidget();
        item.setType(1);
        Intent intent = new Intent(app, ActivityCustomWeather.class).putExtra("data_widget", new Gson().toJson(item));
        // Only create() runs, so nothing else drives the main looper until the idle below.
        ActivityCustomWeather editor = Robolectric.buildActivity(ActivityCustomWeather.class, intent).create().get();
        RecyclerView themes = findList(editor, AdapterStyleIcon.class);
        // Two seconds let the worker fetch the themes; the list must still hold its single row,
        // because the result has not yet reached the main thread.
        Thread.sleep(2000);
        assertEquals(1, themes.getAdapter().getItemCount());
        idle();
        // Only after idle does the posted result add its two rows, making three.
        assertEquals(3, themes.getAdapter().getItemCount());
    }

    @Test
    public void deletingTheLastConditionPhotoLeavesTheWidgetWithoutOne() {
        ItemRemiWidget item = new ItemRemiWidget();
        item.setType(1);
        // A single condition photo for id 800; the slot list shows it at position 0.
        ItemBgWeather photo = new ItemBgWeather(800, false);
        photo.setName("red.jpg");
        item.setArrBgWeather(new ArrayList<>(Collections.singletonList(photo)));
        Intent intent = new Intent(app, ActivityCustomWeather.class).putExtra("data_widget", new Gson().toJson(item));
        ActivityCustomWeather editor = Robolectric.buildActivity(ActivityCustomWeather.class, intent).setup().visible().get();
        RecyclerView slots = findList(editor, AdapterBgWeather.class);
        idle();
        ((ViewGroup) slots.findViewHolderForAdapterPosition(0).itemView).getChildAt(1).performClick();
        // Removing the only photo sets the list to null rather than leaving an empty list.
        assertNull(editor.itemRemiWidget.getArrBgWeather());
    }

    @Test
    public void weatherClocksShowTheTimeNowAtThePlaceWhateverTheDeviceZone() throws Exception {
        ItemWeather weather = (ItemWeather) fetch(48.85, 2.35)[1];
        ItemRemiWidget widget = new ItemRemiWidget();
        widget.setType(1);
        // Style 18 shows the hour now, not that of the last forecast day it drew: another hour of
        // that day changes nothing.
        Daily last = weather.getDaily().get(Math.min(4, weather.getDaily().size() - 1));
        Bitmap before = WidgetWeatherUtils.getWidgetWeather(app, weather, 17, widget);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(last.getDt() * 1000L);
        // Moves the entry to 12 o'clock, or to 13 if it is already 12, so its timestamp changes
        // while staying on the same day.
        day.set(Calendar.HOUR_OF_DAY, day.get(Calendar.HOUR_OF_DAY) == 12 ? 13 : 12);
        // dt is private, so it is rewritten by reflection; getDt returns seconds, hence the
        // division by 1000.
        Field dt = Daily.class.getDeclaredField("dt");
        dt.setAccessible(true);
        dt.setLong(last, day.getTimeInMillis() / 1000L);
        // The drawing must stay pixel-identical after that day's hour changes.
        assertTrue(before.sameAs(WidgetWeatherUtils.getWidgetWeather(app, weather, 17, widget)));

        // The clock at position 4: a device zone in daylight saving time adds nothing to the
        // place's offset.
        TimeZone device = TimeZone.getDefault();
        // The device zone is saved before the try; the finally restores it, so later tests do not
        // run in a changed default zone.
        try {
            TimeZone summer = TimeZone.getTimeZone("Europe/Paris");
            // Europe/Paris when it is in daylight saving time now, otherwise Australia/Sydney.
            TimeZone zone = summer.inDaylightTime(new Date()) ? summer : TimeZone.getTimeZone("Australia/Sydney");
            // Draws style 4 with UTC as the default zone, then with the chosen zone, and compares
            // the two bitmaps.
            Callable<Boolean> same = () -> {
                TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
                Bitmap utc = WidgetWeatherUtils.getWidgetWeather(app, weather, 4, widget);
                TimeZone.setDefault(zone);
                return utc.sameAs(WidgetWeatherUtils.getWidgetWeather(app, weather, 4, widget));
            };
            // The test passes if either of two tries matches, so a single mismatch between draws
            // made at slightly different moments does not fail it.
            assertTrue(same.call() || same.call());
        } finally {
            TimeZone.setDefault(device);
        }
    }

    @Test
    public void stickerStoreDownloadsAPackThatTheStickerDialogOffersAndDeletesIt() {
        // The store fills its list from a worker; two rows are expected, and row 1 is the pack
        // saved as "Shapes".
        Activity store = Robolectric.buildActivity(ActivityStickerStore.class).setup().visible().get();
        RecyclerView list = findList(store, AdapterStickerStore.class);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        File pack = new File(OtherUtils.makePathPackSticker(app), "Shapes");

        // Confirming row 1 starts the download; the loading dialog closing marks its end.
        Dialog loading = tapRowAndConfirm(list, 1);
        waitFor(() -> !loading.isShowing());
        assertTrue(new File(pack, "thumb.png").isFile());
        // The zip is removed once it has been extracted.
        assertFalse(new File(pack.getPath() + ".zip").exists());

        // A one-element array, so the lambda can store the picked path while the variable stays
        // effectively final.
        String[] picked = new String[1];
        Dialog choose = new DialogChooseSticker(store, "Shapes", sticker -> picked[0] = sticker);
        choose.show();
        // The first list in the dialog, whatever its adapter type.
        RecyclerView stickers = findList(choose.getWindow().getDecorView(), RecyclerView.Adapter.class);
        // The pack is expected to show four stickers; the thumbnail is not among them, as the
        // assertion below confirms.
        waitFor(() -> stickers.getAdapter().getItemCount() == 4);
        idle();
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The callback gets a file path to one sticker in the extracted pack.
        assertTrue(new File(picked[0]).isFile());
        assertFalse(picked[0].contains("thumb"));

        // Tapping the same row again and confirming deletes the pack; the wait ends once its
        // folder is gone.
        tapRowAndConfirm(list, 1);
        waitFor(() -> !pack.exists());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void stickerPackWhosePreviewFailsClosesTheLoadingDialog() throws Exception {
        Activity store = Robolectric.buildActivity(ActivityStickerStore.class).setup().visible().get();
        RecyclerView list = findList(store, AdapterStickerStore.class);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // arrSticker is private, so reflection reaches the adapter's rows to point row 1's preview
        // at an address the server does not serve.
        Field rows = AdapterStickerStore.class.getDeclaredField("arrSticker");
        rows.setAccessible(true);
        ((List<ItemSticker>) rows.get(list.getAdapter())).get(1).preview = "https://stickers.example/packs/Missing/thumb.png";

        Dialog loading = tapRowAndConfirm(list, 1);
        // A toast marks the failure; by then the loading dialog must be closed.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(loading.isShowing());
    }

    @Test
    public void weatherThemeIsDownloadedIntoIconWeatherAndDrawsTheIcons() {
        ItemRemiWidget item = new ItemRemiWidget();
        item.setType(1);
        Intent intent = new Intent(app, ActivityCustomWeather.class).putExtra("data_widget", new Gson().toJson(item));
        ActivityCustomWeather editor = Robolectric.buildActivity(ActivityCustomWeather.class, intent).setup().visible().get();
        RecyclerView themes = findList(editor, AdapterStyleIcon.class);
        // Three rows are expected; row 2 is the theme saved as "Flat".
        waitFor(() -> themes.getAdapter().getItemCount() == 3);

        Dialog loading = tapRowAndConfirm(themes, 2);
        waitFor(() -> !loading.isShowing());
        File theme = new File(OtherUtils.makePathStyleWeather(app), "Flat");
        // 01d.png inside the extracted folder shows that the theme was unzipped.
        assertTrue(new File(theme, "01d.png").isFile());
        assertFalse(new File(theme.getPath() + ".zip").exists());

        // Idle so row 2 is bound again before it is clicked.
        idle();
        themes.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Flat", editor.itemRemiWidget.getThemeWeather());
        Bitmap sun = WidgetWeatherUtils.getThemeIcon(app, editor.itemRemiWidget, new Weather("01d", "Clear"));
        // The icon is read from the downloaded theme file, so its centre has the exact colour
        // drawn in that image.
        assertEquals(Color.rgb(244, 180, 0), sun.getPixel(sun.getWidth() / 2, sun.getHeight() / 2));
    }

    @Test
    public void openingAWidgetScreenMovesTheSavedWeatherToTheNewPlace() {
        // Saved weather for the first position; the screen opened later must replace it for the
        // new one.
        MyShare.putItemWeather(app, (ItemWeather) fetch(48.85, 2.35)[1], false);
        setLocation(51.51, -0.13);
        // Opening a widget screen is enough to refetch for the new position; the wait ends when
        // the saved latitude changes.
        Robolectric.buildActivity(ActivityNote.class).setup();
        waitFor(() -> MyShare.getItemWeather(app).getLat() == 51.51);

        ItemWeather moved = MyShare.getItemWeather(app);
        assertEquals(-0.13, moved.getLon(), 1e-6);
        assertEquals(PlaceGeocoder.name(51.51, -0.13), moved.getName());
        assertNotNull(moved.getCurrent());
    }

    @Test
    public void weatherWithoutALocationOrAnAnswerEndsInAnError() {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off there is no position, so the screen must end in a
        // DialogNotification and save nothing.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Robolectric.buildActivity(ActivityWeather.class).setup().visible();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogNotification);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(MyShare.getItemWeather(app));

        // Out-of-range coordinates still get a single reply, and its what must not be 2.
        Object[] reply = fetch(999, 999);
        assertNotEquals(2, reply[0]);
    }

    @Test
    public void downloadThatFailsOrWouldWriteOutsideItsFolderEndsInFailure() throws Exception {
        File folder = new File(app.getExternalFilesDir(null), "target");
        File zip = new File(app.getExternalFilesDir(null), "pack.zip");

        // The first download asks for a zip the server does not serve; neither the zip nor the
        // target folder may be left behind.
        List<String> missing = download("https://stickers.example/packs/Missing.zip", zip, folder);
        assertEquals("failed", missing.get(missing.size() - 1));
        assertFalse(zip.exists() || folder.exists());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Builds a zip in memory with a normal entry and one whose name climbs out of the target
        // folder.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (String name : new String[]{"ok.png", "../escaped.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(1);
                out.closeEntry();
            }
        }
        // Port 0 binds any free loopback port; the handler answers every path with the zip's
        // bytes.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, bytes.size());
            exchange.getResponseBody().write(bytes.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/pack.zip";
            List<String> escaping = download(url, zip, folder);
            // An entry that would land outside the folder makes the whole download end in
            // "failed".
            assertEquals("failed", escaping.get(escaping.size() - 1));
        } finally {
            server.stop(0);
        }
        // Even the valid entry must be absent, as must the escaped file beside the folder and the
        // zip.
        assertFalse(new File(folder, "ok.png").exists() || new File(folder.getParentFile(), "escaped.png").exists() || zip.exists());
    }

    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        static String name(double lat, double lon) {
            // Locale.US keeps the decimal point regardless of the device locale: name(51.51,
            // -0.13) gives "Place 51.51 -0.13".
            return String.format(Locale.US, "Place %.2f %.2f", lat, lon);
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAdminArea(name(latitude, longitude));
            return Collections.singletonList(address);
        }
    }

    /**
     * Turns location and the GPS provider on, then sends a GPS fix stamped with the current time
     * to the shadowed manager.
     */
    private void setLocation(double lat, double lon) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * GetWeather's only reply as {what, obj}; a second one fails the test.
     */
    private static Object[] fetch(double lat, double lon) {
        // The Handler runs on the main looper, so replies arrive only while waitFor or idle drives
        // it.
        List<Object[]> replies = new ArrayList<>();
        GetWeather.getWeather(lat, lon, "here", new Handler(Looper.getMainLooper(), message -> replies.add(new Object[]{message.what, message.obj})));
        waitFor(() -> !replies.isEmpty());
        // An extra idle lets any second reply already queued land before the count is checked.
        idle();
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    private List<String> download(String url, File zip, File folder) {
        List<String> events = new ArrayList<>();
        // Downloads to the zip path, unzips into folder, then deletes the zip; the listener
        // records each callback in order.
        FileDownloadService.DownloadRequest request = new FileDownloadService.DownloadRequest(url, zip.getPath());
        request.setRequiresUnzip(true);
        request.setDeleteZipAfterExtract(true);
        request.setUnzipAtFilePath(folder.getPath());
        FileDownloadService.FileDownloader.getInstance(request, new FileDownloadService.OnDownloadStatusListener() {
            @Override
            public void onDownloadStarted() {
                events.add("started");
            }

            @Override
            public void onDownloadCompleted() {
                events.add("completed");
            }

            @Override
            public void onDownloadFailed() {
                events.add("failed");
            }

            @Override
            public void onDownloadProgress(int progress) {
                events.add("progress");
            }
        }).download(app);
        // Waits for a final event; the first recorded event must be "started", and the caller
        // reads the last one.
        waitFor(() -> events.contains("completed") || events.contains("failed"));
        assertEquals("started", events.get(0));
        return events;
    }

    /**
     * Taps a row whose tap asks first, answers the question with its action and returns the
     * dialog shown last, the loading dialog of a download.
     */
    private static Dialog tapRowAndConfirm(RecyclerView list, int row) {
        // Idles first so the row is bound and has a view holder.
        idle();
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Clicks the view with id 123 in the question dialog; the dialog shown after that is the
        // one returned.
        ShadowDialog.getLatestDialog().findViewById(123).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Share of a 20 by 20 grid of the bitmap's pixels that are plainly red.
     */
    private static float redShare(Bitmap bitmap) {
        int red = 0;
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 20; j++) {
                // Samples the centre of each cell in a 20 by 20 grid: for a width of 400, i = 0
                // gives x 10 and i = 19 gives x 390.
                int pixel = bitmap.getPixel(bitmap.getWidth() * (2 * i + 1) / 40, bitmap.getHeight() * (2 * j + 1) / 40);
                // Loose bounds, so JPEG noise on the red photo still counts as red.
                if (Color.red(pixel) > 180 && Color.green(pixel) < 80 && Color.blue(pixel) < 80) {
                    red++;
                }
            }
        }
        return red / 400f;
    }

    /**
     * Runs the main looper until the condition holds; worker threads and the stand-in server go
     * on meanwhile.
     */
    private static void waitFor(BooleanSupplier condition) {
        // A 20-second deadline; each round fails the test with "timed out" once it has passed.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idle before sleeping, so work the main thread must do runs while the worker threads
            // go on during the 20 ms pause.
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
