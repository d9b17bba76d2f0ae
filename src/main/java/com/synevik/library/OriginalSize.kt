package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

/**
 * Singleton size made Parcelable. writeToParcel writes one int, and the creator reads that int
 * back and returns the same object, so unparceling always yields this one instance.
 */
object OriginalSize : SizeBase() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1) // Marker value; the creator reads and discards it.
    }

    override fun toString(): String = "coil.size.OriginalSize"

    /**
     * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable lookup
     * finds it.
     */
    @JvmField val CREATOR: Parcelable.Creator<OriginalSize> = OriginalSizeCreator()

    class OriginalSizeCreator : Parcelable.Creator<OriginalSize> {
        override fun newArray(size: Int): Array<OriginalSize?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): OriginalSize {
            parcel.readInt()
            return OriginalSize
        }
    }
}
