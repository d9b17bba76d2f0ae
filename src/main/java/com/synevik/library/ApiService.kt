package com.synevik.library

/**
 * Another name callers use for the driver backend client.
 */
typealias ApiService = CargofyApi
