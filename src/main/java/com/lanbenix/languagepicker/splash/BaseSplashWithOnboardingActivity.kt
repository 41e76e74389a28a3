package com.lanbenix.languagepicker.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.databinding.ActivitySplashBinding
import billing.BillingActivityLifecycle
import billing.BillingCallbacks
import com.bumptech.glide.Glide
import com.lanbenix.adsmodule.ConsentManager
import com.lanbenix.adsmodule.InterstitialAdManager
import com.lanbenix.billing.BillingCache
import com.lanbenix.languagepicker.activity.LanguageActivity
import com.lanbenix.languagepicker.extensions.applyLanguage
import com.lanbenix.languagepicker.extensions.bindText
import com.lanbenix.languagepicker.model.OnboardingItem
import com.solvenor.logomaker.ui.onboarding.OnboardingActivity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The billing-aware twin of [NonBillingBaseSplashWithOnboardingActivity]: the same splash,
 * consent and splash-ad flow, then [LanguageActivity] → [OnboardingActivity] → the purchase screen
 * (first launch only, when the subclass names one) → [onSplashFinished]. It also connects Play
 * Billing with the subclass's product ids and reports whether one of them is owned.
 */
abstract class BaseSplashWithOnboardingActivity : AppCompatActivity() {

    abstract fun getOnboardingItems(): ArrayList<OnboardingItem>

    abstract fun getLogoResId(): Int

    abstract fun getAppNameResId(): Int

    abstract fun getSubscriptionProductIds(): List<String>

    abstract fun getInAppProductIds(): List<String>

    /** The paywall opened at the end of the first launch, or null for none. */
    abstract fun getPurchaseActivityClass(): Class<out Activity>?

    /** Called first in [onCreate], after the content is set. */
    abstract fun initialize()

    /** Starts the ads SDK, once consent allows ads. */
    abstract fun initAds()

    /** Called when Play Billing has told whether a product is owned. */
    abstract fun onPurchaseStateLoaded()

    abstract fun shouldShowLanguagePicker(): Boolean

    abstract fun shouldShowOnboarding(): Boolean

    abstract fun onLanguageSelected()

    abstract fun onOnboardingCompleted()

    /** Navigate on and finish; [adShown] tells whether the splash ad was shown. */
    abstract fun onSplashFinished(adShown: Boolean)

    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    private val adManager by lazy { ConsentManager.getInstance(applicationContext) }
    private val adFlowStarted = AtomicBoolean(false)
    private val purchaseState = MutableLiveData<Boolean>()
    private var billingManager: BillingActivityLifecycle? = null
    private var purchased = false

    private var languageLauncher: ActivityResultLauncher<Intent>? = null
    private var onboardingLauncher: ActivityResultLauncher<Intent>? = null
    private var purchaseLauncher: ActivityResultLauncher<Intent>? = null

    private var countDownTimer: CountDownTimer? = null
    private var timerRunning = false
    private var timerFinished = false
    private var proceeded = false

    fun isPurchased(): Boolean = purchased

    /** Whether a product is owned, once Play Billing has answered. */
    fun getPurchaseState(): LiveData<Boolean> = purchaseState

    /** True until the first splash flow has finished. */
    fun isFirstLaunch(): Boolean = !getPreferences(MODE_PRIVATE).getBoolean(KEY_LAUNCHED, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        applyLanguage()
        languageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Asked before onLanguageSelected, which may change the answer for the run after this one.
            val onboarding = shouldShowOnboarding()
            onLanguageSelected()
            showOnboardingOrGoOn(onboarding)
        }
        onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onOnboardingCompleted()
            showPaywallOrFinish()
        }
        purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finishSplash(false)
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initialize()
        connectBilling()
        setupAds()
        Glide.with(this).load(getLogoResId()).into(binding.lpImgLogo)
        binding.lpTvAppName.bindText(getString(getAppNameResId()))
    }

    private fun connectBilling() {
        val manager = BillingActivityLifecycle(this, application)
        billingManager = manager
        manager.billingListener = object : BillingCallbacks {
            override fun getInAppProductIds(): List<String> = this@BaseSplashWithOnboardingActivity.getInAppProductIds()

            override fun getSubscriptionProductIds(): List<String> =
                this@BaseSplashWithOnboardingActivity.getSubscriptionProductIds()

            override fun onLifecycleReady() {
                lifecycle.addObserver(manager)
            }

            override fun onBillingSetupFinished() = onPurchaseLoaded()

            override fun onBillingError(responseCode: Int, debugMessage: String) = onPurchaseLoaded()
        }
        manager.billingListener?.onLifecycleReady()
    }

    private fun onPurchaseLoaded() {
        purchased = (getInAppProductIds() + getSubscriptionProductIds())
            .any { BillingCache.getInstance().isProductPurchased(it) }
        purchaseState.value = purchased
        onPurchaseStateLoaded()
    }

    private fun setupAds() {
        adManager.gatherConsent(this, "", object : ConsentManager.ConsentCallback {
            override fun onAdsAllowed() = startAdFlow()

            override fun onConsentFlowFinished() = proceedIfReady()
        })
        if (adManager.canRequestAds()) startAdFlow()
    }

    private fun startAdFlow() {
        if (adFlowStarted.getAndSet(true)) return
        initAds()
        InterstitialAdManager.getInstance().preloadSplashAd(this)
    }

    /** Runs once the timer is done and consent allows it, whichever comes last. */
    private fun proceedIfReady() {
        if (!timerFinished || proceeded || !adManager.canProceed() || isFinishing || isDestroyed) return
        proceeded = true
        if (shouldShowLanguagePicker()) {
            languageLauncher?.launch(Intent(this, LanguageActivity::class.java))
        } else {
            showOnboardingOrGoOn()
        }
    }

    private fun showOnboardingOrGoOn(onboarding: Boolean = shouldShowOnboarding()) {
        if (onboarding) {
            onboardingLauncher?.launch(
                Intent(this, OnboardingActivity::class.java)
                    .putParcelableArrayListExtra("onboarding_items", getOnboardingItems())
            )
        } else {
            showPaywallOrFinish()
        }
    }

    private fun showPaywallOrFinish() {
        val paywall = getPurchaseActivityClass()
        if (isFirstLaunch() && paywall != null) {
            purchaseLauncher?.launch(Intent(this, paywall))
        } else if (InterstitialAdManager.getInstance().hasSplashAd()) {
            InterstitialAdManager.getInstance().showSplash(this, { finishSplash(true) }, false)
        } else {
            finishSplash(false)
        }
    }

    private fun finishSplash(adShown: Boolean) {
        if (isFinishing || isDestroyed) return
        getPreferences(MODE_PRIVATE).edit().putBoolean(KEY_LAUNCHED, true).apply()
        onSplashFinished(adShown)
    }

    private fun onSplashTimeout() {
        timerFinished = true
        binding.lpImgLogo.visibility = View.GONE
        binding.lpTvAppName.visibility = View.GONE
        binding.lpProgressBar.visibility = View.GONE
        binding.lpTvAdMessage.visibility = View.GONE
        proceedIfReady()
    }

    private fun startCountdown() {
        if (timerFinished) return
        binding.lpProgressBar.max = 100
        countDownTimer?.cancel()
        // 15 s while a splash ad may still load, 5 s for premium users; after 5 s a loaded ad
        // ends the wait.
        val total = if (purchased) SHORT_WAIT_MS else LONG_WAIT_MS
        countDownTimer = object : CountDownTimer(total, 100) {
            override fun onTick(millisUntilFinished: Long) {
                val elapsed = total - millisUntilFinished
                binding.lpProgressBar.progress = (elapsed * 100 / total).toInt()
                if (elapsed > SHORT_WAIT_MS && InterstitialAdManager.getInstance().hasSplashAd()) {
                    cancel()
                    onSplashTimeout()
                }
            }

            override fun onFinish() {
                if (timerRunning && !isFinishing && !isDestroyed) onSplashTimeout()
            }
        }.start()
        timerRunning = true
    }

    override fun onResume() {
        super.onResume()
        startCountdown()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        timerRunning = false
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        timerRunning = false
        super.onDestroy()
    }

    companion object {
        private const val KEY_LAUNCHED = "splash_launched"
        private const val SHORT_WAIT_MS = 5_000L
        private const val LONG_WAIT_MS = 15_000L
    }
}
