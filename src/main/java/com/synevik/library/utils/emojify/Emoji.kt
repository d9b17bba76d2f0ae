/*
 * Holds one emoji entry read from JSON by Gson and passes it between components as a Parcelable.
 * Setting emoji in code also computes its surrogate-pair HTML through encodeHtml from the base
 * class. The Parcel constructor reads values in exactly the order writeToParcel writes them, so
 * the two must change together; emoji and tags are not in the parcel, so an unparcelled instance
 * keeps their initial values.
 */
package com.synevik.library.utils.emojify

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Emoji() : EmojiTextBase(), Parcelable {

    constructor(parcel: Parcel) : this() {
        // A missing list or string comes back as an empty value rather than null, while the five
        // HTML strings stay nullable.
        aliases = parcel.createStringArrayList() ?: listOf()

        category = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        iosVersion = parcel.readString() ?: ""
        unicodeVersion = parcel.readString() ?: ""

        decimalSurrogateHtml = parcel.readString()
        decimalHtml = parcel.readString()
        decimalHtmlShort = parcel.readString()
        hexHtml = parcel.readString()
        hexHtmlShort = parcel.readString()
    }

    /**
     * Each alias becomes a lookup key in EmojiUtils.
     */
    @SerializedName("aliases")
    var aliases = listOf<String>()
        private set

    @SerializedName("category")
    private var category = ""

    @SerializedName("description")
    private var description = ""

    @SerializedName("tags")
    private var tags = listOf<Any>()

    @SerializedName("unicode_version")
    private var unicodeVersion = ""

    @SerializedName("ios_version")
    private var iosVersion = ""

    /**
     * Gson fills fields by reflection and so does not run this setter; it runs when code assigns
     * the value, as EmojiUtils.findEmoji does.
     */
    @SerializedName("emoji")
    var emoji = ""
        set(value) {
            field = value
            computeSurrogateHtml(value)
        }

    fun computeSurrogateHtml(emoji: String) {
        decimalSurrogateHtml = encodeHtml(emoji, useHex = false, convertSurrogates = true)
    }

    private var decimalSurrogateHtml: String? = null
    private var decimalHtml: String? = null
    private var decimalHtmlShort: String? = null
    private var hexHtml: String? = null
    private var hexHtmlShort: String? = null

    companion object CREATOR : Parcelable.Creator<Emoji> {
        override fun createFromParcel(parcel: Parcel): Emoji {
            return Emoji(parcel)
        }

        override fun newArray(size: Int): Array<Emoji?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Order here must mirror the Parcel constructor: one string list, four plain strings, then the
     * five HTML strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(aliases)

        parcel.writeString(category)
        parcel.writeString(description)
        parcel.writeString(iosVersion)
        parcel.writeString(unicodeVersion)

        parcel.writeString(decimalSurrogateHtml)
        parcel.writeString(decimalHtml)
        parcel.writeString(decimalHtmlShort)
        parcel.writeString(hexHtml)
        parcel.writeString(hexHtmlShort)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "Emoji(aliases=$aliases, category='$category', description='$description', tags=$tags, unicodeVersion='$unicodeVersion', decimalSurrogateHtml=$decimalSurrogateHtml, decimalHtml=$decimalHtml, decimalHtmlShort=$decimalHtmlShort, hexHtml=$hexHtml, hexHtmlShort=$hexHtmlShort, emoji='$emoji')"
    }
}
