/*
 * A base for map entry sets that seals contains and remove so they delegate to matchesEntry and
 * removeEntry, which subclasses override.
 */
package app.collections

internal abstract class MapEntrySet<E : Map.Entry<K, V>, out K, out V> : AbstractMutableSet<E>() {
    abstract fun matchesEntry(entry: Map.Entry<@UnsafeVariance K, @UnsafeVariance V>): Boolean

    final override fun contains(element: E): Boolean {
        return matchesEntry(element)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    open fun removeEntry(element: Map.Entry<*, *>): Boolean = super.remove(element as E)
}
