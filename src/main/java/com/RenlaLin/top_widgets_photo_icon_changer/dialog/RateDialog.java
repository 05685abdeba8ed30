/*
 * Asks for a star rating with the dialog_rate layout and routes the user by score. Below 4 stars
 * the main button offers feedback; at 4 or more it offers a store rating. The stars field is
 * shared by the rating bar listener, by change(), which swaps the button text and status image,
 * and by onClick, which picks the path. Both paths call MyShare.rated before acting. Any button
 * closes the dialog and, when a RateResult was given, calls onEnd 150 ms later.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.rm.utils.RmUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.ActionUtils;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.MyShare;

public class RateDialog extends Dialog {
    private ImageView imStatus;
    private float stars;
    private TextView tvRate;
    private RateResult rateResult;

    /**
     * Without a RateResult, closing the dialog reports nothing.
     */
    public RateDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public RateDialog(@NonNull Context context, RateResult result) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rateResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        imStatus = findViewById(R.id.im_rate_status);
        AppCompatRatingBar rateBar = findViewById(R.id.rate_bar);
        rateBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Each change to the rating bar updates stars and then refreshes the button label
                // and icon.
                stars = rating;
                change();
            }
        });
        // Starts at 5, so the first change() call shows the rate state; the listener overwrites it
        // only when the bar's rating changes.
        stars = 5;
        tvRate = findViewById(R.id.tv_create);
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateDialog.this.onClick(v);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateDialog.this.onClick(v);
            }
        });
        change();
    }

    private void change() {
        // Threshold example: 3.5 stars shows feedback and the down image, while 4.0 shows
        // rating_for_me and the up image.
        if (stars < 4) {
            tvRate.setText(R.string.feedback);
            imStatus.setImageResource(R.drawable.im_rate_down);
        } else {
            tvRate.setText(R.string.rating_for_me);
            imStatus.setImageResource(R.drawable.im_rate_up);
        }
    }

    private void onClick(View v) {
        // The else binds to the stars check, so only tv_create starts feedback or rating;
        // tv_cancel goes straight to cancel().
        if (v.getId() == R.id.tv_create) if (stars < 4) feedback();
        else rate();
        cancel();
        // The no-argument Handler uses the calling thread's looper, the UI thread here, so onEnd
        // runs there 150 ms after the dialog is cancelled.
        if (rateResult != null) new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rateResult.onEnd();
            }
        }, 150);
    }

    private void feedback() {
        MyShare.rated(getContext());
        ActionUtils.feedback(getContext());
    }

    private void rate() {
        MyShare.rated(getContext());
        RmUtils.ratePkg(getContext(), getContext().getPackageName());
    }

    /**
     * Called once per button tap, after the dialog has been cancelled.
     */
    public interface RateResult {
        void onEnd();
    }
}
