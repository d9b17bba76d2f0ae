/*
 * Describes a fuel card for display: balances, station branding and a list of top-up events. It
 * writes itself to an Android Parcel and is rebuilt from one. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: two strings, two ints, three strings,
 * an event count, each event's int and string, then the item type name. Each nested FuelEvent is
 * written and read the same way.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

data class UiFuelCard(
    val cardNumber: String,
    val cardPin: String,
    val balance: Int,
    val fuelBalance: Int,
    val gasStationColor: String,
    val gasStationLogo: String,
    val gasStationName: String,
    val fuelEvent: List<FuelEvent>,
    override val itemType: ItemType = ItemType.CARD,
) : Parcelable, TypedItem, FuelListItem {

    /**
     * Always CARD, even when the itemType passed in is something else.
     */
    override val type: FuelItemType get() = FuelItemType.CARD

    data class FuelEvent(
        val moneyValue: Int,
        val moneyAddToBalanceAt: String,
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<FuelEvent> {
            override fun createFromParcel(parcel: Parcel) =
                FuelEvent(
                    parcel.readInt(),
                    parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<FuelEvent?> = arrayOfNulls(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(moneyValue)
            out.writeString(moneyAddToBalanceAt)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardNumber)
        out.writeString(cardPin)
        out.writeInt(balance)
        out.writeInt(fuelBalance)
        out.writeString(gasStationColor)
        out.writeString(gasStationLogo)
        out.writeString(gasStationName)
        // The count goes first so the reader knows how many events follow; two events give 2, then
        // int, string, int, string.
        out.writeInt(fuelEvent.size)

        for (event in fuelEvent) {
            event.writeToParcel(out, flags)
        }
        // Stored by enum name; ItemType.valueOf throws on read if the name has no matching
        // constant.
        out.writeString(itemType.name)
    }

    companion object CREATOR : Parcelable.Creator<UiFuelCard> {
        override fun createFromParcel(parcel: Parcel) =
            UiFuelCard(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { FuelEvent.createFromParcel(parcel) },
                ItemType.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<UiFuelCard?> = arrayOfNulls(size)
    }
}
