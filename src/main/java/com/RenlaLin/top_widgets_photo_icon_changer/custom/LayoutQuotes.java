/*
 * A quote card made of a bordered text box with an action button below it, whose tap is forwarded
 * to an ActionClick callback. setModeShow gives a three-line preview with a change label, and
 * setModeList gives the full text with a copy label. setQuotes fills the text.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class LayoutQuotes extends RelativeLayout {
    private final TextW tvQuotes,tvAction;
    private ActionClick actionClick;
    public LayoutQuotes(Context context) {
        super(context);
        int width = OtherUtils.getWidthScreen(context);
        // Padding scales with screen width, so 1080 px gives 43 px left and right and 21 px top
        // and bottom.
        setPadding(width/25,width/50,width/25,width/50);

        tvQuotes = new TextW(context);
        // A fixed id is needed because the BELOW rule for the button refers to this view by its
        // id.
        tvQuotes.setId(1222222);
        tvQuotes.setupText(400,4,0);
        tvQuotes.setTextColor(Color.parseColor("#454545"));
        tvQuotes.setPadding(width/40,width/40,width/40,width/40);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is 3% of screen width and the stroke is width/300, so 1080 px gives
        // 32.4 px corners and a 3 px border.
        drawable.setCornerRadius(width*3f/100);
        drawable.setStroke(width/300, Color.parseColor("#D9D9D9"));
        tvQuotes.setBackground(drawable);
        addView(tvQuotes,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        tvAction = new TextW(context);
        tvAction.setupText(400,4,0);
        tvAction.setTextColor(Color.parseColor("#454545"));
        tvAction.setBackgroundResource(R.drawable.bg_font_choose);
        tvAction.setPadding(width/40,width/80,width/40,width/80);
        // Ellipsizing applies to the quote text, so the three-line cap of setModeShow ends with an
        // ellipsis.
        tvQuotes.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams paramsH = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsH.setMargins(0,width/50,0,0);
        paramsH.addRule(BELOW,tvQuotes.getId());
        addView(tvAction,paramsH);
        tvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                actionClick.onViewClick();
            }
        });
    }

    public void setActionClick(ActionClick actionClick) {
        this.actionClick = actionClick;
    }

    public void setModeShow() {
        tvQuotes.setMaxLines(3);
        tvAction.setText(R.string.change);
    }
    public void setModeList() {
        // 1000 lines is no practical limit, so the whole quote shows.
        tvQuotes.setMaxLines(1000);
        tvAction.setText(R.string.copy);
    }

    public void setQuotes(String quotes){
        tvQuotes.setText(quotes);
    }

    public interface ActionClick{
        void onViewClick();
    }

}
