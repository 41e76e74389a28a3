/*
 * Reads and discards each error's message, acting as an RxJava error Consumer; the companion
 * instance can be shared by any caller.
 */
package com.lanbenix.billing.billing

import io.reactivex.rxjava3.functions.Consumer

/**
 * Swallows errors; only their message is read.
 */
internal class ErrorLogger<T> : Consumer<Throwable> {
    fun logError(it: Throwable) {
        it.message
    }

    override fun accept(it: Throwable) = logError(it)

    companion object {
        @JvmField
        val instance = ErrorLogger<Throwable>()
    }
}
