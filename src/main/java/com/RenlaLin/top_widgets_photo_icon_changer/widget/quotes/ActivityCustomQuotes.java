package com.RenlaLin.top_widgets_photo_icon_changer.widget.quotes;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityCustom;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterColorText;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterQuotes;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.LayoutQuotes;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogEditNote;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogListQuotes;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogStickerResult;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemColorDefault;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.quotes.utils.QuotesUtils;

/**
 * Customization activity for quotes widgets. Shows preview with quote text,
 * allows editing the note, picking quotes from a list, and
 * setting text color, font, size, border, round and shadow style.
 */
public class ActivityCustomQuotes extends BaseActivityCustom {

    /**
     * Quote row in the settings list; it stays null until addModeQuotes runs.
     */
    private LayoutQuotes layoutQuotes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBase.setTitle(R.string.custom_widget);
        viewBase.addIconTop(R.drawable.ic_edit_note, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editNote();
            }
        });
        // This runs before addModeQuotes, so layoutQuotes is still null here and the override only
        // does the base refresh.
        updatePreview();
        // Passes a width of 100 with the height QuotesUtils gives for that width and the current
        // style.
        addModeBackground(100, QuotesUtils.getHeightWidget(100, itemRemiWidget.getStyle()));
        addColorList(R.string.color, new ItemColorDefault(itemRemiWidget.getColor(0)), new AdapterColorText.OnColorResult() {
            @Override
            public void onItemColorClick(ItemColorDefault itemColorDefault) {
                // Slot 0 is the same color entry read above to preselect the list.
                itemRemiWidget.addColor(0, itemColorDefault.cS);
                updatePreview();
            }
        });
        // The order of these calls sets the order of the sections on screen.
        addFontList(R.string.font_style, 0);
        addModeTextSize();
        addModeQuotes();
        addModeBorder();
        addModeRound();
        addModeShadow();
        checkImageBg();
    }

    /**
     * Opens the edit note dialog to change the quote text.
     */
    private void editNote() {
        new DialogEditNote(this, itemRemiWidget.getNote(), new DialogStickerResult() {
            @Override
            public void onStickerPickResult(String result) {

                // The returned text replaces the note, and updatePreview pushes it to both the
                // base preview and the quote row.
                itemRemiWidget.setNote(result);
                updatePreview();

            }
        }).show();
    }

    /**
     * Updates the quote text in the preview layout.
     */
    @Override
    public void updatePreview() {
        super.updatePreview();
        // Skips the row update during the early call from onCreate, before the row exists, and
        // while the widget has no note.
        if (layoutQuotes == null || itemRemiWidget.getNote() == null) {
            return;
        }
        layoutQuotes.setQuotes(itemRemiWidget.getNote());
    }

    /**
     * Adds the quotes selection section with a preview layout that opens
     * the quotes dialog when clicked.
     */
    private void addModeQuotes() {
        addTitleCustom(R.string.quotes);
        layoutQuotes = new LayoutQuotes(this);
        layoutQuotes.setModeShow();
        layoutQuotes.setActionClick(new LayoutQuotes.ActionClick() {
            @Override
            public void onViewClick() {
                // A picked quote overwrites any note typed through the edit dialog, since both
                // share the same field.
                new DialogListQuotes(ActivityCustomQuotes.this, new AdapterQuotes.QuotesResult() {
                    @Override
                    public void onQuotesResult(String quote) {
                        itemRemiWidget.setNote(quote);
                        updatePreview();
                    }
                }).show();
            }
        });
        // Fills the row at once, because the earlier updatePreview call ran before the row
        // existed.
        if (itemRemiWidget.getNote() != null) {
            layoutQuotes.setQuotes(itemRemiWidget.getNote());
        }
        llSetting.addView(layoutQuotes, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Checks if the current style requires premium access.
     */
    @Override
    public boolean checkStyleIsPremium() {
        // When isChange is set or RmSave reports payment, no style counts as premium.
        if (isChange || RmSave.getPay(this)) {
            return false;
        }
        int style = itemRemiWidget.getStyle();
        // A style listed by QuotesUtils.styleIsPremium is premium here; any other style falls
        // through to the base class decision.
        for (int premiumStyle : QuotesUtils.styleIsPremium()) {
            if (style == premiumStyle) {
                return true;
            }
        }

        return super.checkStyleIsPremium();
    }
}
