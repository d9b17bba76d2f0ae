package com.synevik.library

data class NDeviceOut(
    @JsonName("data")
    private val data: DeviceData? = null,
) {
    /**
     * Returns the customer's userId, or null if any step of the chain is missing.
     */
    fun getDeviceName(): String? {
        return data
            ?.relationships
            ?.customer
            ?.data
            ?.attributes
            ?.userId
    }
}
