/*
 * Accumulates extras in insertion order, storing flags as 1 or 0 and ints widened to Long, then
 * build hands its map and warnings to Extras.
 */
package analytics

class ExtrasBuilder {
    private val entries = LinkedHashMap<String, Any?>()
    private val warnings = ArrayList<String>()

    fun putFlag(key: ValueKey, value: Boolean) = put(key, if (value) 1L else 0L)
    fun putInt(key: ValueKey, value: Int) = put(key, value.toLong())
    fun putLong(key: ValueKey, value: Long) = put(key, value)
    fun putString(key: ValueKey, value: String) = put(key, value)

    fun putValue(key: ValueKey, value: NamedValue) = put(key, value.value)

    fun put(key: ValueKey, value: Any?) {
        val previous = entries.put(key.key, value)
        // Only a non-null previous value counts as a duplicate.
        if (previous != null) warnings += "extras: duplicate key '${key.key}'"
    }

    internal fun build(): Extras = Extras(entries, warnings)
}
