/*
 * Hosts a three-card swipe carousel. The cards are created on the first layout and handed to
 * PagePreview objects, with page 1 centred. Swipe callbacks from OnSwipeFolder move pageShow
 * within 0–2 and snap all cards through action(), and drag movement is passed to each card live.
 * Until the first layout the PagePreview fields are null, so every entry point checks p1 first.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.premium.custom;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.OnSwipeFolder;

public class ViewPreviewPro extends RelativeLayout {
    private PagePreview p1, p2, p3;
    public int pageShow = 1;

    public ViewPreviewPro(Context context) {
        super(context);
        setOnTouchListener(new OnSwipeFolder(context, new OnSwipeFolder.TouchResult() {
            @Override
            public void onSwipeRight() {
                // Swipes clamp at the ends but still call action(), so the cards spring back to
                // the current page.
                if (pageShow > 0) pageShow--;
                action();
            }

            @Override
            public void onSwipeLeft() {
                if (pageShow < 2) pageShow++;
                action();
            }

            @Override
            public void onCancel() {
                action();
            }

            @Override
            public void onMoveHorizontal(float dx) {
                // Touches before the first layout arrive while the cards do not exist yet.
                if (p1 == null) return;
                p1.onTran(dx);
                p2.onTran(dx);
                p3.onTran(dx);
            }
        }));
    }

    public void action() {
        if (p1 == null) return;
        p1.actionAnim(pageShow);
        p2.actionAnim(pageShow);
        p3.actionAnim(pageShow);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (p1 == null) {
            int s;
            // The card side is 85% of the height when the view is wider than tall by more than
            // 10:8, otherwise 65% of the width. For example, 1000 × 600 gives 510, and 1000 × 900
            // gives 650.
            if (getHeight() < 8 * getWidth() / 10) s = (int) (getHeight() * 8.5f / 10f);
            else s = (int) (getWidth() * 6.5f / 10f);
            p1 = new PagePreview(makeCv(s, R.drawable.im_preview_pro_1), 0, 1, s);
            p2 = new PagePreview(makeCv(s, R.drawable.im_preview_pro_2), 1, 1, s);
            p3 = new PagePreview(makeCv(s, R.drawable.im_preview_pro_3), 2, 1, s);
        }
    }

    private CardView makeCv(int s, int icon) {
        CardView cv = new CardView(getContext());
        cv.setRadius(16.1f * s / 100);
        cv.setCardElevation(3f * s / 100);
        LayoutParams lp = new LayoutParams(s, s);
        lp.addRule(CENTER_IN_PARENT, TRUE);
        addView(cv, lp);
        // The pivots are centred so the PagePreview tilt rocks each card around its middle.
        cv.setPivotX(s / 2f);
        cv.setPivotY(s / 2f);

        ImageView im = new ImageView(getContext());
        im.setImageResource(icon);
        cv.addView(im, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return cv;
    }

    /**
     * Cancels the three endless tilt loops. Nothing happens if the view was never laid out.
     */
    public void onDestroy() {
        if (p1 == null) return;
        p1.stopAnimCv();
        p2.stopAnimCv();
        p3.stopAnimCv();
    }
}
