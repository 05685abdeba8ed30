/*
 * Shows a splash screen, starts the widget service, initializes the AppLovin MAX SDK and shows one
 * interstitial before opening ActivityGuild or MainActivity. onCreate picks the bar style from the
 * stored notification size. A 500 ms CountDownTimer then drives the rest: its tick initializes the
 * SDK, whose callback loads the ad, and its finish records the status-bar height on first run and
 * drops the splash if it was paused. The ad listener moves on to the next screen once the ad is
 * hidden or fails to load or display.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.RenlaLin.top_widgets_photo_icon_changer.Helper.Hexing;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewSplash;
import com.RenlaLin.top_widgets_photo_icon_changer.guild.ActivityGuild;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class ActivitySplash extends AppCompatActivity {
    /**
     * Created by LoadInterstitialAd after SDK initialization; the listener reads it back to check
     * readiness and show it.
     */
    public MaxInterstitialAd interstitialAdRep;
    private ViewSplash rlMain;
    /**
     * True between onPause and onResume; check() uses it to drop the splash when the user has left
     * it.
     */
    private boolean pause;
    /**
     * Stored status-bar height in px; zero or less means it has not been measured yet, which
     * selects the opaque-bar branch below so that onFinish can measure it.
     */
    private int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        size = MyShare.getSizeNotification(this);
        // With a known height, both bars go transparent and content draws behind them; each light
        // flag turns that bar's icons dark and is added only on the API level that defines it (M
        // for the status bar, O for the navigation bar).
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
        // 500 ms with a 500 ms interval: onTick does the SDK setup, and onFinish runs after the
        // delay whether or not the ad has loaded.
        new CountDownTimer(500L, 500L) {
            @Override
            public void onTick(long l) {
                //Initialize the SDK
                AppLovinSdk.getInstance( ActivitySplash.this ).setMediationProvider( "max" );
                // The ad is loaded only once initialization reports back; exceptions from creating
                // or loading it are printed, not rethrown.
                AppLovinSdk.initializeSdk( ActivitySplash.this, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                        try {
                            LoadInterstitialAd();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } );
            }

            @Override
            public void onFinish() {
                // First run only: the bars are opaque and the layout is not fullscreen, so the
                // view's on-screen top y equals the status-bar height, e.g. 63 for a 63 px bar;
                // later runs read this stored value.
                if (size <= 0) {
                    int[] location = new int[2];
                    rlMain.getLocationOnScreen(location);
                    MyShare.putSizeNotification(ActivitySplash.this, location[1]);
                }
                // Does not navigate; the next screen is opened by the ad listener.
                check();
            }
        }.start();
    }
    private void LoadInterstitialAd() throws Exception {
        // The ad unit id is resolved at run time by Hexing.getStrings; anything thrown here
        // reaches the SDK callback's catch.
        interstitialAdRep = new MaxInterstitialAd(Hexing.getStrings(MANDOR.IidADS), ActivitySplash.this);

        final MaxAdListener adListener = new MaxAdListener()
        {
            @Override
            public void onAdLoaded(MaxAd ad)
            {
                try {
                    // The ad is shown as soon as it has loaded, so no separate trigger is needed
                    // to cover the splash.
                    if (  interstitialAdRep.isReady() )
                    {
                        interstitialAdRep.showAd();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }}

            @Override
            public void onAdHidden(MaxAd ad)
            {
                // Closing the ad leads on: the guide screen when MyShare.isGuild is true,
                // otherwise MainActivity; the splash finishes so Back cannot return to it.
                if (MyShare.isGuild(ActivitySplash.this)) {
                    startActivity(new Intent(ActivitySplash.this, ActivityGuild.class));
                } else {
                    startActivity(new Intent(ActivitySplash.this, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onAdClicked(MaxAd ad)
            {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error)
            {
                // A failed load leads to the same screen as a closed ad, so a missing ad does not
                // hold the user on the splash.
                if (MyShare.isGuild(ActivitySplash.this)) {
                    startActivity(new Intent(ActivitySplash.this, ActivityGuild.class));
                } else {
                    startActivity(new Intent(ActivitySplash.this, MainActivity.class));
                }
                finish();

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error)
            {
                // Same routing when a loaded ad cannot be shown.
                if (MyShare.isGuild(ActivitySplash.this)) {
                    startActivity(new Intent(ActivitySplash.this, ActivityGuild.class));
                } else {
                    startActivity(new Intent(ActivitySplash.this, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {}
        };
        interstitialAdRep.setListener( adListener );
        interstitialAdRep.loadAd();
    }

    /**
     * Finishes only when paused; while the activity is in front it waits for the ad listener.
     */
    private void check() {
        if (pause) {
            finish();
        }
    }

    private void onEnd() {
        if (MyShare.isGuild(ActivitySplash.this)) {
            startActivity(new Intent(ActivitySplash.this, ActivityGuild.class));
        } else {
            startActivity(new Intent(ActivitySplash.this, MainActivity.class));
        }
        finish();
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

    /**
     * Left empty, so Back does nothing while the splash is shown.
     */
    @Override
    public void onBackPressed() {


    }
}
