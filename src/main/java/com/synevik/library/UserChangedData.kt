package com.synevik.library

/**
 * A chat member went on- or offline (SocketRepository event "user"); a missing online flag counts as offline.
 */
class UserChangedData(
    val id: Int = -1,
    val online: Boolean? = null,
    val user: HcUserModel? = null,
) {
    val isOnline: Boolean get() = online == true
}
