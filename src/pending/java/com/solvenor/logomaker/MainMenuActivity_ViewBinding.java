/*
 * Wires the main menu screen to MainMenuActivity. The constructor finds each view by id under the
 * source view, stores five of them in the activity's fields and attaches debounced click listeners
 * to nine views that forward to the activity's handler methods. The clickable views are also kept
 * here so unbind can detach their listeners. Once unbind has run, target is null and a second call
 * throws IllegalStateException.
 */
package com.solvenor.logomaker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanbenix.adsmodule.MyNativeView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.solvenor.logomaker.widget.AutoScrollViewPager;
import com.solvenor.three.logomaker.R;

public class MainMenuActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, and used there to detect a repeated call.
     */
    private MainMenuActivity target;

    /**
     * This and the following view fields exist only so unbind can remove the click listeners
     * attached in the constructor.
     */
    private View viewTvPolicy;

    private View viewBtnResetPurchase;

    private View viewBtnCreateLogo;

    private View viewBtnStore;

    private View viewBtnTemplate;

    private View viewBtnLogoWizard;

    private View viewBtnMyDesignFile;

    private View viewBtnMyDesignImageFile;

    private View viewBtnMoreApp;

    @UiThread
    public MainMenuActivity_ViewBinding(MainMenuActivity target) {
        // Searches the decor view of the activity's window, so the content view must already be
        // set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainMenuActivity_ViewBinding(final MainMenuActivity target, View source) {
        this.target = target;

        View view;
        // tvPolicy is both stored as mTvPolicy and made clickable, so a single lookup serves both,
        // and castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tvPolicy, "field 'mTvPolicy' and method 'onTvPolicyClick'");
        target.mTvPolicy = Utils.castView(view, R.id.tvPolicy, "field 'mTvPolicy'", TextView.class);
        viewTvPolicy = view;
        // Each listener holds the target passed to the constructor and keeps calling the activity
        // after this.target is nulled. This is why unbind detaches every listener rather than
        // relying on clearing target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTvPolicyClick();
            }
        });
        // These four views are stored on the activity but get no click listener here.
        target.layout_ads = Utils.findRequiredViewAsType(source, R.id.layout_ads, "field 'layout_ads'", MyNativeView.class);
        target.layout_tips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout_tips'", LinearLayout.class);
        target.mBannerViewpager = Utils.findRequiredViewAsType(source, R.id.autoScrollViewPager, "field 'mBannerViewpager'", AutoScrollViewPager.class);
        target.mWormDotIndicator = Utils.findRequiredViewAsType(source, R.id.dotIndicator, "field 'mWormDotIndicator'", WormDotsIndicator.class);
        // From here on, the buttons are only wired to handlers; the activity gets no field for any
        // of them.
        view = Utils.findRequiredView(source, R.id.btnResetPurchase, "method 'onResetPurchase'");
        viewBtnResetPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResetPurchase();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCreateLogo, "method 'onBtnCreateLogoClick'");
        viewBtnCreateLogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnCreateLogoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStore, "method 'onStoreClick'");
        viewBtnStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStoreClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnTemplate, "method 'onBtnTemplateClick'");
        viewBtnTemplate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnTemplateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogoWizard, "method 'onBtnWizardClick'");
        viewBtnLogoWizard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnWizardClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMyDesignFile, "method 'onBtnMyDesignClick'");
        viewBtnMyDesignFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnMyDesignClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMyDesignImageFile, "method 'onBtnMyDesignImageClick'");
        viewBtnMyDesignImageFile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnMyDesignImageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnMoreApp, "method 'onBtnMoreAppsClick'");
        viewBtnMoreApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnMoreAppsClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before nulling the field, so the cleanup below can still
        // reach the activity.
        MainMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Code in the activity that reads these fields after unbind sees null.
        target.mTvPolicy = null;
        target.layout_ads = null;
        target.layout_tips = null;
        target.mBannerViewpager = null;
        target.mWormDotIndicator = null;

        // Detaches each listener so taps arriving after unbind do not reach the activity.
        viewTvPolicy.setOnClickListener(null);
        viewTvPolicy = null;
        viewBtnResetPurchase.setOnClickListener(null);
        viewBtnResetPurchase = null;
        viewBtnCreateLogo.setOnClickListener(null);
        viewBtnCreateLogo = null;
        viewBtnStore.setOnClickListener(null);
        viewBtnStore = null;
        viewBtnTemplate.setOnClickListener(null);
        viewBtnTemplate = null;
        viewBtnLogoWizard.setOnClickListener(null);
        viewBtnLogoWizard = null;
        viewBtnMyDesignFile.setOnClickListener(null);
        viewBtnMyDesignFile = null;
        viewBtnMyDesignImageFile.setOnClickListener(null);
        viewBtnMyDesignImageFile = null;
        viewBtnMoreApp.setOnClickListener(null);
        viewBtnMoreApp = null;
    }
}
