/*
 * Parcelable holder for three optional strings, written as first, second, third and read back by
 * CREATOR in that same order, so the two sequences must stay aligned.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

class UserLocation(
    private var first: String? = null,
    private var second: String? = null,
    private var third: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(first)
        out.writeString(second)
        out.writeString(third)
    }

    override fun describeContents(): Int {
        // Only strings are written, so no special content flags are reported.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserLocation> {
        override fun createFromParcel(parcel: Parcel): UserLocation {
            return UserLocation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserLocation?> {
            return arrayOfNulls(size)
        }
    }
}
