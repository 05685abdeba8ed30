/*
 * Builds a native ad view in its constructor. A binder maps the ad's title, body, icon and
 * call-to-action onto views of layout_ads_other, and a loader keyed by the unit string in
 * MANDOR.NidADS fills a new ad view made from that binder. The listener swaps the loaded view in
 * and shows this layout, so a host can add ViewNative right away and it takes no space until an ad
 * arrives.
 */
package com.RenlaLin.top_widgets_photo_icon_changer.rm.nativenew;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.RenlaLin.top_widgets_photo_icon_changer.Helper.Hexing;
import com.RenlaLin.top_widgets_photo_icon_changer.MANDOR;
import com.RenlaLin.top_widgets_photo_icon_changer.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

/**
 * Native ad card content, bound to layout_ads_other. It stays hidden until the ad SDK hands over
 * a loaded ad, and hides again when the load fails.
 */
public class ViewNative extends RelativeLayout {

    public ViewNative(Context context) {
        super(context);
        setVisibility(View.GONE);
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.layout_ads_other)
                .setTitleTextViewId(R.id.ad_headline)
                .setBodyTextViewId(R.id.ad_body)
                .setIconImageViewId(R.id.ad_app_icon)
                .setCallToActionButtonId(R.id.ad_call_to_action)
                .build();
        // Any exception while creating or starting the loader is only printed, which leaves the
        // view gone.
        try {
            MaxNativeAdLoader loader = new MaxNativeAdLoader(Hexing.getStrings(MANDOR.NidADS), context);
            loader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, @NonNull MaxAd maxAd) {
                    // Any earlier ad view is removed first, so a repeat callback shows one ad, not
                    // two stacked.
                    removeAllViews();
                    addView(maxNativeAdView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    setVisibility(View.VISIBLE);
                }

                @Override
                public void onNativeAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
                    setVisibility(View.GONE);
                }
            });
            loader.loadAd(new MaxNativeAdView(binder, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
