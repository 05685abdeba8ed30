/*
 * Shows a fixed-size dialog holding a vertical list of quotes from AdapterQuotes. The dialog
 * passes itself to the adapter as its QuotesResult. A tapped quote is forwarded to the caller's
 * listener, and then the dialog closes.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.adapter.AdapterQuotes;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class DialogListQuotes extends Dialog implements AdapterQuotes.QuotesResult {
    private final AdapterQuotes.QuotesResult quotesResult;

    public DialogListQuotes(@NonNull Context context,  final  AdapterQuotes.QuotesResult quotesResult) {
        super(context);
        this.quotesResult = quotesResult;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int widthScreen = OtherUtils.getWidthScreen(getContext());
        int padding = widthScreen/25;

        LinearLayout parent = new LinearLayout(getContext());
        parent.setGravity(Gravity.CENTER);
        LinearLayout llMain = new LinearLayout(getContext());
        llMain.setOrientation(LinearLayout.VERTICAL);
        llMain.setGravity(Gravity.CENTER_HORIZONTAL);
        llMain.setBackground(OtherUtils.bgLayout(getContext(), Color.parseColor("#f1ffffff")));
        // Fixed box of 75% by 150% of screen width, e.g. 810 x 1620 px at 1080, so a long list
        // scrolls inside it.
        parent.addView(llMain, widthScreen*75/100 , widthScreen*3/2);

        setContentView(parent);

        TextW tvTitle = new TextW(getContext());
        tvTitle.setText(R.string.quotes_suggest);
        tvTitle.setTextColor(Color.parseColor("#454545"));
        tvTitle.setupText(600, 4, 0.0f);
        // Title spacing uses the smaller step of screen width / 50.
        padding = widthScreen/50;
        tvTitle.setPadding(0, padding, 0, padding);
        llMain.addView(tvTitle, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AdapterQuotes adapter = new AdapterQuotes(getContext(),  this);
        RecyclerView rvList = new RecyclerView(getContext());
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // MATCH_PARENT height makes the list fill the box below the title.
        llMain.addView(rvList, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        getAllQuotes();
    }

    private void getAllQuotes() {
    }

    @Override
    public void onQuotesResult(final String quotes) {
        quotesResult.onQuotesResult(quotes);
        cancel();
    }
}
