/*
 * Builds a full-screen page in code that compares Premium and Basic features. The page has a back
 * arrow, a VIP icon, a title and a subtitle, then a header row labelled Premium and Basic, five
 * ViewLinePreview feature rows, a Continue button and a trial note. The inner ViewPreviewPremium
 * builds the whole layout in its constructor and sizes every element as a fraction of the screen
 * width. The back arrow and Continue both reach close(), which only calls onBackPressed.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.premium;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.premium.custom.ViewLinePreview;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ActivityPreview extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setNavigationBarColor(Color.WHITE);
        getWindow().setStatusBarColor(Color.WHITE);
        // Dark system-bar icons over the white bars: the light status bar flag needs API 23 and
        // the light navigation bar flag needs API 26. On older devices opt stays 0, so the default
        // icon style remains.
        int opt = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            opt = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            opt |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(opt);


        setContentView(new ViewPreviewPremium(this));
    }
    private void close(){
        onBackPressed();
    }

    class ViewPreviewPremium extends LinearLayout {

        public ViewPreviewPremium(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int wid = getResources().getDisplayMetrics().widthPixels;
            // The base spacing unit is 3% of the screen width, using integer division. For
            // example, 3 * 1080 / 100 = 32 px, and halves and quarters of this unit set most
            // margins below.
            int mar = 3 * wid / 100;
            ImageView bt = new ImageView(context);
            bt.setImageResource(R.drawable.ic_back);
            bt.setPadding(mar, mar / 2, mar, mar / 2);
            bt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    close();
                }
            });
            // The back arrow box is 12% by 10% of the width, so 129 × 108 px on a 1080 px screen,
            // with padding taken from mar.
            LayoutParams lp = new LayoutParams(12 * wid / 100, wid / 10);
            lp.setMargins(mar / 2, 0, 0, 0);
            addView(bt, lp);

            ImageView im = new ImageView(context);
            im.setImageResource(R.drawable.ic_vip);
            lp = new LayoutParams(11 * wid / 100, 11 * wid / 100);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.setMargins(0, mar / 4, 0, mar);
            addView(im, lp);

            TextW tv = new TextW(context);
            tv.setText(R.string.title_preview);
            tv.setupText(600, 5.6f, 0);
            tv.setTextColor(Color.parseColor("#303030"));
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.setMargins(0, 0, 0, mar / 3);
            addView(tv, lp);

            tv = new TextW(context);
            tv.setupText(400, 3.6f, 0);
            tv.setTextColor(Color.parseColor("#6F6F6F"));
            tv.setText(R.string.unlock_all);
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            addView(tv, lp);

            View v = new View(context);
            // This zero-height spacer has weight 1 and the one after the feature rows has weight
            // 3. Leftover vertical height is split 1:3 between them, which places the comparison
            // block nearer the top.
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));

            LinearLayout li = new LinearLayout(context);
            li.setOrientation(HORIZONTAL);
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, mar / 2, mar / 2);
            addView(li, lp);

            // A weight-4 spacer followed by two weight-1 labels matches the 4/1/1 split inside
            // ViewLinePreview, so "Premium" and "Basic" sit over the two mark columns. The row's
            // right margin of mar / 2 equals the one addViewItem gives each row, and removing
            // either breaks the column alignment.
            li.addView(new View(context), new LinearLayout.LayoutParams(0, 10, 4));
            tv = new TextW(context);
            tv.setupText(400, 3, 0);
            tv.setText(R.string.premium);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setTextColor(Color.parseColor("#AFAFAF"));
            li.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

            tv = new TextW(context);
            tv.setText(R.string.basic);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setTextColor(Color.parseColor("#AFAFAF"));
            tv.setupText(400, 3, 0);
            li.addView(tv, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

            // Only this first row passes true, so only it shows a supported mark in the Basic
            // column. The Premium column is marked as supported in every row.
            addViewItem(true, R.string.custom_widget_pro, R.drawable.ic_custom_widget);
            addViewItem(false, R.string.unlock_all_widget, R.drawable.icon_notification);
            addViewItem(false, R.string.full_feature, R.drawable.ic_star);
            addViewItem(false, R.string.remove_all_ads, R.drawable.ic_remove_ads);
            addViewItem(false, R.string.lifetime_support, R.drawable.ic_lifetime);

            v = new View(context);
            // Weight 3 against the earlier weight-1 spacer; see above.
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 3));

            tv = new TextW(context);
            tv.setText(R.string.continue_s);
            tv.setGravity(Gravity.CENTER);
            // Continue closes the page in the same way as the back arrow.
            tv.setOnClickListener(view -> close());
            tv.setupText(400, 4f, 0);
            tv.setBackground(OtherUtils.bgSel(Color.parseColor("#231C4F"), (float) wid / 6));
            lp = new LayoutParams(LayoutParams.MATCH_PARENT, 12 * wid / 100);
            // Side margins of wid / 6 each leave the button two thirds of the screen wide. Its
            // height is 12% of the width.
            lp.setMargins(wid / 6, mar / 2, wid / 6, mar / 2);
            addView(tv, lp);

            tv = new TextW(context);
            tv.setTextColor(Color.parseColor("#AFAFAF"));
            tv.setText(R.string.trial_content);
            tv.setupText(400, 3, 0);
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.setMargins(0, 0, 0, mar / 2);
            addView(tv, lp);

            setBackgroundColor(Color.WHITE);

        }

        /**
         * Recomputes the same 3%-of-width unit used by the constructor, so the row's right margin
         * of mar / 2 stays equal to the header row's margin.
         */
        private void addViewItem(boolean basic, int name, int res) {
            int mar = 3 * getResources().getDisplayMetrics().widthPixels / 100;
            ViewLinePreview viewLinePreview = new ViewLinePreview(getContext());
            viewLinePreview.setStatus(basic, name, res);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, mar / 2, mar / 4);
            addView(viewLinePreview, lp);
        }
    }
}
