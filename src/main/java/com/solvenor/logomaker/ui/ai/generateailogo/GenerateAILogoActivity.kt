/*
 * Runs AI logo generation for one template and one source image. The template from the intent goes
 * to the view model, and the view model's UI state decides which of the loading, error or success
 * panels is visible. After a result or an error, the screen enters explore mode, where the toolbar
 * offers share, download, regenerate, report and mockup actions. Report and hide outcomes come
 * back through the mockup activity result or the engine's report listener. Back presses do nothing
 * until the view model's deadline passes or explore mode begins, and a default-network callback,
 * live from onStart to onStop, warns about a lost connection only before explore mode.
 */
package com.solvenor.logomaker.ui.ai.generateailogo

import aiengine.AiEngine
import app.text.state.Recovery as RecoveryAction
import app.text.state.ReportState
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.solvenor.logomaker.App
import com.solvenor.logomaker.MainMenuActivity
import com.solvenor.logomaker.base.BaseActivity
import com.solvenor.logomaker.model.template.AITemplate
import com.solvenor.logomaker.ui.ai.generateailogo.GenerateAILogoViewModel.UiState
import com.solvenor.logomaker.ui.logo_preview.MockupPreviewActivity
import com.solvenor.three.logomaker.R
import app.databinding.ActivityGenerateAiLogoBinding
import app.dialog.CheckboxDialog
import com.solvenor.logomaker.helper.ViewStateHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class GenerateAILogoActivity : BaseActivity() {
    /**
     * The view model outlives configuration changes, which is why onCreate checks isRequesting to
     * see whether a generation is already running.
     */
    private val viewModel: GenerateAILogoViewModel by viewModels()
    private val binding: ActivityGenerateAiLogoBinding by lazy {
        ActivityGenerateAiLogoBinding.inflate(layoutInflater)
    }
    /**
     * Source image as a file path or content URI from the intent; shown as the original preview
     * and passed to every generate call.
     */
    private var imagePath: String = ""
    /**
     * Runs when the share chooser returns and clears sharing so shareImage can run again;
     * actionInProgress is cleared separately in onResume.
     */
    private val shareLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { sharing = false }
    /**
     * A reported flag marks the result as pending and updates the report button, and a hide flag
     * closes this screen through finishWithResult; a result without data is ignored.
     */
    private val mockupLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult

        if (data.getBooleanExtra("extra_ai_reported", false)) {
            viewModel.isResultPending = true
            ViewStateHelper.applyState(binding.reportButton, true)
        }

        if (data.getBooleanExtra("extra_ai_hide", false)) {
            finishWithResult()
        }
    }
    /**
     * Recovery that the regenerate button performs, copied from the last error state; before any
     * error it means a fresh generate.
     */
    private var nextAction: RecoveryAction = RecoveryAction.RETRY_GENERATE
    /**
     * Holds the jobId of the last error state, which onRegenerateClick passes to fetchResult when
     * nextAction is FETCH_RESULT.
     */
    private var resultImageUrl: String? = null

    /**
     * True while a share is being prepared or the chooser is open, so a second share stops early.
     */
    private var sharing = false
    private var toast: Toast? = null
    /**
     * Decoded result kept for the report dialog; null until a Success state arrives.
     */
    private var logoBitmap: Bitmap? = null
    /**
     * Becomes true once the user downloads, which makes finishWithResult return RESULT_OK instead
     * of RESULT_CANCELED.
     */
    private var hasResult = false
    /**
     * Gates the back handler: while false, back presses are consumed without showing the exit
     * dialog.
     */
    private var canShowExitConfirm = false
    /**
     * Only enterExploreMode sets this and nothing clears it, so connection warnings stop for the
     * rest of the activity's life.
     */
    private var exploreMode = false
    /**
     * Guard against overlapping share and mockup taps, reset in onResume, which runs on return
     * from the launched screens.
     */
    private var actionInProgress = false
    var dialog: AlertDialog? = null
    private var connectionDialog: AlertDialog? = null
    private val connectivityManager by lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    /**
     * ConnectivityManager calls these on its own thread, so both switch to the UI thread before
     * touching dialogs.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            runOnUiThread { onNetworkAvailable() }
        }

        override fun onLost(network: Network) {
            runOnUiThread { onNetworkLost() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backCallback)

        // Outcomes of the engine's report dialog arrive here and are handled like those from the
        // mockup screen.
        AiEngine.getOrCreate().registerReportListener(this) {
            onResultReceived(it)
        }

        // imagePath must be read before observeState starts, because the template collector passes
        // imagePath to generate.
        readIntentExtras()
        setupListeners()
        observeState()

        // With a request already in flight, the toolbar is blanked and resetToolbarState starts
        // the countdown itself, so the return keeps it from starting twice.
        if (viewModel.isRequesting && !exploreMode) {
            resetToolbarState()
            return
        }
        if (!exploreMode) startExploreCountdown()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from settings, the chooser or the mockup screen re-enables the share and
        // mockup buttons.
        actionInProgress = false
    }

    override fun onStart() {
        super.onStart()
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onStop() {
        super.onStop()
        // unregisterNetworkCallback throws if the callback is not registered, so that failure is
        // swallowed; the dialog is dismissed because no further callback will close it.
        runCatching {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        }
        connectionDialog?.dismiss()
    }

    private fun readIntentExtras() {
        // A missing template reaches setTemplate as null, and the template collector skips null
        // values.
        val item = intent.extras?.getParcelable<AITemplate>(EXTRA_ITEM_SELECT)
        imagePath = intent.extras?.getString(EXTRA_IMAGE_PATH).orEmpty()
        loadPreviewImage()

        viewModel.setTemplate(item)

        // The compare button stays hidden, even though its hold-to-compare listener is attached.
        binding.mirrorButton.isVisible = false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding.shareButton.setOnClickListener { onShareClick() }
        binding.homeButton.setOnClickListener { onHomeClick() }
        binding.regenerateButton.setOnClickListener { onRegenerateClick() }
        binding.brandIdentifyButton.setOnClickListener { onMockupClick() }
        binding.downloadButton.setOnClickListener { onConfirmClick() }
        binding.reportButton.setOnClickListener { onSaveClick() }
        // Hold the mirror button to hide the generated image and compare with the original
        binding.mirrorButton.setOnTouchListener(View.OnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> binding.generatedImage.visibility = View.INVISIBLE
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> binding.generatedImage.visibility = View.VISIBLE
            }
            // Returning true consumes ACTION_DOWN, which is what makes the later ACTION_UP or
            // ACTION_CANCEL arrive and restore the image.
            true
        })
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClick() }
    }

    private fun observeState() {
        lifecycleScope.launch {
            // The template read from the intent starts the generation, once per view model.
            viewModel.templateFlow.collect { template ->
                if (template != null && !viewModel.isRequesting) viewModel.generate(template, imagePath)
            }
        }

        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is UiState.Generating -> showContainer(binding.loadingContainer)

                    is UiState.Success -> {
                        // imageBase64 is decoded again at share and mockup time, because those
                        // paths recycle their own bitmap.
                        logoBitmap = viewModel.decodeBase64ToBitmap(viewModel.imageBase64)
                        binding.generatedImage.setImageBitmap(logoBitmap)
                        showContainer(binding.successContainer)
                        // Success and error both end in explore mode.
                        enterExploreMode()
                    }

                    is UiState.Error -> {
                        updateState(state)
                        showContainer(binding.errorContainer)
                        enterExploreMode()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Example: FETCH_RESULT shows the button labelled as get result, FIX_INPUT hides it and asks
     * for another image, and a 429 status replaces the title and description with the rate-limit
     * texts.
     */
    private fun updateState(state: UiState.Error) {
        nextAction = state.recovery
        resultImageUrl = state.jobId
        // The retry button is shown only for recoverable errors. FETCH_RESULT fetches the
        // finished job's result instead of generating again.
        val canRetry = state.recovery == RecoveryAction.RETRY_GENERATE ||
            state.recovery == RecoveryAction.FETCH_RESULT
        binding.regenerateButton.isVisible = canRetry
        binding.regenerateButton.setText(
            if (state.recovery == RecoveryAction.FETCH_RESULT) R.string.get_result
            else R.string.re_generate
        )
        if (state.statusCode == 429) {
            binding.errorTitleText.setText(R.string.rate_limit_title)
            binding.errorDescText.setText(R.string.rate_limit_message)
        } else {
            binding.errorDescText.setText(
                if (state.recovery == RecoveryAction.FIX_INPUT) R.string.please_try_another_image
                else R.string.an_error_occurred
            )
        }
    }

    /**
     * Exactly one of the three panels is visible after this call, and the report button shows only
     * together with the success panel.
     */
    fun showContainer(view: View) {
        binding.loadingContainer.isVisible = false
        binding.errorContainer.isVisible = false
        binding.successContainer.isVisible = false
        view.isVisible = true
        binding.reportButton.isVisible = view == binding.successContainer
    }

    private fun onNetworkAvailable() {
        dismissConnectionDialog()
    }

    private fun onNetworkLost() {
        // Loss of connection is reported only before explore mode.
        if (!exploreMode) showConnectionDialog()
    }

    private fun showConnectionDialog() {
        // Stops a second dialog from stacking when loss is reported repeatedly.
        if (connectionDialog?.isShowing == true) return
        connectionDialog = AlertDialog.Builder(this)
            .setTitle(R.string.no_connection_title)
            .setMessage(R.string.reconnect_to_continue)
            .setCancelable(true)
            .setPositiveButton(R.string.open_settings) { _, _ ->
                App.skipNextAppOpenAd()
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            .create()
        connectionDialog?.show()
    }

    private fun dismissConnectionDialog() {
        connectionDialog?.dismiss()
    }

    /**
     * Also lifts the back gate at once, even if the countdown has not yet run out.
     */
    private fun enterExploreMode() {
        exploreMode = true
        canShowExitConfirm = true
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.toolbar.title = getString(R.string.explore_ideas)
        binding.toolbarActions.isVisible = true
    }

    /**
     * Example: a deadline 8000 ms from now waits 8000 ms before enabling the exit confirm and
     * showing the close icon, while a deadline already past does both at once. The delay runs in
     * lifecycleScope and is cancelled with the activity.
     */
    private fun startExploreCountdown() {
        val remaining = viewModel.deadline - System.currentTimeMillis()
        if (remaining <= 0) {
            canShowExitConfirm = true
            binding.toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
            return
        }
        lifecycleScope.launch {
            delay(remaining)
            canShowExitConfirm = true
            binding.toolbar.setNavigationIcon(R.drawable.ic_close_black_24dp)
        }
    }

    private fun navigateToMainMenu() {
        val intent = Intent(this, MainMenuActivity::class.java).apply {
            // CLEAR_TOP with SINGLE_TOP brings an existing main menu forward and removes
            // activities above it instead of stacking a new one.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
        finish()
    }

    private fun finishWithResult() {
        val data = Intent().apply { putExtra(EXTRA_HIDDEN, true) }
        // The hidden flag is always set; the result code only says whether a download happened.
        setResult(if (hasResult) RESULT_OK else RESULT_CANCELED, data)
        finish()
    }

    private fun showExitDialog() {
        CheckboxDialog.show(this)
            .setMessage(R.string.exit_generate_confirm)
            .setPositiveListener {}
            .setNegativeListener {
                // The negative choice cancels the running generation and leaves; the positive
                // choice keeps the user here.
                viewModel.cancelGenerate()
                finish()
            }
            .showDialog()
    }

    private fun shareIntent(intent: Intent) {
        // With no app to handle the intent, both guards are released and a toast is shown instead
        // of the chooser.
        val activityIntent = intent.resolveActivity(packageManager)

        if (activityIntent != null) {
            App.skipNextAppOpenAd()
            val chooserIntent = Intent.createChooser(intent, getString(R.string.share_with))
            shareLauncher.launch(chooserIntent)
        } else {
            sharing = false
            actionInProgress = false
            // Cancelling the previous toast keeps quick repeated taps from queuing messages.
            toast?.cancel()
            toast = Toast.makeText(
                this, getString(R.string.no_app_available_to_share), Toast.LENGTH_SHORT,
            )
            toast?.show()
        }
    }

    private fun shareImage() {
        if (viewModel.imageBase64 == null) {
            actionInProgress = false
            return
        }
        try {
            // A share already under way stops here, and actionInProgress stays set until onResume.
            if (sharing) return
            sharing = true
            val bitmap = viewModel.decodeBase64ToBitmap(viewModel.imageBase64) ?: run {
                sharing = false
                actionInProgress = false
                return
            }
            val cacheDir = File(cacheDir, "shared_images")
            // Each share writes a new timestamped PNG at full quality into a cache subfolder.
            cacheDir.mkdirs()
            val imageFile = File(cacheDir, "ai_logo_${System.currentTimeMillis()}.png")
            FileOutputStream(imageFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            // The bitmap is needed only for compression, so it is recycled before the intent is
            // built.
            bitmap.recycle()
            // The file is exposed through a FileProvider whose authority is the package name plus
            // .provider, and the read grant lets the receiving app open it.
            val imageUri = FileProvider.getUriForFile(this, "$packageName.provider", imageFile)
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, imageUri)
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.photo_made_by, "com.solvenor.three.logomaker"))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            shareIntent(share)
        } catch (e: Exception) {
            sharing = false
            actionInProgress = false
            Log.e("GenerateAILogo", "Share error", e)
        }
    }

    private fun saveAndOpenMockup() {
        // A missing or undecodable image releases the guard and does nothing else.
        val bitmap = viewModel.imageBase64?.let { viewModel.decodeBase64ToBitmap(it) } ?: run {
            actionInProgress = false
            return
        }
        try {
            val outDir = File(cacheDir, "brand_images")
            outDir.mkdirs()
            val outFile = File(outDir, "ai_logo_${System.currentTimeMillis()}.png")
            FileOutputStream(outFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            bitmap.recycle()
            // The mockup screen gets the file path, the report state and the job id, and its
            // answer comes back through mockupLauncher.
            val intent = Intent(this, MockupPreviewActivity::class.java).apply {
                putExtra("key_image_path", outFile.absolutePath)
                putExtra("extra_ai_result", true)
                putExtra("extra_ai_reported", viewModel.isResultPending)
                putExtra("extra_ai_job_id", viewModel.jobId)
            }
            mockupLauncher.launch(intent)
        } catch (e: Exception) {
            actionInProgress = false
            Log.e("GenerateAILogo", "openMockup error", e)
        }
    }

    private fun loadPreviewImage() {
        val imageUri = if (imagePath.startsWith("content://")) Uri.parse(imagePath)
                       else Uri.fromFile(File(imagePath))
        Glide.with(this).load(imageUri).into(binding.originalImage)
    }

    private fun resetToolbarState() {
        canShowExitConfirm = false
        binding.toolbar.navigationIcon = null
        binding.toolbar.title = ""
        binding.toolbarActions.isVisible = false
        startExploreCountdown()
    }

    /**
     * Enabled from construction, so it replaces the default back behaviour; back presses before
     * canShowExitConfirm are consumed without effect.
     */
    val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (canShowExitConfirm) showExitDialog()
        }
    }

    private fun onConfirmClick() {
        // A running download is not restarted; setting hasResult lets a later finishWithResult
        // return RESULT_OK.
        if (viewModel.uiState.value is UiState.Downloading) return
        viewModel.downloadImage()
        hasResult = true
        setResult(RESULT_OK)
    }

    private fun onRegenerateClick() {
        if (!isNetworkAvailable()) {
            toast?.cancel()
            toast = Toast.makeText(this, R.string.check_your_connect, Toast.LENGTH_SHORT)
            toast?.show()
            return
        }
        // FETCH_RESULT retrieves the finished job by id, and any other recovery generates again
        // from the current template; a null id or template turns the tap into a no-op.
        if (nextAction == RecoveryAction.FETCH_RESULT) {
            viewModel.fetchResult(resultImageUrl ?: return)
        } else {
            viewModel.generate(viewModel.templateFlow.value ?: return, imagePath)
        }
    }

    private fun onShareClick() {
        if (actionInProgress) return
        actionInProgress = true
        shareImage()
    }

    private fun onHomeClick() {
        navigateToMainMenu()
    }

    private fun onMockupClick() {
        if (actionInProgress) return
        actionInProgress = true
        saveAndOpenMockup()
    }

    private fun onNavigateUpClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onSaveClick() {
        val engine = AiEngine.getOrCreate()
        // The report dialog needs the decoded result, so the tap does nothing before a Success
        // state.
        val thumbnailPath = logoBitmap ?: return

        engine.showBitmapReportDialog(
            this,
            thumbnailPath,
            jobId = viewModel.jobId,
            feature = "magic_ai",
        )
    }

    /**
     * Reported marks the result as pending and updates the report button, as the mockup path does;
     * Hidden closes the screen with EXTRA_HIDDEN set.
     */
    private fun onResultReceived(result: ReportState) {
        when (result) {
            is ReportState.Reported -> {
                viewModel.isResultPending = true
                ViewStateHelper.applyState(binding.reportButton, true)
            }
            ReportState.Hidden -> {
                finishWithResult()
            }
        }
    }

    companion object {
        const val EXTRA_HIDDEN = "extra_hidden"
        val EXTRA_IMAGE_PATH = "image_path"
        val EXTRA_ITEM_SELECT = "item_select_extra"

        /**
         * Packs the two extras that readIntentExtras reads back.
         */
        fun createIntent(context: Context, aiTemplate: AITemplate, path: String): Intent {
            return Intent(context, GenerateAILogoActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable(EXTRA_ITEM_SELECT, aiTemplate)
                    putString(EXTRA_IMAGE_PATH, path)
                })
            }
        }
    }
}
