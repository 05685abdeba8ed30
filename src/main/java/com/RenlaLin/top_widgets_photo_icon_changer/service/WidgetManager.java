/*
 * Reads the saved widget list through MyShare, advances each entry's state by type, and writes the
 * list back only when some entry changed. Photo widgets step to their next photo, and countdown
 * widgets that have expired raise one notification. The presence of a weather widget can trigger a
 * network refresh of the stored weather, which redraws all widgets through BaseProvider when it
 * returns. The isLoadWeather flag stops this instance from starting a second weather request while
 * one is pending.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.RenlaLin.top_widgets_photo_icon_changer.ActivitySplash;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BaseProvider;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.GetWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;

import java.util.ArrayList;
import java.util.Calendar;

public class WidgetManager {
    private final Context context;
    /**
     * Per instance only, so separate WidgetManager objects, such as the one created on each alarm,
     * do not share this guard.
     */
    private boolean isLoadWeather;

    public WidgetManager(Context context) {
        this.context = context;
    }

    public void checkAllWidget() {
        boolean isChange = MyShare.isChangePhoto(context);
        boolean isWeather = false;
        boolean isUpDate = false;
        ArrayList<ItemRemiWidget> listWidget = MyShare.getArrWidget(context);
        // An empty list returns before the weather check, so no weather refresh happens either.
        if (listWidget.size() == 0) {
            return;
        }
        for (ItemRemiWidget itemRemiWidget : listWidget) {
            // type 1: weather widget
            if (itemRemiWidget.getType() == 1) {
                isWeather = true;
                continue;
            }
            // type 3: photo widget
            if (itemRemiWidget.getType() == 3) {
                if (isChange) {
                    int nextStepPhoto = itemRemiWidget.getStepPhoto() + 1;
                    // Wraps around the list: with 3 photos and step 2, the next step is 3, which
                    // resets to 0.
                    if (nextStepPhoto >= itemRemiWidget.getArrPhoto().size()) {
                        nextStepPhoto = 0;
                    }
                    itemRemiWidget.setStepPhoto(nextStepPhoto);
                } else {
                    continue;
                }
            // type 8: countdown widget
            } else if (itemRemiWidget.getType() == 8) {
                // Clearing enbSound makes the notification fire once, and the cleared flag is kept
                // because isUpDate leads to putArrWidget.
                if (itemRemiWidget.isEnbSound() && itemRemiWidget.getTime() <= System.currentTimeMillis()) {
                    itemRemiWidget.setEnbSound(false);
                    initNotification(itemRemiWidget);
                } else {
                    continue;
                }
            } else {
                continue;
            }
            // Only entries that changed reach this point; all others take a continue above.
            isUpDate = true;
        }

        if (isWeather && !isLoadWeather) {
            ItemWeather itemWeather = MyShare.getItemWeather(context);
            if (itemWeather != null && itemWeather.getCurrent() != null) {
                Calendar calendarLoad = Calendar.getInstance();
                // dt is in seconds, hence the × 1000. A reload is requested unless the stored
                // reading's dt falls on today's day-of-year plus one at the current hour of day.
                int dayNext = calendarLoad.get(Calendar.DAY_OF_YEAR) + 1;
                int hNext = calendarLoad.get(Calendar.HOUR_OF_DAY);
                calendarLoad.setTimeInMillis(itemWeather.getCurrent().getDt() * 1000L);
                int dayWea = calendarLoad.get(Calendar.DAY_OF_YEAR);
                int hWea = calendarLoad.get(Calendar.HOUR_OF_DAY);
                if (dayNext != dayWea || hNext != hWea) {
                    loadWeather(context, itemWeather);
                }
            }

        }
        if (!isUpDate) {
            return;
        }
        // Nothing is written when no photo advanced and no countdown fired.
        MyShare.putArrWidget(context, listWidget);
    }

    private void loadWeather(Context context, ItemWeather itemWeather) {
        // Returns without setting isLoadWeather, so a later check can retry once the network is
        // back.
        if (!OtherUtils.isInternetAvailable(context)) {
            return;
        }
        isLoadWeather = true;
        // new Handler(callback) binds to the calling thread's Looper, so this must run on a thread
        // that has one, and the callback runs on that thread.
        GetWeather.getWeather(itemWeather.getLat(), itemWeather.getLon(), itemWeather.getName(), new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                // Cleared on any reply, success or not, so a failed request does not block later
                // reloads.
                isLoadWeather = false;
                // Only message.what == 2 with a non-null ItemWeather is saved and redrawn.
                if (message.what == 2) {
                    ItemWeather itemWeather1 = (ItemWeather) message.obj;
                    if (itemWeather1 != null) {
                        MyShare.putItemWeather(context, itemWeather1, true);
                        updateWidget();
                    }
                }
                return true;
            }
        }));
    }

    public void updateWidget() {
        BaseProvider.updateAll(context);
    }

    /**
     * Handles the countdown part of checkAllWidget alone, with no photo stepping and no weather
     * reload.
     */
    public void checkTime() {
        boolean isUpDate = false;
        ArrayList<ItemRemiWidget> listWidget = MyShare.getArrWidget(context);
        if (listWidget.size() == 0) {
            return;
        }
        for (ItemRemiWidget itemRemiWidget : listWidget) {
            // type 8: countdown widget
            if (itemRemiWidget.getType() == 8) {
                if (itemRemiWidget.isEnbSound() && itemRemiWidget.getTime() <= System.currentTimeMillis()) {
                    isUpDate = true;
                    itemRemiWidget.setEnbSound(false);
                    initNotification(itemRemiWidget);
                }
            }
        }
        if (!isUpDate) {
            return;
        }
        MyShare.putArrWidget(context, listWidget);
    }

    private void initNotification(ItemRemiWidget itemWidget) {

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating a channel that already exists does nothing, so
        // repeating this for each notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel(MyService.CHANNEL_ID, context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(context.getString(R.string.app_name));
            notificationManager.createNotificationChannel(notificationChannel);
        }

        String note = itemWidget.getNote();
        if (note == null) {
            note = "";
        }

        Intent intent = new Intent(context, ActivitySplash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Every countdown notification uses request code 0 and the same intent, so they share
            // one PendingIntent that opens ActivitySplash in a fresh task.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Bitmap bitmap = BaseProvider.getBitmap(context, itemWidget);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, MyService.CHANNEL_ID)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_clock_notification)
                .setContentTitle(context.getString(R.string.countdown_widget))
                .setContentText(note)
                .setLargeIcon(bitmap)
                .setContentIntent(pendingIntent)
                .setGroup("countdown_group")
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // Passing null to bigLargeIcon hides the large icon while expanded, so the bitmap is not
        // shown twice.
        builder.setStyle(new NotificationCompat.BigPictureStyle()
                .bigPicture(bitmap)
                .bigLargeIcon(null));
        if (notificationManager != null) {
            // The notification id is type × 100 + style; for example, type 8 with style 2 gives
            // 802. Countdown widgets with the same style therefore replace each other's
            // notification.
            notificationManager.notify(itemWidget.getType() * 100 + itemWidget.getStyle(), builder.build());
        }
    }
}
