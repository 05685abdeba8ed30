/*
 * Shows a fixed row of eight gradient-mode items at indices 0 to 7 and marks the item whose index
 * equals the stored angle. A click makes the clicked index the new angle. It then rebinds the
 * previous and the new row so that one stays marked, and passes the index to the optional
 * callback.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewItemModeGradient;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;

public class AdapterGradientMode  extends RecyclerView.Adapter<AdapterGradientMode.Holder> {

    /**
     * Compared directly with row positions: a value of 3 marks the fourth item, and a value
     * outside 0..7 marks none.
     */
    private int angle = 0;
    private final OnItemClick onItemClick;

    public AdapterGradientMode(int angle, OnItemClick onItemClick){
        this.onItemClick = onItemClick;
        this.angle = angle;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder( new ViewItemModeGradient(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.viewItemModeGradient.setData(position,angle==position);
    }

    @Override
    public int getItemCount() {
        return 8;
    }

    class Holder extends RecyclerView.ViewHolder {
        ViewItemModeGradient viewItemModeGradient;
        public Holder(ViewItemModeGradient viewItemModeGradient) {
            super(viewItemModeGradient);
            this.viewItemModeGradient =viewItemModeGradient;
            viewItemModeGradient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The old value is kept so its row can be rebound after angle is overwritten;
                    // clicking the marked row rebinds it twice and still calls back.
                    int angleOld = angle ;
                    angle = getLayoutPosition();
                    notifyItemChanged(angleOld);
                    notifyItemChanged(getLayoutPosition());

                    // The callback may be null, in which case the click only moves the mark.
                    if (onItemClick!=null){
                        onItemClick.onItemClick(getLayoutPosition());
                    }
                }
            });
        }
    }
}
