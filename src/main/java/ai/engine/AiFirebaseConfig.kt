package ai.engine

import android.content.Context
import com.solvenor.three.logomaker.R
import app.text.state.AiEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.FirebaseDatabase

/**
 * Xây [FirebaseOptions] cho AI Engine.
 *
 * App ID lấy từ tham số `appId`; nếu trống thì lấy từ string resource của library.
 * gcmSenderId là phần thứ hai của app ID (tách theo dấu ":").
 * storageBucket và databaseUrl chỉ được set khi resource tương ứng không trống.
 */
object AiFirebaseConfig {

    fun buildOptions(context: Context, appId: String? = null): FirebaseOptions {
        // A blank appId argument counts as absent and falls back to the library string resource.
        // If both are blank, error() throws IllegalStateException.
        val appId = appId?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.aiengine_firebase_app_id).takeIf { it.isNotBlank() }
            ?: error("AI Engine: thiếu Firebase App ID. Mỗi app phải khai app_id riêng qua <meta-data android:name=\"com.ralrevik.aiengine.FIREBASE_APP_ID\" android:value=\"1:...\"/> trong manifest, hoặc override string resource 'aiengine_firebase_app_id'.")
        // The sender ID is the second colon-separated field. For example, "1:42:android:x" gives
        // "42". An ID with no second field, or an empty one, throws.
        val senderId = appId.split(":").getOrNull(1)?.takeIf { it.isNotBlank() }
            ?: error("AI Engine: app_id sai định dạng: $appId")
        return FirebaseOptions.Builder()
            .setProjectId(context.getString(R.string.aiengine_project_id))
            .setApplicationId(appId)
            .setApiKey(context.getString(R.string.aiengine_api_key))
            .setGcmSenderId(senderId)
            .apply {
                // The storage bucket and database URL are set only when non-blank, so blank
                // resources leave these builder fields untouched.
                context.getString(R.string.aiengine_storage_bucket)
                    .takeIf { it.isNotBlank() }
                    ?.let { setStorageBucket(it) }
            }
            .apply {
                context.getString(R.string.aiengine_database_url)
                    .takeIf { it.isNotBlank() }
                    ?.let { setDatabaseUrl(it) }
            }
            .build()
    }

    /**
     * Khác PROD → DB theo URL trong string resource (nếu có); còn lại → DEFAULT instance.
     */
    fun getDatabase(app: FirebaseApp, context: Context?, environment: AiEnvironment): FirebaseDatabase {
        // Only PROD skips the dev URL. A null context or a blank dev URL falls through to the
        // default instance.
        if (environment != AiEnvironment.PROD) {
            context?.getString(R.string.aiengine_dev_database_url)?.takeIf { it.isNotBlank() }?.let { return FirebaseDatabase.getInstance(app, it) }
        }
        return FirebaseDatabase.getInstance(app)
    }
}
