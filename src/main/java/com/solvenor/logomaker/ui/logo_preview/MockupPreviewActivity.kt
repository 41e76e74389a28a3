/*
 * Shows a source image with each logo mockup configuration laid over it in a scrolling list, and
 * lets the user save a rendered mockup to the gallery or share one already saved. onCreate
 * restores saved-state values and registers the purchase launcher, then loadMockups decodes the
 * image from the intent (data Uri first, then the "key_image_path" extra) and builds
 * MockupAdapter, finishing the activity if nothing decodes. Tapping a mockup saves it at once when
 * premium is unlocked; otherwise a preview dialog offers a bordered save or a purchase, and the
 * chosen config waits in pendingConfig until the purchase result returns. Saved Uris live in the
 * adapter and cross recreation as a map of strings. When launched with the AI result extra, a
 * report button and an AiEngine listener send RESULT_OK back to the caller.
 */
package com.solvenor.logomaker.ui.logo_preview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.common2.MediaSaver
import app.common2.TimestampFormatter
import app.databinding.MockupPreviewBinding
import app.dialog.SaveMockupDialogFragment
import app.text.state.ReportState
import aiengine.AiEngine
import com.lanbenix.adsmodule.InterstitialAdManager
import com.solvenor.logomaker.App
import com.solvenor.logomaker.ui.purchase.MyBaseBillingActivity
import com.solvenor.logomaker.ui.purchase.ProPurchaseActivity
import com.solvenor.three.logomaker.R
import com.solvenor.logomaker.helper.ViewStateHelper
import java.io.File
import java.io.IOException

/**
 * MockupPreviewActivity
 *
 * Activity  : Hiển thị các mockup của logo được ghép lên ảnh gốc.
 * Nhận ảnh từ intent theo 2 cách:
 * - Uri  : intent data
 * - Path : extra "key_image_path" (chuỗi Uri hoặc file path)
 */
class MockupPreviewActivity : MyBaseBillingActivity() {

    /**
     * Inflated lazily on first access, so getLayoutView and onCreate both receive the same root
     * view.
     */
    private val binding by lazy { inflateBinding() }
    private lateinit var mockupAdapter: MockupAdapter
    /**
     * The decoded source image, assigned once in loadMockups and used as the background for every
     * save, the dialog preview and the report dialog.
     */
    private var bitmap: Bitmap? = null
    /**
     * Set by loadBitmapFromIntent to whichever Uri it tried to decode.
     */
    private var imageUri: Uri? = null
    private var imagePath: String? = null

    private lateinit var purchaseLauncher: ActivityResultLauncher<Intent>

    /**
     * Config whose save waits on the purchase flow; the purchase callback clears it whatever the
     * outcome, so a later purchase cannot save a stale choice.
     */
    private var pendingConfig: LogoConfig? = null

    /**
     * Blocks a second chooser launch; it is cleared on resume, on the share result and when
     * launching fails.
     */
    private var isSharing = false

    /** True nếu là lần tạo activity mới (không phải rotation recreate) */
    private var isFreshStart = false

    /** Dialog lưu mockup */
    private var saveMockupDialogFragment: SaveMockupDialogFragment? = null

    /** True nếu đã báo cáo nội dung này */
    private var isReported = false

    override fun getLayoutView(): View {
        return binding.root
    }

    /**
     * With premium unlocked, the left, top and right system-bar insets pad the root, while the
     * bottom inset pads only the RecyclerView, so the list content clears the bottom bar instead
     * of the whole layout shrinking.
     */
    override fun applyInsets(rootView: View, insets: WindowInsetsCompat) {
        if (isPremiumUnlocked()) {
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(
                imeInsets.left,
                imeInsets.top,
                imeInsets.right,
                0
            )
            binding.rvMockup.setPadding(
                imeInsets.left,
                0,
                imeInsets.right,
                imeInsets.bottom
            )
        } else {
            super.applyInsets(
                rootView,
                insets
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ── Khôi phục trạng thái sau rotation… ──────────────────────────────
        isFreshStart = savedInstanceState == null
        // Must be read before loadMockups runs, because loadMockups consumes this map to restore
        // the adapter; the cast is unchecked since the Bundle returns a plain Serializable.
        @Suppress("UNCHECKED_CAST")
        downloadedMockups =
            savedInstanceState?.getSerializable(KEY_MOCKUP_DOWNLOADED) as? HashMap<Int, String>

        setContentView(binding.root)

        // Registered in onCreate, before the activity starts, as the Activity Result API requires;
        // if premium is now unlocked, the pending config is saved without a border and the dialog
        // is closed.
        purchaseLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (isPremiumUnlocked()) {
                    pendingConfig?.let { saveMockupToGallery(it, false) }
                    saveMockupDialogFragment?.dismiss()
                }
                pendingConfig = null
            }

        setupBackNavigation()
        // If no bitmap decodes, loadMockups calls finish and returns, but onCreate still continues
        // into the AI block; bitmap then stays null, so the report click returns early.
        loadMockups()

        // ── Nhận và hiển thị kết quả AI (nếu có) ─────────────────────────
        if (intent.getBooleanExtra(EXTRA_AI_RESULT, false)) {
            // Saved state wins over the intent extra, so a report made in this instance survives
            // recreation; for example, an extra of false with a saved true restores true.
            val reported =
                savedInstanceState?.getBoolean(EXTRA_AI_REPORTED)
                    ?: intent.getBooleanExtra(EXTRA_AI_REPORTED, false)
            showAiResult(reported)
        }
    }

    override fun onResume() {
        super.onResume()
        // Lets sharing start again once the user is back on this screen.
        isSharing = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_AI_REPORTED, isReported)
        // The isInitialized check covers the case where loadMockups returned before creating the
        // adapter; Uris are stored as strings in a HashMap because the Bundle needs a Serializable
        // value, so an entry keyed 3 keeps key 3 with the Uri's toString().
        if (::mockupAdapter.isInitialized && mockupAdapter.getSavedUris().isNotEmpty()) {
            outState.putSerializable(
                KEY_MOCKUP_DOWNLOADED, HashMap(
                    mockupAdapter.getSavedUris().mapValues { it.value.toString() }
                )
            )
        }
    }

    /** Tạo dialog lưu, trả về null nếu preview bitmap không khả dụng */
    private fun createMockupDialog(
        config: LogoConfig,
        fullBitmap: Bitmap?
    ): SaveMockupDialogFragment? {
        // Renders the preview at the background's full size with the border on; if the background
        // or the render is null, no dialog is built and the tap does nothing.
        val mockupBitmap = fullBitmap?.let { background ->
            config.getMockupPreviewBitmap(
                this,
                background,
                background.width,
                background.height,
                true
            )
        } ?: return null

        val dialog = SaveMockupDialogFragment.create(mockupBitmap)
        dialog.setListener(object : SaveMockupDialogFragment.Listener {
            override fun onSave() {
                // Dialog saves keep the border (true), while both premium paths save with false.
                saveMockupFromDialog(config)
            }

            override fun onPurchase() {
                // Stored before launching, so the purchase result callback knows which config to
                // save.
                setPendingConfig(config)
                purchaseLauncher.launch(
                    Intent(
                        this@MockupPreviewActivity,
                        ProPurchaseActivity::class.java
                    )
                )
            }
        })
        return dialog
    }

    private fun showInterstitialAndFinish() {
        // Back exits through the interstitial, and finish runs only in its completion callback.
        InterstitialAdManager.getInstance().showInterstitial(
            this
        ) {
            finishActivity()
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun setupBackNavigation() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Registered with this activity as lifecycle owner, it takes over system back, and the
        // toolbar button dispatches to it too, so both paths reach the ad.
        onBackPressedDispatcher.addCallback(this) {
            showInterstitialAndFinish()
        }
    }

    private fun loadMockups() {
        val loadedBitmap = loadBitmapFromIntent()
        if (loadedBitmap != null) {
            bitmap = loadedBitmap
        } else {
            finish()
            return
        }
        // One MockupLogo for each config from getAllConfigs, in the same order.
        val mockupLogos = LogoConfig.getAllConfigs(applicationContext)
            .map { MockupItem.MockupLogo(it) }

        // Khởi tạo MockupAdapter với đầy đủ callbacks
        mockupAdapter = MockupAdapter(
            loadedBitmap,
            ArrayList(mockupLogos),
            { config -> onMockupSelected(config) },
            { uri -> onMockupShare(uri) }
        )

        // ── Bố trí theo cấu hình màn hình (phone vs tablet) ───────────────
        val layoutOrientation = if (resources.getBoolean(R.bool.mockup_list_horizontal))
            LinearLayoutManager.HORIZONTAL
        else
            LinearLayoutManager.VERTICAL
        binding.rvMockup.layoutManager = LinearLayoutManager(
            this,
            layoutOrientation,
            false
        )
        binding.rvMockup.adapter = mockupAdapter

        // ── Khôi phục trạng thái “đã tải về”… ──────────────────────────
        downloadedMockups?.let {
            // Applied only after the adapter exists; the strings are parsed back into Uris and the
            // field is nulled so the restore happens once.
            mockupAdapter.restoreSavedUris(it.mapValues { (_, v) -> Uri.parse(v) })
            downloadedMockups = null
        }

        // ── Cuộn đến vị trí đã chọn… ──────────────────────────────────────
        if (isFreshStart) {
            val position = intent.getIntExtra(KEY_MOCKUP_POSITION, 0)
            // The default is position 0; with 12 items, any value from 0 to 11 scrolls and 12 or
            // -1 only logs a warning.
            if (position in 0..<mockupAdapter.itemCount) {
                binding.rvMockup.scrollToPosition(position)
            } else {
                Log.w(TAG, "Invalid mockup position: $position")
            }
        }
    }

    /**
     * Callback khi user bấm ô mockup.
     * - Đã PRO → lưu thẳng
     * - Chưa PRO → hiển thị dialog
     *
     * @param logoConfig Cấu hình logo được chọn
     * @return luôn `true`
     */
    private fun onMockupSelected(logoConfig: LogoConfig): Boolean {
        if (isPremiumUnlocked()) {
            saveMockupToGallery(
                logoConfig, false
            )
        } else {
            // Chưa PRO → hiển thị dialog preview + lưu/nâng cấp
            createMockupDialog(
                logoConfig,
                bitmap
            )?.also {
                // Kept so the purchase callback can dismiss this dialog after a successful
                // purchase.
                saveMockupDialogFragment = it
                it.show(supportFragmentManager, SaveMockupDialogFragment::class.java.simpleName)
            }
        }
        return true
    }

    private fun saveMockupFromDialog(config: LogoConfig) {
        saveMockupToGallery(
            config, true
        )
    }

    private fun setPendingConfig(config: LogoConfig) {
        this.pendingConfig = config
    }

    /**
     * Callback khi user bấm nút share trên một mockup cụ thể.
     * Chia sẻ ảnh mockup qua Android Share Sheet.
     *
     * @param uri Uri của file mockup đã lưu
     */
    private fun onMockupShare(uri: Uri) {
        shareImage(
            uri
        )
    }

    private fun shareImage(uri: Uri) {
        if (isSharing) return
        isSharing = true

        val intent = Intent(
            Intent.ACTION_SEND
        ).apply {
            type = "image/*"
            // Lets the receiving app open a content Uri it has no permission of its own to read.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(
                Intent.EXTRA_STREAM,
                uri
            )
            putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.a_photo)
            )
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.photo_made_by, "com.solvenor.three.logomaker")
            )
        }

        // A null result means no installed app handles ACTION_SEND for images, so the chooser is
        // never shown.
        if (intent.resolveActivity(packageManager) != null) {
            try {
                App.skipNextAppOpenAd()
                val chooser = Intent.createChooser(
                    intent,
                    getString(R.string.share_with)
                )
                shareLauncher.launch(chooser)
            } catch (e: Exception) {
                // Any launch failure clears the guard, otherwise sharing would stay blocked until
                // the next resume.
                isSharing = false
                Log.e(TAG, "Error starting share activity", e)
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
            }
        } else {
            isSharing = false
            Toast.makeText(this, getString(R.string.no_app_available_to_share), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        isSharing = false
        // The chooser of a send intent gives RESULT_CANCELED whether or not something was shared,
        // so only RESULT_OK says anything.
        if (result.resultCode == RESULT_OK) {
            Toast.makeText(this, getString(R.string.share_successful), Toast.LENGTH_SHORT).show()
        }
    }

    // ── Backup state cho rotation ────────────────────────────────────────────

    /** Map savedUris từ adapter để restore sau rotation */
    private var downloadedMockups: HashMap<Int, String>? = null

    private fun inflateBinding(): MockupPreviewBinding {
        return MockupPreviewBinding.inflate(
            layoutInflater
        )
    }

    /** Đọc bitmap gốc từ intent */
    private fun loadBitmapFromIntent(): Bitmap? {
        // Ưu tiên 1: intent data (Uri)
        val uri = intent.data
        // The intent data takes priority; if it is present but fails to decode, the method returns
        // null without trying the path extra.
        if (uri != null) {
            imageUri = uri
            return loadBitmapFromUri(
                uri
            ).also {
                if (it == null) Log.e(
                    TAG,
                    "Failed to load bitmap from Uri: $uri"
                )
            }
        }

        // Ưu tiên 2: imagePath (chuỗi Uri hoặc file path)
        imagePath = intent.getStringExtra("key_image_path")
        // Copied to a local val so the null check smart-casts, which a var property does not
        // allow.
        val path = imagePath
        if (path != null) {
            // Strings with a content or file scheme go through loadBitmapFromUri; anything else is
            // treated as a filesystem path.
            if (path.startsWith("content://") || path.startsWith("file://")) {
                val parsedUri = Uri.parse(path)
                imageUri = parsedUri
                return loadBitmapFromUri(parsedUri).also {
                    if (it == null) Log.e(
                        TAG,
                        "Failed to load bitmap from Uri: $parsedUri"
                    )
                }
            } else {
                File(
                    path
                ).let { file ->
                    if (file.exists() && file.canRead()) {
                        // decodeFile returns null for data it cannot decode, and that null is
                        // passed back to the caller.
                        return BitmapFactory.decodeFile(
                            path
                        ).also {
                            if (it == null) Log.e(
                                TAG,
                                "Failed to decode bitmap from file: $path"
                            )
                        }
                    } else {
                        Log.e(TAG, "File does not exist or is not readable: $path")
                    }
                }
            }
        }

        // Không tìm thấy nguồn ảnh hợp lệ
        Log.e(TAG, "No valid bitmap source found in intent")
        return null
    }

    /** Load bitmap từ Uri (content hoặc file Uri) */
    private fun loadBitmapFromUri(uri: Uri): Bitmap? {
        return try {
            // Content Uris are read through ContentResolver, with the stream closed by use; a null
            // stream yields null.
            when (uri.scheme) {
                "content" -> {
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        BitmapFactory.decodeStream(
                            inputStream
                        )
                    }
                }

                "file" -> uri.path?.let { path ->
                    val file = File(path)
                    if (file.exists() && file.canRead()) {
                        BitmapFactory.decodeFile(
                            file.absolutePath
                        )
                    } else {
                        Log.e(TAG, "File from Uri does not exist or is not readable: ${uri.path}")
                        null
                    }
                }

                else -> {
                    Log.w(
                        TAG,
                        "Unsupported Uri scheme: ${uri.scheme}"
                    )
                    null
                }
            }
        } catch (e: IOException) {
            Log.e(
                TAG,
                "Error loading bitmap from Uri: $uri",
                e
            )
            null
        } catch (e: SecurityException) {
            Log.e(
                TAG,
                "Permission denied for Uri: $uri",
                e
            )
            null
        }
    }

    /** Lưu mockup bitmap vào thư mục LogoMaker/LogoMockup qua [MediaSaver] */
    private fun saveMockupToGallery(config: LogoConfig, showBorder: Boolean = true) {
        // The file name is the formatted timestamp plus ".png", under the "LogoMaker/LogoMockup"
        // folder.
        val fileName = TimestampFormatter.getInstance().formatTimestamp() + ".png"
        // If bitmap, the render or MediaSaver gives null, the chain stops silently, with no toast
        // and no adapter update.
        bitmap?.let { background ->
            config.getMockupPreviewBitmap(
                applicationContext,
                background,
                background.width,
                background.height,
                showBorder
            )?.let { mockupBitmap ->
                MediaSaver.saveBitmap(
                    applicationContext,
                    mockupBitmap,
                    fileName,
                    "LogoMaker/LogoMockup"
                )?.let { uri ->
                    Toast.makeText(this, getString(R.string.save_mockup_success), Toast.LENGTH_SHORT).show()
                    // Recording the Uri makes it appear in getSavedUris, which is what
                    // onSaveInstanceState persists.
                    mockupAdapter.setSavedUri(config, uri)
                }
            }
        }
    }

    // ── AI integration ──────────────────────────────────────────────────────

    /** Báo cáo / undo báo cáo — cập nhật trạng thái nút báo cáo */
    private fun setReported(reported: Boolean) {
        isReported = reported
        // Updates the report button through ViewStateHelper so it matches the reported flag.
        ViewStateHelper.applyState(binding.btnReport, reported)
        // Truyền kết quả về activity gọi
        if (reported) {
            // The result is set only when reported is true; setting it to false later leaves an
            // earlier RESULT_OK in place.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_AI_REPORTED, true))
        }
    }

    private fun showAiResult(reported: Boolean) {
        binding.btnReport.visibility = View.VISIBLE
        setReported(reported)

        val engine = AiEngine.getOrCreate()
        // Registered with this activity as owner; a Reported state marks the button, and Hidden
        // returns both flags to the caller and closes the screen.
        engine.registerReportListener(this) { result ->
            when (result) {
                is ReportState.Reported -> setReported(true)
                ReportState.Hidden -> {
                    setResult(
                        RESULT_OK, Intent().putExtra(EXTRA_AI_REPORTED, true)
                            .putExtra(EXTRA_AI_HIDE, true)
                    )
                    finish()
                }
            }
        }

        binding.btnReport.setOnClickListener { view: View ->
            val reportEngine = AiEngine.getOrCreate()
            // With no bitmap, the click is ignored; the job id may be null when the extra is
            // absent.
            val currentBitmap = bitmap ?: return@setOnClickListener
            val jobId = intent.getStringExtra(EXTRA_AI_JOB_ID)
            reportEngine.showBitmapReportDialog(
                this,
                currentBitmap,
                jobId = jobId,
                feature = "magic_ai"
            )
        }
    }

    /**
     * Keys shared with callers that start this activity or read its result.
     */
    companion object {
        const val TAG = "MockupPreviewActivity"

        const val KEY_MOCKUP_POSITION = "key_mockup_position"
        const val KEY_MOCKUP_DOWNLOADED = "key_mockup_downloaded"

        const val EXTRA_AI_RESULT = "extra_ai_result"
        const val EXTRA_AI_REPORTED = "extra_ai_reported"
        const val EXTRA_AI_JOB_ID = "extra_ai_job_id"
        const val EXTRA_AI_HIDE = "extra_ai_hide"
    }
}
