package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

/**
 * Horizontal swipe detector. While the finger moves it reports the distance from the touch down;
 * on release a drag of more than a sixth of the screen width is a swipe, anything less a cancel.
 */
public class OnSwipeFolder implements View.OnTouchListener {
    private final TouchResult touchResult;
    private final float minSwipe;
    private float xDown;

    public OnSwipeFolder(Context context, TouchResult touchResult) {
        this.touchResult = touchResult;
        minSwipe = OtherUtils.getWidthScreen(context) / 6f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                xDown = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchResult.onMoveHorizontal(event.getRawX() - xDown);
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - xDown;
                if (dx > minSwipe) touchResult.onSwipeRight();
                else if (dx < -minSwipe) touchResult.onSwipeLeft();
                else touchResult.onCancel();
                break;
            case MotionEvent.ACTION_CANCEL:
                touchResult.onCancel();
                break;
        }
        return true;
    }

    public interface TouchResult {
        void onSwipeRight();

        void onSwipeLeft();

        void onCancel();

        void onMoveHorizontal(float dx);
    }
}
