package com.RenlaLin.top_widgets_photo_icon_changer;

import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.findAll;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.idle;
import static com.RenlaLin.top_widgets_photo_icon_changer.Screens.imageOf;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BaseProvider;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.battery.ActivityBattery;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar.ActivityCalendar;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.ActivityClock;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.ActivityContact;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.ActivityNote;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.quotes.ActivityQuotes;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * The styles whose own colours put their text on a background of about the same colour: drawn
 * from the item that the pick screen hands to the editor, the text reads at 3:1 or better against
 * the pixels right around it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextReadsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textReadsOnItsStyleBackground() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.READ_CONTACTS);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        StringBuilder unread = new StringBuilder();
        check(unread, ActivityClock.class, "im_clock_preview_", 0, 36, 0, 16, 21, 41, 12, 10, 7, 26, 22, 29);
        check(unread, ActivityClock.class, "im_clock_preview_", 1, 29);
        check(unread, ActivityCalendar.class, "im_calendar_preview_", 0, 1, 10, 19, 24, 33, 3);
        check(unread, ActivityCalendar.class, "im_calendar_preview_", 1, 12, 2, 16, 17, 8, 36, 38, 27);
        check(unread, ActivityNote.class, "im_note_preview_", 0, 9, 11, 12);
        check(unread, ActivityNote.class, "im_note_preview_", 1, 11, 3);
        check(unread, ActivityBattery.class, "im_battery_style_", 0, 3, 11);
        check(unread, ActivityContact.class, "im_contact_style_", 0, 7);
        check(unread, ActivityQuotes.class, "im_quotes_preview_", 0, 30);
        assertTrue("under 3:1:" + unread, unread.length() == 0);
    }

    /**
     * Taps each style's preview on the pick screen and draws the item it hands on, as the home
     * screen would, with a note and a contact where it has none; notes in unread each style whose
     * text in the colour of the slot reads on under nine tenths of its stroke edges, or not at all.
     */
    private void check(StringBuilder unread, Class<? extends Activity> screen, String preview, int slot, int... styles) {
        Activity pick = Robolectric.buildActivity(screen, new Intent(context, screen)).setup().visible().get();
        idle();
        RecyclerView list = findAll(pick.getWindow().getDecorView(), RecyclerView.class).get(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 40000);
        for (int style : styles) {
            imageOf(list, context.getResources().getIdentifier(preview + style, "drawable", context.getPackageName())).performClick();
            idle();
            Intent toEditor = shadowOf(pick).getNextStartedActivityForResult().intent;
            ItemRemiWidget item = new Gson().fromJson(toEditor.getStringExtra("data_widget"), ItemRemiWidget.class);
            if (item.getNote() == null || item.getNote().isEmpty()) item.setNote("Buy milk and bread");
            ArrayList<ItemContact> contacts = new ArrayList<>();
            contacts.add(new ItemContact("1", "Anna", null));
            item.setArrContact(contacts);
            if (readShare(BaseProvider.getBitmap(context, item), item.getColor(slot)) < 0.9f)
                unread.append(' ').append(screen.getSimpleName()).append(' ').append(style);
        }
    }

    /**
     * Of the pixels of exactly the colour that lie at an edge, the share with an opaque pixel of
     * another colour at 3:1 or more within four pixels across the edge; 0 when the colour has
     * under 40 such edge pixels, as for text drawn in the colour of what lies behind it.
     */
    private static float readShare(Bitmap bitmap, int color) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        double lum = ColorUtils.calculateLuminance(color | 0xFF000000);
        int[][] dirs = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        int edges = 0, read = 0;
        for (int y = 4; y < h - 4; y++) {
            for (int x = 4; x < w - 4; x++) {
                if (px[y * w + x] != color) continue;
                boolean edge = false;
                double best = 1;
                for (int[] d : dirs) {
                    for (int k = 1; k <= 4; k++) {
                        int c = px[(y + d[1] * k) * w + x + d[0] * k];
                        if (c == color) break;
                        if (Color.alpha(c) < 255) continue;
                        edge = true;
                        double l = ColorUtils.calculateLuminance(c);
                        best = Math.max(best, (Math.max(l, lum) + 0.05) / (Math.min(l, lum) + 0.05));
                    }
                }
                if (edge) {
                    edges++;
                    if (best >= 3) read++;
                }
            }
        }
        return edges < 40 ? 0 : read / (float) edges;
    }
}
