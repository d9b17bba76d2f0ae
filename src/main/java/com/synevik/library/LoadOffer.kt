/*
 * Holds an offer's dimensions, price, route points, bid state and optional company, and flattens
 * it to and from an Android Parcel. writeToParcel writes the fields in one fixed order, and
 * LoadDetailCreator reads them back in exactly that order, so the two must always change together.
 * Each nullable field is written as an int flag, 0 for absent or 1 for present, followed by its
 * value only when present. Route points go as a count followed by each Point2's own fields, and
 * Company and Point2 each supply their own creator for reading.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

data class LoadOffer(
        val capacity: Double,
        var distance: Double,
        val duration: Double,
        val height: Double,
        val volume: Double,
        val id: String,
        val deep: Double,
        val name: String,
        var price: Int,
        val truckBody: String,
        val loadingTypes: MutableList<String>,
        val truckParameters: MutableList<String>,
        val points: MutableList<Point2>,
        val width: Double,
        var isFav: Boolean,
        var isCash: Boolean,
        var paymentType: String,
        var isBidCancel: Boolean?,
        val dateFormat: String,
        val createdAt: String,
        val pickUpDate: String,
        var googleEncodedRoute:MutableList<String>,
        val activeBidId: Int?,
        val activeBidStatus: Int?,
        var activeBidPrice: Int,
        var company:Company?
) : Parcelable {

    /**
     * The write order is the whole format, because nothing is tagged: inserting, removing or
     * reordering a write here shifts every later read in LoadDetailCreator.createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(capacity)
        out.writeDouble(distance)
        out.writeDouble(duration)
        out.writeDouble(height)
        out.writeDouble(volume)
        out.writeString(id)
        out.writeDouble(deep)
        out.writeString(name)
        out.writeInt(price)
        out.writeString(truckBody)
        // Each string list is written as a length followed by its strings, and the creator reads
        // it back with createStringArrayList and asserts the result is non-null.
        out.writeStringList(loadingTypes)
        out.writeStringList(truckParameters)
        // The count comes first so the reader knows how many Point2 records follow; points are
        // written inline with no per-point presence flag.
        out.writeInt(points.size)
        for (point in points) {
            point.writeToParcel(out, flags)
        }
        out.writeDouble(width)
        // Booleans travel as ints, and the reader treats any non-zero value as true.
        out.writeInt(if (isFav) 1 else 0)
        out.writeInt(if (isCash) 1 else 0)
        out.writeString(paymentType)
        // nullable values are preceded by a presence flag
        val bidCancel = isBidCancel
        if (bidCancel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, false writes 1 then 0, while null writes a single 0; the reader
            // consumes one or two ints to match.
            out.writeInt(if (bidCancel) 1 else 0)
        }
        out.writeString(dateFormat)
        out.writeString(createdAt)
        out.writeString(pickUpDate)
        out.writeStringList(googleEncodedRoute)
        if (activeBidId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // activeBidId is a val, so it smart-casts directly without needing a local copy.
            out.writeInt(activeBidId)
        }
        if (activeBidStatus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(activeBidStatus)
        }
        out.writeInt(activeBidPrice)
        // company is a var, so it is copied locally to allow the smart cast.
        val currentCompany = company
        if (currentCompany == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The five Company strings follow the flag directly, with no length prefix.
            currentCompany.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The output is labelled LoadDetailDTO rather than with the class name, so log searches must
     * look for that label.
     */
    override fun toString(): String {
        return "LoadDetailDTO(capacity=$capacity, distance=$distance, duration=$duration, height=$height, volume=$volume" +
                ", id=$id, deep=$deep, name=$name, price=$price, truckBody=$truckBody, loadingTypes=$loadingTypes" +
                ", truckParameters=$truckParameters, points=$points, width=$width, isFav=$isFav, isCash=$isCash" +
                ", paymentType=$paymentType, isBidCancel=$isBidCancel, dateFormat=$dateFormat, createdAt=$createdAt" +
                ", pickUpDate=$pickUpDate, googleEncodedRoute=$googleEncodedRoute, activeBidId=$activeBidId" +
                ", activeBidStatus=$activeBidStatus, activeBidPrice=$activeBidPrice, company=$company)"
    }

    data class Company(
            val companyName: String,
            val firstName: String,
            val lastName: String,
            var phone: String,
            var photo: String

    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * with(out) returns the Unit from the last writeString, which satisfies the Unit override.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeString(companyName)
            writeString(firstName)
            writeString(lastName)
            writeString(phone)
            writeString(photo)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Company> = CompanyCreator()
        }
        class CompanyCreator : Parcelable.Creator<Company> {
            override fun createFromParcel(parcel: Parcel): Company {

                // The reads follow the write order exactly: companyName, firstName, lastName,
                // phone, then photo.
                return Company(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Company?> {
                return arrayOfNulls(size)
            }

        }
    }

    data class Point2(
            val city: String,
            val dateFrom: String,
            val dateTo: String,
            val lat: Double,
            val lng: Double,
            val name: String
    ) : Parcelable {
        /**
         * The reader in CREATOR below consumes the fields in this same order: three strings, two
         * doubles, then one string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(city)
            out.writeString(dateFrom)
            out.writeString(dateTo)
            out.writeDouble(lat)
            out.writeDouble(lng)
            out.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Point(city=$city, dateFrom=$dateFrom, dateTo=$dateTo, lat=$lat, lng=$lng, name=$name)"
        }

        companion object CREATOR : Parcelable.Creator<Point2> {
            override fun createFromParcel(parcel: Parcel): Point2 {
                return Point2(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readDouble(),
                        parcel.readDouble(),
                        parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Point2?> {
                return arrayOfNulls(size)
            }
        }
    }

    class LoadDetailCreator : Parcelable.Creator<LoadOffer> {
        override fun createFromParcel(parcel: Parcel): LoadOffer {
            // Kotlin evaluates these arguments left to right, which keeps the reads in step with
            // the writes; a flag of 0 yields null without reading a value, and the points list
            // reads its count and then builds that many Point2 records in order.
            return LoadOffer(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    MutableList(parcel.readInt()) { Point2.CREATOR.createFromParcel(parcel) },
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) Company.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<LoadOffer?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * This supplies the static CREATOR field that Android requires, backed by LoadDetailCreator.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadOffer> = LoadDetailCreator()
    }

}
