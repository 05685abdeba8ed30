/*
 * Builds the help screen entirely in code, with no layout XML. The ViewHelp constructor stacks a
 * header, a title and content text, a ViewPager2 of six step images and a dot indicator. It places
 * them with RelativeLayout rules that refer to view ids. One OnPageChangeCallback keeps the dots,
 * the title and the content text in step with the selected page. The page list is shared between
 * the adapter, which shows images, and the callback, which shows text. The activity's onDestroy
 * unregisters that callback before the activity is torn down.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.help;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.RenlaLin.top_widgets_photo_icon_changer.BaseActivity;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewBg;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewContent;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.ViewDotPager;
import com.RenlaLin.top_widgets_photo_icon_changer.help.adapter.AdapterHelp;
import com.RenlaLin.top_widgets_photo_icon_changer.help.item.ItemHelp;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

import java.util.ArrayList;

public class ActivityHelp extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reference is kept so onDestroy can reach the pager's callback; onDestroy therefore
        // assumes onCreate got this far.
        setContentView(viewHelp = new ViewHelp(this));
    }

    private ViewHelp viewHelp;

    @Override
    protected void onDestroy() {
        // Unregisters the callback before super.onDestroy, so the pager no longer calls into this
        // layout's text views afterwards.
        viewHelp.onDestroy();
        super.onDestroy();
    }

    /**
     * It is an inner, non-static class so the callback can call the activity's getString.
     */
    class ViewHelp extends RelativeLayout {
        private final TextW tvTitle, tvContent;
        private final ViewPager2 viewPager;
        private final ViewDotPager viewDotPager;

        public void onDestroy() {
            viewPager.unregisterOnPageChangeCallback(callback);
        }

        public ViewHelp(Context context) {
            super(context);
            final int widthScreen = OtherUtils.getWidthScreen(context);
            // Every spacing value derives from this unit: on a 1080 px wide screen, margin is 54
            // px.
            final int margin = widthScreen / 20;
            addView(new ViewBg(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            final ViewContent viewContent = new ViewContent(context);

            TextW textView = new TextW(context);
            // The ids 88, 125, 126 and 127 exist only so BELOW and ABOVE rules can refer to the
            // views, and they must stay distinct within this layout.
            textView.setId(88);
            textView.setText(R.string.help);
            textView.setupText(600, 7f, 0);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The top margin is half a margin plus MyShare.getSizeNotification. The bottom margin
            // is reduced by viewContent's getMarTop, offsetting the title's later top margin,
            // which adds that same amount back.
            params.setMargins(margin, margin / 2 + MyShare.getSizeNotification(context), 0, (int) (margin - viewContent.getMarTop()));
            addView(textView, params);


            // viewContent fills everything under the header; tvTitle, tvContent and the pager are
            // added after it, so they are drawn on top of it.
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, textView.getId());
            addView(viewContent, params);

            tvTitle = new TextW(context);
            tvTitle.setId(125);
            tvTitle.setupText(600, 4.5f, 0);
            tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            tvTitle.setTextColor(Color.parseColor("#231C4F"));
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, textView.getId());
            // The title sits inside viewContent's area, pushed down by getMarTop plus three
            // quarters of a margin (40 px when margin is 54).
            params.setMargins(margin, (int) (viewContent.getMarTop()) + margin * 3 / 4, margin, 0);
            addView(tvTitle, params);

            tvContent = new TextW(context);
            tvContent.setId(126);
            tvContent.setupText(400, 4, 0);
            tvContent.setTextColor(Color.parseColor("#454545"));
            // The content is fixed at two lines so that switching between steps with shorter or
            // longer text does not resize it and shift the pager below.
            tvContent.setLines(2);
            tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, tvTitle.getId());
            params.setMargins(margin, 0, margin, margin);
            addView(tvContent, params);

            viewDotPager = new ViewDotPager(context);
            // The 6 here must match the six entries added to arrHelp below, or the dots and pages
            // fall out of step.
            viewDotPager.setPageFolder(0, 6);
            viewDotPager.setId(127);
            // The dot bar is widthScreen / 40 tall (27 px on a 1080 px screen) and is pinned to
            // the bottom with a margin above and below.
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, widthScreen / 40);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, margin, 0, margin);
            addView(viewDotPager, params);
            viewPager = new ViewPager2(context);

            arrHelp = new ArrayList<>();
            // Each entry's first argument is the step number shown in the title; position 0 holds
            // step 1.
            arrHelp.add(new ItemHelp(1, R.string.help_1, R.drawable.im_help_1));
            arrHelp.add(new ItemHelp(2, R.string.help_2, R.drawable.im_help_2));
            arrHelp.add(new ItemHelp(3, R.string.help_3, R.drawable.im_help_3));
            arrHelp.add(new ItemHelp(4, R.string.help_4, R.drawable.im_help_4));
            arrHelp.add(new ItemHelp(5, R.string.help_5, R.drawable.im_help_5));
            arrHelp.add(new ItemHelp(6, R.string.help_6, R.drawable.im_help_6));

            // The adapter receives this same list, so a pager position indexes the image in the
            // adapter and the text in the callback alike.
            viewPager.setAdapter(new AdapterHelp(arrHelp));
            viewPager.registerOnPageChangeCallback(callback);
            params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The pager takes the space left between the content text and the dot bar.
            params.addRule(RelativeLayout.BELOW, tvContent.getId());
            params.addRule(RelativeLayout.ABOVE, viewDotPager.getId());
            addView(viewPager, params);
        }

        private final ArrayList<ItemHelp> arrHelp;

        /**
         * The callback is a field initialiser, so it exists before the constructor body registers
         * it; it reads the views only when a page is selected.
         */
        private final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                viewDotPager.setPageShowFolder(position);

                // The title is built as the step string, a space and the item's step number;
                // position 2 shows step 3.
                tvTitle.setText(getString(R.string.step) + " " + arrHelp.get(position).getStep());
                tvContent.setText(arrHelp.get(position).getContent());
            }
        };
    }
}
