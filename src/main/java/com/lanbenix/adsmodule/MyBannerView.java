package com.lanbenix.adsmodule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.solvenor.three.logomaker.R;

/**
 * A banner ad slot placed in layouts. It loads a banner on creation and hides itself for premium
 * users, when offline, or when no ad arrives.
 */
public class MyBannerView extends FrameLayout {

    public MyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (AdConfig.isPremium || !AdsUtils.connectionChecker.isConnected(context)) {
            setVisibility(GONE);
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.ad_unit_banner));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                setVisibility(GONE);
            }
        });
        addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
