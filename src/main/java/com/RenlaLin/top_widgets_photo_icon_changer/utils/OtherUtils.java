/*
 * Static helpers shared across the app: they build rounded, oval and pressed-state backgrounds
 * sized from the display, and they choose weather icon paths, gradient palettes and labels from a
 * weather condition id. They also format temperatures by the unit flag read from MyShare, and
 * create or clear folders under one external storage root. Location and geocoding lookups turn
 * exceptions into false or an empty string. Every makePath method derives its folder from
 * getStore, so all of them are subfolders of the same root, created when missing. File deletion
 * runs on a new background thread, so callers return before the files are gone.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.service.MyService;
import com.RenlaLin.top_widgets_photo_icon_changer.service.MyTimerBroadcast;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.Weather;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.drakeet.support.toast.ToastCompat;

/**
 * Holds no fields and only static methods; each method works from the Context or arguments passed
 * in, so calls need no setup or ordering.
 */
public class OtherUtils {

    /**
     * Returns the shorter side of the display in pixels, so the result does not change with
     * orientation: a 1080x2340 screen gives 1080 in portrait and landscape alike.
     * bgStyleIconWeather scales its radius and stroke from this value.
     */
    public static int getWidthScreen(Context context) {
        return Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * True only when this single permission is currently granted to the app.
     */
    public static boolean checkPer(Context context, String per) {
        return ActivityCompat.checkSelfPermission(context, per) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks every permission in the array without stopping early; the &= keeps ok false once any
     * check fails. An empty array yields true.
     */
    public static boolean checkPer(Context context, String[] listPer) {
        boolean ok = true;
        for (String per : listPer) {
            ok &= checkPer(context, per);
        }
        return ok;
    }

    /**
     * On API level Q and above this returns true without checking any permission; below Q it is
     * true only when WRITE_EXTERNAL_STORAGE is granted.
     */
    public static boolean canWriteInMediaStore(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || checkPer(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Shows a short toast, using ToastCompat only when the device runs exactly N_MR1 and the plain
     * Toast on every other level.
     */
    public static void myToast(Context context, String value) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.makeText(context, value, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same branch as the String overload, but value is a string resource id that the toast
     * resolves itself.
     */
    public static void myToast(Context context, int value) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.makeText(context, value, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a square-cornered rectangle filled with a gradient across the given colors in array
     * order. Arrays returned by getColorBg or changeColorGradient fit this parameter directly.
     */
    public static GradientDrawable bgLayoutNoRound(int[] bg) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColors(bg);
        return drawable;
    }

    /**
     * The corner radius is 4/80 of the current display width, not the shorter side used by
     * getWidthScreen, so it changes with orientation. On a 1080-pixel-wide screen the radius is 54
     * pixels.
     */
    public static GradientDrawable bgLayout(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius((float) context.getResources().getDisplayMetrics().widthPixels * 4 / 80);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Solid filled oval; it draws as a circle when the view behind it is square.
     */
    public static GradientDrawable bgOval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * A radius of half the given size rounds the short sides fully into a pill shape, or into a
     * circle for a square view of that size. Size 60 gives radius 30.
     */
    public static GradientDrawable bgLayout(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius((float) size / 2);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * The corner radius is 5% of the shorter screen side. The fill keeps the color's RGB but
     * forces alpha to 95 of 255, about 37% opaque. With isStroke the border uses the unchanged
     * color and is one two-hundredth of that side wide. A 1080 side gives radius 54 and a 5-pixel
     * stroke, because integer division drops the 0.4.
     */
    public static GradientDrawable bgStyleIconWeather(Context context, int color, boolean isStroke) {
        int widthScreen = getWidthScreen(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius((float) widthScreen * 5 / 100);
        drawable.setColor(Color.argb(95, Color.red(color), Color.green(color), Color.blue(color)));
        if (isStroke) {
            drawable.setStroke(widthScreen / 200, color);
        }
        return drawable;
    }

    /**
     * Returns a two-state background for a tappable view. While pressed it shows the color at
     * alpha 200; otherwise it shows the color itself. Both states share a corner radius of 11/45
     * of sizeView, so a 90-pixel view gets radius 22. The state being left fades out over 150
     * milliseconds.
     */
    public static StateListDrawable bgSel(int color, float sizeView) {
        //drawable ở trạng thái ấn
        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.RECTANGLE);
        float r = sizeView * 11 / 45;
        pressed.setCornerRadius(r);
        pressed.setColor(Color.argb(200, Color.red(color), Color.green(color), Color.blue(color)));

        //drawable ở trạng thái bình thường
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setCornerRadius(r);
        normal.setColor(color);
        //tạo listdrawable này để chuyển các giữa 2 trạng thái bình thường và đang nhấn
        StateListDrawable res = new StateListDrawable();
        res.setExitFadeDuration(150);
        // The pressed entry must be added first, because a StateListDrawable uses the first entry
        // whose states match. The empty state set below matches every state, so if it came first
        // it would hide the pressed look.
        res.addState(new int[]{
                android.R.attr.state_pressed}, pressed);
        res.addState(new int[]{}, normal);
        return res;
    }

    /**
     * True when either the GPS or the network provider is enabled. Each query sits in its own try,
     * so an exception from one leaves only that flag false and the other provider is still
     * checked.
     */
    public static boolean checkLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ignored) {
        }
        boolean network_enabled = false;

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ignored) {
        }

        return gps_enabled || network_enabled;

    }

    /**
     * Reverse-geocodes the coordinates in the device locale, asking for at most one result, and
     * formats that result with getAddress(Address). The call waits for the geocoder's answer on
     * the calling thread. Any exception, a null list or an empty list all give an empty string, so
     * callers must treat "" as unknown.
     */
    public static String getAddress(Context context, double lat, double lng) {
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() != 0) {
                return getAddress(addresses.get(0));
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Returns the most specific non-empty name in the order thoroughfare, sub-admin area, admin
     * area. An address with a thoroughfare returns only that; an address with none of the three
     * gives an empty string.
     */
    public static String getAddress(Address address) {
        String thoroughfare = address.getThoroughfare();
        if (thoroughfare == null || thoroughfare.isEmpty()) {
            String subAdminArea = address.getSubAdminArea();
            if (subAdminArea == null || subAdminArea.isEmpty()) {
                String areaName = address.getAdminArea();
                if (areaName == null || areaName.isEmpty()) {
                    return "";
                } else {
                    return areaName;
                }
            } else {
                return subAdminArea;
            }
        } else {
            return thoroughfare;
        }
    }

    /**
     * Compares the value's default string form rather than the number itself. A double zero prints
     * as "0.0" and returns true, while a tiny nonzero value such as 1.0E-9 prints differently and
     * returns false.
     */
    public static boolean checkZero(double value) {
        return "0.0".equals(value + "") || "0".equals(value + "");
    }

    /**
     * Calls getActiveNetworkInfo twice, once for the null check and once for its state. The result
     * is false when no network is active or the active one is not connected.
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Downloads the whole body at url, decoding it with the platform default charset. Lines are
     * joined with no separator because readLine strips line breaks, so a reply of "a\nb" becomes
     * "ab". Any exception, from a malformed URL to a dropped connection, returns an empty string
     * rather than partial text. The network work runs on the calling thread.
     */
    public static String getText(String url) {
        StringBuilder result = new StringBuilder();
        String line;

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            reader.close();
        } catch (Exception e) {
            return "";
        }
        return result.toString();
    }

    /**
     * Decodes an image from the assets folder; if the asset cannot be opened or read, it falls
     * back to the ic_menu drawable. An asset that opens but holds undecodable data returns null
     * instead, since decodeStream gives null there without throwing.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strPath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strPath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_menu);
        }

        return bitmap;
    }

    /**
     * Formats a Celsius reading with a degree sign. When the MyShare flag is true the Celsius
     * value is rounded as is; otherwise it is first converted with C × 1.8 + 32. For example, 21.6
     * gives "22°" unconverted, or 70.88 rounded to "71°" converted.
     */
    public static String getTemp(Context context, float temp_c) {
        if (MyShare.getTemp(context)) {
            return Math.round(temp_c) + "°";
        }
        return Math.round(temp_c * 1.8F + 32) + "°";
    }

    /**
     * Same choice, conversion and rounding as getTemp, but without the degree sign.
     */
    public static String getTempNotEnd(Context context, float temp_c) {
        if (MyShare.getTemp(context)) {
            return Math.round(temp_c) + "";
        }
        return Math.round(temp_c * 1.8F + 32) + "";
    }

    /**
     * Zero-pads to two digits: 7 becomes "07" and 12 stays "12". Values of 100 or more are
     * returned unchanged at full length.
     */
    public static String setNum(int i) {
        if (i < 10) {
            return "0" + i;
        }
        return i + "";
    }

    /**
     * Builds the path of the icon file for a weather entry inside the given style folder. The
     * first switch lets certain condition ids override the icon code. After that, day and night
     * codes that share artwork map to one file, and any other code uses the code itself as the
     * file name.
     */
    public static String getPathIconWeather(String currentPathStyle, Weather cu) {
        switch (cu.getId()) {
            // For these two ids the name joins the icon code with that code minus its first two
            // characters, so "10d" yields "10dd.png" and "10n" yields "10nn.png". An icon shorter
            // than two characters makes substring throw. The catch swallows that, and the break
            // falls through to the icon-code switch.
            case 500:
            case 501:
                try {
                    return currentPathStyle + "/" + cu.getIcon() + cu.getIcon().substring(2) + ".png";
                } catch (Exception ignored) {
                }
                break;
            // These ids fall in the 6xx snow range, as codeToStringWeather labels it, and share
            // the combined 13dn file. The 7xx ids below share 51d, and the 2xx thunderstorm ids
            // share 11dn, whatever their day or night code.
            case 612:
            case 613:
            case 615:
            case 616:
            case 620:
                return currentPathStyle + "/13dn.png";
            case 731:
            case 751:
            case 781:
            case 761:
            case 762:
                return currentPathStyle + "/51d.png";
            case 200:
            case 201:
            case 202:
            case 230:
            case 231:
            case 232:
                return currentPathStyle + "/11dn.png";
        }
        // For these groups the night code ending in n loads the same file as its d counterpart, so
        // "04n" and "04d" both load 04d.png. Any code not listed, such as "01n", reaches the
        // default branch and loads 01n.png.
        switch (cu.getIcon()) {
            case "50d":
            case "50n":
                return currentPathStyle + "/50d.png";
            case "11d":
            case "11n":
                return currentPathStyle + "/11d.png";
            case "13d":
            case "13n":
                return currentPathStyle + "/13d.png";
            case "10n":
            case "10d":
                return currentPathStyle + "/10d.png";
            case "04n":
            case "04d":
                return currentPathStyle + "/04d.png";
            case "03d":
            case "03n":
                return currentPathStyle + "/03d.png";
            case "09n":
            case "09d":
                return currentPathStyle + "/09d.png";
            default:
                return currentPathStyle + "/" + cu.getIcon() + ".png";
        }
    }

    /**
     * Returns a new list of color stops keyed by temperature, ascending from -70 to 46. The stops
     * run in 5-degree steps up to -35, then -32, then 2-degree steps from -30 upward. Some
     * neighbouring stops repeat the same color. The list is rebuilt on every call, so a caller may
     * change it freely.
     */
    public static ArrayList<ItemColorWeather> getArrColorTemp() {
        ArrayList<ItemColorWeather> arrTemp = new ArrayList<>();
        arrTemp.add(new ItemColorWeather("#83c9d8", -70));
        arrTemp.add(new ItemColorWeather("#69c0d1", -65));
        arrTemp.add(new ItemColorWeather("#69c0d1", -60));
        arrTemp.add(new ItemColorWeather("#5f9cb6", -55));
        arrTemp.add(new ItemColorWeather("#5e8caa", -50));
        arrTemp.add(new ItemColorWeather("#5a7a9e", -45));
        arrTemp.add(new ItemColorWeather("#5a7a9e", -40));
        arrTemp.add(new ItemColorWeather("#5a7a9e", -35));
        arrTemp.add(new ItemColorWeather("#593e6e", -32));
        arrTemp.add(new ItemColorWeather("#593e6e", -30));

        arrTemp.add(new ItemColorWeather("#884593", -28));
        arrTemp.add(new ItemColorWeather("#985198", -26));
        arrTemp.add(new ItemColorWeather("#a05a9d", -24));
        arrTemp.add(new ItemColorWeather("#8e579d", -22));
        arrTemp.add(new ItemColorWeather("#7d569d", -20));
        arrTemp.add(new ItemColorWeather("#6b549e", -18));
        arrTemp.add(new ItemColorWeather("#51559f", -16));
        arrTemp.add(new ItemColorWeather("#5562a8", -14));
        arrTemp.add(new ItemColorWeather("#617bb8", -12));
        arrTemp.add(new ItemColorWeather("#759fd1", -10));
        arrTemp.add(new ItemColorWeather("#84bde6", -8));
        arrTemp.add(new ItemColorWeather("#8dd0f3", -6));
        arrTemp.add(new ItemColorWeather("#addbef", -4));
        arrTemp.add(new ItemColorWeather("#c0e2f0", -2));

        arrTemp.add(new ItemColorWeather("#83c18c", 0));
        arrTemp.add(new ItemColorWeather("#7dbc74", 2));
        arrTemp.add(new ItemColorWeather("#71b973", 4));
        arrTemp.add(new ItemColorWeather("#6dbb95", 6));
        arrTemp.add(new ItemColorWeather("#65947f", 8));
        arrTemp.add(new ItemColorWeather("#4e8d59", 10));
        arrTemp.add(new ItemColorWeather("#75b360", 12));
        arrTemp.add(new ItemColorWeather("#a2c96b", 14));
        arrTemp.add(new ItemColorWeather("#c9d968", 16));
        arrTemp.add(new ItemColorWeather("#e1eab8", 18));
        arrTemp.add(new ItemColorWeather("#f5ee61", 20));
        arrTemp.add(new ItemColorWeather("#f4e75f", 22));
        arrTemp.add(new ItemColorWeather("#f4e75f", 24));
        arrTemp.add(new ItemColorWeather("#f3bf54", 26));
        arrTemp.add(new ItemColorWeather("#eda84f", 28));
        arrTemp.add(new ItemColorWeather("#e68b4b", 30));
        arrTemp.add(new ItemColorWeather("#e37947", 32));
        arrTemp.add(new ItemColorWeather("#dc4b42", 34));
        arrTemp.add(new ItemColorWeather("#dd573f", 36));
        arrTemp.add(new ItemColorWeather("#dc5581", 38));

        arrTemp.add(new ItemColorWeather("#c0609e", 40));
        arrTemp.add(new ItemColorWeather("#c75197", 42));
        arrTemp.add(new ItemColorWeather("#b54479", 44));
        arrTemp.add(new ItemColorWeather("#9d3e4f", 46));
        return arrTemp;

    }

    /**
     * Takes the condition id from the Weather and treats any icon code containing "n" as night. A
     * null weather falls back to id 800 by day, which is the sun case in codeToStringWeather.
     */
    public static int[] getColorBg(Weather weather) {
        int id = 800;
        boolean isNight = false;
        if (weather != null) {
            id = weather.getId();
            isNight = weather.getIcon().contains("n");
        }
        return getColorBg(id, isNight);
    }

    /**
     * Picks a gradient palette of two to four colors from the id's hundreds group and the night
     * flag, and allocates a new array on each call. The checks run in order, so the first branch
     * takes 800, 801, 802 and 600 before any group test. As a result 803 lands in the id/100 == 8
     * branch along with 601, and 600 never reaches the 6xx branch. Ids in no listed group, such as
     * 100 or 900, take the final branch, whose day palette has four colors.
     */
    public static int[] getColorBg(int id, boolean isNight) {
        int[] bg;
        if (id == 800 || id == 801 || id == 802 || id == 600) {
            if (isNight) {
                bg = new int[3];
                bg[0] = Color.parseColor("#173150");
                bg[1] = Color.parseColor("#23263e");
                bg[2] = Color.parseColor("#080718");
            } else {
                bg = new int[3];
                bg[0] = Color.parseColor("#5895e3");
                bg[1] = Color.parseColor("#60a2f7");
                bg[2] = Color.parseColor("#76b2ff");
            }
        } else if (id / 100 == 8 || id == 601) {
            if (isNight) {
                bg = new int[3];
                bg[0] = Color.parseColor("#515151");
                bg[1] = Color.parseColor("#343d47");
                bg[2] = Color.parseColor("#232e3a");
            } else {
                bg = new int[3];
                bg[0] = Color.parseColor("#5e6671");
                bg[1] = Color.parseColor("#6d7683");
                bg[2] = Color.parseColor("#747f8e");
            }
        } else if (id / 100 == 2) {
            if (isNight) {
                bg = new int[3];
                bg[0] = Color.parseColor("#1e2e42");
                bg[1] = Color.parseColor("#3a4859");
                bg[2] = Color.parseColor("#3a4859");
            } else {
                bg = new int[3];
                bg[0] = Color.parseColor("#324D6D");
                bg[1] = Color.parseColor("#3C5370");
                bg[2] = Color.parseColor("#5D738D");
            }
        } else if (id / 100 == 3) {
            if (isNight) {
                bg = new int[3];
                bg[0] = Color.parseColor("#25364b");
                bg[1] = Color.parseColor("#22374f");
                bg[2] = Color.parseColor("#344f6e");
            } else {
                bg = new int[3];
                bg[0] = Color.parseColor("#5C89BF");
                bg[1] = Color.parseColor("#5383BB");
                bg[2] = Color.parseColor("#5C8BC2");
            }
        } else if (id / 100 == 5) {
            if (isNight) {
                bg = new int[3];
                bg[0] = Color.parseColor("#36393c");
                bg[1] = Color.parseColor("#37414c");
                bg[2] = Color.parseColor("#333c47");
            } else {
                bg = new int[3];
                bg[0] = Color.parseColor("#626f7e");
                bg[1] = Color.parseColor("#606c79");
                bg[2] = Color.parseColor("#808c9a");
            }
        } else if (id / 100 == 6) {
            if (isNight) {
                bg = new int[2];
                bg[0] = Color.parseColor("#1c2429");
                bg[1] = Color.parseColor("#424452");
            } else {
                bg = new int[2];
                bg[0] = Color.parseColor("#6d94b7");
                bg[1] = Color.parseColor("#79aed5");
            }
        } else {
            // Within the 7xx group only 721 has its own palette; every other 7xx id shares the
            // second one.
            if (id / 100 == 7) {
                if (id == 721) {
                    if (isNight) {
                        bg = new int[2];
                        bg[0] = Color.parseColor("#171614");
                        bg[1] = Color.parseColor("#2d2b28");
                    } else {
                        bg = new int[2];
                        bg[0] = Color.parseColor("#4c4a44");
                        bg[1] = Color.parseColor("#7b7871");
                    }
                } else {
                    if (isNight) {
                        bg = new int[2];
                        bg[0] = Color.parseColor("#373a3c");
                        bg[1] = Color.parseColor("#1a1d1f");
                    } else {
                        bg = new int[2];
                        bg[0] = Color.parseColor("#637481");
                        bg[1] = Color.parseColor("#505d6b");
                    }
                }
            } else {
                if (isNight) {
                    bg = new int[3];
                    bg[0] = Color.parseColor("#1C3B5F");
                    bg[1] = Color.parseColor("#3B5777");
                    bg[2] = Color.parseColor("#173150");
                } else {
                    bg = new int[4];
                    bg[0] = Color.parseColor("#89C6FF");
                    bg[1] = Color.parseColor("#4FB5FF");
                    bg[2] = Color.parseColor("#61BCFE");
                    bg[3] = Color.parseColor("#C1E5FF");
                }
            }
        }
        return bg;
    }

    /**
     * Reads the secure setting that holds the enabled notification listeners as one string, and
     * checks whether this app's package name appears in it. A missing setting gives false. The
     * test is a plain substring search over the whole value.
     */
    public static boolean isNotificationServiceRunning(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        String enabledNotificationListeners = Settings.Secure.getString(contentResolver, "enabled_notification_listeners");
        return enabledNotificationListeners != null && enabledNotificationListeners.contains(context.getPackageName());
    }

    /**
     * On API level O and above this first calls MyTimerBroadcast.cancelAlarm, then calls setAlarm
     * only when this app is not among the enabled notification listeners. Below O it starts
     * MyService directly instead. Any exception thrown here is dropped without notice.
     */
    public static void startServiceWidget(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                MyTimerBroadcast.cancelAlarm(context);
                if (!isNotificationServiceRunning(context)) {
                    MyTimerBroadcast.setAlarm(context);
                }
            } else {
                context.startService(new Intent(context, MyService.class));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Maps a condition code to a localized label by its hundreds digit. Within the 8xx group, 800
     * alone gets the sun label and every other 8xx code gets the cloud label. Codes in no listed
     * group, such as 100, fall back to the atmosphere label used for 7xx.
     */
    public static String codeToStringWeather(Context context, int code) {
        switch (code / 100) {
            case 2:
                return context.getString(R.string.thunderstorm);
            case 3:
                return context.getString(R.string.drizzle);
            case 5:
                return context.getString(R.string.rain);
            case 6:
                return context.getString(R.string.snow);
            case 7:
                return context.getString(R.string.atmosphere);
            case 8:
                if (code == 800) {
                    return context.getString(R.string.sun);
                } else {
                    return context.getString(R.string.cloud);
                }
            default:
                return context.getString(R.string.atmosphere);
        }
    }

    /**
     * Root folder for the app's stored files. On API level Q and above it uses the app-specific
     * external files directory. When getExternalFilesDir returns null, as it can while shared
     * storage is unavailable, it falls back to a fixed path built from the package name. Below Q
     * it builds the Android/data/<package> path on shared external storage.
     */
    public static String getStore(Context context) {
        String pathStore;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File folder2 = context.getExternalFilesDir(null);
            if (folder2 != null) {
                pathStore = folder2.getAbsolutePath();
            } else {
                pathStore = "/storage/emulated/0/Android/data/" + context.getPackageName();
            }
        } else {
            pathStore = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName();
        }

        return pathStore;
    }

    /**
     * Returns the root plus /icon_weather, creating that folder and any missing parents if absent.
     * The path is returned whether or not mkdirs succeeds. The makePath methods below follow the
     * same pattern, each with its own subfolder name.
     */
    public static String makePathStyleWeather(Context context) {
        String pathStore = getStore(context);
        String currentPathStyle = pathStore + "/icon_weather";
        File sdCard = new File(currentPathStyle);
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        return currentPathStyle;
    }

    public static String makePathBgWeather(Context context) {
        String pathStore = getStore(context);
        String currentPathBg = pathStore + "/bg_weather";
        File sdCard = new File(currentPathBg);
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        return currentPathBg;
    }

    /**
     * User photos go in their own photo subfolder, apart from the weather and background folders.
     */
    public static String makePathPhoto(Context context) {
        String pathStore = getStore(context);
        String pathPhoto = pathStore + "/photo";
        File sdCard = new File(pathPhoto);
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        return pathPhoto;
    }

    public static String makePathBackground(Context context) {
        String pathStore = getStore(context);
        String pathBackground = pathStore + "/background";
        File sdCard = new File(pathBackground);
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        return pathBackground;
    }

    /**
     * background_online is a sibling of background, not nested inside it, so clearing one folder
     * leaves the other untouched.
     */
    public static String makePathBackgroundOnline(Context context) {
        String pathStore = getStore(context);
        String pathBackground = pathStore + "/background_online";
        File sdCard = new File(pathBackground);
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        return pathBackground;
    }

    public static String makePathSticker(Context context) {
        String pathStore = getStore(context);
        String pathSticker = pathStore + "/sticker";
        File sdCard = new File(pathSticker);
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        return pathSticker;
    }

    /**
     * packsticker is a sibling of sticker, not a subfolder of it.
     */
    public static String makePathPackSticker(Context context) {
        String pathStore = getStore(context);
        String pathPackSticker = pathStore + "/packsticker";
        File sdCard = new File(pathPackSticker);
        if (!sdCard.exists()) {
            sdCard.mkdirs();
        }
        return pathPackSticker;
    }

    public static void pickPhoto(ActivityResultLauncher<Intent> imagePickerActivityResult) {
        Intent getIntent = (new Intent(Intent.ACTION_GET_CONTENT)).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        getIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        Intent chooserIntent = Intent.createChooser(getIntent, "Widgets For Android");
        imagePickerActivityResult.launch(chooserIntent);
    }

    /**
     * Deletes one file on a new thread and returns at once, without reporting the outcome. A path
     * naming a non-empty folder stays in place, because File.delete removes only files and empty
     * folders.
     */
    public static void deleteFile(String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }).start();
    }

    /**
     * Empties the folder on a new thread, then removes the folder itself when deleteSelf is true.
     * That removal must follow the recursive pass, because File.delete refuses a folder that still
     * has entries. Callers get no signal when the work finishes.
     */
    public static void deleteAllFileInFolder(String path, boolean deleteSelf) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteFolder(path);
                if (deleteSelf) {
                    new File(path).delete();
                }
            }
        }).start();
    }

    /**
     * Works depth-first: each subfolder is emptied by the recursive call before its own delete, so
     * folders are removed bottom-up. listFiles returns null for a missing path or a non-folder,
     * which ends that branch without deleting anything.
     */
    private static void deleteFolder(String path) {
        File listFile[] = new File(path).listFiles();
        if (listFile != null && listFile.length > 0) {
            for (File file : listFile) {
                if (file.isDirectory()) {
                    deleteFolder(file.getPath());
                }
                file.delete();
            }
        }
    }

    /**
     * Returns a new list of preset gradient backgrounds, each built from a start, a middle and an
     * end color. The two-color presets pass 0 in the middle slot, and the rest parse all three
     * colors.
     */
    public static ArrayList<ItemColorDefault> getArrBg() {
        ArrayList<ItemColorDefault> bigList = new ArrayList<>();
        bigList.add(new ItemColorDefault(Color.parseColor("#1CD6FF"), 0, Color.parseColor("#26E3AB")));
        bigList.add(new ItemColorDefault(Color.parseColor("#1CFF69"), 0, Color.parseColor("#26E372")));
        bigList.add(new ItemColorDefault(Color.parseColor("#fe5f75"), 0, Color.parseColor("#fc9842")));
        bigList.add(new ItemColorDefault(Color.parseColor("#f5e3e6"), 0, Color.parseColor("#d9e4f5")));
        bigList.add(new ItemColorDefault(Color.parseColor("#f67062"), 0, Color.parseColor("#fc5296")));
        bigList.add(new ItemColorDefault(Color.parseColor("#d5d0e5"), 0, Color.parseColor("#f3e6e8")));
        bigList.add(new ItemColorDefault(Color.parseColor("#55d284"), 0, Color.parseColor("#f2cf07")));
        bigList.add(new ItemColorDefault(Color.parseColor("#eb6b9d"), 0, Color.parseColor("#ee8c68")));
        bigList.add(new ItemColorDefault(Color.parseColor("#e975a8"), 0, Color.parseColor("#726cf8")));
        bigList.add(new ItemColorDefault(Color.parseColor("#E73333"), 0, Color.parseColor("#FF9A9A")));
        bigList.add(new ItemColorDefault(Color.parseColor("#fcfa67"), Color.parseColor("#8cfc6b"), Color.parseColor("#54d169")));
        bigList.add(new ItemColorDefault(Color.parseColor("#feb16d"), Color.parseColor("#e33981"), Color.parseColor("#ba3a69")));
        bigList.add(new ItemColorDefault(Color.parseColor("#ffa3d5"), Color.parseColor("#d76aff"), Color.parseColor("#7d17a2")));
        bigList.add(new ItemColorDefault(Color.parseColor("#5ff9ff"), Color.parseColor("#34e3af"), Color.parseColor("#29b58b")));
        bigList.add(new ItemColorDefault(Color.parseColor("#b9c3ff"), Color.parseColor("#14c1e0"), Color.parseColor("#009fd5")));
        bigList.add(new ItemColorDefault(Color.parseColor("#e1ff7e"), Color.parseColor("#ff9d00"), Color.parseColor("#e58f52")));
        bigList.add(new ItemColorDefault(Color.parseColor("#74276c"), Color.parseColor("#c53364"), Color.parseColor("#fd8263")));
        bigList.add(new ItemColorDefault(Color.parseColor("#274b74"), Color.parseColor("#8233c5"), Color.parseColor("#e863fd")));
        bigList.add(new ItemColorDefault(Color.parseColor("#6CC6F3"), 0, Color.parseColor("#F29BF5")));
        bigList.add(new ItemColorDefault(Color.parseColor("#80ff72"), 0, Color.parseColor("#7ee8fa")));
        bigList.add(new ItemColorDefault(Color.parseColor("#b279a7"), 0, Color.parseColor("#d387ab")));
        bigList.add(new ItemColorDefault(Color.parseColor("#d387ab"), 0, Color.parseColor("#e899dc")));
        bigList.add(new ItemColorDefault(Color.parseColor("#a7acd9"), 0, Color.parseColor("#9e8fb2")));
        bigList.add(new ItemColorDefault(Color.parseColor("#e7a977"), 0, Color.parseColor("#ebbe9b")));
        bigList.add(new ItemColorDefault(Color.parseColor("#ff928b"), 0, Color.parseColor("#ffac81")));
        bigList.add(new ItemColorDefault(Color.parseColor("#233329"), 0, Color.parseColor("#63d471")));
        bigList.add(new ItemColorDefault(Color.parseColor("#fc575e"), 0, Color.parseColor("#90d5ec")));
        bigList.add(new ItemColorDefault(Color.parseColor("#fb8085"), 0, Color.parseColor("#f9c1b1")));
        bigList.add(new ItemColorDefault(Color.parseColor("#3eadcf"), 0, Color.parseColor("#abe9cd")));
        bigList.add(new ItemColorDefault(Color.parseColor("#a88beb"), 0, Color.parseColor("#f8ceec")));
        bigList.add(new ItemColorDefault(Color.parseColor("#f1a7f1"), 0, Color.parseColor("#fad0c4")));
        bigList.add(new ItemColorDefault(Color.parseColor("#ff8489"), 0, Color.parseColor("#d5adc8")));
        bigList.add(new ItemColorDefault(Color.parseColor("#f9d976"), 0, Color.parseColor("#f39f86")));
        bigList.add(new ItemColorDefault(Color.parseColor("#fb7ba2"), 0, Color.parseColor("#fce043")));
        bigList.add(new ItemColorDefault(Color.parseColor("#b58ecc"), 0, Color.parseColor("#5de6de")));
        bigList.add(new ItemColorDefault(Color.parseColor("#d99ec9"), 0, Color.parseColor("#f6f0c4")));
        bigList.add(new ItemColorDefault(Color.parseColor("#0bab64"), 0, Color.parseColor("#3bb78f")));
        bigList.add(new ItemColorDefault(Color.parseColor("#6782b4"), 0, Color.parseColor("#b1bfd8")));
        bigList.add(new ItemColorDefault(Color.parseColor("#9795ef"), 0, Color.parseColor("#f9c5d1")));
        bigList.add(new ItemColorDefault(Color.parseColor("#f53803"), 0, Color.parseColor("#f5d020")));
        bigList.add(new ItemColorDefault(Color.parseColor("#dad2f3"), 0, Color.parseColor("#fba8a4")));
        bigList.add(new ItemColorDefault(Color.parseColor("#574bcd"), Color.parseColor("#2999ad"), Color.parseColor("#41e975")));
        bigList.add(new ItemColorDefault(Color.parseColor("#363553"), Color.parseColor("#903775"), Color.parseColor("#e8458b")));
        bigList.add(new ItemColorDefault(Color.parseColor("#5c2774"), Color.parseColor("#335cc5"), Color.parseColor("#637ffd")));
        bigList.add(new ItemColorDefault(Color.parseColor("#ea5a6f"), Color.parseColor("#de791e"), Color.parseColor("#fccf3a")));
        bigList.add(new ItemColorDefault(Color.parseColor("#f17b41"), Color.parseColor("#e05ba2"), Color.parseColor("#cd4bc9")));
        bigList.add(new ItemColorDefault(Color.parseColor("#8929ad"), Color.parseColor("#436aac"), Color.parseColor("#43b7b8")));
        bigList.add(new ItemColorDefault(Color.parseColor("#276174"), Color.parseColor("#33c58e"), Color.parseColor("#63fd88")));
        bigList.add(new ItemColorDefault(Color.parseColor("#274b74"), Color.parseColor("#8233c5"), Color.parseColor("#e963fd")));
        bigList.add(new ItemColorDefault(Color.parseColor("#879af2"), Color.parseColor("#d3208b"), Color.parseColor("#fda000")));
        bigList.add(new ItemColorDefault(Color.parseColor("#07a3b2"), 0, Color.parseColor("#d9ecc7")));
        bigList.add(new ItemColorDefault(Color.parseColor("#849b5c"), 0, Color.parseColor("#bfffc7")));
        bigList.add(new ItemColorDefault(Color.parseColor("#eae5c9"), 0, Color.parseColor("#6cc6cb")));
        bigList.add(new ItemColorDefault(Color.parseColor("#eef3d2"), 0, Color.parseColor("#fc8884")));
        bigList.add(new ItemColorDefault(Color.parseColor("#50d5b7"), 0, Color.parseColor("#067d68")));
        bigList.add(new ItemColorDefault(Color.parseColor("#b51f1a"), 0, Color.parseColor("#f98ef6")));
        bigList.add(new ItemColorDefault(Color.parseColor("#9fa5d5"), 0, Color.parseColor("#e8f5c8")));
        bigList.add(new ItemColorDefault(Color.parseColor("#014871"), 0, Color.parseColor("#a0ebcf")));
        return bigList;
    }

    /**
     * Reads a whole asset into a String with the platform default charset, returning "" when the
     * asset cannot be opened or read. The buffer is sized from available() and filled by a single
     * read call.
     */
    public static String getTextInAssets(Context context, String fileName) {
        String json;
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer);

        } catch (IOException ex) {
            return "";
        }
        return json;
    }

    /**
     * Builds up to two uppercase initials from words split on single spaces, so "ann lee smith"
     * gives "AL". Runs of spaces leave empty pieces, which are skipped. Null, empty or all-space
     * input gives "#". Tabs and other whitespace do not split words.
     */
    public static String getInitials(String name) {
        if (name == null || name.isEmpty()) {
            return "#";
        }
        String[] array = name.split(" ");
        if (array.length == 0) {
            return "#";
        }
        StringBuilder res = new StringBuilder();
        for (String np : array) {
            if (np != null && !np.isEmpty())
                res.append(np.charAt(0));
            if (res.length() == 2) {
                break;
            }
        }
        if (res.length() == 0) {
            return "#";
        }
        return res.toString().toUpperCase();
    }

    /**
     * Builds a URI by appending phone as a path segment to the contacts content URI, then opens it
     * with ACTION_VIEW, so no call is placed. When no activity can handle the intent, a short
     * error toast is shown; any other exception still propagates.
     */
    public static void actionCall(Context context, String phone) {
        try {
            Intent contact = new Intent(Intent.ACTION_VIEW);
            Uri personUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(phone));
            contact.setData(personUri);
            context.startActivity(contact);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Expands a two- or three-color gradient into a longer back-and-forth sequence. [A, B] becomes
     * A B B A three times over, 12 entries. [A, B, C] becomes A B B C C B B A A B B C C A, 14
     * entries. Any other length, including getColorBg's four-color day palette and an empty array,
     * returns the same array unchanged.
     */
    public static int[] changeColorGradient(int[] input) {
        if (input.length == 2) {
            return new int[]{input[0], input[1], input[1], input[0], input[0], input[1], input[1], input[0], input[0], input[1], input[1], input[0]};
        } else if (input.length == 3) {
            return new int[]{input[0], input[1], input[1], input[2], input[2], input[1], input[1], input[0], input[0], input[1], input[1], input[2], input[2], input[0]};
        } else {
            return input;
        }
    }

}
