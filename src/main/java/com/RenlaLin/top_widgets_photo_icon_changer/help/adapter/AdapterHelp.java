/*
 * Supplies the help pager with one page per ItemHelp. Each page inflates item_help and binds only
 * the item's image, while ActivityHelp's page callback shows the matching text.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.help.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.help.item.ItemHelp;

import java.util.ArrayList;

public class AdapterHelp extends RecyclerView.Adapter<AdapterHelp.Holder> {
    private final ArrayList<ItemHelp> arrHelp;

    public AdapterHelp(ArrayList<ItemHelp> list) {
        // Stores the caller's list itself rather than a copy, so positions and the count follow
        // that list.
        arrHelp = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView inside ViewPager2 attaches the view
        // itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only the drawable is bound here; the step and content fields are read by the activity
        // instead.
        holder.im.setImageResource(arrHelp.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return arrHelp.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView im;
        public Holder(@NonNull View itemView) {
            super(itemView);
            im = itemView.findViewById(R.id.im_item_help);
        }
    }
}
