package com.synevik.library

import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData that the chat view models set with update (main thread) or publish (any thread).
 */
class HcLiveData<T> : MutableLiveData<T>() {

    fun update(value: T) = setValue(value)

    fun publish(value: T) = postValue(value)
}
