/*
 * Shows one feature row of the Premium/Basic comparison. The row has the feature icon and name, a
 * Premium mark that is always the supported icon, and a Basic mark chosen in setStatus. The
 * weights split the row 4/1/1 so the marks align with the header labels that ActivityPreview lays
 * out with the same weights.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.premium.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.RenlaLin.top_widgets_photo_icon_changer.custom.TextW;

public class ViewLinePreview extends LinearLayout {
    private final ImageView im, imBasic;
  private final TextW tv;

  public ViewLinePreview(Context context) {
    super(context);

    setOrientation(HORIZONTAL);
    // The weight sum is 6: 4 for the icon and name, then 1 each for the Premium and Basic marks.
    setWeightSum(6);
    setGravity(Gravity.CENTER_VERTICAL);
    int wid = getResources().getDisplayMetrics().widthPixels;
    int mar = 3 * wid / 100;
    LinearLayout li = new LinearLayout(context);
    li.setOrientation(HORIZONTAL);
    li.setGravity(Gravity.CENTER_VERTICAL);
    addView(li, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 4.0f));
    im = new ImageView(context);
    // For w = 1080, mar is 32 and the padding is 26. The 108 px icon box therefore leaves 56 px
    // for the drawable. Both marks are wid / 30 tall, which is 36 px.
    int s = mar * 10 / 12;
    im.setPadding(s, s, s, s);
    s = wid / 10;
    LayoutParams lp = new LayoutParams(s, s);
    lp.setMargins(mar / 2, 0, mar / 2, 0);
    li.addView(im, lp);
    tv = new TextW(context);
    tv.setupText(600, 3.3f, 0);
    tv.setTextColor(Color.BLACK);
    li.addView(tv, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    ImageView ims = new ImageView(context);
    ims.setImageResource(R.drawable.ic_support);
    s= wid/30;
    addView(ims, new LayoutParams(0, s, 1));
    imBasic = new ImageView(context);
    addView(imBasic, new LayoutParams(0, s, 1));
  }
  /**
   * basic picks the Basic column mark. name and icon are resource ids.
   */
  public void setStatus(boolean basic, int name, int icon) {
    tv.setText(name);
    if(basic){
      imBasic.setImageResource(R.drawable.ic_support);
    }else{
      imBasic.setImageResource(R.drawable.ic_not_support);
    }
    im.setImageResource(icon);
  }
}
