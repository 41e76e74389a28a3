package analytics

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Counts dropped events by reason and by event/reason (thread-safe). */
class DropCounter : Diagnostics {
    private val countsByCode = ConcurrentHashMap<String, AtomicInteger>()

    override fun record(event: AnalyticsEvent, reason: DropReason, severity: Severity) {
        // Under a race getOrPut may create a spare counter, but only the stored one is
        // incremented.
        countsByCode.getOrPut(reason.code) { AtomicInteger() }.incrementAndGet()
        // Each drop bumps two counters, e.g. "debounce" and "x/debounce" for event x.
        countsByCode.getOrPut("${event.name}/${reason.code}") { AtomicInteger() }.incrementAndGet()
    }

    /**
     * Codes never recorded read as 0.
     */
    fun countFor(code: String): Int = countsByCode[code]?.get() ?: 0

    /** Copy of all counts, keyed by reason code and by event/reason. */
    val snapshot: Map<String, Int>
        get() = countsByCode.mapValues { it.value.get() }

    /** Total drops across all reasons (per-event/reason entries are excluded to avoid double-counting). */
    val totalDropped: Int
        get() = countsByCode.filterKeys { '/' !in it }.values.sumOf { it.get() }

    fun reset() = countsByCode.clear()
}
