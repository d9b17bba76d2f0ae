/*
 * Looks up, by reflection, the name of the Java module that a continuation's class belongs to, or
 * returns null when that is not possible. The three reflected methods are resolved on the first
 * call and kept in cachedMethods. A failed resolution caches the FALLBACK marker, so later calls
 * return null at once and never retry.
 */
package com.synevik.library

private object CoroutineDebugHelper {
    private class ModuleMethods(
        @JvmField val getModuleMethod: java.lang.reflect.Method?,
        @JvmField val getDescriptorMethod: java.lang.reflect.Method?,
        @JvmField val getNameMethod: java.lang.reflect.Method?
    )

    // Marks that the module lookup is not available on this runtime
    private val FALLBACK = ModuleMethods(null, null, null)
    private var cachedMethods: ModuleMethods? = null

    /**
     * Module and ModuleDescriptor are loaded through the continuation's class loader. Any
     * exception while finding a class or method caches and returns FALLBACK.
     */
    private fun resolveMethods(continuation: kotlin.coroutines.jvm.internal.a): ModuleMethods {
        return try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val cls = continuation::class.java.classLoader.loadClass("java.lang.Module")
            val getDescriptorMethod = cls.getDeclaredMethod("getDescriptor")
            val descriptorCls = continuation::class.java.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val getNameMethod = descriptorCls.getDeclaredMethod("name")
            ModuleMethods(getModuleMethod, getDescriptorMethod, getNameMethod).also {
                cachedMethods = it
            }
        } catch (e: Exception) {
            FALLBACK.also { cachedMethods = it }
        }
    }

    fun getModuleName(continuation: kotlin.coroutines.jvm.internal.a): String? {
        val methods = cachedMethods ?: resolveMethods(continuation)
        // This is an identity check against the marker, so a failed lookup costs nothing on later
        // calls.
        if (methods === FALLBACK) return null
        val module = methods.getModuleMethod?.invoke(continuation::class.java) ?: return null
        val descriptor = methods.getDescriptorMethod?.invoke(module) ?: return null
        return methods.getNameMethod?.invoke(descriptor) as? String
    }
}
