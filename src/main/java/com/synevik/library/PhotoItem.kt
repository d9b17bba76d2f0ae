/*
 * Parcelable photo entry identified by a local id and an optional remote URL, also holding a
 * display name and a URI path. Equality depends on the remote URL only when both sides have one.
 * The hash uses localId alone, so items that compare equal always share a hash.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

open class PhotoItem() : Parcelable {

    var localId = 0
        private set

    var displayName: String? = null
        set

    var remoteUrl: String? = null
        private set

    var uriPath: String? = null
        set

    constructor(localId: Int, displayName: String?, remoteUrl: String?, uriPath: String = "") : this() {
        this.localId = localId
        this.displayName = displayName
        this.remoteUrl = remoteUrl
        this.uriPath = uriPath
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: localId, then displayName,
     * then remoteUrl.
     */
    constructor(parcel: Parcel) : this() {
        localId = parcel.readInt()
        displayName = parcel.readString()
        remoteUrl = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoItem) return false
        // Compares URLs only when both are non-null, otherwise falls back to localId. So (1,"a")
        // vs (1,"b") is false, but (1,"a") vs (1,null) is true.
        return remoteUrl?.let { oRemoteUrl ->
            other.remoteUrl?.let { localId == other.localId && oRemoteUrl == other.remoteUrl }
        } ?: run { localId == other.localId }
    }

    override fun hashCode(): Int = localId

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(localId)
            writeString(displayName)
            writeString(remoteUrl)
        }
    }

    override fun describeContents(): Int = 0

    private class PhotoItemCreator : Parcelable.Creator<PhotoItem> {
        override fun createFromParcel(src: Parcel): PhotoItem = PhotoItem(src)
        override fun newArray(size: Int): Array<PhotoItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android looks up this static CREATOR field by name to rebuild items from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoItem> = PhotoItemCreator()
    }
}
