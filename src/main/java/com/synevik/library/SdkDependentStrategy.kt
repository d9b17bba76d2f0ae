/*
 * Picks, once per call to create, the strategy deciding whether a SessionRequest is allowed.
 */
package com.synevik.library

import android.os.Build.VERSION.SDK_INT

sealed class SdkDependentStrategy {

    abstract fun isAllowed(request: SessionRequest, logger: mb2): Boolean

    companion object Factory {

        fun create(): SdkDependentStrategy = when {
            // API 26 and 27 get their own strategy
            SDK_INT < 26 || sb1.b -> sl1(false)
            SDK_INT == 26 || SDK_INT == 27 -> HardwareBitmapFdLimiter
            else -> sl1(true)
        }
    }
}
