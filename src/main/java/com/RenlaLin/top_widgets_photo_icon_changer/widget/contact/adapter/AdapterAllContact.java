/*
 * Shows contact rows from arrFilter, a working copy of arrAll that onFilter narrows by name. Each
 * row is drawn by a ViewItemLine that is also given arrChoose, so it can render its picked state.
 * A tap reports the layout position and the item at that position in arrFilter to
 * OnItemContactPick. arrAll and arrChoose are kept as the caller's own lists, while arrFilter is
 * built once, so items added to arrAll later only appear after the next onFilter.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemContact;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.custom.ViewItemLine;

import java.util.ArrayList;

public class AdapterAllContact extends RecyclerView.Adapter<AdapterAllContact.Holder> {

    private final ArrayList<ItemContact> arrAll;
    private final ArrayList<ItemContact> arrChoose;
    private final ArrayList<ItemContact> arrFilter;
    private final OnItemContactPick onItemClick;

    public AdapterAllContact(ArrayList<ItemContact> newArrAll, ArrayList<ItemContact> newArrChoose, OnItemContactPick newOnItemClick) {
        arrAll = newArrAll;
        arrChoose = newArrChoose;
        onItemClick = newOnItemClick;
        // A separate list is needed because onFilter clears arrFilter; if it shared arrAll, the
        // full list would be emptied.
        arrFilter = new ArrayList<>(newArrAll);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewItemLine viewItemLine = new ViewItemLine(parent.getContext());
        RelativeLayout layout = new RelativeLayout(parent.getContext());
        // The line is wrapped in a RelativeLayout, and the holder keeps a direct reference to the
        // line for binding.
        layout.addView(viewItemLine, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return new Holder(layout, viewItemLine);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.viewItemLine.setContact(arrFilter.get(position), arrChoose);
    }

    @Override
    public int getItemCount() {
        return arrFilter.size();
    }

    /**
     * The name and the key are lowercased, so the search ignores case. An empty key restores the
     * full list, and a null key or null name throws.
     */
    public void onFilter(String key) {
        arrFilter.clear();
        if(key.isEmpty()){
            arrFilter.addAll(arrAll);
        }else{
            for(ItemContact item : arrAll){
                if(item.name.toLowerCase().contains(key.toLowerCase())){
                    arrFilter.add(item);
                }
            }
        }
        // A full refresh is used because filtering can add, remove or reorder any row.
        notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder {
        ViewItemLine viewItemLine;

        public Holder(RelativeLayout itemView, ViewItemLine newViewItemLine) {
            super(itemView);
            viewItemLine = newViewItemLine;
            viewItemLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        // The position indexes arrFilter, not arrAll, so while a filter is active
                        // pos differs from the contact's index in the full list.
                        onItemClick.onResultContact(getLayoutPosition(), arrFilter.get(getLayoutPosition()));
                    }
                }
            });
        }
    }

    public interface OnItemContactPick {
        void onResultContact(int pos, ItemContact contact);
    }
}
