/*
 * Shows widget style previews behind a header row. Position 0 is always the header, built from the
 * title and content string resources. Null entries in arrPreview become ad slots through
 * HolderMyAds, and every other entry becomes a preview card with a premium badge. The badge shows
 * only when premium is false and the entry's style is listed in pro. Tapping a preview hands that
 * entry to StyleWidgetResult. numCol only changes the card corner radius, and the whole arrPreview
 * size is counted, so index 0 must be reserved for the header.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.widget.contact.adapter;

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
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.StyleWidgetResult;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.item.ItemPreviewWidget;

import java.util.ArrayList;

public class AdapterContactWidget extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final StyleWidgetResult onItemClick;
    private final ArrayList<ItemPreviewWidget> arrPreview;
    private final int numCol;
    private final int title;
    private final int content;
    private final boolean premium;
    private final int[] pro;

    public AdapterContactWidget(boolean newPremium, int[] newPro, int newNumCol, int newTitle, int newContent, ArrayList<ItemPreviewWidget> newArrPreview, StyleWidgetResult newOnItemClick) {
        onItemClick = newOnItemClick;
        numCol = newNumCol;
        title = newTitle;
        content = newContent;
        arrPreview = newArrPreview;
        premium = newPremium;
        pro = newPro;
    }

    public ItemPreviewWidget getItem(int pos) {
        return arrPreview.get(pos);
    }

    @Override
    public int getItemViewType(int position) {
        // Index 0 is the header whatever arrPreview holds there; that element is never bound as a
        // preview.
        if (position == 0) return 0;
        // A null entry marks an ad slot; non-null entries are previews.
        return arrPreview.get(position) == null ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new HolderTop(new LinearLayout(parent.getContext()));
        }
        if (viewType == 2) {
            return new HolderMyAds(new RelativeLayout(parent.getContext()));
        }
        return new HolderPreview(new RelativeLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and ad holders get nothing here. The header text is set once at creation, because
        // title and content are fixed for the adapter.
        if (holder instanceof HolderPreview) {
            HolderPreview holder1 = (HolderPreview) holder;
            holder1.imPreview.setImageResource(arrPreview.get(position).getImage());
            // The early return skips the reset to GONE below, and that reset is needed so recycled
            // cards do not keep a badge. For example, with pro = {3, 5}, style 5 shows the badge
            // while style 4 hides it.
            if (!premium) {
                for (int id : pro) {
                    if (arrPreview.get(position).getStyle() == id) {
                        holder1.imPro.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            }
            holder1.imPro.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return arrPreview.size();
    }

    class HolderTop extends RecyclerView.ViewHolder {

        public HolderTop(LinearLayout itemView) {
            super(itemView);
            // Padding is 1/50 of the screen width, so 1080 gives 21.
            int padding = itemView.getResources().getDisplayMetrics().widthPixels / 50;
            itemView.setGravity(Gravity.CENTER_HORIZONTAL);
            itemView.setOrientation(LinearLayout.VERTICAL);

            TextW tvTitle = new TextW(itemView.getContext());
            tvTitle.setupText(500, 4.8f, 0.0f);
            tvTitle.setTextColor(Color.parseColor("#231C4F"));
            tvTitle.setText(title);
            tvTitle.setPadding(0, padding, 0, padding);
            itemView.addView(tvTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextW tvContent = new TextW(itemView.getContext());
            tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
            tvContent.setupText(400, 4.3f, 0.0f);
            tvContent.setTextColor(Color.parseColor("#B8B8B8"));
            tvContent.setText(content);
            tvContent.setPadding(0, 0, 0, padding * 3 / 2);
            itemView.addView(tvContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    class HolderPreview extends RecyclerView.ViewHolder {
        ImageView imPreview, imPro;

        public HolderPreview(RelativeLayout itemView) {
            super(itemView);
            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int padding = width / 50;
            CardView cardView = new CardView(itemView.getContext());
            cardView.setCardBackgroundColor(Color.TRANSPARENT);
            // Two columns get rounder corners. With a width of 1080 and padding 21, two columns
            // give (1080 − 42) / 16 = 64.875, and other counts give 1038 / 25 = 41.52.
            if (numCol == 2) {
                cardView.setRadius((width - padding * 2) / 16f);
            } else {
                cardView.setRadius((width - padding * 2) / 25f);
            }
            // The elevation is a third of the padding, so 21 gives 7.
            cardView.setCardElevation(padding / 3f);
            RelativeLayout.LayoutParams paramCard = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            paramCard.setMargins(padding, padding, padding, padding);
            itemView.addView(cardView, paramCard);

            RelativeLayout rlContent = new RelativeLayout(itemView.getContext());
            cardView.addView(rlContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            imPreview = new ImageView(itemView.getContext());
            // adjustViewBounds with a WRAP_CONTENT height keeps the image's aspect ratio, which
            // sets each card's height.
            imPreview.setAdjustViewBounds(true);
            rlContent.addView(imPreview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so this adapter needs a
                    // non-null StyleWidgetResult.
                    onItemClick.onStyleResult(arrPreview.get(getLayoutPosition()));
                }
            });

            imPro = new ImageView(itemView.getContext());
            imPro.setBackgroundResource(R.drawable.bg_im_item_pro);
            imPro.setImageResource(R.drawable.ic_go_premium);
            imPro.setPadding(padding, padding, padding, padding);
            // The badge is a square of five paddings (105 for padding 21), pinned to the top end
            // corner of the card.
            RelativeLayout.LayoutParams paramPro = new RelativeLayout.LayoutParams(padding * 5, padding * 5);
            paramPro.addRule(RelativeLayout.ALIGN_PARENT_END);
            paramPro.setMargins(padding, padding, padding, padding);
            rlContent.addView(imPro, paramPro);
        }
    }
}
