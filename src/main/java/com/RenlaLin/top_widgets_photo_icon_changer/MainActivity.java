/*
 * Entry screen that sends the user to a widget editor, then saves the edited widget and shows it
 * on the home screen. makeData reads the launch intent and picks one of three modes: editing a
 * saved widget (isChange, with no layout shown), configuring a widget the launcher just placed, or
 * a plain launch from inside the app. A grid tap shows a loading dialog and an interstitial ad,
 * and then action() starts the chosen editor. The editor's JSON reply comes back through launcher
 * to onLauncherResult. That method either replaces the saved entry, returns the configuration
 * result, or asks the launcher to pin a new widget and waits for the "action_added" broadcast.
 * itemRemiWidget is the shared state that each of these steps reads and overwrites.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import android.Manifest;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import com.RenlaLin.top_widgets_photo_icon_changer.Helper.Hexing;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewAllMain;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewBg;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewContent;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogNotification;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogResult;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.RateDialog;
import com.RenlaLin.top_widgets_photo_icon_changer.help.ActivityHelp;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.premium.ActivityPreview;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.service.WidgetManager;
import com.RenlaLin.top_widgets_photo_icon_changer.setting.ActivitySetting;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.BaseProvider;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.battery.ActivityBattery;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar.ActivityCalendar;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.ActivityClock;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.ActivityContact;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.ActivityCountdown;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.day_counter.ActivityDayCounter;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.ActivityNote;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.ActivityPhoto;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.quotes.ActivityQuotes;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.ActivityWeather;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    /**
     * True when the activity was launched to edit an already saved widget. It is set only in
     * makeData and is checked later to skip the layout, the receiver and the cleanup in onDestroy.
     */
    private boolean isChange;
    /**
     * The widget being configured. onLauncherResult replaces it with the editor's parsed reply,
     * and the pin broadcast gives it its real id.
     */
    private ItemRemiWidget itemRemiWidget;

    /**
     * Widget type number that action() maps to an editor activity. Values 1 to 10 are used; any
     * other value starts nothing.
     */
    private int requestCode;

    /**
     * Set while a pin request is pending. goHelp clears it, so onResume redirects at most once per
     * request.
     */
    private boolean isStartRequest;
    /**
     * Wall-clock time of the last onPause, which onResume compares against.
     */
    private long timeCheck;

    private ViewMain viewMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // makeData must run before the branch below because it decides isChange and fills
        // itemRemiWidget.
        makeData();
        WidgetManager widgetManager = new WidgetManager(this);
        widgetManager.checkAllWidget();
        widgetManager.updateWidget();
        // Edit mode opens the saved widget's editor directly, with no ad. It returns before
        // setContentView, the paywall screens, the receiver registration and the permission check,
        // and onDestroy mirrors this by skipping its cleanup.
        if (isChange) {
            OtherUtils.startServiceWidget(this);
            showTypeWidgetNotShowAds(itemRemiWidget.getType());
            return;
        }
        viewMain = new ViewMain(this);
        setContentView(viewMain);
        // For a user who has not paid, a plain launch (no widget id) opens the preview screen. A
        // launcher configuration launch opens the other splash screen instead, and either one is
        // started on top of this activity.
        if (!RmSave.getPay(this)) {
            if (itemRemiWidget.getIdWidget() == AppWidgetManager.INVALID_APPWIDGET_ID) {
                startActivity(new Intent(this, ActivityPreview.class));
            } else {
                startActivity(new Intent(this, ActivitySplashOther.class));
            }
        }
        // Registered before any pin request can be made, so the callback from onAddWidgetInApp
        // cannot arrive unheard. onDestroy unregisters it.
        registerReceiver(receiver, new IntentFilter("action_added"));
        checkPer();
    }

    /**
     * Asks for storage access only when the read permission is missing or writing to the media
     * store is not allowed. The dialog cannot be cancelled by touch. Declining the dialog or
     * denying the permission closes the activity.
     */
    private void checkPer() {
        if (!OtherUtils.checkPer(this, Manifest.permission.READ_EXTERNAL_STORAGE) || !OtherUtils.canWriteInMediaStore(this)) {
            DialogNotification dialogNotification = new DialogNotification(this, R.string.permission, R.string.permission_storage, R.string.ok, new DialogResult() {
                @Override
                public void onAction() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // From Android 10 only the read permission is requested, through
                            // Dexter, and a denial finishes the activity. Older versions request
                            // read and write together, with request code 193.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                Dexter.withContext(MainActivity.this)
                                        .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted(PermissionGrantedResponse response) {

                                            }

                                            @Override
                                            public void onPermissionDenied(PermissionDeniedResponse response) {
                                                finish();
                                            }

                                            @Override
                                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                                                // Continuing the request lets the system prompt
                                                // appear even when a rationale would be due, instead
                                                // of showing one.
                                                token.continuePermissionRequest();
                                            }
                                        }).check();
                            } else {
                                ActivityCompat.requestPermissions(
                                        MainActivity.this,
                                        new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        },
                                        193
                                );
                            }
                        }
                    }, 300);
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            dialogNotification.setCancelable(false);
            dialogNotification.show();
        }
    }

    /**
     * Decides the launch mode. An int extra "data_widget" that differs from the sentinel default
     * -2 and matches a saved widget's id means edit mode. If the extra is absent or matches
     * nothing, a fresh widget is built from the launcher's EXTRA_APPWIDGET_ID, which stays
     * INVALID_APPWIDGET_ID for a plain launch.
     */
    private void makeData() {
        Intent intent = getIntent();
        int idWidget = intent.getIntExtra("data_widget", -2);
        if (idWidget != -2) {
            ArrayList<ItemRemiWidget> data = MyShare.getArrWidget(this);
            // The first saved entry with a matching id is used.
            for (ItemRemiWidget item : data) {
                if (item.getIdWidget() == idWidget) {
                    itemRemiWidget = item;
                    break;
                }
            }
            if (itemRemiWidget != null) {
                isChange = true;
                return;
            }
        }
        int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        itemRemiWidget = new ItemRemiWidget();
        itemRemiWidget.setIdWidget(mAppWidgetId);
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return;
        }
        // For a real widget id the result is preset to RESULT_CANCELED, so leaving before
        // configuration is done makes the launcher drop the placed widget. onAddWidget later
        // replaces this result with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    /**
     * Used only for the settings screen; its result is ignored.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
            });

    /**
     * Receives every editor reply started by action().
     */
    public final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    onLauncherResult(result);
                }
            }
    );

    /**
     * Handles an editor's reply. Only RESULT_OK with a non-empty JSON "data_widget" string is
     * used. The parsed widget replaces itemRemiWidget, and then edit mode, launcher configuration
     * or in-app pinning is chosen, in that order. Parse failures and any other exception are
     * silently ignored, and the activity stays open.
     */
    void onLauncherResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data == null) {
                return;
            }
            String dataWidget = data.getStringExtra("data_widget");
            if (dataWidget == null || dataWidget.isEmpty()) {
                return;
            }
            try {
                ItemRemiWidget widget = new Gson().fromJson(dataWidget, new TypeToken<ItemRemiWidget>() {
                }.getType());
                if (widget == null) {
                    return;
                }
                itemRemiWidget = widget;
                // In edit mode the saved entry with the same id is removed and the new one
                // appended. The list keeps one entry per id, but the edited widget moves to the
                // end.
                if (isChange) {
                    ArrayList<ItemRemiWidget> data2 = MyShare.getArrWidget(this);
                    for (ItemRemiWidget item : data2) {
                        if (item.getIdWidget() == widget.getIdWidget()) {
                            data2.remove(item);
                            // Breaking right after remove stops the for-each loop from stepping on
                            // after the list changed, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                    data2.add(widget);
                    MyShare.putArrWidget(this, data2);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                    BaseProvider.updateAppWidget(this, appWidgetManager, widget);
                    finish();
                    return;
                }
                // A valid id means the launcher placed the widget and is waiting for a
                // configuration result. INVALID_APPWIDGET_ID means the user started from inside
                // the app, so the widget still has to be pinned.
                if (widget.getIdWidget() != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    onAddWidget();
                } else {
                    onAddWidgetInApp();
                }

            } catch (Exception e) {

            }
        } else if (result.getResultCode() == RESULT_CANCELED && isChange) {
            // In edit mode there is no layout to return to, so cancelling the editor closes the
            // activity.
            finish();
        }
    }

    /**
     * Asks the launcher to pin a new widget. The user goes to the help screen instead below
     * Android 8.0, when the launcher cannot pin, or when the request is refused at once.
     */
    private void onAddWidgetInApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);

            ComponentName myProvider = new ComponentName(this, BaseProvider.class);

            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                // Marks the request as pending so that onResume can catch a very quick pause and
                // resume.
                isStartRequest = true;
                Intent intent = new Intent();
                intent.setAction("action_added");
                // Only this app receives the broadcast, whoever fills in the mutable intent.
                intent.setPackage(getPackageName());

                int flags;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 a PendingIntent must state its mutability. It is mutable so
                    // the system can add EXTRA_APPWIDGET_ID to the broadcast when the widget is
                    // placed.
                    flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
                } else flags = PendingIntent.FLAG_UPDATE_CURRENT;
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, flags);
                // On success the system sends the "action_added" broadcast, which receiver
                // handles.
                boolean successful = appWidgetManager.requestPinAppWidget(myProvider, null, pendingIntent);

                if (!successful) {
                    goHelp();
                }
            } else {
                goHelp();
            }
        } else {
            goHelp();
        }
    }

    /**
     * Finishes an in-app pin. An id of 0 (INVALID_APPWIDGET_ID) or a missing extras bundle sends
     * the user to help. Otherwise the widget takes the new id and is appended to the saved list
     * with no duplicate check. Then, 500 ms later, the widget is drawn, a toast is shown and the
     * activity closes.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int mAppWidgetId = 0;
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            }
            if (mAppWidgetId != 0) {
                itemRemiWidget.setIdWidget(mAppWidgetId);
                ArrayList<ItemRemiWidget> data = MyShare.getArrWidget(MainActivity.this);
                data.add(itemRemiWidget);
                MyShare.putArrWidget(MainActivity.this, data);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(MainActivity.this);
                        BaseProvider.updateAppWidget(MainActivity.this, appWidgetManager, itemRemiWidget);
                        OtherUtils.myToast(MainActivity.this, R.string.widget_added);
                        finish();
                    }
                }, 500);
            } else {
                goHelp();
            }
        }
    };

    /**
     * Completes launcher configuration. It saves the widget, draws it, and returns RESULT_OK with
     * the same EXTRA_APPWIDGET_ID so the launcher keeps the widget.
     */
    private void onAddWidget() {
        ArrayList<ItemRemiWidget> data = MyShare.getArrWidget(this);
        data.add(itemRemiWidget);
        MyShare.putArrWidget(this, data);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        BaseProvider.updateAppWidget(this, appWidgetManager, itemRemiWidget);
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, itemRemiWidget.getIdWidget());
        setResult(RESULT_OK, resultValue);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only normal mode registered the receiver and built viewMain; in edit mode viewMain is
        // null, so both steps must be skipped.
        if (!isChange) {
            unregisterReceiver(receiver);
            if (viewMain.interstitialAd != null)
                viewMain.interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stored so onResume can measure how long the activity was in the background.
        timeCheck = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume within 195 ms of the last pause, while a pin request is pending, sends the user
        // to help. Before any pause timeCheck is 0, so the difference is huge and the check fails.
        // Example: paused at t and resumed at t+150 ms with isStartRequest true triggers goHelp;
        // resumed at t+400 ms does not.
        if (System.currentTimeMillis() - timeCheck <= 195 && isStartRequest) {
            goHelp();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity at once if the user has already rated. Otherwise it shows the
        // rate dialog, which closes the activity when it ends.
        if (MyShare.isRate(this)) {
            finish();
        } else {
            RateDialog rateDialog = new RateDialog(this, new RateDialog.RateResult() {
                @Override
                public void onEnd() {
                    finish();
                }
            });
            rateDialog.show();
        }
    }

    /**
     * Clearing isStartRequest first stops onResume from calling this again for the same request.
     */
    private void goHelp() {
        isStartRequest = false;
        startActivity(new Intent(this, ActivityHelp.class));
        finish();
    }


    /**
     * Main screen layout: a background, a two-line heading with a settings button at its right,
     * and a scrolling grid of widget types laid over ViewContent. Sizes scale with screen width.
     * On a 1080 px wide screen the margin is 54 px and the menu button is 1080*6/100 + 54 = 118 px
     * square.
     */
    class ViewMain extends RelativeLayout implements ViewAllMain.OnItemMainClickResult {

        private final ViewAllMain viewAllMain;

        public ViewMain(Context context) {
            super(context);
            int widthScreen = OtherUtils.getWidthScreen(context);
            int margin = widthScreen / 20;

            ViewBg viewBg = new ViewBg(context);
            addView(viewBg, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            ViewContent viewContent = new ViewContent(context);

            TextW headingLine1 = new TextW(context);
            // Fixed ids are needed because the RelativeLayout rules below refer to views by id.
            headingLine1.setId(123);
            headingLine1.setupText(300, 4.8f, 0);
            headingLine1.setText(R.string.widget);

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, margin / 2 + MyShare.getSizeNotification(context), 0, 0);
            addView(headingLine1, params);

            TextW headingLine2 = new TextW(context);
            headingLine2.setId(124);
            headingLine2.setText(R.string.for_android);
            headingLine2.setupText(600, 7, 0);
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The bottom margin is reduced by viewContent.getMarTop(); the scroll view's top
            // margin adds the same amount back.
            params.setMargins(margin, 0, 0, (int) (margin - viewContent.getMarTop()));
            params.addRule(RelativeLayout.BELOW, headingLine1.getId());
            addView(headingLine2, params);

            ImageView menu = new ImageView(context);
            int p = margin / 2;
            menu.setPadding(p, p, p, p);
            menu.setImageResource(R.drawable.ic_menu);
            menu.setId(125);
            menu.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Settings opens through resultLauncher, whose result is ignored.
                    resultLauncher.launch(new Intent(MainActivity.this, ActivitySetting.class));
                }
            });
            int sizeMenu = widthScreen * 6 / 100 + margin;
            params = new LayoutParams(sizeMenu, sizeMenu);
            params.setMargins(0, 0, p, 0);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, headingLine2.getId());
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            addView(menu, params);

            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, headingLine2.getId());
            addView(viewContent, params);

            ScrollView scrollView = new ScrollView(context);
            scrollView.setVerticalScrollBarEnabled(false);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, headingLine2.getId());
            // ViewContent sits directly below the heading, starting margin - getMarTop() under it.
            // This extra top margin places the grid one full margin below the heading, so
            // ViewContent starts getMarTop() above the grid.
            params.setMargins(0, (int) viewContent.getMarTop(), 0, 0);
            addView(scrollView, params);

            viewAllMain = new ViewAllMain(context);
            viewAllMain.setItemMainClickResult(this);
            scrollView.addView(viewAllMain, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        public void onItemMainClick(int pos) {
            requestCode = pos;
            myDialogClass = new MyDialogClass(MainActivity.this);
            myDialogClass.startLoadingDialog();
            try {
                if (interstitialAd != null)
                    interstitialAd.destroy();
                // A new ad object is made on every tap; errors while creating it are only logged.
                interstitialAd = new MaxInterstitialAd(Hexing.getStrings(MANDOR.IidADS), MainActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            MaxAdListener maxAdListener = new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    try {
                        // The ad is shown as soon as it loads, provided the SDK reports it ready.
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
                    myDialogClass.dismissDialog();
                    action();
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    myDialogClass.dismissDialog();
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    myDialogClass.dismissDialog();
                    action();
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    myDialogClass.dismissDialog();
                    action();
                }
            };
            interstitialAd.setListener(maxAdListener);
            interstitialAd.loadAd();
        }

        /**
         * MainActivity.onDestroy reads this field to release the last ad.
         */
        private MaxInterstitialAd interstitialAd;
        public MyDialogClass myDialogClass;
    }


    /**
     * Opens an editor directly, with no ad. Edit mode in onCreate calls it with the saved widget's
     * type.
     */
    public void showTypeWidgetNotShowAds(int requestCode) {
        this.requestCode = requestCode;
        action();
    }

    /**
     * Launches the editor for requestCode. It passes the current widget as JSON under the string
     * extra "data_widget" and the mode flag under "data_widget_change". For example, requestCode 3
     * opens ActivityPhoto, while 0 or 11 returns without launching. The editor's reply arrives in
     * onLauncherResult.
     */
    private void action() {
        Intent intent = new Intent();
        intent.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        intent.putExtra("data_widget_change", isChange);
        switch (requestCode) {
            case 1:
                intent.setClass(MainActivity.this, ActivityWeather.class);
                break;
            case 2:
                intent.setClass(MainActivity.this, ActivityClock.class);
                break;
            case 3:
                intent.setClass(MainActivity.this, ActivityPhoto.class);
                break;
            case 4:
                intent.setClass(MainActivity.this, ActivityCalendar.class);
                break;
            case 5:
                intent.setClass(MainActivity.this, ActivityNote.class);
                break;
            case 6:
                intent.setClass(MainActivity.this, ActivityBattery.class);
                break;
            case 7:
                intent.setClass(MainActivity.this, ActivityContact.class);
                break;
            case 8:
                intent.setClass(MainActivity.this, ActivityCountdown.class);
                break;
            case 9:
                intent.setClass(MainActivity.this, ActivityQuotes.class);
                break;
            case 10:
                intent.setClass(MainActivity.this, ActivityDayCounter.class);
                break;
            default:
                return;
        }
        launcher.launch(intent);
    }
}
