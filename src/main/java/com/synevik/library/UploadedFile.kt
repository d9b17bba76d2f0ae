/*
 * Holds the fields of an upload response, which Gson maps by their JSON names; every field starts
 * as null and stays null when its key is absent.
 */
package com.synevik.library

import com.google.gson.annotations.SerializedName

class UploadedFile {
  /**
   * Only publicId, format, bytes, url and originalFilename can be read from outside, and their
   * setters are private, so their values come only from deserialization.
   */
  @SerializationOption
  @SerializedName("public_id")
  var publicId: String? = null
    private set
  @SerializationOption
  @SerializedName("version")
  private var version: Int? = null
  @SerializationOption
  @SerializedName("signature")
  private var signature: String? = null
  @SerializationOption
  @SerializedName("width")
  private var width: Int? = null
  @SerializationOption
  @SerializedName("height")
  private var height: Int? = null
  @SerializationOption
  @SerializedName("format")
  var format: String? = null
    private set
  @SerializationOption
  @SerializedName("resource_type")
  private var resourceType: String? = null
  @SerializationOption
  @SerializedName("created_at")
  private var createdAt: String? = null
  @SerializationOption
  @SerializedName("tags")
  private var tags: List<Any>? = null
  @SerializationOption
  @SerializedName("bytes")
  var bytes: Long? = null
    private set
  @SerializationOption
  @SerializedName("type")
  private var type: String? = null
  @SerializationOption
  @SerializedName("etag")
  private var etag: String? = null
  @SerializationOption
  @SerializedName("url")
  var url: String? = null
    private set
  /**
   * Like version, signature and etag, this field is private and has no accessor in this class.
   */
  @SerializationOption
  @SerializedName("secure_url")
  private var secureUrl: String? = null
  @SerializationOption
  @SerializedName("original_filename")
  var originalFilename: String? = null
    private set
}
