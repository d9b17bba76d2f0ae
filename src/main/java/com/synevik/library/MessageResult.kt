/*
 * Gson-mapped response holding the JSON data field; only deserialization or this class can set it.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName as JsonField

class MessageResult {
    @JsonField("data")
    var data: ResponseData? = null
        private set
}
