/*
 * A single shared failure listener that prints the exception to standard output.
 */
package com.synevik.library

import com.google.android.gms.tasks.OnFailureListener

internal object PrintingFailureListener : OnFailureListener {

    override fun onFailure(exception: Exception) {
        println(exception)
    }
}
