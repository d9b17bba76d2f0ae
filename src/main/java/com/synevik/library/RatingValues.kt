/*
 * Holds three integer ratings that can be copied from an AuthorDto or moved through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, ratingOne,
 * ratingTwo, then ratingThree. If that order is swapped, the values come back in the wrong fields.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

class RatingValues() : Parcelable {

    private var ratingOne = 0
    private var ratingTwo = 0
    private var ratingThree = 0

    constructor(parcel: Parcel) : this() {
        parcel.run {
            ratingOne = readInt()
            ratingTwo = readInt()
            ratingThree = readInt()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(ratingOne)
            writeInt(ratingTwo)
            writeInt(ratingThree)
        }
    }

    override fun describeContents(): Int = 0

    private class RatingValuesCreator : Parcelable.Creator<RatingValues> {

        override fun createFromParcel(src: Parcel): RatingValues = RatingValues(src)

        override fun newArray(size: Int): Array<RatingValues?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingValues> = RatingValuesCreator()
    }

    constructor(ratings: AuthorDto) : this() {
        ratingOne = ratings.ratingOne
        ratingTwo = ratings.ratingTwo
        ratingThree = ratings.ratingThree
    }
}
