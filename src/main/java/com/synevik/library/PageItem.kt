/*
 * Holds one page record and implements Parcelable so it can be passed between Android components.
 * A Parcel carries no field names, so writeToParcel and createFromParcel must keep exactly the
 * same field order and encodings. Adding or reordering a property means editing both in step.
 * Strings that are non-null properties are asserted on read, so they must have been written from
 * non-null values.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

class PageItem(
    val id: Int = 0,
    val title: String = "",
    val slug: String = "",
    val timestamp: Long = 0L,
    val version: Int = 0,
    val order: Int = 0,
    val depth: Int = 0,
    val preview: String = "",
    val views: Int = 0,
    val content: String = "",
    val createdAt: String = "",
    val description: String = "",
    val author: String? = null,
    val subtitle: String? = null,
    val coverUrl: String? = null,
    val iconUrl: String? = null,
    val thumbnailUrl: String? = null,
    val thumbnailKey: String? = null,
    val previewKey: String = "",
    val published: Boolean = false,
    val status: String = "",
    val updatedAt: String = "",
    val owner: KbAuthor? = null,
    var parentId: Int? = null
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(slug)
        out.writeLong(timestamp)
        out.writeInt(version)
        out.writeInt(order)
        out.writeInt(depth)
        out.writeString(preview)
        out.writeInt(views)
        out.writeString(content)
        out.writeString(createdAt)
        out.writeString(description)
        out.writeString(author)
        out.writeString(subtitle)
        out.writeString(coverUrl)
        out.writeString(iconUrl)
        out.writeString(thumbnailUrl)
        out.writeString(thumbnailKey)
        out.writeString(previewKey)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (published) 1 else 0)
        out.writeString(status)
        out.writeString(updatedAt)
        // A null owner is written as a null marker and read back as null.
        out.writeParcelable(owner, flags)
        // Presence flag, followed by the value when present
        val parent = parentId
        // For example, parentId 42 writes 1 then 42, and null writes only 0. The reader consumes
        // the second int only after a nonzero flag.
        if (parent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(parent)
        }
    }

    /**
     * Android looks up a static field named CREATOR to rebuild the object. Values are read by
     * position, in the constructor's parameter order.
     */
    companion object CREATOR : Parcelable.Creator<PageItem> {

        override fun createFromParcel(parcel: Parcel): PageItem {
            // The !! calls make a missing string for a non-null property fail with a
            // NullPointerException rather than fall back to a default.
            return PageItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(PageItem::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Filled with nulls; Android uses this when unparcelling arrays of PageItem.
         */
        override fun newArray(size: Int): Array<PageItem?> {
            return arrayOfNulls(size)
        }
    }
}
