/*
 * Shows the widget's photos as a list headed by an add slot, and reports taps back to the screen
 * through PhotoResult. Row positions are one past list indexes. Delete taps are converted to list
 * indexes, while row taps send the raw row, so the owner can tell an add request (0) from
 * selecting a photo.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.custom.ViewItemPhoto;

import java.util.ArrayList;

public class AdapterPhoto extends RecyclerView.Adapter<AdapterPhoto.Holder> {

    /**
     * The list is held by reference, so changes the owner makes and then notifies are what these
     * rows show.
     */
    private final ArrayList<String> arrPhoto;
    private final PhotoResult photoResult;

    public AdapterPhoto(ArrayList<String> arrPhoto, PhotoResult photoResult) {
        this.arrPhoto = arrPhoto;
        this.photoResult = photoResult;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new ViewItemPhoto(parent.getContext()));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Position 0 is the add-photo slot
        if (position == 0) {
            holder.item.setPhoto(null);
        } else {
            holder.item.setPhoto(arrPhoto.get(position - 1));
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the add slot, so an empty list still shows one row.
        return arrPhoto.size() + 1;
    }

    public class Holder extends RecyclerView.ViewHolder {

        ViewItemPhoto item;

        public Holder(@NonNull ViewItemPhoto item) {
            super(item);
            this.item = item;
            this.item.setOnDelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracts the add slot, so the owner receives the index into arrPhoto.
                    photoResult.onDeletePhoto(getLayoutPosition() - 1);
                }
            });
            this.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the raw row; the owner treats 0 as an add request and other rows as
                    // photo row-1.
                    photoResult.onPickPhoto(getLayoutPosition());
                }
            });
        }
    }

    public interface PhotoResult{
        void onDeletePhoto(int pos);
        void onPickPhoto(int pos);
    }
}
