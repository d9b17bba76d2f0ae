package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Fetches the privacy policy PDF; null when it cannot be loaded.
 */
class GetPrivacyPolicyUseCase(
    private val service: CargofyApi,
    private val coroutineContext: CoroutineContext,
) {
    /**
     * The whole PDF is held in memory as one byte array.
     */
    suspend operator fun invoke(): ByteArray? = withContext(coroutineContext) { service.getPrivacyPolicy().value }
}
