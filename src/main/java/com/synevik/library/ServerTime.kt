package com.synevik.library

import com.google.gson.annotations.SerializedName

/**
 * The server's clock, in seconds, as the "time" call answers it.
 */
data class ServerTime(@SerializedName("time") val time: Long = 0)
