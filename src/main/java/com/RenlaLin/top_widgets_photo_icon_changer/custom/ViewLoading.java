/*
 * Image view that shows the image_loading frame animation and lets callers start and stop it.
 * Every constructor runs init, which sets the drawable and keeps it as anim. startAnim and
 * stopAnim check isRunning first, so a repeated call does not restart or stop the animation again.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;

public class ViewLoading extends AppCompatImageView {
    private AnimationDrawable anim;

    public ViewLoading(Context context) {
        super(context);
        init();
    }

    public ViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The cast needs image_loading to inflate to an AnimationDrawable; any other drawable
        // throws ClassCastException while the view is being constructed.
        setImageDrawable(anim = (AnimationDrawable) getResources().getDrawable(R.drawable.image_loading));
    }

    public void startAnim() {
        if (!anim.isRunning()) {
            anim.start();
        }
    }

    public void stopAnim() {
        if (anim.isRunning()) {
            anim.stop();
        }
    }
}
