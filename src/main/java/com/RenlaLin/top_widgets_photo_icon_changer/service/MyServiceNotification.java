/*
 * Runs the same minute-aligned widget refresh as MyService, but inside a
 * NotificationListenerService. Setup runs in onListenerConnected rather than onCreate, and there
 * is no foreground notification or restart scheduling. The screen receiver and the handler
 * runnable run on the main thread and share screenOn and the stored day, hour and minute.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.service.notification.NotificationListenerService;

import java.util.Calendar;

public class MyServiceNotification extends NotificationListenerService {
    private WidgetManager widgetManager;
    /**
     * Set true on connect and then changed only by screen broadcasts. The runnable uses it to pick
     * a full refresh or only checkTime.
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
                    // Refreshes once per clock minute on screen-on. The fields start at 0 and
                    // DAY_OF_YEAR starts at 1, so the first screen-on always updates. Timer ticks
                    // leave these fields unchanged.
                    if (day != MyServiceNotification.this.day || hour != MyServiceNotification.this.hour || minute != MyServiceNotification.this.minute) {
                        widgetManager.updateWidget();
                        MyServiceNotification.this.day = day;
                        MyServiceNotification.this.hour = hour;
                        MyServiceNotification.this.minute = minute;
                    }
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    screenOn = false;
                    break;
                // The action string must match the IntentFilter built in onListenerConnected.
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
    public void onListenerConnected() {
        super.onListenerConnected();
        IntentFilter intentFilter = new IntentFilter("action_update_notification");
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(receiver, intentFilter);
        // widgetManager exists only after the listener connects. The runnable is first posted in
        // startHandler further down, after this assignment.
        widgetManager = new WidgetManager(this);
        screenOn = true;
        handler = new Handler();
        startHandler();
        widgetManager.updateWidget();
    }

    /**
     * The delay runs to the next minute with seconds zeroed. At 08:00:59.500 it is 500 ms, so the
     * first tick comes almost immediately.
     */
    private void startHandler() {
        Calendar calendar = Calendar.getInstance();
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.MINUTE, 1);
        calendar.set(Calendar.SECOND, 0);
        // Removing a pending post first means a repeated connect cannot start a second timer
        // chain.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, calendar.getTimeInMillis() - start);
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling before the work keeps the per-minute chain going after each tick.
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
        // Pairs with the setup in onListenerConnected, which the handler shows has run.
        if (handler != null) {
            this.unregisterReceiver(receiver);
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

}
