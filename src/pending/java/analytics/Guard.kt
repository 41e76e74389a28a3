package analytics

/**
 * A rule that can refuse an event.
 * [check] runs before anything is sent; return a [Violation] to drop the event.
 * [record] runs only after the event is accepted, and is where a rule stores
 * what it needs to remember.
 */
interface Guard {
    /**
     * The first non-null result stops the pipeline; later guards are neither checked nor recorded.
     */
    fun check(ctx: EventContext): Violation?
    fun record(ctx: EventContext) {
    }
}
