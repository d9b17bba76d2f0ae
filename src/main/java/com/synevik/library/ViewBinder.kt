/*
 * A ViewHolder for views of type T that can also be reset.
 */
package com.synevik.library

import android.view.View

internal interface ViewBinder<T : View> : ViewHolder<T> {

    fun reset()

}
