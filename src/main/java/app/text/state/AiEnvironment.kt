package app.text.state

/** The engine's backend: the environments differ in their function names and their jobs collection. */
enum class AiEnvironment {
    DEV,
    PROD;

    /** Cloud Functions are named `<prefix>-<name>`, e.g. `prod-generateImage`. */
    fun functionPrefix(): String = name.lowercase()

    /** The Firestore collection whose document `<jobId>` holds each job's `status`. */
    fun jobsCollection(): String = "${functionPrefix()}_jobs"
}
