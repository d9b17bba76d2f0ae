package com.synevik.library

/**
 * A document on the device that the file picker lists: its name, its path (which the picker
 * selects), its size in bytes and its file type.
 */
class Document(id: Int, val name: String?, val path: String?) : PhotoItem(id, name, path) {
    /**
     * Both start null and are set after construction.
     */
    var size: String? = null
    var fileType: FileTypeInfo? = null
}
