package com.RenlaLin.top_widgets_photo_icon_changer.widget.clock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityCustom;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemTimeShow;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.utils.ClockUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ActivityClockCustom extends BaseActivityCustom {

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, which
     * the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> launcherCity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
            , new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        if (result.getData() != null) {
                            // On the way back, "data_num" holds a JSON list of cities, although
                            // the same key carries an int limit when the picker is launched.
                            String str = result.getData().getStringExtra("data_num");
                            if (str != null && !str.isEmpty()) {
                                ArrayList<ItemTimeShow> arr = new Gson().fromJson(str, new TypeToken<ArrayList<ItemTimeShow>>() {
                                }.getType());
                                // Gson yields null for input such as the JSON literal null, and
                                // returning here keeps the widget's existing list.
                                if (arr == null) return;
                                itemRemiWidget.setArrClock(arr);
                                updatePreview();
                            }
                        }
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = itemRemiWidget.getStyle();

        viewBase.setTitle(R.string.custom_widget);
        viewBase.addIconTop(R.drawable.ic_world, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityClockCustom.this, ActivityPickLocation.class);
                // The limit is recomputed from the current style on each click rather than cached
                // in `onCreate`.
                intent.putExtra("data_num", ClockUtils.getMaxCity(itemRemiWidget.getStyle()));

                // The current list is only sent when it is non-empty, so a widget with no cities
                // opens the picker with every slot empty.
                if (itemRemiWidget.getArrClock() != null && itemRemiWidget.getArrClock().size() > 0) {
                    intent.putExtra("data_contact", new Gson().toJson(itemRemiWidget.getArrClock()));
                }

                launcherCity.launch(intent);
            }
        });

        // The preview is drawn once before any control exists, and after that only by the
        // callbacks.
        updatePreview();

        // Styles 25, 27 and 44 get no background control. The others pass 100 together with the
        // height `ClockUtils` derives from 100 for this style.
        if (!(style == 25 || style == 27 || style == 44)) {
            addModeBackground(100, ClockUtils.getHeightClock(100, itemRemiWidget.getStyle()));
        }

        if (style != 18) {
            // The first color list edits color slot 0 and starts from that slot's current value.
            addColorList(R.string.color, new ItemColorDefault(itemRemiWidget.getColor(0)), new AdapterColorText.OnColorResult() {
                @Override
                public void onItemColorClick(ItemColorDefault iColor) {
                    itemRemiWidget.addColor(0, iColor.cS);
                    updatePreview();
                }
            });
        }

        if (style == 5 || style == 17 || style == 20 || style == 23 || style == 24 || style == 29 || style == 30 || style == 31 || style == 39 || style == 42 || style == 43 || style == 44) {
            // Only the listed styles get a second color list, which edits color slot 1.
            addColorList(R.string.color_other, new ItemColorDefault(itemRemiWidget.getColor(1)), new AdapterColorText.OnColorResult() {
                @Override
                public void onItemColorClick(ItemColorDefault iColor) {
                    itemRemiWidget.addColor(1, iColor.cS);
                    updatePreview();
                }
            });
        }

        if (style == 18 || style == 19) {
            addModeShadowColor(R.string.shadow_color);
        }

        // Font slot 0 is offered to every style except the five listed.
        if (!(style == 14 || style == 17 || style == 19 || style == 35 || style == 38)) {
            addFontList(R.string.font_style, 0);
        }

        // A second font list, bound to font slot 1, appears only for these styles.
        if (style == 2 || style == 5 || style == 6 || style == 10 || style == 12 || style == 13 || style == 15 || style == 20 || style == 21 || style == 23 || style == 24 || style == 26) {
            addFontList(R.string.font_style_2, 1);
        }

        // Border and rounding are added or skipped together for the same set of styles.
        if (!(style == 35 || style == 38 || style == 41 || style == 42 || style == 43 || style == 44)) {
            addModeBorder();
            addModeRound();
        }

        // A shadow control is added for every style.
        addModeShadow();
    }

    @Override
    public boolean checkStyleIsPremium() {
        // Returns false when `isChange` is set or `RmSave` reports payment. Otherwise the result
        // is true when the style appears in `ClockUtils.styleIsPremium()`, and the superclass
        // decides for any other style.
        if (isChange || RmSave.getPay(this)) return false;
        int style = itemRemiWidget.getStyle();
        for (int s : ClockUtils.styleIsPremium()) {
            if (style == s) return true;
        }
        return super.checkStyleIsPremium();
    }
}
