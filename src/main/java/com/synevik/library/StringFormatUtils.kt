package com.synevik.library

/**
 * Text helpers of the chat screens.
 */
object StringFormatUtils {

    /**
     * The download link of an uploaded file, by its CDN name, through the files route of the given API version: on the
     * host of the SDK's API calls, with the account's domain in place of "_dps_" (as DomainHeaderInterceptor does).
     */
    fun buildFileUrl(version: Int, cdnName: String?): String =
        dpsSynevikUrl.replace("_dps_", HcKoinContext.getKoin().get<DomainRepository>().currentDomain().orEmpty()) +
            "/api/v$version/files/$cdnName"
}
