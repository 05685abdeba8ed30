/*
 * Lets the user pick exactly `maxCity` time-zone entries for a clock and returns them as JSON.
 * Chosen entries sit in the fixed array `arrChoose`, which can be prefilled from the caller's
 * JSON. A background thread loads country.json into `arrCity`, and a Handler then makes the
 * searchable RecyclerView show that list. Tapping a city fills the first empty slot, and
 * `ViewPickCity` displays the slots and reports deletions. `updateNumberCity` recounts the filled
 * slots and switches the done icon between a count image and a check mark, and done only returns a
 * result when the count equals `maxCity`.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.clock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewPickCity;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewSearch;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemTimeShow;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.adapter.AdapterCity;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.item.ItemCountry;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.item.ItemTimeZone;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ActivityPickLocation extends BaseActivityWidget {
    private ViewPickCity viewPickCity;

    /**
     * A fixed array of four slots, of which `maxCity` bounds how many may be filled.
     */
    private ItemTimeShow[] arrChoose;
    /**
     * Defaults to 1 when the caller sent no limit.
     */
    private int maxCity;
    private ImageView imDone;
    /**
     * The number of non-null slots, always recomputed from scratch by `updateNumberCity`.
     */
    private int num;

    private AdapterCity adapterCity;
    private ArrayList<ItemTimeShow> arrCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arrChoose = new ItemTimeShow[4];
        maxCity = getIntent().getIntExtra("data_num", 1);

        String cityJson = getIntent().getStringExtra("data_contact");
        if (cityJson != null && !cityJson.isEmpty()) {
            ArrayList<ItemTimeShow> arr = new Gson().fromJson(cityJson, new TypeToken<ArrayList<ItemTimeShow>>() {
            }.getType());
            if (arr != null) {
                // Copying stops once `maxCity` entries are in. For example, with `maxCity` 2 and
                // three incoming cities, only slots 0 and 1 are filled.
                for (int i = 0; i < arr.size(); i++) {
                    arrChoose[i] = arr.get(i);
                    if (i == maxCity - 1) break;
                }
            }
        }

        viewBase.setTitle(R.string.set_location);
        imDone = viewBase.addIconTop(R.drawable.ic_done, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When fewer than `maxCity` slots are filled, the tap is silently ignored.
                if (num == maxCity) {
                    ArrayList<ItemTimeShow> listModel = new ArrayList<>();
                    // Null gaps left by deletions are dropped while slot order is kept.
                    for (ItemTimeShow c : arrChoose) {
                        if (c != null) listModel.add(c);
                    }

                    Intent intent = new Intent();
                    // The result goes under "data_num", the key `ActivityClockCustom`'s launcher
                    // reads the JSON from.
                    intent.putExtra("data_num", new Gson().toJson(listModel));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        int margin = OtherUtils.getWidthScreen(this) / 25;
        ViewSearch viewSearch = new ViewSearch(this);
        // The search view gets a fixed id so the list below can be positioned with
        // `RelativeLayout.BELOW`.
        viewSearch.setId(333333);
        viewSearch.setOnTextChange(new ViewSearch.OnTextChange() {
            @Override
            public void onTextChanged(String text) {
                // Filtering is handed to the adapter, which was built over `arrCity`.
                adapterCity.search(text);
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin / 2);
        viewBase.addToView(viewSearch, params);

        arrCity = new ArrayList<>();
        RecyclerView rc = new RecyclerView(this);
        adapterCity = new AdapterCity(arrCity, new AdapterCity.CityResult() {
            @Override
            public void onCityResult(ItemTimeShow city) {
                // Null entries are ignored.
                if (city == null) return;

                // When all slots are taken, a toast is shown and nothing changes.
                if (num == maxCity) {
                    OtherUtils.myToast(ActivityPickLocation.this, R.string.full);
                    return;
                }
                // The first null slot is filled, so a slot freed by a deletion is reused before
                // any later one.
                for (int i = 0; i < arrChoose.length; i++) {
                    if (arrChoose[i] == null) {
                        arrChoose[i] = city;
                        viewPickCity.setCity(arrChoose);
                        updateNumberCity();
                        return;
                    }
                }
            }
        });
        rc.setAdapter(adapterCity);
        rc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, viewSearch.getId());
        viewBase.addToView(rc, params);

        viewPickCity = new ViewPickCity(this);
        viewPickCity.setOnDelClick(new ViewPickCity.OnDelClick() {
            @Override
            public void onDelClick() {
                // Only recounts `arrChoose` to refresh `num` and the done icon.
                updateNumberCity();
            }
        });
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added after the list and pinned to the bottom, so it draws over the list's last rows.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        viewBase.addToView(viewPickCity, params);
        // Shows any slots prefilled from the incoming JSON.
        viewPickCity.setCity(arrChoose);

        initData();
        // Must run after `imDone` is assigned, because it sets that view's image and padding.
        updateNumberCity();
    }

    private void initData() {
        // Created in `onCreate` without an explicit Looper, so it binds to the main thread and
        // `handleMessage` runs on the UI thread.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                // Skips touching the adapter if the activity is going away by the time loading
                // finishes.
                if (!(isDestroyed() || isFinishing() || isChangingConfigurations())) {
                    // An empty query makes the adapter show the full list once loading has
                    // finished.
                    adapterCity.search("");
                }
                return true;
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                String str = "";
                try {
                    InputStream is = getAssets().open("country.json");
                    // The whole asset is read in one buffer sized by `available()`. On
                    // IOException, `str` stays empty and the list gets only the trailing null
                    // rows.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    str = new String(buffer);
                } catch (IOException ignored) {
                }
                if (!str.isEmpty()) {
                    ArrayList<ItemCountry> list = new Gson().fromJson(str, new TypeToken<ArrayList<ItemCountry>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        for (ItemCountry c : list) {
                            for (ItemTimeZone t : c.timezones) {
                                // Each time zone of a country becomes its own row, so a country
                                // with three zones adds three rows.
                                arrCity.add(new ItemTimeShow(c.alpha3, c.name, t.name, t.offset, t.shortname));
                            }
                        }
                    }
                }
                // empty trailing rows at the end of the list
                arrCity.add(null);
                arrCity.add(null);
                arrCity.add(null);
                arrCity.add(null);

                // The message is sent only after every add, so the UI thread uses `arrCity` once
                // this thread has stopped writing to it.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    private void updateNumberCity() {
        // Each call counts from zero, so deletions and additions both end with a correct count.
        num = 0;
        for (ItemTimeShow s : arrChoose) {
            if (s != null) {
                num += 1;
            }
        }

        // With `maxCity` 2 and one city chosen, the icon is the bitmap from
        // `ContactUtils.bmCount(1, 2)` with no padding. With two chosen, it becomes the check
        // mark, padded by a twentieth of the screen width.
        if (num == maxCity) {
            int m = OtherUtils.getWidthScreen(this) / 20;
            imDone.setPadding(m, 0, m, 0);
            imDone.setImageResource(R.drawable.ic_done);
        } else {
            imDone.setPadding(0, 0, 0, 0);
            imDone.setImageBitmap(ContactUtils.bmCount(num, maxCity));
        }
    }
}
