/*
 * True when the state reports a recorded FEATURE_OPEN event.
 */
package analytics

object FeatureOpenPredicate : (EventContext) -> Boolean {
    override fun invoke(ctx: EventContext): Boolean {
        return ctx.state.has(AnalyticsEvent.FEATURE_OPEN)
    }
}
