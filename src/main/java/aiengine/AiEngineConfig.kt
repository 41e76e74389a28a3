package aiengine

import app.text.state.AiEnvironment

/**
 * Settings of one [AiEngine]. A null environment or appId falls back to the runtime's environment
 * (DEV when the app is debuggable) and to the package name.
 */
class AiEngineConfig(
    val environment: AiEnvironment? = null,
    val appId: String? = null,
    /** The platform name sent with every request. */
    val networkConfig: String = "android",
    /** The device id sent with generation requests; left out when null. */
    val serviceConfig: String? = null,
    /** The Cloud Functions region, or the URL of a custom domain. */
    val storageConfig: String = "us-central1",
    /** The longest side, in px, of the images sent for generation. */
    val imageSize: Int = 1024,
)
