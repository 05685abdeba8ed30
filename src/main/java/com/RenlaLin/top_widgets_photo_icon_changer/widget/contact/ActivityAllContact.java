/*
 * Lets the user pick a fixed number of contacts for a widget, starting from a JSON list passed in
 * the intent and returning the edited list as JSON. Two lists work on the shared arrChoose list: a
 * horizontal strip of chosen contacts, and a vertical searchable list of device contacts that a
 * callback loads into arrAll. Picking adds to arrChoose and deleting removes from it. Each change
 * notifies the affected rows and refreshes the top action icon. The result is returned only once
 * the chosen count equals the maximum.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivityWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewSearch;
import com.RenlaLin.top_widgets_photo_icon_changer.dialog.DialogChooseMask;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter.AdapterAllContact;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter.AdapterContactChoose;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactResult;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.ContactUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.utils.LoadAllContact;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ActivityAllContact extends BaseActivityWidget {
    /**
     * arrChoose is handed by reference to both adapters, so they see every add and remove made
     * here; arrAll likewise backs the all-contacts adapter.
     */
    private ArrayList<ItemContact> arrAll, arrChoose;
    private AdapterAllContact adapterAll;
    private AdapterContactChoose adapterChoose;
    private DialogChooseMask dialogChooseMask;
    /**
     * posClick remembers which chosen contact opened the mask dialog, because the dialog's
     * callback is created once and reads it when a result arrives.
     */
    private int maxContact, posClick;
    private ImageView imAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to 1; every full check uses maxContact, which is derived from
        // this value.
        int numberContact = getIntent().getIntExtra("data_num", 1);
        maxContact = ContactUtils.getNumberContact(numberContact);

        String dataChoose = getIntent().getStringExtra("data_contact");
        if (dataChoose != null && !dataChoose.isEmpty()) {
            // Malformed JSON is swallowed and, like a missing or empty extra, leaves arrChoose
            // null for the fallback below.
            try {
                arrChoose = new Gson().fromJson(dataChoose, new TypeToken<ArrayList<ItemContact>>() {
                }.getType());
            } catch (Exception ignored) {
            }
        }
        if (arrChoose == null) arrChoose = new ArrayList<>();

        viewBase.setTitle(R.string.set_contact);

        imAction = viewBase.addIconTop(R.drawable.ic_done, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDone();
            }
        });
        int wScreen = OtherUtils.getWidthScreen(this);
        ViewSearch viewSearch = new ViewSearch(this);
        // Fixed ids let the RelativeLayout BELOW rules stack the chosen strip under the search box
        // and the full list under the strip.
        viewSearch.setId(123);
        viewSearch.setOnTextChange(new ViewSearch.OnTextChange() {
            @Override
            public void onTextChanged(String input) {
                // adapterAll is assigned further down in onCreate; the field is read only when the
                // text changes.
                adapterAll.onFilter(input);
            }
        });
        RelativeLayout.LayoutParams paramsSearch = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsSearch.setMargins(wScreen / 20, wScreen / 20, wScreen / 20, wScreen / 50);
        viewBase.addToView(viewSearch, paramsSearch);
        //end search view

        //start contact all
        arrAll = new ArrayList<>();

        //start choose contact
        RecyclerView recyclerViewChoose = new RecyclerView(this);
        recyclerViewChoose.setId(124);
        adapterChoose = new AdapterContactChoose(numberContact, arrChoose, new AdapterContactChoose.ContactChooseResult() {
            @Override
            public void onDelClick(int pos) {
                // The matching row in arrAll must be found before the removal below, while
                // arrChoose.get(pos) still names the deleted contact. It stays -1 if that contact
                // is not in the loaded list, for example before loading finishes.
                int index = -1;

                for (ItemContact item : arrAll) {
                    if (item.id.equals(arrChoose.get(pos).id)) {
                        index = arrAll.indexOf(item);
                        break;
                    }
                }

                arrChoose.remove(pos);
                adapterChoose.notifyItemRemoved(pos);

                if (index != -1) adapterAll.notifyItemChanged(index);

                updateNumberContact();
            }

            @Override
            public void onMaskClick(int pos) {
                posClick = pos;
                chooseMask();
            }
        });
        recyclerViewChoose.setAdapter(adapterChoose);
        recyclerViewChoose.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RelativeLayout.LayoutParams paramsChoose = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsChoose.addRule(RelativeLayout.BELOW, viewSearch.getId());
        paramsChoose.setMargins(0, wScreen / 50, 0, wScreen / 50);
        viewBase.addToView(recyclerViewChoose, paramsChoose);
        //end choose contact

        //start all contact
        RecyclerView recyclerViewAll = new RecyclerView(this);
        adapterAll = new AdapterAllContact(arrAll, arrChoose, new AdapterAllContact.OnItemContactPick() {
            @Override
            public void onResultContact(int position, ItemContact item) {
                // With maxContact 3 and three already chosen, a fourth pick only shows the toast.
                if (arrChoose.size() == maxContact) {
                    OtherUtils.myToast(ActivityAllContact.this, R.string.full);
                    return;
                }

                boolean canAdd = true;

                // Contacts are compared by id, so the same contact cannot be chosen twice.
                for (ItemContact item1 : arrChoose) {
                    if (item1.id.equals(item.id)) {
                        canAdd = false;
                        break;
                    }
                }

                if (!canAdd) return;

                arrChoose.add(item);
                adapterAll.notifyItemChanged(position);
                // The new contact is appended, so the inserted position is the last index.
                adapterChoose.notifyItemInserted(arrChoose.size() - 1);

                updateNumberContact();
            }
        });
        recyclerViewAll.setAdapter(adapterAll);
        recyclerViewAll.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RelativeLayout.LayoutParams paramsAll = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsAll.addRule(RelativeLayout.BELOW, recyclerViewChoose.getId());
        viewBase.addToView(recyclerViewAll, paramsAll);
        //end all contact

        updateNumberContact();

        LoadAllContact.loadContacts(this, false, new ContactResult() {
            @Override
            public void resultContacts(ArrayList arr) {
                // Skips the update if the activity is destroyed, finishing or being recreated when
                // the contacts arrive.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) return;
                arrAll.addAll(arr);
                adapterAll.onFilter("");
            }
        });
    }

    private void chooseMask() {
        // The dialog is created once and reused. Its callback writes the chosen mask onto
        // whichever contact posClick points to at that moment.
        if (dialogChooseMask == null) dialogChooseMask = new DialogChooseMask(this, new DialogChooseMask.MaskResult() {
            @Override
            public void onResult(ArrayList arrMask) {
                arrChoose.get(posClick).mask = arrMask;
                adapterChoose.notifyItemChanged(posClick);
            }
        });
        if (!dialogChooseMask.isShowing()) dialogChooseMask.show();
    }

    private void onDone() {
        // Done does nothing until the chosen count reaches maxContact.
        if (arrChoose.size() < maxContact) return;

        Intent intent = new Intent();
        // The edited list goes back under the same data_contact key it arrived in.
        intent.putExtra("data_contact", new Gson().toJson(arrChoose));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateNumberContact() {
        // When the list is full, the icon becomes the done image with side padding of a twentieth
        // of the screen width. Otherwise it shows a count bitmap, for example for 2 chosen of 4.
        if (arrChoose.size() == maxContact) {
            int wScreen = OtherUtils.getWidthScreen(this);
            imAction.setPadding(wScreen / 20, 0, wScreen / 20, 0);
            imAction.setImageResource(R.drawable.ic_done);
        } else {
            imAction.setPadding(0, 0, 0, 0);
            imAction.setImageBitmap(ContactUtils.bmCount(arrChoose.size(), maxContact));
        }
    }
}
