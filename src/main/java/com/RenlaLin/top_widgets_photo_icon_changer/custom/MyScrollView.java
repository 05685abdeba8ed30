/*
 * A ScrollView whose interception of child touches can be switched off.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.custom;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private boolean touchDis = true;
    public MyScrollView(Context context) {
        super(context);
    }

    public void setTouchDis(boolean touchDis) {
        this.touchDis = touchDis;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With touchDis false it never claims a gesture from its children, so they keep the whole
        // touch stream. The default true keeps normal ScrollView behaviour.
        if(!touchDis) return false;
        return super.onInterceptTouchEvent(ev);
    }
}
