/*
 * Drives a paywall screen that offers two weekly subscription rows, a direct plan and a trial
 * plan, switched by a toggle or by tapping a row. Product details come from ProductDetailsHolder's
 * cached map at creation or from the billing callbacks; applyOffers turns them into directOffer
 * and trialOffer, and refreshPlanUi redraws every view from that state. The direct product id is
 * picked through pinnedDirectStore, which can wait for GalbeDorRemoteConfig's listener or a retry
 * timer before finishLoading reapplies the cached offers. A separate load timeout hides the plans
 * if billing never answers, while restricted mode skips billing and shows fixed sample prices.
 * startPurchase debounces taps, resolves the offer for the selected plan and launches the billing
 * flow, and subclasses supply the feature list, result callbacks and hooks for ids, labels and
 * defaults.
 */
package com.lanbenix.billing.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.text.BidiFormatter
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.billing.base.BaseBillingActivity
import com.bumptech.glide.Glide
import androidx.lifecycle.MutableLiveData
import com.lanbenix.billing.BillingCache
import com.lanbenix.billing.ProductDetailsHolder
import com.solvenor.three.logomaker.R
import billing.BillingActivityLifecycle
import billing.BillingCallbacks
import app.common.applyEdgeToEdgeStyle
import app.common.createPolicyText
import app.common.openPrivacyPolicy
import app.common.openTermsOfService
import app.databinding.DualWeeklyBinding
import app.billing.offer.PlanKind
import app.billing.offer.PlanOffer
import app.billing.offer.PlanOfferResolver
import app.billing.ui.DirectCardSession
import app.billing.ui.ProFeatureCheckAdapter
import app.billing.ui.ProFeatureItem
import app.common2.AppPrefs.setPurchased
import galbedor.GalbeDorRemoteConfig
import kotlin.math.max

/*
 * Paywall offering a direct weekly plan and a free-trial weekly plan.
 */
abstract class DualWeeklyPurchaseActivity : BaseBillingActivity() {

    /**
     * Bundle keys restored in onCreate and written in onSaveInstanceState, plus timing values;
     * KEY_PINNED_DIRECT_ID is written only once a direct id has been selected.
     */
    companion object {
        private const val KEY_SELECTED_PLAN = "bl_selected_plan"

        private const val KEY_USER_HAS_CHOSEN = "bl_user_has_chosen"

        private const val KEY_PURCHASE_IN_FLIGHT = "bl_purchase_in_flight"

        /**
         * Default delay, read through getTimeoutMs, before retryRunnable forces the direct-id
         * choice when no remote arm is present yet.
         */
        private const val DEFAULT_TIMEOUT_MS = 2500L

        /**
         * Minimum gap between accepted startPurchase calls, measured on elapsedRealtime so changes
         * to the wall clock cannot affect it.
         */
        private const val CLICK_DEBOUNCE_MS = 600L

        /**
         * How long schedulePurchaseTimeout waits for a first billing callback before it stops the
         * spinner and hides the plans.
         */
        const val LOAD_TIMEOUT_MS = 15000L

        private const val DEFAULT_TRIAL_PRODUCT_ID = "weekly_trial3d_2026"

        /**
         * Default direct-plan candidates: passed to GalbeDorRemoteConfig.selectId and
         * getActiveArm, added to the subscription query, and appended after the chosen id when
         * startPurchase builds its candidate list, so their order is the fallback order.
         */
        val WEEKLY_NO_TRIAL_IDS = listOf(
            "weekly_notrial_1_2026",
            "weekly_notrial_2_2026",
            "weekly_notrial_3_2026"
        )

        private const val KEY_PINNED_DIRECT_ID = "bl_pinned_direct_id"
        private const val KEY_PURCHASE_IS_WEEKLY = "purchase_is_weekly"
    }

    /**
     * Inflated on first access, so the views exist as soon as the base class asks getLayoutView
     * for the root.
     */
    private val binding by lazy {
        DualWeeklyBinding.inflate(layoutInflater)
    }


    /**
     * True while product details are awaited; each new value reaches refreshUi through the
     * observer that observeLiveData registers, once the activity is at least started.
     */
    private val loadingState = MutableLiveData<Boolean>()

    /**
     * Overwritten in onCreate from saved state, and refreshPlanUi may switch it when the offer for
     * the chosen plan is missing.
     */
    private var selectedPlan: PlanKind = getDefaultPlan()
    private var directOffer: PlanOffer? = null
    private var trialOffer: PlanOffer? = null
    /**
     * True only when resolvePlan found an offer through getTrialOfferId rather than the fallback;
     * the toggle is shown only when this is true.
     */
    private var trialEligible = false
    private var userHasChosen = false
    /**
     * Set when a billing flow is launched and cleared by the purchase result or onResume; while
     * set, row taps, the toggle and startPurchase are ignored.
     */
    private var purchaseInFlight = false
    /**
     * Once set by the load timeout or a billing error, refreshPlanUi shows the hidden plan state;
     * this private flag is not reset anywhere in the class.
     */
    private var loadTimedOut = false
    /**
     * Also checked by the timeout runnable, so a timeout that fires after a response does nothing.
     */
    private var billingCallbackReceived = false // first billing response received
    /**
     * Makes onBillingSetupFinished register the product-details observer only once, even if setup
     * finishes again after a reconnect.
     */
    private var billingResultReceived = false

    /**
     * elapsedRealtime of the last accepted purchase tap; starting at 0 lets the first tap through
     * once uptime exceeds the debounce window.
     */
    private var lastClickElapsed = 0L

    /**
     * Raised by runWithUpdatingFlag while checked states are set from code, so onPlanToggled
     * ignores the listener calls those changes trigger.
     */
    private var updatingUi = false

    private var pulseAnimator: AnimatorSet? = null

    /**
     * Kept so the billing callbacks and onDestroy can remove the posted timeout.
     */
    private var timeoutRunnable: Runnable? = null

    /**
     * Fixed in onCreate from isRestrictedByDefault; when true, billing callbacks return early,
     * startPurchase does nothing and the sample prices are shown.
     */
    private var restrictedMode = false

    /**
     * Replaced in onCreate with one built from the saved id; its choiceMade flag gates
     * direct-offer resolution in applyOffers.
     */
    private var pinnedDirectStore = DirectCardSession()
    /**
     * Set once saveDirectPin has recorded an arm, so the arm is recorded at most once per
     * instance.
     */
    private var pinSaved = false

    /**
     * Posted from onCreate with the getTimeoutMs delay and removed by finishLoading and onDestroy.
     */
    private val retryRunnable = Runnable { finishLoading() }

    /**
     * Invoked by GalbeDorRemoteConfig when an arm becomes available; registered in onCreate and
     * removed in onDestroy so the activity is not called after it is gone.
     */
    private val billingListener = GalbeDorRemoteConfig.ArmListener {
        finishLoading()
    }

    // True unless a subclass overrides getGalbeDorId()
    private val hasGalbeDorIdMethod: Boolean by lazy {
        // getMethod finds the public method on the runtime class, and declaringClass is the most
        // derived class that declares it, so it equals this base class only when no subclass
        // overrides it; any reflection failure falls back to true.
        runCatching {
            val method = javaClass.getMethod("getGalbeDorId")
            method.declaringClass == DualWeeklyPurchaseActivity::class.java
        }.getOrDefault(true)
    }

    override fun getLayoutView(): View = binding.root

    /**
     * Overriding this makes hasGalbeDorIdMethod false, so onCreate marks the direct choice at once
     * without waiting for remote config and saveDirectPin records nothing.
     */
    open fun getGalbeDorId(): String {
        return GalbeDorRemoteConfig.selectId(this, getWeeklyIdList())
    }

    open fun getWeeklyIdList(): List<String> = WEEKLY_NO_TRIAL_IDS

    /**
     * extra in-app ids to find
     */
    open fun getExtraInAppIds(): List<String> = emptyList()

    /**
     * extra subscription ids to find
     */
    open fun getExtraIds(): List<String> = emptyList()

    /**
     * With null, resolvePlan's first lookup is already the fallback lookup, so any offer it finds
     * counts as eligible.
     */
    open fun getTrialOfferId(): String? = null

    /**
     * Passed as the preferred id to resolveFirstAvailable both in applyOffers and in
     * startPurchase.
     */
    open fun getPinnedDirectId(): String? = null


    /**
     * A null offer, or one without a free trial, gets the plain continue label.
     */
    open fun getContinueLabel(kind: PlanKind, offer: PlanOffer?): CharSequence {
        return getString(
            if (offer?.hasFreeTrial == true) R.string.bl_start_trial else R.string.bl_continue
        )
    }

    open fun getDefaultPlan(): PlanKind = PlanKind.TRIAL

    open fun isPulseEnabled(): Boolean = false

    /**
     * Called after selectedPlan changes and before the redraw, so overrides see the new plan but
     * the old views.
     */
    open fun onPlanSelected(plan: PlanKind) {}

    /**
     * Called only from the hidden-plan branch of refreshPlanUi.
     */
    open fun onPlanViewsRefreshed() {}

    open fun getTrialProductId(): String = getDefaultTrialProductId()

    fun isRemoteDirectIdEnabled(): Boolean = hasGalbeDorIdMethod

    /**
     * Returns a day count, not an amount: intro period days times the cycle count, with cycles
     * floored at 1. For example, 7 days with 0 cycles gives 7, 7 days with 2 cycles gives 14, and
     * a missing introAmount gives 0.
     */
    fun calculateTotalPrice(data: PlanOffer): Int {
        return (data.introAmount?.totalDays ?: 0) * max(1, data.introCycleCount)
    }

    /**
     * True only outside restricted mode, once the direct choice is made but no direct offer is
     * resolved; refreshPlanUi then draws a dimmed placeholder direct row and keeps loading until
     * the trial offer arrives.
     */
    fun canShowTrialOffer(): Boolean {
        return !restrictedMode && directOffer == null && pinnedDirectStore.choiceMade
    }

    open fun isRestrictedByDefault(): Boolean = false

    open fun getEmptyTag() = ""

    /**
     * Zero or negative makes onCreate mark the direct choice immediately instead of waiting for
     * the remote arm.
     */
    open fun getTimeoutMs(): Long = DEFAULT_TIMEOUT_MS

    open fun isBestOfferEnabled() = true

    abstract fun onPurchaseError(responseCode: Int, message: String)

    /**
     * Called at the end of each non-restricted onBillingSetupFinished.
     */
    abstract fun onPurchaseSuccess()

    /**
     * Read once, in setupViews, to fill the benefit list.
     */
    abstract fun createPurchaseAdapters(): List<ProFeatureItem>

    /**
     * Called only from a purchase result that leaves a product owned, before RESULT_OK is set and
     * the activity finishes.
     */
    abstract fun onPurchaseResult(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    )

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onPurchaseClicked(view: View) {
        startPurchase()
    }

    /**
     * In restricted mode a tap is accepted without an offer, but startPurchase returns at once
     * there, so the tap only changes the selection.
     */
    private fun onDirectPlanClicked(view: View) {
        if (purchaseInFlight || (!restrictedMode && directOffer == null)) return
        selectPlan(PlanKind.DIRECT)
        startPurchase()
    }

    private fun onTrialPlanClicked(view: View) {
        if (purchaseInFlight || (!restrictedMode && trialOffer == null)) return
        selectPlan(PlanKind.TRIAL)
        startPurchase()
    }

    /**
     * Checked means trial. If the target offer is missing, refreshUi puts the toggle back, and
     * because that happens inside runWithUpdatingFlag the reset does not re-enter this method.
     */
    private fun onPlanToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (updatingUi || purchaseInFlight) return
        val next = if (isChecked) PlanKind.TRIAL else PlanKind.DIRECT
        if (!restrictedMode) {
            val exists = if (next == PlanKind.TRIAL) trialOffer != null else directOffer != null
            if (!exists) {
                refreshUi()
                return
            }
        }
        selectPlan(next)
    }

    private fun selectPlan(plan: PlanKind) {
        userHasChosen = true
        selectedPlan = plan
        onPlanSelected(plan)
        refreshUi()
    }

    /**
     * The function references match the View and CompoundButton listener signatures, so each
     * handler receives the view or button that fired it.
     */
    private fun bindClickListeners() = with(binding) {
        close.setOnClickListener(::onCloseClicked)
        btnPurchase.setOnClickListener(::onPurchaseClicked)
        rowDirect.setOnClickListener(::onDirectPlanClicked)
        rowTrial.setOnClickListener(::onTrialPlanClicked)
        swEnableFreeTrial.setOnCheckedChangeListener(::onPlanToggled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window style is in place before the base class sets
        // the content view.
        applyEdgeToEdgeStyle()
        super.onCreate(savedInstanceState)
        restrictedMode = isRestrictedByDefault()
        loadingState.value = true

        // An unknown saved name makes valueOf throw; runCatching turns that into null and the
        // default plan is used.
        selectedPlan = savedInstanceState?.getString(KEY_SELECTED_PLAN)
            ?.let { runCatching { PlanKind.valueOf(it) }.getOrNull() }
            ?: getDefaultPlan()
        userHasChosen = savedInstanceState?.getBoolean(KEY_USER_HAS_CHOSEN) ?: false
        // Restored here but cleared again in onResume, which always follows creation.
        purchaseInFlight = savedInstanceState?.getBoolean(KEY_PURCHASE_IN_FLIGHT) ?: false
        pinnedDirectStore =
            DirectCardSession(savedInstanceState?.getString(KEY_PINNED_DIRECT_ID))

        // With restricted mode or an overridden getGalbeDorId there is nothing to wait for.
        // Otherwise the listener is registered before the fetch so an arm arriving meanwhile is
        // not missed; if the arm is already known or the timeout is zero or less the choice is
        // made at once, else it is left to finishLoading via the listener or retry.
        if (restrictedMode || !hasGalbeDorIdMethod) pinnedDirectStore.markChosen()
        else {
            GalbeDorRemoteConfig.addListener(billingListener)
            GalbeDorRemoteConfig.fetchIfMissing(this)
            val timeout = getTimeoutMs()
            if (GalbeDorRemoteConfig.hasArm(this) || timeout <= 0) pinnedDirectStore.markChosen()
            else if (pinnedDirectStore.choiceMade) handler.postDelayed(retryRunnable, timeout)
        }

        // Views are bound before the LiveData observer is added, because its first delivery calls
        // refreshUi, which reads every view.
        setupViews()
        bindClickListeners()
        observeLiveData()

        if (restrictedMode) {
            loadingState.value = false
            showDemoPlanState()
        } else {
            // A map left in ProductDetailsHolder by an earlier load is applied immediately;
            // otherwise the screen stays loading until the billing callbacks deliver details.
            if (ProductDetailsHolder.productDetailsMap.isEmpty()) {
                loadingState.value = true
            } else {
                loadingState.value = false
                applyOffers(ProductDetailsHolder.productDetailsMap)
            }
        }

        startPulseAnimation()
        // No timeout in restricted mode, since its billing callbacks return early and could never
        // cancel it.
        if (!restrictedMode) schedulePurchaseTimeout()
    }

    /**
     * Applies a typeface as a MetricAffectingSpan so measurement and drawing both use it; changing
     * only the draw state would lay text out with the wrong font widths.
     */
    private class FontSpan(private val typeface: Typeface) : MetricAffectingSpan() {
        override fun updateDrawState(textPaint: TextPaint) = apply(textPaint)

        override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

        private fun apply(paint: TextPaint) {
            paint.typeface = typeface
        }
    }

    private fun setupViews() = with(binding) {
        onLayoutSettled()
        rvBenefit.adapter = ProFeatureCheckAdapter().apply {
            setItems(createPurchaseAdapters())
        }
        rvBenefit.layoutManager =
            LinearLayoutManager(this@DualWeeklyPurchaseActivity, LinearLayoutManager.VERTICAL, false)

        // Each row is read as one unit, using the contentDescription set in refreshPlanUi.
        ViewCompat.setScreenReaderFocusable(rowDirect, true)
        ViewCompat.setScreenReaderFocusable(rowTrial, true)

        val typedValue = TypedValue()
        // With resolveRefs true, data holds the resolved color value that is passed on for the
        // policy links.
        theme.resolveAttribute(R.attr.bl_link_color, typedValue, true)
        val linkColor = typedValue.data
        val tvTerms = getString(R.string.bl_terms)
        val tvPrivacy = getString(R.string.bl_privacy_policy)
        tvPolicy.text = createPolicyText(
            getString(R.string.bl_description_policy, tvTerms, tvPrivacy),
            tvTerms,
            tvPrivacy,
            linkColor,
            { openTermsOfService() },
            { openPrivacyPolicy() }
        )
        // Needed for the clickable spans built by createPolicyText to receive taps.
        tvPolicy.movementMethod = LinkMovementMethod.getInstance()

        root.setupInsets(svDual, view)
    }

    /**
     * Loads the themed background image after the view is posted, skipping it if the activity is
     * already finishing; override(1000) bounds the decoded size. The logo's maximum width follows
     * the header's current width.
     */
    override fun onLayoutSettled() {
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.bl_background, typedValue, true)
        binding.ivIllustration.post {
            if (isFinishing || isDestroyed) return@post
            Glide.with(this@DualWeeklyPurchaseActivity)
                .load(typedValue.resourceId)
                .override(1000)
                .into(binding.ivIllustration)
        }
        binding.ivLogo.maxWidth = binding.headerLayout.width
    }

    fun observeLiveData() {
        loadingState.observe(this) { refreshUi() }
    }

    fun schedulePurchaseTimeout() {
        // Fires once after LOAD_TIMEOUT_MS; both billing callbacks remove it, and the
        // billingCallbackReceived check covers a run that was already queued.
        val timeout = Runnable {
            if (!billingCallbackReceived) {
                loadTimedOut = true
                loadingState.value = false
                refreshPlanUi()
            }
        }
        timeoutRunnable = timeout; handler.postDelayed(timeout, LOAD_TIMEOUT_MS)
    }

    open fun getDefaultTrialProductId(): String = DEFAULT_TRIAL_PRODUCT_ID

    override fun getBillingConfig(): BillingCallbacks = object : BillingCallbacks {
        override fun onBillingServiceDisconnected() {}

        // Ignored in restricted mode. Otherwise cancels the load timeout, clears loading, and
        // either finishes when a product is already owned or registers the product-details
        // observer once, so every later map emission goes through applyOffers.
        override fun onBillingSetupFinished() {
            if (restrictedMode) return
            billingCallbackReceived = true
            timeoutRunnable?.let { handler.removeCallbacks(it) }
            loadingState.value = false
            if (isAnyProductOwned()) {
                finish()
            } else if (!billingResultReceived) {
                billingResultReceived = true
                getProductDetailsMap()?.observe(this@DualWeeklyPurchaseActivity) { map ->
                    applyOffers(map)
                }
            }
            onPurchaseSuccess()
        }

        override fun getSubscriptionProductIds(): List<String> {
            // Extra ids first, then the trial id, then the weekly list, with blanks dropped and
            // duplicates removed keeping the first one. With defaults this gives four ids: the
            // trial id followed by the three weekly ids.
            return (getExtraIds() + getTrialProductId() + getWeeklyIdList())
                .filter { it.isNotBlank() }
                .distinct()
        }

        override fun onLifecycleReady() {
            billingManager?.let { lifecycle.addObserver(it) }
        }

        override fun onPurchaseCancelled() {}

        // Reads ownership through isAnyProductOwned rather than the purchases list; when owned it
        // stores the flag, sets RESULT_OK and finishes.
        override fun onPurchasesUpdated(purchases: List<Purchase>) {
            if (!restrictedMode && isAnyProductOwned()) {
                setPurchased(this@DualWeeklyPurchaseActivity, true)
                setResult(RESULT_OK)
                finish()
            }
        }

        // Handled like a load timeout: the plans are hidden and the button is disabled, then the
        // subclass is told.
        override fun onBillingError(responseCode: Int, message: String) {
            if (restrictedMode) return
            billingCallbackReceived = true
            timeoutRunnable?.let { handler.removeCallbacks(it) }
            loadingState.value = false
            loadTimedOut = true
            refreshPlanUi()
            onPurchaseError(responseCode, message)
        }

        override fun getInAppProductIds(): List<String> = getExtraInAppIds()
    }

    /**
     * Taps are debounced against the last accepted one: taps at 10,000, 10,400 and 10,700 ms
     * accept the first, drop the second (400 < 600) and accept the third (700 ≥ 600).
     */
    fun startPurchase() {
        if (restrictedMode || purchaseInFlight) return
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickElapsed < CLICK_DEBOUNCE_MS) return
        lastClickElapsed = now
        if (isAnyProductOwned()) {
            finish(); return
        }
        val offerForDialog: PlanOffer?
        when (selectedPlan) {
            PlanKind.DIRECT -> {
                val offer = directOffer ?: return
                val directId = offer.productId
                // The direct id goes first and the weekly ids follow as fallbacks, so if
                // directOffer is the second weekly id the list becomes second, first, third;
                // details are read from the BillingCache singleton.
                val idsForObserver = (listOf(directId) + getWeeklyIdList()).filter { it.isNotBlank() }.distinct()
                val observer = idsForObserver.associateWith { BillingCache.getInstance().getProductDetail(it) }
                offerForDialog = PlanOfferResolver
                    .resolveFirstAvailable(idsForObserver, observer, getPinnedDirectId())
            }
            PlanKind.TRIAL -> {
                // Re-resolved from BillingCache at purchase time instead of reusing trialOffer,
                // and the eligibility flag is dropped.
                offerForDialog =
                    resolvePlan(BillingCache.getInstance().getProductDetail(getTrialProductId())).first
            }
        }
        // No offer means no launch and no change to purchaseInFlight.
        if (offerForDialog == null) return
        purchaseInFlight = true
        // Redrawn before launching so the button and rows are disabled while the flow is open.
        refreshPlanUi()
        launchPurchaseFromDetails(offerForDialog, object : BillingActivityLifecycle.PurchaseListener {
            // Leaves purchaseInFlight set; onResume clears it when the activity returns to the
            // foreground.
            override fun onPurchaseDismissed() {
                return
            }

            override fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) {
                purchaseInFlight = false
                // On success the flag is stored, the subclass hook runs, RESULT_OK is set and the
                // activity finishes; otherwise a redraw re-enables the controls.
                if (isAnyProductOwned()) {
                    setPurchased(this@DualWeeklyPurchaseActivity, true)
                    this@DualWeeklyPurchaseActivity.onPurchaseResult(billingResult, purchases)
                    setResult(RESULT_OK)
                    finish()
                    return
                }
                refreshPlanUi()
            }

        })
    }


    /**
     * Resolve the trial plan from a single detail set. The flag is true when the offer
     * for [getTrialOfferId] was found, false when the fallback offer is used.
     */
    private fun resolvePlan(data: ProductDetails?): Pair<PlanOffer?, Boolean> {
        // Tries the configured offer id first and falls back to whatever resolveMinOffer picks
        // with no id.
        val direct = PlanOfferResolver.resolveMinOffer(data, getTrialOfferId())
        if (direct != null) return direct to true
        return PlanOfferResolver.resolveMinOffer(data, null) to false
    }

    /**
     * Resolves the trial offer every time, but the direct offer only once the direct choice is
     * made; a newly selected direct id is saved as the pin. The map is then stored in
     * ProductDetailsHolder so finishLoading and later instances can reuse it.
     */
    private fun applyOffers(data: Map<String, ProductDetails>) {
        val (resolved, eligible) = resolvePlan(data[getTrialProductId()])
        trialOffer = resolved
        trialEligible = eligible

        if (pinnedDirectStore.choiceMade) {
            val candidateIds = getDirectCandidateIds()
            val detailsById = candidateIds.associateWith { data[it] }
            val offer = PlanOfferResolver
                .resolveFirstAvailable(candidateIds, detailsById, getPinnedDirectId())
            directOffer = offer
            if (offer != null && pinnedDirectStore.trySelect(offer.productId)) saveDirectPin()
        }

        ProductDetailsHolder.productDetailsMap = data
        refreshPlanUi()
    }

    fun getDirectCandidateIds(): List<String> {
        // getGalbeDorId is passed as a lambda rather than a value, so the store decides whether to
        // call it.
        return pinnedDirectStore.resolveIds({ getGalbeDorId() }, getWeeklyIdList())
    }

    /**
     * Marks the direct choice and saves the pin. Offers are re-resolved only on the call that
     * flips the choice from unmade to made outside restricted mode, using the cached map or just
     * redrawing when it is empty; the isDestroyed guard covers calls arriving after onDestroy.
     */
    fun finishLoading() {
        if (isFinishing || isDestroyed) return
        handler.removeCallbacks(retryRunnable)

        val wasChosen = pinnedDirectStore.choiceMade
        pinnedDirectStore.markChosen()
        saveDirectPin()

        if (!wasChosen || restrictedMode) return
        val offers = ProductDetailsHolder.productDetailsMap
        if (offers.isNotEmpty()) applyOffers(offers) else {
            refreshUi()
        }
    }

    fun saveDirectPin() {
        // Records the arm at most once per instance, and only when the base getGalbeDorId is
        // in use.
        if (pinSaved || !isRemoteDirectIdEnabled()) return
        // Without a selected id or an active arm nothing is recorded and pinSaved stays false, so
        // a later call can still record it.
        val selectedId = pinnedDirectStore.selectedId ?: return
        val arm = GalbeDorRemoteConfig.getActiveArm(this, getWeeklyIdList())
        if (arm != null) {
            pinSaved = true
            GalbeDorRemoteConfig.recordArm(this, selectedId, arm!!)
        }
    }

    /**
     * The single redraw entry point used by the observer, the toggle and onResume; it picks the
     * sample preview or the live plan state.
     */
    protected fun refreshUi() {
        if (restrictedMode) {
            showDemoPlanState()
            return
        }
        refreshPlanUi()
    }

    private fun refreshPlanUi() = with(binding) {
        val canShowTrialOffer = canShowTrialOffer()
        // Loading while loadingState is true, or while the placeholder direct row is shown and the
        // trial offer has not arrived and no timeout has occurred.
        val isLoading = loadingState.value == true || (canShowTrialOffer && trialOffer == null && !loadTimedOut)
        llLoading.root.isVisible = isLoading
        clBannerPurchase.isInvisible = isLoading
        if (isLoading) {
            btnPurchase.isInvisible = true
            return@with
        }
        // A timeout or error, or having no offers and no placeholder, hides the plans but keeps
        // the policy text and a disabled button.
        if (loadTimedOut || (directOffer == null && trialOffer == null && !canShowTrialOffer)) {
            showHiddenPlanState()
            onPlanViewsRefreshed()
            return@with
        }
        // Falls back to whichever plan has an offer; for example TRIAL with no trial offer but a
        // direct offer becomes DIRECT. The second check keeps TRIAL while the direct row is only a
        // placeholder.
        if (selectedPlan == PlanKind.TRIAL && trialOffer == null) selectedPlan = PlanKind.DIRECT
        if (selectedPlan == PlanKind.DIRECT && directOffer == null && !canShowTrialOffer) selectedPlan =
            PlanKind.TRIAL

        btnPurchase.isVisible = true
        val hasSelectedOffer = if (selectedPlan == PlanKind.DIRECT) directOffer != null else trialOffer != null
        btnPurchase.isEnabled = !purchaseInFlight && hasSelectedOffer
        btnPurchase.alpha = if (hasSelectedOffer) 1f else 0.5f
        // The toggle only appears when both rows can show and the trial offer came from the
        // configured id.
        swEnableFreeTrial.isVisible = (directOffer != null || canShowTrialOffer) && trialOffer != null && trialEligible
        swEnableFreeTrial.text = getString(if (selectedPlan == PlanKind.TRIAL) R.string.bl_trial_on else R.string.bl_trial_off)
        rowDirect.isVisible = directOffer != null || canShowTrialOffer
        rowTrial.isVisible = trialOffer != null
        rowDirect.isClickable = !purchaseInFlight && directOffer != null
        // Dimmed while the direct row is still a placeholder.
        rowDirect.alpha = if (!canShowTrialOffer) 1f else 0.5f
        rowTrial.isClickable = !purchaseInFlight
        tvBestOffer.isVisible = directOffer != null && isBestOfferEnabled()

        // Inside the flag so the toggle's listener ignores these programmatic changes.
        runWithUpdatingFlag {
            swEnableFreeTrial.isChecked = selectedPlan == PlanKind.TRIAL
            directRadio.isChecked = selectedPlan == PlanKind.DIRECT
            trialRadio.isChecked = selectedPlan == PlanKind.TRIAL
        }
        rowDirect.setBackgroundResource(
            if (selectedPlan == PlanKind.DIRECT) R.drawable.bl_plan_selected else R.drawable.bl_plan_normal
        )
        rowTrial.setBackgroundResource(
            if (selectedPlan == PlanKind.TRIAL) R.drawable.bl_plan_selected else R.drawable.bl_plan_normal
        )

        val selectedColor = resolveThemeColor(R.attr.bl_text_primary)
        val unselectedColor = resolveThemeColor(R.attr.bl_text_secondary)

        // Placeholder text for the direct row until a direct offer resolves and bindOfferRow
        // overwrites it.
        if (canShowTrialOffer) {
            tvDirectTitle.text = getString(R.string.bl_direct_title)
            tvDirectSubtitle.isVisible = false
            tvDirectPrice.text = "…"
            rowDirect.contentDescription = tvDirectTitle.text
        }

        directOffer?.let { offer ->
            bindOfferRow(
                tvDirectTitle,
                tvDirectSubtitle,
                tvDirectPrice,
                offer,
                selectedPlan == PlanKind.DIRECT,
                selectedColor,
                unselectedColor
            )
            // Spoken label for the whole row; the subtitle is included only when visible, and
            // empty parts are dropped by joinNonBlank.
            rowDirect.contentDescription =
                joinNonBlank(tvDirectTitle.text, tvDirectSubtitle.isVisible.takeIf { it }?.let { tvDirectSubtitle.text }, tvDirectPrice.text)
        }

        trialOffer?.let { offer ->
            bindOfferRow(
                tvTrialTitle,
                tvTrialSubtitle,
                tvTrialPrice,
                offer,
                selectedPlan == PlanKind.TRIAL,
                selectedColor,
                unselectedColor
            )
            rowTrial.contentDescription =
                joinNonBlank(tvTrialTitle.text, tvTrialSubtitle.takeIf { it.isVisible }?.text, tvTrialPrice.text)
        }

        val directSelected = directOffer != null && selectedPlan == PlanKind.DIRECT
        val trialSelected = trialOffer != null && selectedPlan == PlanKind.TRIAL

        tvGuideDirect.isVisible = directSelected
        tvSub2Direct.isVisible = directSelected
        tvGuideTrial.isVisible = trialSelected
        tvSub2Trial.isVisible = trialSelected
        tvSub3.isVisible = true
        tvPolicy.isVisible = true

        val activeOffer = when (selectedPlan) {
            PlanKind.DIRECT -> directOffer
            PlanKind.TRIAL -> trialOffer
        }
        // With no active offer, the previous description texts and the trial message are left as
        // they were.
        if (activeOffer != null) {
            val topDesc = if (selectedPlan == PlanKind.DIRECT) tvGuideDirect else tvGuideTrial
            val bottomDesc = if (selectedPlan == PlanKind.DIRECT) tvSub2Direct else tvSub2Trial
            topDesc.text = buildPlanDescription(activeOffer)
            bottomDesc.text = buildDirectSubtitle(activeOffer)
            updateTrialMessage(activeOffer)
        }
        btnPurchase.text = getContinueLabel(selectedPlan, activeOffer)
        root.setupInsets(svDual, view)
    }

    // Preview with fixed sample prices, shown in restricted mode
    fun showDemoPlanState() = with(binding) {
        // Every control is shown and enabled; since startPurchase returns in restricted mode, taps
        // here only change the selected plan.
        llLoading.root.isVisible = false
        clBannerPurchase.isVisible = true
        btnPurchase.isVisible = true
        btnPurchase.isEnabled = true
        btnPurchase.alpha = 1f
        swEnableFreeTrial.isVisible = true
        rowDirect.isVisible = true
        rowTrial.isVisible = true
        rowDirect.isClickable = true
        rowTrial.isClickable = true
        tvBestOffer.isVisible = isBestOfferEnabled()

        val isTrial = selectedPlan == PlanKind.TRIAL
        swEnableFreeTrial.text = getString(if (isTrial) R.string.bl_trial_on else R.string.bl_trial_off)
        runWithUpdatingFlag {
            swEnableFreeTrial.isChecked = isTrial
            directRadio.isChecked = !isTrial
            trialRadio.isChecked = isTrial
        }
        rowDirect.setBackgroundResource(if (!isTrial) R.drawable.bl_plan_selected else R.drawable.bl_plan_normal)
        rowTrial.setBackgroundResource(if (isTrial) R.drawable.bl_plan_selected else R.drawable.bl_plan_normal)

        val selectedColor = resolveThemeColor(R.attr.bl_text_primary)
        val unselectedColor = resolveThemeColor(R.attr.bl_text_secondary)
        tvDirectTitle.setTextColor(if (!isTrial) selectedColor else unselectedColor)
        tvDirectPrice.setTextColor(if (!isTrial) selectedColor else unselectedColor)
        tvDirectSubtitle.setTextColor(if (!isTrial) selectedColor else unselectedColor)
        tvDirectTitle.text = getString(R.string.bl_intro_title, 7)
        tvDirectSubtitle.isVisible = true
        tvDirectSubtitle.text = getString(R.string.bl_label_weekly_trial_then, "$11.99")
        tvDirectPrice.text = getString(R.string.bl_renewal_price, "$1.99")
        tvTrialTitle.setTextColor(if (isTrial) selectedColor else unselectedColor)
        tvTrialPrice.setTextColor(if (!isTrial) unselectedColor else selectedColor)
        tvTrialTitle.text = getString(R.string.bl_free_trial_title, 3)
        tvTrialSubtitle.isVisible = false
        // Uses the same prefix styling as live trial rows.
        tvTrialPrice.text = buildTrialSpannable("$14.99")

        tvMessageTrial.isVisible = true
        if (isTrial) {
            tvMessageTrial.text = getString(R.string.bl_trial_message_free)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(tvMessageTrial, R.drawable.bl_ic_check, 0, 0, 0)
        } else {
            tvMessageTrial.text = getString(R.string.bl_trial_message)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(tvMessageTrial, R.drawable.bl_ic_info, 0, 0, 0)
        }

        tvGuideDirect.isVisible = !isTrial
        tvSub2Direct.isVisible = !isTrial
        tvGuideTrial.isVisible = isTrial
        tvSub2Trial.isVisible = isTrial
        tvSub3.isVisible = true
        tvPolicy.isVisible = true

        if (!isTrial) {
            tvGuideDirect.text = getString(R.string.bl_intro_description, "$1.99", 7, "$11.99")
            tvSub2Direct.text = getString(R.string.bl_description_2_weekly)
        } else {
            tvGuideTrial.text = getString(R.string.bl_trial_description, "$14.99", 3)
            tvSub2Trial.text = getString(R.string.bl_direct_trial_subtitle, "$14.99")
        }
        btnPurchase.text = getString(if (isTrial) R.string.bl_start_trial else R.string.bl_continue)
        root.setupInsets(svDual, view)
    }

    /**
     * A free-trial offer mentions the renewal price; anything else uses the generic weekly line.
     */
    private fun buildDirectSubtitle(offer: PlanOffer): String {
        return if (offer.hasFreeTrial) {
            getString(R.string.bl_direct_trial_subtitle, offer.renewalFormattedPrice.wrapBidi())
        } else {
            getString(R.string.bl_description_2_weekly)
        }
    }

    /**
     * Free trial takes precedence over intro price; the intro case shows the day count from
     * calculateTotalPrice, not an amount.
     */
    private fun buildPlanDescription(offer: PlanOffer): String {
        val renewalPrice = offer.renewalFormattedPrice.wrapBidi()
        return when {
            offer.hasFreeTrial -> getString(
                R.string.bl_trial_description,
                renewalPrice,
                offer.freeTrialAmount?.totalDays ?: 0
            )
            offer.hasIntroPrice -> getString(
                R.string.bl_intro_description,
                (offer.introFormattedPrice ?: "").wrapBidi(),
                calculateTotalPrice(offer),
                renewalPrice,
            )
            else -> getString(R.string.bl_description_1_2, renewalPrice)
        }
    }

    /**
     * Converts to strings, drops null and blank values and joins with commas; for example "A",
     * null, " ", "B" gives "A, B".
     */
    private fun joinNonBlank(vararg values: CharSequence?): String {
        return values.map { it?.toString().orEmpty() }.filter { it.isNotBlank() }.joinToString(", ")
    }

    /**
     * Picks the text and the start icon by whether the offer has a free trial; the relative
     * variant places the icon at the start in both layout directions.
     */
    private fun updateTrialMessage(offer: PlanOffer) = with(binding.tvMessageTrial) {
        isVisible = true
        if (offer.hasFreeTrial) {
            text = getString(R.string.bl_trial_message_free)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, R.drawable.bl_ic_check, 0, 0, 0)
        } else {
            text = getString(R.string.bl_trial_message)
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, R.drawable.bl_ic_info, 0, 0, 0)
        }
    }

    /**
     * Colors title and price by selection, then fills the row in one of three layouts: free trial,
     * intro price, or plain renewal price; the subtitle is visible only in the intro layout.
     */
    private fun bindOfferRow(
        title: TextView,
        subtitle: TextView,
        price: TextView,
        offer: PlanOffer,
        isSelected: Boolean,
        selectedColor: Int,
        unselectedColor: Int
    ) {
        val titleColor = if (isSelected) selectedColor else unselectedColor
        title.setTextColor(titleColor)
        price.setTextColor(titleColor)

        // Wrapped so the price keeps its own text direction when inserted into a string of the
        // opposite direction.
        val displayPrice = offer.renewalFormattedPrice.wrapBidi()

        when {
            offer.hasFreeTrial -> {
                title.text = getString(R.string.bl_free_trial_title, offer.freeTrialAmount?.totalDays ?: 0)
                subtitle.isVisible = false
                price.text = buildTrialSpannable(displayPrice)
            }
            offer.hasIntroPrice -> {
                val introPrice = (offer.introFormattedPrice ?: "").wrapBidi()
                title.text = getString(R.string.bl_intro_title, calculateTotalPrice(offer))
                subtitle.isVisible = true
                subtitle.text = getString(R.string.bl_label_weekly_trial_then, displayPrice)
                price.text = getString(R.string.bl_renewal_price, introPrice)
            }
            else -> {
                title.text = getString(R.string.bl_direct_title)
                subtitle.isVisible = false
                price.text = getString(R.string.bl_renewal_price, displayPrice)
            }
        }
    }

    // Styles the text before the price like the direct row's subtitle
    private fun buildTrialSpannable(price: CharSequence): CharSequence {
        val prefix = getString(R.string.bl_label_weekly_trial_then, price)
        // A price that is not found (-1) or that starts the string (0) leaves no prefix to style,
        // so the plain string is returned.
        val start = prefix.indexOf(price.toString())
        if (start <= 0) return prefix

        val subtitle = binding.tvDirectSubtitle
        return SpannableString(prefix).apply {
            // Styles characters from 0 up to the price: if the price starts at index 12,
            // characters 0 to 11 get the subtitle's pixel size and typeface while the price keeps
            // the view's own style.
            setSpan(
                AbsoluteSizeSpan(subtitle.textSize.toInt()),
                0,
                start,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                FontSpan(subtitle.typeface ?: Typeface.DEFAULT),
                0,
                start,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun showHiddenPlanState() = with(binding) {
        rowDirect.isVisible = false
        rowTrial.isVisible = false
        swEnableFreeTrial.isVisible = false
        tvBestOffer.isVisible = false
        // Invisible rather than gone, so the message still takes up its space in the layout.
        tvMessageTrial.isInvisible = true
        tvGuideDirect.isVisible = false
        tvSub2Direct.isVisible = false
        tvGuideTrial.isVisible = false
        tvSub2Trial.isVisible = false
        tvSub3.isVisible = false
        tvPolicy.isVisible = true
        btnPurchase.isVisible = true
        btnPurchase.isEnabled = false
        btnPurchase.alpha = 0.5f
        root.setupInsets(svDual, view)
    }

    fun resolveThemeColor(attr: Int): Int {
        val typedValue = TypedValue()
        theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    /**
     * Uses the default locale's direction for the wrapping.
     */
    private fun String.wrapBidi(): String = BidiFormatter.getInstance().unicodeWrap(this)

    /**
     * The finally block lowers the flag even if the block throws, so the toggle listener is never
     * left muted.
     */
    private inline fun runWithUpdatingFlag(block: () -> Unit) {
        updatingUi = true
        try {
            block()
        } finally {
            updatingUi = false
        }
    }

    private fun startPulseAnimation() {
        // areAnimatorsEnabled exists only from API 26, so older devices skip the check; on newer
        // ones the pulse is skipped when the system disables animations.
        if (!isPulseEnabled() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ValueAnimator.areAnimatorsEnabled())) return

        // The nine values are spaced evenly along the animation fraction: up at 1/8, back at 2/8,
        // up at 3/8, back at 4/8, then rest at 1 for the second half, giving two quick pulses per
        // 1400 ms cycle.
        val scaleX = ObjectAnimator.ofFloat(
            binding.ivPro,
            "scaleX",
            1f,
            1.1f,
            1f,
            1.1f,
            1f,
            1f,
            1f,
            1f,
            1f
        ).apply {
            duration = 1400L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        val scaleY = ObjectAnimator.ofFloat(
            binding.ivPro,
            "scaleY",
            1f,
            1.1f,
            1f,
            1.1f,
            1f,
            1f,
            1f,
            1f,
            1f
        ).apply {
            duration = 1400L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        // Both axes run in one set so they stay in step and can be paused, resumed and cancelled
        // together.
        pulseAnimator = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            start()
        }
    }

    /**
     * Only state that onCreate reads back is saved; offers are re-resolved from billing after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SELECTED_PLAN, selectedPlan.name)
        outState.putBoolean(KEY_USER_HAS_CHOSEN, userHasChosen)
        outState.putBoolean(KEY_PURCHASE_IN_FLIGHT, purchaseInFlight)
        pinnedDirectStore.selectedId?.let {
            outState.putString(KEY_PINNED_DIRECT_ID, it)
        }
    }

    /**
     * Pauses both the image's own animation and the pulse set while the activity is not in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        if (isPulseEnabled()) {
            binding.ivPro.pauseAnimation()
            pulseAnimator?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared here because a dismissed billing flow leaves it set; returning to the screen
        // re-enables the controls.
        purchaseInFlight = false
        refreshUi()
        if (isPulseEnabled()) {
            binding.ivPro.resumeAnimation()
            pulseAnimator?.resume()
        }
    }

    /**
     * Unregisters the remote-config listener and removes the pending retry and timeout, so none of
     * them run finishLoading or the timeout against a destroyed activity, then stops the pulse
     * animation.
     */
    override fun onDestroy() {
        GalbeDorRemoteConfig.removeListener(billingListener)
        handler.removeCallbacks(retryRunnable)
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        pulseAnimator?.removeAllListeners()
        pulseAnimator?.cancel()
        pulseAnimator = null
        super.onDestroy()
    }
}
