package com.synevik.library

/**
 * Holds the value under the "data" key of a JSON body; null when the key is absent.
 */
internal class DataEnvelope {
    @JsonName("data")
    @JsonExpose
    var data: ResourceData? = null
}
