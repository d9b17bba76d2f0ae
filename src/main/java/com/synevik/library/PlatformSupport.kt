package com.synevik.library

/**
 * What differs between the platforms the library runs on; [instance] is the one for this runtime.
 */
open class PlatformSupport {
    /** Attaches [suppressed] to [cause] where the runtime has Throwable.addSuppressed. */
    open fun addSuppressed(cause: Throwable, suppressed: Throwable) {
        // Found by reflection, so this runs even where the method is absent. Any failure is
        // swallowed and leaves [cause] unchanged.
        runCatching { Throwable::class.java.getMethod("addSuppressed", Throwable::class.java).invoke(cause, suppressed) }
    }

    companion object {
        @JvmField
        val instance: PlatformSupport = SuppressingExceptionHandler()
    }
}
