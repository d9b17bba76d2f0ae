/*
 * Holds one optional notify value, which Gson maps to the JSON key notify.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName as Json

class NotifyHolder {
    @SerializationOption
    @Json("notify")
    private var notifyValue: NotifyValue? = null
}
