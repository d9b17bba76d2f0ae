/*
 * Uploads an image through ImageRepository on the injected coroutine context and returns the
 * repository's ApiResult unchanged, passing null file names or bytes straight through.
 */
package com.synevik.library

import com.obrerex.shared.data.api.response.UploadFileApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class UploadImageUseCase(private val uploadImageRepository: ImageRepository, private val coroutineContext: CoroutineContext) {

    suspend operator fun invoke(fileName: String?, bytes: ByteArray?): ApiResult<UploadFileApi.Data?> {
        return withContext(coroutineContext) {
            uploadImageRepository.uploadImage(fileName, bytes)
        }
    }

}
