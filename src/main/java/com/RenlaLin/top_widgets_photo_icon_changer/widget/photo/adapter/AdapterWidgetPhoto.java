/*
 * Fills the size picker grid: row 0 is a header, row 1 is an ad slot, and every later row is an
 * aspect-ratio preview. arrSizes holds null at indexes 0 and 1 so that its indexes match adapter
 * positions, and both binding and clicks read it directly by position. A tap on a preview hands
 * its ItemSize to SizeResult.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.HolderMyAds;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.custom.ViewSize;
import com.RenlaLin.top_widgets_photo_icon_changer.widget.photo.item.ItemSize;

import java.util.ArrayList;

public class AdapterWidgetPhoto extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final SizeResult onItemClick;
    private final ArrayList<ItemSize> arrSizes;

    public AdapterWidgetPhoto(SizeResult onItemClick) {
        this.onItemClick = onItemClick;
        arrSizes = new ArrayList<>();
        // Placeholders for the header and ad rows
        arrSizes.add(null);
        arrSizes.add(null);
        arrSizes.add(new ItemSize(1, 1));
        arrSizes.add(new ItemSize(15, 32));
        arrSizes.add(new ItemSize(32, 15));
        arrSizes.add(new ItemSize(320, 512));
        arrSizes.add(new ItemSize(512, 320));
        arrSizes.add(new ItemSize(3, 4));
        arrSizes.add(new ItemSize(4, 3));
        arrSizes.add(new ItemSize(16, 9));
        arrSizes.add(new ItemSize(1, 2));
        arrSizes.add(new ItemSize(2, 1));
        arrSizes.add(new ItemSize(5, 7));
        arrSizes.add(new ItemSize(7, 5));
        arrSizes.add(new ItemSize(10, 3));
        arrSizes.add(new ItemSize(3, 10));
        arrSizes.add(new ItemSize(5, 4));
        arrSizes.add(new ItemSize(4, 5));
        arrSizes.add(new ItemSize(1, 4));
        arrSizes.add(new ItemSize(4, 1));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 is the header, 2 is the ad holder, and anything else is a size preview; the
        // mapping comes from getItemViewType.
        if (viewType == 0) {
            return new HolderTop(new LinearLayout(parent.getContext()));
        } else if (viewType == 2) {
            return new HolderMyAds(new RelativeLayout(parent.getContext()));
        }
        return new HolderPreview(new RelativeLayout(parent.getContext()));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only previews need binding; the header is built entirely in its constructor, and the ad
        // holder is given nothing here.
        if (holder.getItemViewType() == 1) {
            ((HolderPreview) holder).imPreview.setItemSize(arrSizes.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return arrSizes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are fixed to the header and ad types, matching the null placeholders
        // and the full-width spans set in ActivityPhoto.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 2;
        }
        return 1;
    }

    class HolderTop extends RecyclerView.ViewHolder {

        public HolderTop(@NonNull LinearLayout itemView) {
            super(itemView);

            // One fiftieth of the screen width; on a 1080-pixel screen that is 21, and the
            // subtitle's bottom padding is 21 * 3 / 2 = 31.
            int padding = OtherUtils.getWidthScreen(itemView.getContext()) / 50;

            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            itemView.setOrientation(LinearLayout.VERTICAL);

            TextW txtTop = new TextW(itemView.getContext());
            txtTop.setupText(500, 4.8f, 0);
            txtTop.setTextColor(Color.parseColor("#231C4F"));
            txtTop.setText(R.string.photos);
            txtTop.setPadding(0, padding, 0, padding);
            itemView.addView(txtTop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextW txtBottom = new TextW(itemView.getContext());
            txtBottom.setGravity(Gravity.CENTER_HORIZONTAL);
            txtBottom.setupText(400, 4.3f, 0);
            txtBottom.setTextColor(Color.parseColor("#B8B8B8"));
            txtBottom.setText(R.string.photo_content);
            txtBottom.setPadding(0, 0, 0, padding * 3 / 2);
            itemView.addView(txtBottom, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    class HolderPreview extends RecyclerView.ViewHolder {

        ViewSize imPreview;

        public HolderPreview(@NonNull RelativeLayout itemView) {
            super(itemView);

            int widthScreen = OtherUtils.getWidthScreen(itemView.getContext());
            int padding = widthScreen / 50;
            // Each cell has a margin of one padding on every side, which is six paddings across a
            // row of three, and two more come from the list's side margins. On a 1080-pixel screen
            // padding is 21, so size is (1080 - 168) / 3 = 304, and 3 * (304 + 42) + 42 = 1080.
            int size = (widthScreen - padding * 8) / 3;

            imPreview = new ViewSize(itemView.getContext());

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.setMargins(padding, padding, padding, padding);
            itemView.addView(imPreview, layoutParams);

            imPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position indexes arrSizes directly because the placeholders take
                    // up positions 0 and 1.
                    onItemClick.onSizeResult(arrSizes.get(getLayoutPosition()));
                }
            });
        }
    }

    public interface SizeResult {
        void onSizeResult(ItemSize itemSize);
    }
}
