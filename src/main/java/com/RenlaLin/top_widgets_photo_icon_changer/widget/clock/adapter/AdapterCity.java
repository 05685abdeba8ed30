/*
 * Adapts a list of ItemTimeShow entries for a RecyclerView of ViewItemCity rows, showing only a
 * filtered copy that search rebuilds from the full list. A tap reports the tapped filtered entry
 * through the CityResult callback. The filtered list starts empty, so nothing is shown until
 * search has been called at least once, for example with null or an empty string.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.clock.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewItemCity;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemTimeShow;

import java.util.ArrayList;

public class AdapterCity extends RecyclerView.Adapter<AdapterCity.Holder> {
    /**
     * arrCity is the caller's full list, held by reference; arrFilter is what positions, binding
     * and clicks index into.
     */
    private final ArrayList<ItemTimeShow> arrCity, arrFilter = new ArrayList<>();
    private final CityResult onItemClick;

    public AdapterCity(ArrayList<ItemTimeShow> arrCity, CityResult onItemClick) {
        this.arrCity = arrCity;
        this.onItemClick = onItemClick;
    }

    public interface CityResult {
        void onCityResult(ItemTimeShow item);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new ViewItemCity(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.city.setCity(arrFilter.get(position));
    }

    @Override
    public int getItemCount() {
        return arrFilter.size();
    }

    public void search(String input) {
        arrFilter.clear();
        // Null or empty input shows the whole list. The fields and the input are lowercased, so
        // the search ignores case.
        if (input != null && !input.isEmpty()) {
            input = input.toLowerCase();
            for (ItemTimeShow item : arrCity) {
                if (item == null) {
                    // Null entries pass every non-empty search and keep their place, so they reach
                    // setCity and the click callback as null.
                    arrFilter.add(null);
                } else if (item.nameCountry.toLowerCase().contains(input) || item.name.toLowerCase().contains(input) ||
                        item.alpha3.toLowerCase().contains(input) || item.shortname.toLowerCase().contains(input)) {
                    arrFilter.add(item);
                }
            }
        } else arrFilter.addAll(arrCity);
        // The whole list is redrawn because a new filter can change any number of rows.
        notifyDataSetChanged();
    }

    class Holder extends RecyclerView.ViewHolder {
        ViewItemCity city;

        public Holder(@NonNull ViewItemCity itemView) {
            super(itemView);
            city = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition indexes arrFilter, so the callback gets the entry from the
                    // filtered list as it is now.
                    onItemClick.onCityResult(arrFilter.get(getLayoutPosition()));
                }
            });
        }
    }
}
