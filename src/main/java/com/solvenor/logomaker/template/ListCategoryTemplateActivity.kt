/*
 * Shows one template category in a gallery fragment and acts as that fragment's host, answering
 * its requests for prices, purchases, template lists and template opens. Asset categories get
 * their templates from CloudTemplateLoader. Cloud categories get theirs from a JSON tree file
 * cached in the app's files directory. A cloud template opens from disk when its file exists.
 * Otherwise its zip is downloaded from Firebase Storage and extracted on a worker thread, and a
 * 20-second watchdog thread may show a timeout dialog meanwhile. Billing lookups all go through
 * loadProductDetails, and returning from the pro purchase screen (request code 1001) either
 * reopens the pending template or offers a discount.
 */
package com.solvenor.logomaker.template

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.lanbenix.adsmodule.AdConfig
import com.lanbenix.adsmodule.InterstitialAdManager
import com.lanbenix.billing.BillingCache
import billing.BillingActivityLifecycle
import com.lanbenix.billing.dialog.DiscountDialog
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.solvenor.logomaker.base.BaseRewardedActivity
import com.solvenor.logomaker.design.LogoDesignActivity
import app.editor.ui.TemplateCategoryFragment
import com.solvenor.logomaker.model.template.AssetTemplate
import com.solvenor.logomaker.model.template.AssetTemplateCategory
import com.solvenor.logomaker.model.template.CloudTemplate
import com.solvenor.logomaker.model.template.CloudTemplateCategory
import com.solvenor.logomaker.model.template.GSONCategory
import com.solvenor.logomaker.model.template.Template
import com.solvenor.logomaker.model.template.TemplateCategory
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import com.solvenor.logomaker.utils.AppFileManager
import app.common2.CloudTemplateLoader
import app.common2.TemplateFiles
import app.common2.shouldShowProDiscount
import com.solvenor.logomaker.utils.StringCache
import extensions.StringFormat
import com.google.gson.reflect.TypeToken
import com.solvenor.logomaker.utils.ZipExtractor
import com.solvenor.logomaker.widget.ProgressDialogBuilder
import com.solvenor.three.logomaker.R
import app.databinding.ActivityListCategoryTemplateBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.util.concurrent.CountDownLatch
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.common2.AppPrefs

class ListCategoryTemplateActivity : BaseRewardedActivity(), TemplateCategoryFragment.TemplateHost {
    /**
     * Inflated on first access, which getLayoutView triggers; every view in this screen is reached
     * through this one binding.
     */
    private val binding: ActivityListCategoryTemplateBinding by lazy {
        ActivityListCategoryTemplateBinding.inflate(layoutInflater)
    }

    /**
     * Set in onCreate from the category's productId, or an empty string when that is null;
     * onActivityResult checks it after the pro purchase screen returns.
     */
    private lateinit var selectedProductId: String
    /**
     * The template that onActivityResult reopens once the user has access to it; only a
     * CloudTemplate is acted on.
     */
    private var pendingTemplate: Template? = null
    /**
     * Kept so that a successful purchase in subscribeToPurchase can dismiss the dialog that
     * started it.
     */
    private var discountDialog: DiscountDialog? = null

    override fun getLayoutView(): View = binding.root

    /**
     * The IME inset is merged with the system bars, so content stays above the keyboard as well as
     * the navigation bar.
     */
    override fun applyInsets(rootView: View, insets: WindowInsetsCompat) {
        val systemInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()
        )

        // The bottom system-bar/IME inset is applied only while isPremiumUnlocked() is false.
        // With a supported product the bottom padding is 0.
        binding.root.setPadding(
            systemInsets.left,
            systemInsets.top,
            systemInsets.right,
            if (isPremiumUnlocked()) 0 else systemInsets.bottom
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        // Every back press goes through navigateBack, so the result is RESULT_OK; the toolbar's
        // home button reaches the same path by calling onBackPressed.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        })

        // The cast throws if the extra is missing or is not a TemplateCategory, so callers must
        // always put one under TEMPLATE_CATEGORY_KEY.
        val templateCategory =
            intent.getSerializableExtra(TEMPLATE_CATEGORY_KEY) as TemplateCategory
        selectedProductId = templateCategory.productId.orEmpty()
        binding.toolbarTitle.text = StringFormat.formatForLocale(templateCategory.title, Locale.getDefault())
        val lock = intent.getBooleanExtra(LOCK_KEY, false)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and the tag check in showCategoryFragment guards against duplicates.
        if (savedInstanceState == null) {
            showCategoryFragment(templateCategory, lock)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The store item is hidden once premium; onPremiumStatusChanged and the purchase paths
        // call invalidateOptionsMenu so that this check runs again.
        menu?.findItem(R.id.itemStore)?.isVisible = !isPremiumUnlocked()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            item.itemId == R.id.itemStore -> {
                openProPurchase(activity = this@ListCategoryTemplateActivity)
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun showCategoryFragment(category: TemplateCategory, lock: Boolean) {
        // The tag combines title and lock, e.g. "TemplateGallery:Sport:true", so the same category
        // with a different lock flag counts as a different fragment.
        val fragmentTag = "TemplateGallery:${category.title}:$lock"
        if (supportFragmentManager.findFragmentByTag(fragmentTag) != null) {
            return
        }

        supportFragmentManager.beginTransaction()
            .add(
                R.id.container,
                TemplateCategoryFragment.newInstance(category, lock),
                fragmentTag
            )
            .commit()
    }

    /**
     * Keeps the ad module's premium flag in step with billing and refreshes the menu so the store
     * item is shown or hidden.
     */
    fun onPremiumStatusChanged() {
        AdConfig.isPremium = isPremiumUnlocked()
        invalidateOptionsMenu()
    }

    /**
     * A cached price answers at once. Otherwise billing is queried, and on an empty id or a failed
     * lookup the cached "default" price is returned instead; it may not exist yet.
     */
    override fun requestPrice(productId: String, listener: TemplateCategoryFragment.PriceLoadedListener) {
        if (StringCache.getInstance().contains(productId)) {
            listener.onPriceLoaded(StringCache.getInstance().get(productId))
        } else {
            loadProductDetails(productId, object : TemplateBillingCallback {
                override fun onConnected() {
                    runOnUiThread { listener.onPriceLoaded(StringCache.getInstance().get("default")) }
                }

                override fun onPurchaseResult(skuDetails: ProductDetails) {
                    // The first price ever loaded becomes "default", the fallback that later
                    // failed lookups return.
                    if (!StringCache.getInstance().contains("default")) {
                        StringCache.getInstance().put("default", getProductPrice(skuDetails))
                    }

                    StringCache.getInstance().put(
                        productId,
                        getProductPrice(skuDetails)
                    )
                    // Results already arrive on the main thread, where runOnUiThread runs the
                    // block at once; it matters when onConnected fires synchronously from a caller
                    // on another thread.
                    runOnUiThread {
                        listener.onPriceLoaded(
                            getProductPrice(
                                skuDetails
                            )
                        )
                    }
                }
            })
        }
    }

    /**
     * Here onConnected means an empty id or a failed lookup, so it shows an error toast. On
     * success the billing flow starts, and PurchaseResultCallback reports the outcome to the
     * fragment.
     */
    override fun requestPurchase(productId: String, callback: TemplateCategoryFragment.PurchaseDoneListener) {
        loadProductDetails(productId, object : TemplateBillingCallback {
            override fun onConnected() {
                runOnUiThread { Toast.makeText(this@ListCategoryTemplateActivity, R.string.error, Toast.LENGTH_SHORT).show() }
            }

            override fun onPurchaseResult(productDetails: ProductDetails) {
                launchPurchase(productDetails, PurchaseResultCallback(this@ListCategoryTemplateActivity, productId, callback))
            }
        })
    }

    /**
     * An asset template opens only when its category title is "free" in any letter case; other
     * asset categories do nothing here. Cloud templates go through openCloudTemplate.
     */
    override fun onTemplateChosen(category: TemplateCategory?, template: Template?) {
        if (category == null) return

        val it = Intent(this, LogoDesignActivity::class.java)

        when (template) {
            is AssetTemplate -> {
                // This throws ClassCastException if an AssetTemplate arrives with a category that
                // is not an AssetTemplateCategory.
                if ((category as AssetTemplateCategory).title.equals("free", ignoreCase = true)) {
                    it.putExtra("KEY_TEMPLATE_PATH", template.assetPath)
                    it.putExtra("KEY_TEMPLATE_FREE", true)
                    startActivity(LogoDesignActivity.createIntent(this, template.category.title, template.assetPath, true))
                }
            }

            is CloudTemplate -> {
                openCloudTemplate(template)
            }
        }
    }

    /**
     * This is internal so that RewardedCallback can call it after a rewarded ad. A file already on
     * disk opens directly. With no file and no network, a dialog appears. Otherwise the template
     * is downloaded.
     */
    internal fun openCloudTemplate(template: CloudTemplate) {
        val it = Intent(this, LogoDesignActivity::class.java)
        val file = TemplateFiles.getTemplateFile(this, template)

        if (file == null) {
            if (!isNetworkAvailable()) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.cannot_connect_to_server)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show()
            } else {
                downloadCloudTemplate(template)
            }
        } else {
            it.putExtra("KEY_TEMPLATE_PATH", file.absolutePath)
            it.putExtra("KEY_TEMPLATE_FREE", false)
            val templateInfo = LogoDesignActivity.createIntent(this, template.category.title, file.absolutePath, false)
            startActivity(templateInfo)
        }
    }

    /**
     * An empty id goes straight to onConnected on the caller's thread. Otherwise an "inapp"
     * product is queried on the io scheduler and observed on the main thread. Both errors and the
     * empty-id case use onConnected as the failure path.
     */
    private fun loadProductDetails(productId: String, callback: TemplateBillingCallback) {
        if (productId.isEmpty()) {
            callback.onConnected()
            return
        }

        // If queryProductDetails returns null, the safe calls skip subscribing and neither
        // callback method runs.
        queryProductDetails(productId, "inapp")
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<ProductDetails> {
                override fun onSubscribe(d: Disposable) {
                    // The subscription is registered with getDisposables(), which ties it to this
                    // activity's disposal.
                    getDisposables().add(d)
                }

                override fun onSuccess(productDetails: ProductDetails) {
                    callback.onPurchaseResult(productDetails)
                }

                override fun onError(e: Throwable) {
                    callback.onConnected()
                }
            })
    }

    /**
     * Example: category "Sport", zip "t1.zip" and name "t1" download to
     * filesRoot/template/Sport/t1.zip. The zip is extracted into filesRoot/template/Sport/t1/, the
     * zip is deleted, and the editor opens on that folder.
     */
    private fun downloadCloudTemplate(template: CloudTemplate) {
        val progressDialog = ProgressDialogBuilder(this)
            .apply { setProgressTextRes(R.string.downloading) }
            .create()
        progressDialog.show()
        val appFileManager = AppFileManager.getInstance(this)
        val category = template.category
        val rootPath = "template/${category.title}"

        // The category folder is created first so that getFile has a parent directory to write the
        // zip into.
        if (!appFileManager.existsInFilesDir(rootPath)) {
            appFileManager.getOrCreateFile(appFileManager.filesRoot, rootPath)
        }

        // The latch is released once, either when the editor is about to open or when the download
        // fails; the watchdog thread below waits on it.
        val countDownLatch = CountDownLatch(1)
        val outFile = File(appFileManager.filesRoot, "$rootPath/${template.zipName}")
        val unzipOutDir =
            appFileManager.filesRoot.path + "/template/${category.title}/${template.name}/"
        val storageRef = FirebaseStorage.getInstance().reference
        storageRef.child("logo-3d-template/templates/${category.title}/${template.zipName}")
            .getFile(outFile)
            .addOnSuccessListener {
                // If the activity is gone, nothing further happens, the latch is never released
                // and the watchdog's own finishing check suppresses its dialog.
                if (isDestroyed || isFinishing) return@addOnSuccessListener
                progressDialog.dismiss()
                val unzipProgressDialog = ProgressDialogBuilder(this@ListCategoryTemplateActivity)
                    .apply { setProgressTextRes(R.string.unzipping) }
                    .create()
                unzipProgressDialog.show()
                // Task listeners added without an executor run on the main thread, so extraction
                // runs on a separate thread and the result is handled back on the main thread.
                Thread {
                    val unZipper = ZipExtractor(outFile.path, unzipOutDir)
                    unZipper.extract()
                    appFileManager.deleteRecursively(outFile)
                    runOnUiThread {
                        if (isDestroyed || isFinishing) return@runOnUiThread
                        unzipProgressDialog.dismiss()
                        val templateInfo = LogoDesignActivity.createIntent(
                            this@ListCategoryTemplateActivity,
                            category.title,
                            appFileManager.filesRoot.path + "/template/${category.title}/${template.name}",
                            false
                        )
                        // The latch is released only after extraction, so the 20-second limit
                        // covers download and unzip together; it is released before startActivity
                        // so a waiting watchdog sees it done.
                        countDownLatch.countDown()
                        startActivity(templateInfo)
                    }
                }.start()
            }.addOnFailureListener {
                progressDialog.dismiss()
                Toast.makeText(
                    this@ListCategoryTemplateActivity,
                    R.string.open_template_failed,
                    Toast.LENGTH_SHORT
                ).show()
                countDownLatch.countDown()
            }
        // timeout when opening template
        Thread {
            try {
                countDownLatch.await(20000, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // A count still at 1 means neither listener finished in time. Only the dialogs change;
            // the Storage task is not cancelled, so a late success can still open the editor.
            if (countDownLatch.count != 0L) {
                this@ListCategoryTemplateActivity.runOnUiThread {
                    if (!isFinishing && !isDestroyed) {
                        progressDialog.dismiss()
                        AlertDialog.Builder(this@ListCategoryTemplateActivity)
                            .setMessage(R.string.timeout)
                            .setPositiveButton(R.string.ok, null)
                            .create()
                            .show()
                    }
                }
            }
        }.start()
    }

    override fun requestTemplates(
        category: TemplateCategory?,
        listener: TemplateCategoryFragment.TemplatesLoadedListener?
    ) {
        ProgressDialogBuilder(this)
            .setProgressTextRes(R.string.downloading)
        // Asset categories load synchronously and the listener is called exactly once.
        if (category is AssetTemplateCategory) {
            val templates = CloudTemplateLoader.getInstance(this).loadTemplates(category)
            listener?.onTemplatesLoaded(templates)
        } else {
            // The cast throws if category is null or any other type, since only asset and cloud
            // categories are handled.
            category as CloudTemplateCategory
            val templates = ArrayList<Template>()
            val appFileManager = AppFileManager.getInstance(this)
            if (appFileManager.existsInFilesDir("cloud_template_tree.json")) {
                val gson = Gson()
                try {
                    val jsonReader = JsonReader(
                        FileReader(
                            File(
                                appFileManager.filesRoot,
                                "cloud_template_tree.json"
                            )
                        )
                    )
                    // use closes the reader, and with it the FileReader, after parsing, even when
                    // parsing throws.
                    val categories: List<GSONCategory> = jsonReader.use {
                        gson.fromJson(
                            it,
                            object : TypeToken<List<GSONCategory>>() {}.type
                        )
                    }
                    for (gson_category in categories) {
                        // The title match is exact and case-sensitive, and every matching entry in
                        // the tree adds its templates to the same list.
                        if (gson_category.title.equals(category.title)) {
                            val templateNum = gson_category.templates.size
                            for (i in 0 until templateNum) {
                                val template = CloudTemplate(
                                    category,
                                    gson_category.templates[i]
                                )
                                templates.add(template)
                            }
                            listener?.onTemplatesLoaded(templates)
                        }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            // This runs in every cloud case, so after a match the listener receives the list a
            // second time. With no file, no match or a caught exception it receives an empty or
            // partly filled list.
            listener?.onTemplatesLoaded(templates)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used by openProPurchase. Access is either the category's own
        // product or premium.
        if (requestCode == 1001) {
            val template = pendingTemplate
            if (template != null && (isProductPurchased(selectedProductId) || isPremiumUnlocked())) {
                if (isPremiumUnlocked()) {
                    binding.banner.visibility = View.GONE
                    invalidateOptionsMenu()
                }
                // Only a CloudTemplate is reopened; other pending templates are left as they are.
                when (template) {
                    is CloudTemplate -> openCloudTemplate(template)
                }
            }

            // A discount is offered after every return from the store while the user is still not
            // premium, subject to shouldShowProDiscount.
            if (!isPremiumUnlocked()) {
                showDiscountDialog()
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Watching the ad hands the template
     * to RewardedCallback, which opens it when the video completes; "no thanks" only closes the
     * dialog.
     */
    private fun showOneTimeUseDialog(template: Template) {
        AlertDialog.Builder(this)
            .setTitle(R.string.one_time_use)
            .setMessage(R.string.use_template_one_time_by_watching_ads)
            .setCancelable(false)
            .setPositiveButton(R.string.watch_now) { dialog, _ ->
                showRewardedAdWithDialog(RewardedCallback(this, template))
            }
            .setNegativeButton(R.string.no_thanks) { dialog, _ ->

            }
            .create()
            .show()
    }

    /**
     * Returns RESULT_OK so the gallery refreshes: a purchase here may have unlocked templates.
     */
    private fun navigateBack() {
        setResult(RESULT_OK)
        finish()
    }

    private fun openProPurchase(activity: ListCategoryTemplateActivity) {
        // The request code 1001 must match the check in onActivityResult.
        activity.startActivityForResult(Intent(activity, ProPurchaseActivity::class.java), 1001)
    }

    /**
     * This uses the same access rule as onActivityResult: the category's own product or premium.
     */
    private fun hasAccess(productId: String): Boolean {
        return isProductPurchased(productId) || isPremiumUnlocked()
    }

    /**
     * Nothing happens when productDetails is null, e.g. when BillingCache has not loaded the
     * discount product yet.
     */
    private fun subscribeToPurchase(productDetails: ProductDetails?) {
        productDetails?.let {
            launchPurchase(it, object : BillingActivityLifecycle.PurchaseListener {
                override fun onPurchaseDismissed() = Unit

                override fun onPurchaseResult(billingResult: BillingResult, purchases: List<Purchase>?) {
                    // Success is judged only by isPremiumUnlocked(), whatever the billingResult
                    // code.
                    if (isPremiumUnlocked()) {
                        // Premium is persisted to prefs and the ad module, and then the discount
                        // dialog, the banner and the store menu item are removed.
                        AdConfig.isPremium = true
                        AppPrefs.setPurchased(this@ListCategoryTemplateActivity, true)
                        discountDialog?.let {
                            // The dialog is dismissed only while it is showing and the activity is
                            // still alive.
                            if (it.isShowing() && !isFinishing && !isDestroyed) {
                                it.dismiss()
                            }
                        }
                        binding.banner.visibility = View.GONE
                        invalidateOptionsMenu()
                        Toast.makeText(
                            this@ListCategoryTemplateActivity,
                            R.string.you_are_premium_now,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        }
    }

    /**
     * The product "pro_yearly_discount_2" is read from BillingCache when the user subscribes, so
     * it must already be cached. Closing the dialog shows an interstitial ad.
     */
    private fun showDiscountDialog() {
        if (!shouldShowProDiscount()) return

        discountDialog = DiscountDialog(
            activity = this,
            discountSubs = "pro_yearly_discount_2",
            onSubsCallback = {
                subscribeToPurchase(BillingCache.getInstance().getProductDetail("pro_yearly_discount_2"))
            },
            onCloseCallback = {
                InterstitialAdManager.getInstance().showInterstitial(this@ListCategoryTemplateActivity) {}
            }
        ).also { it.show() }
    }

    companion object {
        /**
         * These keys must match the extras put by the screen that starts this activity.
         */
        const val TEMPLATE_CATEGORY_KEY = "template_category"
        const val LOCK_KEY = "lock"
    }
}
