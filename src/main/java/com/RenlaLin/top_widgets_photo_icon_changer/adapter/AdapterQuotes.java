/*
 * Shows every sentence from the arr_quote_sentence string array resource, one LayoutQuotes per
 * row, and passes the tapped sentence to QuotesResult. The array is read once in the constructor,
 * so the row count is fixed for the adapter's life. Each holder's LayoutQuotes is switched to list
 * mode when the holder is created, before any bind.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.LayoutQuotes;

public class AdapterQuotes extends RecyclerView.Adapter<AdapterQuotes.Holder> {

    private final QuotesResult quotesResult;
    private final String[] arrQuotes;

    public AdapterQuotes(Context context, QuotesResult quotesResult) {
        this.quotesResult = quotesResult;
        arrQuotes = context.getResources().getStringArray(R.array.arr_quote_sentence);
    }

    public interface QuotesResult {
        void onQuotesResult(String s);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new LayoutQuotes(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.layoutQuotes.setQuotes(arrQuotes[position]);
    }

    @Override
    public int getItemCount() {
        return arrQuotes.length;
    }

    class Holder extends RecyclerView.ViewHolder {

        LayoutQuotes layoutQuotes;

        public Holder(LayoutQuotes layoutQuotes) {
            super(layoutQuotes);
            this.layoutQuotes = layoutQuotes;
            // Set once per holder, so every bound row uses the list layout regardless of the quote
            // it shows.
            layoutQuotes.setModeList();
            layoutQuotes.setActionClick(new LayoutQuotes.ActionClick() {
                @Override
                public void onViewClick() {
                    // Indexes the array at the holder's position at click time, so the reported
                    // sentence is the one the row currently displays.
                    quotesResult.onQuotesResult(arrQuotes[getLayoutPosition()]);
                }
            });
        }
    }
}
