/*
 * Keeps string values in a HashMap behind the instance lock; setting null removes the key, so a
 * later get returns null.
 */
package analytics

/** In-memory key-value store. */
class InMemoryStore : KeyValueStore {
    private val values = HashMap<String, String>()
    @Synchronized
    override fun get(key: String): String? = values[key]

    @Synchronized
    override fun set(key: String, value: String?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    @Synchronized
    override fun clear() {
        values.clear()
    }
}
