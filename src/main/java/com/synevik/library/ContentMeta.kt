package com.synevik.library

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

/**
 * A local file picked or received for a chat: its uri, mime type and file name.
 */
class ContentMeta(
    val uri: Uri,
    val mimeType: String,
    val fileName: String?
) : Parcelable {

    /**
     * The mime type comes from the uri's extension, the name from its last path segment.
     */
    constructor(uri: Uri) : this(
        uri,
        MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
            ?: DEFAULT_MIME_TYPE,
        uri.lastPathSegment
    )

    /**
     * The content resolver gives the mime type and display name; the uri alone is the fallback.
     */
    constructor(context: Context, uri: Uri) : this(
        uri,
        context.contentResolver.getType(uri) ?: ContentMeta(uri).mimeType,
        displayName(context, uri) ?: uri.lastPathSegment
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(mimeType)
        parcel.writeString(fileName)
    }

    companion object CREATOR : Parcelable.Creator<ContentMeta> {
        private const val DEFAULT_MIME_TYPE = "application/octet-stream"

        private fun displayName(context: Context, uri: Uri): String? =
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }

        override fun createFromParcel(parcel: Parcel): ContentMeta = ContentMeta(
            parcel.readParcelable(Uri::class.java.classLoader)!!,
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ContentMeta?> = arrayOfNulls(size)
    }
}
