package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

/**
 * A fuel QR voucher as the fuel screens show it: amount and maxAmount are litres, price is per litre, createdAt
 * is in milliseconds (0 when unknown). A voucher with litres left is active.
 */
data class QrCode(
    val code: String,
    val amount: Int,
    val maxAmount: Int,
    val fuelType: String,
    val price: Double,
    val backgroundColor: String,
    val logoUrl: String,
    val name: String,
    val branchName: String,
    val createdAt: Long,
) : FuelListItem, Parcelable {

    override val type: FuelItemType get() = FuelItemType.QR_CODE

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel exactly. A new field goes at the same position
     * in both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeInt(amount)
        out.writeInt(maxAmount)
        out.writeString(fuelType)
        out.writeDouble(price)
        out.writeString(backgroundColor)
        out.writeString(logoUrl)
        out.writeString(name)
        out.writeString(branchName)
        out.writeLong(createdAt)
    }

    /**
     * Naming the companion CREATOR gives Java the static CREATOR field that Android looks up for a
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<QrCode> {
        /**
         * The !! reads hold because writeToParcel writes only the non-null string properties.
         */
        override fun createFromParcel(parcel: Parcel) = QrCode(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
        )

        override fun newArray(size: Int): Array<QrCode?> = arrayOfNulls(size)
    }
}
