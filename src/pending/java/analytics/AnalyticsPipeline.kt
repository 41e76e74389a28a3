/*
 * Runs each attempted event through a fixed sequence: build params into a fresh ParamBag, run
 * every guard's check, validate the result, let guards record, then update state and send to the
 * sink. Any rejection stops the sequence before any guard records or any state changes, and is
 * reported to diagnostics. ORDER violations also throw while debugMode is on. log and reset share
 * the instance lock.
 */
package analytics

import com.lanbenix.billing.analytics.AnalyticsOrderException

/** Checks events against their guards and sends accepted ones to the sink. */
class AnalyticsPipeline(
    private val sink: AnalyticsSink,
    private val state: AnalyticsState,
    private val diagnostics: Diagnostics,
    private val debugMode: Boolean,
    private val clock: () -> Long
) {
    /**
     * Synchronized so one event's check and record steps never interleave with another event's on
     * this pipeline.
     */
    @Synchronized
    fun log(event: AnalyticsEvent, build: (AnalyticsState, Long, ParamBag) -> Unit) {
        val now = clock()
        val draft = ParamBag()
        build(state, now, draft)
        val ctx = EventContext(event, draft.params, state, now)

        // 1. Guards may reject the event.
        for (g in event.rules().guards()) {
            val verdict = g.check(ctx)
            if (verdict != null) {
                reportViolation(event, verdict)
                return
            }
        }
        // 2. Validate the built params.
        validate(event, draft)?.let {
            reportViolation(event, Violation(Severity.ORDER, "invalid_param", it))
            return
        }
        // 3. Guards record what they remember.
        for (g in event.rules().guards()) g.record(ctx)

        // 4. Update state and send the event.
        state.recordEvent(event, draft.params)
        sink.send(event.eventName(), draft.params.toMap())
    }

    private fun validate(event: AnalyticsEvent, built: ParamBag): String? {
        // Builder warnings take precedence over every other check, and only the first one is
        // reported.
        built.warnings.firstOrNull()?.let { return it }
        if (!NAME_PATTERN.matches(event.eventName()) || hasReservedPrefix(event.eventName())) {
            return "invalid event name '${event.eventName()}'"
        }
        if (built.params.size > MAX_PARAM_COUNT) {
            return "${built.params.size} params, max $MAX_PARAM_COUNT"
        }
        for ((key, value) in built.params) {
            if (!NAME_PATTERN.matches(key) || hasReservedPrefix(key)) return "invalid param name '$key'"
            // Only Long and String values pass; an Int or Double param is rejected, not converted.
            when (value) {
                is Long -> Unit
                is String -> if (value.length > MAX_VALUE_LENGTH) return "value of '$key' is " +
                        "${value.length} chars, max $MAX_VALUE_LENGTH"

                else -> return "value of '$key' must be Long or String"
            }
        }
        // Every required param must be present.
        val missing = event.rules().requiredKeys().filterNot { built.params.containsKey(it.key) }
        if (missing.isNotEmpty()) {
            return "missing required params: ${missing.joinToString { it.key }}"
        }
        return null
    }

    private fun hasReservedPrefix(name: String) = RESERVED_PREFIXES.any { name.startsWith(it) }

    private fun reportViolation(
        event: AnalyticsEvent,
        v: Violation
    ) {
        diagnostics.report(event, DropReason(v.code, v.detail), v.severity)
        // Other severities, and ORDER outside debug mode, are only reported, so the caller just
        // sees the event dropped.
        if (v.severity == Severity.ORDER && debugMode) {
            throw AnalyticsOrderException("${event.eventName()}: ${v.detail} [${v.code}]")
        }
    }

    @Synchronized
    fun reset() {
        state.clear()
    }

    private companion object {
        const val MAX_PARAM_COUNT = 25
        const val MAX_VALUE_LENGTH = 100
        /**
         * Allows 1 to 40 chars: a lowercase letter, then up to 39 lowercase letters, digits or
         * underscores; "ga_x" matches but fails the prefix check.
         */
        val NAME_PATTERN = Regex("^[a-z][a-z0-9_]{0,39}$")
        val RESERVED_PREFIXES = listOf("firebase_", "google_", "ga_")
    }
}
