/*
 * Shows stickers from a caller-supplied list of strings, each loaded by Glide into a square
 * ImageView sized from the screen width. A click reports the row position through OnItemClick. The
 * list is kept by reference, so changes the caller makes show up only after a matching notify
 * call.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterShowSticker extends RecyclerView.Adapter<AdapterShowSticker.Holder> {

    private final ArrayList<String> arrSticker;
    private final OnItemClick onItemClick;

    public AdapterShowSticker(ArrayList<String> arrSticker, OnItemClick onItemClick) {
        this.arrSticker = arrSticker;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterShowSticker.Holder(new ViewShowSticker(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.showSticker.setSticker(arrSticker.get(position));
    }

    @Override
    public int getItemCount() {
        return arrSticker.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        ViewShowSticker showSticker;

        public Holder(ViewShowSticker showSticker) {
            super(showSticker);
            this.showSticker = showSticker;
            showSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is passed; the receiver looks the sticker up in its own
                    // list.
                    onItemClick.onItemClick(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Row view holding one padded image; it sets its sizes once, when it is constructed.
     */
    class ViewShowSticker extends LinearLayout {

        private final ImageView im;

        public ViewShowSticker(Context context) {
            super(context);
            // The recycler is taken as 75% of screen width with three images across: on a 1080 px
            // screen, sizeRv is 810, sizeIm 270 and the padding 54.
            int sizeRv = OtherUtils.getWidthScreen(getContext()) * 75 / 100;
            int sizeIm = sizeRv / 3;
            int pad = sizeIm / 5;

            im = new ImageView(context);
            im.setPadding(pad, pad, pad, pad);
            // FIT_CENTER keeps the sticker's aspect ratio inside the padded square.
            im.setScaleType(ImageView.ScaleType.FIT_CENTER);

            addView(im, sizeIm, sizeIm);
        }

        public void setSticker(String path) {
            // Glide loads the path asynchronously and replaces any image the recycled view showed
            // before.
            Glide.with(getContext()).load(path).into(im);
        }
    }
}
