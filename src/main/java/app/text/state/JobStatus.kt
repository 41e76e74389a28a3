package app.text.state

/** A generation job's status, as the server writes it into the job's `status` field. */
enum class JobStatus(val isTerminal: Boolean) {
    IN_QUEUE(false),
    IN_PROGRESS(false),
    COMPLETED(true),
    FAILED(true),
    CANCELLED(true),
    TIMED_OUT(true),

    /** No status yet, or one this client does not know: the job is still followed. */
    UNKNOWN(false);

    companion object {
        fun fromString(value: String?): JobStatus =
            entries.firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) } ?: UNKNOWN
    }
}
