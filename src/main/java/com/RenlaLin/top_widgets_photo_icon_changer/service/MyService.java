/*
 * Foreground service that drives widget refreshes from screen broadcasts and a timer that fires at
 * each minute boundary. onCreate registers the receiver, creates the WidgetManager, starts the
 * timer and refreshes once, and onStartCommand posts the ongoing notification the first time it
 * runs. The receiver and the runnable run on the main thread and share screenOn and the stored
 * day, hour and minute. onDestroy and onTaskRemoved both schedule a restart through AlarmManager
 * and broadcast to MyTimerBroadcast.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.service;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.RenlaLin.top_widgets_photo_icon_changer.ActivitySplash;
import com.RenlaLin.top_widgets_photo_icon_changer.R;

import java.util.Calendar;

public class MyService extends Service {
    /**
     * The same id names the channel created in onStartCommand and the one the builder posts to, so
     * the two must match.
     */
    public static final String CHANNEL_ID = "10242310";
    public static final int ID_NOTIFICATION = 343223;
    /**
     * A null builder means the foreground notification has not been posted yet, and onStartCommand
     * uses that as its run-once guard.
     */
    private NotificationCompat.Builder builder;
    private WidgetManager widgetManager;
    /**
     * Starts true in onCreate and is then set only by screen broadcasts. The runnable reads it to
     * choose between a full refresh and checkTime.
     */
    private boolean screenOn;
    private Handler handler;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    screenOn = true;
                    widgetManager.checkAllWidget();
                    Calendar calendar = Calendar.getInstance();
                    int day = calendar.get(Calendar.DAY_OF_YEAR);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);
                    // Refreshes at most once per clock minute on screen-on. The fields start at 0
                    // and DAY_OF_YEAR is never 0, so the first screen-on always updates. A second
                    // screen-on at the same 10:15 skips updateWidget. The timer tick does not
                    // change these fields.
                    if (day != MyService.this.day || hour != MyService.this.hour || minute != MyService.this.minute) {
                        widgetManager.updateWidget();
                        MyService.this.day = day;
                        MyService.this.hour = hour;
                        MyService.this.minute = minute;
                    }
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    screenOn = false;
                    break;
                // Lets any sender of this action force a refresh. The string must match the one in
                // the IntentFilter in onCreate.
                case "action_update_notification":
                    widgetManager.updateWidget();
                    break;
            }
        }
    };
    private int day;
    private int hour;
    private int minute;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The receiver is registered before widgetManager is assigned. No broadcast is delivered
        // in between because delivery goes through the main thread, which is still running
        // onCreate.
        IntentFilter intentFilter = new IntentFilter("action_update_notification");
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(receiver, intentFilter);
        widgetManager = new WidgetManager(this);
        screenOn = true;
        // The no-argument Handler binds to the calling thread's looper, here the main thread, so
        // runnable callbacks never overlap with receiver callbacks.
        handler = new Handler();
        startHandler();
        widgetManager.updateWidget();
    }

    /**
     * Delays until the next whole minute. Starting at 10:15:42.300, adding a minute gives
     * 10:16:42.300 and zeroing seconds gives 10:16:00.300, an 18000 ms delay. Milliseconds are not
     * cleared, so ticks land a fraction of a second past the minute.
     */
    private void startHandler() {
        Calendar calendar = Calendar.getInstance();
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 0);
        // Removing any pending post first keeps a single timer chain, even when startHandler is
        // called again.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, calendar.getTimeInMillis() - start);
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes first, so the next tick is queued before the widget work runs.
            startHandler();
            if (screenOn) {
                widgetManager.checkAllWidget();
                widgetManager.updateWidget();
            } else {
                widgetManager.checkTime();
            }
        }
    };

    @Override
    public void onDestroy() {
        if (builder != null) {
            builder = null;
        }
        this.unregisterReceiver(receiver);
        handler.removeCallbacks(runnable);
        // The restart alarm and the broadcast are issued before super.onDestroy, while the service
        // context is still usable.
        tryRestart();
        sendRestartSignal();
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        sendRestartSignal();
        tryRestart();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (builder == null) {
            // Notification channels exist only from API 26. IMPORTANCE_LOW keeps the ongoing
            // notification silent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.channel_name), NotificationManager.IMPORTANCE_LOW);
                channel.setDescription(getString(R.string.app_name));
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
            }
            makeNotification();
        }
        // A load-weather start request refreshes only while the screen is on. Other start requests
        // just make sure the notification exists.
        if (intent != null && intent.getAction() != null && intent.getAction().equals("action_load_weather"))
            if (screenOn) {
                widgetManager.checkAllWidget();
                widgetManager.updateWidget();
            }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Builds an ongoing, low-priority notification whose tap opens ActivitySplash in a fresh task.
     * FLAG_IMMUTABLE exists only from API 23, hence the version split. startForeground then ties
     * the service to that notification.
     */
    private void makeNotification() {
        Intent intent = new Intent(this, ActivitySplash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        }
        builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        builder.setAutoCancel(false)
                .setSmallIcon(R.drawable.icon_notification)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.content_notification));
        startForeground(ID_NOTIFICATION, builder.build());
    }

    // Schedules the service to be started again 10 seconds from now.
    private void tryRestart() {
        Intent intent = new Intent(getApplicationContext(), MyService.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call.
            // AlarmManager.set with that PendingIntent replaces the earlier alarm instead of
            // adding a second one.
            pendingIntent = PendingIntent.getService(getApplicationContext(),
                    1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getService(getApplicationContext(),
                    1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Object alarmService = getSystemService(ALARM_SERVICE);
        if (alarmService != null) {
            AlarmManager alarmManager = (AlarmManager) alarmService;
            // RTC does not wake the device, so the restart can fire later than 10 seconds if the
            // device is asleep.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 10000, pendingIntent);
        }
    }

    private void sendRestartSignal() {
        // An explicit component intent, so only MyTimerBroadcast in this app receives it.
        Intent intent = new Intent(this, MyTimerBroadcast.class);
        sendBroadcast(intent);
    }

}
