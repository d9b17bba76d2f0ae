package com.synevik.library

/**
 * What a DataEnvelope carries when the SDK registers its device: the device's description.
 */
class ResourceData {
    /**
     * Null until set. The envelope then carries no description.
     */
    var image: DeviceInfo? = null
}
