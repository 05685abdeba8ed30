/*
 * Builds the battery customization screen for the widget item supplied by the base activity and
 * shows only the editors that suit its style. A text colour pick writes colour slot 0 and
 * refreshes the preview. Style 3 gets neither text colour nor font, style 4 gets no font, only
 * style 0 gets a shadow colour, and styles 4, 5 and 7 get no gradient.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.battery;

import android.os.Bundle;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityCustom;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.battery.utils.BatteryUtils;

public class ActivityCustomBattery extends BaseActivityCustom {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBase.setTitle(R.string.custom_widget);
        updatePreview();
        int style = itemRemiWidget.getStyle();
        addModeBackground(1, 1);

        if (style != 3) {
            addColorList(R.string.text_color, new ItemColorDefault(itemRemiWidget.getColor(0)), new AdapterColorText.OnColorResult() {
                @Override
                public void onItemColorClick(ItemColorDefault colorItem) {
                    itemRemiWidget.addColor(0, colorItem.cS);
                    updatePreview();
                }
            });
            if (style != 4) {
                addFontList(R.string.font_style, 0);
            }
        }
        if (style == 0) {
            addModeShadowColor(R.string.shadow_color);
        }
        if (style != 4 && style != 5 && style != 7) {
            addModeGradient(R.string.battery_color);
        }
        addModeBorder();
        addModeRound();
        addModeShadow();
    }

    @Override
    public boolean checkStyleIsPremium() {
        // Edits and paid users are never gated. Otherwise a style in BatteryUtils' premium list
        // returns true, and any other style falls back to the base check.
        if (!isChange && !RmSave.getPay(this)) {
            int style = itemRemiWidget.getStyle();
            for (int d : BatteryUtils.styleIsPremium()) {
                if (style == d) return true;
            }
            return super.checkStyleIsPremium();
        }
        return false;
    }
}
