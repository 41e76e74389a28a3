/*
 * Test screen for the billing base class. When billing is ready it queries the details of one
 * in-app product and keeps them. One button launches a purchase for that product, and the other
 * re-observes the billing connection. Toasts report setup and purchase outcomes.
 */
package com.solvenor.logomaker;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.solvenor.logomaker.ui.purchase.MyBaseBillingActivity;

import java.util.List;

import billing.BillingActivityLifecycle;

import app.databinding.ActivityTestBillingBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TestBillingActivity extends MyBaseBillingActivity {
    public static final String TAG = "com.solvenor.logomaker.TestBillingActivity";
    public ActivityTestBillingBinding binding;

    public ProductDetails productDetails;
    /**
     * Queried as an in-app (non-subscription) product in onBillingReady.
     */
    public String productId = "product_3d_music";

    @Override
    public void onBillingReady() {
        Toast.makeText(this, "setup success", Toast.LENGTH_SHORT).show();
        // The query runs on the IO scheduler, and its result is delivered on the main thread.
        queryProductDetails(productId, "inapp")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ProductDetails>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The subscription is added to the base class's disposables, which keeps
                        // it with the activity's other subscriptions.
                        getDisposables().add(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull ProductDetails productDetails) {
                        // productDetails stays null until this succeeds, and onError leaves it
                        // unchanged, so a purchase launched earlier passes null.
                        TestBillingActivity.this.productDetails = productDetails;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupClickListeners();
    }

    private void setupClickListeners() {
        // binding is only assigned in getLayoutView, so getLayoutView must already have run before
        // these listeners are set.
        binding.btnPurchasePeriod.setOnClickListener(this::onBuyClicked);
        binding.btnReset.setOnClickListener(this::onRestoreClicked);
    }

    @NonNull
    @Override
    public View getLayoutView() {
        binding = ActivityTestBillingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBillingError(int billingResponseCode, String msg) {
        super.onBillingError(billingResponseCode, msg);
        Toast.makeText(this, "setup fail", Toast.LENGTH_SHORT).show();
    }

    public final void onBuyClicked(View view) {
        launchPurchaseFlow();
    }

    private void onRestoreClicked(View view) {
        restorePurchases();
    }

    public final void launchPurchaseFlow() {
        launchPurchase(productDetails, new BillingActivityLifecycle.PurchaseListener() {
            @Override
            public void onPurchaseResult(BillingResult result, List<? extends Purchase> purchases) {
                Toast.makeText(TestBillingActivity.this, "onPurchaseComplete", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPurchaseDismissed() {

            }
        });
    }

    public final void restorePurchases() {
        // Restore here just observes the billing connection again through the base class.
        observeConnection();
    }

}
