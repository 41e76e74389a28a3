/*
 * Builds "type:id"; absent parts appear as "null", so it never returns null.
 */
package analytics

object ItemKeySelector : (EventContext) -> String? {
    override fun invoke(ctx: EventContext): String? {
        return ctx.str(EventKey.ITEM_TYPE) + ":" + ctx.str(EventKey.ITEM_ID)
    }
}
