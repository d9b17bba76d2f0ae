package com.synevik.library

import android.content.Context
import android.content.Intent

object ShareUtils {
    /** Offers [text] to the apps that share plain text. */
    fun share(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null title leaves the chooser's own heading; the chooser shows even when one app
        // matches.
        context.startActivity(Intent.createChooser(send, null))
    }
}
