/*
 * Renders and maintains the app's home-screen widgets from the widget list stored through MyShare.
 * Each widget is drawn as one bitmap, chosen by its type code, and placed in a layout whose tap
 * opens an activity with the widget id attached. updateAppWidget redraws one widget and updateAll
 * redraws every stored one, first dropping stored entries whose ids the system no longer reports.
 * onDeleted removes entries and their saved files when widgets are removed, while onUpdate only
 * starts a widget service instead of drawing.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import com.RenlaLin.top_widgets_photo_icon_changer.MainActivity;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBgWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.battery.utils.BatteryUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar.utils.CalendarUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.ActivityShowContact;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils.CountdownUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.day_counter.utils.DayCounterUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.utils.NoteUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.utils.PhotoUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.quotes.utils.QuotesUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.utils.WidgetWeatherUtils;

import java.util.ArrayList;

public class BaseProvider extends AppWidgetProvider {

    /**
     * Null data is ignored; otherwise the click layout is built, the bitmap is drawn into
     * im_photo, and the result is pushed under the widget's own id.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, ItemRemiWidget data) {
        if (data == null) return;

        RemoteViews views = makeView(context, data);
        Bitmap bmBg = getBitmap(context, data);
        views.setImageViewBitmap(R.id.im_photo, bmBg);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(data.getIdWidget(), views);
    }
    public static void updateAll(Context context) {
        ArrayList<ItemRemiWidget> arrItem = MyShare.getArrWidget(context);
        // An empty stored list means there is nothing to draw or prune, so the widget manager is
        // never queried.
        if (arrItem.size() == 0) return;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] idArr = appWidgetManager.getAppWidgetIds(new ComponentName(context, BaseProvider.class));

        // If the system reports at least as many ids as there are stored entries, the list is used
        // unchanged; otherwise some entries belong to removed widgets. Example: ids {4, 9} with
        // stored entries 4, 7 and 9 gives the list 4, 9, which is drawn and saved back, so entry 7
        // is dropped for good.
        if (idArr.length >= arrItem.size()) {
            actionUpdate(context, arrItem);
        } else {
            ArrayList<ItemRemiWidget> arrItemNew = new ArrayList<>();

            // The rebuilt list follows idArr order, keeps only the first entry per id and skips
            // ids that have no stored entry.
            for (int id: idArr) {
                for (ItemRemiWidget item: arrItem) {
                    if (item.getIdWidget() == id) {
                        arrItemNew.add(item);
                        break;
                    }
                }
            }

            actionUpdate(context, arrItemNew);
            MyShare.putArrWidget(context, arrItemNew);
        }

    }

    /**
     * Each failed update is swallowed so that one bad widget does not stop the remaining ones from
     * being redrawn.
     */
    private static void actionUpdate(Context context, ArrayList<ItemRemiWidget> arrItemNew) {
        for (int i = 0; i < arrItemNew.size(); i++) {
            RemoteViews remoteViews = makeView(context, arrItemNew.get(i));
            Bitmap bmBg = getBitmap(context, arrItemNew.get(i));
            remoteViews.setImageViewBitmap(R.id.im_photo, bmBg);

            try {
                AppWidgetManager.getInstance(context).updateAppWidget(arrItemNew.get(i).getIdWidget(), remoteViews);
            } catch (Exception ignored) {
            }
        }
    }

    public static Bitmap getBitmap(Context context, ItemRemiWidget data) {
        Bitmap bm;

        // Codes 1 to 10 each pick one renderer; weather (1) also reads the stored weather item,
        // and any other code falls back to the logo resource.
        switch (data.getType()) {
            case 2 -> bm = ClockUtils.getBitmapClock(context, data);
            case 1 -> bm = WidgetWeatherUtils.getWidgetWeather(context, MyShare.getItemWeather(context), data.getStyle(), data);
            case 6 -> bm = BatteryUtils.getBgBattery(context, data);
            case 5 -> bm = NoteUtils.getBitmapNote(context, data);
            case 8 -> bm = CountdownUtils.getBitmapCountdown(context, data);
            case 4 -> bm = CalendarUtils.getBitmapCalendar(context, data);
            case 7 -> bm = ContactUtils.getBmContact(context, data);
            case 9 -> bm = QuotesUtils.getBitmapQuotes(context, data);
            case 10 -> bm = DayCounterUtils.getBitmapDayCounter(context, data);
            case 3 -> bm = PhotoUtils.makePhoto(context, data);
            default ->
                    bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.im_logo);
        }
        // The shadow is applied after whichever renderer ran, including the fallback, using the
        // widget's own shadow value.
        return data.isShadow() ? BitmapUtils.makeHighlightImage(bm, data.getShadowValue()) : bm;
    }

    public static RemoteViews makeView(Context context, ItemRemiWidget data) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_photo);
        Intent configIntent = new Intent();

        // contact widgets open the contact screen, all others open the main screen
        if (data.getType() == 7) {
            configIntent.setClass(context, ActivityShowContact.class);
        } else {
            configIntent.setClass(context, MainActivity.class);
        }

        configIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The opened activity reads this extra to know which widget was tapped.
        configIntent.putExtra("data_widget", data.getIdWidget());
        PendingIntent configPendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older systems get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // The widget id is the request code so each widget keeps its own PendingIntent;
            // intents differing only in extras would otherwise match, and FLAG_UPDATE_CURRENT
            // would overwrite one widget's id with another's.
            configPendingIntent = PendingIntent.getActivity(context, data.getIdWidget(), configIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            configPendingIntent = PendingIntent.getActivity(context, data.getIdWidget(), configIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        views.setOnClickPendingIntent(R.id.im_photo, configPendingIntent);

        return views;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The guard runs after the superclass call, so a null context only skips starting the
        // service.
        if (context == null) return;
        OtherUtils.startServiceWidget(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        ArrayList<ItemRemiWidget> arrItem = MyShare.getArrWidget(context);

        // For each removed id, the first matching entry has its files deleted and is removed. The
        // break leaves the inner loop at once, which is required because continuing a for-each
        // after remove would throw ConcurrentModificationException. Ids without an entry are
        // skipped.
        for (int id: appWidgetIds) {
            for (ItemRemiWidget item: arrItem) {
                if (item.getIdWidget() == id) {
                    deleteData(context, item);
                    arrItem.remove(item);
                    break;
                }
            }
        }
        // The pruned list is saved once, after every removed id has been handled.
        MyShare.putArrWidget(context, arrItem);
    }

    /**
     * Deletes only files tied to this entry: weather backgrounds, photos for type 3, the sticker
     * for types 4 and 5, and the background file.
     */
    private void deleteData(Context context, ItemRemiWidget data) {
        // bg weather

        if (data.getArrBgWeather() != null && data.getArrBgWeather().size() > 0) {
            for (ItemBgWeather itemBgWeather: data.getArrBgWeather()) {
                // Weather entries with a null name have no file and are skipped.
                if (itemBgWeather.getName() != null) OtherUtils.deleteFile(OtherUtils.makePathBgWeather(context) + "/" + itemBgWeather.getName());
            }
        }

        // photo
        if (data.getType() == 3 && data.getArrPhoto().size() > 0) {
            for (String name: data.getArrPhoto()) {
                OtherUtils.deleteFile(OtherUtils.makePathPhoto(context) + "/" + name);
            }
        }

        // sticker
        if (data.getType() == 4 || data.getType() == 5) {
            // A sticker is deleted only if its path contains the app's sticker folder path; any
            // other sticker path is left on disk.
            if (data.getSticker() != null && !data.getSticker().isEmpty() && data.getSticker().contains(OtherUtils.makePathSticker(context))) {
                OtherUtils.deleteFile(data.getSticker());
            }
        }

        // background
        if (data.getItemBackground() != null
                && data.getItemBackground().path != null && !data.getItemBackground().path.isEmpty()) {

            OtherUtils.deleteFile(OtherUtils.makePathBackground(context) + "/" + data.getItemBackground().path);

        }
    }
}
