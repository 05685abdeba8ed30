/*
 * Lists ItemBgWeather backgrounds, one ViewItemBgWeather per row. Taps on a row or on its delete
 * control are passed to OnItemBgWeatherListen with that row's position.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemBgWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.custom.ViewItemBgWeather;

import java.util.ArrayList;

public class AdapterBgWeather extends RecyclerView.Adapter<AdapterBgWeather.Holder> {
    private final ArrayList<ItemBgWeather> arrBg;
    private final OnItemBgWeatherListen onItemBgWeatherListen;

    public interface OnItemBgWeatherListen {
        void onItemClick(int pos);

        void onDelClick(int pos);
    }

    public AdapterBgWeather(ArrayList<ItemBgWeather> arr, OnItemBgWeatherListen onItemBgWeatherListen) {
        this.onItemBgWeatherListen = onItemBgWeatherListen;
        // The list is held by reference, so callers that add or remove entries must notify the
        // adapter for the rows to match.
        arrBg = arr;
    }

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new ViewItemBgWeather(parent.getContext()));
    }

    public void onBindViewHolder(Holder holder, int position) {
        holder.v.setBg(arrBg.get(position));
    }

    public int getItemCount() {
        return this.arrBg.size();
    }

    /**
     * Both listeners are set once per holder and read getLayoutPosition at tap time. A recycled
     * holder therefore reports the row it currently shows, not the one it was created for.
     */
    class Holder extends RecyclerView.ViewHolder {
        ViewItemBgWeather v;

        public Holder(ViewItemBgWeather itemView) {
            super(itemView);
            this.v = itemView;
            v.setOnDelClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemBgWeatherListen.onDelClick(getLayoutPosition());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemBgWeatherListen.onItemClick(getLayoutPosition());
                }
            });
        }
    }
}
