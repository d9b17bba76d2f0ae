/*
 * Gson-mapped user status change; missing flags stay null, and isOnline treats a missing online
 * value as false.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

internal data class SUserChanged(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("online") val online: Boolean? = null,
    @SerializedName("blocked") val isBlocked: Boolean? = null,
    @SerializedName("unsubscribed") val isUnsubscribed: Boolean? = null
) {

    val isOnline: Boolean get() = online == true

}
