/*
 * Shows the same splash view and bar setup as ActivitySplash, but without an ad or navigation. It
 * starts the widget service, waits two seconds, records the status-bar height on first run, then
 * finishes, which returns to whatever screen lies beneath it.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewSplash;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ActivitySplashOther extends AppCompatActivity {

    private boolean pause;
    /**
     * Stored status-bar height; zero or less selects opaque bars so that onFinish can measure it.
     */
    private int size;
    private ViewSplash rlMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        size = MyShare.getSizeNotification(this);
        if (size > 0) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                flag = flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        } else {
            getWindow().setNavigationBarColor(Color.BLACK);
            getWindow().setStatusBarColor(Color.WHITE);
            // Dark icons on the white status bar; the light flag needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        rlMain = new ViewSplash(this);
        setContentView(rlMain);
        OtherUtils.startServiceWidget(this);
        startCountdown();
    }

    private void startCountdown() {
        // Two seconds with one-second ticks; onTick does nothing, so only onFinish matters.
        new CountDownTimer(2000L, 1000L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // Same first-run measurement as ActivitySplash: with opaque bars, the view's top y
                // is the status-bar height.
                if (size <= 0) {
                    int[] location = new int[2];
                    rlMain.getLocationOnScreen(location);
                    MyShare.putSizeNotification(ActivitySplashOther.this, location[1]);
                }
                check();
            }
        }.start();
    }

    /**
     * If the user left during the wait, the activity finishes at once; otherwise it stays one more
     * second, so the splash lasts about three seconds in total.
     */
    private void check() {
        if (pause) {
            finish();
        } else {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    public void onBackPressed() {


    }
}
