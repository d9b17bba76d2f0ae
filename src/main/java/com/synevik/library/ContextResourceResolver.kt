/*
 * Maps Android resource ids to android.resource URIs under the context's package name, and checks
 * that an id exists.
 */
package com.synevik.library

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri

internal class ContextResourceResolver(private val context: Context) : DataMapper<Int, Uri> {
    override fun hasResource(resId: Int): Boolean {
        return try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    override fun resourceToUri(resId: Int): Uri {
        return "android.resource://${context.packageName}/$resId".toUri()
    }
}
