/*
 * Runs the splash screen. It styles the system bars from a stored screen offset, starts the widget
 * service and initializes the AppLovin SDK. The SDK's init callback loads an interstitial, which
 * is shown as soon as it is ready. Three ad outcomes end the splash: the ad is closed, it fails to
 * load, or it fails to display. Each one opens MainActivity, finishes this activity and, if no
 * offset is stored yet, saves the content frame's vertical screen position through MyShare for the
 * next launch.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.RenlaLin.top_widgets_photo_icon_changer.Helper.Hexing;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    /**
     * The android.R.id.content frame, whose on-screen position becomes the offset saved by
     * MyShare.putSizeNotification.
     */
    private View rlMain;
    String ONESIGNAL_APP_ID;
    /**
     * Replaced by a new instance on every LoadInterstitialAd call; the listener reads this field,
     * so it always acts on the latest instance.
     */
    public MaxInterstitialAd interstitialAdRep;

    /**
     * Offset read in onCreate; zero or less means none was measured yet, which picks opaque bars
     * and lets the exit paths record one.
     */
    private int size;

    String GetAdsID;
    String unityGameID, startAppID, unityInter, unityBanner, unityReward;

    TextView tvContent;
    private boolean pause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        rlMain = findViewById(android.R.id.content);

        size = MyShare.getSizeNotification(this);

        // Example: a stored 63 gives transparent bars with the layout extended beneath them, and
        // the light flags keep bar icons dark only from API 23 (status bar) and API 26 (navigation
        // bar).
        if (size > 0) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        } else {
            // With opaque bars the layout is not extended under the status bar, so the content
            // frame's later screen position includes that bar's height.
            getWindow().setNavigationBarColor(Color.BLACK);
            getWindow().setStatusBarColor(Color.WHITE);
            // Dark icons on the white status bar; the light flag needs API 23.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        OtherUtils.startServiceWidget(this);

        tvContent = findViewById(R.id.tv_content);

        // The mediation provider is set before initializeSdk, and the ad is loaded only from the
        // init callback; exceptions there are printed, not thrown.
        AppLovinSdk.getInstance(this).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(this, config -> {
            try {
                LoadInterstitialAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } );

        initView();
    }

    /**
     * Half-second timer whose ticks repeat SDK initialization and ad loading; on finish it records
     * the offset if absent and calls check().
     */
    private void startCountdown() {
        new CountDownTimer(500, 500) {

            public void onTick(long millisUntilFinished) {
                AppLovinSdk.getInstance(SplashActivity.this).setMediationProvider( "max" );
                AppLovinSdk.initializeSdk(SplashActivity.this, config -> {
                    try {
                        LoadInterstitialAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } );
            }

            public void onFinish() {
                if (size <= 0) {
                    int[] location = new int[2];
                    rlMain.getLocationOnScreen(location);
                    MyShare.putSizeNotification(SplashActivity.this, location[1]);
                }

                check();
            }
        }.start();

    }


    /**
     * Closes the activity only when pause is true; otherwise it does nothing.
     */
    private void check() {
        if (pause) {
            finish();
        }
    }

    /**
     * The ad unit id comes from Hexing.getStrings(MANDOR.IidADS); the listener is attached before
     * loadAd so that every load callback reaches it.
     */
    private void LoadInterstitialAd() throws Exception {
        interstitialAdRep = new MaxInterstitialAd(Hexing.getStrings(MANDOR.IidADS), this);
        MaxAdListener listener = new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                try {
                    if (interstitialAdRep.isReady()) {
                        interstitialAdRep.showAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Opens MainActivity whichever way isGuild answers, once the user closes the ad.
                if (MyShare.isGuild(SplashActivity.this)) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {

                    startActivity(new Intent(SplashActivity.this, MainActivity.class));

                }

                finish();

                // Stores the frame's top y only while nothing is stored, so the first measurement
                // is kept; e.g. location {0, 63} saves 63.
                if (size <= 0) {
                    int[] location = new int[2];
                    rlMain.getLocationOnScreen(location);
                    MyShare.putSizeNotification(SplashActivity.this, location[1]);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }


            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A load failure exits to MainActivity exactly as closing the ad does.
                if (MyShare.isGuild(SplashActivity.this)) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {

                    startActivity(new Intent(SplashActivity.this, MainActivity.class));

                }

                finish();

                if (size <= 0) {
                    int[] location = new int[2];
                    rlMain.getLocationOnScreen(location);
                    MyShare.putSizeNotification(SplashActivity.this, location[1]);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (MyShare.isGuild(SplashActivity.this)) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {

                    startActivity(new Intent(SplashActivity.this, MainActivity.class));

                }

                finish();

                if (size <= 0) {
                    int[] location = new int[2];
                    rlMain.getLocationOnScreen(location);
                    MyShare.putSizeNotification(SplashActivity.this, location[1]);
                }
            }
        };

        interstitialAdRep.setListener(listener);

        interstitialAdRep.loadAd();
    }

    private void initView() {
        // Slides the tv_content text up into place over 1000 ms.
        YoYo.with(Techniques.SlideInUp).duration(1000).playOn(tvContent);
    }
}
