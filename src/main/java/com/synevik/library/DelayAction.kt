package com.synevik.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlin.Unit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [action] after [delayMillis], unless the fragment is destroyed first. */
fun Fragment.delayAction(delayMillis: Long, action: () -> Unit) {
    // lifecycleScope is tied to the fragment, not its view, so action may run after the view is
    // destroyed.
    lifecycleScope.launch {
        delay(delayMillis)
        action()
    }
}
