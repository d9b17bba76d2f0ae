package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class GetAgreementUseCase(
    private val sp:AppPreferences,
    private val driverDataRepository: CargofyApi,
    private val coroutineContext: CoroutineContext
) {
    /**
     * The attachment id is read from preferences on each call, so the latest stored id is fetched.
     * Both the read and the fetch run on the injected context.
     */
    suspend operator fun invoke(): ByteArray? =
        withContext(coroutineContext) {
            val agreementId = sp.getUserContract()
            // No agreement id, or no file under it, gives null: the screen says there is none yet.
            agreementId.takeIf { it.isNotEmpty() }?.let { driverDataRepository.getFile(it).value }
        }
}
