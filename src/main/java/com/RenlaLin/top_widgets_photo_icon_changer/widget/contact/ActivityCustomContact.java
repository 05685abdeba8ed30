package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact;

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
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ActivityCustomContact extends BaseActivityCustom {
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; requestContact can then launch it at any time.
     */
    public final ActivityResultLauncher<Intent> launcherContact = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                ArrayList<ItemContact> arrContact = new ArrayList<>();
                String data = result.getData().getStringExtra("data_contact");
                if (data != null && !data.isEmpty()) {
                    try {
                        // Malformed JSON is swallowed and leaves arrContact empty, so it is
                        // handled like an empty pick. Gson can also return null, which is why the
                        // next check tests for null.
                        arrContact = new Gson().fromJson(data, new TypeToken<ArrayList<ItemContact>>() {
                        }.getType());
                    } catch (Exception ignored) {
                    }
                }
                // An empty result keeps the screen open when the widget already has contacts, so
                // re-picking and then cancelling loses nothing. With no contacts there is nothing
                // to edit, so the screen finishes.
                if (arrContact == null || arrContact.size() == 0) {
                    if (itemRemiWidget.getArrContact() != null && itemRemiWidget.getArrContact().size() != 0) return;
                    finish();
                    return;
                }
                itemRemiWidget.setArrContact(arrContact);
                updatePreview();
            } else {
                // A cancelled or failed pick closes the screen only when the widget still has no
                // contacts.
                if (itemRemiWidget.getArrContact() == null || itemRemiWidget.getArrContact().size() == 0) {
                    finish();
                }
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On first open the picker is launched, but the rest of onCreate still builds the preview
        // and controls behind it.
        if (itemRemiWidget.getArrContact() == null || itemRemiWidget.getArrContact().size() == 0) {
            requestContact();
        }
        updatePreview();
        viewBase.setTitle(R.string.custom_widget);
        viewBase.addIconTop(R.drawable.ic_contact_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestContact();
            }
        });

        int id = itemRemiWidget.getStyle();
        addModeBackground(100, ContactUtils.getHeightPhoto(100, id));
        addColorList(R.string.text_color, new ItemColorDefault(itemRemiWidget.getColor(0)), new AdapterColorText.OnColorResult() {
            @Override
            public void onItemColorClick(ItemColorDefault data) {
                itemRemiWidget.addColor(0, data.cS);
                updatePreview();
            }
        });
        addFontList(R.string.font_style, 0);

        // Style numbers pick the controls: styles 7 and 8 get no shadow colour, only 7, 12 and 13
        // get an icon control, and 8 gets no rounding.
        if (!(id == 7 || id == 8)) {
            addModeShadowColor(R.string.shadow_color);
        }
        addModeBorder();

        if (id == 7 || id == 12 || id == 13) {
            addModeIcon();
        }

        if(id != 8){
            addModeRound();
        }
        addModeShadow();
    }

    private void requestContact() {
        Intent intent = new Intent(this, ActivityAllContact.class);
        // The style and the current list are sent so the picker can work from the existing
        // selection; the list is only sent when it is non-empty.
        intent.putExtra("data_num", itemRemiWidget.getStyle());
        if (itemRemiWidget.getArrContact() != null && itemRemiWidget.getArrContact().size() > 0) {
            intent.putExtra("data_contact", new Gson().toJson(itemRemiWidget.getArrContact()));
        }
        launcherContact.launch(intent);
    }

    @Override
    public boolean checkStyleIsPremium() {
        // A paid user, or an edit with isChange set, is never blocked, whatever the style.
        if (isChange || RmSave.getPay(this)) return false;
        int id = itemRemiWidget.getStyle();
        for (int isPremium : ContactUtils.styleIsPremium()) {
            if (id == isPremium) return true;
        }
        return super.checkStyleIsPremium();
    }
}
