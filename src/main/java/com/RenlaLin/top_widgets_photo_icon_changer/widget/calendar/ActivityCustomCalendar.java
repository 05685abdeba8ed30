package com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar;

import android.os.Bundle;
import android.view.View;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityCustom;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogEditNote;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogStickerResult;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.calendar.utils.CalendarUtils;

public class ActivityCustomCalendar extends BaseActivityCustom {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = itemRemiWidget.getStyle();
        viewBase.setTitle(R.string.custom_widget);
        if (style == 19) {
            viewBase.addIconTop(R.drawable.ic_edit_note, v -> editNote());
        }
        updatePreview();
        // Style 7 gets no background editor. Other styles pass 100 together with the height that
        // CalendarUtils.getHeightClock returns for 100 and this style.
        if (style != 7) {
            addModeBackground(100, CalendarUtils.getHeightClock(100, itemRemiWidget.getStyle()));
        }
        addColorList(R.string.color, new ItemColorDefault(itemRemiWidget.getColor(0)), new AdapterColorText.OnColorResult() {
            @Override
            public void onItemColorClick(ItemColorDefault colorItem) {
                itemRemiWidget.addColor(0, colorItem.cS);
                updatePreview();

            }
        });
        // Colour slot 0 is always editable, but slot 1 is hidden for styles 9, 13, 29, 32, 33, 34
        // and 37.
        if (style != 9 && style != 13 && style != 29 && style != 32 && style != 33 && style != 34 && style != 37) {
            addColorList(R.string.color_other, new ItemColorDefault(itemRemiWidget.getColor(1)), new AdapterColorText.OnColorResult() {
                @Override
                public void onItemColorClick(ItemColorDefault colorItem) {
                    itemRemiWidget.addColor(1, colorItem.cS);
                    updatePreview();
                }
            });
        }
        if (style == 5 || style == 6 || style == 18 || style == 23 || style == 26 ||
                style == 27 || style == 35) {
            addModeSticker();
        }
        addFontList(R.string.font_style, 0);
        // A second font slot appears for styles 0, 3, 10, 12 to 25 and 28 to 38. For example,
        // style 11 or 26 gets only the first.
        if (style == 0 || style == 3 || style == 10 || (style >= 12 && style <= 25) ||
                (style >= 28 && style <= 38)) {
            addFontList(R.string.font_style_2, 1);
        }
        if (style == 19) {
            addModeTextSize();
        }
        addModeBorder();
        addModeRound();
        addModeShadow();
        checkImageBg();
    }

    @Override
    public boolean checkStyleIsPremium() {
        if (!isChange && !RmSave.getPay(this)) {
            int style = itemRemiWidget.getStyle();
            for (int d : CalendarUtils.styleIsPremium()) {
                if (style == d) return true;
            }
            return super.checkStyleIsPremium();
        }
        return false;
    }

    /**
     * Opens the dialog with the current note. Its callback, named for stickers, receives the
     * edited text, stores it on the item and redraws the preview.
     */
    private void editNote() {
        new DialogEditNote(ActivityCustomCalendar.this,
                itemRemiWidget.getNote(), new DialogStickerResult() {
            @Override
            public void onStickerPickResult(String note) {
                itemRemiWidget.setNote(note);
                updatePreview();
            }
        }).show();
    }
}
