package com.lanbenix.languagepicker.splash

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.lanbenix.adsmodule.ConsentManager
import com.lanbenix.adsmodule.InterstitialAdManager
import com.lanbenix.languagepicker.activity.LanguageActivity
import com.lanbenix.languagepicker.extensions.applyLanguage
import com.lanbenix.languagepicker.extensions.bindText
import com.lanbenix.languagepicker.model.OnboardingItem
import com.solvenor.logomaker.ui.onboarding.OnboardingActivity
import com.bumptech.glide.Glide
import app.databinding.ActivitySplashBinding
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A reusable base [AppCompatActivity] that plays a splash screen, optionally
 * shows a full-screen interstitial ad, and then routes the user through a
 * [LanguageActivity] → [OnboardingActivity] → main-screen flow.
 *
 */
abstract class NonBillingBaseSplashWithOnboardingActivity : AppCompatActivity() {

    // ---------------------------------------------------------------------------
    // Configuration — subclasses MUST implement these
    // ---------------------------------------------------------------------------

    /**
     * Data set shown on the Onboarding screen
     */
    abstract val onboardingItems: ArrayList<OnboardingItem>

    /** Drawable resource ID for the app logo shown on the splash screen. */
    abstract val logoResId: Int

    /** Whether the splash screen shows a full-screen ad while the timer runs. */
    abstract val isFullscreenAdEnabled: Boolean

    /** String resource ID for the app name shown on the splash screen. */
    abstract fun getAppNameResId(): Int

    /**
     * Whether the splash ad / language flow is active.
     *
     * - **true** → normal flow: splash ad → Language → Onboarding → Main.
     * - **false** → skip the ad and the language screen; go to onboarding if
     *   [isOnboardingEnabled], otherwise straight to [showMainScreen].
     */
    abstract val isSplashAdEnabled: Boolean

    /** Called right before loading the interstitial splash ad. */
    abstract fun prepareAds()

    /**
     * Navigate to the main screen and call `finish()` on this activity.
     *
     * @param showAd `true` if the splash interstitial ad was shown before navigating,
     *   `false` if it was not shown or was unavailable.
     */
    abstract fun showMainScreen(showAd: Boolean)

    /**
     * Whether [OnboardingActivity] is shown when the splash ad / language flow is disabled.
     *
     * - **true** → go to Onboarding, then Main.
     * - **false** → go straight to [showMainScreen].
     */
    abstract val isOnboardingEnabled: Boolean

    /**
     * Override for custom work that must run early in [onCreate],
     * before `super.onCreate`. Default is a no-op.
     */
    open fun onPreCreate() {}

    /**
     * Called right after the [LanguageActivity] is launched.
     */
    abstract fun onLanguageLaunched()

    /**
     * Called when the user returns from the [LanguageActivity], right after the
     * [OnboardingActivity] is launched.
     */
    abstract fun onOnboardingDone()

    /**
     * Called when the user returns from the [OnboardingActivity], right after
     * [showMainScreen] is called.
     */
    abstract fun onMainResult()

    /**
     * Called once the splash screen views have been configured and the countdown has started.
     */
    abstract fun onSplashReady()

    private fun showFullscreenAd() {
        // Only load the ad when the splash flow and full-screen ads are both enabled.
        if (isSplashAdEnabled) {
            if (isFullscreenAdEnabled) {
                InterstitialAdManager.getInstance().preloadSplashAd(this)
            }
        }
    }

    // ---------------------------------------------------------------------------
    // ViewBinding
    // ---------------------------------------------------------------------------
    private val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }

    // ---------------------------------------------------------------------------
    // Ads  — lazy so ConsentManager is only created when first needed
    // ---------------------------------------------------------------------------
    // Guards the ad flow so it runs only once, even if both the consent callback and the fast path fire
    private val navigated = AtomicBoolean(false)

    // Set once proceedIfReady has routed away from the splash screen
    private val proceeded = AtomicBoolean(false)

    /**
     * Lazy, so ConsentManager is first obtained when setupAds runs.
     */
    private val adManager by lazy { ConsentManager.getInstance(applicationContext) }

    private var languageLauncher: ActivityResultLauncher<Intent>? = null
    private var onboardingLauncher: ActivityResultLauncher<Intent>? = null

    // ---------------------------------------------------------------------------
    // Timer state
    // ---------------------------------------------------------------------------
    private var timerFinished = false
    protected var pendingAd = false

    private var countDownTimer: CountDownTimer? = null

    private var timerRunning = false

    private fun launchLanguage() {
        try {
            // If the launcher is null, nothing starts but onLanguageLaunched still runs. If launch
            // throws, the exception is printed and onLanguageLaunched is skipped.
            languageLauncher?.launch(Intent(this, LanguageActivity::class.java))
            onLanguageLaunched()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Once the timer has finished and consent allows it, routes to the language screen,
     * the onboarding screen or the main screen.
     */
    private fun proceedIfReady() {
        // This is reached from both the timer timeout and the consent-finished callback.
        // Navigation happens only once the timer is done and consent allows it, whichever of the
        // two comes last.
        if (!timerFinished) return
        if (!adManager.canProceed()) return
        if (isFinishing || isDestroyed) return
        if (proceeded.getAndSet(true)) return

        // Once onDestroy clears languageLauncher, the language route is skipped.
        if (isSplashAdEnabled && languageLauncher != null) {
            if (isFullscreenAdEnabled && InterstitialAdManager.getInstance().hasSplashAd()) {
                // The language screen is started first and the ad is then shown with an empty
                // dismiss callback, so navigation does not wait for the ad.
                launchLanguage()
                InterstitialAdManager.getInstance()
                    .showSplash(this@NonBillingBaseSplashWithOnboardingActivity, {}, false)
            } else {
                // The ad was not loaded in time. The flag makes launchOnboarding show it when the
                // user returns from the language screen.
                pendingAd = true
                launchLanguage()
            }
        } else if (isOnboardingEnabled) {
            launchOnboarding()
        } else {
            // If onboarding is disabled, skip it and go straight to the main screen
            showMainScreen(showAd = false)
        }
    }

    private fun launchOnboarding() {
        try {
            val intent = Intent(this, OnboardingActivity::class.java).apply {
                // The extra key is a plain string literal, so the reading side has to use the same
                // key.
                putParcelableArrayListExtra(
                    "onboarding_items",
                    onboardingItems
                )
            }

            // While pendingAd is set, onboarding starts only from the ad's dismiss callback.
            if (pendingAd) {
                // If ad is pending, show it and launch onboarding only after ad is dismissed.
                InterstitialAdManager.getInstance()
                    .showSplash(this, {
                        // Ad dismissed → now launch Onboarding
                        onboardingLauncher?.launch(intent)
                    }, false)
                // The return keeps onboarding from being launched a second time right away.
                return
            }

            // No pending ad → launch onboarding directly.
            onboardingLauncher?.launch(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // ---------------------------------------------------------------------------
    // Consent / ads
    // ---------------------------------------------------------------------------

    private fun setupAds() {
        // Gather consent; the callback starts the ad flow and drives navigation.
        adManager.gatherConsent(this, "", object : ConsentManager.ConsentCallback {
            override fun onAdsAllowed() {
                startAdFlow()
            }

            override fun onConsentFlowFinished() {
                proceedIfReady()
            }
        })
        // Ads can already be requested? Then start immediately.
        if (adManager.canRequestAds()) {
            // Fast path: when consent is already known to allow requests, the ad flow starts
            // before the consent callback fires.
            startAdFlow()
        }
    }

    private fun setupViews() {
        Glide.with(this).load(this.logoResId).into(binding.lpImgLogo)

        binding.lpTvAppName.bindText(getString(getAppNameResId()))
    }

    private fun startAdFlow() {
        // getAndSet lets only the first caller through, whether that is the consent callback or
        // the fast path below.
        if (navigated.getAndSet(true)) return  // only run once

        prepareAds()
        showFullscreenAd()
    }

    private fun onSplashTimeout() {
        timerFinished = true
        // The splash views are hidden before navigating.
        binding.lpImgLogo.visibility = View.GONE
        binding.lpTvAppName.visibility = View.GONE
        binding.lpProgressBar.visibility = View.GONE
        binding.lpTvAdMessage.visibility = View.GONE
        proceedIfReady()
    }

    private fun startCountdown() {
        binding.lpProgressBar.max = 100
        binding.lpProgressBar.progress = 0

        // 15 s when an interstitial may load, 5 s otherwise. After millisCheck (5 s), a loaded
        // splash ad can end the wait early (see onTick).
        val totalTime = if (isSplashAdEnabled && isFullscreenAdEnabled) 15_000L else 5_000L
        val millisCheck = 5_000

        // onResume calls this again right after onCreate, so the previous timer is cancelled to
        // keep only one running. Each call restarts the full duration.
        countDownTimer?.cancel()

        countDownTimer = SplashCountDownTimer(totalTime, this, millisCheck).start()

        // `timerRunning` is cleared in onPause() and onDestroy() to defuse the timer
        // when the activity is backgrounded or torn down.
        timerRunning = true
    }

    // ---------------------------------------------------------------------------
    // Lifecycle
    // ---------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        applyLanguage()
        onPreCreate()
        // Result launchers are registered before super.onCreate, while the activity is not yet
        // STARTED. Registering after that point throws. The result code is ignored, so any return
        // from the language screen moves on to onboarding.
        languageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launchOnboarding()
            onOnboardingDone()
        }

        onboardingLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            showMainScreen(showAd = false)
            onMainResult()
        }

        // applyLanguage and onPreCreate run before super.onCreate so that their setup is in place
        // before the base class creates the activity.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        hashCode()
        setupAds()
        setupViews()
        startCountdown()
        onSplashReady()
    }

    override fun onDestroy() {
        languageLauncher = null
        countDownTimer?.cancel()
        timerRunning = false
        super.onDestroy()
        hashCode()
    }

    override fun onPause() {
        super.onPause()
        hashCode()
        // Cancelling in onPause means that onResume restarts the countdown from zero.
        countDownTimer?.cancel()
        timerRunning = false
    }

    override fun onResume() {
        super.onResume()
        hashCode()
        startCountdown()
    }

    // ---------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------

    private class SplashCountDownTimer(
        private val totalMillis: Long,
        private val activity: NonBillingBaseSplashWithOnboardingActivity,
        private val threshold: Int
    ) : CountDownTimer(totalMillis, 100) {

        override fun onTick(millisUntilFinished: Long) {
            if (activity.timerRunning &&
                !activity.isFinishing &&
                !activity.isDestroyed
            ) {
                // Example: total 15000 and millisUntilFinished 9800 gives elapsed 5200, which is
                // past the 5000 threshold. With a loaded ad, the splash ends at that tick.
                val currentElapsed = totalMillis - millisUntilFinished

                if (currentElapsed > threshold) {
                    if (activity.isSplashAdEnabled && InterstitialAdManager.getInstance().hasSplashAd()) {
                        activity.onSplashTimeout()
                        // Cancelling here stops onFinish from calling onSplashTimeout a second
                        // time.
                        cancel()
                        return
                    }
                }
            }
        }

        override fun onFinish() {
            // timerRunning is false after onPause or onDestroy, so a callback already queued does
            // not navigate from a backgrounded activity.
            if (activity.timerRunning &&
                !activity.isFinishing &&
                !activity.isDestroyed
            ) {
                activity.onSplashTimeout()
            }
        }
    }

    companion object {
        const val TAG = "BaseSplash"
    }
}
