package com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityCustom;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogEditNote;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogStickerResult;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimePickerResult;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.TimeUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.countdown.utils.CountdownUtils;

public class ActivityCustomCountdown extends BaseActivityCustom {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = itemRemiWidget.getStyle();

        viewBase.setTitle(R.string.custom_widget);

        ImageView icon_time = viewBase.addIconTop(R.drawable.ic_clock, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime();
            }
        });
        // RelativeLayout rules position views by id, so the clock icon needs an id before the note
        // icon can be placed START_OF it.
        icon_time.setId(989765);

        if (style == 4 || style == 5 || style == 6 || style == 7) {
            int widthScreen = OtherUtils.getWidthScreen(this);
            ImageView edt_note = new ImageView(this);
            edt_note.setImageResource(R.drawable.ic_edit_note);
            // Both sizes come from the screen width. A 1080 px screen gives a 54 px left padding
            // and a 108 px wide icon.
            edt_note.setPadding(widthScreen / 20, 0, 0, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthScreen * 10 / 100, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.START_OF, icon_time.getId());
            viewBase.addIconTop(edt_note, params);
            edt_note.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterNote();
                }
            });
        }
        updatePreview();
        // The background area's height comes from CountdownUtils for this style, using 100 as the
        // reference width.
        addModeBackground(100, CountdownUtils.getHeightWidget(100, itemRemiWidget.getStyle()));

        addColorList(R.string.color, new ItemColorDefault(itemRemiWidget.getColor(0)), new AdapterColorText.OnColorResult() {
            @Override
            public void onItemColorClick(ItemColorDefault item) {
                itemRemiWidget.addColor(0, item.cS);
                updatePreview();
            }
        });

        // The styles skipped here are among those whose preset in ActivityCountdown sets only
        // colour slot 0.
        if (!(style == 6 || style == 7 || style == 14 || style == 18 || style == 19 || style == 22 || style == 23))
            addColorList(R.string.color_other, new ItemColorDefault(itemRemiWidget.getColor(1)), new AdapterColorText.OnColorResult() {
                @Override
                public void onItemColorClick(ItemColorDefault item) {
                    itemRemiWidget.addColor(1, item.cS);
                    updatePreview();
                }
            });

        if (style == 1000)
            addModeSticker();

        addFontList(R.string.font_style, 0);

        // Styles 0 and 1 get only the first font list. Their presets in ActivityCountdown set only
        // font slot 0.
        if (!(style == 0 || style == 1))
            addFontList(R.string.font_style_2, 1);

        if (style == 4 || style == 7)
            addModeTextSize();
        addModeBorder();
        addModeRound();
        addModeShadow();
        checkImageBg();
    }

    private void pickTime() {
        TimeUtils.timePickerCountdown(this, itemRemiWidget, new TimePickerResult() {
            @Override
            public void onTimeResult() {
                itemRemiWidget.setEnbSound(true);
                updatePreview();
            }
        });
    }

    private void enterNote() {
        new DialogEditNote(this, itemRemiWidget.getNote(), new DialogStickerResult() {
            @Override
            public void onStickerPickResult(String name) {
                itemRemiWidget.setNote(name);
                updatePreview();
            }
        }).show();
    }

    @Override
    public boolean checkStyleIsPremium() {
        // When editing an existing widget, or once payment is recorded, no style counts as
        // premium. Otherwise a match in CountdownUtils' list returns true, and any other style
        // falls back to the base class's answer.
        if (isChange || RmSave.getPay(this)) {
            return false;
        }
        else {
            int style = itemRemiWidget.getStyle();
            for (int i : CountdownUtils.styleIsPremium()) {
                if (style == i)
                    return true;
            }
            return super.checkStyleIsPremium();
        }
    }
}
