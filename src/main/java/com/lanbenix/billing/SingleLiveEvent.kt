/*
 * Delivers each value that is set or posted at most once: setting or posting raises a pending
 * flag, and observer wrappers deliver only a non-null value, clearing that flag as they do.
 */
package com.lanbenix.billing

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

//Single live event
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer<T> { value ->
            if (value != null && pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    @MainThread
    override fun postValue(value: T?) {
        pending.set(true)
        super.postValue(value)
    }

    fun clearValue() {
        value = null
    }

    @MainThread
    fun clearValueAsync() {
        postValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
