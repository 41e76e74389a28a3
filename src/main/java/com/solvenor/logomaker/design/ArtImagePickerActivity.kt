/*
 * Lets the user get an image from the system photo picker or the camera, chosen by the pick_method
 * intent extra, then crop it in a CropImageView with a chosen aspect ratio and a rectangle or oval
 * shape. The picker and camera results go to handlePickResult and handleCameraResult, which either
 * load the image into the crop view or cancel. Apply crops off the main thread, stores the bitmap
 * in the shared BitmapCache under KEY_CROPPED_BITMAP and finishes with RESULT_OK. Back, home,
 * cancel, failed picks and crop errors finish with RESULT_CANCELED, and photoUri is the one piece
 * of state kept across recreation.
 */
package com.solvenor.logomaker.design

import app.adapters.RatioAdapter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.canhub.cropper.CropImageView
import com.solvenor.logomaker.base.BaseActivity
import com.solvenor.three.logomaker.R
import app.common2.BitmapCache
import app.databinding.ActivityArtImagePickerBinding
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.OnRatioSelectedListener
import com.canhub.cropper.CropImage

class ArtImagePickerActivity : BaseActivity(), OnRatioSelectedListener, View.OnClickListener {

    private val binding: ActivityArtImagePickerBinding by lazy {
        ActivityArtImagePickerBinding.inflate(layoutInflater)
    }

    /**
     * Created in initAdapter, which onCreate calls before initPickMethod reads it; swapping those
     * calls would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RatioAdapter
    /**
     * Content URI the camera writes into. It is set before TakePicture is launched and restored in
     * onCreate, because the camera result carries only a success flag.
     */
    private var photoUri: Uri? = null

    /**
     * The launchers are registered as field initializers so registration happens before the
     * activity starts, as the Activity Result API requires; a result that arrives after recreation
     * reaches these same callbacks.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
    ) { uri ->
        handlePickResult(uri)
    }

    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
    ) { success ->
        handleCameraResult(success)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Restored before initPickMethod runs, so a camera result delivered to a recreated
        // activity still finds the file to load.
        if (savedInstanceState != null) {
            val uriStr = savedInstanceState.getString(KEY_PHOTO_URI)
            if (uriStr != null) photoUri = Uri.parse(uriStr)
        }

        setupToolbar()
        initAdapter()
        initPickMethod(savedInstanceState)

        // The toolbar home item and the cancel button both go through the dispatcher, so every
        // back path ends here with RESULT_CANCELED.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(RESULT_CANCELED)
                finish()
            }
        })
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(R.string.select_art)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back)
        }
    }

    private fun initPickMethod(savedInstanceState: Bundle?) {
        binding.rvRatio.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvRatio.adapter = adapter

        binding.imgApply.setOnClickListener(this)
        binding.imgCancel.setOnClickListener(this)
        binding.tvRectangle.setOnClickListener(this)
        binding.tvOval.setOnClickListener(this)
        updateCropShape(CropImageView.CropShape.RECTANGLE)

        // Pickers launch only on first creation; after a rotation or other recreation the pending
        // result is delivered to the launchers instead of opening a second picker.
        if (savedInstanceState != null) return

        // 0 = gallery, 1 = camera
        when (intent.getIntExtra("pick_method", 0)) {
            0 -> {
                // If launching throws, for example because nothing can handle the request, the
                // user sees a toast and the caller gets RESULT_CANCELED.
                try {
                    pickImageLauncher.launch(
                        androidx.activity.result.PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            .build(),
                    )
                } catch (e: Exception) {
                    Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
            1 -> {
                // An IOException is only logged; the null file then takes the else branch and
                // cancels.
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                } catch (e: IOException) {
                    Log.e("ArtImagePicker", "Error creating image file", e)
                }

                if (photoFile != null) {
                    // Wraps the app-private file in a content URI the camera app may write to; the
                    // authority must match a declared FileProvider, or getUriForFile throws.
                    val uri = FileProvider.getUriForFile(this, "com.solvenor.three.logomaker.provider", photoFile)
                    if (uri != null) {
                        photoUri = uri
                        takePictureLauncher.launch(uri)
                    }
                } else {
                    setResult(RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    /**
     * The picker returns null when the user dismisses it without choosing, which cancels the whole
     * screen.
     */
    private fun handlePickResult(uri: Uri?) {
        if (uri != null) {
            binding.cropView.setImageUriAsync(uri)
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    private fun handleCameraResult(success: Boolean) {
        if (success) {
            photoUri?.let { binding.cropView.setImageUriAsync(it) }
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        photoUri?.let { outState.putString(KEY_PHOTO_URI, it.toString()) }
    }

    companion object {
        /**
         * Public so the caller can read the cropped bitmap from BitmapCache under the same key
         * after a RESULT_OK.
         */
        const val KEY_CROPPED_BITMAP = "key_cropped_bitmap"
        const val KEY_PHOTO_URI = "key_photo_uri"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgApply -> applyCropImage()
            R.id.imgCancel -> onBackPressedDispatcher.onBackPressed()
            R.id.tvRectangle -> updateCropShape(CropImageView.CropShape.RECTANGLE)
            R.id.tvOval -> updateCropShape(CropImageView.CropShape.OVAL)
        }
    }

    /**
     * showLoading disables the controls first, so a second tap cannot start another crop; they are
     * never re-enabled because every path ends in finish().
     */
    private fun applyCropImage() {
        lifecycleScope.launch {
            showLoading()
            try {
                val bitmap = withContext(Dispatchers.IO) {
                    val cropped = binding.cropView.croppedImage
                    // toOvalBitmap makes the pixels outside the oval transparent; for rectangle
                    // mode, or when no image is loaded and croppedImage is null, the value passes
                    // through unchanged.
                    if (binding.cropView.cropShape == CropImageView.CropShape.OVAL && cropped != null) {
                        CropImage.toOvalBitmap(cropped)
                    } else {
                        cropped
                    }
                }
                // A null result, such as applying before any image has loaded, is reported as a
                // cancel instead of storing nothing in the cache.
                if (bitmap == null) {
                    setResult(RESULT_CANCELED)
                } else {
                    // The cropped bitmap is handed back through the shared bitmap cache
                    BitmapCache.getInstance().cache[KEY_CROPPED_BITMAP] = bitmap
                    setResult(RESULT_OK)
                }
                finish()
            } catch (e: Exception) {
                Log.e("CropImageTask", "Error processing image", e)
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Position 0 means a free crop window; any other position locks it to the adapter's ratio, so
     * a ratio of width 4 and height 3 keeps the window at 4:3.
     */
    override fun onRatioSelected(position: Int) {
        if (position == 0) {
            binding.cropView.setFixedAspectRatio(false)
        } else {
            val ratio = adapter.getRatio(position)
            binding.cropView.setAspectRatio(ratio.width, ratio.height)
        }
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.imgApply.isEnabled = false
        binding.imgCancel.isEnabled = false
        binding.tvRectangle.isEnabled = false
        binding.tvOval.isEnabled = false
        binding.rvRatio.isEnabled = false
    }

    private fun initAdapter() {
        adapter = RatioAdapter(this)
    }

    /**
     * Builds a name from the prefix JPEG_, the timestamp and an underscore; createTempFile adds a
     * unique part and ".jpg". If getExternalFilesDir returns null, the file goes to the default
     * temporary directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
        )
    }

    /**
     * Highlights the selected label in the accent colour and resets the other to black; other crop
     * shapes change the view but leave both labels as they are.
     */
    private fun updateCropShape(cropShape: CropImageView.CropShape) {
        binding.cropView.cropShape = cropShape
        when (cropShape) {
            CropImageView.CropShape.RECTANGLE -> {
                binding.tvRectangle.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                binding.tvOval.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            }
            CropImageView.CropShape.OVAL -> {
                binding.tvOval.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
                binding.tvRectangle.setTextColor(ContextCompat.getColor(this, android.R.color.black))
            }
            else -> {}
        }
    }
}
