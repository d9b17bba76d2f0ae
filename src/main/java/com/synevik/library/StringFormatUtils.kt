package com.synevik.library

/**
 * Text helpers of the chat screens.
 */
object StringFormatUtils {

    /**
     * The download link of an uploaded file, by its CDN name, through the files route of the given API version.
     * The host is the SDK's default one (DiModules' domain, still left out of the build, is not reachable here).
     */
    fun buildFileUrl(version: Int, cdnName: String?): String = "https://_dps_.synevik.com/api/v$version/files/$cdnName"
}
