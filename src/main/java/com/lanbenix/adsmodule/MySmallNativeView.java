/*
 * Shows the shared small native ad from NativeAdManager inside a FrameLayout, styling the
 * call-to-action button and rating bar from XML attributes. On creation it inflates a container,
 * reads the attributes and asks the manager for an ad. If an ad is ready it is shown at once; if a
 * load is under way, the view registers a listener and fills itself when notified; otherwise it
 * hides. hiddenForNoAd remembers whether this view, rather than its screen, hid itself, so a later
 * ad makes it visible again only in that case. refresh lets the screen clear the view and run the
 * same path again.
 */
package com.lanbenix.adsmodule;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.solvenor.three.logomaker.R;

public class MySmallNativeView extends FrameLayout {
    private static final String TAG = "MySmallNativeView";
    /**
     * A process-wide manager; the ad it holds is shared with other views.
     */
    private final NativeAdManager nativeAdManager = NativeAdManager.getInstance();
    private FrameLayout adContainer;
    private Drawable background;
    private int buttonTextColor;
    private int progressTintColor;
    /**
     * Read from reloadAfterShow. When set, a forced reload is requested once, after the first ad
     * is displayed or after the first notification without an ad, and the flag is then cleared.
     */
    private boolean pendingReload = false;
    private boolean hiddenForNoAd = false;

    /**
     * Stored once so that addListener and removeListener receive the same instance; a fresh method
     * reference on each call would not match the entry in the list.
     */
    private final NativeAdManager.NativeAdListener adLoadListener = this::onAdLoaded;

    public MySmallNativeView(Context context) {
        super(context);
        init(null);
    }

    public MySmallNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MySmallNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private boolean isStoreOnly(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        // Example: a store of "Play" with no advertiser counts as store-only, while any advertiser
        // text makes the result false.
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }

    private void init(AttributeSet attrs) {
        // Offline at creation: nothing is inflated and adContainer stays null, which showNativeAd
        // checks for.
        if (!AdsUtils.connectionChecker.isConnected(getContext())) {
            setVisibility(GONE);
            return;
        }
        inflate(getContext(), R.layout.small_native_container, this);
        adContainer = findViewById(R.id.adContainer);
        if (attrs != null && getContext() != null) {
            try {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MySmallNativeView);
                background = typedArray.getDrawable(R.styleable.MySmallNativeView_buttonBackground);
                buttonTextColor = typedArray.getColor(R.styleable.MySmallNativeView_buttonTextColor, Color.WHITE);
                // 0 is the default and later means no tint is applied.
                progressTintColor = typedArray.getColor(R.styleable.MySmallNativeView_ratingTintColor, 0);
                pendingReload = typedArray.getBoolean(R.styleable.MySmallNativeView_reloadAfterShow, false);
                // Not reached if a read throws; any values read before the failure are kept.
                typedArray.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadAd();
    }

    private void loadAd() {
        // Not forced, so the manager reloads only if its ad is missing or expired.
        nativeAdManager.refresh(getContext(), false);
        if (nativeAdManager.hasNativeAd()) {
            showNativeAd();
        } else if (nativeAdManager.needsRefresh()) {
            nativeAdManager.addListener(adLoadListener);
        } else {
            setVisibility(View.GONE);
        }
    }

    private void onAdLoaded() {
        if (nativeAdManager.hasNativeAd()) {
            // Undoes only this view's own hide for a missing ad; a hide by the screen stays.
            if (hiddenForNoAd && !AdConfig.isPremium) setVisibility(View.VISIBLE);
            hiddenForNoAd = false;
            showNativeAd();
        } else {
            // Records a hide only if the view was visible, so a hide done by the screen is not
            // mistaken for this view's own. Example: visible, then the load fails, giving true and
            // GONE; when an ad arrives later, the view becomes VISIBLE.
            hiddenForNoAd |= getVisibility() == View.VISIBLE;
            setVisibility(View.GONE);
            if (pendingReload) {
                pendingReload = false;
                nativeAdManager.refresh(getContext(), true);
            }
        }
    }

    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.adHeadline);
        TextView storeAdvertiser = adView.findViewById(R.id.adStoreAdvertiser);
        AppCompatRatingBar ratingBar = adView.findViewById(R.id.adRatingBar);
        ratingBar.setEnabled(false);
        AppCompatButton callToAction = adView.findViewById(R.id.adCallToAction);
        ImageView icon = adView.findViewById(R.id.adIcon);
        ConstraintLayout details = adView.findViewById(R.id.adDetails);

        // Store-only ads show the store, otherwise the advertiser is shown; with neither, the line
        // is empty.
        String storeAdvertiserText = "";
        if (isStoreOnly(nativeAd)) {
            storeAdvertiserText = nativeAd.getStore();
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            storeAdvertiserText = nativeAd.getAdvertiser();
        }

        String headlineText = nativeAd.getHeadline();
        String secondaryText = nativeAd.getBody();
        String callToActionText = nativeAd.getCallToAction();
        Double starRatingDouble = nativeAd.getStarRating();
        NativeAd.Image iconImage = nativeAd.getIcon();

        adView.setCallToActionView(callToAction);
        adView.setHeadlineView(headline);
        adView.setVisibility(VISIBLE);

        // Registers the text view with NativeAdView under the role matching the text placed in it,
        // so the SDK knows which asset it displays.
        if (isStoreOnly(nativeAd)) {
            adView.setStoreView(storeAdvertiser);
        } else if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            adView.setAdvertiserView(storeAdvertiser);
            storeAdvertiserText = nativeAd.getAdvertiser();
        }

        headline.setText(headlineText);
        callToAction.setText(callToActionText);

        if (background != null) {
            callToAction.setBackground(background);
        }
        callToAction.setTextColor(buttonTextColor);

        // A positive rating replaces the store/advertiser line with the rating bar; a null or zero
        // rating shows the text line instead.
        if (starRatingDouble != null && starRatingDouble > 0) {
            storeAdvertiser.setVisibility(GONE);
            ratingBar.setVisibility(VISIBLE);
            ratingBar.setRating(starRatingDouble.floatValue());
            adView.setStarRatingView(ratingBar);
            // A tint of 0 keeps the bar's own colours.
            if (progressTintColor != 0) {
                ratingBar.setProgressTintList(ColorStateList.valueOf(progressTintColor));
                ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(progressTintColor));
            }
        } else {
            storeAdvertiser.setText(storeAdvertiserText);
            storeAdvertiser.setVisibility(VISIBLE);
            ratingBar.setVisibility(GONE);
        }

        if (iconImage != null) {
            icon.setVisibility(VISIBLE);
            icon.setImageDrawable(iconImage.getDrawable());
        } else {
            icon.setVisibility(GONE);
        }

        // Called last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    private void showNativeAd() {
        if (adContainer == null) return;

        // Inflated without attaching so it can be filled before it replaces the previous ad view.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.small_native_ad_view, adContainer, false);
        if (adView == null) {
            return;
        }
        adContainer.removeAllViews();
        try {
            populateAdView(nativeAdManager.getNativeAd(), adView);
            adContainer.addView(adView);
            nativeAdManager.removeListener(adLoadListener); // the ad is shown, stop waiting for loads
            if (pendingReload) {
                pendingReload = false;
                nativeAdManager.refresh(getContext(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refresh() {
        // Premium users never see the ad: the view hides and nothing is loaded.
        if (AdConfig.isPremium) {
            setVisibility(GONE);
            return;
        }
        try {
            // If init returned early while offline, adContainer is null; the NullPointerException
            // is caught and the view keeps its GONE state.
            adContainer.removeAllViews();
            setVisibility(VISIBLE);
            loadAd();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
