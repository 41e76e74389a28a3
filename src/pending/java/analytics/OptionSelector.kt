/*
 * Returns the OPTION param as text, or null when it is absent.
 */
package analytics

object OptionSelector : (EventContext) -> String? {
    override fun invoke(ctx: EventContext): String? {
        return ctx.str(EventKey.OPTION)
    }
}
