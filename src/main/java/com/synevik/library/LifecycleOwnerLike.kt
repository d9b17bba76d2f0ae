package com.synevik.library

/**
 * The owner of a Lifecycle, as the copies name it: androidx's LifecycleOwner.
 */
typealias LifecycleOwnerLike = androidx.lifecycle.LifecycleOwner
