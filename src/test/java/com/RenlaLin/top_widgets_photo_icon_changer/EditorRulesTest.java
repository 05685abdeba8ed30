/*
 * Checks rules beneath the note editor and the refresh. It covers how MyShare decides a photo is
 * due or weather is current, and when cropped sticker files are deleted or kept. It also covers
 * how the shadow, trimming, text wrapping and vector icons size and colour bitmaps, and where the
 * editor sliders stop. Time rules are tested by rewriting stored timestamps in the my_share
 * preferences rather than waiting. Editor tests go through the Screens helpers that open the
 * editor and drive pickers and dialogs.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findAll;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findList;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.idle;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.openNoteEditor;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.waitFor;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewSeekbar;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BaseProvider;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BitmapUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TextRect;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.VectorDrawableCreator;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemIcon;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemPaths;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.ActivityCustomNote;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

/**
 * The rules under the editor and the refresh: the slideshow interval, weather freshness, the
 * cropped sticker files, and the widget shadow and trimming.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void photoChangesOnceItsIntervalHasPassed() {
        // The interval is 3 minutes. With no time stored, the first check is due and records now,
        // so a second call right away is not due.
        MyShare.putTimeChangePhoto(app, 3);
        assertTrue(MyShare.isChangePhoto(app));
        assertFalse(MyShare.isChangePhoto(app));
        // 2 minutes ago is under the interval; 3 minutes ago reaches it. Each true result stores a
        // new time, so the check right after is false again.
        storeTimeAgo("time_change", Duration.ofMinutes(2));
        assertFalse(MyShare.isChangePhoto(app));
        storeTimeAgo("time_change", Duration.ofMinutes(3));
        assertTrue(MyShare.isChangePhoto(app));
        assertFalse(MyShare.isChangePhoto(app));
    }

    @Test
    public void weatherIsCurrentOnlyWithinTheHourOfItsDownload() {
        // With no weather stored yet, nothing is current.
        assertFalse(MyShare.checkWeather(app));
        MyShare.putItemWeather(app, new ItemWeather(), true);
        assertTrue(MyShare.checkWeather(app));
        // The download time moves back an hour. Saving with false keeps that old time, so the hour
        // has run out and the check fails.
        storeTimeAgo("time_load_weather", Duration.ofHours(1));
        // a new place alone is no fresh download
        MyShare.putItemWeather(app, new ItemWeather(), false);
        assertFalse(MyShare.checkWeather(app));
    }

    @Test
    public void croppedStickerFilesAreKeptWhileTheWidgetShowsThem() throws Exception {
        ActivityCustomNote editor = openNoteEditor();
        File first = cropSticker(editor);
        File second = cropSticker(editor);
        // The test sleeps so any background deletion has finished before files are checked.
        Thread.sleep(300);
        // A second crop replaces the sticker path and deletes the earlier file.
        assertFalse(first.exists());
        assertEquals(second.getPath(), editor.itemRemiWidget.getSticker());
        // Apply keeps the file on show and returns its path in the widget JSON.
        editor.onApplyClick();
        Thread.sleep(300);
        assertTrue(second.exists());
        ItemRemiWidget result = new Gson().fromJson(shadowOf(editor).getResultIntent().getStringExtra("data_widget"), ItemRemiWidget.class);
        assertEquals(second.getPath(), result.getSticker());

        ActivityCustomNote discarded = openNoteEditor();
        File unused = cropSticker(discarded);
        // Back without applying deletes the crop, since no widget shows it.
        discarded.onBackPressed();
        Thread.sleep(300);
        assertFalse(unused.exists());
    }

    @Test
    public void drawingHelpersShadowTrimWrapAndDrawIcons() {
        ItemRemiWidget photo = new ItemRemiWidget();
        photo.setType(3);
        // The photo widget drawn without shadow is the baseline. Shadow on with value 0 keeps its
        // width; 100 widens the bitmap and paints the added bottom margin, checked at a point
        // inside it.
        Bitmap plain = BaseProvider.getBitmap(app, photo);
        photo.setShadow(true);
        photo.setShadowValue(0);
        Bitmap none = BaseProvider.getBitmap(app, photo);
        assertEquals(plain.getWidth(), none.getWidth());
        photo.setShadowValue(100);
        Bitmap shadowed = BaseProvider.getBitmap(app, photo);
        assertTrue(shadowed.getWidth() > plain.getWidth());
        assertTrue(Color.alpha(shadowed.getPixel(shadowed.getWidth() / 2, shadowed.getHeight() - 1 - (shadowed.getHeight() - plain.getHeight()) / 4)) > 0);

        Bitmap text = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        // The default paint fills the 20 by 30 rectangle from (10,5) to (30,35), so trim crops to
        // exactly that box.
        new Canvas(text).drawRect(10, 5, 30, 35, new Paint());
        Bitmap trimmed = BitmapUtils.trim(text);
        assertEquals(20, trimmed.getWidth());
        assertEquals(30, trimmed.getHeight());
        // A fully transparent bitmap trims down to 1 by 1 pixel rather than to zero size.
        Bitmap empty = BitmapUtils.trim(Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888));
        assertEquals(1, empty.getWidth() * empty.getHeight());

        Paint paint = new Paint();
        paint.setTextSize(20);
        float line = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        // The width is one pixel short of two words, so each line fits one word. Three words give
        // 3 lines of height. A limit of 2.5 lines allows only 2, so prepare returns 2 line
        // heights.
        int oneWord = (int) paint.measureText("word word") - 1;
        assertEquals((int) (3 * line), new TextRect(paint).prepare("word word word", oneWord, 1000));
        assertEquals((int) (2 * line), new TextRect(paint).prepare("word word word", oneWord, (int) (2.5f * line)));

        ItemIcon square = new ItemIcon();
        square.size = 10;
        square.paths = new ArrayList<>();
        // The 10-unit square is scaled to 40 px, so corner pixel (39,39) is blue. Value 0.5 shows
        // as an alpha near 128 (0.5×255 ≈ 127.5, asserted within 2).
        square.paths.add(new ItemPaths("p", "0.5", "M0,0h10v10h-10z"));
        Bitmap icon = ((BitmapDrawable) VectorDrawableCreator.getVector(app, square, 40, Color.BLUE)).getBitmap();
        assertEquals(40, icon.getWidth());
        assertEquals(Color.BLUE, icon.getPixel(39, 39) | 0xFF000000);
        assertEquals(128, Color.alpha(icon.getPixel(20, 20)), 2);
    }

    @Test
    public void slidersSetTheirValueByDragWithinTheirRange() {
        ActivityCustomNote editor = openNoteEditor();
        for (ViewSeekbar bar : findAll(editor.getWindow().getDecorView(), ViewSeekbar.class)) {
            // Each bar is pressed near its left end and dragged to twice its width. Clamping
            // leaves each at its maximum: round 24, text size 65 and border 100.
            long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, bar.getWidth() * 2, 1, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() * 2, 1, 0));
        }
        assertEquals(24f, editor.itemRemiWidget.getRound(), 0.01f);
        assertEquals(65, editor.itemRemiWidget.getTextSize());
        assertEquals(100, editor.itemRemiWidget.getBorder());
    }

    /**
     * Sets a time that MyShare stored to the given time before now.
     */
    private void storeTimeAgo(String key, Duration ago) {
        // Writes straight to the my_share preferences with commit, so the next MyShare call reads
        // the new time.
        app.getSharedPreferences("my_share", Context.MODE_PRIVATE).edit()
                .putLong(key, System.currentTimeMillis() - ago.toMillis()).commit();
    }

    /**
     * Own photo in the sticker row: pick, crop 1:1, then the first mask; returns the cropped file.
     */
    private File cropSticker(ActivityCustomNote editor) throws Exception {
        // Position 1 of the sticker list is the own-photo entry. The chooser gets a 60 by 40
        // image, then the crop screen is built and its result fed back.
        findList(editor, AdapterSticker.class).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(writePhoto(60, 40)));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity cropScreen = Robolectric.buildActivity(
                Class.forName(crop.getComponent().getClassName()).asSubclass(Activity.class), crop).setup().get();
        shadowOf(editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        idle();
        // waitFor holds until the mask list in the latest dialog has an item, then the first mask
        // is clicked.
        RecyclerView masks = findAll(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class).get(0);
        waitFor(masks, 1);
        masks.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The widget's sticker path names the cropped file.
        return new File(editor.itemRemiWidget.getSticker());
    }
}
