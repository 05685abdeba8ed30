/*
 * Drives one card in a horizontal carousel. Each card sits one step of tranX away from the centre
 * for each page it is from the page shown. The card follows the finger through onTran, and
 * actionAnim snaps it to a new page. From the moment it is built, it also tilts slowly on both
 * axes in a loop that runs until stopAnimCv is called.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.premium.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.cardview.widget.CardView;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class PagePreview {
    private final CardView cv;
    private final AnimatorSet animation;
    private final float screenWidth;
    private final float tranX;
    private final int page;
    private int pageShow = 0;

    public PagePreview(CardView cardView, int page, int pageShow, int cardSize) {
        this.cv = cardView;
        this.pageShow = pageShow;
        this.page = page;
        screenWidth = OtherUtils.getWidthScreen(cv.getContext());
        // One step between pages is tranX: half the screen plus half a card, minus a tenth of the
        // screen. With a 1080 px screen and a 700 px card, that is 540 + 350 − 108 = 782, so page
        // 0 starts at −782 when page 1 is shown.
        tranX = screenWidth / 2 + cardSize / 2f - screenWidth / 10;
        cv.setTranslationX((page - pageShow) * tranX);
        // Animate rotationX
        ObjectAnimator rotationXAnimator = ObjectAnimator.ofFloat(cardView, "rotationX", -3.6f, 3.6f);
        rotationXAnimator.setDuration(7000);
        rotationXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        rotationXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Animate rotationY
        ObjectAnimator rotationYAnimator = ObjectAnimator.ofFloat(cardView, "rotationY", -2, 2);
        rotationYAnimator.setDuration(7000);
        rotationYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        rotationYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // AnimatorSet for combining the animations
        animation = new AnimatorSet();
        animation.playTogether(rotationXAnimator, rotationYAnimator);
        startAnimCv();
    }

    public void onTran(float dx) {
        // The drag offset is scaled so that a drag across the full screen width moves the card one
        // page step. With the numbers above, a 540 px drag moves it 391 px.
        cv.setTranslationX((page - pageShow) * tranX + dx / screenWidth * tranX);
    }

    public void actionAnim(int pageShow) {
        this.pageShow = pageShow;
        cv.animate().translationX((page - pageShow) * tranX).setDuration(300).setInterpolator(new DecelerateInterpolator(1.3f)).start();
    }

    public void startAnimCv() {
        // The isStarted check keeps repeated calls from restarting the tilt loop partway through.
        if (!animation.isStarted())
            animation.start();
    }

    public void stopAnimCv() {
        animation.cancel();
    }
}
