/*
 * Supplies shared screen plumbing: each setContentView call turns on edge-to-edge drawing and
 * installs an insets listener that pads the content by the system-bar and cutout insets, while
 * helpers report connectivity and send analytics bundles. The two setContentView overloads differ
 * only in which view gets padded: the passed view itself, or the system content frame when a
 * layout id is used. Subclasses add RxJava work to disposables, which is disposed in onDestroy
 * after the framework teardown.
 */
package com.solvenor.logomaker.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import androidx.activity.EdgeToEdge;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base for app screens. It pads whatever view is set as content by the system-bar insets and holds
 * the disposables container that onDestroy disposes after super.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * eventUnexpected is the fixed event name that logUnexpectedError always sends; the other
     * constants are plain labels kept alongside it.
     */
    public static final String eventUnexpected = "event_unexpected";
    public static final String eventIapSvcNotAvailable = "event_iap_svc_not_available";
    public static final String eventOneTimePurchaseNotAvailable = "event_one_time_purchase_not_available";
    public static final String eventCannotGetPackDetail = "event_cannot_get_pack_detail";
    public static final String cloudCategoryNull = "cloud category null";
    public static final String billingActivityNull = "billing_activity_null";

    /**
     * Disposed once in onDestroy; after that RxJava disposes anything added to it right away, so
     * work started late is cancelled at once.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    private void enableEdgeToEdge() {
        // Failures are logged and swallowed, so setContentView still completes when edge-to-edge
        // cannot be enabled.
        try {
            EdgeToEdge.enable(this);
        } catch (Exception e) {
            Log.e("BaseActivity", "enableEdgeToEdge failed", e);
        }
    }

    public void applyWindowInsets(View view, WindowInsetsCompat insets) {
        // Cutout and system-bar insets are combined, taking the larger value per side, so a cutout
        // deeper than the status bar still decides the top padding.
        Insets systemBars = insets.getInsets(
                WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.systemBars()
        );

        if (view != null) {
            // Replaces any existing padding rather than adding to it; for example top 63 and
            // bottom 48 insets become padding 63 and 48 whatever the layout declared.
            view.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
            );
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A missing active network yields false; a link that is still connecting already counts as
        // available.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public final WindowInsetsCompat handleContentInsets(View view, WindowInsetsCompat insets) {
        // Insets are returned unconsumed, so child views still receive them after the content is
        // padded.
        applyWindowInsets(view, insets);
        return insets;
    }

    public final WindowInsetsCompat handleRootInsets(View view, WindowInsetsCompat insets) {
        applyWindowInsets(view, insets);
        return insets;
    }

    /**
     * Always logged under eventUnexpected. logEvent sends the same bundle under a caller-chosen
     * event name.
     */
    public void logUnexpectedError(String screen, String mes) {
        String screenName = screen;
        String caller = mes;
        Bundle bundle = new Bundle();
        bundle.putString("App_ID", "com.example.logomaker");
        bundle.putString("Screen", screenName);
        bundle.putString("Message", caller);
        FirebaseAnalytics.getInstance(this).logEvent(eventUnexpected, bundle);
    }

    public void logEvent(String screen, String eventName, String mes) {
        String screenName = screen;
        String caller = mes;
        Bundle bundle = new Bundle();
        bundle.putString("App_ID", "com.example.logomaker");
        bundle.putString("Screen", screenName);
        bundle.putString("Message", caller);
        FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        enableEdgeToEdge();

        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(
                    view,
                    (v, insets) -> handleContentInsets(v, insets)
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        enableEdgeToEdge();

        // With a layout id there is no view reference, so the framework's content frame is padded
        // instead of the inflated layout root.
        View root = findViewById(android.R.id.content);
        if (root != null) {
            ViewCompat.setOnApplyWindowInsetsListener(
                    root,
                    (v, insets) -> handleRootInsets(v, insets)
            );
        }
    }
}
