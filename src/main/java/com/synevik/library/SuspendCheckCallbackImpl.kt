package com.synevik.library

/**
 * Asks the backend whether the installed version is the last one.
 */
internal class SuspendCheckCallbackImpl(
    private val marketApi: BackendApi,
) : SuspendCheckCallback {
    /**
     * isLast is null when the body is missing, and the error is passed through either way.
     */
    override suspend fun isValid(value: Int, index: Int): ApiResult<Boolean?> =
        marketApi.isLastVersion(value, index).let { ApiResult(it.value?.isLast, it.error) }
}
