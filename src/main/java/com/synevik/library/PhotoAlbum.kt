/*
 * A media entry describing a photo album: a bucket id, a timestamp, a title and an in-memory list
 * of photo requests. Only the timestamp and bucket id go through a Parcel, written after the
 * parent's fields and read back in the same order, so title and photos are empty after
 * unparceling. getBucketId turns the literal "ALL_PHOTOS_BUCKET_ID" into null, and equality and
 * hashing are built on that mapped id plus the inherited identifier.
 */
package com.synevik.library

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.ArrayList

class PhotoAlbum : MediaEntry {
    private var bucketId: String? = null
    private var timestamp: Long = 0
    private var title: String? = null
    private val photos = ArrayList<ApiRequest>()

    constructor()

    constructor(`in`: Parcel) : super(`in`) {
        timestamp = `in`.readLong()
        bucketId = `in`.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoAlbum) return false

        // An album whose mapped bucket id is null or blank never equals another instance, so two
        // "ALL_PHOTOS_BUCKET_ID" albums differ unless they are the same object.
        return !getBucketId().isNullOrBlank()
                && !other.getBucketId().isNullOrBlank()
                && TextUtils.equals(getBucketId(), other.getBucketId())
                && getIdentifier() == other.getIdentifier()
    }

    fun addPhoto(id: Int, name: String?, description: String?, index: Int, uriPath: String) {
        photos.add(ApiRequest(id, name, description, index, uriPath))
    }

    /**
     * Each part is skipped when empty; for example bucket "b" with identifier "i" gives
     * "b".hashCode() * 31 + "i".hashCode().
     */
    override fun hashCode(): Int {
        if (TextUtils.isEmpty(getBucketId())) {
            return if (!TextUtils.isEmpty(getIdentifier())) getIdentifier()?.hashCode() ?: 0 else 0
        }
        val bucketHash = getBucketId()?.hashCode() ?: 0
        if (TextUtils.isEmpty(getIdentifier())) return bucketHash
        return bucketHash * 31 + (getIdentifier()?.hashCode() ?: 0)
    }

    fun setTimestamp(timestamp: Long) {
        this.timestamp = timestamp
    }

    fun addPhotos(photos: List<ApiRequest>?) {
        this.photos.addAll(photos!!)
    }

    fun setBucketId(bucketId: String?) {
        this.bucketId = bucketId
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getBucketId(): String? {
        return if (bucketId == "ALL_PHOTOS_BUCKET_ID") null else bucketId
    }

    fun getDisplayName(): String? {
        // The first photo's bucket name wins over the title; with no photos and no title the
        // result is an empty string.
        return if (!photos.isEmpty()) photos[0].getBucketName() else title ?: ""
    }

    fun getTimestamp(): Long {
        return timestamp
    }

    fun getPhotos(): List<ApiRequest> {
        return photos
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeLong(timestamp)
        dest.writeString(getBucketId())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoAlbum> = MyCreator()

        private class MyCreator : Parcelable.Creator<PhotoAlbum> {

            override fun createFromParcel(src: Parcel): PhotoAlbum {
                return PhotoAlbum(src)
            }

            override fun newArray(size: Int): Array<PhotoAlbum?> {
                return arrayOfNulls(size)
            }

        }
    }
}
