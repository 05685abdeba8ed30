/*
 * Drives the note editor's background and colour controls through whole flows under Robolectric. A
 * photo goes through the chooser to a crop screen whose result the editor keeps, and colours go
 * through a picker dialog. openNoteEditor gives each test a fresh editor. pickAndCrop plays the
 * system's part by answering each activity the editor starts, in turn, and chooseInPicker taps a
 * swatch by its grid position. Results are checked on the editor's itemRemiWidget and on bitmaps
 * drawn from list cells.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterBackground;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.ActivityCustomNote;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.utils.NoteUtils;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Editor jobs that go through the outside libraries' replacements in stubs/: a photo of one's own
 * cropped by uCrop as the widget's background, and colours chosen in the colour picker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StubsJobsTest {

    @Test
    public void ownPhotoIsCroppedToTheWidgetAndBecomesItsBackground() throws Exception {
        ActivityCustomNote editor = openNoteEditor();
        Uri photo = writePhoto(800, 400);

        // pickAndCrop returns the crop screen's result code, so RESULT_OK here means a cropped
        // file was handed back to the editor.
        assertEquals(Activity.RESULT_OK, pickAndCrop(editor, photo));

        // The item keeps only a file name; the folder comes from makePathBackground, so both are
        // needed to reach the file.
        String name = editor.itemRemiWidget.getItemBackground().path;
        File file = new File(OtherUtils.makePathBackground(editor), name);
        Bitmap cropped = BitmapFactory.decodeFile(file.getPath());
        assertNotNull(cropped);
        // centre crop to the ratio the editor asks for (100 : the note's height at width 100)
        float ratio = 100f / NoteUtils.getHeightNote(100, editor.itemRemiWidget.getStyle());
        // The ratio is checked with 0.02 of slack: for a requested ratio of 2.0, any crop from
        // 1.98 to 2.02 passes.
        assertEquals(ratio, (float) cropped.getWidth() / cropped.getHeight(), 0.02f);
        assertTrue(cropped.getWidth() <= 1500 && cropped.getHeight() <= 1500);
        // a centred crop keeps the blue middle of the photo and cuts its red sides off
        for (int x : new int[]{1, cropped.getWidth() / 2, cropped.getWidth() - 2}) {
            // Samples the middle row at the left edge, the centre and the right edge. In the 800
            // by 400 photo, blue spans x 200 to 600, so blue at both edges means the crop stayed
            // inside that middle half.
            int pixel = cropped.getPixel(x, cropped.getHeight() / 2);
            assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
        }
    }

    @Test
    public void photoThatCannotBeReadLeavesTheBackgroundAsItWas() throws Exception {
        ActivityCustomNote editor = openNoteEditor();
        // A text file returned as the chosen photo cannot be decoded, so the crop step is expected
        // to cancel.
        File notImage = new File(editor.getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(notImage)) {
            out.write("not a picture".getBytes());
        }

        assertEquals(Activity.RESULT_CANCELED, pickAndCrop(editor, Uri.fromFile(notImage)));

        // A fresh editor has no background item, so null shows that the cancelled crop left
        // nothing behind.
        assertNull(editor.itemRemiWidget.getItemBackground());
    }

    @Test
    public void colourPickerSetsTheTextColourAndTheBackgroundColour() throws Exception {
        ActivityCustomNote editor = openNoteEditor();

        // The colour list fills from a worker thread, so waitFor lets at least four rows arrive
        // before cell 3 is read.
        RecyclerView texts = findList(editor, AdapterColorText.class);
        waitFor(texts, 4);
        // Cell 3 drawn before the tap is the look of an unchosen cell; after the tap it must draw
        // differently.
        Bitmap plain = cell(texts, 3);
        texts.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertFalse(cell(texts, 3).sameAs(plain));

        // the first cell of each list opens the picker; a swatch (hue column, full-colour row) is tapped, then OK
        clickFirstCell(texts);
        // Column 4, row 3 of the picker grid is expected to give pure green as the first text
        // colour.
        chooseInPicker(4, 3);
        assertEquals(Color.GREEN, editor.itemRemiWidget.getColor(0));
        // the cell chosen before no longer shows as chosen
        assertTrue(cell(texts, 3).sameAs(plain));

        clickFirstCell(findList(editor, AdapterBackground.class));
        // Column 8 on the same row is expected to give blue, stored as the first entry of the
        // background's arrColor.
        chooseInPicker(8, 3);
        assertEquals(Color.BLUE, (int) editor.itemRemiWidget.getItemBackground().arrColor.get(0));
    }

    /**
     * Taps the background list's photo slot, answers the chooser with the photo, runs the crop
     * screen that the editor starts and hands its result back, as the system would.
     */
    private static int pickAndCrop(ActivityCustomNote editor, Uri photo) throws Exception {
        // Position 1 of the background list opens the photo chooser; the row must already be
        // bound, or findViewHolderForAdapterPosition gives null.
        findList(editor, AdapterBackground.class).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Answers the chooser as a picker app would, with the photo's uri as the result data.
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        // The editor reacts to the chosen photo by starting the crop screen for a result.
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Builds whatever activity the crop intent names. setup runs its whole start, during which
        // it is expected to finish at once with its result, as isFinishing then checks.
        Activity cropScreen = Robolectric.buildActivity(
                Class.forName(crop.getComponent().getClassName()).asSubclass(Activity.class), crop).setup().get();
        ShadowActivity shadowCrop = shadowOf(cropScreen);
        assertTrue(cropScreen.isFinishing());
        // Hands the crop screen's code and data back to the editor, then idles so the editor's
        // handling ends before the caller reads the item.
        shadowOf(editor).receiveResult(crop, shadowCrop.getResultCode(), shadowCrop.getResultIntent());
        idle();
        return shadowCrop.getResultCode();
    }

    private static void chooseInPicker(int column, int row) {
        // The picker is the most recently shown dialog; idling after the check lets its pending
        // work run before the picker's width is read.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        idle();
        ColorPickerView picker = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // The picker is taken as a grid of square cells, 12 across. For a picker 1200 pixels wide,
        // column 4, row 3 is touched at (450, 350), the middle of that cell.
        float cell = picker.getWidth() / 12f;
        float x = (column + 0.5f) * cell, y = (row + 0.5f) * cell;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap; the positive button then
        // confirms the colour.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * What the list's cell at the position shows, once the list has taken in its changes.
     */
    private static Bitmap cell(RecyclerView list, int position) {
        // Moves the main looper's clock on by a second, so delayed work due within it runs before
        // the cell is drawn; otherwise the drawing could come before the change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = list.findViewHolderForAdapterPosition(position).itemView;
        // Draws the cell into a bitmap of its own size, so two looks of the same cell can be
        // compared with sameAs.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void clickFirstCell(RecyclerView list) throws InterruptedException {
        // Waits for position 0 first, since an unbound row has no view holder to click.
        waitFor(list, 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
    }

    /**
     * The first view of the type below root, in layout order; fails the test when there is none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type);
        assertTrue(!all.isEmpty());
        return all.get(0);
    }
}
