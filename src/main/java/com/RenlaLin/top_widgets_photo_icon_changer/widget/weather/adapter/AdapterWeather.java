/*
 * Fills the style picker with a fixed list of 20 rows: a title header at row 0, an ad at row 1,
 * and 18 previews. Each preview shows the weather widget rendered in one style from the current
 * ItemWeather. Row positions map to style indices by subtracting two, both when rendering a
 * preview and when reporting a tap to OnItemClick. The pro array marks which style indices get a
 * premium badge, and the premium flag hides every badge. setItemWeather swaps the data and redraws
 * every row, so previews follow the latest forecast.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.HolderMyAds;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemRemiWidget;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OnItemClick;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.item_weather.ItemWeather;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.weather.utils.WidgetWeatherUtils;

public class AdapterWeather extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Style indices, after the two-row offset, that show the premium badge when the user is not
     * premium.
     */
    private final int pro[];
    private final OnItemClick onItemClick;

    private ItemWeather itemWeather;
    private final boolean premium;

    public AdapterWeather(ItemWeather itemWeather, boolean premium, int pro[], OnItemClick onItemClick) {
        this.itemWeather = itemWeather;
        this.onItemClick = onItemClick;
        this.pro = pro;
        this.premium = premium;
    }

    public void setItemWeather(ItemWeather itemWeather) {
        this.itemWeather = itemWeather;
        notifyDataSetChanged();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the header, type 2 is the ad row built through HolderMyAds, and anything
        // else is a preview.
        if (viewType == 0) {
            return new HolderTop(new LinearLayout(parent.getContext()));
        } else if (viewType == 2) {
            return new HolderMyAds(new RelativeLayout(parent.getContext()));
        } else {
            return new HolderPreview(new RelativeLayout(parent.getContext()));
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only preview rows are bound here. The header's text is fixed when it is built, and the
        // ad holder gets no binding in this method.
        if (holder.getItemViewType() == 1) {
            HolderPreview holderPreview = (HolderPreview) holder;
            // the first two rows are the header and the ad
            position -= 2;
            // For example, position 5 becomes style 3, both for rendering and for the badge check.
            // The preview uses a new ItemRemiWidget rather than any saved widget settings.
            holderPreview.imPreview.setImageBitmap(WidgetWeatherUtils.getWidgetWeather(holderPreview.imPreview.getContext(), itemWeather,
                    position, new ItemRemiWidget()));

            if (premium) {
                holderPreview.imPro.setVisibility(View.GONE);
            } else {
                // The badge is shown and the method returns as soon as the style is found in pro.
                // Leaving the loop means the badge is hidden, which matters because holders are
                // recycled between rows.
                for (int proStyle : pro) {
                    if (proStyle == position) {
                        holderPreview.imPro.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                holderPreview.imPro.setVisibility(View.GONE);
            }
        }
    }

    public int getItemCount() {
        // Two fixed rows plus 18 styles. The activity's span lookup also assumes exactly positions
        // 0 to 19.
        return 20;
    }

    public int getItemViewType(int position) {
        if (position == 0) return 0;
        else if (position == 1) return 2;
        return 1;
    }

    class HolderPreview extends RecyclerView.ViewHolder {
        ImageView imPreview, imPro;

        public HolderPreview(RelativeLayout layout) {
            super(layout);
            int widthPixels = layout.getResources().getDisplayMetrics().widthPixels;
            // Spacing unit of one fiftieth of the screen width, 21 px on a 1080 px screen.
            int pa = widthPixels / 50;

            CardView cardView = new CardView(layout.getContext());
            cardView.setCardBackgroundColor(Color.TRANSPARENT);
            // The radius is derived from the screen width minus two margins: (1080 - 42) / 16 ≈
            // 64.9 px. The transparent background and zero elevation leave only the rounded
            // clipping visible.
            cardView.setRadius((widthPixels - pa * 2) / 16f);
            cardView.setCardElevation(0);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(pa, pa, pa, pa);
            layout.addView(cardView, layoutParams);

            RelativeLayout root = new RelativeLayout(layout.getContext());
            cardView.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            imPreview = new ImageView(layout.getContext());
            imPreview.setAdjustViewBounds(true);
            root.addView(imPreview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imPreview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Reports the style index rather than the adapter position.
                    onItemClick.onItemClick(getLayoutPosition() - 2);
                }
            });

            imPro = new ImageView(layout.getContext());
            imPro.setBackgroundResource(R.drawable.bg_im_item_pro);
            imPro.setImageResource(R.drawable.ic_go_premium);
            imPro.setPadding(pa, pa, pa, pa);
            // The badge is a square five spacing units wide (105 px when the unit is 21), placed
            // at the top end corner.
            layoutParams = new RelativeLayout.LayoutParams(pa * 5, pa * 5);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.setMargins(pa, pa, pa, pa);
            root.addView(imPro, layoutParams);
        }
    }

    class HolderTop extends RecyclerView.ViewHolder {

        /**
         * Static header with the forecast title and a grey subtitle. Nothing in it changes on
         * bind.
         */
        public HolderTop(LinearLayout layout) {
            super(layout);
            int pa = layout.getResources().getDisplayMetrics().widthPixels / 50;
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            layout.setOrientation(LinearLayout.VERTICAL);

            TextW text = new TextW(layout.getContext());
            text.setupText(500, 4.8f, 0);
            text.setTextColor(Color.parseColor("#231C4F"));
            text.setText(R.string.forecast);
            text.setPadding(0, pa, 0, pa);
            layout.addView(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            text = new TextW(layout.getContext());
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            text.setupText(400, 4.3f, 0);
            text.setTextColor(Color.parseColor("#B8B8B8"));
            text.setText(R.string.forecast_content);
            // Bottom padding is one and a half spacing units by integer division, 31 px when the
            // unit is 21.
            text.setPadding(0, 0, 0, pa * 3 / 2);
            layout.addView(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
