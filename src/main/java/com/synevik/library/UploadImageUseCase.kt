package com.synevik.library

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class UploadImageUseCase(private val uploadImageRepository: UploadImageRepository, private val coroutineContext: CoroutineContext) {

    suspend operator fun invoke(fileName: String?, bytes: ByteArray?): ApiResult<UploadImageResponse> {
        // The upload runs in the injected context; the caller suspends until the result returns.
        return withContext(coroutineContext) {
            uploadImageRepository.uploadImage(fileName, bytes)
        }
    }

}
