/*
 * Bundles twelve integer theme resource and color values and makes them Parcelable by hand.
 * writeToParcel writes the fields in declaration order, and CREATOR reads them back positionally
 * into the constructor. Both sequences must therefore keep the same order and count. Adding,
 * removing or reordering a field on only one side shifts every later value without any error.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

data class ThemeData(
    val fakeMapImageId: Int,
    val backgroundDrawable: Int,
    val drawerImageColor: Int,
    val fabBackground: Int,
    val fabPrimaryColor: Int,
    val statusBackgroundColor: Int,
    val statusTextColor: Int,
    val mainBottomSheetId: Int,
    val bottomSheetTitleColor: Int,
    val bottomSheetDescriptionColor: Int,
    val buttonBackgroundColor: Int,
    val buttonTextColor: Int
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fakeMapImageId)
        out.writeInt(backgroundDrawable)
        out.writeInt(drawerImageColor)
        out.writeInt(fabBackground)
        out.writeInt(fabPrimaryColor)
        out.writeInt(statusBackgroundColor)
        out.writeInt(statusTextColor)
        out.writeInt(mainBottomSheetId)
        out.writeInt(bottomSheetTitleColor)
        out.writeInt(bottomSheetDescriptionColor)
        out.writeInt(buttonBackgroundColor)
        out.writeInt(buttonTextColor)
    }

    /**
     * Returns 0 because only ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android runtime finds it as the static creator field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<ThemeData> {
        override fun createFromParcel(parcel: Parcel): ThemeData {
            return ThemeData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Builds an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ThemeData?> {
            return arrayOfNulls(size)
        }
    }

}
