/*
 * Holds extra param entries plus build warnings; Empty has neither.
 */
package analytics

class Extras internal constructor(
    internal val entries: Map<String, Any?>,
    internal val errors: List<String>,
) {
    companion object {
        @JvmField
        val Empty = Extras(emptyMap(), emptyList())
    }
}
