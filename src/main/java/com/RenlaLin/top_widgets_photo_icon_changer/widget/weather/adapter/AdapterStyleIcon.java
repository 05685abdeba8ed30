/*
 * Backs a grid of style thumbnails in which a null entry stands for the default look and every
 * other entry is a named ItemStyle. The selected style is tracked by name in theme, where null
 * means the default entry is selected. onBindViewHolder compares each row against theme to mark it
 * selected. setTheme refreshes only the rows whose selected state can change. Null entries get a
 * HolderTop, whose view is switched to its top layout.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.custom.ViewItemTheme;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item.ItemStyle;

import java.util.ArrayList;

public class AdapterStyleIcon extends RecyclerView.Adapter<AdapterStyleIcon.Holder> {
    private final ArrayList<ItemStyle> arrStyle;
    private final OnItemClick onItemClick;
    /**
     * Passed unchanged to every view's setImage.
     */
    private final boolean premium;

    /**
     * Name of the selected style, or null when the default entry is selected.
     */
    private String theme;

    public AdapterStyleIcon(ArrayList<ItemStyle> arrStyle, boolean premium, String theme, OnItemClick onItemClick) {
        this.arrStyle = arrStyle;
        this.onItemClick = onItemClick;
        this.theme = theme;
        this.premium = premium;
    }

    /**
     * Example: moving from the style at index 3 to the style at index 5 refreshes rows 3, 0 and 5.
     * Row 0 is always refreshed, which relies on the default entry sitting at index 0.
     */
    public void setTheme(String theme) {
        // refresh the previously selected item
        if (this.theme != null) {
            // Only the first entry with a matching name is refreshed.
            for (ItemStyle itemStyle : this.arrStyle) {
                if (itemStyle != null && itemStyle.getName().equals(this.theme)) {
                    notifyItemChanged(this.arrStyle.indexOf(itemStyle));
                    break;
                }
            }
        }

        this.theme = theme;
        notifyItemChanged(0);

        if (theme == null) {
            notifyItemChanged(0);
        } else {
            for (ItemStyle itemStyle : this.arrStyle) {
                if (itemStyle != null && itemStyle.getName().equals(this.theme)) {
                    notifyItemChanged(this.arrStyle.indexOf(itemStyle));
                    break;
                }
            }
        }
    }

    public int getItemViewType(int position) {
        // Null entries get view type 0 so that they are built as HolderTop.
        return this.arrStyle.get(position) == null ? 0 : 1;
    }

    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewItemTheme v = new ViewItemTheme(parent.getContext());
        if (viewType == 0) {
            return new HolderTop(v);
        } else {
            return new Holder(v);
        }
    }

    public void onBindViewHolder(Holder holder, int position) {
        ItemStyle style = this.arrStyle.get(position);
        if (style == null) {
            // Default entry: shows the built-in preview drawable and is marked selected only when
            // theme is null.
            holder.viewItemTheme.setImage(R.drawable.im_preview_weather_default, null, this.theme == null, this.premium);
        } else {
            // A drawable of 0 means the view draws from the style itself. The row is marked
            // selected when its name equals theme.
            holder.viewItemTheme.setImage(0, style, this.theme != null && style.getName() != null && style.getName().equals(this.theme), this.premium);
        }

    }

    public int getItemCount() {
        return this.arrStyle.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ViewItemTheme viewItemTheme;

        public Holder(ViewItemTheme viewItemTheme) {
            super(viewItemTheme);
            this.viewItemTheme = viewItemTheme;
            viewItemTheme.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onItemClick.onItemClick(getLayoutPosition());
                }
            });
        }
    }

    class HolderTop extends Holder {
        public HolderTop(ViewItemTheme viewItemTheme) {
            super(viewItemTheme);
            viewItemTheme.onTop();
        }
    }
}
