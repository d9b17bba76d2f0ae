package com.synevik.library

class NotifyHolder {
    /**
     * Mapped to the name "notify" and null until a value is set.
     */
    @SerializationOption
    @Json("notify")
    private var notifyValue: NotifyValue? = null
}
