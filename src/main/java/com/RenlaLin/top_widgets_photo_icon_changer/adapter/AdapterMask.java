/*
 * Lists masks, each a list of strings, behind a leading null entry, and passes the tapped row's
 * entry to MaskResult. The entry is null when the first row is tapped.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewItemMask;

import java.util.ArrayList;

public class AdapterMask extends RecyclerView.Adapter<AdapterMask.Holder> {

    private final ArrayList<ArrayList<String>> arr;
    private final MaskResult onItemClick;

    public AdapterMask(MaskResult onItemClick) {
        this.onItemClick = onItemClick;
        arr = new ArrayList<>();
        // Index 0 is null: setMask receives null for that row, and clicking it reports null.
        arr.add(null);
    }

    public void addData(ArrayList<ArrayList<String>> data) {
        // New masks go after the null entry, and all rows are rebound.
        arr.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new ViewItemMask(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.mask.setMask(arr.get(position));
    }


    @Override
    public int getItemCount() {
        return arr.size();
    }


    public interface MaskResult {
        void onMaskResult(ArrayList<String> path);
    }

    public class Holder extends RecyclerView.ViewHolder {

        ViewItemMask mask;

        public Holder(ViewItemMask v) {
            super(v);

            this.mask = v;

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Reads the entry at the current position when clicked, so a recycled holder
                    // reports what it now shows.
                    onItemClick.onMaskResult(arr.get(getLayoutPosition()));
                }
            });
        }
    }
}
