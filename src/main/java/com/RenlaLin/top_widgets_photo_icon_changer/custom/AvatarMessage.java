/*
 * Shows a round avatar as a Glide-loaded photo, a placeholder icon, or initials over a grey oval.
 * Two children fill the layout, an ImageView under a TextView. Each setImage call makes one of
 * them visible and sets the other to GONE. Every constructor runs init, so both children exist
 * before any setter is called.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class AvatarMessage extends RelativeLayout {
    private ImageView im;
    private TextView tv;

    public AvatarMessage(Context context) {
        super(context);
        init();
    }

    public AvatarMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarMessage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        im = new ImageView(getContext());
        tv = new TextView(getContext());
        tv.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SpotMono_1.otf"));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        // The default text size is 7% of the display width in pixels, so 1080 px gives 75.6 px.
        // setTextSize replaces it with a raw pixel value.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDisplayMetrics().widthPixels * 7f / 100);
        addView(im, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTextSize(float size) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * A non-empty path wins over the name. With no path, a non-empty name shows initials, and with
     * neither the placeholder icon appears. Null and empty strings are treated alike.
     */
    public void setImage(String imPath, String name) {
        if (imPath == null || imPath.isEmpty()) {
            if (name == null || name.isEmpty()) {
                setImageContact();
            } else {
                im.setVisibility(GONE);
                tv.setVisibility(VISIBLE);
                tv.setBackground(OtherUtils.bgOval(Color.parseColor("#D9D9D9")));
                tv.setText(OtherUtils.getInitials(name));
            }
        } else {
            im.setVisibility(VISIBLE);
            tv.setVisibility(GONE);
            try {
                // The image is requested at 200 by 200 px, fitted inside that box by CenterInside,
                // then cut to a circle by CircleCrop. If this call throws
                // IllegalArgumentException, the placeholder icon is shown instead.
                Glide.with(getContext()).load(Uri.parse(imPath)).override(200, 200).apply(new RequestOptions().transform(new CenterInside(), new CircleCrop())).into(im);
            } catch (IllegalArgumentException e) {
                setImageContact();
            }
        }
    }

    /**
     * This is the shared result for the no-data case and the exception path of setImage.
     */
    private void setImageContact() {
        im.setVisibility(VISIBLE);
        tv.setVisibility(GONE);
        im.setImageResource(R.drawable.icon_no_contact);
    }
}
