package com.RenlaLin.top_widgets_photo_icon_changer.widget.day_counter;

import android.os.Bundle;
import android.view.View;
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
import com.RenlaLin.top_widgets_photo_icon_changer.widget.day_counter.utils.DayCounterUtils;

public class ActivityCustomDayCounter extends BaseActivityCustom {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is read once here and reused below to decide which optional panels this style
        // gets.
        int style = itemRemiWidget.getStyle();

        viewBase.setTitle(R.string.custom_widget);
        ImageView imViewEdit = viewBase.addIconTop(R.drawable.ic_clock, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime();
            }
        });
        // A fixed id is given to the clock icon so that the note icon can be placed with a
        // START_OF rule pointing at it; without an id that rule would have no anchor view.
        imViewEdit.setId(989765);

        int wi = OtherUtils.getWidthScreen(this);
        ImageView imViewEditNote = new ImageView(this);
        imViewEditNote.setImageResource(R.drawable.ic_edit_note);
        // The left padding is a twentieth of the screen width and the icon width is ten percent of
        // it; on a 1080 px wide screen that is 54 px of padding inside a 108 px wide icon.
        imViewEditNote.setPadding(wi / 20, 0, 0, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wi * 10 / 100, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.START_OF, imViewEdit.getId());
        viewBase.addIconTop(imViewEditNote, params);
        imViewEditNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editNote();
            }
        });

        // The preview is drawn once before the panels are added, so it shows the values that came
        // in with the activity.
        updatePreview();
        // The background panel gets a base size of 100 and the height DayCounterUtils computes for
        // that base and this style, which gives the widget's aspect ratio.
        addModeBackground(100, DayCounterUtils.getHeightWidget(100, itemRemiWidget.getStyle()));
        addColorList(R.string.color, new ItemColorDefault(itemRemiWidget.getColor(0)), new AdapterColorText.OnColorResult() {
            @Override
            public void onItemColorClick(ItemColorDefault itemColorDefault) {
                itemRemiWidget.addColor(0, itemColorDefault.cS);
                updatePreview();
            }
        });


        // A second colour picker, writing colour slot 1, appears only for styles 7, 8, 19 and 20;
        // all other styles keep whatever slot 1 already holds.
        if (style == 7 || style == 8 || style == 19 || style == 20) {
            addColorList(R.string.color_other, new ItemColorDefault(itemRemiWidget.getColor(1)), new AdapterColorText.OnColorResult() {
                @Override
                public void onItemColorClick(ItemColorDefault itemColorDefault) {
                    itemRemiWidget.addColor(1, itemColorDefault.cS);
                    updatePreview();
                }
            });
        }
        addFontList(R.string.font_style, 0);
        // Styles 0 and 15 get a single font panel; every other style also gets one for font slot
        // 1.
        if (style != 0 && style !=15)
            addFontList(R.string.font_style_2, 1);
        // The sticker panel is offered only for styles 15 and 19.
        if (style == 15 || style == 19) {
            addModeSticker();
        }

        addModeBorder();
        addModeRound();
        addModeShadow();
        // checkImageBg runs after every panel has been added.
        checkImageBg();

    }

    private void pickTime() {
        // The callback carries no value, so the new time has to be read back from itemRemiWidget
        // when the preview is redrawn.
        TimeUtils.timePickerDayCounter(this, itemRemiWidget, new TimePickerResult() {
            @Override
            public void onTimeResult() {
                updatePreview();
            }
        });
    }

    private void editNote() {
        // The dialog starts with the current note, and the string it returns replaces that note
        // before the preview is redrawn.
        DialogEditNote dialogEditNote = new DialogEditNote(this, itemRemiWidget.getNote(), new DialogStickerResult() {
            @Override
            public void onStickerPickResult(String stickerPickResult) {
                itemRemiWidget.setNote(stickerPickResult);
                updatePreview();
            }
        });

        dialogEditNote.show();
    }

    /**
     * Returns false at once when editing an existing widget (isChange) or when RmSave reports a
     * payment. Otherwise it returns true if the style appears in DayCounterUtils.styleIsPremium,
     * and falls back to the base class when it does not. For example, a new, unpaid widget whose
     * style is in that list returns true.
     */
    @Override
    public boolean checkStyleIsPremium() {
        if (isChange || RmSave.getPay(this))
            return false;
        int style = itemRemiWidget.getStyle();

        for (int i : DayCounterUtils.styleIsPremium()) {
            if (style == i) {
                return true;
            }
        }

        return super.checkStyleIsPremium();
    }
}
