package collections

/**
 * Returns the value for the given [key] or the [defaultValue] if no entry found for the key.
 * If a NULL value is explicitly associated with the [key], it is returned as is.
 */
@SinceKotlin("1.2")
public fun <K, V> Map<out K, V>.getOrDefault(key: K, defaultValue: V): V {
    // Generics are erased, so this cast does no runtime check. It only lets Map.getOrDefault
    // accept a key of type K.
    @Suppress("UNCHECKED_CAST")
    return (this as Map<K, V>).getOrDefault(key, defaultValue)
}

/**
 * Removes the entry for the specified key only if it is mapped to the specified value and returns `true`,
 * or does nothing and returns `false` otherwise.
 *
 * @return `true` if the entry has been removed, `false` otherwise.
 */
@SinceKotlin("1.2")
public fun <K, V> MutableMap<out K, out V>.removeEntry(key: K, value: V): Boolean {
    // Same cast as above. remove(key, value) deletes the entry only when the current value equals
    // value.
    @Suppress("UNCHECKED_CAST")
    return (this as MutableMap<K, V>).remove(key, value)
}
