/*
 * Returns a new one-element set holding only TASK_FAIL on each call.
 */
package analytics

object TaskFailSetSupplier : () -> Set<AnalyticsEvent> {
    override fun invoke(): Set<AnalyticsEvent> = setOf(AnalyticsEvent.TASK_FAIL)
}
