/*
 * Schedules a one-shot broadcast back to this receiver near the next minute boundary, and on
 * delivery starts the widget service, advances the stored widget state and redraws every widget.
 * setAlarm and cancelAlarm build equal PendingIntents, with the same target class and request code
 * 12222, so cancelAlarm removes exactly what setAlarm registered.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

import java.util.Calendar;

public class MyTimerBroadcast extends BroadcastReceiver {
    public static void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MyTimerBroadcast.class);
        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE is only added from API 23, where it exists. FLAG_UPDATE_CURRENT reuses a
        // matching PendingIntent instead of creating a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, 12222, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 12222, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Calendar calendar = Calendar.getInstance();
        int second = calendar.get(Calendar.SECOND);
        // Trace: at 10:15:03 the second is 3 (≤ 4), so 60 s are added, giving 10:16:03. At
        // 10:15:30 the minute is bumped and seconds are zeroed, giving 10:16:00.
        if (second <= 4) {
            calendar.add(Calendar.SECOND, 60);
        } else {
            calendar.add(Calendar.MINUTE, 1);
            calendar.set(Calendar.SECOND, 0);
        }
        // RTC does not wake the device, so the broadcast waits until the device is awake, and
        // set() fires only once.
        alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
    }

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, MyTimerBroadcast.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, 12222, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 12222, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context == null){
            return;
        }
        // Refresh state is saved by checkAllWidget before updateWidget, so the providers draw the
        // advanced photo index and the cleared countdown flags.
        OtherUtils.startServiceWidget(context);
        WidgetManager widgetManager=new WidgetManager(context);
        widgetManager.checkAllWidget();
        widgetManager.updateWidget();
    }
}
