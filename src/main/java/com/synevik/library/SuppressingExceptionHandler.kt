/*
 * Attaches suppressed exceptions with Throwable.addSuppressed when the SDK level is at least 19 or
 * unknown, and otherwise defers to the superclass. The level is read once by reflection, so off
 * Android the lookup fails and counts as unknown.
 */
package com.synevik.library

public open class SuppressingExceptionHandler : PlatformSupport() {

    override fun addSuppressed(cause: Throwable, suppressed: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(suppressed)
        } else {
            super.addSuppressed(cause, suppressed)
        }
    }

    // An unknown SDK version counts as new enough.
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersionHolder.sdkInt
        return sdkInt == null || sdkInt >= version
    }

    private object SdkVersionHolder {
        /**
         * A missing class or field, a non-Int value or a value of zero or less all yield null.
         */
        val sdkInt: Int? = runCatching {
            (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int)
                ?.takeIf { it > 0 }
        }.getOrNull()
    }
}
