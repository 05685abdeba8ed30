/*
 * Shows a grid of icons, each drawn from an ItemIcon's vector paths at a square pixel size derived
 * from the screen width, and hands the clicked item's path list to IconResult. addAllData appends
 * items and rebinds every row. Positions 0 and 1 use a holder with a different left margin, and
 * later positions use the plain one. Each holder constructor recomputes the shared size field that
 * binding then reads.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.VectorDrawableCreator;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemIcon;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.icon.item.ItemPaths;

import java.nio.BufferOverflowException;
import java.util.ArrayList;

public class AdapterIcon extends RecyclerView.Adapter<AdapterIcon.Holder> {
    /**
     * Pixel edge of each icon, starting at 100; every holder constructor overwrites it, so binding
     * uses the value from the most recently created holder.
     */
    private int size = 100;
    private final ArrayList<ItemIcon> arr;
    private final IconResult iconResult;

    public AdapterIcon(Context c, @NonNull IconResult iconResult) {
        arr = new ArrayList<>();
        this.iconResult = iconResult;
    }

    /**
     * Appends without clearing, so passing the same items twice shows them twice.
     */
    public void addAllData(ArrayList<ItemIcon> i) {
        arr.addAll(i);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int vt) {
        if (vt == 0) {
            return new HolderTop(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
        }

        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, int p) {
        try {
            // A BufferOverflowException while building the drawable leaves the ImageView empty,
            // not showing a recycled row's icon.
            h.im.setImageDrawable(VectorDrawableCreator.getVector(h.im.getContext(), arr.get(p), size, Color.parseColor("#454545")));
        } catch (BufferOverflowException ignore) {
            // Only BufferOverflowException is caught here; any other exception from building the
            // drawable propagates.
            h.im.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first two positions share type 0 and so get HolderTop.
        if (position == 0 || position == 1) {
            return 0;
        }
        return 1;
    }

    public interface IconResult {
        void onResultIcon(ArrayList<ItemPaths> path);
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView im;

        public Holder(View v) {
            super(v);

            int padRvIcon = (int) v.getResources().getDimension(R.dimen.pa_rv_icon);
            int padEx = padRvIcon * 2;
            // Splits the screen width into six columns and subtracts padding: if pa_rv_icon
            // resolves to 10 px on a 1080 px screen, padEx is 20 and size is 1080 / 6 - 20 = 160.
            size = OtherUtils.getWidthScreen(v.getContext()) / 6 - padEx;

            LinearLayout.LayoutParams lpIm = new LinearLayout.LayoutParams(size, size);
            lpIm.setMargins(padRvIcon, padRvIcon, padRvIcon, padRvIcon);

            im = v.findViewById(R.id.v_color);
            im.setLayoutParams(lpIm);
            // Padding sits inside the size box, so the drawn icon is smaller than size and is
            // pushed left, because the left side gets no padding.
            im.setPadding(0, padEx, padEx, padEx);

            im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the item at the holder's current position when clicked, so recycled
                    // holders report the icon they show.
                    iconResult.onResultIcon(arr.get(getLayoutPosition()).paths);
                }
            });
        }
    }

    class HolderTop extends Holder {

        public HolderTop(View v) {
            super(v);
            // Runs after Holder's constructor, so size is already set; it swaps in params whose
            // left margin is width / 45, e.g. 24 px on a 1080 px screen.
            int padEx = (int) v.getResources().getDimension(R.dimen.pa_rv_icon);
            LinearLayout.LayoutParams lpIm = new LinearLayout.LayoutParams(size, size);
            lpIm.setMargins(OtherUtils.getWidthScreen(v.getContext()) / 45, padEx, padEx, padEx);

            im.setLayoutParams(lpIm);
        }
    }
}
