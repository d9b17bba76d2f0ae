package com.synevik.library

/** API request and stored state of Data Source  */
class ApiRequest : PhotoItem {

    var pageCount = 0
        private set

    /**
     * Equality and hash depend only on requestId; chatId, cursor, path and pageCount are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiRequest) return false
        if (localId != other.localId) return false

        return true
    }

    override fun hashCode(): Int {
        return localId
    }

    constructor(
        requestId: Int,
        chatId: String?,
        lastCursorId: String?,
        pageCount: Int,
        uriPath: String
    ): super(requestId, chatId, lastCursorId, uriPath) {
        this.pageCount = pageCount
    }

    /**
     * Creates a request with id 0 and zero pages, which equals any other request whose id is 0.
     */
    constructor() : super(0, null, null)

    /** The MediaStore media type, e.g. 3 for a video. */
    fun mediaType(): Int = pageCount

    /** The file's path on the device. */
    fun path(): String? = remoteUrl

    fun uri(): String? = uriPath
}
