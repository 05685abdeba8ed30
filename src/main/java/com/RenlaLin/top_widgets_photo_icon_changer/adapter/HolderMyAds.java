/*
 * Builds an ad row inside a given RelativeLayout: it adds a white card sized from the screen
 * width, and fills it with a native ad view only when RmSave.getPay returns false. Otherwise the
 * card is hidden.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.rm.nativenew.ViewNative;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmSave;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class HolderMyAds extends RecyclerView.ViewHolder {
    public HolderMyAds(@NonNull RelativeLayout itemView) {
        super(itemView);

        int wScreen = OtherUtils.getWidthScreen(itemView.getContext());
        // Spacing scales with the screen: at 1080 px width, the margin and corner radius are 27 px
        // and the elevation is 10.8.
        int margin = wScreen / 40;

        CardView cardView = new CardView(itemView.getContext());
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setCardElevation(wScreen / 100f);
        cardView.setRadius(wScreen / 40f);

        RelativeLayout.LayoutParams lpCV = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpCV.setMargins(margin, margin / 2, margin, margin);

        itemView.addView(cardView, lpCV);

        if (!RmSave.getPay(itemView.getContext())) {
            ViewNative viewNative = new ViewNative(itemView.getContext());
            cardView.addView(viewNative, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // INVISIBLE keeps the card's space in the layout, so the row still takes up room when
            // no ad is shown.
            cardView.setVisibility(View.INVISIBLE);
        }

    }
}
