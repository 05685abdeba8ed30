package com.RenlaLin.top_widgets_photo_icon_changer.widget.note;

import android.os.Bundle;
import android.view.View;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityCustom;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogEditNote;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogStickerResult;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.note.utils.NoteUtils;

public class ActivityCustomNote extends BaseActivityCustom {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The checks below depend on this value. For example, style 8 gets no second colour list,
        // no sticker mode, one font list and no border or round controls.
        int style = itemRemiWidget.getStyle();

        //init view
        viewBase.setTitle(R.string.custom_widget);
        viewBase.addIconTop(R.drawable.ic_edit_note, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNote();
            }
        });
        updatePreview();
        // The background section is sized 100 wide, with the height that NoteUtils.getHeightNote
        // gives for this style.
        addModeBackground(100, NoteUtils.getHeightNote(100, itemRemiWidget.getStyle()));
        addColorList(R.string.color, new ItemColorDefault(itemRemiWidget.getColor(0)), new AdapterColorText.OnColorResult() {
            @Override
            public void onItemColorClick(ItemColorDefault itemColorDefault) {
                itemRemiWidget.addColor(0, itemColorDefault.cS);
                updatePreview();
            }
        });

        // Styles 2, 8 and 10 get no list for colour slot 1, so that slot keeps whatever value it
        // already holds.
        if (style != 2 && style != 8 && style != 10) {
            addColorList(R.string.color_other, new ItemColorDefault(itemRemiWidget.getColor(1)), new AdapterColorText.OnColorResult() {
                @Override
                public void onItemColorClick(ItemColorDefault itemColorDefault) {
                    itemRemiWidget.addColor(1, itemColorDefault.cS);
                    updatePreview();
                }
            });
        }

        // Sticker mode is offered to every style up to 7 and to styles 10, 12, 13 and 15.
        if (style <= 7 || style == 10 || style == 12 || style == 13 || style == 15) {
            addModeSticker();
        }

        addFontList(R.string.font_style, 0);
        if (style == 1 || style == 3 || style == 4 || style == 6 || style == 9 || style == 11 || style == 12 || style == 13 || style == 14) {
            addFontList(R.string.font_style_2, 1);
        }
        addModeTextSize();
        // Styles 5, 6 and 8 show no border or corner-round controls.
        if (style != 5 && style != 6 && style != 8) {
            addModeBorder();
            addModeRound();
        }
        addModeShadow();

        checkImageBg();
    }

    private void editNote() {
        new DialogEditNote(this, itemRemiWidget.getNote(), new DialogStickerResult() {
            @Override
            public void onStickerPickResult(String note) {
                // The dialog's result replaces the stored note outright, and the preview is then
                // redrawn.
                itemRemiWidget.setNote(note);
                updatePreview();
            }
        }).show();
    }

    @Override
    public boolean checkStyleIsPremium() {
        // This returns true only for a new widget, when no purchase is recorded and the style is
        // in NoteUtils.styleIsPremium. For styles outside that list it defers to the base class.
        // When editing an existing widget, or after a purchase, it returns false.
        if (!isChange) {
            if (!RmSave.getPay(this)) {
                int style = itemRemiWidget.getStyle();
                for (int i : NoteUtils.styleIsPremium()) {
                    if (style == i) {
                        return true;
                    }
                }
                return super.checkStyleIsPremium();
            }
        }
        return false;
    }
}
