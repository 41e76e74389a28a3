package model

/** The outcome of loading a template's preview image, reported when the load fails. */
sealed class PreviewState {
    data class Failed(val error: Throwable) : PreviewState()

    companion object {
        fun create(error: Throwable): PreviewState = Failed(error)
    }
}
