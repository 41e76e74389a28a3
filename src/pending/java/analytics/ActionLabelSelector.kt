/*
 * Returns the exit action code by itself; any other action becomes "action:currentFeature".
 */
package analytics

object ActionLabelSelector : (EventContext) -> String? {
    override fun invoke(ctx: EventContext): String? {
        val action = ctx.str(EventKey.ACTION)
        return if (action == ActionType.EXIT.code) action
        else "$action:${ctx.state.currentFeature()}"
    }
}
