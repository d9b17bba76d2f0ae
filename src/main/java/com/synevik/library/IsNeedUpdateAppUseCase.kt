/*
 * Decides whether the app needs an update by running the repository check on the given coroutine
 * context.
 */
package com.synevik.library

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class IsNeedUpdateAppUseCase(
    private val isNeedUpdateAppRepository: SuspendCheckCallback,
    private val coroutineContext: CoroutineContext
) {

    /**
     * The result is true only when the response value is not true and no error is set; for
     * example, a null value with no error gives true.
     */
    suspend operator fun invoke(currentVersion: Int, newVersion: Int): Boolean =
        !withContext(coroutineContext) {
            isNeedUpdateAppRepository.isValid(currentVersion, newVersion)
        }.let { response ->
            response.value == true || response.error != null
        }

}
