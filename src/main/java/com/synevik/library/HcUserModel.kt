/*
 * Holds a user's profile and status flags and carries them across Parcel boundaries. writeToParcel
 * and the private Parcel constructor must use the same field order and encoding: booleans as 1/0
 * ints, with location and lastOpenedChatId each behind a 1/0 presence int. Helper methods build
 * display text from name, generatedName and id, and the companion maps a number to an avatar
 * colour.
 */
package com.synevik.library

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import com.synevik.library.core.models.user.HCUser

data class HcUserModel(
    var id: Int = -1,
    var deviceId: Int = 0,
    var name: String? = null,
    var telegramUsername: String? = null,
    var telegramBotUsername: String? = null,
    var shortName: String = "?",
    var countryCode: String? = null,
    var countryName: String? = null,
    var city: String? = null,
    var avatar: String? = null,
    var avatarRes: Int = 0,
    var email: String? = null,
    var avatarColor: Int = 0,
    var isUnsubscribed: Boolean = false,
    var isBlocked: Boolean = false,
    var isVisible: Boolean = true,
    var isDisabled: Boolean = true,
    var isOnline: Boolean = false,
    var hasChats: Boolean = false,
    var isTeam: Boolean = false,
    var generatedName: String? = null,
    var location: UserLocation? = null,
    var isHidden: Boolean = false,
    var isVisibleInChats: Boolean = false,
    var lastOpenedChatId: Int? = null
) : Parcelable {
    /**
     * Declared outside the primary constructor, so it takes no part in equals, hashCode, toString
     * or copy. writeToParcel never writes it, so it is null after unparcelling.
     */
    var avatarDrawable: Drawable? = null

    /** An agent who is online but away; not parcelled either. */
    var isAway: Boolean = false

    /**
     * The reads must follow writeToParcel exactly, so a new field has to go in at the same
     * position in both. shortName is unwrapped with !!, which holds because the writer stores its
     * non-null value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { UserLocation.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    /**
     * Sets only id, name, shortName and email and leaves every other field at its default. A
     * missing name becomes "" rather than null, so getDisplayName then returns "" and does not
     * fall back to the id.
     */
    constructor(customer: HCUser) : this() {
        id = customer.serverId
        val customerName = customer.name ?: ""
        name = customerName
        shortName = initials(customerName)
        email = customer.email
    }

    /**
     * Takes the first non-null of name, generatedName and id. For example, with name null,
     * generatedName "Guest" and id 42, the result is "Guest", or "42" when useGeneratedName is
     * false. Only null falls through, so an empty name is returned as it is.
     */
    fun getDisplayName(useGeneratedName: Boolean): String {
        return if (useGeneratedName) {
            name ?: generatedName ?: id.toString()
        } else {
            name ?: id.toString()
        }
    }

    /**
     * split always returns at least one element, so the result is the text before the first space:
     * "Ann Lee" gives "Ann".
     */
    fun getDisplayWord(useGeneratedName: Boolean = true): String {
        return getDisplayName(useGeneratedName).split(" ").firstOrNull() ?: ""
    }

    /**
     * Returns null for a null or blank name; otherwise returns the text before the first space.
     */
    fun getFirstName(): String? {
        name?.takeIf { it.isNotBlank() }?.let {
            return it.split(" ").firstOrNull()
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(deviceId)
        parcel.writeString(name)
        parcel.writeString(telegramUsername)
        parcel.writeString(telegramBotUsername)
        parcel.writeString(shortName)
        parcel.writeString(countryCode)
        parcel.writeString(countryName)
        parcel.writeString(city)
        parcel.writeString(avatar)
        parcel.writeInt(avatarRes)
        parcel.writeString(email)
        parcel.writeInt(avatarColor)
        parcel.writeInt(if (isUnsubscribed) 1 else 0)
        parcel.writeInt(if (isBlocked) 1 else 0)
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeInt(if (isDisabled) 1 else 0)
        parcel.writeInt(if (isOnline) 1 else 0)
        parcel.writeInt(if (hasChats) 1 else 0)
        parcel.writeInt(if (isTeam) 1 else 0)
        parcel.writeString(generatedName)
        location?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (isHidden) 1 else 0)
        parcel.writeInt(if (isVisibleInChats) 1 else 0)
        // Written as 1 and then the value, or a lone 0 for null, so a chat id of 0 stays distinct
        // from no chat.
        lastOpenedChatId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    class UserModelCreator : Parcelable.Creator<HcUserModel> {
        override fun createFromParcel(parcel: Parcel): HcUserModel = HcUserModel(parcel)

        override fun newArray(size: Int): Array<HcUserModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HcUserModel> = UserModelCreator()

        fun pickAvatarColor(idByDeviceId: Int): Int {
            val palette = arrayOf(
                Color.parseColor("#1abc9c"),
                Color.parseColor("#2ecc71"),
                Color.parseColor("#3d9cdc"),
                Color.parseColor("#f1c516"),
                Color.parseColor("#e68127"),
                Color.parseColor("#e75142"),
                Color.parseColor("#374c61"),
                Color.parseColor("#17b8ee"),
                Color.parseColor("#ec6988"),
                Color.parseColor("#9e5eb8"),
                Color.parseColor("#6a67ce"),
                Color.parseColor("#e03030"),
            )
            // Wraps the input into the 12-entry palette: 25 % 12 = 1 picks the second colour. A
            // negative input leaves a negative remainder, which fails the indices check and
            // returns 0.
            val index = idByDeviceId % palette.size
            return if (index in palette.indices) palette[index] else 0
        }
    }
}
