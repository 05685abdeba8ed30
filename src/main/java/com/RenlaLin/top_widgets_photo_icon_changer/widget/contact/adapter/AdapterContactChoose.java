/*
 * Lists the contacts chosen for a widget, each drawn by a ViewItemContact in the given style. Row
 * 0 alone gets view type 0 and a HolderTop, which applies onTop once when the view is created.
 * Delete and mask taps report the row's layout position to ContactChooseResult. The adapter never
 * changes arrContact itself, so the caller must edit the list and notify the adapter.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.custom.ViewItemContact;

import java.util.ArrayList;

public class AdapterContactChoose extends RecyclerView.Adapter<AdapterContactChoose.Holder> {

    private final int style;
    private final ArrayList<ItemContact> arrContact;
    private final ContactChooseResult contactChooseResult;

    public AdapterContactChoose(int newStyle, ArrayList<ItemContact> newArrContact, ContactChooseResult newContactChooseResult) {
        style = newStyle;
        arrContact = newArrContact;
        contactChooseResult = newContactChooseResult;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 exists only at position 0, so a HolderTop is never recycled into another row and
        // the onTop styling stays on the first row.
        if (viewType == 0) {
            return new HolderTop(new ViewItemContact(parent.getContext()));
        }
        return new Holder(new ViewItemContact(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The style is passed again on every bind, because recycled views may last have shown
        // another contact.
        holder.viewItemContact.setContact(arrContact.get(position), style);
    }

    @Override
    public int getItemCount() {
        return arrContact.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    class Holder extends RecyclerView.ViewHolder {

        ViewItemContact viewItemContact;

        public Holder(ViewItemContact newViewItemContact) {
            super(newViewItemContact);
            viewItemContact = newViewItemContact;
            newViewItemContact.setOnItemContactResult(new ViewItemContact.OnItemContactResult() {
                @Override
                public void onDel() {
                    if (contactChooseResult != null) {
                        // The position is read at click time, so it reflects moves since the row
                        // was bound. With a null listener the tap is ignored.
                        contactChooseResult.onDelClick(getLayoutPosition());
                    }
                }

                @Override
                public void onMask() {
                    if (contactChooseResult != null) {
                        contactChooseResult.onMaskClick(getLayoutPosition());
                    }
                }
            });
        }
    }

    class HolderTop extends Holder {

        public HolderTop(ViewItemContact newViewItemContact) {
            super(newViewItemContact);
            newViewItemContact.onTop();
        }
    }

    public interface ContactChooseResult {
        void onDelClick(int pos);

        void onMaskClick(int pos);
    }
}
