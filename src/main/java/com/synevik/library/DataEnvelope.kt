/*
 * Holds one nullable ResourceData mapped to the JSON field named "data".
 */
package com.synevik.library

import com.synevik.library.SerializationOption as JsonExpose

import com.google.gson.annotations.SerializedName as JsonName

internal class DataEnvelope {
    @JsonName("data")
    @JsonExpose
    var data: ResourceData? = null
}
