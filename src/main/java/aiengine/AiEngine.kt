package aiengine

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import app.cloud.CloudServices
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.appcheck.FirebaseAppCheck
import com.ralrevik.aiengine.domain.model.AiRequestException
import com.ralrevik.aiengine.domain.model.GenerateResult
import ai.engine.AiEngine as AiEngineRuntime
import ai.engine.AiFirebaseConfig
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.text.state.AiEnvironment
import app.text.state.ExceptionMapper
import app.text.state.GenerateTextResult
import app.text.state.GenerationRequest
import model.GenerationStage
import model.GenerationState
import app.text.state.LoadState
import model.PreviewState
import model.PromptTemplate
import model.ReportReason
import app.text.state.ReportState
import app.text.state.TextRequest
import app.text.state.UserQuota
import ai.report.ImageEncoder
import ai.report.ReportImages
import ai.report.ReportSheet2
import ai.report.StorageImageLoader

/**
 * Main entry point for the AI Engine.
 *
 * ### Create the engine
 * ```
 * val engine = AiEngine.create(context, AiEngineConfig())
 * // or:
 * val engine = AiEngine.getOrCreate()
 * ```
 */
class AiEngine(
    // Application-level services graph used by this engine.
    private val graph: CloudServices,
    // Resolved environment for remote config/runtime behavior.
    private val environment: AiEnvironment,
    // Resolved appId attached to all requests.
    private val appId: String,
    // Image size used when encoding images for generation.
    private val imageSize: Int,
) {
    companion object {
        // Lazily-created singleton for callers that want one shared engine.
        @Volatile
        private var instance: AiEngine? = null

        /**
         * Create a fresh [AiEngine] on a secondary FirebaseApp built from your own [options].
         *
         * Reuses the FirebaseApp named [appName] if it already exists, otherwise initializes it,
         * then optionally installs App Check for the same secondary app (so the default app is not touched).
         *
         * @param appName Name of the secondary Firebase app (default: "aiEngine").
         * @param enableAppCheck Whether to install App Check on the same secondary app (default: true).
         */
        fun createWithOptions(
            context: Context,
            options: FirebaseOptions,
            config: AiEngineConfig,
            appName: String = "aiEngine",
            enableAppCheck: Boolean = true
        ): AiEngine {
            // The runtime must be initialized first: createFromApp reads
            // AiEngineRuntime.appContext and environment, and the App Check step reads isDebug.
            AiEngineRuntime.init(context)

            // 1) Init secondary FirebaseApp (named)
            val secondary = runCatching {
                // getInstance throws when no app with this name is registered, and that failure is
                // the signal to initialize one. If the app already exists, the passed options are
                // ignored and the existing app is reused.
                FirebaseApp.getInstance(appName)
            }.getOrElse {
                FirebaseApp.initializeApp(context.applicationContext, options, appName)
            }

            // 2) (Optional) Install App Check on SECONDARY app
            if (enableAppCheck) {
                // App Check is installed on the secondary app only, so the host's default
                // FirebaseApp keeps its own setup.
                AppCheckSetup.install(secondary, AiEngineRuntime.isDebug)
            }

            // 3) Wrap engine using secondary FirebaseApp
            return createFromApp(
                app = secondary,
                config = config,
            )
        }

        /**
         * Create a fresh [AiEngine] using the Firebase config bundled by the AI Engine library.
         *
         * @param context Any context; will be converted to application context internally.
         * @param apiKey Optional override, useful for flavors/environments.
         * @param enableAppCheck Whether to install App Check (default: true).
         */
        fun create(
            context: Context,
            config: AiEngineConfig,
            appName: String = "aiEngine",
            enableAppCheck: Boolean = true,
            apiKey: String? = null
        ): AiEngine {
            // Because createWithOptions reuses an existing app of the same name, the bundled
            // options and any apiKey override take effect only the first time that name is
            // initialized.
            return createWithOptions(
                context,
                AiFirebaseConfig.buildOptions(context, apiKey),
                config,
                appName,
                enableAppCheck
            )
        }

        /**
         * Create an engine on the "aiEngine" FirebaseApp, initializing it from the bundled config if needed.
         */
        fun createDefault(config: AiEngineConfig): AiEngine {
            val app = runCatching {
                // createDefault needs AiEngineRuntime.appContext only when the "aiEngine" app does
                // not exist yet; an existing app is used without it.
                FirebaseApp.getInstance("aiEngine")
            }.getOrElse {
                val ctx = AiEngineRuntime.appContext
                    ?: throw IllegalStateException(
                        "AI Engine not initialized. Ensure App Startup ran, or use AiEngine.create(context, config)."
                    )
                FirebaseApp.initializeApp(ctx, AiFirebaseConfig.buildOptions(ctx), "aiEngine")
            }
            return createFromApp(app, config)
        }

        /**
         * Get an existing instance or create a default one.
         */
        fun getOrCreate(config: AiEngineConfig = AiEngineConfig()): AiEngine {
            // Double-checked locking. The @Volatile field makes a published instance visible to
            // other threads without taking the lock. The config argument only matters on the call
            // that actually creates the instance; later calls return the existing engine and
            // ignore it.
            instance?.let { return it }
            return synchronized(this) {
                instance ?: createDefault(config).also { instance = it }
            }
        }

        private fun createFromApp(app: FirebaseApp, config: AiEngineConfig): AiEngine {
            // Precedence is the explicit config value, then the runtime value, then PROD.
            val environment = config.environment ?: AiEngineRuntime.environment ?: AiEnvironment.PROD
            // A blank appId counts as unset. For example, AiEngineConfig(appId = " ") falls back
            // to the package name, and if the runtime has no context either, creation fails here.
            val appId = config.appId?.takeIf { it.isNotBlank() } ?: AiEngineRuntime.appContext?.packageName
                ?: throw IllegalStateException("Cannot determine appId. Pass AiEngineConfig(appId=...) or ensure App Startup ran to read packageName.")
            val graph = CloudServices(
                app,
                AiEngineRuntime.appContext,
                environment,
                appId,
                config.networkConfig,
                config.serviceConfig,
                config.storageConfig,
            )

            return AiEngine(
                graph = graph,
                environment = environment,
                appId = appId,
                imageSize = config.imageSize,
            )
        }
    }

    /**
     * Generate content from a Bitmap.
     */
    fun generateFromBitmap(
        feature: String,
        bitmap: Bitmap,
        positivePrompt: String,
        negativePrompt: String? = null,
        title: String? = null,
        options: Map<String, Any> = emptyMap<String, Any>(),
    ): Flow<GenerationState> = generateBitmaps(feature, listOf(bitmap), positivePrompt, negativePrompt, title, options)

    /**
     * Generate content from a Bitmap using an app-managed [PromptTemplate].
     */
    fun generateFromBitmapTemplate(
        feature: String,
        bitmap: Bitmap,
        template: PromptTemplate,
        options: Map<String, Any> = emptyMap<String, Any>(),
    ): Flow<GenerationState> = generateBitmapsWithTemplate(feature, listOf(bitmap), template, options)

    /**
     * Generate from multiple bitmaps (ordered).
     */
    @JvmName("generateBitmaps")
    fun generateBitmaps(
        feature: String,
        bitmaps: List<Bitmap>,
        positivePrompt: String,
        negativePrompt: String? = null,
        title: String? = null,
        options: Map<String, Any> = emptyMap<String, Any>(),
    ): Flow<GenerationState> = createGenerationFlow(
        feature = feature,
        positivePrompt = positivePrompt,
        negativePrompt = negativePrompt,
        title = title,
        options = options,
        encodeImages = { bitmaps.map { ImageEncoder.encodeBase64(it, imageSize) } }
    )

    @JvmName("generateBitmapsWithTemplate")
    fun generateBitmapsWithTemplate(
        feature: String,
        bitmaps: List<Bitmap>,
        template: PromptTemplate,
        options: Map<String, Any> = emptyMap<String, Any>(),
    ): Flow<GenerationState> = generateBitmaps(
        feature,
        bitmaps,
        template.positivePrompt,
        template.negativePrompt,
        template.title,
        options
    )

    private fun createGenerationFlow(
        feature: String,
        positivePrompt: String,
        negativePrompt: String?,
        title: String?,
        options: Map<String, Any>,
        encodeImages: () -> List<String>,
    ): Flow<GenerationState> = flow {
        // A blank feature ends the flow with a single SUBMIT error, before any image is encoded
        // and before the repository is called.
        if (feature.isBlank()) {
            emit(GenerationState.Error(IllegalArgumentException("Missing feature"), GenerationStage.SUBMIT))
            return@flow
        }

        val encodedImages = try {
            // The encode lambda runs here, only once the flow is collected, and on
            // Dispatchers.Default so bitmap scaling and Base64 work stay off the collector's
            // thread. Any exception it throws, including a missing context in the Uri variants,
            // becomes an ENCODE error state rather than a throw.
            withContext(Dispatchers.Default) { encodeImages() }
        } catch (ce: CancellationException) {
            // Coroutine cancellation arrives as this type (kotlinx's CancellationException aliases
            // it on the JVM). Rethrowing it keeps a cancelled collector from being reported as an
            // ENCODE error by the Throwable branch below.
            throw ce
        } catch (e: Throwable) {
            emit(GenerationState.Error(e, GenerationStage.ENCODE))
            return@flow
        }

        val request = GenerationRequest(
            feature = feature,
            imageBase64List = encodedImages,
            positivePrompt = positivePrompt,
            negativePrompt = negativePrompt,
            title = title,
            options = options
        )

        // All later states come from the repository flow. This flow only adds the SUBMIT and
        // ENCODE errors in front of it.
        emitAll(generateFromRequest(request))
    }

    private fun generateFromRequest(request: GenerationRequest): Flow<GenerationState> {
        return graph.profileRepository.generate(request)
    }

    /**
     * Generate content from a text prompt (no image).
     */
    fun generateFromText(
        feature: String,
        positivePrompt: String,
        negativePrompt: String? = null,
        title: String? = null,
        options: Map<String, Any> = emptyMap<String, Any>(),
    ): Flow<GenerationState> = createGenerationFlow(
        feature = feature,
        positivePrompt = positivePrompt,
        negativePrompt = negativePrompt,
        title = title,
        options = options,
        encodeImages = { emptyList() }
    )

    /**
     * Generate content from a Uri.
     *
     * The image is resized internally.
     */
    fun generateFromUri(
        feature: String,
        imageUri: Uri,
        positivePrompt: String,
        negativePrompt: String? = null,
        title: String? = null,
        options: Map<String, Any> = emptyMap<String, Any>(),
    ): Flow<GenerationState> = generateFromUris(feature, listOf(imageUri), positivePrompt, negativePrompt, title, options)

    /**
     * Generate from a Uri using an app-managed [PromptTemplate].
     */
    fun generateFromUriTemplate(
        feature: String,
        imageUri: Uri,
        template: PromptTemplate,
        options: Map<String, Any> = emptyMap<String, Any>(),
    ): Flow<GenerationState> = generateFromUrisTemplate(feature, listOf(imageUri), template, options)

    /**
     * Generate from multiple Uris (ordered).
     */
    fun generateFromUris(
        feature: String,
        imageUris: List<Uri>,
        positivePrompt: String,
        negativePrompt: String? = null,
        title: String? = null,
        options: Map<String, Any> = emptyMap<String, Any>(),
    ): Flow<GenerationState> = createGenerationFlow(
        feature = feature,
        positivePrompt = positivePrompt,
        negativePrompt = negativePrompt,
        title = title,
        options = options,
        encodeImages = {
            val context = AiEngineRuntime.appContext
                ?: throw IllegalStateException("AI Engine not initialized (missing context to encode image).")
            imageUris.map { ImageEncoder.encodeUri(context, it, imageSize) }
        }
    )

    /**
     * Generate from multiple Uris using an app-managed [PromptTemplate].
     */
    fun generateFromUrisTemplate(
        feature: String,
        imageUris: List<Uri>,
        template: PromptTemplate,
        options: Map<String, Any> = emptyMap<String, Any>(),
    ): Flow<GenerationState> = generateFromUris(
        feature,
        imageUris,
        template.positivePrompt,
        template.negativePrompt,
        template.title,
        options
    )

    /**
     * Generate content from a text prompt using an app-managed [PromptTemplate].
     */
    fun generateFromTextTemplate(
        feature: String,
        template: PromptTemplate,
        options: Map<String, Any> = emptyMap<String, Any>(),
    ): Flow<GenerationState> = generateFromText(
        feature,
        template.positivePrompt,
        template.negativePrompt,
        template.title,
        options
    )

    /**
     * Generate text from prompts (and optional images) and return the final text.
     */
    @JvmName("generateTextFromUris")
    @Throws(AiRequestException::class)
    suspend fun generateTextFromUris(
        feature: String,
        prompts: List<String>,
        uris: List<Uri>,
        systemPrompt: String? = null,
        responseSchema: Map<String, Any>? = null,
    ): GenerateTextResult = generateTextEncoded(feature, prompts, systemPrompt, responseSchema) {
        // This check runs inside generateTextEncoded's try, so a missing context is passed through
        // ExceptionMapper like any other failure.
        val context = AiEngineRuntime.appContext
            ?: throw IllegalStateException("AI Engine not initialized (missing context to encode image).")
        uris.map { ImageEncoder.encodeUri(context, it, imageSize) }
    }

    @Throws(AiRequestException::class)
    suspend fun generateTextFromBitmaps(
        feature: String,
        prompts: List<String>,
        systemPrompt: String? = null,
        bitmaps: List<Bitmap> = emptyList(),
        responseSchema: Map<String, Any>? = null,
    ): GenerateTextResult = generateTextEncoded(feature, prompts, systemPrompt, responseSchema) {
        bitmaps.map { ImageEncoder.encodeBase64(it, imageSize) }
    }

    @Throws(AiRequestException::class)
    private suspend fun generateTextEncoded(
        feature: String,
        prompts: List<String>,
        systemPrompt: String?,
        responseSchema: Map<String, Any>?,
        encodeImages: () -> List<String>,
    ): GenerateTextResult {
        return try {
            if (feature.isBlank()) throw IllegalArgumentException("Missing feature")
            // all() is true for an empty list, so an empty prompts list is rejected. A list with
            // at least one non-blank entry passes even if others are blank.
            if (prompts.all { it.isBlank() }) throw IllegalArgumentException("Missing prompts")

            // Images are encoded only after validation passes, so a rejected request never decodes
            // or scales images.
            val encodedImages = withContext(Dispatchers.Default) { encodeImages() }
            graph.purchaseRepository.generateText(
                TextRequest(
                    feature = feature,
                    prompts = prompts,
                    systemPrompt = systemPrompt,
                    imageBase64List = encodedImages,
                    responseSchema = responseSchema,
                )
            )
        } catch (ce: CancellationException) {
            // Cancellation is rethrown unchanged. Every other failure, including the argument
            // checks and encoding errors, is rethrown as whatever ExceptionMapper.map returns.
            throw ce
        } catch (e: Throwable) {
            throw ExceptionMapper.map(e)
        }
    }

    /** Returns the engine app id. */
    fun getAppId(): String = appId

    /** Returns the resolved environment. */
    fun getEnvironment(): AiEnvironment = environment

    /** Returns the image target size in pixels. */
    fun getImageSize(): Int = imageSize

    // --- End Generation Logic ---

    /**
     * Fetch current quota / remaining counts for a feature type.
     */
    suspend fun getQuota(feature: String): UserQuota? = graph.rewardRepository.getQuota(feature)

    /**
     * Track a client AiEvent.
     */
    suspend fun trackEvent(event: String) {
        graph.accountRepository.track(event)
    }

    // --- Others ---

    /**
     * Get the current Session ID associated with this engine.
     */
    suspend fun getSessionId(): String? = graph.entitlementRepository.getSessionId()

    /**
     * Get current required count for a specific feature.
     */
    suspend fun getCount(feature: String): Int? = graph.catalogRepository.getCount(feature)

    /**
     * Send feedback/report to the backend.
     */
    suspend fun sendFeedback(
        reason: ReportReason,
        imageBytes: ByteArray? = null,
        text: String? = null,
        jobId: String? = null,
        note: String? = null,
        prompt: String? = null,
        feature: String? = null,
        appVersion: String? = null,
        language: String? = null,
    ): Boolean {
        // Exactly one of imageBytes and text must be given. Both null or both set throws
        // IllegalArgumentException before anything is sent. The other fields are sent as null
        // entries when not given.
        require((imageBytes != null) xor (text != null)) { "Send exactly one of image, text" }
        // NO_WRAP keeps the encoded image on one line with no inserted newline characters.
        return graph.sendWithPlatform(
            mapOf(
                "reason" to reason.value,
                "image" to imageBytes?.let { Base64.encodeToString(it, Base64.NO_WRAP) },
                "text" to text,
                "jobId" to jobId,
                "note" to note,
                "prompt" to prompt,
                "feature" to feature,
                "appVersion" to appVersion,
                "language" to language,
            )
        )
    }

    /**
     * Fetch result from backend by jobId.
     *
     * @param jobId The job id.
     * @return [GenerateResult] or `null`.
     */
    suspend fun fetchResult(jobId: String): GenerateResult? = graph.subscriptionRepository.fetchResult(jobId)

    /**
     * Load a preview image from Firebase Storage into an ImageView.
     *
     * @param imageView The ImageView to display the image.
     * @param feature Feature key.
     * @param template Template whose title selects the preview image.
     * @param placeholderRes Optional placeholder drawable resource id.
     * @param errorRes Optional error drawable resource id.
     * @param onLoaded Optional callback for loading state.
     */
    fun loadPreviewInto(
        imageView: ImageView,
        feature: String,
        template: PromptTemplate,
        @DrawableRes placeholderRes: Int = 0,
        @DrawableRes errorRes: Int = 0,
        onLoaded: ((PreviewState) -> Unit)? = null,
    ) {
        StorageImageLoader.showImage(
            view = imageView,
            ref = graph.mediaStorage.templateReference(feature, template.title),
            placeholder = placeholderRes,
            error = errorRes,
            listener = onLoaded
        )
    }

    suspend fun loadPreviewBitmap(
        feature: String,
        template: PromptTemplate,
    ): Bitmap? {
        // This check sits outside the try below, so a missing context surfaces as a raw
        // IllegalStateException and is not mapped.
        val context = AiEngineRuntime.appContext
            ?: throw IllegalStateException("AI Engine not initialized (missing context to load image).")
        val storageRef = graph.mediaStorage.templateReference(feature, template.title)
        return try {
            withContext(Dispatchers.Default) {
                // Failures here are mapped through ExceptionMapper. Cancellation is rethrown first
                // so it is never mapped.
                StorageImageLoader.loadBitmap(context, storageRef)
            }
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            throw ExceptionMapper.map(e)
        }
    }

    suspend fun <T : PromptTemplate> fetchTemplates(
        clazz: Class<T>,
        node: String = "templates"
    ): List<T> = graph.sessionRepository.fetchTemplates(clazz, node)

    /**
     * This passes the reified type's Class to the overload above. The node defaults to
     * "templates".
     */
    suspend inline fun <reified T : PromptTemplate> fetchTemplates(node: String = "templates"): List<T> {
        return fetchTemplates(T::class.java, node)
    }

    suspend fun <T : PromptTemplate> fetchTemplateMap(
        clazz: Class<T>,
        node: String = "templates"
    ): Map<String, T> = graph.sessionRepository.fetchTemplateMap(clazz, node)

    /**
     * This passes the reified type's Class to the overload above. The node defaults to
     * "templates".
     */
    suspend inline fun <reified T : PromptTemplate> fetchTemplateMap(node: String = "templates"): Map<String, T> {
        return fetchTemplateMap(T::class.java, node)
    }

    fun <T : PromptTemplate> observeTemplate(
        clazz: Class<T>,
        node: String = "templates"
    ): Flow<LoadState<T>> = graph.sessionRepository.observeTemplate(clazz, node)

    /**
     * This passes the reified type's Class to the overload above. The node defaults to
     * "templates".
     */
    inline fun <reified T : PromptTemplate> observeTemplate(node: String = "templates"): Flow<LoadState<T>> {
        return observeTemplate(T::class.java, node)
    }

    fun <T : PromptTemplate> observeTemplates(
        clazz: Class<T>,
        node: String = "templates"
    ): Flow<List<T>> = graph.sessionRepository.observeTemplates(clazz, node)

    /**
     * This passes the reified type's Class to the overload above. The node defaults to
     * "templates".
     */
    inline fun <reified T : PromptTemplate> observeTemplates(node: String = "templates"): Flow<List<T>> {
        return observeTemplates(T::class.java, node)
    }

    fun registerReportListener(activity: FragmentActivity, listener: (ReportState) -> Unit) {
        // The activity is the lifecycle owner, so the listener is removed when the activity is
        // destroyed. FragmentManager keeps one listener per result key, so each call replaces the
        // previous listener for this key.
        activity.supportFragmentManager.setFragmentResultListener(
            "com.ralrevik.aiengine.report_result",
            activity
        ) { _, bundle ->
            when (bundle.getString("action")) {
                "hide" -> listener(ReportState.Hidden)
                "reported" -> {
                    // The reason string is matched against ReportReason.value. A missing or
                    // unknown reason is dropped with no callback, and any action other than "hide"
                    // or "reported" is ignored.
                    val reason = ReportReason.entries.firstOrNull { it.value == bundle.getString("reason") }
                    if (reason != null) listener(ReportState.Reported(reason))
                }
            }
        }
    }

    /**
     * Shows the built-in Report/Delete sheet.
     *
     * Provide only ONE source:
     * - [uri]: Uri (file/content)
     * - or [text]: source text
     *
     * Callbacks are optional.
     */
    private fun showReportDialog(
        activity: FragmentActivity,
        uri: Uri?,
        text: String?,
        prompt: String?,
        jobId: String?,
        feature: String?,
        onReported: ((ReportReason) -> Unit)?,
        onHidden: (() -> Unit)?,
        enableHide: Boolean,
    ) {
        // A listener is registered only when a callback is given, so a call without callbacks
        // leaves any earlier listener for this key in place. In the public overloads enableHide
        // defaults to whether onHidden was passed.
        if (onReported != null || onHidden != null) {
            registerReportListener(activity) { state ->
                when (state) {
                    is ReportState.Reported -> onReported?.invoke(state.reason)
                    ReportState.Hidden -> onHidden?.invoke()
                }
            }
        }

        // This passes this engine to the sheet along with whichever single source, uri or text,
        // the public overload supplied.
        ReportSheet2.showReportSheet(
            engine = this,
            activity = activity,
            imageUri = uri,
            text = text,
            jobId = jobId,
            prompt = prompt,
            feature = feature,
            allowHide = enableHide
        )
    }

    /**
     * Shows the built-in Report/Delete sheet for a text source.
     *
     * The host app handles any follow-up actions by passing optional callbacks.
     */
    fun showTextDialog(
        activity: FragmentActivity,
        text: String,
        prompt: String? = null,
        feature: String? = null,
        onReported: ((ReportReason) -> Unit)? = null,
        onHidden: (() -> Unit)? = null,
        enableHide: Boolean = onHidden != null,
    ) {
        showReportDialog(
            activity = activity,
            uri = null,
            text = text,
            prompt = prompt,
            jobId = null,
            feature = feature,
            onReported = onReported,
            onHidden = onHidden,
            enableHide = enableHide
        )
    }

    /**
     * Shows the built-in Report/Delete sheet for a bitmap source.
     *
     * The bitmap is saved to cache and passed to the sheet as a Uri.
     */
    fun showBitmapReportDialog(
        activity: FragmentActivity,
        image: Bitmap,
        prompt: String? = null,
        jobId: String? = null,
        feature: String? = null,
        onReported: ((ReportReason) -> Unit)? = null,
        onHidden: (() -> Unit)? = null,
        enableHide: Boolean = onHidden != null,
    ) {
        // The sheet takes only a Uri or text, so the bitmap is written to the cache first. This
        // runs on the calling thread.
        val uri = ReportImages.saveToCache(activity, image)
        showReportDialog(
            activity = activity,
            uri = uri,
            text = null,
            prompt = prompt,
            jobId = jobId,
            feature = feature,
            onReported = onReported,
            onHidden = onHidden,
            enableHide = enableHide
        )
    }

    /**
     * Shows the built-in Report/Delete sheet for an image Uri.
     *
     * The host app handles any follow-up actions by passing optional callbacks.
     */
    fun showUriReportDialog(
        activity: FragmentActivity,
        imageUri: Uri,
        prompt: String? = null,
        jobId: String? = null,
        feature: String? = null,
        onReported: ((ReportReason) -> Unit)? = null,
        onHidden: (() -> Unit)? = null,
        enableHide: Boolean = onHidden != null,
    ) {
        showReportDialog(
            activity = activity,
            uri = imageUri,
            text = null,
            prompt = prompt,
            jobId = jobId,
            feature = feature,
            onReported = onReported,
            onHidden = onHidden,
            enableHide = enableHide
        )
    }

    /**
     * (Optional) Request an App Check token for the SECONDARY app instance and log failures.
     * Call this only for verification (or when debugging), not in normal flow.
     */
    fun initAppCheck() {
        // Only the fixed name "aiEngine" is looked up. An engine created with a different appName
        // is not found here and only the warning is logged.
        val secondary = runCatching { FirebaseApp.getInstance("aiEngine") }.getOrNull()
        if (secondary == null) {
            Log.w("AiEngine", "App Check: secondary app 'aiEngine' not init.")
            return
        }
        // Passing true forces a new token instead of a cached one. Only failures are logged; a
        // successful result is not used.
        FirebaseAppCheck.getInstance(secondary)
            .getAppCheckToken(true) // force-refresh
            .addOnSuccessListener { token ->
                token.token.length
            }
            .addOnFailureListener { e ->
                Log.e("AiEngine", "App Check FAIL (secondary app): ${e.message}", e)
            }
    }
}
