/*
 * Result listener whose success and error hooks default to no-ops.
 */
package com.synevik.library.core

import androidx.annotation.Keep

@Keep
abstract class Callback<T> {
    open fun onSuccess(data: T) {}

    open fun onError(message: String) {}
}
