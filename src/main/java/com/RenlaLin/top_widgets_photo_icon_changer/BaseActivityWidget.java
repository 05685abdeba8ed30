/*
 * Base screen for widget editing. It decodes an ItemRemiWidget from the launching intent's JSON,
 * builds a ViewBase with a top bar and content area, and hands edits to a child activity through
 * launcher. In change mode the editor opens at once; otherwise onOpenEdit first shows a loading
 * dialog and an interstitial, then opens the editor when the ad closes or fails. The editor's
 * result becomes this activity's own result. Separately, it refreshes the stored weather location
 * from the device position.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.RenlaLin.top_widgets_photo_icon_changer.Helper.Hexing;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewBg;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewContent;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.LocationResult;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.LocationUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class BaseActivityWidget extends BaseActivity {

    /**
     * Each ad-gated onOpenEdit replaces it.
     */
    MyDialogClass myDialogClass;
    /**
     * Read from the data_widget_change extra; in change mode the ad step is skipped, and a
     * cancelled editor also closes this screen.
     */
    public boolean isChange;
    public ItemRemiWidget itemRemiWidget;
    public ViewBase viewBase;
    /**
     * Editor intent kept while the ad runs; showAds launches it afterwards.
     */
    private Intent intentChangeWidget;
    /**
     * Counter advanced by each showAds call, starting from the -2 set in onCreate.
     */
    private int step;
    private MaxInterstitialAd interstitialAd;
    /**
     * Registered in a field initializer because the activity result API requires registration
     * before the activity starts.
     */
    public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only a non-empty data_widget string is forwarded; it goes back to this
                    // activity's caller under the same key, and both screens close.
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        String data = result.getData().getStringExtra("data_widget");
                        if (data != null && !data.isEmpty()) {
                            Intent intent = new Intent();
                            intent.putExtra("data_widget", data);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        if (isChange) {
                            finish();
                        }
                    }
                }
            });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBase = new ViewBase(this);
        setContentView(viewBase);
        Intent intent = getIntent();
        if (intent != null) {
            isChange = intent.getBooleanExtra("data_widget_change", false);
            String data = intent.getStringExtra("data_widget");
            if (data != null && !data.isEmpty()) {
                // Bad or missing JSON leaves itemRemiWidget null, and the empty item created below
                // takes its place, so subclasses get a non-null item.
                try {
                    itemRemiWidget = new Gson().fromJson(data, new TypeToken<ItemRemiWidget>() {
                    }.getType());
                } catch (Exception ignored) {
                }
            }
        }
        if (itemRemiWidget == null) {
            itemRemiWidget = new ItemRemiWidget();
        }
        step = -2;
        updateLocation();
    }

    private void updateLocation() {
        // Runs only when fine-location permission is granted and MyShare.checkWeather returns
        // false; the position arrives in LocationResultHandler.
        if (OtherUtils.checkPer(this, "android.permission.ACCESS_FINE_LOCATION") && !MyShare.checkWeather(this)) {
            LocationUtils utils = new LocationUtils(this);
            utils.getLocation(new LocationResultHandler());
        }
    }

    public void onOpenEdit(Intent intent) {
        // Change mode goes straight to the editor with no ad.
        if (isChange) {
            launcher.launch(intent);
        } else {
            this.intentChangeWidget = intent;
            myDialogClass = new MyDialogClass(BaseActivityWidget.this);
            myDialogClass.startLoadingDialog();
            try {
                // Each call builds a fresh ad and listener, so any previous interstitial is
                // destroyed before being replaced.
                if (interstitialAd != null)
                    interstitialAd.destroy();
                interstitialAd = new MaxInterstitialAd(Hexing.getStrings(MANDOR.IidADS), BaseActivityWidget.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final MaxAdListener adListener = new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    try {
                        // Shown as soon as it loads while the loading dialog is still up; the
                        // dialog is dismissed in the close, click or failure callbacks.
                        if (interstitialAd.isReady()) {
                            interstitialAd.showAd();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {

                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    // Closing the ad, or failing to load or display it, dismisses the dialog and
                    // opens the editor.
                    myDialogClass.dismissDialog();
                    showAds();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    // A click only dismisses the dialog; it does not launch the editor.
                    myDialogClass.dismissDialog();
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    myDialogClass.dismissDialog();
                    showAds();
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    myDialogClass.dismissDialog();
                    showAds();
                }


            };

            interstitialAd.setListener(adListener);
            interstitialAd.loadAd();
        }
    }

    private void showAds() {
        // Starting from -2, the first call makes step -1 (Java keeps the sign, so -1 % 3 is -1),
        // and the second makes it 0.
        step = step + 1;
        if (step % 3 == 0) {
            launcher.launch(intentChangeWidget);
        } else {
            launcher.launch(intentChangeWidget);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the last interstitial created by onOpenEdit, if any.
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Root layout: a full-size ViewBg background, a top bar under the status bar, and two
     * full-size areas below it. viewContent is the panel drawn first, and rlContent on top holds
     * the subclass views.
     */
    public class ViewBase extends RelativeLayout {
        private final RelativeLayout rlTop;
        private final RelativeLayout rlContent;
        private final ViewContent viewContent;

        public ViewBase(Context context) {
            super(context);
            int w = OtherUtils.getWidthScreen(context);
            // p is one twentieth of the screen width; it serves as horizontal icon padding, and
            // half of it as the gap under the bar.
            int p = w / 20;
            addView(new ViewBg(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            viewContent = new ViewContent(context);
            rlTop = new RelativeLayout(context);
            // A fixed id is needed so the BELOW rules can anchor to the bar.
            rlTop.setId(742);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, w * 12 / 100);
            // RelativeLayout adds an anchor's bottom margin when placing a view BELOW it, so
            // viewContent starts p/2 - marTop under the bar. For w = 1080: p = 54, and the bar is
            // 129 px tall, placed under the stored status-bar height.
            params.setMargins(0, MyShare.getSizeNotification(context), 0, (int) (p / 2 - viewContent.getMarTop()));
            addView(rlTop, params);
            ImageView imgBack = new ImageView(context);
            imgBack.setImageResource(R.drawable.ic_back);
            imgBack.setColorFilter(Color.WHITE);
            imgBack.setPadding(p, 0, p, 0);
            imgBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back icon runs the activity's own onBackPressed.
                    onBackPressed();
                }
            });

            rlTop.addView(imgBack, w * 15 / 100, LayoutParams.MATCH_PARENT);

            LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params1.addRule(BELOW, rlTop.getId());
            addView(viewContent, params1);

            rlContent = new RelativeLayout(context);
            LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params2.addRule(BELOW, rlTop.getId());
            // The extra marTop cancels the negative part of the bar's bottom margin, so rlContent
            // begins p/2 under the bar, 27 px for w = 1080, while viewContent begins marTop
            // higher.
            params2.setMargins(0, (int) viewContent.getMarTop(), 0, 0);
            addView(rlContent, params2);


        }

        /**
         * Each call adds another centred text view to the bar; it does not replace an earlier
         * title.
         */
        public void setTitle(int resTitle) {
            TextW txt = new TextW(getContext());
            txt.setupText(600, 4.9f, 0.0f);
            txt.setText(resTitle);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            rlTop.addView(txt, params);

        }

        /**
         * Adds an icon at the end of the bar, sized like the back button (15% of width, padding
         * p), and returns it so the caller can change it later.
         */
        public ImageView addIconTop(int res, OnClickListener onClickListener) {
            int w = OtherUtils.getWidthScreen(getContext());
            int p = w / 20;
            ImageView ivIcon = new ImageView(getContext());
            ivIcon.setImageResource(res);
            ivIcon.setPadding(p, 0, p, 0);
            ivIcon.setOnClickListener(onClickListener);
            LayoutParams params = new LayoutParams(w * 15 / 100, LayoutParams.MATCH_PARENT);
            params.addRule(ALIGN_PARENT_END);
            rlTop.addView(ivIcon, params);
            return ivIcon;
        }

        /**
         * The caller supplies the layout rules, for icons not placed at the end.
         */
        public void addIconTop(ImageView ivIcon, LayoutParams params) {
            rlTop.addView(ivIcon, params);

        }

        /**
         * Subclass content goes into rlContent, under the bar and after the marTop offset.
         */
        public void addToView(View view, LayoutParams params) {
            rlContent.addView(view, params);

        }

        public void setColorBgContent(int color) {
            viewContent.setColorBg(color);
        }
    }

    class LocationResultHandler implements LocationResult {
        @Override
        public void onResult(final double[] latLng) {
            // The result can arrive after the screen has gone; destroyed, finishing or recreating
            // activities skip the update.
            if (isDestroyed()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            if (isChangingConfigurations()) {
                return;
            }
            // Address lookup runs off the main thread; latLng[0] is stored as latitude and
            // latLng[1] as longitude.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String name = OtherUtils.getAddress(BaseActivityWidget.this, latLng[0], latLng[1]);
                    ItemWeather itemWeather = MyShare.getItemWeather(BaseActivityWidget.this);
                    // Only an existing stored weather item is updated; none is created here.
                    if (itemWeather == null) {
                        return;
                    }
                    itemWeather.setLat(latLng[0]);
                    itemWeather.setLon(latLng[1]);
                    itemWeather.setName(name);
                    MyShare.putItemWeather(BaseActivityWidget.this, itemWeather, false);
                }
            }).start();
        }

        @Override
        public void onShowError() {

        }
    }
}
