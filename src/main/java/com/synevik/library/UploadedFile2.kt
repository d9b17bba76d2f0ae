/*
 * Parcelable description of an uploaded file, created through its Builder or restored from a
 * Parcel. Builder.setUrl stores a URL only when it matches a path or web-address pattern;
 * otherwise the previous value is kept. writeToParcel and Creator.createFromParcel must read and
 * write the fields in the same order, including the presence flag written before the optional
 * ContentMeta.
 */
package com.synevik.library

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
class UploadedFile2 private constructor(
    val id: String?,
    val timestamp: Long,
    val enabled: Boolean,
    private val name: String?,
    val url: String?,
    val uri: Uri?,
    val source: ContentMeta?
) : Parcelable {
    class Builder {
        /**
         * If setId is never called, id is an empty string rather than null.
         */
        private var id: String? = ""
        private var timestamp: Long = 0
        private var enabled: Boolean = false
        private var uri: Uri? = null
        private var source: ContentMeta? = null
        private var url: String? = null
        /**
         * Builder has no setter for name, so every object built through it carries a null name.
         */
        private var name: String? = null

        fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        fun setTimestamp(timestamp: Long): Builder {
            this.timestamp = timestamp
            return this
        }

        fun setEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun setUri(uri: Uri?): Builder {
            this.uri = uri
            return this
        }

        fun setSource(source: ContentMeta?): Builder {
            this.source = source
            return this
        }

        fun setUrl(url: String?): Builder {
            // Every candidate is logged before it is validated, including rejected ones.
            logDebug("URLURL", "Supposed url: $url")
            return if (url != null && (Regex(pattern = "^\\/(\\w*\\/)*(.*)\\..*").matches(url) || Regex(
                    pattern = "(http:\\/\\/www\\.|https:\\/\\/www\\.|http:\\/\\/|https:\\/\\/)?[a-zA-Z0-9]+([\\-\\.]{1}[a-zA-Z0-9]+)*\\.[a-zA-Z]{2,5}(:[0-9]{1,5})?(?:\\/?\\S*)?"
                ).matches(url))) {
                this.url = url
                this
            } else this
        }

        fun build(): UploadedFile2 = UploadedFile2(this)

        fun getId(): String? = id

        fun getName(): String? = name

        fun getSource(): ContentMeta? = source

        fun isEnabled(): Boolean = enabled

        fun getTimestamp(): Long = timestamp

        fun getUri(): Uri? = uri

        fun getUrl(): String? = url

    }

    /**
     * Copies every field out of the builder through its getters.
     */
    private constructor(builder: Builder) : this(
        id = builder.getId(),
        timestamp = builder.getTimestamp(),
        enabled = builder.isEnabled(),
        name = builder.getName(),
        url = builder.getUrl(),
        uri = builder.getUri(),
        source = builder.getSource()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeLong(timestamp)
        // The boolean is stored as 1 or 0 and read back as any value other than 0.
        out.writeInt(if (enabled) 1 else 0)
        out.writeString(name)
        out.writeString(url)
        out.writeParcelable(uri, flags)
        // The 0 or 1 flag tells the reader whether ContentMeta data follows in the parcel.
        if (source == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            source.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UploadedFile2> = Creator()

    }

    class Creator : Parcelable.Creator<UploadedFile2> {
        /**
         * Reads happen in exactly the order writeToParcel writes, so a change on one side needs
         * the same change on the other.
         */
        override fun createFromParcel(parcel: Parcel): UploadedFile2 = UploadedFile2(
            id = parcel.readString(),
            timestamp = parcel.readLong(),
            enabled = parcel.readInt() != 0,
            name = parcel.readString(),
            url = parcel.readString(),
            uri = parcel.readParcelable(UploadedFile2::class.java.classLoader),
            source = if (parcel.readInt() == 0) null else ContentMeta.CREATOR.createFromParcel(parcel)
        )

        /**
         * The array starts filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<UploadedFile2?> = arrayOfNulls(size)

    }
}
