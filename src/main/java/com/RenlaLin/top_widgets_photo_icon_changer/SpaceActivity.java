/*
 * Shows a static white screen with a sad-face image, the content_not_clear_cache message and an
 * exit button. The back arrow at the top and the exit button both leave through onBackPressed.
 * onCreate paints both system bars white and turns on the light-bar flags so the bar icons stay
 * visible. It then sets the inner RelativeLayout as the content view.
 */
package com.RenlaLin.top_widgets_photo_icon_changer;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class SpaceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setNavigationBarColor(Color.WHITE);
        getWindow().setStatusBarColor(Color.WHITE);
        // Light status-bar icons need Android 6.0 and light navigation-bar icons need Android 8.0,
        // so each flag is added only where supported. On older versions the value stays 0.
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag = flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flag = flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flag);
        setContentView(new ViewMain(this));
    }


    /**
     * Arranges its views around an empty square view in the centre. The image sits above it, the
     * message below it, the back arrow at the top left and the exit button at the bottom. Sizes
     * follow screen width: at 1080 px the margin is 32, the arrow is 129 x 108, the centre square
     * is 108 and the image is 216. The exit button is 129 high with 180 px side margins.
     */
    class ViewMain extends RelativeLayout {

        public ViewMain(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);

            int widthScreen = getResources().getDisplayMetrics().widthPixels;
            int margin = widthScreen * 3 / 100;

            ImageView imgBack = new ImageView(context);
            imgBack.setImageResource(R.drawable.ic_back);
            imgBack.setPadding(margin, margin / 2, margin, margin / 2);
            imgBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            int widthIcon = widthScreen * 12 / 100;
            int heightIcon = widthScreen / 10;
            LayoutParams layoutParams = new LayoutParams(widthIcon, heightIcon);
            layoutParams.setMargins(margin / 2, 0, 0, 0);
            addView(imgBack, layoutParams);

            View viewDot = new View(context);
            // An id is set so the ABOVE and BELOW rules can anchor to this view.
            viewDot.setId(443);
            layoutParams = new LayoutParams(heightIcon, heightIcon);
            layoutParams.addRule(CENTER_IN_PARENT);
            addView(viewDot, layoutParams);

            TextW textNote = new TextW(context);
            textNote.setTextColor(Color.parseColor("#454545"));
            textNote.setupText(300, 4, 0);
            textNote.setText(R.string.content_not_clear_cache);
            textNote.setGravity(Gravity.CENTER_HORIZONTAL);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(BELOW, viewDot.getId());
            layoutParams.addRule(CENTER_HORIZONTAL);
            // Side margins equal to the centre square's size keep the wrapped message away from
            // the screen edges.
            layoutParams.setMargins(heightIcon, 0, heightIcon, 0);
            addView(textNote, layoutParams);

            ImageView imgEmoji = new ImageView(context);
            imgEmoji.setImageResource(R.drawable.ic_emoji_sad);
            int iWidthIcon = widthScreen / 5;
            layoutParams = new LayoutParams(iWidthIcon, iWidthIcon);
            layoutParams.addRule(ABOVE, viewDot.getId());
            layoutParams.addRule(CENTER_HORIZONTAL);
            addView(imgEmoji, layoutParams);

            TextW textBack = new TextW(context);
            textBack.setText(R.string.exit);
            textBack.setGravity(Gravity.CENTER);
            textBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
            textBack.setupText(400, 4, 0);
            // The background comes from OtherUtils.bgSel with the button colour and a float of one
            // sixth of the screen width.
            textBack.setBackground(OtherUtils.bgSel(Color.parseColor("#231C4F"), (float) widthScreen / 6));
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, widthIcon);
            layoutParams.setMargins(widthScreen / 6, margin / 2, widthScreen / 6, margin * 3);
            // Pinned to the bottom edge, with three margins of space below it.
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            addView(textBack, layoutParams);
        }
    }
}
