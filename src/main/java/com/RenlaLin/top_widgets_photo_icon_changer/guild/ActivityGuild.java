/*
 * Runs a two-page onboarding screen built in code and drawn edge to edge behind transparent system
 * bars. ViewGuild stacks a background image, a bottom panel and the text controls. On the first
 * Continue, onContinue cross-fades the image through a TransitionDrawable, fades the texts out,
 * swaps their strings and fades them back in. Skip on page one and Continue on page two both reach
 * onDone, which calls MyShare.putGuild, opens MainActivity and finishes this activity.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.guild;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.RenlaLin.top_widgets_photo_icon_changer.MainActivity;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class ActivityGuild extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The layout flags let content draw under the status and navigation bars. The light status
        // bar flag, API 23 and up, gives dark status icons over the white page.
        int mUIFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Dark navigation bar icons need API 26, so that flag is added in a separate check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) mUIFlag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        getWindow().getDecorView().setSystemUiVisibility(mUIFlag);
        setContentView(new ViewGuild(this));
    }

    /**
     * first is true on the first page. Continue moves to the second page, and on the second page it
     * finishes the guide.
     */
    class ViewGuild extends RelativeLayout {
        private final TextW tvSkip;
        private final TextW tvContinue;
        private final TextW tvContent;
        private final TextW tvTitle;
        private boolean first = true;
        /**
         * Field initializers run after super(context), so the view's resources are available here.
         * Layer 0 is the first page's image and layer 1 the second's.
         */
        private final TransitionDrawable transition = new TransitionDrawable(new Drawable[]{getResources().getDrawable((R.drawable.im_guild_1)),
                getResources().getDrawable((R.drawable.im_guild_2))});

        public ViewGuild(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            // Horizontal sizes scale from the screen width, vertical ones from the screen height.
            int size = OtherUtils.getWidthScreen(context);
            int sizeH = getResources().getDisplayMetrics().heightPixels;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageDrawable(transition);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The bottom margin of a quarter of the height keeps the image out of the lowest part
            // of the screen, 585 px on a 2340 px tall screen.
            params.setMargins(0, 0, 0, sizeH / 4);
            addView(imageView, params);

            View botView = new View(context);
            botView.setBackgroundResource(R.drawable.bg_view_bot_splash);
            // The bottom panel covers 66% of the height, 1544 px of 2340, so it overlaps the lower
            // part of the image.
            params = new LayoutParams(LayoutParams.MATCH_PARENT, sizeH * 66 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(botView, params);

            int pd = size / 50;
            tvSkip = new TextW(context);
            // Ids 10, 11 and 12 let the ABOVE rules chain: Continue sits above Skip, the message
            // above Continue and the title above the message. The title needs no id because
            // nothing is placed relative to it.
            tvSkip.setId(10);
            tvSkip.setupText(400, 3.8f, 0);
            tvSkip.setTextColor(Color.BLACK);
            tvSkip.setText(R.string.skip);
            // pd is 21 px at 1080 px width, which gives 42 px side padding and 21 px vertical
            // padding.
            tvSkip.setPadding(pd * 2, pd, pd * 2, pd);
            tvSkip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSkip();
                }
            });
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, 0, 0, size / 18);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(tvSkip, params);

            pd = size / 30;
            tvContinue = new TextW(context);
            tvContinue.setId(11);
            tvContinue.setGravity(Gravity.CENTER_HORIZONTAL);
            tvContinue.setBackground(OtherUtils.bgSel(Color.parseColor("#231C4F"), size / 10f));
            tvContinue.setupText(400, 3.8f, 0);
            tvContinue.setPadding(0, pd, 0, pd);
            tvContinue.setText(R.string.continue_s);
            tvContinue.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContinue();
                }
            });
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, tvSkip.getId());
            // Side margins of a fifth of the width leave the button three fifths wide, 648 px at
            // 1080.
            params.setMargins(size / 5, 0, size / 5, size / 100);
            addView(tvContinue, params);

            tvContent = new TextW(context);
            tvContent.setId(12);
            tvContent.setupText(300, 4, 0);
            tvContent.setTextColor(Color.BLACK);
            tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
            tvContent.setText(R.string.content_1);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ABOVE, tvContinue.getId());
            params.setMargins(size / 10, 0, size / 10, size / 10);
            addView(tvContent, params);

            tvTitle = new TextW(context);
            tvTitle.setupText(600, 6.3f, 0);
            tvTitle.setText(R.string.welcome);
            tvTitle.setTextColor(Color.parseColor("#231C4F"));
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ABOVE, tvContent.getId());
            params.setMargins(size / 100, 0, size / 100, size / 40);
            addView(tvTitle, params);
        }

        /**
         * On page two this does nothing; the skip control only fades out and stays in the layout.
         */
        private void onSkip() {
            if (first) {
                onDone();
            }
        }

        private void onContinue() {
            // first flips before the animations run, so a second tap, even mid-animation, finishes
            // the guide.
            if (first) {
                first = false;
                transition.startTransition(500);
                // Skip is never faded back in, so page two shows only the title, the message and
                // Continue.
                tvSkip.animate().alpha(0).setDuration(500).start();
                tvTitle.animate().setDuration(350).alpha(0).start();
                tvContinue.animate().setDuration(350).alpha(0).start();
                // Only the message's end action swaps the strings, so the new texts appear after
                // the 350 ms fade-out, when all three are invisible. The 500 ms image cross-fade
                // runs alongside.
                tvContent.animate().setDuration(350).translationY(50).alpha(0).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        tvContent.setText(R.string.content_2);
                        tvContent.animate().setDuration(350).translationY(0).alpha(1).withEndAction(null).start();
                        tvTitle.setText(R.string.set_your_widgets);
                        tvContinue.setText(R.string.les_go);
                        tvTitle.animate().setDuration(350).alpha(1).withEndAction(null).start();
                        tvContinue.animate().setDuration(350).alpha(1).withEndAction(null).start();
                    }
                }).start();
            } else onDone();
        }

        /**
         * finish() removes the guide from the back stack, so pressing back in MainActivity does
         * not return here.
         */
        private void onDone() {
            MyShare.putGuild(getContext());
            startActivity(new Intent(getContext(), MainActivity.class));
            finish();
        }
    }
}
