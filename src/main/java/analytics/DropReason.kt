package analytics

/** Why an event was dropped. */
class DropReason(val code: String, val detail: String) {
    /**
     * For example "debounce: x repeated within 500ms".
     */
    override fun toString(): String = "$code: $detail"
}
