package com.synevik.library

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-time events: each value set reaches an observer once, not again after a
 * configuration change.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is set before dispatch so the wrapped observer finds it true.
        pending.set(true)
        super.setValue(value)
    }

    /** Posts the event from any thread; each posted value is set in turn (LiveData's own keeps only the last one pending). */
    override fun postValue(value: T?) {
        // A new Handler per call; values reach setValue in the order they were posted.
        Handler(Looper.getMainLooper()).post { setValue(value) }
    }

    /** Posts the event from any thread. */
    fun send(value: T) = postValue(value)
}
