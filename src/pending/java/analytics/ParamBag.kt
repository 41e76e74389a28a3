/*
 * Gathers event params in insertion order, encoding flags as 1 or 0 and ints as Long, and warns
 * whenever a key is set twice.
 */
package analytics

/** Collects params while flagging duplicate keys. */
internal class ParamBag {
    val params = LinkedHashMap<String, Any?>()
    val warnings = ArrayList<String>()

    fun put(keyName: String, value: Any?) {
        if (params.containsKey(keyName)) {
            warnings += "param '$keyName' is set twice (extras may not repeat a built-in param)"
        }
        params[keyName] = value
    }

    fun putFlag(key: ValueKey, value: Boolean) = put(key.key, if (value) 1L else 0L)
    fun putInt(key: ValueKey, value: Int) = put(key.key, value.toLong())
    fun putLong(key: ValueKey, value: Long) = put(key.key, value)

    fun putString(key: ValueKey, value: String) = put(key.key, value)
    /**
     * Carries over Extras warnings, then puts each extra; one clashing with an earlier param warns
     * and replaces it.
     */
    fun putExtras(extras: Extras) {
        warnings.addAll(extras.errors)
        extras.entries.forEach { (key, value) -> put(key, value) }
    }
}
