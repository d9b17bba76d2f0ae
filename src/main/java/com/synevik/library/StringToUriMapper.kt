/*
 * Turns a string into a Uri by parsing it with Uri.parse.
 */
package com.synevik.library

import android.net.Uri

class StringToUriMapper : Converter<String, Uri> {
    override fun convert(data: String): Uri {
        return Uri.parse(data)
    }
}
