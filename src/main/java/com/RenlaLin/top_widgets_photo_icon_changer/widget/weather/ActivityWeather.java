/*
 * Shows a grid of weather-widget style previews, filled with a forecast for the device's location,
 * and opens the widget editor when a style is tapped. onCreate builds the list and calls action().
 * action() checks permissions and network, then either reuses the saved forecast from the current
 * hour or calls getNewLocation(). getNewLocation() finds the position and place name on a
 * background thread, then hands off to loadWeather(), which fetches the forecast, saves it and
 * redraws the adapter. Every async callback first checks that the activity is still alive. The
 * itemWeather field is the state that all these steps share and update.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogLoad;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogNotification;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogPermission;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogResult;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.GetWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.LocationResult;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.LocationUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.adapter.AdapterWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.utils.WidgetWeatherUtils;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Calendar;
import java.util.List;

public class ActivityWeather extends BaseActivityWidget {

    /**
     * Progress dialog. It is shown when a location request starts and cancelled when loadWeather's
     * reply arrives or when a location error dialog replaces it.
     */
    private DialogLoad dialogLoad;
    /**
     * Shared forecast state. It starts as the cached copy from MyShare, gets its coordinates and
     * place name from getNewLocation, is replaced by the server result in loadWeather, and is
     * drawn into every preview by the adapter.
     */
    private ItemWeather itemWeather;
    private AdapterWeather adapterWeather;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When an existing widget is being edited, the style list is skipped and the editor opens
        // at once with that widget's settings.
        if (isChange) {
            onChangeWidget();
        } else {
            itemRemiWidget.setType(1);

            itemWeather = MyShare.getItemWeather(this);
            // Falls back to an empty item so the adapter and action() always have a non-null
            // object to read.
            itemWeather = itemWeather == null ? new ItemWeather() : itemWeather;

            viewBase.setTitle(R.string.weather_widget);
            dialogLoad = new DialogLoad(this);

            RecyclerView listStyle = new RecyclerView(this);
            // The pay flag becomes the adapter's premium flag, which hides every badge.
            // styleIsPremium supplies the style indices that carry a badge.
            listStyle.setAdapter(adapterWeather = new AdapterWeather(itemWeather, RmSave.getPay(this),
                    WidgetWeatherUtils.styleIsPremium(), new OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    ActivityWeather.this.onItemClick(position);
                }
            }));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            // Adapter positions are two ahead of style indices. For example, full-width position 4
            // is style 2, and half-width positions 2 and 3 are styles 0 and 1 sharing one row.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int pos) {
                    // these rows take the full width, the rest are shown two per row
                    switch (pos) {
                        case 0:
                        case 1:
                        case 4:
                        case 14:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 17:
                        case 18:
                        case 19:
                            return 2;
                        default:
                            return 1;
                    }
                }
            });
            listStyle.setLayoutManager(gridLayoutManager);
            // A fiftieth of the screen width, the same spacing unit the adapter uses. A 1080 px
            // screen gives 21 px side margins.
            int pa = getResources().getDisplayMetrics().widthPixels / 50;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(pa, 0, pa, 0);
            viewBase.addToView(listStyle, layoutParams);
            // Called after the adapter exists, because the cached-forecast path redraws through
            // adapterWeather at once.
            action();
        }
    }

    private void updateLayout() {
        adapterWeather.setItemWeather(itemWeather);
    }

    private void action() {
        // checkPer returns false while one of its dialogs is showing. Those dialogs call action()
        // again once the user retries or grants permission.
        if (checkPer()) {
            //noinspection ConstantConditions
            if (itemWeather.getCurrent() == null) {
                getNewLocation();
            } else {
                // the saved weather is reused only within the same hour of the same day
                Calendar now = Calendar.getInstance();
                int nowDay = now.get(Calendar.DAY_OF_YEAR), nowHour = now.get(Calendar.HOUR_OF_DAY);
                now.setTimeInMillis(MyShare.getTimeLoadWeather(this));
                int lastDay = now.get(Calendar.DAY_OF_YEAR), lastHour = now.get(Calendar.HOUR_OF_DAY);

                // Example: a forecast saved at 10:15 on day 120 is reused at 10:50 that day, but
                // at 11:05 a new location and forecast are requested.
                if (nowDay == lastDay && nowHour == lastHour) {
                    updateLayout();
                } else {
                    getNewLocation();
                }
            }
        }
    }

    private boolean checkPer() {
        // Returns true only when both location permissions are held and the network is reachable.
        // In every other case it shows a dialog and returns false.
        if (OtherUtils.checkPer(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})) {
            if (OtherUtils.isInternetAvailable(this)) {
                return true;
            }
            // Retry runs the full check again through action(). Cancel closes the screen.
            new DialogNotification(this, R.string.no_internet, R.string.error_internet, R.string.try_again, new DialogResult() {
                @Override
                public void onAction() {
                    action();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            }).show();
            return false;
        } else {
            new DialogPermission(this, R.string.permission, R.string.permission_content, new DialogResult() {
                @Override
                public void onAction() {
                    // Dexter asks the system for both permissions. Full grant restarts the flow
                    // through action(), and any denial shows a toast and closes the screen.
                    Dexter.withContext(ActivityWeather.this)
                            .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        action();
                                    } else {
                                        OtherUtils.myToast(ActivityWeather.this, R.string.permission_denied);
                                        finish();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Lets the system permission prompt continue without showing
                                    // an extra rationale.
                                    token.continuePermissionRequest();
                                }
                            }).check();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            }).show();
            return false;
        }
    }

    private void getNewLocation(){
        dialogLoad.onShowDialog(R.string.get_location);

        // This handler is created on the UI thread, so loadWeather runs there after the geocoding
        // thread posts its message.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Callbacks can arrive after the user has left the screen. This guard stops
                // dialogs and requests from starting on a finishing activity.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) return true;
                loadWeather();
                return true;
            }
        });

        LocationUtils locationUtils = new LocationUtils(this);
        locationUtils.getLocation(new LocationResult() {
            public void onResult(final double[] location) {
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) return;

                // The location array holds latitude at index 0 and longitude at index 1.
                itemWeather.setLat(location[0]);
                itemWeather.setLon(location[1]);

                // Reverse geocoding runs off the UI thread. The weather request starts only after
                // the place name has been set.
                new Thread(new Runnable() {
                    public void run() {
                        itemWeather.setName(OtherUtils.getAddress(ActivityWeather.this, location[0], location[1]));
                        handler.sendEmptyMessage(1);
                    }
                }).start();
            }

            public void onShowError() {
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) return;

                // If a cached forecast and nonzero saved coordinates exist, the old position is
                // used instead of failing. Otherwise the loader closes and the user can retry or
                // leave.
                if (itemWeather.getCurrent() != null && (itemWeather.getLat() != 0 || itemWeather.getLon() != 0)) {
                    loadWeather();
                } else {
                    if (dialogLoad != null && dialogLoad.isShowing()) {
                        dialogLoad.cancel();
                    }

                    new DialogNotification(ActivityWeather.this, R.string.error, R.string.error_location, R.string.try_again, new DialogResult() {
                        public void onCancel() {
                            finish();
                        }

                        public void onAction() {
                            getNewLocation();
                        }
                    }).show();
                }
            }
        });
    }

    private void loadWeather() {
        // The reply handler is bound to the UI thread, so its callback can touch dialogs and the
        // list.
        GetWeather.getWeather(itemWeather.getLat(), itemWeather.getLon(), itemWeather.getName(), new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) return true;
                if (dialogLoad != null && dialogLoad.isShowing()) {
                    dialogLoad.cancel();
                }

                // A what value of 2 carries the new ItemWeather in obj. Any other value is treated
                // as a server error.
                if (message.what == 2) {
                    itemWeather = (ItemWeather) message.obj;
                    // Saving happens on a background thread while the list redraws from the new
                    // object right away.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            MyShare.putItemWeather(ActivityWeather.this, itemWeather, true);
                        }
                    }).start();
                    updateLayout();
                } else {
                    new DialogNotification(ActivityWeather.this, R.string.error, R.string.error_server, new DialogResult() {
                        @Override
                        public void onCancel() {
                            finish();
                        }

                        @Override
                        public void onAction() {
                        }
                    }).show();
                }
                return false;
            }
        }));
    }

    private void onItemClick(int pos) {
        // pos is already a style index, because the adapter subtracts its two leading rows before
        // reporting a tap.
        itemRemiWidget.setStyle(pos);
        onChangeWidget();
    }

    private void onChangeWidget() {
        Intent intent = new Intent(this, ActivityCustomWeather.class);
        // The widget settings go to ActivityCustomWeather as Gson JSON under data_widget.
        // data_widget_change tells it whether an existing widget is being edited.
        intent.putExtra("data_widget", new Gson().toJson(itemRemiWidget));
        intent.putExtra("data_widget_change", isChange);
        onOpenEdit(intent);
    }
}
