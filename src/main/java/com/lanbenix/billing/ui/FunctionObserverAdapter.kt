/*
 * Wraps a Kotlin lambda as a LiveData Observer, and bases equality and hashing on the wrapped
 * function, so two adapters around one lambda count as one observer.
 */
package com.lanbenix.billing.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData [Observer].
 */
internal class FunctionObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function.invoke(value)

    /**
     * Equal only to another Observer that is also a FunctionAdapter with an equal function
     * delegate, matching hashCode below.
     */
    override fun equals(other: Any?) =
        (other is Observer<*> && other is FunctionAdapter) && this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = getFunctionDelegate().hashCode()
}
