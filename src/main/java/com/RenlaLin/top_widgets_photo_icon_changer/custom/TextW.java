/*
 * A text view that defaults to white text. Its setupText method sets the typeface, size and shadow
 * relative to the screen width instead of fixed units.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.RenlaLin.top_widgets_photo_icon_changer.utils.OtherUtils;

public class TextW extends AppCompatTextView {
    public TextW(@NonNull Context context) {
        super(context);
        // Each constructor sets white after the superclass applies XML attributes, so any text
        // color given in XML is overridden. Callers set other colors afterwards.
        setTextColor(Color.WHITE);
    }

    public TextW(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
    }

    public TextW(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
    }

    /**
     * weight is used only on API 28+; older versions get normal sans-serif.
     * textSize is a percent of screen width: 4 at 1080 px gives 43.2 px.
     */
    public void setupText(int weight, float textSize, float shadowRadius) {
        int width = OtherUtils.getWidthScreen(getContext());
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.P)
            setTypeface(Typeface.create(Typeface.SANS_SERIF, weight, false));
        else setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.NORMAL));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, width * textSize / 100);
        // A zero radius skips the shadow, which leaves any shadow set earlier on the paint in
        // place.
        if (shadowRadius !=0){
            // The shadow offset is width/200 on both axes, so 1080 px gives 5.4 px right and down.
            float of = width / 200f;
            getPaint().setShadowLayer(shadowRadius, of, of, Color.parseColor("#30000000"));
        }
    }
}
