/*
 * Holds positive pixel dimensions that can be destructured, compared by value and passed through
 * an Android Parcel. writeToParcel stores width and then height, and CREATOR reads them back in
 * that same order.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

class PixelSize(val width: Int, val height: Int) : SizeBase() {

    init {
        // A zero or negative side throws IllegalArgumentException, even when the size is rebuilt
        // from a parcel.
        require(width > 0 && height > 0) { "width and height must be > 0." }
    }

    operator fun component1(): Int = width

    operator fun component2(): Int = height

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PixelSize || width != other.width || height != other.height) {
                return false
            }
            return true
        }

    override fun hashCode(): Int {
            // Combines both sides into the hash, e.g. 10x20 gives 10*31+20 = 330.
            return width * 31 + height
        }

    override fun toString(): String {
        return "PixelSize(width=" + width + ", height=" + height + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PixelSize> = PixelSizeCreator()
    }

    class PixelSizeCreator : Parcelable.Creator<PixelSize> {
        override fun createFromParcel(parcel: Parcel): PixelSize {
                // Arguments are evaluated left to right, so the first int read becomes width,
                // matching the write order.
                return PixelSize(parcel.readInt(), parcel.readInt())
            }

        override fun newArray(size: Int): Array<PixelSize?> {
            return arrayOfNulls(size)
        }
    }

}
