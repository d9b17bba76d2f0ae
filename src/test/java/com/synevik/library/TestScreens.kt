package com.synevik.library

import android.os.Looper
import androidx.fragment.app.Fragment
import java.lang.reflect.Proxy
import kotlin.Unit
import org.robolectric.Shadows.shadowOf

/** The tests' screens: each method of [T] (and of [also]) gives a destination named after it; [onOpen] sees the call. */
inline fun <reified T> namedScreens(
    vararg also: Class<*>, noinline onOpen: (String, Array<out Any?>?) -> Unit = { _, _ -> }
): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java, *also)) { _, method, args ->
    onOpen(method.name, args)
    FragmentDestination.createDestination(method.name, fragmentCreator = Creator { Fragment() })
} as T

/** Idles the main looper until [condition] holds, for at most about six seconds. */
fun waitFor(condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
