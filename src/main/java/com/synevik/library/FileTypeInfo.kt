/*
 * Parcelable file type record holding a name, priority, extensions and an icon resource that falls
 * back to a default; equality and hashing use the name alone.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable

class FileTypeInfo : Parcelable {
    private var name: String? = null
    private var priority = 0

    private var extensions: Array<String>? = null

    private var iconResId = 0

    /**
     * Reads mirror the order in writeToParcel; iconResId isn't parcelled, so it stays 0.
     */
    constructor(parcel: Parcel) {
        name = parcel.readString()
        priority = parcel.readInt()
        extensions = parcel.createStringArray()
    }

    constructor(name: String?, extensions: Array<String>, iconResId: Int) {
        this.name = name
        this.extensions = extensions

        this.iconResId = iconResId
    }

    constructor()


    fun getIconResId(): Int {
        // Zero means no icon was given, as after unparcelling, so the default file icon is
        // returned.
        return if (iconResId == 0) HcDrawableRes.ic_file else iconResId
    }

    fun getExtensions(): Array<String>? {
        return extensions
    }

    fun getName(): String? {
        return name
    }


    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as FileTypeInfo
        // Entries with the same name are equal whatever their extensions; two null names also
        // match.
        return name == that.name
    }

    override fun hashCode(): Int {
        // A null name hashes to 0, consistent with equals treating null names as equal.
        return name?.hashCode() ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(priority)
        parcel.writeStringArray(extensions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileTypeInfo> {
        override fun createFromParcel(parcel: Parcel): FileTypeInfo {
            return FileTypeInfo(parcel)
        }

        override fun newArray(size: Int): Array<FileTypeInfo?> {
            return arrayOfNulls<FileTypeInfo>(size)
        }
    }
}
