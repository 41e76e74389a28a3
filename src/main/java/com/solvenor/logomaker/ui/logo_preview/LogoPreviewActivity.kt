/*
 * Shows a logo image received through the launching intent over a checkerboard background, with a
 * horizontal strip of mockups, and lets the user share it, open a mockup preview or go home.
 * onCreate wires back handling and buttons, then initViews loads the bitmap through
 * loadBitmapFromIntent, which also records imageUri or imagePath. Those two fields then drive
 * sharing and the extras passed to MockupPreviewActivity, with the Uri preferred over the path.
 * The shareInProgress flag blocks repeated share taps; onResume clears it, and so does each path
 * that launches nothing. Leaving by back or the home button goes through the interstitial call
 * first.
 */
package com.solvenor.logomaker.ui.logo_preview

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanbenix.adsmodule.InterstitialAdManager
import com.lanbenix.ratemodule.RateDialog
import com.solvenor.logomaker.App
import com.solvenor.logomaker.MainMenuActivity
import com.solvenor.logomaker.base.BaseActivity
import com.solvenor.three.logomaker.R
import app.databinding.ActivityLogoPreviewBinding
import app.common2.AppPrefs
import app.common2.AppUtils
import app.common2.ImageUtils
import java.io.File
import java.io.IOException

class LogoPreviewActivity : BaseActivity() {

    companion object {
        const val TAG = "LogoPreviewActivity"
        const val GO_HOME_KEY = "key_go_home"
    }

    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView before any
     * other use.
     */
    val binding: ActivityLogoPreviewBinding by lazy { ActivityLogoPreviewBinding.inflate(layoutInflater) }

    private lateinit var mockupAdapter: SmallMockupAdapter

    /**
     * Set by initViews. When it stays null, the activity finishes instead of building the mockup
     * list.
     */
    private var sourceBitmap: Bitmap? = null
    private var imageUri: Uri? = null
    private var imagePath: String? = null
    private var shareInProgress = false


    private fun exitWithAd() {
        InterstitialAdManager.getInstance().showInterstitial(this) {
            finish()
        }
    }




    /**
     * Side effect: fills imageUri or imagePath, which later sharing and mockup launches read. The
     * data Uri wins; the "key_image_path" extra is read only when it is absent.
     */
    private fun loadBitmapFromIntent(): Bitmap? {
        // Try the intent's data Uri first
        imageUri = intent.data
        if (imageUri != null) {
            // The !! is needed because imageUri is a mutable property and cannot be smart-cast,
            // even though it was just checked.
            val bitmap = loadBitmapFromUri(imageUri!!)
            if (bitmap == null) {
                Log.e(TAG, "Failed to load bitmap from Uri: $imageUri")
            }
            return bitmap
        }

        // Fall back to the image path extra
        imagePath = intent.getStringExtra("key_image_path")
        if (imagePath != null) {
            // On Android Q and later the extra is treated as a Uri string, so a plain path with no
            // scheme reaches the unsupported-scheme branch of loadBitmapFromUri and yields null.
            if (AppUtils.isAndroidQOrLater()) {
                imageUri = Uri.parse(imagePath)
                val bitmap = loadBitmapFromUri(imageUri!!)
                if (bitmap == null) {
                    Log.e(TAG, "Failed to load bitmap from Uri: $imageUri")
                }
                return bitmap
            } else {
                // Convert String to File with permission check
                val file = File(imagePath!!)
                if (file.exists() && file.canRead()) {
                    val bitmap = BitmapFactory.decodeFile(imagePath)
                    if (bitmap == null) {
                        Log.e(TAG, "Failed to decode bitmap from file: $imagePath")
                    }
                    return bitmap
                } else {
                    Log.e(TAG, "File does not exist or is not readable: $imagePath")
                }
            }
        }

        // Return null if no valid data source
        Log.e(TAG, "No valid bitmap source found in intent")
        return null
    }

    /**
     * Load bitmap from various URI schemes with proper permission handling
     * @param uri The URI to load from
     * @return Bitmap or null if loading fails
     */
    private fun loadBitmapFromUri(uri: Uri): Bitmap? {
        // Only the content and file schemes decode; anything else logs and returns null.
        // IOException and SecurityException also map to null, while other exceptions propagate to
        // the caller.
        return try {
            when (uri.scheme) {
                "content" -> {
                    // Handle content:// URIs
                    contentResolver.openInputStream(uri)?.use { inputStream ->
                        BitmapFactory.decodeStream(inputStream)
                    }
                }
                "file" -> {
                    // Handle file:// URIs
                    val filePath = uri.path
                    if (filePath != null) {
                        val file = File(filePath)
                        if (file.exists() && file.canRead()) {
                            BitmapFactory.decodeFile(file.absolutePath)
                        } else {
                            Log.e(TAG, "File from Uri does not exist or is not readable: ${uri.path}")
                            null
                        }
                    } else {
                        null
                    }
                }
                else -> {
                    Log.w(TAG, "Unsupported Uri scheme: ${uri.scheme}")
                    null
                }
            }
        } catch (e: IOException) {
            Log.e(TAG, "Error loading bitmap from Uri: $uri", e)
            null
        } catch (e: SecurityException) {
            Log.e(TAG, "Permission denied for Uri: $uri", e)
            null
        }
    }

    /**
     * Share the current image
     */
    private fun shareCurrentImage() {
        // Drops taps while a share is pending; the flag is cleared in onResume after returning
        // from the chooser.
        if (shareInProgress) return
        shareInProgress = true

        // Try Uri-based sharing first
        imageUri?.let { uri ->
            shareUri(uri)
            // Non-local return from shareCurrentImage (let is inline), so the path fallback runs
            // only when imageUri is null.
            return
        }

        // Fall back to the image path
        imagePath?.let { path ->
            shareFromPath(path)
            return
        }

        // Nothing was launched, so the flag is cleared here, or every later tap would be ignored
        // until the next resume.
        shareInProgress = false
        Toast.makeText(this, "No image available to share", Toast.LENGTH_SHORT).show()
    }

    private fun initViews() {
        sourceBitmap = loadBitmapFromIntent()

        binding.imgLogo.setImageBitmap(sourceBitmap)

        // Width and height are zero before layout, so the checkerboard is built in a layout
        // listener. It stays registered and rebuilds the bitmap on every layout pass at the view's
        // current size.
        binding.imgBackground.viewTreeObserver.addOnGlobalLayoutListener {
            val cellSizeDp = 10 // 10dp checker size
            val density = binding.imgBackground.resources.displayMetrics.density
            // toInt truncates: at density 2.75, 10 dp gives 27.5 and becomes 27 px per cell.
            val cellSizePx = (cellSizeDp * density).toInt()
            val bitmapSimpleView =
                ImageUtils.createCheckerboardBitmap(
                    binding.imgBackground.width,
                    binding.imgBackground.height,
                    cellSizePx
                )
            binding.imgBackground.setImageBitmap(bitmapSimpleView)

        }

        // Setup RecyclerView with small mockups
        sourceBitmap?.let { bitmap ->
            // Get logo configurations and convert to MockupItems
            val logoConfigs = LogoConfig.getAllConfigs(applicationContext)
            val mockupItems = mutableListOf<MockupItem>()
            // One MockupItem per configuration, in the order getAllConfigs returns them.
            mockupItems.addAll(logoConfigs.map { MockupItem.MockupLogo(it) })

            // Create adapter with proper mockup data
            mockupAdapter = SmallMockupAdapter(
                logoBitmap = bitmap,
                mockupList = mockupItems,
                onMockupClick = { position ->
                    try {
                        val intent = Intent(this, MockupPreviewActivity::class.java)

                        // Pass the appropriate image data based on what was provided
                        if (imageUri != null) {
                            intent.putExtra("key_image_path", imageUri.toString())
                        } else {
                            intent.putExtra("key_image_path", imagePath)
                        }

                        intent.putExtra("key_mockup_position", position)
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                    }
                }
            )

            binding.rvMockups.apply {
                layoutManager = LinearLayoutManager(
                    this@LogoPreviewActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = mockupAdapter
            }
        } ?: run {
            // If bitmap is null, finish the activity
            finish()
        }
    }

    private fun setupNavigationAndBack() {
        // Routed through the dispatcher so the toolbar arrow and the system back take the same
        // path into exitWithAd.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Registered with this activity as lifecycle owner; it consumes back, so finishing happens
        // only inside the interstitial callback.
        onBackPressedDispatcher.addCallback(this) {
            exitWithAd()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupNavigationAndBack()
        setupClickListeners()
        initViews()

        if (!AppPrefs.getInstance(this).isRated()) {
            showConsentDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the share chooser resumes this activity, which re-enables the share
        // button.
        shareInProgress = false
    }

    private fun shareUri(uri: Uri?) {
        if (uri != null) {
            val shareIntent =
                Intent(Intent.ACTION_SEND).apply {
                    type = "image/*"
                    // Lets the receiving app read a content Uri it would otherwise have no access
                    // to.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(Intent.EXTRA_STREAM, uri)
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.a_photo))
                    putExtra(Intent.EXTRA_TEXT, getString(R.string.photo_made_by, "com.solvenor.three.logomaker"))
                }

            startShareChooser(shareIntent)
        }
    }

    /**
     * Fallback method for sharing using FileProvider for file paths
     */
    private fun shareFromPath(path: String?) {
        if (path == null) return
        try {
            // Try to create Uri from path first; a plain file path has no scheme and goes to
            // FileProvider below
            val uri = path.toUri()
            require(uri.scheme != null)
            shareUri(uri)
        } catch (e: Throwable) {
            // If that fails, try FileProvider approach for file paths
            val file = File(path)
            if (file.exists() && file.canRead()) {
                // The authority must match a FileProvider declared in the manifest, and that
                // provider's configured paths must cover the file.
                val uri = FileProvider.getUriForFile(
                    this,
                    "com.solvenor.three.logomaker.provider",
                    file
                )

                val shareIntent =
                    Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        putExtra(Intent.EXTRA_STREAM, uri)
                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.a_photo))
                        putExtra(
                            Intent.EXTRA_TEXT,
                            getString(R.string.photo_made_by, "com.solvenor.three.logomaker")
                        )
                    }

                startShareChooser(shareIntent)
            } else {
                // An unreadable or missing file shares nothing, so the guard flag is cleared here.
                shareInProgress = false
            }
        }
    }

    private fun showConsentDialog() {
        // The callback passed to create calls App.skipNextAppOpenAd and marks the app as rated,
        // which stops onCreate from showing this dialog again.
        RateDialog
            .create(
                this,
                "com.solvenor.three.logomaker",
            ) {
            App.skipNextAppOpenAd()
            AppPrefs.getInstance(this).setRated(true)
        }.display()
    }


    private fun startShareChooser(shareIntent: Intent) {
        if (shareIntent.resolveActivity(packageManager) != null) {
            App.skipNextAppOpenAd()
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)))
        } else {
            shareInProgress = false
            Toast
                .makeText(
                    this,
                    getString(R.string.no_app_available_to_share),
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }

    fun setupClickListeners() {
        with(binding) {
            btnHome.setOnClickListener {
                InterstitialAdManager.getInstance().showInterstitial(this@LogoPreviewActivity) {
                    val intent = Intent(this@LogoPreviewActivity, MainMenuActivity::class.java).apply {
                        // CLEAR_TASK with NEW_TASK empties the current task, so the main menu
                        // starts as its only activity. finish then closes this screen as well.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                    finish()
                }
            }

            btnShare.setOnClickListener {
                shareCurrentImage()
            }

            btnMockup.setOnClickListener {
                InterstitialAdManager.getInstance().showInterstitial(this@LogoPreviewActivity) {
                    val intent = Intent(this@LogoPreviewActivity, MockupPreviewActivity::class.java)
                    // Pass the appropriate image data based on what was provided
                    if (imageUri != null) {
                        intent.putExtra("key_image_path", imageUri.toString())
                    } else {
                        intent.putExtra("key_image_path", imagePath)
                    }
                    // The mockup button always opens at position 0, and unlike home it leaves this
                    // activity on the back stack.
                    intent.putExtra("key_mockup_position", 0)
                    startActivity(intent)
                }
            }
        }
    }

}
