/*
 * Passes any action other than save or share; those two pass only after TASK_SUCCESS is recorded.
 */
package analytics

object NotSaveShareOrTaskSuccessPredicate : (EventContext) -> Boolean {
    override fun invoke(ctx: EventContext): Boolean {
        val action = ctx.str(EventKey.ACTION)
        return (action != ActionType.SAVE.code && action != ActionType.SHARE.code) || ctx.state.has(
            AnalyticsEvent.TASK_SUCCESS
        )
    }
}
