package optionals

import java.util.Optional

/**
 * Returns a new sequence with the element from this Optional if it is present.
 * Otherwise, an empty sequence is returned.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.toSequence(): Sequence<T> = when {
    // get() cannot throw here because isPresent is checked first.
    isPresent -> sequenceOf(get())
    else -> emptySequence()
}

/**
 * Returns the value if it is present; otherwise, returns the [default].
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.orDefault(default: T): T {
    // The caller evaluates default even when a value is present. getOrElse defers the work.
    return if (isPresent) get() else default
}

/**
 * Returns the value if it is present; otherwise, returns the value returned from the [defaultValue] function.
 */
@SinceKotlin("1.8")
public inline fun <T : Any> Optional<out T>.getOrElse(defaultValue: () -> T): T {
    // Because the function is inline, defaultValue may return from the caller. It runs only when
    // the Optional is empty.
    return if (isPresent) get() else defaultValue()
}

/**
 * Returns the value if it is present; otherwise, returns `null`.
 *
 * @see Optional.orElse
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<T>.getOrNull(): T? {
    // Since T : Any, a null result always means the Optional was empty.
    return orElse(null)
}

/**
 * Puts the value of an Optional into the given [destination] if it is present.
 * If the value is absent, no value is put into the collection.
 */
@SinceKotlin("1.8")
public fun <T : Any, C : MutableCollection<in T>> Optional<T>.addTo(destination: C): C {
    if (isPresent) {
        destination.add(get())
    }
    // destination is returned even when unchanged, so calls can be chained.
    return destination
}

/**
 * Returns a List containing the value if it is present or returns an empty List if the value is absent.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.toList(): List<T> {
    return when {
        // The result is a read-only list holding at most one element.
        isPresent -> listOf(get())
        else -> emptyList()
    }
}

/**
 * Returns a set containing the value if it is present or returns an empty set if the value is absent.
 */
@SinceKotlin("1.8")
public fun <T : Any> Optional<out T>.toSet(): Set<T> {
    return when {
        isPresent -> setOf(get())
        else -> emptySet()
    }
}
