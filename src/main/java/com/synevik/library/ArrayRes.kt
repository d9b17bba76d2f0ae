package com.synevik.library

/**
 * Array resources of the chat SDK, under the names its code uses.
 */
object ArrayRes {
    /** Certificates the emoji font provider is checked against (none bundled here). */
    val font_certificates = R.array.hc_font_certificates
    /**
     * Holds the resource id, not the array; resolve it through Resources.
     */
    val hc_month = R.array.hc_month
}
