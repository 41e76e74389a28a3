/*
 * Stores guard state as strings in a SavedStateHandle under namespace/key. Setting null removes
 * the entry, and clear removes only keys in this namespace, leaving other handle entries.
 */
package analytics

import androidx.lifecycle.SavedStateHandle

/** Persists guard state in a [SavedStateHandle], with keys prefixed by [namespace]. */
class SavedStateGuardStateStore(
    private val handle: SavedStateHandle,
    private val namespace: String = "analytics_guard",
) : KeyValueStore {
    override fun get(key: String): String? =
        handle.get<String>("$namespace/$key")

    override fun set(key: String, value: String?) {
        if (value == null) handle.remove<Any>("$namespace/$key")
        else handle["$namespace/$key"] = value
    }

    override fun clear() {
        handle.keys()
            .filter { it.startsWith("$namespace/") }
            .forEach { handle.remove<Any>(it) }
    }
}
