/*
 * Shows sticker-store entries from a caller-supplied list, binding each ItemSticker to a
 * ViewStickerStore, and reports a tapped row's position through OnItemClick. The list is kept by
 * reference, so changes the caller makes need a matching notify call.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewStickerStore;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemSticker;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;

import java.util.ArrayList;

public class AdapterStickerStore extends RecyclerView.Adapter<AdapterStickerStore.Holder> {

    private final ArrayList<ItemSticker> arrSticker;
    private final OnItemClick onItemClick;
    private boolean pay;

    public AdapterStickerStore(boolean pay, ArrayList<ItemSticker> arrSticker, OnItemClick onItemClick) {
        this.arrSticker = arrSticker;
        this.onItemClick = onItemClick;
        this.pay = pay;
    }

    public void setPay(boolean b) {
        // Rebinds every row only when the flag actually changes; passing the current value again
        // does nothing.
        if (pay != b) {
            pay = b;
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new ViewStickerStore(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.v.setData(arrSticker.get(position));
    }

    @Override
    public int getItemCount() {
        return arrSticker.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ViewStickerStore v;
        public Holder(ViewStickerStore v) {
            super(v);
            this.v = v;

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position at click time is passed; the receiver resolves the sticker
                    // from its own list.
                    onItemClick.onItemClick(getLayoutPosition());
                }
            });
        }
    }
}
