/*
 * Coil image target that also exposes the view it loads into.
 */
package com.synevik.library

import android.view.View
import coil.target.Target

interface ViewHolder<out T : View> : Target {
    val view: T
}
