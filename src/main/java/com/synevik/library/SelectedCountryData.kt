/*
 * Parcelable value that holds a chosen country and the user's phone number, with equality over
 * every field. writeToParcel writes five strings and then isPublic as an int, and
 * SelectedCountryCreator reads them back in that same order, so the two must be changed together.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

class SelectedCountryData(
    val countryName: String,
    val callingCode: String,
    val iso2: String,
    val supportPhone: String,
    var userPhone: String,
    val isPublic: Boolean
): Parcelable {

    /**
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectedCountryData) {
            return false
        }
        if (countryName != other.countryName) {
            return false
        }
        if (callingCode != other.callingCode) {
            return false
        }
        if (iso2 != other.iso2) {
            return false
        }
        if (supportPhone != other.supportPhone) {
            return false
        }
        // userPhone is mutable but still part of equals and hashCode, so changing it while the
        // object sits in a hash-based set or map makes it impossible to find there.
        if (userPhone != other.userPhone) {
            return false
        }
        return isPublic == other.isPublic
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold: each step is 31 times the running value plus the next
        // field's hash.
        var result = countryName.hashCode()
        result = 31 * result + callingCode.hashCode()
        result = 31 * result + iso2.hashCode()
        result = 31 * result + supportPhone.hashCode()
        result = 31 * result + userPhone.hashCode()
        // isPublic contributes 1 when true and 0 when false.
        result = 31 * result + if (isPublic) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SelectedCountryData(countryName=$countryName, callingCode=$callingCode," +
            " iso2=$iso2, supportPhone=$supportPhone, userPhone=$userPhone," +
            " isPublic=$isPublic)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryName)
        out.writeString(callingCode)
        out.writeString(iso2)
        out.writeString(supportPhone)
        out.writeString(userPhone)
        // Written as 1 or 0; it is read back as not equal to 0, so any nonzero int becomes true.
        out.writeInt(if (isPublic) 1 else 0)
    }

    class SelectedCountryCreator : Parcelable.Creator<SelectedCountryData> {
        override fun createFromParcel(parcel: Parcel): SelectedCountryData {
            // Each !! throws if a string reads as null; writeToParcel only writes the non-null
            // properties, so this happens only with a parcel not written by it.
            return SelectedCountryData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectedCountryData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedCountryData> = SelectedCountryCreator()
    }
}
