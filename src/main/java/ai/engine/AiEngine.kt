package ai.engine

import android.content.Context
import android.content.pm.ApplicationInfo
import app.text.state.AiEnvironment

object AiEngine {

    const val ENGINE_NAME = "aiEngine"

    @Volatile
    var appContext: Context? = null
        private set

    @Volatile
    var environment: AiEnvironment? = null
        private set

    @Volatile
    private var isDebuggable: Boolean = false

    val isDebug: Boolean get() = isDebuggable

    /**
     * Lưu appContext (applicationContext) + phát hiện debug build.
     * environment mặc định = DEV khi debuggable, PROD khi release (chỉ set khi chưa có giá trị).
     */
    fun init(context: Context) {
        val ctx = context.applicationContext
        // Only the first context is kept, and it is the application context, so later init calls
        // do not replace it.
        if (appContext == null) appContext = ctx
        isDebuggable = (ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // The build-type default applies only while unset. isDebuggable is still recomputed on
        // every init call.
        if (environment == null) {
            environment = if (isDebuggable) AiEnvironment.DEV else AiEnvironment.PROD
        }
    }
}
