/*
 * Lists the font files found in the app's "fonts" asset folder behind a leading empty entry, and
 * marks the row whose name equals the stored selection. Clicking an unmarked row makes its name
 * the selection. It then rebinds the old and the new row so that just one stays marked, and passes
 * the chosen name to the callback. Row 0 gets the top-style holder, since its view type is 0.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewItemFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class AdapterFonts extends RecyclerView.Adapter<AdapterFonts.Holder> {

    private final ArrayList<String> arrFont;
    private final OnFontItemClick onItemClick;
    /**
     * Current selection; never null after construction, with "" standing for the leading entry.
     */
    private String font;

    public AdapterFonts(Context context, String font, OnFontItemClick onItemClick) {
        this.onItemClick = onItemClick;
        arrFont = new ArrayList<>();
        try {
            // If listing the folder fails, the list stays empty here and ends up holding only the
            // "" entry added below.
            Collections.addAll(arrFont, context.getAssets().list("fonts"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.font = font;
        // A null selection becomes "", so it matches the leading entry and the equals checks never
        // see null.
        if (font == null) {
            this.font = "";
        }
        // Added after listing so index 0 is the "" entry, which getItemViewType maps to type 0.
        arrFont.add(0, "");
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewItemFont viewItemFont = new ViewItemFont(parent.getContext());

        if (viewType == 0) {
            return new HolderTop(viewItemFont);
        } else {
            return new Holder(viewItemFont);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.viewItemFont.setFont(arrFont.get(position), arrFont.get(position).equals(font));
    }

    @Override
    public int getItemCount() {
        return arrFont.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public interface OnFontItemClick {
        void onItemClick(String f);
    }

    class Holder extends RecyclerView.ViewHolder {
        ViewItemFont viewItemFont;

        public Holder(ViewItemFont viewItemFont) {
            super(viewItemFont);
            this.viewItemFont = viewItemFont;
            viewItemFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on the row already marked does nothing and sends no callback.
                    if (viewItemFont.isChoose()) {
                        return;
                    }

                    // Finds the previously marked row to rebind it; if no name matches the
                    // selection, pos stays 0 and row 0 is rebound instead.
                    int pos = 0;
                    for (int i = 0; i < arrFont.size(); i++) {
                        if (arrFont.get(i).equals(font)) {
                            pos = i;
                            break;
                        }
                    }

                    // The position is read at click time, so a recycled holder reports the row it
                    // currently shows.
                    font = arrFont.get(getLayoutPosition());
                    notifyItemChanged(pos);
                    notifyItemChanged(getLayoutPosition());

                    onItemClick.onItemClick(font);
                }
            });
        }
    }

    /**
     * Created only for position 0; calls onTop once, when the view is built, not on each bind.
     */
    class HolderTop extends Holder {

        public HolderTop(ViewItemFont viewItemFont) {
            super(viewItemFont);
            viewItemFont.onTop();
        }
    }
}
