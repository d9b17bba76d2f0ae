package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Turns the new-load notification (the bell) on or off and keeps the setting once the backend took it.
 */
class ChatController(
    private val sp: AppPreferences,
    private val loadRepository: LoadRepository,
    private val coroutineContext: CoroutineContext
) {
    suspend operator fun invoke(notify: Boolean): ApiResult<Unit> = withContext(coroutineContext) {
        // The backend is asked first. A null error means it accepted, and only then is the setting
        // stored locally.
        val error = loadRepository.isNotifyUserAboutNewLoadUseCase(notify)
        if (error == null) sp.setNotifyUserAboutNewLoads(notify)
        // Unit is returned even on failure; callers read the outcome from the error.
        ApiResult(Unit, error)
    }
}
